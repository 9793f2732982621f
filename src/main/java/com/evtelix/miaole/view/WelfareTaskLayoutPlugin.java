/*
 * After each WelfareTaskLayout constructor runs, moves its task title row up by 20 dp and turns
 * the title and summary text white. As in the sign-in plugin, one aspect instance is made in the
 * static initializer. aspectOf either returns it or throws NoAspectBoundException carrying the
 * saved failure.
 */
package com.evtelix.miaole.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtelix.mypets.R;
import com.evtelix.tianyou.utils.DimenUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class WelfareTaskLayoutPlugin {
    private static final String CLASS_NAME = "com.evtelix.tianyou.ui.view.WelfareTaskLayout";
    public static WelfareTaskLayoutPlugin ajc$perSingletonInstance = null;
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new WelfareTaskLayoutPlugin();
    }

    public static WelfareTaskLayoutPlugin aspectOf() {
        WelfareTaskLayoutPlugin plugin = ajc$perSingletonInstance;
        if (plugin != null) {
            return plugin;
        } else {
            throw new NoAspectBoundException("com.evtelix.miaole.view.WelfareTaskLayoutPlugin", initFailureCause);
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @After("execution(com.evtelix.tianyou.ui.view.WelfareTaskLayout.new(..))")
    public void Construction(JoinPoint joinPoint) {
        ViewGroup target = (ViewGroup) joinPoint.getThis();
        LinearLayout llTaskTitle = target.findViewById(R.id.ll_task_title);
        // The cast only works if the row's parent gave it MarginLayoutParams. The params are
        // changed in place with no requestLayout call, so the new margin takes effect at the next
        // layout pass.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) llTaskTitle.getLayoutParams();
        // A negative top margin moves the row upward, so it overlaps whatever sits above it by 20
        // dp worth of pixels.
        lp.topMargin = -DimenUtils.dip2px(20f);

        TextView tvTitle = llTaskTitle.findViewById(R.id.tv_task_title);
        TextView tvSummary = llTaskTitle.findViewById(R.id.tv_task_summary);
        tvTitle.setTextColor(ContextCompat.getColor(target.getContext(), com.easyads.core.R.color.white));
        tvSummary.setTextColor(ContextCompat.getColor(target.getContext(), com.easyads.core.R.color.white));
    }
}

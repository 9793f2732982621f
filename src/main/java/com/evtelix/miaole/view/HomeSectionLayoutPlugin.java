/*
 * Adjusts the target section layout right after each of its constructors runs, and always sets its
 * title color to text_black. When the constructor's second argument equals
 * HomeSectionLayout.LAYOUT_RANK, it also hides the title, widens the recycler view and gives it
 * the ranking background.
 */
package com.evtelix.miaole.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evtelix.mypets.R;
import com.evtelix.tianyou.ui.view.HomeSectionLayout;
import com.evtelix.tianyou.utils.DimenUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class HomeSectionLayoutPlugin {
    private final static String CLASS_NAME = "com.evtelix.tianyou.ui.view.HomeSectionLayout";
    public static HomeSectionLayoutPlugin ajc$perSingletonInstance = null;
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new HomeSectionLayoutPlugin();
    }

    public static HomeSectionLayoutPlugin aspectOf() {
        HomeSectionLayoutPlugin plugin = ajc$perSingletonInstance;
        if (plugin != null) {
            return plugin;
        } else {
            throw new NoAspectBoundException("com.evtelix.miaole.view.HomeSectionLayoutPlugin", initFailureCause);
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @After("execution(" + CLASS_NAME + ".new(..))")
    public void Construction(JoinPoint joinPoint) {
        ViewGroup viewGroup = (ViewGroup) joinPoint.getThis();
        TextView tvTitle = viewGroup.findViewById(android.R.id.title);
        tvTitle.setTextColor(ContextCompat.getColor(viewGroup.getContext(), R.color.text_black));
        // The second constructor argument is unboxed as the layout type, so any constructor
        // matched here must take an int in that position.
        int layoutType = (int) joinPoint.getArgs()[1];
        if (layoutType == HomeSectionLayout.LAYOUT_RANK) {
            tvTitle.setVisibility(View.GONE);
            RecyclerView recyclerView = viewGroup.findViewById(R.id.recycler_view);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            // Negative start and end margins of 15 dp each let the list reach 15 dp past the
            // parent's content area on each side, 30 dp wider in total.
            params.setMarginStart(-DimenUtils.dip2px(15));
            params.setMarginEnd(-DimenUtils.dip2px(15));
            recyclerView.setBackgroundResource(R.drawable.home_ranking_bg);
        }
    }
}

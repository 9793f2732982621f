/*
 * Turns the target item view into a centered horizontal row once each constructor has run. The
 * icon is fixed at 20 x 20 dp, and both icon and title are centered vertically. The title's top
 * margin is cleared so that it lines up with the icon.
 */
package com.evtelix.miaole.view;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtelix.tianyou.utils.DimenUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class HomeTypeItemViewPlugin {
    private final static String CLASS_NAME = "com.evtelix.tianyou.ui.view.HomeTypeItemView";
    public static HomeTypeItemViewPlugin ajc$perSingletonInstance = null;
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new HomeTypeItemViewPlugin();
    }

    public static HomeTypeItemViewPlugin aspectOf() {
        HomeTypeItemViewPlugin plugin = ajc$perSingletonInstance;
        if (plugin != null) {
            return plugin;
        } else {
            throw new NoAspectBoundException("com.evtelix.miaole.view.HomeTypeItemViewPlugin", initFailureCause);
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @After("execution(" + CLASS_NAME + ".new(..))")
    public void Construction(JoinPoint joinPoint) {
        LinearLayout linearLayout = (LinearLayout) joinPoint.getThis();
        // Orientation and gravity are changed on the view itself, so the children found below keep
        // their order but now sit side by side.
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        ImageView ivIcon = linearLayout.findViewById(android.R.id.icon);
        TextView tvTitle = linearLayout.findViewById(android.R.id.title);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL;
        params.width = DimenUtils.dip2px(20);
        params.height = DimenUtils.dip2px(20);

        params = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL;
        // In a row with vertical centering, any top margin would push the title below the icon's
        // center line.
        params.topMargin = 0;
    }
}

/*
 * Relabels and resizes the target bottom bar's four items once its (Context, AttributeSet)
 * constructor finishes, and turns its updateAvatar method into a no-op. Each item must be a
 * ViewGroup whose first child is the icon and whose second child is the title.
 */
package com.evtelix.miaole.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtelix.tianyou.utils.DimenUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class MainNavigationBarPlugin {
    private final static String CLASS_NAME = "com.evtelix.tianyou.ui.view.MainNavigationBar";
    public static MainNavigationBarPlugin ajc$perSingletonInstance = null;
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new MainNavigationBarPlugin();
    }

    public static MainNavigationBarPlugin aspectOf() {
        MainNavigationBarPlugin plugin = ajc$perSingletonInstance;
        if (plugin != null) {
            return plugin;
        } else {
            throw new NoAspectBoundException("com.evtelix.miaole.view.MainNavigationBarPlugin", initFailureCause);
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @After("execution(" + CLASS_NAME + ".new(android.content.Context, android.util.AttributeSet))")
    public void Construction(JoinPoint joinPoint) {
        // Labels are applied by index, so items[0] goes to the bar's first child and so on; the
        // bar needs at least four children.
        final String[] items = {"漫画", "福利", "收藏", "我的"};
        ViewGroup navigationBar = (ViewGroup) joinPoint.getThis();
        for (int i = 0; i < 4; i++) {
            ViewGroup item = (ViewGroup) navigationBar.getChildAt(i);
            ImageView ivIcon = (ImageView) item.getChildAt(0);
            TextView tvTitle = (TextView) item.getChildAt(1);
            tvTitle.setText(items[i]);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivIcon.getLayoutParams();
            // Only the icon's width and height change; the margins in the same params object are
            // kept.
            params.width = DimenUtils.dip2px(26);
            params.height = DimenUtils.dip2px(26);
        }
    }

    /**
     * This around advice has an empty body, so the original updateAvatar never runs and nothing
     * takes its place.
     */
    @Around("execution(* " + CLASS_NAME + ".updateAvatar(..))")
    public void updateAvatar(JoinPoint joinPoint) throws Throwable {
    }
}

/*
 * Adjusts the target fragment's views after its onViewCreated runs, and suppresses the pager
 * indicator of its first anonymous class. The root view passed to onViewCreated is searched for
 * the user id label, which gets an orange text color, a rounded background tinted white and
 * horizontal padding.
 */
package com.evtelix.miaole.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtelix.mypets.R;
import com.evtelix.tianyou.utils.DimenUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class MineFragmentPlugin {
    private final static String CLASS_NAME = "com.evtelix.tianyou.ui.fragment.MineFragment";
    public static MineFragmentPlugin ajc$perSingletonInstance = null;
    /**
     * Keeps the class-initialization failure so aspectOf can chain it into its exception.
     */
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new MineFragmentPlugin();
    }

    public static MineFragmentPlugin aspectOf() {
        MineFragmentPlugin plugin = ajc$perSingletonInstance;
        if (plugin != null) {
            return plugin;
        } else {
            throw new NoAspectBoundException("com.evtelix.miaole.fragment.MineFragmentPlugin", initFailureCause);
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @After("execution(* " + CLASS_NAME + ".onViewCreated(..))")
    public void onViewCreated(JoinPoint joinPoint) {
        // onViewCreated's first argument is the fragment's root view; it must contain the user id
        // label, or tvUser is null.
        View view = (View) joinPoint.getArgs()[0];
        TextView tvUser = view.findViewById(R.id.tv_user_id);
        tvUser.setTextColor(ContextCompat.getColor(view.getContext(), R.color.orange));
        tvUser.setBackgroundResource(R.drawable.rect_r10);
        // The tint recolors the rect_r10 drawable white while keeping its shape.
        tvUser.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        tvUser.setPadding(DimenUtils.dip2px(8), 0, DimenUtils.dip2px(8), 0);
    }

    /**
     * This around advice never calls proceed, so getIndicator's own body is skipped and every
     * caller receives null instead of an indicator.
     */
    @Around("execution(* " + CLASS_NAME + "$1.getIndicator(..))")
    public IPagerIndicator getIndicator(ProceedingJoinPoint joinPoint) throws Throwable {
        return null;
    }
}

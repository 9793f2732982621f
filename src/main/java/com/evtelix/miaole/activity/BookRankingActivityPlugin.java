/*
 * Restyles the book ranking screen with two pieces of AspectJ advice on BookRankingActivity. After
 * onCreate, every child of the flexbox layout gets the same background tint. Around advice on
 * getTitleView, in the activity's first anonymous inner class, returns a freshly built title view.
 * The aspect instance follows the same static-initializer pattern as the other aspects.
 */
package com.evtelix.miaole.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.evtelix.mypets.R;
import com.evtelix.tianyou.ui.activity.BookRankingActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class BookRankingActivityPlugin {
    private static final String CLASS_NAME = "com.evtelix.tianyou.ui.activity.BookRankingActivity";
    public static BookRankingActivityPlugin ajc$perSingletonInstance = null;
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new BookRankingActivityPlugin();
    }

    public static BookRankingActivityPlugin aspectOf() {
        BookRankingActivityPlugin plugin = ajc$perSingletonInstance;
        if (plugin != null) {
            return plugin;
        } else {
            throw new NoAspectBoundException("com.evtelix.miaole.activity.BookRankingActivityPlugin", initFailureCause);
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @After("execution(* " + CLASS_NAME + ".onCreate(..))")
    public void updateUI(JoinPoint joinPoint) {
        BookRankingActivity activity = (BookRankingActivity) joinPoint.getThis();
        FlexboxLayout flexboxLayout = activity.findViewById(R.id.flexbox_layout);
        // Only children present when onCreate ends are tinted; views added to the flexbox later
        // keep their own tint.
        for (int i = 0; i < flexboxLayout.getChildCount(); i++) {
            View child = flexboxLayout.getChildAt(i);
            child.setBackgroundTintList(ColorStateList.valueOf(0xfff0ecff));
        }
    }

    // Replaces the title view created by the activity's navigator adapter
    @Around("execution(* " + CLASS_NAME + "$1.getTitleView(..))")
    public IPagerTitleView getTitleView(JoinPoint joinPoint) throws Throwable {
        Context context = (Context) joinPoint.getArgs()[0];
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.orange));
        colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, com.easyads.core.R.color.white));
        colorTransitionPagerTitleView.setTextSize(13);
        return colorTransitionPagerTitleView;
    }
}

/*
 * Rearranges the target fragment's screen after its onViewCreated runs, working on the root view
 * passed as that call's first argument. It recolors the scrolling area, makes the top panel 260 dp
 * tall and pulls the coins block upward, aligned to the end edge. It also drops the sign-in
 * block's top margin and restyles the record label and the coin count text.
 */
package com.evtelix.miaole.fragment;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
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
public class WelfareFragmentPlugin {
    private final static String CLASS_NAME = "com.evtelix.tianyou.ui.fragment.WelfareFragment";
    public static WelfareFragmentPlugin ajc$perSingletonInstance = null;
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new WelfareFragmentPlugin();
    }

    public static WelfareFragmentPlugin aspectOf() {
        WelfareFragmentPlugin plugin = ajc$perSingletonInstance;
        if (plugin != null) {
            return plugin;
        } else {
            throw new NoAspectBoundException("com.evtelix.miaole.fragment.WelfareFragmentPlugin", initFailureCause);
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @After("execution(* " + CLASS_NAME + ".onViewCreated(..))")
    public void onViewCreated(JoinPoint joinPoint) {
        View view = (View) joinPoint.getArgs()[0];
        view.findViewById(R.id.scroller_view).setBackgroundColor(0xff5e1e2f);
        ViewGroup topPanel = view.findViewById(R.id.top_panel);
        topPanel.getLayoutParams().height = DimenUtils.dip2px(260);


        ViewGroup llWelfareCoins = view.findViewById(R.id.ll_welfare_coins);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llWelfareCoins.getLayoutParams();
        // A negative top margin equal to the coins block's own background height moves the block
        // up by that amount; for example, a 120 px background gives -120. The background must be
        // non-null, and a drawable with no intrinsic size reports -1, which gives a margin of 1.
        params.topMargin = -llWelfareCoins.getBackground().getIntrinsicHeight();
        params.gravity = Gravity.END;

        ViewGroup welfareSigninLayout = view.findViewById(R.id.welfare_signin_layout);
        params = (LinearLayout.LayoutParams) welfareSigninLayout.getLayoutParams();
        params.topMargin = 0;

        TextView tvWelfareRecord = view.findViewById(R.id.tv_welfare_record);
        // The white color comes from another module's R class, not from the app's own resources.
        tvWelfareRecord.setTextColor(ContextCompat.getColor(view.getContext(), com.easyads.core.R.color.white));
        tvWelfareRecord.setBackgroundTintList(ColorStateList.valueOf(0xff4a2327));

        TextView tvWelfareCoins = view.findViewById(R.id.tv_welfare_coins);
        // setTextSize with a single argument takes scaled pixels, so this gives 30 sp.
        tvWelfareCoins.setTextSize(30);
    }
}

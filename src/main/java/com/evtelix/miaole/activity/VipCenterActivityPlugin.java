/*
 * Adjusts the VIP centre screen just before each call to VipCenterActivity.fetchData. The advice
 * swaps the ticket list's first item decoration for a spacing decoration and colours part of the
 * ticket info text. It also makes that text open the coupon ticket list. Because it runs before
 * fetchData on every call, the views it touches must already exist when fetchData is first called.
 */
package com.evtelix.miaole.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtelix.mypets.R;
import com.evtelix.tianyou.ui.activity.CouponTicketListActivity;
import com.evtelix.tianyou.ui.activity.VipCenterActivity;
import com.evtelix.tianyou.ui.view.xrecyclerview.SpacingBetweenItemDecoration;
import com.evtelix.tianyou.utils.DimenUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class VipCenterActivityPlugin {

    private static final String CLASS_NAME = "com.evtelix.tianyou.ui.activity.VipCenterActivity";
    public static VipCenterActivityPlugin ajc$perSingletonInstance = null;
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new VipCenterActivityPlugin();
    }

    public static VipCenterActivityPlugin aspectOf() {
        VipCenterActivityPlugin plugin = ajc$perSingletonInstance;
        if (plugin != null) {
            return plugin;
        } else {
            throw new NoAspectBoundException("com.evtelix.miaole.activity.VipCenterActivityPlugin", initFailureCause);
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Before("execution(* " + CLASS_NAME + ".fetchData())")
    public void fetchData(JoinPoint joinPoint) {
        VipCenterActivity activity = (VipCenterActivity) joinPoint.getThis();
        RecyclerView recyclerView = activity.findViewById(R.id.rv_ticket_vip);
        // Throws if the list has no decoration. Removing one decoration and adding one leaves the
        // decoration count unchanged on each fetchData call.
        recyclerView.removeItemDecorationAt(0);
        recyclerView.addItemDecoration(new SpacingBetweenItemDecoration(2, DimenUtils.dip2px(10.0F), false));

        TextView tv_ticket_info = activity.findViewById(R.id.tv_ticket_info);
        SpannableString ss = new SpannableString(tv_ticket_info.getText());
        // Colours characters 14 to 18, because end index 19 is exclusive. The text must be at
        // least 19 characters long or setSpan throws.
        ss.setSpan(new ForegroundColorSpan(0xfff38aaf), 14, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_ticket_info.setText(ss);
        tv_ticket_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CouponTicketListActivity.class);
                // Request code 1 lets the activity's onActivityResult recognise the result of this
                // launch.
                activity.startActivityForResult(intent, 1);
            }
        });
    }
}

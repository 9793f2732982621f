/*
 * Lists coupons as two-line rows through showTextList.
 */
package com.evtelix.tianyou.ui.activity;

import android.os.Bundle;
import android.text.format.DateFormat;

import com.evtelix.tianyou.network.ApiService;

/**
 * 我的优惠券: the signed-in user's coupons.
 */
public class CouponTicketListActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A row reads "¥" + amount + name, then the condition and the expiry day; expireTime is in
        // seconds, so it is multiplied by 1000 for DateFormat's milliseconds.
        showTextList(ApiService.getInstance().getCoupons(), coupon -> "¥" + coupon.getAmount() + " " + coupon.getName()
                + "\n" + coupon.getCondition() + "  有效期至" + DateFormat.format("yyyy-MM-dd", coupon.getExpireTime() * 1000));
    }
}

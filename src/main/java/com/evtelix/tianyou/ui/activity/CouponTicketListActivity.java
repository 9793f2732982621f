package com.evtelix.tianyou.ui.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evtelix.tianyou.model.Coupon;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 我的优惠券: the signed-in user's coupons.
 */
public class CouponTicketListActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        setContentView(listView);
        ApiService.getInstance().getCoupons()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(coupons -> {
                    for (Coupon coupon : coupons) {
                        adapter.add("¥" + coupon.getAmount() + " " + coupon.getName() + "\n" + coupon.getCondition()
                                + "  有效期至" + DateFormat.format("yyyy-MM-dd", coupon.getExpireTime() * 1000));
                    }
                }, e -> ToastUtils.show(this, ApiService.getErrorMessage(e), 0));
    }
}

package com.evtelix.tianyou.ui.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cncoderx.recyclerviewhelper.adapter.BaseAdapter;
import com.cncoderx.recyclerviewhelper.adapter.ObjectAdapter;
import com.evtelix.miaole.activity.VipCenterActivityPlugin;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.model.VipPackage;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.ui.view.xrecyclerview.SpacingBetweenItemDecoration;
import com.evtelix.tianyou.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 会员中心: the VIP packages in a two-column grid and a line with the user's coupon count.
 */
public class VipCenterActivity extends CommonBaseActivity {
    private static final JoinPoint.StaticPart FETCH_DATA_PART;

    static {
        Factory factory = new Factory("VipCenterActivity.java", VipCenterActivity.class);
        FETCH_DATA_PART = factory.makeSJP("method-execution", factory.makeMethodSig("2", "fetchData",
                "com.evtelix.tianyou.ui.activity.VipCenterActivity", "", "", "", "void"), 64);
    }

    private final ObjectAdapter<VipPackage> adapter = new ObjectAdapter<VipPackage>(android.R.layout.simple_list_item_1) {
        @Override
        public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, VipPackage vipPackage, int position) {
            ((TextView) holder.itemView).setText(vipPackage.getName() + " ¥" + vipPackage.getPrice()
                    + "\n原价¥" + vipPackage.getOriginalPrice());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        RecyclerView recyclerView = findViewById(R.id.rv_ticket_vip);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The plugin swaps this decoration for its own.
        recyclerView.addItemDecoration(new SpacingBetweenItemDecoration(2, 0, false));
        recyclerView.setAdapter(adapter);
        // The plugin styles the coupon line (19+ characters) before fetchData runs.
        ApiService.getInstance().getCoupons()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(coupons -> {
                    ((TextView) findViewById(R.id.tv_ticket_info)).setText("开通会员时可使用优惠券抵扣，可用" + coupons.size() + "张 >");
                    fetchData();
                }, e -> ToastUtils.show(this, ApiService.getErrorMessage(e), Toast.LENGTH_SHORT));
    }

    private void fetchData() {
        VipCenterActivityPlugin.aspectOf().fetchData(Factory.makeJP(FETCH_DATA_PART, this, this));
        ApiService.getInstance().getVipPackages()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::addAll, e -> ToastUtils.show(this, ApiService.getErrorMessage(e), Toast.LENGTH_SHORT));
    }
}

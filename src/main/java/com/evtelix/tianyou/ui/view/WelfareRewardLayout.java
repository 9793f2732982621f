/*
 * Lists prizes as rows built by WelfareTaskLayout.addRow, inside the same welfare_task_view
 * layout. Each row's 兑换 button opens a WelfareExchangeDialog setting the coin cost beside the
 * prize. The dialog's 立即兑换 button calls exchange, which sends exchangePrize through the lifecycle
 * transformer. On success, WelfareTaskLayout.request shows a reward dialog and refreshes the host
 * fragment, so setLifecycle must be called before any exchange can run.
 */
package com.evtelix.tianyou.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.evtelix.tianyou.R;
import com.evtelix.tianyou.model.WelfareData;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.ui.dialog.WelfareExchangeDialog;
import com.evtelix.tianyou.ui.dialog.WelfareRewardDialog;
import com.evtelix.tianyou.utils.UriUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/**
 * 金豆兑换: one row per prize; 兑换 asks in a WelfareExchangeDialog, whose button exchanges.
 */
public class WelfareRewardLayout extends LinearLayout {
    private LifecycleTransformer<WelfareData.Prize> lifecycle;

    public WelfareRewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.welfare_task_view, this);
    }

    public void setLifecycle(LifecycleTransformer<WelfareData.Prize> lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_task_title)).setText(title);
    }

    public void setTasks(List<WelfareData.Prize> prizes) {
        LinearLayout list = findViewById(R.id.ll_task_list);
        // Clearing first makes each setTasks call replace the rows, so reloading data does not
        // duplicate prizes.
        list.removeAllViews();
        for (WelfareData.Prize prize : prizes) {
            WelfareTaskLayout.addRow(list, prize.getName() + "  " + prize.getCost() + "金豆\n" + prize.getSummary(), "兑换")
                    .setOnClickListener(v -> new WelfareExchangeDialog.Builder()
                            .setTitle("金豆兑换")
                            .setMessage("确定用" + prize.getCost() + "金豆兑换" + prize.getName() + "吗？")
                            .setIcon(WelfareTaskLayout.COIN)
                            .setName(prize.getCost() + "金豆")
                            .setIcon2(UriUtils.parse(prize.getIcon()))
                            .setName2(prize.getName())
                            .setButton("立即兑换", b -> exchange(prize))
                            .show(FragmentManager.findFragment(this).getChildFragmentManager(), "exchange"));
        }
    }

    /**
     * The success dialog shows the name and icon of the prize object the server returns, not the
     * one that was clicked.
     */
    private void exchange(WelfareData.Prize prize) {
        WelfareTaskLayout.request(this, ApiService.getInstance().exchangePrize(prize.getId()).compose(lifecycle),
                obtained -> new WelfareRewardDialog.Builder().setTitle("兑换成功").setMessage("已放入你的账户")
                        .setIcon(UriUtils.parse(obtained.getIcon())).setName(obtained.getName()));
    }
}

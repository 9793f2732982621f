/*
 * Shows a task list in which each row holds the task's name, coin reward and summary, plus a
 * button labelled by its status. The button is enabled only at STATUS_DONE, and it sends claimTask
 * through the lifecycle transformer. The static helpers are shared with the sign-in and prize
 * layouts. addRow inflates one row, and coins builds a coin reward dialog. request delivers
 * results on the main thread, shows the reward dialog in the host fragment and refreshes that
 * fragment's RefreshViewModel, or toasts the error message. The constructor is wrapped in a
 * constructor-execution join point passed to WelfareTaskLayoutPlugin.
 */
package com.evtelix.tianyou.ui.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evtelix.miaole.view.WelfareTaskLayoutPlugin;
import com.evtelix.tianyou.BuildConfig;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.model.WelfareData;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.ui.dialog.WelfareRewardDialog;
import com.evtelix.tianyou.ui.fragment.WelfareFragment;
import com.evtelix.tianyou.utils.ToastUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 任务: a title row and one row per task; a done task's button claims it.
 */
public class WelfareTaskLayout extends LinearLayout {
    /**
     * Resource URI of the coin drawable, the icon of every coin reward dialog and of the cost side
     * of the exchange dialog.
     */
    static final Uri COIN = Uri.parse("android.resource://" + BuildConfig.APPLICATION_ID + "/" + R.drawable.welfare_coin);
    /**
     * Indexed by task status: 0, 1 and 2 give 未完成, 领取 and 已领取.
     */
    private static final String[] STATUS_TEXT = {"未完成", "领取", "已领取"};
    private static final JoinPoint.StaticPart CONSTRUCTOR_JOIN_POINT;
    private LifecycleTransformer<WelfareData.Task> lifecycle;

    static {
        Factory factory = new Factory("WelfareTaskLayout.java", WelfareTaskLayout.class);
        CONSTRUCTOR_JOIN_POINT = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.evtelix.tianyou.ui.view.WelfareTaskLayout",
                "android.content.Context:android.util.AttributeSet", "context:attrs", ""), 52);
    }

    public WelfareTaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        JoinPoint joinPoint = Factory.makeJP(CONSTRUCTOR_JOIN_POINT, this, this, context, attrs);
        try {
            setOrientation(VERTICAL);
            inflate(context, R.layout.welfare_task_view, this);
        } finally {
            // In finally, so the plugin's aspect gets the join point even when inflation throws.
            WelfareTaskLayoutPlugin.aspectOf().Construction(joinPoint);
        }
    }

    public void setLifecycle(LifecycleTransformer<WelfareData.Task> lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_task_title)).setText(title);
    }

    public void setSummary(String summary) {
        ((TextView) findViewById(R.id.tv_task_summary)).setText(summary);
    }

    public void setTasks(List<WelfareData.Task> tasks) {
        LinearLayout list = findViewById(R.id.ll_task_list);
        list.removeAllViews();
        for (WelfareData.Task task : tasks) {
            Button button = addRow(list, task.getName() + "  +" + task.getCoins() + "金豆\n" + task.getSummary(), STATUS_TEXT[task.getStatus()]);
            // Rows whose status is anything but STATUS_DONE keep a disabled button and cannot send
            // a claim.
            button.setEnabled(task.getStatus() == WelfareData.Task.STATUS_DONE);
            button.setOnClickListener(v -> request(this, ApiService.getInstance().claimTask(task.getId()).compose(lifecycle),
                    claimed -> coins("领取成功", claimed.getName(), claimed.getCoins())));
        }
    }

    static Button addRow(LinearLayout list, String text, String buttonText) {
        // Inflated against the list without attaching, so the row gets the list's layout params
        // before addView adds it.
        View row = LayoutInflater.from(list.getContext()).inflate(R.layout.welfare_task_item, list, false);
        ((TextView) row.findViewById(R.id.tv_task_item)).setText(text);
        Button button = row.findViewById(R.id.btn_task_item);
        button.setText(buttonText);
        list.addView(row);
        // Returns the button so each caller sets its own state and click handler.
        return button;
    }

    static WelfareRewardDialog.Builder coins(String title, String message, int coins) {
        return new WelfareRewardDialog.Builder().setTitle(title).setMessage(message).setIcon(COIN).setName("+" + coins + "金豆");
    }

    static <T> void request(View view, Observable<T> request, Function<T, WelfareRewardDialog.Builder> reward) {
        // observeOn puts both the dialog and the toast on the main thread. The fragment is looked
        // up from the view only when the result arrives, so the view must still sit inside a
        // fragment then.
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            Fragment fragment = FragmentManager.findFragment(view);
            reward.apply(result).setButton("我知道了", null).show(fragment.getChildFragmentManager(), "reward");
            // The ViewModel comes from that fragment's own store, so the refresh reaches the
            // instance the fragment holds.
            new ViewModelProvider(fragment).get(WelfareFragment.RefreshViewModel.class).refresh();
        }, throwable -> ToastUtils.show(view.getContext(), ApiService.getErrorMessage(throwable), Toast.LENGTH_SHORT));
    }
}

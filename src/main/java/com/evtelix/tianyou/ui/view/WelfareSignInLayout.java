/*
 * Shows the sign-in section: title, summary, make-up card count, one equal-width cell per day's
 * task and a sign-in button. The button sends signIn through the lifecycle transformer. Through
 * WelfareTaskLayout.request, success shows a coin reward dialog for the returned day and refreshes
 * the host fragment, so setLifecycle must precede a click. The constructor body runs inside a
 * constructor-execution join point that is handed to WelfareSignInLayoutPlugin's aspect
 * afterwards.
 */
package com.evtelix.tianyou.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtelix.miaole.view.WelfareSignInLayoutPlugin;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.model.WelfareData;
import com.evtelix.tianyou.network.ApiService;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 签到: the seven days' rewards, the make-up cards and the sign-in button.
 */
public class WelfareSignInLayout extends LinearLayout {
    /**
     * Static description of this constructor's execution, built once in the static block and
     * shared by the join point each instance creates.
     */
    private static final JoinPoint.StaticPart CONSTRUCTOR_JOIN_POINT;
    private LifecycleTransformer<WelfareData.SignInTask> lifecycle;

    static {
        Factory factory = new Factory("WelfareSignInLayout.java", WelfareSignInLayout.class);
        CONSTRUCTOR_JOIN_POINT = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.evtelix.tianyou.ui.view.WelfareSignInLayout",
                "android.content.Context:android.util.AttributeSet", "context:attrs", ""), 55);
    }

    public WelfareSignInLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captures this instance and the constructor arguments so the plugin's aspect can read
        // them after construction.
        JoinPoint joinPoint = Factory.makeJP(CONSTRUCTOR_JOIN_POINT, this, this, context, attrs);
        try {
            setOrientation(VERTICAL);
            inflate(context, R.layout.welfare_signin_view, this);
            findViewById(R.id.btn_signin).setOnClickListener(v -> WelfareTaskLayout.request(this,
                    ApiService.getInstance().signIn().compose(lifecycle),
                    task -> WelfareTaskLayout.coins("签到成功", "第" + task.getDay() + "天签到奖励", task.getCoins())));
        } finally {
            // Placed in finally so the aspect receives the join point even when inflating or
            // finding the button throws.
            WelfareSignInLayoutPlugin.aspectOf().Construction(joinPoint);
        }
    }

    public void setLifecycle(LifecycleTransformer<WelfareData.SignInTask> lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_signin_title)).setText(title);
    }

    public void setSummary(String summary) {
        ((TextView) findViewById(R.id.tv_signin_summary)).setText(summary);
    }

    public void setSignIn(boolean signIn) {
        Button button = findViewById(R.id.btn_signin);
        // true disables the button and labels it 今日已签到. false re-enables it with 立即签到.
        button.setEnabled(!signIn);
        button.setText(signIn ? "今日已签到" : "立即签到");
    }

    public void setCards(int cards) {
        ((TextView) findViewById(R.id.tv_signin_cards)).setText("补签卡 " + cards + " 张");
    }

    public void setTasks(List<WelfareData.SignInTask> tasks) {
        LinearLayout days = findViewById(R.id.ll_signin_days);
        days.removeAllViews();
        for (WelfareData.SignInTask task : tasks) {
            TextView day = new TextView(getContext());
            day.setGravity(Gravity.CENTER);
            // A cell reads "+10" over 已签 once signed, or over 第3天 while unsigned.
            day.setText("+" + task.getCoins() + "\n" + (task.isSigned() ? "已签" : "第" + task.getDay() + "天"));
            // Resource 0 clears the background, so an unsigned cell has none while a signed one is
            // orange.
            day.setBackgroundResource(task.isSigned() ? R.color.orange : 0);
            days.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}

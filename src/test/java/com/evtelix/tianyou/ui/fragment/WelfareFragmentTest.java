/*
 * Tests WelfareFragment in a bare FragmentActivity against the TestSupport server: first load,
 * signing in, claiming a finished daily task, exchanging prizes, coin records, and retry after the
 * server was down. open() commits the fragment and waits for the coin balance, which starts at 120
 * on a fresh server. Reward and exchange dialogs are child fragments tagged reward and exchange,
 * and a task button is reached by section and row position.
 */
package com.evtelix.tianyou.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evtelix.tianyou.R;
import com.evtelix.tianyou.TestSupport;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.ui.activity.CoinRecordListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelfareFragmentTest {
    private static final int DAILY = R.id.welfare_task_layout_daily;
    private WelfareFragment fragment;
    private ActivityController<FragmentActivity> controller;

    @Before
    public void startServer() {
        TestSupport.startServer();
    }

    @After
    public void stopServer() {
        TestSupport.stopServer();
    }

    /**
     * coins is null when no balance will appear, as with the server down; otherwise the wait ends
     * only when the shown text matches.
     */
    private void open(String coins) {
        fragment = new WelfareFragment();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        if (coins != null) awaitText(R.id.tv_welfare_coins, coins);
    }

    private View view(int id) {
        return fragment.requireView().findViewById(id);
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void awaitText(int id, String text) {
        // The view must also be shown, so a value set on a hidden view does not count.
        TestSupport.await(() -> view(id).isShown() && text(view(id)).equals(text));
    }

    private View button(int section, int index) {
        return ((ViewGroup) view(section).findViewById(R.id.ll_task_list)).getChildAt(index).findViewById(R.id.btn_task_item);
    }

    private View dialog(String tag, int id) {
        // Dialogs appear asynchronously, so the tag is awaited before the view is read.
        TestSupport.await(() -> fragment.getChildFragmentManager().findFragmentByTag(tag) != null);
        return fragment.getChildFragmentManager().findFragmentByTag(tag).requireView().findViewById(id);
    }

    @Test
    public void pageLoads() {
        open("120");
        assertEquals("累计签到  0  天", text(view(R.id.tv_signin_title)));
        View coins = view(R.id.ll_welfare_coins);
        // The coin block is pulled up by exactly its background's intrinsic height through a
        // negative top margin.
        assertEquals(-coins.getBackground().getIntrinsicHeight(), ((LinearLayout.LayoutParams) coins.getLayoutParams()).topMargin);
        assertEquals(R.drawable.button_large, shadowOf(view(R.id.btn_signin).getBackground()).getCreatedFromResId());
        assertEquals(0xffffffff, ((TextView) view(R.id.tv_task_title)).getCurrentTextColor());
    }

    @Test
    public void signIn() {
        open("120");
        view(R.id.btn_signin).performClick();
        // Signing in pays 10, so 120 becomes 130; the count reads one day, the button turns off
        // and the first day cell shows as signed.
        assertEquals("+10金豆", text(dialog("reward", R.id.tv_reward_name)));
        awaitText(R.id.tv_welfare_coins, "130");
        assertEquals("累计签到  1  天", text(view(R.id.tv_signin_title)));
        assertFalse(view(R.id.btn_signin).isEnabled());
        assertEquals("+10\n已签", text(((ViewGroup) view(R.id.ll_signin_days)).getChildAt(0)));
        // Recreated with both dialogs open: they close instead of crashing.
        button(R.id.welfare_reward_layout, 0).performClick();
        dialog("exchange", R.id.tv_reward_name2);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment restored = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The restored fragment holds no child fragments, so neither dialog came back.
        assertTrue(restored.getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void claimDoneTask() {
        open("120");
        // A minute on, showing the page again completes 在线1分钟.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Calls onHiddenChanged(false) directly as the page's show event.
        fragment.onHiddenChanged(false);
        TestSupport.await(() -> text(button(DAILY, 1)).equals("领取"));
        assertFalse(button(DAILY, 2).isEnabled());
        button(DAILY, 1).performClick();
        assertEquals("+10金豆", text(dialog("reward", R.id.tv_reward_name)));
        awaitText(R.id.tv_welfare_coins, "130");
        // Claiming pays 10, 120 to 130, and the button then reads as claimed.
        assertEquals("已领取", text(button(DAILY, 1)));
    }

    @Test
    public void exchangePrizeOrRefuse() {
        open("120");
        button(R.id.welfare_reward_layout, 0).performClick();
        // Prize 0 is the card at 50 coins: 120 - 50 = 70, and the card count then shows 2.
        assertEquals("补签卡", text(dialog("exchange", R.id.tv_reward_name2)));
        dialog("exchange", R.id.btn_reward_get).performClick();
        assertEquals("补签卡", text(dialog("reward", R.id.tv_reward_name)));
        awaitText(R.id.tv_welfare_coins, "70");
        awaitText(R.id.tv_signin_cards, "补签卡 2 张");
        // 5元优惠券 costs 300: refused.
        button(R.id.welfare_reward_layout, 2).performClick();
        dialog("exchange", R.id.btn_reward_get).performClick();
        TestSupport.awaitToast("金豆不足，无法兑换");
        assertEquals("70", text(view(R.id.tv_welfare_coins)));
    }

    @Test
    public void coinRecords() {
        // The records come from calls made before the page opens: sign-in +10 and prize 1, the
        // card at 50, so 120 + 10 - 50 = 80.
        ApiService.getInstance().signIn().blockingFirst();
        ApiService.getInstance().exchangePrize(1).blockingFirst();
        open("80");
        view(R.id.tv_welfare_record).performClick();
        assertEquals(CoinRecordListActivity.class.getName(), shadowOf(fragment.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(CoinRecordListActivity.class).setup().get().findViewById(android.R.id.content);
        // The record list is the first child of the content view's first child, newest entry
        // first.
        ViewGroup list = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        TestSupport.await(() -> list.getChildCount() == 2);
        assertEquals("兑换补签卡  -50", text(list.getChildAt(0).findViewById(android.R.id.text1)));
        assertEquals("签到奖励  +10", text(list.getChildAt(1).findViewById(android.R.id.text1)));
    }

    @Test
    public void serverDownThenRetry() {
        TestSupport.stopServer();
        open(null);
        // With the server down, the page shows its retry button instead of a balance.
        TestSupport.await(() -> view(R.id.btn_page_retry).isShown());
        TestSupport.startServer();
        view(R.id.btn_page_retry).performClick();
        awaitText(R.id.tv_welfare_coins, "120");
        assertFalse(view(R.id.btn_page_retry).isShown());
    }
}

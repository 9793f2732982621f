/*
 * Covers MainActivity under Robolectric: the privacy dialog on first start, the home sections and
 * the screens they open, and the bottom bar with its four pages. start() turns the server on and
 * records consent before building the activity, so only consentOnFirstStart meets the dialog. The
 * @After hook stops the server and clears the static SDK state that consent sets up.
 */
package com.evtelix.tianyou.ui.activity;

import static com.evtelix.tianyou.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.evtelix.tianyou.R;
import com.evtelix.tianyou.common.Constants;
import com.evtelix.tianyou.common.*;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.ui.fragment.*;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
    private final ApiService api = ApiService.getInstance();

    @After
    public void reset() {
        stopServer();
        UMConfigure.reset();
        JVerificationInterface.reset();
        PlatformConfig.reset();
    }

    private ActivityController<MainActivity> start() {
        startServer();
        app.setAcceptPrivacyPolicy(true);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Idling the main looper lets the bar's fragment transaction commit. The shown page is the
     * first fragment not hidden, so pages are expected to be hidden and shown rather than
     * replaced.
     */
    private static Fragment select(MainActivity activity, int i) {
        ((ViewGroup) activity.findViewById(R.id.navigation_bar)).getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).findFirst().get();
    }

    private static CharSequence name(View view) {
        return ((TextView) view.findViewById(R.id.tv_book_name)).getText();
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so each call checks the next screen in
     * start order.
     */
    private static Intent opened(MainActivity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void consentOnFirstStart() {
        var refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        var dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The policy link is the second URL span in the dialog message.
        assertEquals(Constants.H5_PRIVACY_POLICY, ((TextView) dialog.findViewById(android.R.id.message)).getUrls()[1].getURL());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Refusing finishes the activity and leaves consent off, so the next start shows the
        // dialog again.
        await(() -> refused.isFinishing() && !app.isAcceptPrivacyPolicy());
        Robolectric.buildActivity(MainActivity.class).setup();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> PlatformConfig.getPlatform(SHARE_MEDIA.SINA).fileProvider != null);
        Robolectric.buildActivity(MainActivity.class).setup();
        // A start after consent opens no dialog, so the latest one is still the accepted dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void homeShowsSections() {
        var activity = start().get();
        ViewGroup sections = activity.findViewById(R.id.ll_home_sections);
        // Section data index 0 shows in child 1 and the rankings of data index 2 in child 3, one
        // place later.
        await(() -> sections.getChildCount() == 4);
        var data = api.getHomeData().blockingFirst().getSections();
        var first = sections.getChildAt(1);
        assertEquals(data.get(0).getBooks().get(0).getName(), name(first));
        var next = api.getGroupBooks(data.get(0).getGroupId(), 1, 10).blockingFirst().get(4);
        first.findViewById(R.id.tv_section_refresh).performClick();
        // After one refresh, the section's first book is the fifth, index 4, of the group's first
        // page of 10.
        await(() -> next.getName().equals(name(first)));
        first.findViewById(R.id.tv_section_more).performClick();
        var list = Robolectric.buildActivity(HomeBookListActivity.class, opened(activity, HomeBookListActivity.class)).setup().get();
        assertEquals(data.get(0).getTitle(), list.getTitle());
        RecyclerView books = list.findViewById(R.id.recycler_view);
        // The more link opens a list titled like the section, which loads eight books.
        await(() -> books.getAdapter().getItemCount() == 8);
        ViewGroup types = activity.findViewById(R.id.ll_home_types);
        types.getChildAt(0).performClick();
        opened(activity, BookRankingActivity.class);
        types.getChildAt(1).performClick();
        opened(activity, BookUpdateActivity.class);
        View card = ((ViewGroup) sections.getChildAt(3).findViewById(R.id.recycler_view)).getChildAt(0);
        ((ViewGroup) card.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        assertEquals(data.get(2).getRankings().get(0).getBooks().get(1).getId(),
                opened(activity, BookDetailActivity.class).getLongExtra(Constants.KEY_ID, 0));
        // A refresh that fails says so.
        stopServer();
        first.findViewById(R.id.tv_section_refresh).performClick();
        awaitToast("网络连接失败，请稍后重试");
    }

    @Test
    public void barSelectsPagesAndShelfListsAddedBook() {
        var controller = start();
        var activity = controller.get();
        Class<?>[] pages = {HomeFragment.class, WelfareFragment.class, BookShelfFragment.class, MineFragment.class};
        ViewGroup bar = activity.findViewById(R.id.navigation_bar);
        String labels = "";
        for (int i = 0; i < 4; i++) {
            // Each label is the second child of its bar item; the four are joined with no
            // separator.
            labels += ((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText();
        }
        assertEquals("漫画福利收藏我的", labels);
        var home = select(activity, 0);
        // Pages are selected from last to first, so each is created through the bar, and home must
        // come back as the same instance.
        for (int i = 3; i >= 0; i--) {
            assertTrue(pages[i].isInstance(select(activity, i)));
        }
        assertSame(home, select(activity, 0));
        RecyclerView shelf = select(activity, 2).requireView().findViewById(R.id.recycler_view);
        // The main activity is paused while the detail screen adds book 3, so the shelf can only
        // see it after resume.
        controller.pause();
        View add = Robolectric.buildActivity(BookDetailActivity.class, new Intent(app, BookDetailActivity.class).putExtra(Constants.KEY_ID, 3L))
                .setup().get().findViewById(R.id.btn_add_shelf2);
        // The add button gets its listener only once the detail has loaded.
        await(add::hasOnClickListeners);
        add.performClick();
        await(() -> !api.getShelfBooks(1, 10).blockingFirst().isEmpty());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> shelf.getAdapter().getItemCount() == 1);
        // name() finds the first tv_book_name in the shelf list, which is its only row.
        assertEquals(api.getBookDetail(3).blockingFirst().getName(), name(shelf));
    }
}

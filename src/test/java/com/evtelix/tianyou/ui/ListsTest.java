/*
 * Exercises the book list screens under Robolectric against the TestSupport server: the ranking
 * and weekly update pagers, search, and the pager's tab indicator. Helpers find a page's fragment
 * through the fragment manager, wait for its RecyclerView to fill, and read the book ids from its
 * ObjectAdapter. Recreated activities are checked by looking their pages up afresh.
 */
package com.evtelix.tianyou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cncoderx.recyclerviewhelper.adapter.ObjectAdapter;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.TestSupport;
import com.evtelix.tianyou.common.Constants;
import com.evtelix.tianyou.model.Book;
import com.evtelix.tianyou.ui.activity.BookRankingActivity;
import com.evtelix.tianyou.ui.activity.BookUpdateActivity;
import com.evtelix.tianyou.ui.activity.SearchActivity;
import com.evtelix.tianyou.ui.view.ImagePagerIndicator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private static <T extends FragmentActivity> T open(Class<T> type, String title) {
        return Robolectric.buildActivity(type, new Intent().putExtra(Constants.KEY_TITLE, title)).setup().get();
    }

    /** The page's fragment as the fragment manager holds it, so also after recreation. */
    private static View page(FragmentActivity activity, int index) {
        // Pager fragments carry tags ending in ':' and their position, so the suffix finds a page
        // by index; get() throws if that page was never created.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getTag().endsWith(":" + index)).findFirst().get().getView();
    }

    private static ObjectAdapter<Book> books(View view) {
        // A one-slot array lets the await lambda assign the list, which exists only once the
        // page's view is inflated. The wait also needs at least one item, so an empty page would
        // time out.
        RecyclerView[] list = {null};
        TestSupport.await(() -> (list[0] = view.findViewById(R.id.recycler_view)) != null && list[0].getAdapter().getItemCount() > 0);
        return (ObjectAdapter<Book>) list[0].getAdapter();
    }

    private static List<Long> ids(ObjectAdapter<Book> adapter) {
        return adapter.getData().stream().map(Book::getId).toList();
    }

    @Test
    public void rankingScreen() {
        var activity = open(BookRankingActivity.class, "完结榜");
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Opened with the title 完结榜, the pager starts on page 2, whose books come in this id
        // order.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(List.of(4L, 2L, 6L, 9L), ids(books(page(activity, 2))));
        assertEquals(0xfff0ecff, activity.findViewById(R.id.view_pager_indicator).getBackgroundTintList().getDefaultColor());
        // Recreated, each page keeps its ranking.
        var recreated = Robolectric.buildActivity(BookRankingActivity.class, activity.getIntent()).setup().recreate().get();
        assertEquals(List.of(4L, 2L, 6L, 9L), ids(books(page(recreated, 2))));

        pager.setCurrentItem(0, false);
        // Page 0 loads ten books at first, and one load-more brings it to twelve.
        var popular = books(page(activity, 0));
        assertEquals(10, popular.getItemCount());
        ((SmartRefreshLayout) page(activity, 0).findViewById(R.id.refresh_layout)).autoLoadMore(0);
        TestSupport.await(() -> popular.getItemCount() == 12);

        // The plugin's top-three index style.
        var holder = popular.onCreateViewHolder(pager, 0);
        popular.onBindViewHolder(holder, 0);
        assertEquals("1\nNO.", holder.<TextView>getView(R.id.tv_book_index).getText().toString());
    }

    @Test
    public void updateScreen() {
        var activity = open(BookUpdateActivity.class, null);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // There are seven pages, one per weekday, and the last, index 6, is today.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(6, pager.getCurrentItem());
        // data.json: book id updates on weekday (id - 1) % 7 + 1.
        int weekday = LocalDate.now().getDayOfWeek().getValue();
        ids(books(page(activity, 6))).forEach(id -> assertEquals(weekday, (id - 1) % 7 + 1));
        // Recreated, today's and yesterday's pages keep their days.
        var recreated = Robolectric.buildActivity(BookUpdateActivity.class).setup().recreate().get();
        for (int index = 5; index <= 6; index++) {
            // Maps a page index back from today. With today Monday (1), index 5 gives floorMod(1 +
            // 5 - 7, 7) + 1 = 7, Sunday, and index 6 gives floorMod(0, 7) + 1 = 1.
            int day = Math.floorMod(weekday + index - 7, 7) + 1;
            ids(books(page(recreated, index))).forEach(id -> assertEquals(day, (id - 1) % 7 + 1));
        }

        activity.findViewById(R.id.ll_search_bar).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void search() {
        var activity = open(SearchActivity.class, null);
        EditText keyword = activity.findViewById(R.id.et_search_keyword);
        View search = activity.findViewById(R.id.tv_search);
        // A keyword of only spaces counts as empty: it gives a toast and adds no result fragment.
        keyword.setText("  ");
        search.performClick();
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_search_result));

        keyword.setText("北川");
        search.performClick();
        // Results sit in a fragment placed in fl_search_result, so books() waits on that
        // container.
        assertEquals(List.of(1L, 6L), ids(books(activity.findViewById(R.id.fl_search_result))));
    }

    @Test
    public void indicatorFollowsThePager() throws Exception {
        var activity = open(BookUpdateActivity.class, null);
        ViewGroup strip = activity.findViewById(R.id.view_pager_indicator);
        // The strip's child 0 draws the indicator and child 1 holds one title per page, with today
        // at index 6.
        ViewGroup titles = (ViewGroup) strip.getChildAt(1);
        TextView today = (TextView) titles.getChildAt(6);
        TextView second = (TextView) titles.getChildAt(2);
        second.performClick();
        assertEquals(activity.getColor(R.color.pager_tab_text_color_selected), second.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.pager_tab_text_color_normal), today.getCurrentTextColor());

        // Half-way from page 2 to 3: the indicator sits between them.
        ((ViewPager.OnPageChangeListener) strip).onPageScrolled(2, 0.5f, 0);
        assertEquals(0.93f, titles.getChildAt(3).getScaleX(), 0.001f);
        // Drawn once so the indicator drawable's bounds follow the scroll; the private field is
        // then read by reflection.
        strip.getChildAt(0).draw(new Canvas());
        Field field = ImagePagerIndicator.class.getDeclaredField("drawable");
        field.setAccessible(true);
        // Half-way between tabs 2 and 3, the indicator's centre meets the right edge of tab 2,
        // within one pixel.
        assertEquals(second.getRight(), ((Drawable) field.get(strip.getChildAt(0))).getBounds().centerX(), 1);
    }
}

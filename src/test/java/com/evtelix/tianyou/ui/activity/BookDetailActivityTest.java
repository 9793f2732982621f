/*
 * Checks BookDetailActivity under Robolectric against the TestSupport server: opening it from a
 * ranking row, the shelf toggle, the toast for an unknown id, chapter text, the liked-books list
 * and chapter unlocking. A screen counts as loaded once its chapter text starts with 第. The unlock
 * sheet is found by the tag chapter_unlock. Server state changed by a step, such as the shelf or
 * the coin balance, is read back through ApiService.
 */
package com.evtelix.tianyou.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cncoderx.recyclerviewhelper.adapter.ObjectAdapter;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.TestSupport;
import com.evtelix.tianyou.common.Constants;
import com.evtelix.tianyou.model.Book;
import com.evtelix.tianyou.network.ApiService;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {
    private final ApiService api = ApiService.getInstance();

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private static Intent intent(long id) {
        return new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra(Constants.KEY_ID, id);
    }

    private static BookDetailActivity open(Intent intent) {
        BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        TestSupport.await(() -> chapter(activity).startsWith("第"));
        return activity;
    }

    private static String chapter(BookDetailActivity activity) {
        return text(activity.findViewById(R.id.tv_book_chapter));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * List.toString gives the form "[4]" or "[2, 6, 8]" that the tests compare against.
     */
    private static String ids(List<Book> books) {
        return books.stream().map(Book::getId).collect(Collectors.toList()) + "";
    }

    /**
     * Reads the drawable resource the shelf button's image was created from, so the fill and
     * stroke favourite icons can be told apart.
     */
    private static int icon(BookDetailActivity activity) {
        return shadowOf(((ImageButton) activity.findViewById(R.id.btn_add_shelf2)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensFromARowAndTogglesShelf() {
        var ranking = Robolectric.buildActivity(BookRankingActivity.class).setup().get();
        RecyclerView rows = ranking.findViewById(R.id.recycler_view);
        TestSupport.await(() -> rows.getChildCount() > 0);
        // The first row of the ranking screen opens book 4, as the shelf check below confirms.
        rows.getChildAt(0).performClick();
        var activity = open(shadowOf(ranking).getNextStartedActivity());
        assertEquals("第6话 新的黎明", chapter(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_book_author).getVisibility());

        activity.findViewById(R.id.btn_add_shelf2).performClick();
        TestSupport.await(() -> icon(activity) == R.drawable.ic_favorite_fill);
        // The shelf then holds exactly that one book.
        assertEquals("[4]", ids(api.getShelfBooks(1, 10).blockingFirst()));
        activity.findViewById(R.id.btn_add_shelf2).performClick();
        TestSupport.await(() -> icon(activity) == R.drawable.ic_favorite_stroke);
    }

    @Test
    public void toastsUnknownIdOnceClampsIndexShowsLikes() throws Exception {
        // Opening unknown id 999 and then book 1 must give exactly one toast in total, the
        // not-found message, so book 1 shows none.
        Robolectric.buildActivity(BookDetailActivity.class, intent(999)).setup();
        var activity = open(intent(1));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("这部漫画不存在", ShadowToast.getTextOfLatestToast());
        // updateUI is private and is reached by reflection so the chapter index can be set
        // directly.
        var m = activity.getClass().getDeclaredMethod("updateUI", Book.class);
        m.setAccessible(true);
        var book = api.getBookDetail(1).blockingFirst();
        book.setChapterIndex(0);
        m.invoke(activity, book);
        assertEquals("第0话 启航", chapter(activity));
        // The number follows the index as given, while the title stays inside the chapter list:
        // index 9 shows the title of chapter 5 from the unlock test.
        book.setChapterIndex(9);
        m.invoke(activity, book);
        assertEquals("第9话 回家的信号", chapter(activity));

        RecyclerView rv = activity.findViewById(R.id.rv_book_like);
        TestSupport.await(() -> rv.getAdapter() != null);
        assertEquals("[2, 6, 8]", ids(((ObjectAdapter<Book>) rv.getAdapter()).getData()));
        activity.findViewById(R.id.tv_book_like_all).performClick();
        // Tapping the see-all link replaces [2, 6, 8] with another set that begins with 12.
        TestSupport.await(() -> ids(((ObjectAdapter<Book>) rv.getAdapter()).getData()).equals("[12, 2, 6]"));
    }

    @Test
    public void unlocksWithCoinsNotWithoutTicket() {
        // Recreated with the sheet open: it closes instead of crashing.
        var controller = Robolectric.buildActivity(BookDetailActivity.class, intent(1)).setup();
        TestSupport.await(() -> chapter(controller.get()).startsWith("第"));
        controller.get().findViewById(R.id.tv_book_chapter).performClick();
        // The sheet appears asynchronously, so the test waits for its tag before recreating.
        TestSupport.await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("chapter_unlock") != null);
        controller.recreate();
        TestSupport.await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("chapter_unlock") == null);

        var activity = open(intent(1));
        var fm = activity.getSupportFragmentManager();
        View chapter = activity.findViewById(R.id.tv_book_chapter);
        chapter.performClick();
        TestSupport.await(() -> fm.findFragmentByTag("chapter_unlock") != null);
        View view = fm.findFragmentByTag("chapter_unlock").requireView();
        assertEquals("第5话 回家的信号", text(view.findViewById(R.id.tv_unlock_chapter)));
        assertEquals("价格：30金豆", text(view.findViewById(R.id.tv_unlock_price)));

        // button2 tries a reading ticket; with none, a toast is shown and the sheet must stay
        // open.
        view.findViewById(android.R.id.button2).performClick();
        TestSupport.awaitToast("阅读券不足");
        assertNotNull(fm.findFragmentByTag("chapter_unlock"));
        // button1 pays in coins: the sheet closes, and the chapter line loses its click listener.
        view.findViewById(android.R.id.button1).performClick();
        TestSupport.await(() -> fm.findFragmentByTag("chapter_unlock") == null && !chapter.hasOnClickListeners());
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        // The balance drops from 120, what a fresh welfare page shows, to 90, so the 30-coin price
        // was taken once.
        assertEquals(90, api.getWelfareData(0).blockingFirst().getCoins());
    }
}

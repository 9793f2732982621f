/*
 * Shows a comic's detail: cover, name, author, tags, intro, the chapter to read next and a row of
 * three similar books. onCreate reads the id and calls loadBook; the first successful detail also
 * triggers loadLikeBooks, and every detail passes through updateUI. updateUI and addToShelfResult
 * wrap their bodies in a join point handed to BookDetailActivityPlugin's aspect in a finally
 * block, so the aspect runs even when the body throws. All requests share request(), which
 * delivers on the main thread, stops with the activity's lifecycle and toasts failures.
 */
package com.evtelix.tianyou.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtelix.miaole.activity.BookDetailActivityPlugin;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.common.Constants;
import com.evtelix.tianyou.model.Book;
import com.evtelix.tianyou.model.Chapter;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.ui.dialog.ChapterUnlockSheetDialog;
import com.evtelix.tianyou.ui.view.HomeSectionLayout;
import com.evtelix.tianyou.utils.ArrayUtils;
import com.evtelix.tianyou.utils.ToastUtils;
import com.evtelix.tianyou.utils.UriUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 漫画详情 of the book named by the "id" extra.
 */
public class BookDetailActivity extends CommonBaseActivity {
    /**
     * Static descriptors of updateUI and addToShelfResult, built once in the static block and
     * reused for every join point.
     */
    private static final JoinPoint.StaticPart UPDATE_UI_PART;
    private static final JoinPoint.StaticPart ADD_TO_SHELF_RESULT_PART;

    private long id;
    private Book book;

    static {
        Factory factory = new Factory("BookDetailActivity.java", BookDetailActivity.class);
        UPDATE_UI_PART = factory.makeSJP("method-execution", factory.makeMethodSig("2", "updateUI",
                "com.evtelix.tianyou.ui.activity.BookDetailActivity", "com.evtelix.tianyou.model.Book", "book", "",
                "void"), 78);
        ADD_TO_SHELF_RESULT_PART = factory.makeSJP("method-execution", factory.makeMethodSig("2", "addToShelfResult",
                "com.evtelix.tianyou.ui.activity.BookDetailActivity", "int", "result", "", "void"), 106);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        ((RecyclerView) findViewById(R.id.rv_book_like)).setLayoutManager(new GridLayoutManager(this, 3));
        // The "all" link fetches the similar books again and replaces the grid's adapter with the
        // new list.
        findViewById(R.id.tv_book_like_all).setOnClickListener(v -> loadLikeBooks());
        // 0 when the extra is missing; the id is kept for reloads and shelf toggles.
        id = getIntent().getLongExtra(Constants.KEY_ID, 0);
        loadBook();
    }

    private <T> void request(Observable<T> observable, Consumer<T> onNext) {
        // Results move to the main thread, and bindToLifecycle disposes the subscription at the
        // matching lifecycle end, so callbacks don't arrive after the activity is gone.
        observable.observeOn(AndroidSchedulers.mainThread()).compose(this.<T>bindToLifecycle())
                .subscribe(onNext, e -> ToastUtils.show(this, ApiService.getErrorMessage(e), Toast.LENGTH_SHORT));
    }

    private void loadBook() {
        request(ApiService.getInstance().getBookDetail(id), b -> {
            // book is still null only on the first load, so the similar-books row is fetched once
            // and later reloads skip it.
            if (book == null) {
                loadLikeBooks();
            }
            updateUI(b);
        });
    }

    private void loadLikeBooks() {
        RecyclerView rvLike = findViewById(R.id.rv_book_like);
        // Asks for three books, matching the three-column grid set in onCreate.
        request(ApiService.getInstance().getLikeBooks(id, 3),
                books -> rvLike.setAdapter(new HomeSectionLayout.BookItemAdapter(books, HomeSectionLayout.LAYOUT_COL3)));
    }

    private void updateUI(Book book) {
        // The join point records this activity and the book argument for the aspect.
        JoinPoint joinPoint = Factory.makeJP(UPDATE_UI_PART, this, this, book);
        try {
            this.book = book;
            ((ImageView) findViewById(R.id.iv_book_cover)).setImageURI(UriUtils.parse(book.getCoverImg()));
            setText(R.id.tv_book_name, book.getName());
            setText(R.id.tv_book_author, book.getAuthor());
            setText(R.id.tv_book_tags, ArrayUtils.joinToString("  ", book.getTags()));
            setText(R.id.tv_book_intro, book.getIntro());
            // chapterIndex counts from 1 and is clamped to the list: index 0 (no progress) gives
            // position 0, index 3 gives position 2, and index 9 with five chapters gives position
            // 4, the last.
            int position = MathUtils.clamp(book.getChapterIndex() - 1, 0, book.getChapterList().size() - 1);
            Chapter chapter = book.getChapterList().get(position);
            TextView tvChapter = setText(R.id.tv_book_chapter, chapter.getName());
            // An unlocked chapter gets no click listener; a locked one opens the unlock sheet,
            // whose callback is loadBook, so a reload can redraw the chapter's state.
            tvChapter.setOnClickListener(!chapter.isLocked() ? null : v -> new ChapterUnlockSheetDialog(chapter, this::loadBook)
                    .show(getSupportFragmentManager(), "chapter_unlock"));
            // Set again on each updateUI, replacing the previous listener.
            findViewById(R.id.btn_add_shelf2).setOnClickListener(v -> addToShelf());
        } finally {
            BookDetailActivityPlugin.aspectOf().updateUI(joinPoint);
        }
    }

    private TextView setText(int viewId, String text) {
        TextView view = findViewById(viewId);
        view.setText(text);
        return view;
    }

    private void addToShelf() {
        // The reply, not the button, decides the new favorite flag.
        request(ApiService.getInstance().toggleShelf(id), this::addToShelfResult);
    }

    private void addToShelfResult(int result) {
        // intObject boxes the int so the join point can hold it as an argument.
        JoinPoint joinPoint = Factory.makeJP(ADD_TO_SHELF_RESULT_PART, this, this, Conversions.intObject(result));
        try {
            // 1 means on the shelf; any other reply, such as 0, clears the flag.
            book.setFavorite(result == 1);
        } finally {
            BookDetailActivityPlugin.aspectOf().addToShelfResult(joinPoint);
        }
    }
}

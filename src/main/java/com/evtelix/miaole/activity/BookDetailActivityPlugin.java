/*
 * Restyles the book detail screen through AspectJ advice on BookDetailActivity. After updateUI
 * finishes, the advice rewires the favourite button, hides the author line, rewrites the chapter
 * label and re-skins two section headers and the see-all link. After addToShelfResult finishes, it
 * refreshes the favourite icon from the state that call reported. Both advice methods look views
 * up by id on the activity taken from the join point's this, so the activity's layout must already
 * be inflated. The aspect is a single instance created in the static initializer.
 */
package com.evtelix.miaole.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.math.MathUtils;

import com.evtelix.mypets.R;
import com.evtelix.tianyou.model.Book;
import com.evtelix.tianyou.ui.activity.BookDetailActivity;

import java.lang.reflect.Method;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class BookDetailActivityPlugin {

    private static final String CLASS_NAME = "com.evtelix.tianyou.ui.activity.BookDetailActivity";
    /**
     * Single aspect instance returned by aspectOf; it stays null if the constructor failed during
     * static initialization.
     */
    public static BookDetailActivityPlugin ajc$perSingletonInstance = null;
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            // The failure is stored instead of rethrown so that aspectOf can pass it on as the
            // cause of NoAspectBoundException.
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new BookDetailActivityPlugin();
    }

    public static BookDetailActivityPlugin aspectOf() {
        BookDetailActivityPlugin plugin = ajc$perSingletonInstance;
        if (plugin != null) {
            return plugin;
        } else {
            throw new NoAspectBoundException("com.evtelix.miaole.activity.BookDetailActivityPlugin", initFailureCause);
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Runs when updateUI finishes, whether it returned or threw; args[0] must be the Book that was
     * passed to updateUI.
     */
    @After("execution(* " + CLASS_NAME + ".updateUI(..))")
    public void updateUI(JoinPoint joinPoint) {
        BookDetailActivity activity = (BookDetailActivity) joinPoint.getThis();
        Book book = (Book) joinPoint.getArgs()[0];
        ImageButton ib = activity.findViewById(R.id.btn_add_shelf2);
        ib.setImageResource(book.isFavorite() ? R.drawable.ic_favorite_fill : R.drawable.ic_favorite_stroke);
        // Replaces any listener the activity set, so a tap always calls this activity's private
        // addToShelf; any invocation error is only printed.
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // addToShelf is not accessible from here, so it is invoked via reflection
                    Class<?> clazz = Class.forName(CLASS_NAME);
                    Method method = clazz.getDeclaredMethod("addToShelf");
                    method.setAccessible(true);
                    method.invoke(activity);
                    method.setAccessible(false);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        TextView tv =  activity.findViewById(R.id.tv_book_author);
        tv.setVisibility(View.GONE);

        int chapterIndex = book.getChapterIndex();
        int maxChapter = book.getChapterList().size();
        // Subtracts one from chapterIndex and clamps the result into the list: with 5 chapters,
        // index 0 gives position 0 and index 9 gives 4. An empty list has no valid position, so
        // the get below throws.
        int chapterPosition = MathUtils.clamp(chapterIndex - 1, 0, maxChapter - 1);
        TextView tvChapter = activity.findViewById(R.id.tv_book_chapter);
        tvChapter.setText(String.format(Locale.getDefault(), "第%d话 %s", chapterIndex, book.getChapterList().get(chapterPosition).getName()));

        ViewGroup layoutChapterHeader = activity.findViewById(R.id.ll_book_chapter_header);
        // Relies on the header's title being its first child; the same holds for the like header
        // below.
        View tvChapterTitle = layoutChapterHeader.getChildAt(0);
        tvChapterTitle.setBackgroundResource(R.drawable.title_underline);

        ViewGroup layoutBookLikeHeader = activity.findViewById(R.id.fl_book_like_header);
        View tvBookLikeTitle = layoutBookLikeHeader.getChildAt(0);
        tvBookLikeTitle.setBackgroundResource(R.drawable.title_underline);

        TextView tv_book_like_all = activity.findViewById(R.id.tv_book_like_all);
        tv_book_like_all.setBackgroundResource(R.drawable.book_like_all_bg);
        // A transparent tint with SRC_OVER leaves the new background drawable's own colours
        // showing.
        tv_book_like_all.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        tv_book_like_all.setBackgroundTintMode(PorterDuff.Mode.SRC_OVER);
        tv_book_like_all.setTextColor(ContextCompat.getColor(activity, R.color.orange));

        ColorStateList orangeColorStateList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.orange));
        tv_book_like_all.setCompoundDrawableTintList(orangeColorStateList);

    }

    /**
     * Sets the icon from the int passed to addToShelfResult: 0 shows the outline icon and any
     * other value shows the filled one.
     */
    @After("execution(* " + CLASS_NAME + ".addToShelfResult(..))")
    public void addToShelfResult(JoinPoint joinPoint) {
        BookDetailActivity activity = (BookDetailActivity) joinPoint.getThis();
        int state = (int) joinPoint.getArgs()[0];
        ImageButton ib = activity.findViewById(R.id.btn_add_shelf2);
        ib.setImageResource((state == 0) ? R.drawable.ic_favorite_stroke : R.drawable.ic_favorite_fill);
    }
}

/*
 * Restyles the rank-number label in each row bound by the first anonymous class inside the target
 * fragment, and runs after that class's onBindViewHolder has filled the row. The static
 * initializer creates the single aspect instance, and AspectJ fetches it through aspectOf. Rows at
 * positions 0 to 2 get a smaller number with an extra marker line; the other rows get a larger
 * plain number.
 */
package com.evtelix.miaole.fragment;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cncoderx.recyclerviewhelper.adapter.BaseAdapter;
import com.evtelix.mypets.R;
import com.evtelix.tianyou.utils.DimenUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class BookRankingFragmentPlugin {
    private final static String CLASS_NAME = "com.evtelix.tianyou.ui.fragment.BookRankingFragment";
    public static BookRankingFragmentPlugin ajc$perSingletonInstance = null;
    /**
     * Holds whatever the constructor threw during class initialization, so aspectOf can report it
     * as the cause.
     */
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new BookRankingFragmentPlugin();
    }

    /**
     * Returns the instance built at class load; if construction failed, it throws
     * NoAspectBoundException chained to the stored cause.
     */
    public static BookRankingFragmentPlugin aspectOf() {
        BookRankingFragmentPlugin plugin = ajc$perSingletonInstance;
        if (plugin != null) {
            return plugin;
        } else {
            throw new NoAspectBoundException("com.evtelix.miaole.fragment.BookRankingFragmentPlugin", initFailureCause);
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @After("execution(* " + CLASS_NAME + "$1.onBindViewHolder(..))")
    public void onBindViewHolder(final JoinPoint joinPoint) {
        BaseAdapter.BaseViewHolder viewHolder = (BaseAdapter.BaseViewHolder) joinPoint.getArgs()[0];
        final TextView tvBookIndex = viewHolder.getView(R.id.tv_book_index);
        tvBookIndex.setMinWidth(DimenUtils.dip2px(40));
        tvBookIndex.setMinHeight(DimenUtils.dip2px(60));
        // Clearing the background and forcing WRAP_CONTENT on both sides lets the 40 x 60 dp
        // minimums set above decide the label's size.
        tvBookIndex.setBackground(null);
        tvBookIndex.setLineSpacing(0, 0.8f);
        tvBookIndex.setIncludeFontPadding(false);
        tvBookIndex.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvBookIndex.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The third argument is read as the adapter position, unboxed from an Integer.
        int position = (int) joinPoint.getArgs()[2];
        if (position == 0 || position == 1 || position == 2) {
            tvBookIndex.setTextSize(18);
            // The existing number text stays, because this string is appended to it. Indices 0 to
            // 3 of the string are newline, N, O and the period, so the span from 1 to 3 (end
            // exclusive) sizes only "NO" at 16 dip, and the period keeps the 18 sp size.
            SpannableString spannableString = new SpannableString("\nNO.");
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 1, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvBookIndex.append(spannableString);
            tvBookIndex.setTextColor(0xff8485ff);
            tvBookIndex.setTypeface(null, Typeface.BOLD_ITALIC);
        } else {
            tvBookIndex.setTextSize(20);
            tvBookIndex.setTextColor(0xff787676);
            tvBookIndex.setTypeface(null, Typeface.BOLD_ITALIC);
        }
    }
}

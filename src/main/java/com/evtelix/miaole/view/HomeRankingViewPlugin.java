/*
 * Restyles the target ranking view in three places: after each constructor, around setData, and
 * after its RankingItemAdapter binds a row. The constructor advice clears the first child's
 * background, indents the title and hides the "more" link. The setData advice clears the item's
 * icon, lets the original method run, then draws the item's title as a TextDrawable into the title
 * image. Row binding applies the same rank-label styling as the book ranking fragment plugin.
 */
package com.evtelix.miaole.view;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cncoderx.recyclerviewhelper.adapter.BaseAdapter;
import com.evtelix.mypets.R;
import com.evtelix.tianyou.utils.DimenUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import java.lang.reflect.Method;

@Aspect
public class HomeRankingViewPlugin {
    private final static String CLASS_NAME = "com.evtelix.tianyou.ui.view.HomeRankingView";
    public static HomeRankingViewPlugin ajc$perSingletonInstance = null;
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new HomeRankingViewPlugin();
    }

    public static HomeRankingViewPlugin aspectOf() {
        HomeRankingViewPlugin plugin = ajc$perSingletonInstance;
        if (plugin != null) {
            return plugin;
        } else {
            throw new NoAspectBoundException("com.evtelix.miaole.view.HomeRankingViewPlugin", initFailureCause);
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * The pattern matches every constructor of the target and runs after its body, so the child
     * views looked up below already exist.
     */
    @After("execution(" + CLASS_NAME + ".new(..))")
    public void Construction(JoinPoint joinPoint) {
        ViewGroup viewGroup = (ViewGroup) joinPoint.getThis();
        viewGroup.getChildAt(0).setBackground(null);
        // The title is an ImageView, because setData later puts a drawn image of the title text
        // into it.
        ImageView titleView = viewGroup.findViewById(android.R.id.title);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        params.setMarginStart(DimenUtils.dip2px(20));
        viewGroup.findViewById(R.id.tv_ranking_more).setVisibility(View.GONE);
    }

    @Around("execution(* " + CLASS_NAME + ".setData(..))")
    public void setData(ProceedingJoinPoint joinPoint) throws Throwable {
        ViewGroup viewGroup = (ViewGroup) joinPoint.getThis();

        // The item's class is known only at run time, so setIcon and getTitle are called by
        // reflection. getDeclaredMethod finds them only if that class declares them itself, not a
        // superclass, and otherwise throws NoSuchMethodException.
        Object rankItem = joinPoint.getArgs()[0];
        Method method = rankItem.getClass().getDeclaredMethod("setIcon", String.class);
        // Setting the icon to null before proceed means the original setData sees no icon. The
        // null is wrapped in an array so that invoke receives one null argument rather than a null
        // argument array.
        method.invoke(rankItem, new Object[]{null});

        joinPoint.proceed();

        method = rankItem.getClass().getDeclaredMethod("getTitle");
        String title = (String) method.invoke(rankItem);
        TextDrawable drawable = new TextDrawable.Builder()
                .text(title)
                .bold(true)
                .textColor(ContextCompat.getColor(viewGroup.getContext(), R.color.text_black))
                .textSize(DimenUtils.sp2px(18))
                .build();
        // The drawable is 100 x 24 dp. TextDrawable lays out and vertically centers the title
        // inside these bounds, so setBounds must come before the drawable is drawn.
        drawable.setBounds(0, 0, DimenUtils.dip2px(100), DimenUtils.dip2px(24));
        ImageView titleView = viewGroup.findViewById(android.R.id.title);
        titleView.setImageDrawable(drawable);
    }

    @After("execution(* " + CLASS_NAME + "$RankingItemAdapter.onBindViewHolder(..))")
    public void RankingItemAdapter_onBindViewHolder(final JoinPoint joinPoint) {
        BaseAdapter.BaseViewHolder viewHolder = (BaseAdapter.BaseViewHolder) joinPoint.getArgs()[0];
        final TextView tvBookIndex = viewHolder.getView(R.id.tv_book_index);
        tvBookIndex.setMinWidth(DimenUtils.dip2px(40));
        tvBookIndex.setMinHeight(DimenUtils.dip2px(60));
        tvBookIndex.setBackground(null);
        tvBookIndex.setLineSpacing(0, 0.8f);
        tvBookIndex.setIncludeFontPadding(false);
        tvBookIndex.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvBookIndex.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Positions 0, 1 and 2 get an 18 sp number with an appended "NO." line at 16 dip; every
        // later position gets a plain 20 sp number. Both cases use a bold-italic face.
        int position = (int) joinPoint.getArgs()[2];
        if (position == 0 || position == 1 || position == 2) {
            tvBookIndex.setTextSize(18);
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

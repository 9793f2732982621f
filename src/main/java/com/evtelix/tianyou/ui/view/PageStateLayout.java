/*
 * Switches between three stacked children by making only one visible at a time: the XML content at
 * index 0, a centred ProgressBar added at index 1 and the views inflated from page_state_error
 * after it. The CONTENT, LOADING and ERROR constants are child indexes, so they only line up when
 * the XML declares exactly one child.
 */
package com.evtelix.tianyou.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.evtelix.tianyou.R;

/**
 * 页面状态布局: shows its XML child (the content), a loading view or an error view with a retry button.
 */
public class PageStateLayout extends FrameLayout {
    static final int CONTENT = 0;
    static final int LOADING = 1;
    static final int ERROR = 2;

    public PageStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        inflate(getContext(), R.layout.page_state_error, this);
        show(CONTENT);
    }

    public void setErrorButtonClickListener(OnClickListener listener) {
        // Works only after onFinishInflate, since the retry button belongs to the inflated error
        // layout.
        findViewById(R.id.btn_page_retry).setOnClickListener(listener);
    }

    /**
     * Each child whose index differs from state becomes GONE, so a state with no matching index
     * hides every child.
     */
    void show(int state) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == state ? VISIBLE : GONE);
        }
    }
}

/*
 * Sets a click listener on each row as it attaches and forwards the click to the
 * OnItemClickListener with the row's adapter position and item id.
 */
package com.evtelix.tianyou.ui.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that reports clicks on its rows. */
public class XRecyclerView extends RecyclerView {
    private OnItemClickListener onItemClickListener;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        // The listener is read at click time, so it may be set after rows attach. Any click
        // listener the row had before attaching is replaced.
        child.setOnClickListener(v -> onItemClickListener.onItemClick(this, v, getChildAdapterPosition(v), getChildItemId(v)));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, long id);
    }
}

/*
 * Reserves size pixels after each item, to the right in a horizontal list and below otherwise.
 * onDraw fills that strip with the paint's colour for each child currently laid out. Builder
 * writes into the single decoration it holds, so create returns the same instance each time, and
 * later builder calls still change it.
 */
package com.evtelix.tianyou.ui.view.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A gap of the divider's size after every item, in the divider's colour. Made with the Builder. */
public class XDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private int size;
    private boolean horizontal;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Nothing is added before the first item, while the last item is still followed by a gap.
        outRect.set(0, 0, horizontal ? size : 0, horizontal ? 0 : size);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Vertical example: a child at left 0, right 300, bottom 100 with size 2 fills the
            // rect (0, 100, 300, 102).
            canvas.drawRect(horizontal ? child.getRight() : child.getLeft(), horizontal ? child.getTop() : child.getBottom(),
                    child.getRight() + (horizontal ? size : 0), child.getBottom() + (horizontal ? 0 : size), paint);
        }
    }

    public static class Builder {
        private final XDividerItemDecoration decoration = new XDividerItemDecoration();

        public Builder(Context context) {
        }

        public Builder divider(int color, int size) {
            decoration.paint.setColor(color);
            decoration.size = size;
            return this;
        }

        public Builder orientation(int orientation) {
            decoration.horizontal = orientation == LinearLayoutManager.HORIZONTAL;
            return this;
        }

        public XDividerItemDecoration create() {
            return decoration;
        }
    }
}

package com.evtelix.tianyou.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtelix.tianyou.R;
import com.evtelix.tianyou.model.Book;
import com.evtelix.tianyou.utils.DimenUtils;
import com.evtelix.tianyou.utils.UriUtils;

/**
 * A book cell of a home section: cover and name, the cover taller in three columns.
 */
public class HomeBookItemView extends LinearLayout {
    private final ImageView ivCover = new ImageView(getContext());
    private final TextView tvName = new TextView(getContext());

    public HomeBookItemView(Context context, int layout) {
        super(context);
        setOrientation(VERTICAL);
        tvName.setId(R.id.tv_book_name);
        addView(ivCover, LayoutParams.MATCH_PARENT, DimenUtils.dip2px(layout == HomeSectionLayout.LAYOUT_COL3 ? 140 : 100));
        addView(tvName);
    }

    public void setData(Book book) {
        ivCover.setImageURI(UriUtils.parse(book.getCoverImg()));
        tvName.setText(book.getName());
    }
}

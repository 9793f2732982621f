/*
 * Butter Knife binding for BookUpdateActivity. The constructor looks up the indicator and pager by
 * id into the activity's fields and wires the search bar click to searchBar(). unbind() clears
 * those fields and removes the listener.
 */
package com.evtelix.tianyou.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelix.tianyou.R;
import com.evtelix.tianyou.ui.view.ViewPagerIndicator;

public class BookUpdateActivity_ViewBinding implements Unbinder {
    private BookUpdateActivity target;

    private View llSearchBar;

    public BookUpdateActivity_ViewBinding(BookUpdateActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public BookUpdateActivity_ViewBinding(final BookUpdateActivity target, View source) {
        this.target = target;

        // Required lookups throw if the id is absent or the view has a different type. A layout
        // change therefore fails at bind time rather than as a later null.
        target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'viewPagerIndicator'", ViewPagerIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ll_search_bar, "method 'searchBar'");
        // Kept only so that unbind can detach the listener.
        llSearchBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.searchBar();
            }
        });
    }

    @Override
    public void unbind() {
        BookUpdateActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call and this check
        // catches the second.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPagerIndicator = null;
        target.viewPager = null;

        llSearchBar.setOnClickListener(null);
        llSearchBar = null;
    }
}

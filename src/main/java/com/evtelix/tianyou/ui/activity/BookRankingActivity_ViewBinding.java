/*
 * Connects BookRankingActivity's indicator and pager fields to views in the given layout, and
 * clears those fields again on unbind.
 */
package com.evtelix.tianyou.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelix.tianyou.R;
import com.evtelix.tianyou.ui.view.ViewPagerIndicator;

/** Butter Knife binding for BookRankingActivity's indicator and pager. */
public class BookRankingActivity_ViewBinding implements Unbinder {
    private BookRankingActivity target;

    public BookRankingActivity_ViewBinding(BookRankingActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
        // or the view has another type.
        target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'viewPagerIndicator'", ViewPagerIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BookRankingActivity target = this.target;
        // A second unbind throws, because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPagerIndicator = null;
        target.viewPager = null;
    }
}

/*
 * Builds a tab strip for a ViewPager from an Adapter that supplies one title view per page and one
 * indicator view. setAdapter must come before setup. setup puts the indicator under an equal-width
 * row of titles, makes each title's click select its page and starts listening to the pager. Each
 * layout pass hands the titles' bounds to the indicator. Scrolling drives the indicator and the
 * leave and enter effects of the two titles involved. Selection, or the pager coming to rest,
 * marks one title selected and the rest deselected.
 */
package com.evtelix.tianyou.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/** Tab strip for a ViewPager: equal-width titles over the adapter's indicator, following the pager. */
public class ViewPagerIndicator extends FrameLayout implements ViewPager.OnPageChangeListener {
    private final LinearLayout titleContainer;
    private final List<IPagerTitleView> titleViews = new ArrayList<>();
    private Adapter adapter;
    private IPagerIndicator indicator;
    private ViewPager viewPager;
    /**
     * Last position plus offset seen by onPageScrolled, kept only to tell the direction of the
     * next scroll.
     */
    private float lastScroll;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleContainer = new LinearLayout(context);
        addView(titleContainer);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setup(ViewPager viewPager) {
        this.viewPager = viewPager;
        indicator = adapter.getIndicator(getContext());
        addView((View) indicator, 0);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            IPagerTitleView titleView = adapter.getTitleView(getContext(), i);
            ((TextView) titleView).setText(viewPager.getAdapter().getPageTitle(i));
            // Copied into a final local so each click lambda captures its own page index rather
            // than the loop variable.
            int index = i;
            ((View) titleView).setOnClickListener(v -> viewPager.setCurrentItem(index));
            titleContainer.addView((View) titleView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            titleViews.add(titleView);
        }
        viewPager.addOnPageChangeListener(this);
        select(viewPager.getCurrentItem());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Positions are rebuilt on every layout pass so the indicator follows titles that moved or
        // resized. mContentBottom is the title's text baseline measured in the row's coordinates.
        List<PositionData> positions = new ArrayList<>();
        for (IPagerTitleView titleView : titleViews) {
            TextView view = (TextView) titleView;
            PositionData data = new PositionData();
            data.mLeft = view.getLeft();
            data.mTop = view.getTop();
            data.mRight = view.getRight();
            data.mBottom = view.getBottom();
            data.mContentBottom = view.getTop() + view.getBaseline();
            positions.add(data);
        }
        indicator.onPositionDataProvide(positions);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Going from 1.2 to 1.5 counts as left to right, and from 1.5 to 1.2 does not. Equal
        // readings count as left to right.
        boolean leftToRight = position + positionOffset >= lastScroll;
        lastScroll = position + positionOffset;
        int count = titleViews.size();
        // position is the page on the left of the swipe, so it leaves while position + 1 enters by
        // the same offset. On the last page there is no next title to enter.
        titleViews.get(position).onLeave(position, count, positionOffset, leftToRight);
        if (position + 1 < count) {
            titleViews.get(position + 1).onEnter(position + 1, count, positionOffset, leftToRight);
        }
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Settling again on idle also restores every title's final state after a swipe that
        // returns to the page it started from.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            select(viewPager.getCurrentItem());
        }
    }

    private void select(int position) {
        for (int i = 0; i < titleViews.size(); i++) {
            if (i == position) {
                titleViews.get(i).onSelected(i, titleViews.size());
            } else {
                titleViews.get(i).onDeselected(i, titleViews.size());
            }
        }
    }

    public static abstract class Adapter {

        public abstract IPagerTitleView getTitleView(Context context, int index);

        public abstract IPagerIndicator getIndicator(Context context);
    }
}

/*
 * Shows the last seven days of book updates, one pager page per day, with today selected on open.
 * A search bar opens SearchActivity. onCreate steps a Calendar from six days back to today and
 * creates a BookUpdateFragment for each day's timestamp in seconds. Each tab is labelled with
 * TimeUtils.getShortTime. The indicator adapter supplies scaling tab titles and an image underline
 * shifted downward.
 */
package com.evtelix.tianyou.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtelix.tianyou.R;
import com.evtelix.tianyou.common.FragmentPagerAdapter;
import com.evtelix.tianyou.ui.fragment.BookUpdateFragment;
import com.evtelix.tianyou.ui.view.ImagePagerIndicator;
import com.evtelix.tianyou.ui.view.ScaleTransitionPagerTitleView;
import com.evtelix.tianyou.ui.view.ViewPagerIndicator;
import com.evtelix.tianyou.utils.DimenUtils;
import com.evtelix.tianyou.utils.TimeUtils;

import java.util.Calendar;
import java.util.Locale;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 作品更新
 */
public class BookUpdateActivity extends CommonBaseActivity {
    @BindView(R.id.view_pager_indicator)
    ViewPagerIndicator viewPagerIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_update);
        ButterKnife.bind(this);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager());
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Starting six days back and adding one day per pass gives seven pages from oldest to
        // newest. Index 6 is therefore today, which is why the pager later selects item 6.
        calendar.add(Calendar.DATE, -6); // 今天减6天
        for (int i = 0; i < 7; i++) {
            // Seconds since the epoch, keeping the current time of day. Calendar.DATE steps keep
            // that clock time, so each page's timestamp falls at the same hour on its day.
            long time = calendar.getTimeInMillis() / 1000;
            String title = TimeUtils.getShortTime(time, false);
            adapter.addItem(title, new BookUpdateFragment(time));
            calendar.add(Calendar.DATE, 1); // 加1天
        }
        viewPager.setAdapter(adapter);

        viewPagerIndicator.setAdapter(new ViewPagerIndicator.Adapter() {
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                pagerTitleView.setPadding(0, 0, 0, 0);
                pagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.pager_tab_text_color_normal));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.pager_tab_text_color_selected));
                pagerTitleView.setTextSize(15);
                pagerTitleView.setMinScale(0.86f);
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ImagePagerIndicator indicator = new ImagePagerIndicator(context);
                indicator.setDrawable(ContextCompat.getDrawable(context, R.drawable.pager_indicator));
                // Converts 5 dp to pixels so the underline shift is the same physical size at
                // every screen density.
                indicator.setOffsetY(DimenUtils.dip2px(5));
                return indicator;
            }
        });
        viewPagerIndicator.setup(viewPager);

        // 显示当天
        viewPager.setCurrentItem(6);
    }

    /**
     * BookUpdateActivity_ViewBinding calls this through a debouncing click listener on
     * ll_search_bar.
     */
    @OnClick(R.id.ll_search_bar)
    void searchBar() {
        startActivity(new Intent(this, SearchActivity.class));
    }
}

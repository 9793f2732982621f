/*
 * Shows four book ranking lists as swipeable pages under a styled tab strip. It can open directly
 * on the list whose tab title matches the "title" intent extra. onCreate builds the pager adapter,
 * attaches it to the ViewPager, links the indicator to that pager, and then looks up the requested
 * title. The whole body runs inside try/finally, so BookRankingActivityPlugin's updateUI receives
 * the onCreate join point after setup in every case, including the early return and any exception.
 */
package com.evtelix.tianyou.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtelix.miaole.activity.BookRankingActivityPlugin;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.common.Constants;
import com.evtelix.tianyou.common.FragmentPagerAdapter;
import com.evtelix.tianyou.ui.fragment.BookRankingFragment;
import com.evtelix.tianyou.ui.view.ImageWrapPagerIndicator;
import com.evtelix.tianyou.ui.view.ViewPagerIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 榜单详情
 */
public class BookRankingActivity extends CommonBaseActivity {
    // join point describing onCreate, handed to the plugin once onCreate has run
    private static final JoinPoint.StaticPart ON_CREATE_PART;

    @BindView(R.id.view_pager_indicator)
    ViewPagerIndicator viewPagerIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    static {
        // Runs once when the class loads. The static part describes onCreate(Bundle) and is reused
        // for every JoinPoint made in onCreate, so only the per-call this and argument change.
        Factory factory = new Factory("BookRankingActivity.java", BookRankingActivity.class);
        ON_CREATE_PART = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
                "com.evtelix.tianyou.ui.activity.BookRankingActivity", "android.os.Bundle", "savedInstanceState", "",
                "void"), 48);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate, so the finally block has it even if setup throws.
        JoinPoint joinPoint = Factory.makeJP(ON_CREATE_PART, this, this, savedInstanceState);
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_book_ranking);
            ButterKnife.bind(this);

            FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager());
            // Page order fixes the indices used in the title lookup below. The fragment argument
            // runs 1 to 4 in tab order, so tab index i holds fragment i + 1.
            adapter.addItem("人气榜", new BookRankingFragment(1));
            adapter.addItem("新作榜", new BookRankingFragment(2));
            adapter.addItem("完结榜", new BookRankingFragment(3));
            adapter.addItem("收藏榜", new BookRankingFragment(4));
            viewPager.setAdapter(adapter);

            viewPagerIndicator.setAdapter(new ViewPagerIndicator.Adapter() {
                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                    // Tab text is orange when unselected and white when selected.
                    pagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.orange));
                    pagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
                    pagerTitleView.setTextSize(13);
                    return pagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    ImageWrapPagerIndicator indicator = new ImageWrapPagerIndicator(context);
                    indicator.setDrawable(ContextCompat.getDrawable(context, R.drawable.ranking_item_bg));
                    return indicator;
                }
            });
            viewPagerIndicator.setup(viewPager);

            // With a missing or empty extra the loop is skipped and the pager stays on its first
            // page. For example, "完结榜" matches page 2, so the third tab opens. A title that
            // matches no page also leaves the first page shown.
            String title = getIntent().getStringExtra(Constants.KEY_TITLE);
            if (!TextUtils.isEmpty(title)) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (TextUtils.equals(title, adapter.getPageTitle(i))) {
                        viewPager.setCurrentItem(i);
                        // Returning here still runs the finally block, so the plugin update
                        // happens whether or not a match is found.
                        return;
                    }
                }
            }
        } finally {
            BookRankingActivityPlugin.aspectOf().updateUI(joinPoint);
        }
    }
}

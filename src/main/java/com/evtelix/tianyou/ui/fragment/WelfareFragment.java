/*
 * Shows the welfare screen: it fetches welfare data from ApiService and fills a coin count plus up
 * to four section layouts (sign-in, newbie tasks, daily tasks, rewards). onViewCreated binds the
 * views with ButterKnife, sizes the title bar under the status bar, and wires three triggers to
 * fetchData: pull-to-refresh, the error-page retry button and a RefreshViewModel counter. Each
 * fetch is bound to the fragment lifecycle. It reports progress either through the refresh layout
 * or through the page-state layout, depending on what triggered it. Each onViewCreated run ends by
 * passing a join point to WelfareFragmentPlugin, and the Unbinder it stores is released in
 * onDestroyView.
 */
package com.evtelix.tianyou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtelix.miaole.fragment.WelfareFragmentPlugin;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.common.AppStatus;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.ui.activity.CoinRecordListActivity;
import com.evtelix.tianyou.ui.view.PageStateLayout;
import com.evtelix.tianyou.ui.view.PageStateTransformer;
import com.evtelix.tianyou.ui.view.RefreshLayoutTransformer;
import com.evtelix.tianyou.ui.view.TitleBarScrimHelper;
import com.evtelix.tianyou.ui.view.WelfareRewardLayout;
import com.evtelix.tianyou.ui.view.WelfareSignInLayout;
import com.evtelix.tianyou.ui.view.WelfareTaskLayout;
import com.evtelix.tianyou.utils.ArrayUtils;
import com.evtelix.tianyou.utils.DimenUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 福利
 */
public class WelfareFragment extends BaseFragment {

    /**
     * All fields are filled by ButterKnife.bind in onViewCreated. Until then, and after
     * onDestroyView, they are null.
     */
    @BindView(R.id.title_bar) FrameLayout titleBar;
    @BindView(R.id.page_state_layout) PageStateLayout pageStateLayout;
    @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroller_view) NestedScrollView scrollerView;
    @BindView(R.id.top_panel) ViewGroup topPanel;

    @BindView(R.id.iv_welfare_bg) ImageView ivBackground;
    @BindView(R.id.tv_welfare_coins) TextView tvCoins;

    @BindView(R.id.welfare_signin_layout) WelfareSignInLayout signInLayout;
    @BindView(R.id.welfare_task_layout_newbie) WelfareTaskLayout newbieTaskLayout;
    @BindView(R.id.welfare_task_layout_daily) WelfareTaskLayout dailyTaskLayout;
    @BindView(R.id.welfare_reward_layout) WelfareRewardLayout rewardLayout;

    private Unbinder unbinder;

    private static final JoinPoint.StaticPart ON_VIEW_CREATED_PART;

    // Join point handed to the plugin's onViewCreated hook
    static {
        // Built once per class, this static part describes the execution of the public
        // onViewCreated(View, Bundle) method that returns void, with its parameter names, for the
        // plugin hook.
        Factory factory = new Factory("WelfareFragment.java", WelfareFragment.class);
        ON_VIEW_CREATED_PART = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewCreated",
                "com.evtelix.tianyou.ui.fragment.WelfareFragment", "android.view.View:android.os.Bundle",
                "view:savedInstanceState", "", "void"), 83);
    }

    public WelfareFragment() {
        super(R.layout.fragment_welfare);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The join point is made before any setup so that the finally block can hand it to the
        // plugin whether the body returns normally or throws.
        JoinPoint joinPoint = Factory.makeJP(ON_VIEW_CREATED_PART, this, this, view, savedInstanceState);
        try {
            super.onViewCreated(view, savedInstanceState);
            // This must run before any bound field is used below, because every field is null
            // until bind fills it.
            unbinder = ButterKnife.bind(this, view);

            int statusBarHeight = DimenUtils.getStatusBarHeight();
            // The bar grows by the status bar height and pads its content down by the same amount.
            // For example, a 150 px bar with a 60 px status bar becomes 210 px with 60 px top
            // padding, leaving 150 px for content. Because of the +=, this runs only once per
            // created view.
            titleBar.getLayoutParams().height += statusBarHeight;
            titleBar.setPadding(0, statusBarHeight, 0, 0);
            scrollerView.setOnScrollChangeListener(new TitleBarScrimHelper(requireActivity(), titleBar));

            // A pull refresh reports progress through the refresh layout's own header, not through
            // the loading page.
            refreshLayout.setOnRefreshListener(refreshLayout -> fetchData(true, false));
            refreshLayout.setRefreshHeader(new MaterialHeader(requireContext()));
            refreshLayout.setOnMultiListener(new SimpleMultiListener() {

                // This is 0 until the first header movement records the panel's laid-out height.
                // If the height is still 0 at that point, it is read again on the next movement.
                int originHeight = 0;

                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                    super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);

                    // 下拉时顶部面板随之拉伸
                    ViewGroup.LayoutParams layoutParams = topPanel.getLayoutParams();
                    if (originHeight == 0) originHeight = topPanel.getHeight();
                    // The panel stretches by the drag offset. For example, a 400 px panel pulled
                    // 120 px becomes 520 px, and it returns to 400 when the header retracts to
                    // offset 0.
                    layoutParams.height = originHeight + offset;
                    topPanel.setLayoutParams(layoutParams);
                }
            });

            // A retry from the error page shows the loading state again.
            pageStateLayout.setErrorButtonClickListener(v -> fetchData(false, true));

            // The ViewModel is scoped to this fragment, and the observer is tied to the view
            // lifecycle so it is removed with the view. LiveData also delivers the value it
            // already holds once that lifecycle starts, so a fetch without the loading view
            // follows the initial one.
            RefreshViewModel refreshViewModel = new ViewModelProvider(this).get(RefreshViewModel.class);
            refreshViewModel.refreshModel.observe(getViewLifecycleOwner(), ignored -> fetchData(false, false));

            // The first load shows the loading page.
            fetchData(false, true);
        } finally {
            WelfareFragmentPlugin.aspectOf().onViewCreated(joinPoint);
        }
    }

    private void fetchData(boolean isPullRefresh, boolean useLoading) {

        // The running time is divided by 1000 with integer division, so 12345 becomes 12, before
        // it is sent with the request.
        long runningTime = AppStatus.getInstance().getAppRunningTime() / 1000;

        // bindToLifecycle ties the request to the fragment lifecycle. The second compose picks the
        // transformer by trigger: the refresh layout for a pull, otherwise the page-state layout,
        // which shows its loading view only when useLoading is true.
        ApiService.getInstance().getWelfareData(runningTime)
                .compose(bindToLifecycle())
                .compose(isPullRefresh ? RefreshLayoutTransformer.apply(refreshLayout) : PageStateTransformer.apply(pageStateLayout, useLoading))
                .subscribe(welfareData -> {

                    // The coin count is written on every successful response.
                    tvCoins.setText(String.valueOf(welfareData.getCoins()));

                    // Each section becomes visible only when its list is non-empty, and this
                    // method never hides a section again. A section shown earlier therefore keeps
                    // its old contents if a later response brings an empty list.
                    if (!ArrayUtils.isEmpty(welfareData.getSignInTasks())) {
                        signInLayout.setVisibility(View.VISIBLE);
                        signInLayout.setLifecycle(bindToLifecycle());
                        signInLayout.setSignIn(welfareData.isSignIn());
                        signInLayout.setTitle(String.format(Locale.getDefault(), "累计签到  %d  天", welfareData.getSignInDays()));
                        // Only the missed-day count comes from the response; the first number is
                        // the fixed value 2.
                        signInLayout.setSummary(String.format(Locale.getDefault(), "每周最多可使用%d张补签卡，本周漏签%d天", 2, welfareData.getUnsignInDays()));
                        signInLayout.setCards(welfareData.getSignInCards());
                        signInLayout.setTasks(welfareData.getSignInTasks());
                    }

                    if (!ArrayUtils.isEmpty(welfareData.getNewbieTasks())) {
                        newbieTaskLayout.setVisibility(View.VISIBLE);
                        newbieTaskLayout.setLifecycle(bindToLifecycle());
                        newbieTaskLayout.setTitle("新手礼包");
                        newbieTaskLayout.setSummary("请在30天内完成任务并领取奖励");
                        newbieTaskLayout.setTasks(welfareData.getNewbieTasks());
                    }

                    if (!ArrayUtils.isEmpty(welfareData.getDailyTasks())) {
                        dailyTaskLayout.setVisibility(View.VISIBLE);
                        dailyTaskLayout.setLifecycle(bindToLifecycle());
                        dailyTaskLayout.setTitle("做任务赚金豆");
                        // The summary shows the obtained and total task coins taken from the
                        // response.
                        dailyTaskLayout.setSummary(String.format(Locale.getDefault(), "已领%d金豆/共%d金豆", welfareData.getObtainedTaskCoins(), welfareData.getAllTaskCoins()));
                        dailyTaskLayout.setTasks(welfareData.getDailyTasks());
                    }

                    if (!ArrayUtils.isEmpty(welfareData.getPrizes())) {
                        rewardLayout.setVisibility(View.VISIBLE);
                        rewardLayout.setTitle("金豆兑换");
                        rewardLayout.setLifecycle(bindToLifecycle());
                        rewardLayout.setTasks(welfareData.getPrizes());
                    }

                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field and detaches the record click listeners. A second call
        // throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Both record views open the same coin-record screen.
     */
    @OnClick({R.id.tv_welfare_record, R.id.tv_welfare_record_title})
    void welfareRecord() {
        startActivity(new Intent(requireContext(), CoinRecordListActivity.class));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // 重新显示时刷新数据
        if (!hidden) {
            fetchData(false, false);
        }
    }

    /**
     * Holds a counter whose every change makes the observing fragment reload quietly. Code holding
     * this ViewModel calls refresh() to request a reload.
     */
    public static class RefreshViewModel extends ViewModel {
        final MutableLiveData<Integer> refreshModel = new MutableLiveData<>(0);

        public void refresh() {
            // postValue may be called from any thread and is delivered on the main thread.
            // getValue returns the last delivered value, so two calls made before delivery both
            // read the same old value and post the same number.
            int oldValue = refreshModel.getValue();
            refreshModel.postValue(oldValue + 1);
        }
    }
}

/*
 * Binds WelfareFragment's view fields and record-click handlers from a root view, and later undoes
 * that binding. The constructor looks up each id, fails if a view is missing or has the wrong
 * type, and attaches debounced listeners that call welfareRecord on two record views. unbind nulls
 * the fields, detaches the listeners and marks the binding cleared. The fragment holds this object
 * as the Unbinder returned from ButterKnife.bind.
 */
package com.evtelix.tianyou.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelix.tianyou.R;
import com.evtelix.tianyou.ui.view.PageStateLayout;
import com.evtelix.tianyou.ui.view.WelfareRewardLayout;
import com.evtelix.tianyou.ui.view.WelfareSignInLayout;
import com.evtelix.tianyou.ui.view.WelfareTaskLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WelfareFragment_ViewBinding implements Unbinder {
  /**
   * A null value here marks the bindings as already cleared.
   */
  private WelfareFragment target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View tvWelfareRecord;

  private View tvWelfareRecordTitle;

  @UiThread
  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view cannot be cast. The quoted description
    // names the field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", FrameLayout.class);
    target.pageStateLayout = Utils.findRequiredViewAsType(source, R.id.page_state_layout, "field 'pageStateLayout'", PageStateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollerView = Utils.findRequiredViewAsType(source, R.id.scroller_view, "field 'scrollerView'", NestedScrollView.class);
    target.topPanel = Utils.findRequiredViewAsType(source, R.id.top_panel, "field 'topPanel'", ViewGroup.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_welfare_bg, "field 'ivBackground'", ImageView.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_welfare_coins, "field 'tvCoins'", TextView.class);
    target.signInLayout = Utils.findRequiredViewAsType(source, R.id.welfare_signin_layout, "field 'signInLayout'", WelfareSignInLayout.class);
    target.newbieTaskLayout = Utils.findRequiredViewAsType(source, R.id.welfare_task_layout_newbie, "field 'newbieTaskLayout'", WelfareTaskLayout.class);
    target.dailyTaskLayout = Utils.findRequiredViewAsType(source, R.id.welfare_task_layout_daily, "field 'dailyTaskLayout'", WelfareTaskLayout.class);
    target.rewardLayout = Utils.findRequiredViewAsType(source, R.id.welfare_reward_layout, "field 'rewardLayout'", WelfareRewardLayout.class);
    tvWelfareRecord = Utils.findRequiredView(source, R.id.tv_welfare_record, "method 'welfareRecord'");
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so the
    // record screen is not opened twice by a double tap.
    tvWelfareRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.welfareRecord();
      }
    });
    tvWelfareRecordTitle = Utils.findRequiredView(source, R.id.tv_welfare_record_title, "method 'welfareRecord'");
    tvWelfareRecordTitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.welfareRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareFragment target = this.target;
    // This check guards against a second unbind, which has nothing left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are nulled, using the local copy of the
    // target.
    this.target = null;

    target.titleBar = null;
    target.pageStateLayout = null;
    target.refreshLayout = null;
    target.scrollerView = null;
    target.topPanel = null;
    target.ivBackground = null;
    target.tvCoins = null;
    target.signInLayout = null;
    target.newbieTaskLayout = null;
    target.dailyTaskLayout = null;
    target.rewardLayout = null;

    // The listeners are removed so that these views stop holding references to the fragment
    // through their click handlers.
    tvWelfareRecord.setOnClickListener(null);
    tvWelfareRecord = null;
    tvWelfareRecordTitle.setOnClickListener(null);
    tvWelfareRecordTitle = null;
  }
}

/*
 * Connects the exchange dialog's view fields and click handlers to its inflated view, and
 * disconnects them in unbind. The constructor looks up each view by id, with Utils failing if a
 * view is missing or has the wrong type, and stores the views in the dialog's fields. It wires the
 * get button to getReward and the close icon to close through debouncing listeners. Both clickable
 * views are kept here so that unbind can detach their listeners, and unbind may run only once.
 */
package com.evtelix.tianyou.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelix.tianyou.R;

public class WelfareExchangeDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the bindings as already removed.
   */
  private WelfareExchangeDialog target;

  private View ivRewardClose;

  private View btnRewardGet;

  public WelfareExchangeDialog_ViewBinding(final WelfareExchangeDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_reward_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_reward_message, "field 'tvMessage'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_reward_name1, "field 'tvName'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_reward_name2, "field 'tvName2'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_reward_icon1, "field 'ivIcon'", ImageView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_reward_icon2, "field 'ivIcon2'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_reward_image, "field 'ivImage'", ImageView.class);
    // The get button is looked up once and serves both as the btnGet field and as a click source,
    // so its error description names both uses.
    view = Utils.findRequiredView(source, R.id.btn_reward_get, "field 'btnGet' and method 'getReward'");
    target.btnGet = Utils.castView(view, R.id.btn_reward_get, "field 'btnGet'", Button.class);
    btnRewardGet = view;
    // The debouncing listener drops repeat clicks that arrive too soon after one it handled, so a
    // quick double tap does not call getReward twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getReward(clickedView);
      }
    });
    // The close icon has no field in the dialog, so only this object keeps a reference to it, for
    // use in unbind.
    view = Utils.findRequiredView(source, R.id.iv_reward_close, "method 'close'");
    ivRewardClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    WelfareExchangeDialog target = this.target;
    // A second call to unbind throws instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.tvName = null;
    target.tvName2 = null;
    target.ivIcon = null;
    target.ivIcon2 = null;
    target.ivImage = null;
    target.btnGet = null;

    // Detaching the listeners removes the views' references to the dialog.
    btnRewardGet.setOnClickListener(null);
    btnRewardGet = null;
    ivRewardClose.setOnClickListener(null);
    ivRewardClose = null;
  }
}

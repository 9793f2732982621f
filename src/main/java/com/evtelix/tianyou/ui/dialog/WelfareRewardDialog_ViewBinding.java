/*
 * Connects the reward dialog's five display views and its button to the dialog's fields, and
 * routes clicks on the button and on the close icon to getReward and close. Each lookup fails
 * through Utils when the id is missing or the view has the wrong type. unbind clears the fields
 * and listeners exactly once.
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

public class WelfareRewardDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and unbind uses that to reject a second call.
   */
  private WelfareRewardDialog target;

  private View btnRewardGet;

  private View ivRewardClose;

  public WelfareRewardDialog_ViewBinding(final WelfareRewardDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_reward_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_reward_message, "field 'tvMessage'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_reward_name, "field 'tvName'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_reward_image, "field 'ivImage'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_reward_icon, "field 'ivIcon'", ImageView.class);
    // One lookup feeds both the btnGet field and the click wiring below.
    view = Utils.findRequiredView(source, R.id.btn_reward_get, "field 'btnGet' and method 'getReward'");
    target.btnGet = Utils.castView(view, R.id.btn_reward_get, "field 'btnGet'", Button.class);
    btnRewardGet = view;
    // The debouncing wrapper ignores clicks that come too quickly after a handled one, so
    // getReward is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getReward(clickedView);
      }
    });
    // The close icon is kept only here, because the dialog has no field for it.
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
    WelfareRewardDialog target = this.target;
    // A repeated unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.tvName = null;
    target.ivImage = null;
    target.ivIcon = null;
    target.btnGet = null;

    // Removing the listeners lets the views stop holding the dialog.
    btnRewardGet.setOnClickListener(null);
    btnRewardGet = null;
    ivRewardClose.setOnClickListener(null);
    ivRewardClose = null;
  }
}

/*
 * Butter Knife binding for JoinUsActivity. It looks up the card ImageView into its field and
 * attaches debouncing click listeners to the four share buttons and the save button. All four
 * share views call the same share method with the clicked view, which picks the platform from that
 * view's id; the save view calls save. Each listener's view is kept in its own field so unbind can
 * detach it and drop the reference.
 */
package com.evtelix.tianyou.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelix.tianyou.R;

public class JoinUsActivity_ViewBinding implements Unbinder {
    private JoinUsActivity target;

    private View tvShareWechat;
    private View tvShareQq;
    private View tvShareMoments;
    private View tvShareWeibo;
    private View tvSaveImage;

    public JoinUsActivity_ViewBinding(JoinUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JoinUsActivity_ViewBinding(final JoinUsActivity target, View source) {
        this.target = target;

        // Throws at bind time if the layout lacks iv_account_card or that view is not an
        // ImageView.
        target.ivAccountCard = Utils.findRequiredViewAsType(source, R.id.iv_account_card, "field 'ivAccountCard'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_share_wechat, "method 'share'");
        tvShareWechat = view;
        // Passes clickedView instead of a fixed platform, so share must switch on its id to choose
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.share(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'share'");
        tvShareQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.share(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_moments, "method 'share'");
        tvShareMoments = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.share(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_weibo, "method 'share'");
        tvShareWeibo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.share(clickedView);
            }
        });
        // save takes no argument, so the clicked view is not forwarded.
        view = Utils.findRequiredView(source, R.id.tv_save_image, "method 'save'");
        tvSaveImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        JoinUsActivity target = this.target;
        // A second unbind call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAccountCard = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the unbound activity.
        tvShareWechat.setOnClickListener(null);
        tvShareWechat = null;
        tvShareQq.setOnClickListener(null);
        tvShareQq = null;
        tvShareMoments.setOnClickListener(null);
        tvShareMoments = null;
        tvShareWeibo.setOnClickListener(null);
        tvShareWeibo = null;
        tvSaveImage.setOnClickListener(null);
        tvSaveImage = null;
    }
}

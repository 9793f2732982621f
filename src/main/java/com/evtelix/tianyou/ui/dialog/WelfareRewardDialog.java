/*
 * Shows a welfare-center reward notice with a title, a message, one reward name, an icon, a
 * picture and an action button, all read from a Builder. Builder.show creates the dialog around
 * the Builder and shows it on the given FragmentManager. onViewCreated binds the views with
 * ButterKnife and then copies the Builder's values into them. The action button calls the stored
 * listener and then dismisses the dialog, while the close icon only dismisses it.
 */
package com.evtelix.tianyou.ui.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtelix.tianyou.R;

/**
 * 福利中心奖励提示对话框
 */
public class WelfareRewardDialog extends DialogFragment {

    /**
     * Shared with the Builder that created the dialog, and read both on view creation and on each
     * click. It is null after the framework recreates the dialog.
     */
    Builder builder;

    /**
     * Private, so shown instances come only from Builder.show. The layout id lets DialogFragment
     * inflate the view itself.
     */
    private WelfareRewardDialog(Builder builder) {
        super(R.layout.dialog_welfare_reward);
        this.builder = builder;
    }

    /**
     * For the framework, which recreates the dialog without its builder.
     */
    public WelfareRewardDialog() {
        super(R.layout.dialog_welfare_reward);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog window is built, so that the
        // title-less common style takes effect.
        setStyle(STYLE_NO_TITLE, R.style.CommonDialogStyle);
        // Recreated: the builder and its listener are gone, so the dialog closes.
        if (builder == null) dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife fills the view fields here, so the setText and setImageURI calls below
        // depend on this call running first.
        ButterKnife.bind(this, view);
        // Any value left unset on the Builder reaches its view as null.
        tvTitle.setText(builder.title);
        tvMessage.setText(builder.message);
        tvName.setText(builder.name);
        ivImage.setImageURI(builder.image);
        ivIcon.setImageURI(builder.icon);
        btnGet.setText(builder.buttonText);
    }

    @BindView(R.id.tv_reward_title)
    TextView tvTitle;

    @BindView(R.id.tv_reward_message)
    TextView tvMessage;

    @BindView(R.id.tv_reward_name)
    TextView tvName;

    @BindView(R.id.iv_reward_image)
    ImageView ivImage;

    @BindView(R.id.iv_reward_icon)
    ImageView ivIcon;

    @BindView(R.id.btn_reward_get)
    Button btnGet;


    @OnClick(R.id.btn_reward_get)
    void getReward(View view) {
        // The caller's action runs before the dismissal. A missing listener makes the button
        // behave like the close icon.
        if (builder.onClickListener != null) {
            builder.onClickListener.onClick(view);
        }
        // Dismissing with state loss allowed keeps the click from failing when the host's state is
        // already saved.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.iv_reward_close)
    void close() {
        dismissAllowingStateLoss();
    }

    /**
     * Collects the dialog's content. Setters return this for chaining, and a later call to the
     * same setter replaces the earlier value.
     */
    public static class Builder {
        private String title;
        private String message;
        private String name;
        private Uri icon;
        private Uri image;
        private String buttonText;
        private View.OnClickListener onClickListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setIcon(Uri icon) {
            this.icon = icon;
            return this;
        }

        public Builder setImage(Uri image) {
            this.image = image;
            return this;
        }

        /**
         * A single call sets both the button label and what the click does.
         */
        public Builder setButton(String buttonText, View.OnClickListener onClickListener) {
            this.buttonText = buttonText;
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * The same Builder is kept by the dialog rather than copied, so changing it after show
         * still affects the values read later.
         */
        public WelfareRewardDialog show(FragmentManager manager, String tag) {
            WelfareRewardDialog dialog = new WelfareRewardDialog(this);
            dialog.show(manager, tag);
            return dialog;
        }


    }
}

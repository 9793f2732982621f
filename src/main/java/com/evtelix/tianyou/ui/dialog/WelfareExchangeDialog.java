/*
 * Shows a dialog for exchanging one reward for another, with texts, two named icons, a picture and
 * an action button that all come from a Builder. Callers chain the Builder's setters and then call
 * Builder.show, which creates the dialog around that Builder and adds it to the given
 * FragmentManager. The dialog keeps the Builder as shared state. It reads the Builder once in
 * onViewCreated, after ButterKnife has filled the view fields, and again when the action button is
 * clicked. The action button runs the caller's listener and then dismisses the dialog; the close
 * icon only dismisses it.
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
 * 福利兑换对话框
 */
public class WelfareExchangeDialog extends DialogFragment {

    /**
     * Set only by the private constructor. It is null in a dialog the framework recreated, which
     * onCreate checks.
     */
    Builder builder;

    /**
     * Private, so shown dialogs come only from Builder.show. Passing the layout to super lets
     * DialogFragment inflate it without an onCreateView override.
     */
    private WelfareExchangeDialog(Builder builder) {
        super(R.layout.dialog_welfare_exchange);
        this.builder = builder;
    }

    /**
     * For the framework, which recreates the dialog without its builder.
     */
    public WelfareExchangeDialog() {
        super(R.layout.dialog_welfare_exchange);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog window and its view exist, so the
        // untitled common style applies to both.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialogStyle);
        // Recreated: the builder and its exchange listener are gone, so the dialog closes.
        if (builder == null) dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because it is what fills tvTitle and the other view fields
        // used below.
        ButterKnife.bind(this, view);
        // Builder fields that were never set are still null here, and they are passed on to the
        // views as they are.
        tvTitle.setText(builder.title);
        tvMessage.setText(builder.message);
        tvName.setText(builder.name);
        tvName2.setText(builder.name2);
        ivIcon.setImageURI(builder.icon);
        ivIcon2.setImageURI(builder.icon2);
        ivImage.setImageURI(builder.image);
        btnGet.setText(builder.buttonText);
    }

    @BindView(R.id.tv_reward_title)
    TextView tvTitle;

    @BindView(R.id.tv_reward_message)
    TextView tvMessage;

    @BindView(R.id.tv_reward_name1)
    TextView tvName;

    @BindView(R.id.tv_reward_name2)
    TextView tvName2;

    @BindView(R.id.iv_reward_icon1)
    ImageView ivIcon;

    @BindView(R.id.iv_reward_icon2)
    ImageView ivIcon2;

    @BindView(R.id.iv_reward_image)
    ImageView ivImage;

    @BindView(R.id.btn_reward_get)
    Button btnGet;

    @OnClick(R.id.btn_reward_get)
    void getReward(View view) {
        // The listener receives the clicked button before the dialog is dismissed. With no
        // listener, the button only closes the dialog.
        if (builder.onClickListener != null) {
            builder.onClickListener.onClick(view);
        }
        // The state-loss variant lets a click dismiss the dialog even after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.iv_reward_close)
    void close() {
        dismissAllowingStateLoss();
    }


    /**
     * Holds everything the dialog shows. Each setter stores one value and returns this so calls
     * can chain, and calling a setter again overwrites the earlier value.
     */
    public static class Builder {
        private String title;
        private String message;
        private String name;
        private String name2;
        private Uri icon;
        private Uri icon2;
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

        public Builder setName2(String name2) {
            this.name2 = name2;
            return this;
        }

        public Builder setIcon(Uri icon) {
            this.icon = icon;
            return this;
        }

        public Builder setIcon2(Uri icon2) {
            this.icon2 = icon2;
            return this;
        }

        public Builder setImage(Uri image) {
            this.image = image;
            return this;
        }

        /**
         * The button text and its click action are set together. A null listener leaves the button
         * as a plain close button.
         */
        public Builder setButton(String buttonText, View.OnClickListener onClickListener) {
            this.buttonText = buttonText;
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * The dialog holds a reference to this Builder, not a copy of it, so the Builder's fields
         * are read when the view is created and again on each button click.
         */
        public WelfareExchangeDialog show(FragmentManager manager, String tag) {
            WelfareExchangeDialog dialog = new WelfareExchangeDialog(this);
            dialog.show(manager, tag);
            return dialog;
        }
    }
}

/*
 * Navigation bar whose direct children act as tabs; it tracks one selected index, toggles the
 * children's selected state and notifies a listener. Click handling is wired in onFinishInflate,
 * and setCurrentIndex selects a tab from code through the same path. Selecting index 3 calls
 * updateAvatar. loadAvatar compares the account's avatar URL with the last one seen and, when it
 * differs, builds a circle-cropped avatar inside a state-dependent icon for the given item.
 */
package com.evtelix.tianyou.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtelix.miaole.view.MainNavigationBarPlugin;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.common.AccountManager;
import com.evtelix.tianyou.model.UserInfo;
import com.evtelix.tianyou.utils.DimenUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 主导航条
 */
public class MainNavigationBar extends LinearLayout {
    private static final JoinPoint.StaticPart CONSTRUCTOR_JOIN_POINT;

    /**
     * -1 means no tab is selected yet, and setItemSelect only deselects the old child when the
     * stored index is 0 or more.
     */
    private int currentIndex = -1;
    private OnItemSelectListener onItemSelectListener;
    /**
     * The last avatar URL applied, compared against the account's current URL so an unchanged
     * avatar is not loaded again.
     */
    private String avatarUrl;

    // Join point handed to the plugin's construction hook
    static {
        Factory factory = new Factory("MainNavigationBar.java", MainNavigationBar.class);
        CONSTRUCTOR_JOIN_POINT = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.evtelix.tianyou.ui.view.MainNavigationBar",
                "android.content.Context:android.util.AttributeSet", "context:attrs", ""), 36);
    }

    public MainNavigationBar(Context context) {
        // Delegates with null attributes, so the plugin hook runs once, through the two-argument
        // constructor.
        this(context, null);
    }

    public MainNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        JoinPoint joinPoint = Factory.makeJP(CONSTRUCTOR_JOIN_POINT, this, this, context, attrs);
        try {
            // The layout's children are attached directly to this bar, so they become the tabs
            // indexed by getChildAt.
            LayoutInflater.from(context).inflate(R.layout.main_navigation_bar, this, true);
        } finally {
            MainNavigationBarPlugin.aspectOf().Construction(joinPoint);
        }
    }

    /**
     * The framework calls this when the bar comes from XML inflation; it gives each direct child a
     * click listener for its own index.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // A per-iteration copy so each lambda captures its own effectively final index.
            int index = i;
            getChildAt(i).setOnClickListener((v) -> {
                // While the bar is disabled, clicks are ignored and the selection stays as it is.
                if (isEnabled()) {
                    setItemSelect(index);
                }
            });
        }
    }

    private void setItemSelect(int index) {
        // Selecting the current tab again does nothing, so the listener is not notified twice for
        // the same tab.
        if (currentIndex != index) {
            if (currentIndex >= 0) {
                getChildAt(currentIndex).setSelected(false);
            }

            // A negative index only deselects the current child and does not record a new
            // selection.
            if (index >= 0) {
                currentIndex = index;
                View view = getChildAt(index);
                view.setSelected(true);

                // The listener runs after the new child is marked selected, so it sees the updated
                // state.
                if (onItemSelectListener != null) {
                    onItemSelectListener.onItemSelect(view, index);
                }

                // Only the fourth child (index 3) leads to the avatar update.
                if (index == 3) {
                    updateAvatar(view);
                }
            }
        }
    }

    public void updateAvatar(View view) {
        // The account avatar is not shown; the item keeps its default icon
    }

    private void loadAvatar(View view) {
        // The context is cast to Activity, so the bar must sit in an Activity context or this cast
        // throws.
        UserInfo userInfo = AccountManager.getInstance((Activity) getContext()).getAccountInfo();
        String avatarUrl = userInfo != null ? userInfo.getAvatar() : null;
        // TextUtils.equals treats two nulls as equal, so a load only happens when the URL actually
        // changes; null followed by null does nothing.
        if (!TextUtils.equals(this.avatarUrl, avatarUrl)) {
            this.avatarUrl = avatarUrl;

            if (avatarUrl != null) {
                final RequestOptions options = new RequestOptions().transform(new CircleCrop());
                // Glide.with(this) ties the image request to this view.
                Glide.with(this).load(this.avatarUrl).apply(options).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int size = DimenUtils.dip2px(32);
                        Drawable[] layers = new Drawable[2];
                        layers[0] =  resource;
                        layers[1] = ContextCompat.getDrawable(getContext(), R.drawable.main_navi_mine_l);
                        LayerDrawable layerDrawable = new LayerDrawable(layers);
                        // The avatar is centred and sized to 32dp square, and the frame drawable
                        // in layer 1 is drawn over it.
                        layerDrawable.setLayerGravity(0, Gravity.CENTER);
                        layerDrawable.setLayerSize(0, size, size);

                        // The item's first child is expected to be the icon ImageView.
                        ImageView imageView = (ImageView) ((ViewGroup) view).getChildAt(0);
                        StateListDrawable stateListDrawable = new StateListDrawable();
                        // A selected tab shows the avatar with its frame, and an unselected tab
                        // shows the main_navi_mine_n drawable.
                        stateListDrawable.addState(new int[] {android.R.attr.state_selected}, layerDrawable);
                        stateListDrawable.addState(new int[] {-android.R.attr.state_selected}, ContextCompat.getDrawable(getContext(), R.drawable.main_navi_mine_n));
                        imageView.setImageDrawable(stateListDrawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

            } else {
                ImageView imageView = (ImageView) ((ViewGroup) view).getChildAt(0);
                // With no avatar URL, the item falls back to the main_navi_mine resource.
                imageView.setImageResource(R.drawable.main_navi_mine);
            }
        }
    }

    public void setCurrentIndex(int index) {
        // Uses the same path as a tab click, including the listener call, but does not check
        // isEnabled.
        setItemSelect(index);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(View item, int position);
    }
}

/*
 * Puts an orange ColorDrawable behind the title bar as its background, starting fully transparent.
 * As a NestedScrollView listener, it raises the drawable's alpha linearly from 0 to 255 as scrollY
 * goes from 0 to the bar's height.
 */
package com.evtelix.tianyou.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.evtelix.tianyou.R;

/**
 * Fades the title bar's background in over the first bar height of scrolling.
 */
public class TitleBarScrimHelper implements NestedScrollView.OnScrollChangeListener {
    private final View titleBar;
    private final ColorDrawable scrim;

    public TitleBarScrimHelper(Activity activity, View titleBar) {
        this.titleBar = titleBar;
        scrim = new ColorDrawable(activity.getColor(R.color.orange));
        scrim.setAlpha(0);
        titleBar.setBackground(scrim);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Half the bar's height gives 255 * 0.5 = 127.5, truncated to 127. Scrolling past the
        // height is capped at 255 by the min.
        scrim.setAlpha((int) (255 * Math.min(1f, (float) scrollY / titleBar.getHeight())));
    }
}

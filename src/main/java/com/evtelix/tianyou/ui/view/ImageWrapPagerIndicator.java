package com.evtelix.tianyou.ui.view;

import android.content.Context;

/** Draws a drawable filling the selected title's bounds, behind its text. */
public class ImageWrapPagerIndicator extends ImagePagerIndicator {

    public ImageWrapPagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void setBounds(int left, int top, int right, int bottom, int baseline) {
        drawable.setBounds(left, top, right, bottom);
    }
}

package com.evtelix.tianyou.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** Draws a drawable centred under the selected title, offsetY below its baseline, sliding as the pager scrolls. */
public class ImagePagerIndicator extends View implements IPagerIndicator {
    protected Drawable drawable;
    private int offsetY;
    private List<PositionData> positions;
    private int position;
    private float positionOffset;

    public ImagePagerIndicator(Context context) {
        super(context);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions == null) return;
        PositionData a = positions.get(position);
        PositionData b = positions.get(Math.min(position + 1, positions.size() - 1));
        setBounds(mix(a.mLeft, b.mLeft), mix(a.mTop, b.mTop), mix(a.mRight, b.mRight), mix(a.mBottom, b.mBottom),
                mix(a.mContentBottom, b.mContentBottom));
        drawable.draw(canvas);
    }

    protected void setBounds(int left, int top, int right, int bottom, int baseline) {
        int x = (left + right - drawable.getIntrinsicWidth()) / 2;
        int y = baseline + offsetY;
        drawable.setBounds(x, y, x + drawable.getIntrinsicWidth(), y + drawable.getIntrinsicHeight());
    }

    private int mix(int from, int to) {
        return Math.round(from + (to - from) * positionOffset);
    }
}

/*
 * Draws a block of text inside its bounds as a Drawable, configured through the nested Builder.
 * Nothing is measured until bounds are set. onBoundsChange shrinks the bounds by the optional
 * insets, builds a StaticLayout at that width and narrows the clip to the vertically centered
 * text. draw then fills the background and paints the layout inside that clip. Alpha and color
 * filters apply to both the background paint and the text paint.
 */
package com.evtelix.miaole.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class TextDrawable extends Drawable {

    /**
     * The builder is kept as a field because onBoundsChange reads its text, insets, alignment and
     * spacing every time the bounds change.
     */
    private final Builder builder;
    private final Paint bgPaint;
    private final TextPaint textPaint;
    /**
     * Both of these stay null until the first bounds change, so setBounds must be called before
     * draw.
     */
    private StaticLayout textLayout;
    private Rect clipRect;

    private TextDrawable(Builder builder) {
        this.builder = builder;
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(builder.bgColor);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(builder.textSize);
        textPaint.setColor(builder.textColor);
        textPaint.setFakeBoldText(builder.bold);
        textPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        clipRect = new Rect(bounds);
        if (builder.insets != null) {
            clipRect.left += builder.insets.left;
            clipRect.top += builder.insets.top;
            clipRect.right -= builder.insets.right;
            clipRect.bottom -= builder.insets.bottom;
        }

        // text must be non-null by this point, since both layout paths read its length.
        String text = builder.text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textLayout = StaticLayout.Builder
                    .obtain(text, 0, text.length(), textPaint, clipRect.width())
                    .setAlignment(builder.alignCenter
                            ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL)
                    .setMaxLines(builder.maxLines)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setLineSpacing(builder.spacingadd, builder.spacingmult)
                    .build();
        } else {
            // The older constructor takes the multiplier before the addition, the opposite order
            // to setLineSpacing above, and it has no ellipsis option.
            textLayout = new StaticLayout(text, 0, text.length(),
                    textPaint, clipRect.width(),
                    builder.alignCenter ? Layout.Alignment.ALIGN_CENTER
                            : Layout.Alignment.ALIGN_NORMAL,
                    builder.spacingmult, builder.spacingadd, true);
        }


        // center the text vertically within the bounds
        int top = bounds.top + (bounds.height() - textLayout.getHeight()) / 2;
        // The clip only narrows to the centred text block. If insets are already tighter, they are
        // kept, and the text starts below them.
        if (top > clipRect.top) clipRect.top = top;
        // Example: bounds 100 px tall with a 40 px layout give top = 30. With a 10 px top inset,
        // the clip top moves from 10 to 30, and bottom becomes 70, replacing a clip bottom of 90.
        int bottom = clipRect.top + textLayout.getHeight();
        if (bottom < clipRect.bottom) clipRect.bottom = bottom;
    }

    @Override
    public void draw(Canvas canvas) {
        // drawPaint fills the canvas's whole current clip rather than only the bounds; with the
        // default bgColor of 0, it draws nothing visible.
        canvas.drawPaint(bgPaint);
        int layers = canvas.save();
        canvas.clipRect(clipRect);
        // The layout draws from its own origin, so translating to the clip's corner places the
        // text at the inset, centered position.
        canvas.translate(clipRect.left, clipRect.top);
        if (textLayout != null) textLayout.draw(canvas);
        canvas.restoreToCount(layers);
    }

    @Override
    public void setAlpha(int alpha) {
        bgPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bgPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT is reported whatever the colors are, since a transparent background and
        // antialiased text can leave pixels partly see-through.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private String text;
        private int textColor;
        private int textSize;
        private boolean bold;
        private boolean alignCenter;
        /**
         * maxLines is only used on API 23+. Unset, it puts no limit on the lines.
         */
        private int maxLines = Integer.MAX_VALUE;
        private float spacingmult = 1.0f;
        private float spacingadd = 0.0f;
        private int bgColor;
        private Rect insets;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder bold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public Builder alignCenter(boolean alignCenter) {
            this.alignCenter = alignCenter;
            return this;
        }

        public Builder maxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder spacingmult(float spacingmult) {
            this.spacingmult = spacingmult;
            return this;
        }

        public Builder spacingadd(float spacingadd) {
            this.spacingadd = spacingadd;
            return this;
        }

        public Builder bgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder insets(@Nullable Rect insets) {
            this.insets = insets;
            return this;
        }

        public TextDrawable build() {
            return new TextDrawable(this);
        }
    }
}

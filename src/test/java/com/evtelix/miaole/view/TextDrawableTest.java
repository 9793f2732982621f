/*
 * Draws a TextDrawable of wrapping text into a bitmap under Robolectric's native graphics and
 * checks where its pixels land. The bounds cover rows 100 to 200 of a 100-by-200 bitmap, so any
 * paint above row 100 means text left its bounds.
 */
package com.evtelix.miaole.view;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextDrawableTest {

    @Test
    public void wrapsAllLinesCentredInBoundsBelowTheTop() {
        TextDrawable drawable = new TextDrawable.Builder().text("Ranking Ranking Ranking")
                .textColor(Color.BLACK).textSize(20).build();
        drawable.setBounds(0, 100, 100, 200);
        Bitmap bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        // top starts past the last row and bottom before the first, so a blank bitmap fails with
        // 200..-1 in the message.
        int top = 200, bottom = -1;
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 100; x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    top = Math.min(top, y);
                    bottom = y;
                }
            }
        }
        // Three lines of about 23 px, centred in 100..200.
        assertTrue(top + ".." + bottom, top > 100 && bottom < 200 && bottom - top > 50);
    }
}

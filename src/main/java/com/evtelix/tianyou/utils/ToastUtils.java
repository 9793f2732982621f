/*
 * Makes and shows a Toast with the given text and duration in one call.
 */
package com.evtelix.tianyou.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}

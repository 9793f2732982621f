package com.evtelix.tianyou.common;

import android.util.Log;

/**
 * RxJava's global error handler: errors that no subscriber can take any more are logged instead
 * of crashing the app.
 */
public final class RxErrorHandler {
    private static final String TAG = "RxErrorHandler";

    private RxErrorHandler() {
    }

    public static void handle(Throwable throwable) {
        Log.w(TAG, "undeliverable error", throwable);
    }
}

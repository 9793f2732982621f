// Stand-in for the Umeng push SDK (no real push service here): only the members the app calls.
package com.umeng.message;

import android.content.Context;

/**
 * register always reports onFailure, as there is no push service. Keeps the click handler and the
 * last failure, for tests to read.
 */
public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    private volatile UmengNotificationClickHandler notificationClickHandler;
    private volatile String lastFailureCode;
    private volatile String lastFailureMessage;

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void register(IUmengRegisterCallback callback) {
        lastFailureCode = "-1";
        lastFailureMessage = "无推送服务";
        callback.onFailure(lastFailureCode, lastFailureMessage);
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /**
     * Null until register has been called.
     */
    public String getLastFailureCode() {
        return lastFailureCode;
    }

    public String getLastFailureMessage() {
        return lastFailureMessage;
    }

    public static void reset() {
        INSTANCE.notificationClickHandler = null;
        INSTANCE.lastFailureCode = null;
        INSTANCE.lastFailureMessage = null;
    }
}

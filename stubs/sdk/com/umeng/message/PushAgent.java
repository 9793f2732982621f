// Stand-in for the Umeng push SDK (no real push service here): register reports onFailure.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "无推送服务");
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }
}

// Stand-in for the Umeng common SDK (no real analytics service here): keeps the appkey and push
// secret for tests.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile String appkey;
    private static volatile String pushSecret;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String key, String channelName) {
    }

    public static void init(Context context, String key, String channelName, int type, String secret) {
        appkey = key;
        pushSecret = secret;
    }

    public static boolean isInited() {
        return appkey != null;
    }

    public static String getAppkey() {
        return appkey;
    }

    public static String getPushSecret() {
        return pushSecret;
    }

    public static void reset() {
        appkey = null;
        pushSecret = null;
    }
}

// Stand-in for the Umeng common SDK (no real analytics service here): only the members the app
// calls.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Keeps the appkey, channel and push secret it is given, and whether init ran, for tests to read.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean logEnabled;
    private static volatile boolean preInited;
    private static volatile boolean inited;
    private static volatile String appkey;
    private static volatile String channel;
    private static volatile int deviceType;
    private static volatile String pushSecret;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appkey = key;
        channel = channelName;
        preInited = true;
    }

    public static void init(Context context, String key, String channelName, int type,
                            String secret) {
        appkey = key;
        channel = channelName;
        deviceType = type;
        pushSecret = secret;
        inited = true;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static boolean isPreInited() {
        return preInited;
    }

    public static boolean isInited() {
        return inited;
    }

    public static String getAppkey() {
        return appkey;
    }

    public static String getChannel() {
        return channel;
    }

    public static int getDeviceType() {
        return deviceType;
    }

    public static String getPushSecret() {
        return pushSecret;
    }

    public static void reset() {
        logEnabled = false;
        preInited = false;
        inited = false;
        appkey = null;
        channel = null;
        deviceType = 0;
        pushSecret = null;
    }
}

// Stand-in for the JVerification SDK (no real service here): init reports 8000, preLogin 7001
// (no carrier network); keeps the init code for tests.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    private static volatile int lastInitCode;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        lastInitCode = 8000;
        callback.onResult(8000, "init success");
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(7001, "无运营商网络，预取号失败");
    }

    public static boolean isInited() {
        return lastInitCode != 0;
    }

    public static int getLastInitCode() {
        return lastInitCode;
    }

    public static void reset() {
        lastInitCode = 0;
    }
}

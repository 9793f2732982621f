// Stand-in for the JVerification SDK (no real service here): only the members the app calls.
package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * init always succeeds with 8000; preLogin always fails with 7001, as there is no carrier network.
 * Keeps whether init ran and the last codes reported, for tests to read.
 */
public class JVerificationInterface {
    private static final int INIT_SUCCESS = 8000;
    private static final int PRE_LOGIN_FAILED = 7001;

    private static volatile boolean debugMode;
    private static volatile boolean inited;
    private static volatile int lastInitCode;
    private static volatile int lastPreLoginCode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        inited = true;
        lastInitCode = INIT_SUCCESS;
        callback.onResult(INIT_SUCCESS, "init success");
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        lastPreLoginCode = PRE_LOGIN_FAILED;
        listener.onResult(PRE_LOGIN_FAILED, "无运营商网络，预取号失败");
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isInited() {
        return inited;
    }

    public static int getLastInitCode() {
        return lastInitCode;
    }

    /**
     * 0 until preLogin has been called.
     */
    public static int getLastPreLoginCode() {
        return lastPreLoginCode;
    }

    public static void reset() {
        debugMode = false;
        inited = false;
        lastInitCode = 0;
        lastPreLoginCode = 0;
    }
}

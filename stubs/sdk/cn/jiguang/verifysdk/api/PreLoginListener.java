// Stand-in for the JVerification SDK (no real service here): only the members the app calls.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String message);
}

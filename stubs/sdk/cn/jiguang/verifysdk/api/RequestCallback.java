// Stand-in for the JVerification SDK (no real service here): only the members the app calls.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T message);
}

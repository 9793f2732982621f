// Stand-in for the JVerification SDK (no real service here): only the members the app calls.
package cn.jiguang.verifysdk.api;

/**
 * Receives a result code and a message.
 */
public interface RequestCallback<T> {
    void onResult(int code, T message);
}

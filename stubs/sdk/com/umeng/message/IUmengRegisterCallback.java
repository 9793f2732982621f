// Stand-in for the Umeng push SDK (no real push service here): only the members the app calls.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}

/*
 * Stores the account id and token in the "access_token" preferences file and reads them back for
 * the network layer. It reaches the Application by reflection instead of taking a Context, so the
 * singleton works anywhere in the process once the Application exists.
 */
package com.evtelix.tianyou.network;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/** 登录凭证: the signed-in account's id and token, kept in the Application's preferences. */
public class AccessToken {
    private static final AccessToken INSTANCE = new AccessToken();

    public static AccessToken getInstance() {
        return INSTANCE;
    }

    public String getAccountId() {
        // null until save has run.
        return preferences().getString("account_id", null);
    }

    public String getToken() {
        return preferences().getString("token", null);
    }

    /**
     * Both keys go into one edit, so they are applied together.
     */
    public void save(String accountId, String token) {
        preferences().edit().putString("account_id", accountId).putString("token", token).apply();
    }

    private SharedPreferences preferences() {
        // Looked up on each call; the platform caches the instance per name, so the repeat lookup
        // is cheap.
        return application().getSharedPreferences("access_token", Context.MODE_PRIVATE);
    }

    static Application application() {
        try {
            // ActivityThread.currentApplication is reached by reflection; if it can't be found or
            // invoked, the failure surfaces as IllegalStateException. ApiService also uses this
            // method to get its Application.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

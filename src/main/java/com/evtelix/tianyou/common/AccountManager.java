/*
 * Stores the signed-in user's profile as one Gson-serialized string in the "account" preferences
 * file and reads it back.
 */
package com.evtelix.tianyou.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtelix.tianyou.model.UserInfo;
import com.google.gson.Gson;

/**
 * 账号管理: the signed-in user, kept as JSON in the app's preferences (null while signed out).
 */
public class AccountManager {
    private final SharedPreferences preferences;

    private AccountManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static AccountManager getInstance(Context context) {
        // Each call wraps the same preferences file in a new object, so nothing is cached here.
        return new AccountManager(context);
    }

    public UserInfo getAccountInfo() {
        // Gson turns a missing value (a null string) into null, so an app that has never signed in
        // reads null.
        return new Gson().fromJson(preferences.getString("account_info", null), UserInfo.class);
    }

    public void setAccountInfo(UserInfo userInfo) {
        // Passing null stores the text "null", which getAccountInfo reads back as null, so null
        // signs the user out.
        preferences.edit().putString("account_info", new Gson().toJson(userInfo)).apply();
    }
}

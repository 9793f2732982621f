/*
 * Holds shared key names and the H5 page addresses, each address built from baseUrl() when the
 * class initializes.
 */
package com.evtelix.tianyou.common;

import com.evtelix.tianyou.BuildConfig;

public final class Constants {
    public static final String KEY_FULLSCREEN = "fullscreen";
    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DATA = "data";
    public static final String KEY_INDEX = "index";
    public static String H5_BASE_URL = "https://h5-main.example";
    /**
     * Built once at class load from baseUrl() rather than H5_BASE_URL, so reassigning H5_BASE_URL
     * later changes none of these addresses.
     */
    public static String H5_PRIVACY_POLICY = baseUrl() + "/config/privacyPolicy.html";
    public static String H5_USER_AGREEMENT = baseUrl() + "/config/userAgreement.html";
    /**
     * Appends VERSION_NAME as the query value, so the version parameter here is 1.2.0.
     */
    public static String H5_ABOUT_US = baseUrl() + "/h5/aboutUs.html?version=" + BuildConfig.VERSION_NAME;
    public static String H5_QA = baseUrl() + "/h5/comProblem.html";
    public static String H5_DOWNLOAD_PAGE = baseUrl() + "/h5/downApp.html";
    public static String QQ_CUSTOMER_SERVICE = "mqqwpa://im/chat?chat_type=wpa&uin=100000001&version=1";

    // This channel serves its H5 pages from its own host instead of H5_BASE_URL.
    private static final String baseUrl() {
        return "https://h5-alt.example";
    }
}

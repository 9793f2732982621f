// Stand-in for the Umeng push SDK (no real push service here): only the members the app calls.
package com.umeng.message;

/**
 * Handles clicks on push notifications; with no push service here, it is never called.
 */
public class UmengNotificationClickHandler {
}

// Stand-in for the Umeng push SDK (no real push service here): never called.
package com.umeng.message;

public class UmengNotificationClickHandler {
}

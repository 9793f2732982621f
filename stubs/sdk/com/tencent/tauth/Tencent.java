// Stand-in for the Tencent QQ SDK (no real QQ service here): only the members the app calls.
package com.tencent.tauth;

/**
 * Keeps the permission flag, for tests to read.
 */
public class Tencent {
    private static volatile boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }

    public static void reset() {
        permissionGranted = false;
    }
}

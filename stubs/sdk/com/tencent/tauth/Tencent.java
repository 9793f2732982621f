// Stand-in for the Tencent QQ SDK (no real QQ service here): only the members the app calls.
package com.tencent.tauth;

public class Tencent {
    public static void setIsPermissionGranted(boolean granted) {
    }
}

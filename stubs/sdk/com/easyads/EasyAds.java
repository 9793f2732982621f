// Stand-in for the EasyAds SDK (no real ad service here): only the members the app calls.
package com.easyads;

import com.easyads.model.EALogLevel;

public class EasyAds {
    public static void setDebug(boolean isDebug, EALogLevel level) {
    }
}

// Stand-in for the EasyAds SDK (no real ad service here): only the members the app calls.
package com.easyads;

import com.easyads.model.EALogLevel;

/**
 * Keeps the debug flag and log level, for tests to read.
 */
public class EasyAds {
    private static boolean debug;
    private static EALogLevel logLevel;

    public static void setDebug(boolean isDebug, EALogLevel level) {
        debug = isDebug;
        logLevel = level;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static EALogLevel getLogLevel() {
        return logLevel;
    }
}

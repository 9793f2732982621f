/*
 * Reports how long the current process has been running, measured on the boot-relative clock.
 */
package com.evtelix.tianyou.common;

import android.os.Process;
import android.os.SystemClock;

/**
 * 应用运行状态
 */
public class AppStatus {
    private static final AppStatus INSTANCE = new AppStatus();

    public static AppStatus getInstance() {
        return INSTANCE;
    }

    public long getAppRunningTime() {
        // Both values are elapsedRealtime milliseconds, so wall-clock changes don't affect the
        // difference; Process.getStartElapsedRealtime needs API 24 or later.
        return SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
    }
}

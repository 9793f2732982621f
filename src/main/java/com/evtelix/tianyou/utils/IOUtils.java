/*
 * Closes quietly: null is skipped and an IOException from close is swallowed.
 */
package com.evtelix.tianyou.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流工具
 */
public class IOUtils {

    public static void close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }
}

/*
 * Parses a URI string, passing null through as null.
 */
package com.evtelix.tianyou.utils;

import android.net.Uri;

public class UriUtils {

    public static Uri parse(String uriString) {
        return uriString == null ? null : Uri.parse(uriString);
    }
}

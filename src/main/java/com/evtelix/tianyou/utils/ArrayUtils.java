/*
 * Null-tolerant helpers: a null collection counts as empty, and a null list joins to an empty
 * string.
 */
package com.evtelix.tianyou.utils;

import java.util.Collection;
import java.util.List;

public class ArrayUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static String joinToString(String separator, List<String> list) {
        return list == null ? "" : String.join(separator, list);
    }
}

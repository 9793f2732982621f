package com.evtelix.tianyou.utils;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** "今天" or "MM-dd" for a time in seconds; withTime appends " HH:mm". */
    public static String getShortTime(long time, boolean withTime) {
        String pattern = DateUtils.isToday(time * 1000) ? "'今天'" : "MM-dd";
        return new SimpleDateFormat(withTime ? pattern + " HH:mm" : pattern, Locale.getDefault()).format(new Date(time * 1000));
    }
}

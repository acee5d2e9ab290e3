/*
 * Small time helpers: current millis, converting minutes to millis, and formatting a time as
 * hours:minutes or today as a date, both in the device's default time zone.
 */
package com.fenlevik.client.mode.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class MyTimeUtil {

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getMinuteMills(int minutes) {
        // The long literal keeps the product in long, avoiding int overflow; e.g. 30 minutes gives
        // 1,800,000.
        return minutes * 60000L;
    }

    /**
     * "HH:mm" of the given time.
     */
    public static String getHHMM(long millis) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentYYMMDDL() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}

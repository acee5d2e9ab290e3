package com.fenlevik.client.mode.utils;

/**
 * 正则校验
 */
public class RegExpUtil {

    /**
     * Mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}

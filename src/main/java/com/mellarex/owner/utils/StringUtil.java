/*
 * Small string helpers: a blank test, an 11-digit phone check, and masking a phone number for
 * display.
 */
package com.mellarex.owner.utils;

/**
 * @描述 字符串工具
 */
public class StringUtil {

    public static boolean isNull(String str) {
        // The exact text "null" counts as empty, but " null " with spaces around it does not.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    // 11位数字的手机号
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("\\d{11}");
    }

    /**
     * 11位手机号中间四位显示为*，如 138****8000
     */
    public static String formatPhone(String phone) {
        // Any other length is returned unchanged, and so is null.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}

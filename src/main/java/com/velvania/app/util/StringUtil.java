/*
 * String helpers: an eleven-digit check for numbers starting with 1, string resource lookup
 * through the application context, blankness tests that also count the literal word null as blank,
 * and whitespace stripping.
 */
package com.velvania.app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * phoneNumber must be non-null, and matches needs the whole string to fit, so 10000000000
     * passes while a twelve-digit or plus-prefixed string fails.
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        String telRegex = "[1][0-9]{10}";// "[1]"代表第1位为数字1，"[0-9]{10}"代表后面是0～9的数字，有10位。
        return Pattern.compile(telRegex).matcher(phoneNumber).matches();
    }

    public static String getStringRes(int sourceId) {
        // Any failure, including a missing resource or a null application context, yields the
        // empty string.
        String resultStr = "";
        try {
            resultStr = AppContextUtil.getAppContext().getString(sourceId);
        } catch (Exception e) {
        }
        return resultStr;
    }

    /**
     * 校验字符串，结果同isNotBlank相反
     */
    public static boolean isBlank(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        // The word null in any letter case counts as blank, e.g. NULL, but " null " with spaces
        // does not, since it neither equals null nor is all whitespace.
        if ("null".equalsIgnoreCase(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 校验字符串
     */
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static String removeWhitespace(String str) {
        String dest = "";
        if (str != null) {
            // Every whitespace run is removed, so "a b\n" becomes "ab"; a null input gives the
            // empty string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

}

/*
 * Debounces clicks with one static timestamp shared by every caller in the app.
 */
package com.velvania.app.util;

public class FastClickUtil {
    /**
     * 最近一次点击的时间
     */
    public static long lastClickTime;

    /**
     * 是否是快速点击
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // 超过点击间隔后再将lastClickTime重置为当前点击时间
        if (time - lastClickTime <= 600) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }
}

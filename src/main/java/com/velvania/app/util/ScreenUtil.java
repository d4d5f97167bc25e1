/*
 * Reads pixel sizes: the screen height comes from the given context's current display metrics, and
 * the status bar height from the system resources, which need no context.
 */
package com.velvania.app.util;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The platform's status_bar_height dimension, or 0 when it has none.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

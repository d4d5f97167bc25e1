/*
 * Static access to the application Context held by AppApplication, which SpUtil, ImageLoader and
 * StringUtil rely on, plus color lookup through that context.
 */
package com.velvania.app.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class AppContextUtil {
    public static final String TAG = "AppContextUtil";

    public static Context getAppContext() {
        Context instance = AppApplication.getInstance();
        // A null instance is only logged, not replaced, so callers receive null and must handle it
        // themselves.
        if (instance == null) {
            LogUtil.errorWithTag(TAG, "getInstance() instance: " + instance);
        }
        return instance;
    }

    /**
     * Colors always resolve against the application context from getAppContext rather than any
     * activity.
     */
    public static int getColor(int colorID) {
        return ContextCompat.getColor(getAppContext(), colorID);
    }
}

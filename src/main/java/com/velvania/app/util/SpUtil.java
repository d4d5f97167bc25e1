/*
 * Reads and writes single string and boolean fields in a SharedPreferences file named by key,
 * opened in private mode through the application context. Writes use apply, so memory is updated
 * at once and the file is written in the background; reads return the given default when no
 * application context exists.
 */
package com.velvania.app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {


    /**
     * Requires getAppContext to be non-null, since getPrefs dereferences it without a check.
     */
    public static void putString(String key, String field, String value) {
        SharedPreferences prefs = getPrefs(key);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(field, value);
        editor.apply();
    }

    public static String getString(String key, String field, String defaultValue) {
        // Without a context the default comes back and no preferences file is opened.
        if (AppContextUtil.getAppContext() == null) {
            return defaultValue;
        }
        SharedPreferences prefs = getPrefs(key);
        return prefs.getString(field, defaultValue);
    }

    public static void putBoolean(String key, String field, boolean value) {
        SharedPreferences prefs = getPrefs(key);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(field, value);
        editor.apply();
    }

    public static boolean getBoolean(String key, String field, boolean defaultValue) {
        if (AppContextUtil.getAppContext() == null) {
            return defaultValue;
        }
        SharedPreferences prefs = getPrefs(key);
        return prefs.getBoolean(field, defaultValue);
    }

    /**
     * key names the preferences file and field the entry inside it; for example putString with key
     * user and field name writes the entry name into file user.
     */
    public static SharedPreferences getPrefs(String key) {
        return AppContextUtil.getAppContext().getSharedPreferences(key, Context.MODE_PRIVATE);
    }
}

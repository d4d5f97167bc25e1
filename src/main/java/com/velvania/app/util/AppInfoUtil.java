/*
 * Reads the app's version name from PackageManager and caches it in a static field, and opens a
 * URL in another app with an ACTION_VIEW intent started from the application context. Lookup and
 * launch failures are logged, giving a null or false result instead of an exception.
 */
package com.velvania.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

public class AppInfoUtil {
    public static final String TAG = "AppInfoUtil";

    /**
     * Cache for getVersionName; it stays null until a lookup returns a value, so a failed or empty
     * lookup is retried on the next call.
     */
    public static String versionName;

    /**
     * 获取当前应用程序的版本号
     * 使用缓存机制
     */
    public static String getVersionName(Context context) {
        if (versionName != null) {
            return versionName;
        }

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.warnException(TAG, e);
        }
        return versionName;
    }


    /**
     * 用外部应用打开url，返回是否成功
     */
    public static boolean openUrl(String url) {
        boolean result = false;
        // A null or empty url skips the launch entirely and returns false.
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK is required because the intent is started from the application context,
                // not from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextUtil.getAppContext().startActivity(intent);
                result = true;
            } catch (Exception e) {
                // Any exception here, such as no installed app handling the URL, leaves result
                // false.
                LogUtil.error("gotoOtherPage() called with: url = " + url + ", e: " + e);
            }
        }
        LogUtil.debug("gotoOtherPage() called with: url = " + url + ", result: " + result);
        return result;
    }
}

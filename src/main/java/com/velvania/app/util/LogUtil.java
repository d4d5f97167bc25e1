/*
 * Gates every log call on isDebug, which returns false here, so each method returns before
 * reaching reportLog or android.util.Log. When enabled, a call first hands the message to
 * reportLog, then logs under the given tag, or LogUtil's own TAG when the tag is null, with
 * --Msg-- prefixed to the message.
 */
package com.velvania.app.util;

import android.util.Log;

public class LogUtil {
    public final static String TAG = "LogUtil";

    public static boolean isDebug() {
        return false;
    }

    public static void reportLog(String msg) {
    }

    public static void info(String tag, String msg) {
        if (!isDebug()) {
            return;
        }
        reportLog(msg);
        Log.i(tag == null ? TAG : tag, "--Msg--" + msg);
    }


    /**
     * The literal --Msg-- is used as the tag, so the output carries --Msg-- both as tag and as
     * message prefix; error does the same.
     */
    public static void debug(String msg) {
        debugWithTag("--Msg--", msg);
    }


    /**
     * @param tag 传入自定义tag，用于做过滤区分
     * @param msg 信息
     */
    public static void debugWithTag(String tag, String msg) {
        if (!isDebug()) {
            return;
        }

        reportLog(msg);
        Log.d(tag == null ? TAG : tag, "--Msg--" + msg);
    }


    public static void error(String msg) {
        errorWithTag("--Msg--", msg);
    }


    public static void errorWithTag(String tag, String msg) {
        if (!isDebug()) {
            return;
        }

        reportLog(msg);
        Log.e(tag == null ? TAG : tag, "--Msg--" + msg);
    }

    public static void warnWithTag(String tag, String msg) {
        if (!isDebug()) {
            return;
        }

        reportLog(msg);
        Log.w(tag == null ? TAG : tag, "--Msg--" + msg);
    }

    public static void warnException(String tag, Throwable e) {
        if (!isDebug()) {
            return;
        }

        // reportLog gets only the exception's toString, while Log.w receives the Throwable itself
        // so its stack trace is printed.
        reportLog("exception: " + e);
        Log.w(tag == null ? TAG : tag, "--Msg--" + "exception", e);
    }
}

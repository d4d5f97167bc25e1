/*
 * Holds one static Handler bound to the main looper, created when the class is first loaded, for
 * posting work onto the UI thread from any thread.
 */
package com.velvania.app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * describe:持有主线程Looper的handler
 */

public class MainThreadHandler {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }
}

/*
 * Records itself in a static field during onCreate so getInstance can return the application from
 * anywhere; before that call getInstance returns null.
 */
package com.velvania.app.util;

import android.app.Application;

/**
 * The application named in the manifest. It keeps its one instance for AppContextUtil.
 */
public class AppApplication extends Application {

    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

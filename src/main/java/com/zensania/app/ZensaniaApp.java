/*
 * Application subclass whose onCreate only calls through to the framework.
 */
package com.zensania.app;

import android.app.Application;

public final class ZensaniaApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}

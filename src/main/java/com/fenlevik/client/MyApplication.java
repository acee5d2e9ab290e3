package com.fenlevik.client;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application Context for the helpers that take none (PreferencesHelper, DialogUtil,
 * ImageUtil, Tools.ShowInfo).
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set once here and never cleared; getContext() returns null until the Application's
        // onCreate has run.
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }
}

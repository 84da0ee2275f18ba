package com.remedy.app;

import android.app.Application;
import android.content.Context;

import app.util.AnalyticsManager;

/**
 * The application that the manifest names; it gives the database and the preferences their
 * context.
 */
public class RemedyApp extends Application {

    // Every table name in the prebuilt database ends with this suffix
    public static String tableSuffix = "en";

    private static RemedyApp instance;

    public static RemedyApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every tracking call throws until this has run
        AnalyticsManager.Instance.initialize(this);
    }
}

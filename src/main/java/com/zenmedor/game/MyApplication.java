/*
 * Initializes MixSDK with the application context in onCreate, so it starts before any activity
 * runs.
 */
package com.zenmedor.game;

import android.app.Application;

import com.zenmedor.mix.MixSDK;

public class MyApplication extends Application {
    private static final String TAG = "ZenmedorUnity";

    @Override
    public void onCreate() {
        super.onCreate();
        MixSDK.sdkInit(this);
    }
}

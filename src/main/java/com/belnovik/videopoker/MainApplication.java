/*
 * Keeps the running Application in the static Instance so code without a Context, such as
 * background threads, can reach it.
 */
package com.belnovik.videopoker;

import android.app.Application;

public class MainApplication extends Application {
    public static MainApplication Instance;
    @Override
    public void onCreate() {
        super.onCreate();
        Instance = this;
    }
}

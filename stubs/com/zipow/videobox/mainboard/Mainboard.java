/*
 * Stand-in for the meetings SDK's Mainboard, the engine's root: one per process (here, per Application),
 * initialized by the launcher.
 */
package com.zipow.videobox.mainboard;

import android.content.Context;

import com.zipow.videobox.VideoBoxApplication;

public class Mainboard {
    private static Mainboard sMainboard;

    private final Context mApplication;
    private boolean mInitialized = false;

    private Mainboard(Context application) {
        mApplication = application;
    }

    public static synchronized Mainboard getMainboard() {
        Context application = VideoBoxApplication.getInstance();
        if (sMainboard == null || sMainboard.mApplication != application)
            sMainboard = new Mainboard(application);
        return sMainboard;
    }

    public void initialize() {
        mInitialized = true;
    }

    public boolean isInitialized() {
        return mInitialized;
    }
}

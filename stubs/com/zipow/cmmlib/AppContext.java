/*
 * Stand-in for the meetings SDK's AppContext: a named key/value config of one app, kept in the app's
 * settings (SharedPreferences "<name>.<app>", e.g. "config.chat").
 */
package com.zipow.cmmlib;

import android.content.Context;

import com.zipow.videobox.VideoBoxApplication;

public class AppContext {
    public static final String APP_NAME_CHAT = "chat";

    private final String mName;

    public AppContext(String name) {
        mName = name;
    }

    public String queryWithKey(String key, String appName) {
        return VideoBoxApplication.getInstance().getSharedPreferences(mName + "." + appName, Context.MODE_PRIVATE)
                .getString(key, null);
    }
}

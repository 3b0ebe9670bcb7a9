/* Stand-in for the meetings SDK's PreferenceUtil: values kept in the app's settings (SharedPreferences "preferences"). */
package com.zipow.videobox.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zipow.videobox.VideoBoxApplication;

public class PreferenceUtil {
    private static SharedPreferences store() {
        return VideoBoxApplication.getInstance().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static boolean readBooleanValue(String key, boolean defValue) {
        return store().getBoolean(key, defValue);
    }

    public static void saveBooleanValue(String key, boolean value) {
        store().edit().putBoolean(key, value).apply();
    }

    public static String readStringValue(String key, String defValue) {
        return store().getString(key, defValue);
    }

    public static void saveStringValue(String key, String value) {
        store().edit().putString(key, value).apply();
    }
}

/* Stand-in for the meetings SDK's ZoomProductHelper: the account's vendor, as PTApp's state holds it. */
package com.zipow.videobox.ptapp;

import android.content.SharedPreferences;

public class ZoomProductHelper {
    private final SharedPreferences mStore;

    ZoomProductHelper(SharedPreferences store) {
        mStore = store;
    }

    public int getCurrentVendor() {
        return mStore.getInt("vendor", 0);
    }
}

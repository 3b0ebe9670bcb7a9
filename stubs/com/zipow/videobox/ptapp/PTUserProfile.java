/* Stand-in for the meetings SDK's PTUserProfile: the signed-on user, as PTApp's state holds it. */
package com.zipow.videobox.ptapp;

import android.content.SharedPreferences;

public class PTUserProfile {
    private final SharedPreferences mStore;

    PTUserProfile(SharedPreferences store) {
        mStore = store;
    }

    public String getUserID() {
        return mStore.getString("uid", null);
    }

    public String getUserName() {
        return mStore.getString("display_name", null);
    }

    public String getPictureLocalPath() {
        return mStore.getString("picture_path", null);
    }
}

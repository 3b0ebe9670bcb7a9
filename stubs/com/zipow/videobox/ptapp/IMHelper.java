/* Stand-in for the meetings SDK's IMHelper: the user's IM status, JID and unread count, as PTApp's state holds them. */
package com.zipow.videobox.ptapp;

import android.content.SharedPreferences;

public class IMHelper {
    private final SharedPreferences mStore;

    IMHelper(SharedPreferences store) {
        mStore = store;
    }

    public int getIMLocalStatus() {
        return mStore.getInt("im_local_status", 0);
    }

    public String getJIDMyself() {
        return mStore.getString("jid", null);
    }

    public int getUnreadMsgCount() {
        return mStore.getInt("im_unread_count", 0);
    }
}

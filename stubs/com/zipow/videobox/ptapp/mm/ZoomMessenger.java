/* Stand-in for the meetings SDK's ZoomMessenger: the messenger's options and unread counts, as PTApp's state holds them. */
package com.zipow.videobox.ptapp.mm;

import android.content.SharedPreferences;

public class ZoomMessenger {
    private final SharedPreferences mStore;

    public ZoomMessenger(SharedPreferences store) {
        mStore = store;
    }

    public int e2eGetMyOption() {
        return mStore.getInt("e2e_option", 0);
    }

    public int imChatGetOption() {
        return mStore.getInt("im_chat_option", 0);
    }

    public int getTotalUnreadMessageCount() {
        return mStore.getInt("unread_messages", 0);
    }

    public int getUnreadRequestCount() {
        return mStore.getInt("unread_requests", 0);
    }
}

/* Stand-in for the meetings SDK's MMFileContentMgr: the file-content option, as PTApp's state holds it. */
package com.zipow.videobox.ptapp.mm;

import android.content.SharedPreferences;

public class MMFileContentMgr {
    private final SharedPreferences mStore;

    public MMFileContentMgr(SharedPreferences store) {
        mStore = store;
    }

    public int getFileContentMgmtOption() {
        return mStore.getInt("file_content_option", 0);
    }
}

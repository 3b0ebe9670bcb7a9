/* Stand-in for the meetings SDK's UIMgr: large mode is a screen whose smallest width is 600 dp or more. */
package com.zipow.videobox.util;

import android.content.Context;

public class UIMgr {
    public static boolean isLargeMode(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}

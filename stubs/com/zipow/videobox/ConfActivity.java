/* Stand-in for the meetings SDK's ConfActivity: the meeting screen, not rebuilt; an empty screen brought to the front. */
package com.zipow.videobox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import us.zoom.androidlib.app.ZMActivity;

public class ConfActivity extends ZMActivity {
    public static void returnToConf(Context context) {
        Intent intent = new Intent(context, ConfActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

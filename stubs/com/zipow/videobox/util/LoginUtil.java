/* Stand-in for the meetings SDK's LoginUtil: opens the login screen that the app handed to VideoBoxApplication. */
package com.zipow.videobox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zipow.videobox.VideoBoxApplication;

public class LoginUtil {
    public static void showLoginUI(Context context, boolean isAutoLogin, int loginType) {
        Intent intent = new Intent(context, VideoBoxApplication.getInstance().getLoginActivityClass());
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

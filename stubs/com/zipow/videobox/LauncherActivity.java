/*
 * Stand-in for the meetings SDK's LauncherActivity, the app's start: initializes the Mainboard, runs the
 * app's resources loader, then opens IM when signed on, else the welcome screen.
 */
package com.zipow.videobox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zipow.videobox.mainboard.Mainboard;
import com.zipow.videobox.ptapp.PTApp;
import com.zipow.videobox.util.IZMResourcesLoader;

import us.zoom.androidlib.app.ZMActivity;

public class LauncherActivity extends ZMActivity {
    public static void showLauncherActivity(Context context) {
        Intent intent = new Intent(context, LauncherActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mainboard.getMainboard().initialize();
        IZMResourcesLoader loader = VideoBoxApplication.getInstance().getResourcesLoader();
        if (loader != null)
            loader.loadResources(this);
        if (PTApp.getInstance().isWebSignedOn())
            IMActivity.show(this);
        else
            WelcomeActivity.show(this, false, false);
        finish();
    }
}

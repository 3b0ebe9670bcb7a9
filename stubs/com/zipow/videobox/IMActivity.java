/*
 * Stand-in for the meetings SDK's IMActivity: shows the app's IM view (layout "zm_imactivity", an IMView)
 * and passes resume and Back on to it.
 */
package com.zipow.videobox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zipow.videobox.view.IMView;

import us.zoom.androidlib.app.ZMActivity;

public class IMActivity extends ZMActivity {
    public static void show(Context context) {
        show(context, false);
    }

    public static void show(Context context, boolean clearTop) {
        Intent intent = new Intent(context, IMActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTop)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private IMView getIMView() {
        return (IMView) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("zm_imactivity", "layout", getPackageName()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIMView().onResume();
    }

    @Override
    public void onBackPressed() {
        if (!getIMView().onBackPressed())
            super.onBackPressed();
    }
}

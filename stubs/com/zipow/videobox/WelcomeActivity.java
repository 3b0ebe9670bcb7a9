/* Stand-in for the meetings SDK's WelcomeActivity: a plain screen whose "Sign in" button opens the login screen. */
package com.zipow.videobox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zipow.videobox.util.LoginUtil;

import us.zoom.androidlib.app.ZMActivity;

public class WelcomeActivity extends ZMActivity implements View.OnClickListener {
    public static void show(Context context, boolean clearTop, boolean autoLogin) {
        show(context, clearTop, autoLogin, null, null);
    }

    /** The stand-in has no automatic login and no message to show: it takes those arguments and leaves them. */
    public static void show(Context context, boolean clearTop, boolean autoLogin, String title, String message) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTop)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button btnSignIn = new Button(this);
        btnSignIn.setText("Sign in");
        btnSignIn.setOnClickListener(this);
        setContentView(btnSignIn);
    }

    @Override
    public void onClick(View v) {
        LoginUtil.showLoginUI(this, false, 0);
    }
}

/* Stand-in for the meetings SDK's LoginView: only its AuthFailedDialog, an alert with the message. */
package com.zipow.videobox.view;

import android.content.Context;

import us.zoom.androidlib.widget.ZMAlertDialog;

public class LoginView {
    public static class AuthFailedDialog {
        public static void show(Context context, String message) {
            new ZMAlertDialog.Builder(context).setMessage(message).setNegativeButton(android.R.string.ok, null)
                    .create().show();
        }
    }
}

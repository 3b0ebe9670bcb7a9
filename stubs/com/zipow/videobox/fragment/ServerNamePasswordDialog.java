/*
 * Stand-in for the meetings SDK's ServerNamePasswordDialog: asks a name and a password for the server, then
 * proceeds with them, or cancels the HttpAuthHandler.
 */
package com.zipow.videobox.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ServerNamePasswordDialog extends DialogFragment {
    private String mHost;
    private String mRealm;
    private HttpAuthHandler mHandler;

    public static ServerNamePasswordDialog newInstance(String server, int port, boolean isProxyServer,
            boolean isNtlm, String host, String realm, WebView webView, HttpAuthHandler handler) {
        ServerNamePasswordDialog dialog = new ServerNamePasswordDialog();
        dialog.mHost = host;
        dialog.mRealm = realm;
        dialog.mHandler = handler;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText edtName = new EditText(getActivity());
        final EditText edtPassword = new EditText(getActivity());
        edtName.setHint("Name");
        edtPassword.setHint("Password");
        edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout panel = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.addView(edtName);
        panel.addView(edtPassword);
        return new AlertDialog.Builder(getActivity())
                .setTitle(mHost + (mRealm == null ? "" : " (" + mRealm + ")"))
                .setView(panel)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHandler.proceed(edtName.getText().toString(), edtPassword.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHandler.cancel();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        mHandler.cancel();
    }
}

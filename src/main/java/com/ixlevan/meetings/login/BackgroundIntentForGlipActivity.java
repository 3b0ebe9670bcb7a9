/*
 * Returns a Glip authorization code to a calling app through the activity result. onCreate checks
 * that the native app is initialized, that the caller's signature is valid, and that the action,
 * network and extras are usable. It then asks PTApp to generate a code and registers as a PTUI
 * listener. When event 74 arrives, sinkGlipCodeReady reads the saved code, sets the result and
 * finishes. onDestroy removes the listener again.
 */
package com.ixlevan.meetings.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixlevan.meetings.util.RCGlipUtil;
import com.ixlevan.meetings.util.SecurityUtil;
import com.zipow.videobox.mainboard.Mainboard;
import com.zipow.videobox.ptapp.PTApp;
import com.zipow.videobox.ptapp.PTUI;

import us.zoom.androidlib.util.NetworkUtil;
import us.zoom.androidlib.util.StringUtil;

public class BackgroundIntentForGlipActivity extends Activity implements PTUI.IPTUIListener {
    private static final String ACTION_GET_AUTH_CODE = "com.ixlevan.meetings.ACTION_GET_AUTH_CODE";
    private static final String INTENT_EXTRA_AUTH_CODE = "auth_code";
    private static final String INTENT_EXTRA_CLIENT_ID = "client_id";
    private static final String INTENT_EXTRA_REDIRECT_URI = "redirect_uri";
    private static final String TAG = "BackgroundIntentForGlipActivity";

    /**
     * Each failed check finishes the activity right away; only a started code request keeps it
     * open, waiting for the PTUI callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mainboard mainboard = Mainboard.getMainboard();
        if (mainboard == null || !mainboard.isInitialized()) {
            finish();
            return;
        }
        Intent intent = getIntent();
        // getCallingPackage is only set when the activity was started for a result, so a caller
        // that did not ask for a result gets the cancel path here.
        if (intent == null || !SecurityUtil.isValidateGlipSignature(this,
                getCallingPackage())) {
            // The cancel result is addressed to the Glip package only.
            Intent resultIntent = new Intent();
            resultIntent.setPackage(RCGlipUtil.GLIP_PACKAGE_NAME);
            setResult(RESULT_CANCELED, resultIntent);
            finish();
            return;
        }
        if (ACTION_GET_AUTH_CODE.equals(intent.getAction())) {
            // Finishing without setResult hands the caller Android's default RESULT_CANCELED.
            if (!NetworkUtil.hasDataNetwork(this)) {
                finish();
                return;
            }
            String clientId = intent.getStringExtra(INTENT_EXTRA_CLIENT_ID);
            String redirectURI = intent.getStringExtra(INTENT_EXTRA_REDIRECT_URI);
            if (StringUtil.isEmptyOrNull(clientId) || StringUtil.isEmptyOrNull(redirectURI)) {
                finish();
                return;
            }
            // A nonzero code means the request was not started; zero means the code will arrive
            // later through onPTAppEvent.
            int retCode = retrieveAuthCode(clientId, redirectURI);
            if (retCode != 0) {
                finish();
                return;
            } else {
                // Registered only after a successful request, so events are handled only while a
                // code is pending.
                PTUI.getInstance().addPTUIListener(this);
                return;
            }
        }
        // Any action other than ACTION_GET_AUTH_CODE is dropped without a result.
        finish();
    }

    /**
     * Removal runs on every destroy, including the paths that never added the listener.
     */
    protected void onDestroy() {
        super.onDestroy();
        PTUI.getInstance().removePTUIListener(this);
    }

    private int retrieveAuthCode(String clientId, String redirectURI) {
        return PTApp.getInstance().RC_generateGlipCode(clientId, redirectURI);
    }

    /**
     * lParam carries the native return code for the event and is passed on unchanged.
     */
    public void onPTAppEvent(int eventId, long lParam) {
        switch (eventId) {
            // Glip auth code is ready
            case 74:
                sinkGlipCodeReady(lParam);
                return;
            default:
                return;
        }
    }

    /**
     * Only returnCode 0 with a non-empty saved code sets RESULT_OK with the auth_code extra; every
     * other case finishes with the default cancel result.
     */
    private void sinkGlipCodeReady(long returnCode) {
        if (returnCode == 0) {
            String code = PTApp.getInstance().RC_getSavedGlipCode();
            if (!StringUtil.isEmptyOrNull(code)) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra(INTENT_EXTRA_AUTH_CODE, code);
                setResult(RESULT_OK, resultIntent);
            }
            finish();
            return;
        }
        finish();
    }

    /**
     * Network changes are ignored while waiting for the code.
     */
    public void onDataNetworkStatusChanged(boolean dataNetworkAvailable) {
    }
}

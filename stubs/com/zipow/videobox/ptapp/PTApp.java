/*
 * Stand-in for the meetings SDK's PTApp, the engine's account and sign-in front. The sign-in service is not
 * rebuilt: the account is plain state in the app's settings (SharedPreferences "ptapp"), which each call
 * reads or changes; sign-in and messaging-app code results come back through PTUI as events 0 and 74.
 */
package com.zipow.videobox.ptapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.zipow.videobox.VideoBoxApplication;
import com.zipow.videobox.ptapp.mm.MMFileContentMgr;
import com.zipow.videobox.ptapp.mm.ZoomMessenger;

import java.math.BigInteger;
import java.security.SecureRandom;

import us.zoom.androidlib.util.StringUtil;

public class PTApp {
    private static final PTApp sInstance = new PTApp();

    private final SecureRandom mRandom = new SecureRandom();

    public static PTApp getInstance() {
        return sInstance;
    }

    private static SharedPreferences store() {
        return VideoBoxApplication.getInstance().getSharedPreferences("ptapp", Context.MODE_PRIVATE);
    }

    public boolean isWebSignedOn() {
        return store().getBoolean("web_signed_on", false);
    }

    public void setWebSignedOn(boolean signedOn) {
        store().edit().putBoolean("web_signed_on", signedOn).apply();
    }

    /** Signs on again with the token of the last sign-in: 0 and event 0 when there is one, else 1. */
    public int loginIxleVanWithLocalToken() {
        String token = store().getString("token", null);
        return StringUtil.isEmptyOrNull(token) ? 1 : signOn(token);
    }

    /** The sign-in service takes the auth code as the account's token; event 0 brings the result. */
    public int loginIxleVanWithAuthCode(String authCode) {
        return StringUtil.isEmptyOrNull(authCode) ? 1 : signOn(authCode);
    }

    private int signOn(String token) {
        store().edit().putString("token", token).putBoolean("web_signed_on", true).apply();
        PTUI.getInstance().dispatchPTAppEvent(0, 0);
        return 0;
    }

    public void logout(int type) {
        store().edit().remove("token").putBoolean("web_signed_on", false).apply();
    }

    public void setTokenExpired(boolean expired) {
        store().edit().putBoolean("token_expired", expired).apply();
    }

    public void setRencentJid(String jid) {
        store().edit().putString("recent_jid", jid).apply();
    }

    public String RC_getAPIServer() {
        return store().getString("api_server", null);
    }

    /** Stored credentials of a proxy: 1 when there are some. */
    public int getAuthInfo(int type, String server, int port, String[] outUsername, String[] outPassword) {
        String key = server + ":" + port;
        outUsername[0] = store().getString("proxy_username." + key, null);
        outPassword[0] = store().getString("proxy_password." + key, null);
        return outUsername[0] != null ? 1 : 0;
    }

    /** A code for the signed-on user, for that client and redirect URI: 0 and event 74 follow, else 1. */
    public int RC_generateGlipCode(String clientId, String redirectUri) {
        if (!isWebSignedOn())
            return 1;
        String code = new BigInteger(128, mRandom).toString(36);
        store().edit().putString("glip_code", code).apply();
        PTUI.getInstance().dispatchPTAppEvent(74, 0);
        return 0;
    }

    public String RC_getSavedGlipCode() {
        return store().getString("glip_code", null);
    }

    public boolean RC_isCurrUserSupportGlip() {
        return isWebSignedOn() && store().getBoolean("support_glip", false);
    }

    public String RC_getDisplayName() {
        return store().getString("display_name", null);
    }

    public String RC_getUid() {
        return store().getString("uid", null);
    }

    public PTUserProfile getCurrentUserProfile() {
        return isWebSignedOn() ? new PTUserProfile(store()) : null;
    }

    public int getPTLoginType() {
        return store().getInt("login_type", 102);
    }

    public boolean hasContacts() {
        return store().getBoolean("has_contacts", false);
    }

    public boolean hasZoomMessenger() {
        return store().getBoolean("has_messenger", false);
    }

    public ZoomMessenger getZoomMessenger() {
        return hasZoomMessenger() ? new ZoomMessenger(store()) : null;
    }

    public MMFileContentMgr getZoomFileContentMgr() {
        return hasZoomMessenger() ? new MMFileContentMgr(store()) : null;
    }

    public boolean isAsyncServerFeatureDisable() {
        return store().getBoolean("async_server_feature_disabled", false);
    }

    public IMHelper getIMHelper() {
        return new IMHelper(store());
    }

    public ZoomProductHelper getZoomProductHelper() {
        return new ZoomProductHelper(store());
    }

    public boolean hasActiveCall() {
        return store().getBoolean("has_active_call", false);
    }

    public boolean isPhoneNumberRegistered() {
        return store().getBoolean("phone_number_registered", false);
    }
}

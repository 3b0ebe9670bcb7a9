/*
 * Reacts to incoming URIs whose host is "open" by reading their "code" query parameter and opening
 * the unified login screen with it. When a code is present and the app is not web-signed-on, a
 * login with the local token is tried first, and the code is used only if that call returns
 * nonzero. A URI with a code then counts as handled; any other URI returns false.
 */
package com.ixlevan.meetings.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ixlevan.meetings.login.RCUnifiedLoginActivity;
import com.zipow.videobox.WelcomeActivity;
import com.zipow.videobox.ptapp.PTApp;
import com.zipow.videobox.util.IClientUriHandler;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.StringUtil;

public class RCClientUriHandler implements IClientUriHandler {

	private static final String TAG = RCClientUriHandler.class.getSimpleName();
	
	private static final String OAUTHREDIRECT = "open";
	
	private static final String PARAM_AUTH_CODE = "code"; 
	
	@Override
	public boolean handleUri(Activity activity, Uri uri) {
		boolean isHandled = false;
		// Calling equals on the constant means a URI with no host does not throw; it just falls
		// through and returns false.
		if (OAUTHREDIRECT.equals(uri.getHost())) {
			String authCode = uri.getQueryParameter(PARAM_AUTH_CODE);
			// A missing or empty code still opens the login screen, but the result stays false.
			if (StringUtil.isEmptyOrNull(authCode)) {
				showLoginUI(activity, authCode);
			} else {
				if (!PTApp.getInstance().isWebSignedOn()) {
					// fall back to the auth code only when the local token login fails
					if ( PTApp.getInstance().loginIxleVanWithLocalToken() == 0) {
						
					} else {
						PTApp.getInstance().loginIxleVanWithAuthCode(authCode);
					}
				}
				showLoginUI(activity, authCode);
			    isHandled = true;
			}
		}
		return isHandled;
	}
	
	private void showWelcomeUI(Activity activity) {
		WelcomeActivity.show(activity, false, true, null, null);
		activity.overridePendingTransition(0, 0);
	}

	private void showLoginUI(Context activity, String token) {
		RCUnifiedLoginActivity.show(activity, token);
	}

	
	/**
	 * CookieSyncManager.createInstance must run before getInstance; only session cookies are
	 * removed, so persistent ones stay.
	 */
	private void cleanRCLoginCookie(Activity activity) {
		CookieSyncManager.createInstance(activity);
		CookieSyncManager.getInstance().startSync();
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeSessionCookie();
	}
	
	/**
	 * Walks the in-process stack from the last index down to 0 and finishes every
	 * RCUnifiedLoginActivity it finds; a count of 0 skips the loop.
	 */
	private void finishRCLoginActivityIfNeeded(Activity activity) {
		int count = ZMActivity.getInProcessActivityCountInStack();
		if (count > 0) {
			for (int i = count - 1; i >= 0; --i) {
				ZMActivity fa = ZMActivity.getInProcessActivityInStackAt(i);
				if (fa instanceof RCUnifiedLoginActivity) {
					fa.finish();
				}
			}
		}
	}
}

/*
 * Exercises the single sign-on web screen. show checks connectivity and then opens the screen in a
 * new task. Each opened screen loads the authorize URL with its own state value. A redirect to the
 * app's scheme is forwarded to JoinByURLActivity only when its state matches. Error redirects and
 * load failures raise alerts, and dismissing them finishes the screen. A restart action reloads
 * the login URL, and proxy auth uses saved credentials. When the app has not started, or the user
 * is already signed on, the screen hands off to another activity.
 */
package com.ixlevan.meetings.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlevan.meetings.Account;
import com.ixlevan.meetings.R;
import com.zipow.videobox.IMActivity;
import com.zipow.videobox.JoinByURLActivity;
import com.zipow.videobox.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RCSSOLoginActivityTest {
	/**
	 * Everything up to the trailing state= is fixed; whatever follows it in a loaded URL is that
	 * load's state, which the redirect must echo back.
	 */
	private static final String SSO_URL = "https://api-rcm.ixlevan.com/restapi/oauth/authorize?client_id=YOUR_CLIENT_ID"
			+ "&brand_id=1210&response_type=code&redirect_uri=zoomrc%3A%2F%2Fopen&display=touch"
			+ "&prompt=sso&rememberMe=true&localeId=en_US&state=";

	private final Application app = RuntimeEnvironment.getApplication();

	/** Opens the screen as the app does, through show(), and builds what it started. */
	private RCSSOLoginActivity sso() {
		// The app must be started first; otherwise the screen sends the user to the launcher, as
		// startStateDecidesTheScreen shows.
		Account.launch();
		assertTrue(RCSSOLoginActivity.show(app));
		Intent started = shadowOf(app).getNextStartedActivity();
		// show is called with the application context, and starting an activity from a
		// non-activity context needs FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		return Robolectric.buildActivity(RCSSOLoginActivity.class, started).setup().get();
	}

	private static WebView webView(Activity activity) {
		return activity.findViewById(R.id.webview);
	}

	private static WebViewClient client(Activity activity) {
		return shadowOf(webView(activity)).getWebViewClient();
	}

	private static void dismissLatestAlert() {
		// Idling the main looper runs the dialog's dismiss callbacks, so their effect on the
		// screen can be checked right after.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void codeFromTheSsoPageGoesToJoinByUrl() {
		RCSSOLoginActivity sso = sso();
		WebView web = webView(sso);
		String loaded = shadowOf(web).getLastLoadedUrl();
		assertTrue(loaded.startsWith(SSO_URL));
		String state = loaded.substring(SSO_URL.length());
		// A second screen gets a different state, so the state is not fixed across loads.
		assertNotEquals(state, shadowOf(webView(sso())).getLastLoadedUrl().substring(SSO_URL.length()));
		assertEquals(Collections.singletonMap("Accept-Language", "en-US"), shadowOf(web).getLastAdditionalHttpHeaders());
		// The web view stays hidden until a page finishes loading.
		assertEquals(View.INVISIBLE, web.getVisibility());
		client(sso).onPageFinished(web, SSO_URL);
		assertEquals(View.VISIBLE, web.getVisibility());

		// A wrong state, or no state at all, is still consumed (true) but starts nothing and
		// leaves the screen open.
		assertTrue(client(sso).shouldOverrideUrlLoading(web, "zoomrc://open?code=abc&state=1421377069.791573"));
		assertTrue(client(sso).shouldOverrideUrlLoading(web, "zoomrc://open?code=abc"));
		assertNull(shadowOf(sso).getNextStartedActivity());
		assertFalse(sso.isFinishing());

		// Only the state issued for this load is accepted. The whole redirect URL becomes the
		// intent's data, and the screen finishes.
		assertTrue(client(sso).shouldOverrideUrlLoading(web, "zoomrc://open?code=abc&state=" + state));
		Intent join = shadowOf(sso).getNextStartedActivity();
		assertEquals(JoinByURLActivity.class.getName(), join.getComponent().getClassName());
		assertEquals("zoomrc://open?code=abc&state=" + state, join.getDataString());
		assertTrue(sso.isFinishing());
	}

	@Test
	public void offlineShowsAlertAndDoesNotStart() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(RCSSOLoginActivity.show(app));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(app.getString(R.string.zm_rc_sso_login_no_network_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void errorAndLoadFailureAlertsFinishAndRestartReloads() {
		RCSSOLoginActivity sso = sso();
		WebView web = webView(sso);
		String loginUrl = shadowOf(web).getLastLoadedUrl();
		// Loading a blank page first makes the restart visible: the last loaded URL has to change
		// back to the login URL.
		web.loadUrl("about:blank");
		assertTrue(client(sso).shouldOverrideUrlLoading(web, "zoomrc://open?action=login_restart"));
		assertEquals(loginUrl, shadowOf(web).getLastLoadedUrl());

		// A load error on the app's own redirect scheme raises no alert.
		client(sso).onReceivedError(web, WebViewClient.ERROR_UNSUPPORTED_SCHEME, "scheme", "zoomrc://open");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The return value is not checked here; the access_denied error is expected to show the
		// auth-error message.
		client(sso).shouldOverrideUrlLoading(web, "zoomrc://open?error=access_denied");
		assertEquals(app.getString(R.string.zm_rc_sso_login_failed_auth_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		dismissLatestAlert();
		assertTrue(sso.isFinishing());

		sso = sso();
		// A connection error for the login URL, followed by a finished page, keeps the web view
		// hidden and shows the network-error alert.
		client(sso).onReceivedError(webView(sso), WebViewClient.ERROR_CONNECT, "connect", SSO_URL);
		client(sso).onPageFinished(webView(sso), SSO_URL);
		assertEquals(View.INVISIBLE, webView(sso).getVisibility());
		assertEquals(app.getString(R.string.zm_rc_sso_login_failed_network_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		dismissLatestAlert();
		assertTrue(sso.isFinishing());
	}

	@Test
	public void httpAuthUsesStoredProxyCredentialsAndCancelFinishes() {
		RCSSOLoginActivity sso = sso();
		// Only the host is set, and the credentials are stored under host:80, so the lookup is
		// expected to default to port 80.
		System.setProperty("http.proxyHost", "proxy.example");
		try {
			Account.edit().putString("proxy_username.proxy.example:80", "ann")
					.putString("proxy_password.proxy.example:80", "secret").commit();
			RecordingAuthHandler handler = new RecordingAuthHandler();
			// The saved user and password for that host and port are expected to reach the
			// handler's proceed.
			client(sso).onReceivedHttpAuthRequest(webView(sso), handler, "proxy.example", "realm");
			assertEquals("ann/secret", handler.proceeded);
		} finally {
			// System properties live for the whole JVM, so the host is cleared even when an
			// assertion fails.
			System.clearProperty("http.proxyHost");
		}
		sso.findViewById(R.id.btnCancel).performClick();
		assertTrue(sso.isFinishing());
	}

	@Test
	public void startStateDecidesTheScreen() {
		// Built without Account.launch, the screen opens the launcher. Once the app has started
		// and the signed-on flag is set, it opens IMActivity instead.
		Activity sso = Robolectric.buildActivity(RCSSOLoginActivity.class).setup().get();
		assertEquals(LauncherActivity.class.getName(), shadowOf(sso).getNextStartedActivity().getComponent().getClassName());
		Account.launch();
		Account.edit().putBoolean("web_signed_on", true).commit();
		sso = Robolectric.buildActivity(RCSSOLoginActivity.class).setup().get();
		assertEquals(IMActivity.class.getName(), shadowOf(sso).getNextStartedActivity().getComponent().getClassName());
	}
}

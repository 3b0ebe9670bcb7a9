/*
 * Exercises the combined login screen. It loads an authorize URL whose host comes from the chat
 * config entry, then from the signed-in API server, then from a default, in that order, and it
 * sets its title from the page's fragment. A code redirect goes to JoinByURLActivity, which signs
 * the user in, opens IMActivity and sends the login screen a handled-URL intent carrying the code.
 * The tests also cover error redirects, load errors and retry, links opened outside, proxy auth,
 * login event messages, cancel and back, and RCClientUriHandler's routing of redirect URIs. The
 * proxy properties are cleared after each test.
 */
package com.ixlevan.meetings.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixlevan.meetings.R;
import com.ixlevan.meetings.util.RCClientUriHandler;
import com.zipow.videobox.IMActivity;
import com.zipow.videobox.JoinByURLActivity;
import com.zipow.videobox.LauncherActivity;
import com.zipow.videobox.WelcomeActivity;
import com.zipow.videobox.fragment.ServerNamePasswordDialog;
import com.zipow.videobox.ptapp.PTApp;
import com.zipow.videobox.ptapp.PTUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.ixlevan.meetings.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RCUnifiedLoginActivityTest {
	/**
	 * The path is fixed and is appended to whichever host the screen picks.
	 */
	private static final String LOGIN_PATH = "/restapi/oauth/authorize?client_id=YOUR_CLIENT_ID&response_type=code"
			+ "&brand_id=1210&redirect_uri=zoomrc%3A%2F%2Fopen&display=touch&prompt=login%20sso&force=true&ui_locales=en_US";
	private static final String DEFAULT_URL = "https://api.meetings.example" + LOGIN_PATH;

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Kept so that a test can push a new intent into the same activity through pause, newIntent
	 * and resume.
	 */
	private ActivityController<RCUnifiedLoginActivity> controller;

	@After
	public void clearProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Starts the app first. Each call builds a new activity and replaces controller, so later
	 * controller calls act on the newest screen.
	 */
	private RCUnifiedLoginActivity login() {
		Account.launch();
		controller = Robolectric.buildActivity(RCUnifiedLoginActivity.class).setup();
		return controller.get();
	}

	private static WebView webView(Activity activity) {
		return activity.findViewById(R.id.webview);
	}

	private static WebViewClient client(Activity activity) {
		return shadowOf(webView(activity)).getWebViewClient();
	}

	/**
	 * Each call takes the next queued started intent, so repeated calls walk through the intents
	 * in the order they were started.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String nextScreen(Activity activity) {
		return next(activity).getComponent().getClassName();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String latestAlertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void codeFromThePageSignsInAndOpensIM() {
		RCUnifiedLoginActivity login = login();
		WebView web = webView(login);
		assertEquals(DEFAULT_URL, shadowOf(web).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, web.getVisibility());

		assertTrue(client(login).shouldOverrideUrlLoading(web, "zoomrc://open?code=abc"));
		Intent join = next(login);
		assertEquals(JoinByURLActivity.class.getName(), join.getComponent().getClassName());
		assertEquals("zoomrc://open?code=abc", join.getDataString());

		// Running JoinByURLActivity with the redirect intent and idling lets its sign-in finish.
		// It is then expected to start IMActivity, then a handled-URL intent with the code, and to
		// have finished the login screen.
		Activity joinActivity = Robolectric.buildActivity(JoinByURLActivity.class, join).setup().get();
		idle();
		assertEquals(IMActivity.class.getName(), nextScreen(joinActivity));
		assertTrue(login.isFinishing());
		assertTrue(PTApp.getInstance().isWebSignedOn());
		Intent handled = next(joinActivity);
		assertEquals(RCUnifiedLoginActivity.HANDLED_URL_ACTION, handled.getAction());
		assertEquals("abc", handled.getStringExtra(RCUnifiedLoginActivity.LOGIN_AUTH_CODE));
	}

	@Test
	public void siteComesFromConfigElseSignedInServerElseDefaultAndTitleFollowsUrl() {
		assertEquals(DEFAULT_URL, shadowOf(webView(login())).getLastLoadedUrl());
		// With no config entry, a saved api_server replaces the default host.
		Account.edit().putString("api_server", "https://server.example").commit();
		assertEquals("https://server.example" + LOGIN_PATH, shadowOf(webView(login())).getLastLoadedUrl());
		// The config.chat entry wins even though api_server is still set.
		app.getSharedPreferences("config.chat", 0).edit()
				.putString("conf.server.ringcentralapi", "https://config.example").commit();
		RCUnifiedLoginActivity login = login();
		assertEquals("https://config.example" + LOGIN_PATH, shadowOf(webView(login)).getLastLoadedUrl());

		TextView title = login.findViewById(R.id.txtTitle);
		// Each fragment picks a title, and an unknown fragment falls back to the default title;
		// the arrays line up by index.
		String[] fragments = { "#/resetPassword", "#/ssoLogin", "#/tos", "#/other" };
		int[] titles = { R.string.zm_rc_unified_login_reset_password_title, R.string.zm_rc_unified_login_sso_title,
				R.string.zm_rc_unified_login_tos_title, R.string.zm_rc_unified_login_default_title };
		for (int i = 0; i < fragments.length; i++) {
			client(login).onPageFinished(webView(login), "https://config.example/page" + fragments[i]);
			assertEquals(app.getString(titles[i]), title.getText().toString());
		}
	}

	@Test
	public void errorAlertCancelsToWelcome() {
		RCUnifiedLoginActivity login = login();
		assertTrue(client(login).shouldOverrideUrlLoading(webView(login), "zoomrc://open?error=access_denied"));
		assertEquals(app.getString(R.string.zm_rc_sso_login_failed_auth_error), latestAlertMessage());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		idle();
		assertEquals(WelcomeActivity.class.getName(), nextScreen(login));
		assertTrue(login.isFinishing());
	}

	@Test
	public void actionsReloadOrOpenUrlsOutsideTheLoginPage() {
		RCUnifiedLoginActivity login = login();
		WebView web = webView(login);
		// A blank page is loaded first so that the restart shows up as a change of the last loaded
		// URL.
		web.loadUrl("about:blank");
		assertTrue(client(login).shouldOverrideUrlLoading(web, "zoomrc://open?action=login_restart"));
		assertEquals(DEFAULT_URL, shadowOf(web).getLastLoadedUrl());

		String openHelp = "zoomrc://open?action=openURL&url=https%3A%2F%2Fhelp.example%2Fa";
		client(login).shouldOverrideUrlLoading(web, openHelp);
		// With no custom-tabs browser installed, a plain ACTION_VIEW with the browsable category
		// is expected.
		Intent browser = next(login);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://help.example/a", browser.getDataString());
		assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));

		// Once a package answers the custom-tabs service action, the link opens in that package
		// with the app's toolbar color as an extra.
		Account.installCustomTabsBrowser("com.browser.example");
		client(login).shouldOverrideUrlLoading(web, openHelp);
		Intent tab = next(login);
		assertEquals("com.browser.example", tab.getPackage());
		assertEquals("https://help.example/a", tab.getDataString());
		assertEquals(app.getResources().getColor(R.color.zm_rc_customtab_toolbar_color),
				tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));

		// A URL with the new_window=true fragment is consumed and handed to an outside viewer
		// rather than loaded in the view.
		assertTrue(client(login).shouldOverrideUrlLoading(web, "https://terms.example/#new_window=true"));
		assertEquals("https://terms.example/#new_window=true", next(login).getDataString());

		// The transport message lets onCreateWindow hand back a new window. The first URL that
		// window starts is passed outside, not loaded.
		Message message = Message.obtain(new Handler(Looper.getMainLooper()));
		message.obj = web.new WebViewTransport();
		assertTrue(shadowOf(web).getWebChromeClient().onCreateWindow(web, false, true, message));
		WebView window = ((WebView.WebViewTransport) message.obj).getWebView();
		shadowOf(window).getWebViewClient().onPageStarted(window, "https://popup.example/", null);
		assertEquals("https://popup.example/", next(login).getDataString());
	}

	@Test
	public void loadErrorShowsRetryWhichReloads() {
		RCUnifiedLoginActivity login = login();
		WebView web = webView(login);
		View retry = login.findViewById(R.id.retryView);
		// An error on the redirect scheme leaves the retry view hidden.
		client(login).onReceivedError(web, WebViewClient.ERROR_UNSUPPORTED_SCHEME, "scheme", "zoomrc://open");
		assertEquals(View.GONE, retry.getVisibility());

		// A host-lookup failure on the login URL, followed by a finished page, shows retry and
		// keeps the web view hidden.
		client(login).onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "lookup", DEFAULT_URL);
		client(login).onPageFinished(web, DEFAULT_URL);
		assertEquals(View.VISIBLE, retry.getVisibility());
		assertEquals(View.INVISIBLE, web.getVisibility());

		// A blank page first, so the retry's reload is observable. The click hides retry, and the
		// next finished page shows the web view again.
		web.loadUrl("about:blank");
		retry.performClick();
		assertEquals(View.GONE, retry.getVisibility());
		assertEquals(DEFAULT_URL, shadowOf(web).getLastLoadedUrl());
		client(login).onPageFinished(web, DEFAULT_URL);
		assertEquals(View.VISIBLE, web.getVisibility());
	}

	@Test
	public void httpAuthUsesStoredProxyCredentialsElseAsks() {
		RCUnifiedLoginActivity login = login();
		WebView web = webView(login);
		System.setProperty("http.proxyHost", "proxy.example");
		// Stored credentials are keyed by proxy host and port, here proxy.example:8080.
		System.setProperty("http.proxyPort", "8080");
		Account.edit().putString("proxy_username.proxy.example:8080", "ann")
				.putString("proxy_password.proxy.example:8080", "secret").commit();
		RecordingAuthHandler stored = new RecordingAuthHandler();
		// Here the host argument carries the port itself.
		client(login).onReceivedHttpAuthRequest(web, stored, "proxy.example:8080", "realm");
		assertEquals("ann/secret", stored.proceeded);

		// With the password gone, the screen is expected to open ServerNamePasswordDialog and
		// leave the handler untouched.
		Account.edit().remove("proxy_password.proxy.example:8080").commit();
		RecordingAuthHandler asked = new RecordingAuthHandler();
		client(login).onReceivedHttpAuthRequest(web, asked, "proxy.example:8080", "realm");
		// The dialog is added by a fragment transaction, so pending transactions must run before
		// the tag lookup can find it.
		login.getSupportFragmentManager().executePendingTransactions();
		assertNotNull(login.getSupportFragmentManager().findFragmentByTag(ServerNamePasswordDialog.class.getName()));
		assertNull(asked.proceeded);

		// A host with two colons, or a port that is not a number, is expected to cancel the
		// request.
		for (String malformed : new String[] { "a:1:2", "proxy.example:port" }) {
			RecordingAuthHandler refused = new RecordingAuthHandler();
			client(login).onReceivedHttpAuthRequest(web, refused, malformed, "realm");
			assertTrue(refused.cancelled);
		}
	}

	@Test
	public void loginEventsShowMappedMessages() {
		login();
		// recent_jid is set so the test can check that these events reset it to an empty string.
		Account.edit().putString("recent_jid", "me@example").commit();
		// Event 0 carries a result code. The first two codes share the auth-failed text, the third
		// gives token-failed, the fourth gives feature-not-enabled, and any other code gives a
		// message holding the code itself, here 42.
		long[] codes = { 1000, 1002, 1006, 2006, 42 };
		String[] messages = { app.getString(R.string.zm_alert_auth_zoom_failed_msg),
				app.getString(R.string.zm_alert_auth_zoom_failed_msg), app.getString(R.string.zm_alert_auth_token_failed_msg),
				app.getString(R.string.zm_rc_alert_meetings_feature_is_not_enabled),
				app.getString(R.string.zm_alert_auth_error_code_msg, 42L) };
		for (int i = 0; i < codes.length; i++) {
			PTUI.getInstance().dispatchPTAppEvent(0, codes[i]);
			// The event reaches the screen through the main looper, so it is idled before the
			// alert is read.
			idle();
			assertEquals(messages[i], latestAlertMessage());
		}
		assertEquals("", Account.state().getString("recent_jid", null));

		// Event 35 with value 0 is expected to show the connect-failed message.
		PTUI.getInstance().dispatchPTAppEvent(35, 0);
		idle();
		assertEquals(app.getString(R.string.zm_alert_connect_zoomus_failed_msg), latestAlertMessage());
	}

	@Test
	public void cancelAndBackGoToWelcomeAndStartStateDecidesTheScreen() {
		RCUnifiedLoginActivity login = login();
		login.findViewById(R.id.btnCancel).performClick();
		assertEquals(WelcomeActivity.class.getName(), nextScreen(login));
		login = login();
		login.onBackPressed();
		assertEquals(WelcomeActivity.class.getName(), nextScreen(login));

		// With the signed-on flag set, a freshly built login screen goes straight to IMActivity.
		Account.edit().putBoolean("web_signed_on", true).commit();
		login = Robolectric.buildActivity(RCUnifiedLoginActivity.class).setup().get();
		assertEquals(IMActivity.class.getName(), nextScreen(login));
	}

	@Test
	public void withoutMainboardTheLauncherOpens() {
		// No Account.launch here, so the app is not started: the screen opens the launcher and
		// finishes.
		RCUnifiedLoginActivity login = Robolectric.buildActivity(RCUnifiedLoginActivity.class).setup().get();
		assertEquals(LauncherActivity.class.getName(), nextScreen(login));
		assertTrue(login.isFinishing());
	}

	@Test
	public void uriHandlerRules() {
		RCUnifiedLoginActivity login = login();
		Activity join = Robolectric.buildActivity(Activity.class).setup().get();
		RCClientUriHandler handler = new RCClientUriHandler();

		// A redirect-scheme URI with the join host is not handled and starts nothing.
		assertFalse(handler.handleUri(join, Uri.parse("zoomrc://join?code=abc")));
		assertNull(next(join));

		// The open host without a code is not handled either, but it still sends the handled-URL
		// intent with an empty code, and delivering that intent makes the login screen reload its
		// default URL.
		assertFalse(handler.handleUri(join, Uri.parse("zoomrc://open")));
		Intent reload = next(join);
		assertEquals(RCUnifiedLoginActivity.HANDLED_URL_ACTION, reload.getAction());
		assertTrue(TextUtils.isEmpty(reload.getStringExtra(RCUnifiedLoginActivity.LOGIN_AUTH_CODE)));
		webView(login).loadUrl("about:blank");
		controller.pause().newIntent(reload).resume();
		assertEquals(DEFAULT_URL, shadowOf(webView(login)).getLastLoadedUrl());

		// A token is saved before the new code arrives, so the test can check that it is still
		// there afterwards.
		Account.edit().putString("token", "saved").commit();
		// With a code, the handler reports the URI handled. Delivering its intent shows a progress
		// dialog while sign-in runs. After idling, the user is signed on and the saved token is
		// unchanged.
		assertTrue(handler.handleUri(join, Uri.parse("zoomrc://open?code=fresh")));
		controller.pause().newIntent(next(join)).resume();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		idle();
		assertEquals("saved", Account.state().getString("token", null));
		assertTrue(PTApp.getInstance().isWebSignedOn());
	}
}

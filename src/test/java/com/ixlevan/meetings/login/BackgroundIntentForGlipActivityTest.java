/*
 * Drives the activity that hands a calling app an auth code through its result intent. Setup
 * installs the expected caller and one other package with the same certificate as this app, and
 * marks the user signed on. The tests then vary the caller, its signature, the request extras, the
 * sign-on flag and the network. A code is expected only after Account.launch has started the app.
 * Otherwise, and for a refused caller or an incomplete request, the activity finishes canceled.
 */
package com.ixlevan.meetings.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ixlevan.meetings.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundIntentForGlipActivityTest {
	private static final String ACTION = "com.ixlevan.meetings.ACTION_GET_AUTH_CODE";

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void glipSignedWithOurCertificate() {
		installSigned("com.glip.mobile", "cafe");
		installSigned("com.other.app", "cafe");
		// Gives this app the same signature as both installed packages, so a signature check
		// against either of them matches until a test reinstalls one.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("cafe") };
		Account.edit().putBoolean("web_signed_on", true).commit();
	}

	private void installSigned(String packageName, String signature) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.signatures = new Signature[] { new Signature(signature) };
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/**
	 * Either extra may be null or empty; one test passes a null redirect and another an empty
	 * client id.
	 */
	private static Intent request(String clientId, String redirectUri) {
		return new Intent(ACTION).putExtra("client_id", clientId).putExtra("redirect_uri", redirectUri);
	}

	/**
	 * The calling package is set before create, so it is already in place when onCreate runs.
	 * Idling the main looper then runs any work the activity posted, so its result is settled when
	 * this returns.
	 */
	private static Activity callFrom(String callingPackage, Intent intent) {
		ActivityController<BackgroundIntentForGlipActivity> controller =
				Robolectric.buildActivity(BackgroundIntentForGlipActivity.class, intent);
		shadowOf(controller.get()).setCallingPackage(callingPackage);
		controller.create();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	@Test
	public void glipGetsAnAuthCode() {
		// Before Account.launch the app has not been started: the activity is expected to finish
		// with no result intent and to store no code.
		Activity beforeStart = callFrom("com.glip.mobile", request("client", "glip://auth"));
		assertTrue(beforeStart.isFinishing());
		assertNull(shadowOf(beforeStart).getResultIntent());
		assertNull(Account.state().getString("glip_code", null));

		Account.launch();
		Activity glip = callFrom("com.glip.mobile", request("client", "glip://auth"));
		assertTrue(glip.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(glip).getResultCode());
		// The same code is expected to be saved in the account settings as well as returned.
		String code = shadowOf(glip).getResultIntent().getStringExtra("auth_code");
		assertFalse(code.isEmpty());
		assertEquals(code, Account.state().getString("glip_code", null));
	}

	@Test
	public void refusedCallerIsCanceledForGlip() {
		Account.launch();
		// Reinstalling the expected caller with a different signature makes its certificate check
		// fail. All three callers are then refused: that one, an unrelated package with a matching
		// signature, and no caller at all.
		installSigned("com.glip.mobile", "beef");
		for (String caller : new String[] { "com.glip.mobile", "com.other.app", null }) {
			ShadowActivity refused = shadowOf(callFrom(caller, request("client", "glip://auth")));
			assertEquals(Activity.RESULT_CANCELED, refused.getResultCode());
			// A refused call still gets a result intent, addressed to the expected caller's
			// package.
			assertEquals("com.glip.mobile", refused.getResultIntent().getPackage());
		}
	}

	@Test
	public void missingExtrasNoNetworkOrFailedCodeFinishWithoutCode() {
		Account.launch();
		Activity noRedirect = callFrom("com.glip.mobile", request("client", null));
		Activity noClient = callFrom("com.glip.mobile", request("", "glip://auth"));
		// Clearing the sign-on flag makes fetching the code fail. The flag is set back before the
		// offline case, so only the network differs there.
		Account.edit().putBoolean("web_signed_on", false).commit();
		Activity failedCode = callFrom("com.glip.mobile", request("client", "glip://auth"));
		Account.edit().putBoolean("web_signed_on", true).commit();
		// A null active network makes the device report no connectivity.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity offline = callFrom("com.glip.mobile", request("client", "glip://auth"));
		// Unlike a refused caller, each of these cases is expected to finish canceled with no
		// result intent at all.
		for (Activity activity : new Activity[] { noRedirect, noClient, failedCode, offline }) {
			assertTrue(activity.isFinishing());
			assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
			assertNull(shadowOf(activity).getResultIntent());
		}
	}
}

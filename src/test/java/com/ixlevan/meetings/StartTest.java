/*
 * Checks where a launch sends the user. A fresh install is expected to land on the welcome screen,
 * with the bundled certificate copied into the app's files, and its sign-in control opens
 * RCUnifiedLoginActivity. A stored signed-on flag sends the user straight to IMActivity. Each test
 * runs in a new Robolectric application, so settings written by one test do not reach the other.
 */
package com.ixlevan.meetings;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.ixlevan.meetings.login.RCUnifiedLoginActivity;
import com.zipow.videobox.IMActivity;
import com.zipow.videobox.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Account.launch takes the started intent out of the shadow's queue, so each call reports only
	 * the screen that this launch opened.
	 */
	private static String launchedScreen() {
		return Account.launch().getComponent().getClassName();
	}

	@Test
	public void newInstallLandsOnWelcomeWithCertificateWrittenAndSignInOpensLogin() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(WelcomeActivity.class.getName(), launchedScreen());
		// The raw resource and the written file must match byte for byte; the try block closes the
		// resource stream.
		try (InputStream cert = app.getResources().openRawResource(R.raw.zm_zcacert)) {
			assertArrayEquals(cert.readAllBytes(), Files.readAllBytes(new File(app.getFilesDir(), "zcacert.pem").toPath()));
		}
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0).performClick();
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(RCUnifiedLoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void signedInUserLandsOnIM() {
		// commit writes synchronously, so the flag is already stored when the launch reads the
		// account state.
		Account.edit().putBoolean("web_signed_on", true).commit();
		assertEquals(IMActivity.class.getName(), launchedScreen());
	}
}

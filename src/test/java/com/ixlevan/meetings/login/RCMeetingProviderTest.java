/*
 * Reads the account row that the content provider publishes to other apps. Setup starts the app
 * and stores a signed-on user who supports the feature, with a display name and a numeric uid. A
 * row is expected only while both the feature flag and the display name are present. Any other
 * path under the authority is expected to give no cursor.
 */
package com.ixlevan.meetings.login;

import android.database.Cursor;
import android.net.Uri;

import com.ixlevan.meetings.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RCMeetingProviderTest {

	@Before
	public void signedOnGlipUser() {
		Account.launch();
		Account.edit().putBoolean("web_signed_on", true).putBoolean("support_glip", true)
				.putString("display_name", "Ann Lee").putString("uid", "4000000123").commit();
	}

	/**
	 * Projection, selection and sort order are all null, so the provider picks its own columns and
	 * order.
	 */
	private static Cursor query(Uri uri) {
		return RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null);
	}

	@Test
	public void otherAppsReadTheSignedInAccount() {
		Cursor cursor = query(RCMeetingProvider.CONTENT_URI_ACCOUNT);
		assertEquals(1, cursor.getCount());
		assertTrue(cursor.moveToFirst());
		assertEquals("4000000123", cursor.getString(cursor.getColumnIndexOrThrow("account_id")));
		assertEquals("Ann Lee", cursor.getString(cursor.getColumnIndexOrThrow("account_name")));
		// Column 0, read as a long, equals the stored uid string parsed as a number, and column 1
		// is expected to hold zero.
		assertEquals(4000000123L, cursor.getLong(0));
		assertEquals(0, cursor.getInt(1));
	}

	@Test
	public void noRowWithoutGlipOrNameAndNoCursorForOtherUris() {
		// Each missing condition is checked on its own: first the feature flag is turned off, then
		// the flag is restored and the name removed.
		Account.edit().putBoolean("support_glip", false).commit();
		assertEquals(0, query(RCMeetingProvider.CONTENT_URI_ACCOUNT).getCount());
		Account.edit().putBoolean("support_glip", true).remove("display_name").commit();
		assertEquals(0, query(RCMeetingProvider.CONTENT_URI_ACCOUNT).getCount());
		assertNull(query(Uri.parse("content://" + RCMeetingProvider.AUTHORITY + "/other")));
	}
}

package com.ixlevan.meetings.login;

import android.webkit.HttpAuthHandler;

/**
 * Test help: an HttpAuthHandler that records what the login screen does with it.
 */
class RecordingAuthHandler extends HttpAuthHandler {
	String proceeded;
	boolean cancelled;

	@Override
	public void proceed(String username, String password) {
		proceeded = username + "/" + password;
	}

	@Override
	public void cancel() {
		cancelled = true;
	}
}

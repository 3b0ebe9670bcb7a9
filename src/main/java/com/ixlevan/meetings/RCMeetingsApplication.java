package com.ixlevan.meetings;

import com.ixlevan.meetings.login.RCUnifiedLoginActivity;
import com.ixlevan.meetings.util.RCClientUriHandler;
import com.ixlevan.meetings.util.RCCommonResourcesLoader;
import com.zipow.videobox.VideoBoxApplication;

/**
 * The app's start: hands the SDK the URI handler, the resources loader and the login screen.
 */
public class RCMeetingsApplication extends VideoBoxApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		setClientUriHandler(new RCClientUriHandler());
		setResourcesLoader(new RCCommonResourcesLoader());
		setLoginActivityClass(RCUnifiedLoginActivity.class);
	}
}

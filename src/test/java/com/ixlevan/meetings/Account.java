package com.ixlevan.meetings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.support.customtabs.CustomTabsService;

import com.zipow.videobox.LauncherActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test help: the account state that the PTApp stand-in keeps in the app's settings, the app's start, and a
 * browser that offers custom tabs.
 */
public final class Account {

	public static SharedPreferences.Editor edit() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ptapp", Context.MODE_PRIVATE).edit();
	}

	public static SharedPreferences state() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ptapp", Context.MODE_PRIVATE);
	}

	/** Starts the app through its launcher, which initializes the Mainboard, and takes the screen it opens. */
	public static Intent launch() {
		return shadowOf(Robolectric.buildActivity(LauncherActivity.class).setup().get()).getNextStartedActivity();
	}

	public static void installCustomTabsBrowser(String packageName) {
		ResolveInfo tabs = new ResolveInfo();
		tabs.serviceInfo = new ServiceInfo();
		tabs.serviceInfo.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION), tabs);
	}
}

package com.ixlevan.meetings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zipow.videobox.LauncherActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test help: the account state that the PTApp stand-in keeps in the app's settings, and the app's start.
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
}

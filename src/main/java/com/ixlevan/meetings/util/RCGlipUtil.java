package com.ixlevan.meetings.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.ActivityOptionsCompat;

import com.ixlevan.meetings.R;
import com.zipow.google_login.CustomTabsHelper;

import java.util.List;
import java.util.Locale;

import us.zoom.androidlib.util.AndroidAppUtil;
import us.zoom.androidlib.util.StringUtil;

public class RCGlipUtil {
	private static final String TAG = RCGlipUtil.class.getSimpleName();

	public static final String GLIP_PACKAGE_NAME = "com.glip.mobile";
	
	public static final String GLIP_URI = "glip://%s";
	
	public static final String GLIP_MAIN = "glip://";
	
	public static final String GLIP_CONTACTS = "glip://contactlist";
	
	public static final String PREFIX_OF_ANDROID_MARKET_URL = "market://details?id=";

	public static final String PREFIX_OF_GOOGLE_STORE_URL = "https://play.google.com/store/apps/details?id=";
	
    private static final String PARAM_NAME_LANGUAGE = "&hl=";
	
	
	public static boolean isGlipAppInstalled(Context context) {
		boolean result = false;
		Uri uri = Uri.parse(String.format(GLIP_URI, ""));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		result = AndroidAppUtil.hasActivityForIntent(context, intent);
		if (!result) {
			result = isAppInstalled(context, GLIP_PACKAGE_NAME);
		}
		return result;
	}

	/**
	 * Returns false for a null or empty name, and also when getPackageInfo throws, which it does
	 * for a package that is not installed.
	 */
	public static boolean isAppInstalled(Context ctx, String packageName) {
		boolean isInstalled = false;
		if (!StringUtil.isEmptyOrNull(packageName)) {
			try {
				PackageManager pm = ctx.getPackageManager();
				PackageInfo info = pm.getPackageInfo(packageName, 0);
				if (info != null) {
					isInstalled = true;
				}
			} catch (Exception e) {
			}
		}
		return isInstalled;
	}
	
	/**
	 * Any failure to start the Glip contacts screen, such as no activity handling the URI, is
	 * swallowed.
	 */
	public static void showGlipContactsView(Context context) {
		Uri uri = Uri.parse(GLIP_CONTACTS);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(intent);
		} catch(Exception e) {
			
		}
	}
	
	public static void showGlipMainView(Context context) {
		Uri uri = Uri.parse(GLIP_MAIN);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(intent);
		} catch(Exception e) {
			
		}
	}
	
	
	public static void startGoogleStoreOrBrowser(Context context, String packageName) {
		String MARKET_PACKAGE_NAME = "com.android.vending";
		Intent intent = null;
		// With the Play Store installed, its launch intent is reused so that the view intent
		// points at the store app; its action and data are rewritten below.
		if (isAppInstalled(context, MARKET_PACKAGE_NAME)) {
			try {
				intent = context.getPackageManager()
						.getLaunchIntentForPackage(MARKET_PACKAGE_NAME);
			} catch (Exception e1) {
			}
		}
		// generate google store URL, and open it by google store app
		if(intent == null) {
			intent = new Intent();
		}
		intent.setAction(Intent.ACTION_VIEW);
		// FLAG_ACTIVITY_NEW_TASK lets the intent start from a Context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		Locale locale = context.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		
		String url = PREFIX_OF_ANDROID_MARKET_URL + packageName + PARAM_NAME_LANGUAGE + language;
		intent.setData(Uri.parse(url));
		// MATCH_DEFAULT_ONLY limits the list to activities that startActivity would deliver this
		// intent to.
		List<ResolveInfo> availableSoft = context.getPackageManager()
				.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		// If Google Play is available
		if (availableSoft.size() > 0) {
			try {
				context.startActivity(intent);
			} catch(Exception e) {
				
			}
		} else {// If Google Play is not available, open the store page in a browser
			url = PREFIX_OF_GOOGLE_STORE_URL + packageName + PARAM_NAME_LANGUAGE + language;
			Uri uri = Uri.parse(url);
			startActiviyByChromeIfExists(context, uri);
		}
	}
	
	public static void startActiviyByChromeIfExists(Context context, Uri uri) {
		
		Intent startIntent = CustomTabsHelper.getCustomTabIntentWithNoSession(context, uri);

		// A null result means no Custom Tab intent was built, so a plain browsable view intent in
		// a new task is used instead.
		if (startIntent == null) {
			startIntent = new Intent(Intent.ACTION_VIEW, uri);
			startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startIntent.addCategory(Intent.CATEGORY_BROWSABLE);
		} else {
			//Set toolbar color
			startIntent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR,
					context.getResources().getColor(R.color.zm_rc_customtab_toolbar_color));

			//Set back button icon
			Bitmap backButton = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_arrow_back);
			startIntent.putExtra(CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON, backButton);
			
			
			//Add title
			startIntent.putExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE,
					CustomTabsIntent.SHOW_PAGE_TITLE);

			// Exit animation bundle applied when the Custom Tab closes, built from the
			// zm_slide_in_left and zm_slide_out_right resources.
			Bundle slidingAnimation = ActivityOptionsCompat.makeCustomAnimation(context,
					R.anim.zm_slide_in_left, R.anim.zm_slide_out_right).toBundle();
			startIntent.putExtra(CustomTabsIntent.EXTRA_EXIT_ANIMATION_BUNDLE, slidingAnimation);
		}

		try {
			context.startActivity(startIntent);
		} catch(Exception e) {
			
		}
		
	}
	
	
}

/*
 * Robolectric tests for RCIMView as IMActivity shows it: each test sets account flags through
 * Account, builds a fresh activity with im(), then checks the tabs, the pager's pages, the note
 * bubbles, the intents started and when the view rebuilds. Tab titles and note bubbles are read
 * from the TabHost shadow's tab specs, and pages from the pager's RCIMViewPagerAdapter, with tab i
 * matching page i. Account edits made inside one test add up, so each later im() or updateUI()
 * sees every earlier change in that test.
 */
package com.ixlevan.meetings.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixlevan.meetings.Account;
import com.ixlevan.meetings.R;
import com.ixlevan.meetings.login.RCUnifiedLoginActivity;
import com.zipow.videobox.IMActivity;
import com.zipow.videobox.fragment.IMAddrBookListFragment;
import com.zipow.videobox.fragment.IMBuddyListFragment;
import com.zipow.videobox.fragment.MMChatsListFragment;
import com.zipow.videobox.fragment.SettingFragment;
import com.zipow.videobox.ptapp.PTApp;
import com.zipow.videobox.view.mm.MMContentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RCIMViewTest {
	/**
	 * The application whose shadow records started activities for nextStarted(), and whose package
	 * manager the glip and store tests fill.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set by each im() call, so only the last activity built can be paused, resumed or recreated.
	 */
	private ActivityController<IMActivity> controller;

	/**
	 * Every test starts signed on with contacts, messenger and support_glip; a test that needs
	 * other flags changes them before im() or before updateUI(), since the view shows the flags it
	 * finds at that point.
	 */
	@Before
	public void signedOnWithContactsAndGlip() {
		Account.launch();
		Account.edit().putBoolean("web_signed_on", true).putBoolean("has_contacts", true)
				.putBoolean("has_messenger", true).putBoolean("support_glip", true).commit();
	}

	private IMActivity im() {
		// setup() runs create, start and resume and makes the activity visible; the idle then runs
		// the work queued on the main looper, so the asserts see its result.
		controller = Robolectric.buildActivity(IMActivity.class).setup();
		idle();
		return controller.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * These finders look the views up on each call, so after the view rebuilds they return the new
	 * TabHost and pager; the identity checks in viewRebuildsWhenTheAccountChanges rely on that.
	 */
	private static RCIMView view(Activity im) {
		return im.findViewById(R.id.imView);
	}

	private static TabHost tabHost(Activity im) {
		return im.findViewById(android.R.id.tabhost);
	}

	private static ViewPager pager(Activity im) {
		return im.findViewById(R.id.viewpager);
	}

	/** Robolectric's TabHost keeps the tabs that the view adds, with their indicator views. */
	private static TextView tabText(Activity im, int tab, int id) {
		// The shadow keeps the added tab specs, in the order the tabs were added, in a private
		// field named tabSpecs, which is read by reflection.
		List<TabHost.TabSpec> specs = ReflectionHelpers.getField(shadowOf(tabHost(im)), "tabSpecs");
		// The id picks a view inside the tab's indicator, such as R.id.title for the title or
		// R.id.txtNoteBubble for the unread note.
		return shadowOf(specs.get(tab)).getIndicatorAsView().findViewById(id);
	}

	private static List<String> tabTitles(Activity im) {
		List<String> titles = new ArrayList<>();
		List<TabHost.TabSpec> specs = ReflectionHelpers.getField(shadowOf(tabHost(im)), "tabSpecs");
		for (int i = 0; i < specs.size(); i++)
			titles.add(tabText(im, i, R.id.title).getText().toString());
		return titles;
	}

	/**
	 * Page classes by adapter position; position i is the page shown for tab i, as the glip tests
	 * check with tab and page 4.
	 */
	private static List<Class<?>> pages(Activity im) {
		List<Class<?>> pages = new ArrayList<>();
		RCIMViewPagerAdapter adapter = (RCIMViewPagerAdapter) pager(im).getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			pages.add(adapter.getItem(i).getClass());
		return pages;
	}

	private Intent nextStarted() {
		// Each call removes the next intent started through the application and returns null once
		// none is left, so successive calls see the intents in the order they were started.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void tabsAndPagesFollowAnAccountWithContactsAndGlip() {
		IMActivity im = im();
		// With support_glip, tab 2 is a second "Contacts" tab whose page is a LaunchGlipFragment,
		// as is the page of the last tab, "Messaging".
		assertEquals(Arrays.asList("Chats", "Contacts", "Contacts", "Settings", "Messaging"), tabTitles(im));
		assertEquals(Arrays.asList(MMChatsListFragment.class, IMAddrBookListFragment.class, LaunchGlipFragment.class,
				SettingFragment.class, LaunchGlipFragment.class), pages(im));
		assertEquals(View.VISIBLE, tabHost(im).getVisibility());
		assertEquals(0, pager(im).getCurrentItem());
		assertNotNull(view(im).getChatsListFragment());
		assertNotNull(view(im).getAddrBookListFragment());
		assertNotNull(view(im).getSettingFragment());
		assertNull(view(im).getMeetingFragment());
		assertNull(view(im).getContentFragment());
	}

	@Test
	public void chatContentAndMessengerRulesChooseTabs() {
		// A file_content_option of 1 puts a "Content" tab backed by MMContentFragment where the
		// glip contacts page was.
		Account.edit().putInt("file_content_option", 1).commit();
		IMActivity im = im();
		assertEquals("Content", tabTitles(im).get(2));
		assertEquals(MMContentFragment.class, pages(im).get(2));

		// The file_content_option of 1 from above still holds, yet with im_chat_option 2 and no
		// glip support the view shows only three tabs, with "Meet" first.
		Account.edit().putInt("im_chat_option", 2).putBoolean("support_glip", false).commit();
		im = im();
		assertEquals(Arrays.asList("Meet", "Contacts", "Settings"), tabTitles(im));

		// Without messenger, the contacts tab becomes "Google contacts", backed by
		// IMBuddyListFragment.
		Account.edit().putBoolean("has_messenger", false).commit();
		im = im();
		assertEquals(Arrays.asList("Meet", "Google contacts", "Settings"), tabTitles(im));
		assertEquals(IMBuddyListFragment.class, pages(im).get(1));
	}

	@Test
	public void glipTabsOpenTheInstalledAppAndGoBack() {
		PackageInfo glip = new PackageInfo();
		glip.packageName = "com.glip.mobile";
		shadowOf(app.getPackageManager()).installPackage(glip);
		IMActivity im = im();
		// With the glip app (com.glip.mobile) installed, its launch page hides the launch content
		// and shows the title bar.
		View page = ((RCIMViewPagerAdapter) pager(im).getAdapter()).getItem(4).getView();
		assertEquals(View.GONE, page.findViewById(R.id.glipLaunchViewContent).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.panelTitleBar).getVisibility());
		tabHost(im).setCurrentTab(4);
		assertEquals(Uri.parse("glip://"), nextStarted().getData());
		assertEquals(0, tabHost(im).getCurrentTab());
		tabHost(im).setCurrentTab(2);
		assertEquals(Uri.parse("glip://contactlist"), nextStarted().getData());
		assertEquals(0, pager(im).getCurrentItem());
	}

	@Test
	public void withoutGlipItsPageOpensTheStoreOrTheStorePage() {
		IMActivity im = im();
		tabHost(im).setCurrentTab(4);
		// Without the glip app the tab stays on its page, which offers the launch button.
		assertEquals(4, pager(im).getCurrentItem());
		View launch = ((RCIMViewPagerAdapter) pager(im).getAdapter()).getItem(4).getView().findViewById(R.id.btnLaunch);

		// With no custom-tabs browser and no store app, the click opens the store's web page as a
		// browsable intent.
		launch.performClick();
		Intent browser = nextStarted();
		assertEquals("https://play.google.com/store/apps/details?id=com.glip.mobile&hl=en", browser.getDataString());
		assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));

		// Once a browser that offers custom tabs is present, the same click gives a custom-tab
		// intent bound to that browser, with the app's toolbar colour, a close icon and exit
		// animations.
		Account.installCustomTabsBrowser("com.browser.example");
		launch.performClick();
		Intent tab = nextStarted();
		assertEquals("com.browser.example", tab.getPackage());
		assertEquals(app.getResources().getColor(R.color.zm_rc_customtab_toolbar_color),
				tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
		assertNotNull(tab.getParcelableExtra(CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON));
		assertNotNull(tab.getBundleExtra(CustomTabsIntent.EXTRA_EXIT_ANIMATION_BUNDLE));

		String market = "market://details?id=com.glip.mobile&hl=en";
		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		shadowOf(app.getPackageManager()).installPackage(store);
		ResolveInfo storeActivity = new ResolveInfo();
		storeActivity.activityInfo = new android.content.pm.ActivityInfo();
		storeActivity.activityInfo.packageName = "com.android.vending";
		storeActivity.activityInfo.name = "Store";
		// The store app now resolves the market URI, and the click opens that URI even though the
		// custom-tabs browser is still installed.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(market)),
				storeActivity);
		launch.performClick();
		assertEquals(market, nextStarted().getDataString());
	}

	@Test
	public void bubblesShowUnreadChatsAndSettingsNote() {
		// 149 messages plus 1 request make 150, which is over 99 and shows as "99+"; after the
		// next edit, 98 plus 1 shows as "99".
		Account.edit().putInt("unread_messages", 149).putInt("unread_requests", 1).commit();
		IMActivity im = im();
		TextView chats = tabText(im, 0, R.id.txtNoteBubble);
		assertEquals("99+", chats.getText().toString());
		Account.edit().putInt("unread_messages", 98).commit();
		view(im).onZoomMessengerMessageReceived();
		assertEquals("99", chats.getText().toString());
		assertEquals(View.VISIBLE, chats.getVisibility());
		Account.edit().putInt("unread_messages", 0).putInt("unread_requests", 0).commit();
		// The bubble is read again on the messenger callbacks; with both counts at zero it is
		// hidden.
		view(im).onZoomMessengerChatSessionListUpdate();
		assertEquals(View.GONE, chats.getVisibility());

		// The settings tab shows its note until the tab is selected.
		TextView settings = tabText(im, 3, R.id.txtNoteBubble);
		assertEquals(View.VISIBLE, settings.getVisibility());
		tabHost(im).setCurrentTab(3);
		assertEquals(View.GONE, settings.getVisibility());
	}

	@Test
	public void expiredTokenSignsOutAndOpensLogin() {
		IMActivity im = im();
		// Login result 3 counts as an expired token: the view signs out of the web session,
		// records token_expired in the account state and starts RCUnifiedLoginActivity.
		view(im).onIMLogin(3);
		assertFalse(PTApp.getInstance().isWebSignedOn());
		assertTrue(Account.state().getBoolean("token_expired", false));
		assertEquals(RCUnifiedLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void viewRebuildsWhenTheAccountChanges() {
		IMActivity im = im();
		TabHost first = tabHost(im);
		// With no account change, updateUI() keeps the same TabHost, while updateUI(true) rebuilds
		// it anyway.
		view(im).updateUI();
		assertSame(first, tabHost(im));
		view(im).updateUI(true);
		assertNotSame(first, tabHost(im));

		first = tabHost(im);
		// A change of login_type alone, or of vendor alone, is enough for updateUI() to rebuild
		// the tabs.
		Account.edit().putInt("login_type", 0).commit();
		view(im).updateUI();
		assertNotSame(first, tabHost(im));
		first = tabHost(im);
		Account.edit().putInt("vendor", 1).commit();
		view(im).updateUI();
		assertNotSame(first, tabHost(im));

		// Enabling the address book selects tab 1; its fragment exists only after the main looper
		// has run.
		view(im).onAddressBookEnabled(true);
		assertEquals(1, tabHost(im).getCurrentTab());
		idle();
		assertNotNull(view(im).getAddrBookListFragment());
		// Disabling it moves the tab host to tab 3, "Settings".
		view(im).onAddressBookEnabled(false);
		assertEquals(3, tabHost(im).getCurrentTab());

		Account.edit().putBoolean("has_contacts", false).commit();
		// Resuming makes the view read the flags again: without contacts one of the two "Contacts"
		// tabs goes, leaving four tabs.
		controller.pause().resume();
		assertEquals(Arrays.asList("Chats", "Contacts", "Settings", "Messaging"), tabTitles(im));
	}

	@Test
	public void currentTabIsSavedAndRestored() {
		IMActivity im = im();
		tabHost(im).setCurrentTab(3);
		// Recreating builds a new activity, so im is read again from the controller; the saved
		// state brings back tab 3 on both the tab host and the pager.
		controller.recreate();
		idle();
		im = controller.get();
		assertEquals(3, tabHost(im).getCurrentTab());
		assertEquals(3, pager(im).getCurrentItem());
		assertNotNull(view(im).getSettingFragment());
	}

	@Test
	public void searchGoesToTheVisibleListAndBackToTheAddressBook() {
		IMActivity im = im();
		// Search focuses the list on the current tab: the chats list on tab 0 and the address book
		// on tab 1.
		assertTrue(view(im).onSearchRequested());
		assertTrue(view(im).getChatsListFragment().getView().hasFocus());

		tabHost(im).setCurrentTab(1);
		assertTrue(view(im).onSearchRequested());
		assertTrue(view(im).getAddrBookListFragment().getView().hasFocus());
		// The address book takes the first Back to leave its search field, so the activity stays
		// open; the second Back finishes it.
		im.onBackPressed();
		assertFalse(im.isFinishing());
		assertFalse(view(im).getAddrBookListFragment().getView().hasFocus());
		im.onBackPressed();
		assertTrue(im.isFinishing());
	}
}

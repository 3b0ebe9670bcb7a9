package com.ixlevan.meetings.view;

import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.ixlevan.meetings.R;
import com.zipow.videobox.VideoBoxApplication;
import com.zipow.videobox.fragment.IMAddrBookListFragment;
import com.zipow.videobox.fragment.IMBuddyListFragment;
import com.zipow.videobox.fragment.IMFavoriteListFragment;
import com.zipow.videobox.fragment.IMMeetingFragment;
import com.zipow.videobox.fragment.MMChatsListFragment;
import com.zipow.videobox.fragment.SettingFragment;
import com.zipow.videobox.ptapp.PTApp;
import com.zipow.videobox.ptapp.mm.MMFileContentMgr;
import com.zipow.videobox.ptapp.mm.ZoomMessenger;
import com.zipow.videobox.view.mm.MMContentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per tab of RCIMView, in the same order and on the same conditions.
 */
public class RCIMViewPagerAdapter extends FragmentPagerAdapter {

	/** The page kind of each id that RCIMView asks for; id 1 is none. */
	private static final Class<?>[] PAGE_BY_ID = { IMAddrBookListFragment.class, null, IMMeetingFragment.class,
			IMBuddyListFragment.class, SettingFragment.class, IMFavoriteListFragment.class,
			MMChatsListFragment.class, MMContentFragment.class };

	private final FragmentManager mFragmentManager;

	private final List<Fragment> mPages = new ArrayList<>();

	public RCIMViewPagerAdapter(FragmentManager fm) {
		super(fm);
		mFragmentManager = fm;
		PTApp ptApp = PTApp.getInstance();
		if (VideoBoxApplication.getInstance().getResources().getBoolean(R.bool.zm_config_use_4_pies_meeting_tab)) {
			mPages.add(new IMMeetingFragment());
		} else {
			mPages.add(new MMChatsListFragment());
		}
		if (ptApp.hasContacts()) {
			mPages.add(ptApp.hasZoomMessenger() ? new IMAddrBookListFragment() : new IMBuddyListFragment());
		}
		ZoomMessenger zoomMessenger = ptApp.getZoomMessenger();
		if (zoomMessenger != null) {
			MMFileContentMgr contentMgr = ptApp.getZoomFileContentMgr();
			boolean enableContent = contentMgr != null && contentMgr.getFileContentMgmtOption() == 1;
			if (zoomMessenger.e2eGetMyOption() != 2 && enableContent && zoomMessenger.imChatGetOption() != 2
					&& !ptApp.isAsyncServerFeatureDisable()) {
				mPages.add(new MMContentFragment());
			}
		}
		if (ptApp.RC_isCurrUserSupportGlip()) {
			mPages.add(new LaunchGlipFragment());
		}
		mPages.add(new SettingFragment());
		if (ptApp.RC_isCurrUserSupportGlip()) {
			mPages.add(new LaunchGlipFragment());
		}
	}

	@Override
	public Fragment getItem(int position) {
		return mPages.get(position);
	}

	/**
	 * The pager may hand back a page that the fragment manager restored: that one stands for the position.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment page = (Fragment) super.instantiateItem(container, position);
		mPages.set(position, page);
		return page;
	}

	@Override
	public int getCount() {
		return mPages.size();
	}

	/**
	 * The page of that id's kind, or null when this account has no such page.
	 */
	public Fragment getItemById(int id) {
		Class<?> kind = id >= 0 && id < PAGE_BY_ID.length ? PAGE_BY_ID[id] : null;
		if (kind != null) {
			for (Fragment page : mPages) {
				if (kind.isInstance(page))
					return page;
			}
		}
		return null;
	}

	/**
	 * Drops the pages, and takes those that the pager added out of the fragment manager, so that a
	 * rebuilt view makes its own.
	 */
	public void clear() {
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		for (Fragment page : mPages) {
			if (page.isAdded())
				ft.remove(page);
		}
		ft.commitNowAllowingStateLoss();
		mPages.clear();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		for (Fragment page : mPages) {
			if (page.isAdded())
				page.onConfigurationChanged(newConfig);
		}
	}
}

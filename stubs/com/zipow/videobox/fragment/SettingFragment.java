/*
 * Stand-in for the meetings SDK's settings page: a plain page, also shown as a tip. Its tab shows a note
 * until the page has been seen (preference "settings_new_tips").
 */
package com.zipow.videobox.fragment;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.zipow.videobox.util.PreferenceUtil;

import us.zoom.androidlib.app.ZMTipFragment;

public class SettingFragment extends ZMTipFragment {
    private static final String PREF_NEW_TIPS = "settings_new_tips";

    public static boolean needShowNewTipsOnSettingsTab(Context context) {
        return PreferenceUtil.readBooleanValue(PREF_NEW_TIPS, true);
    }

    public static void saveNewTipsOnSettingsTabCleared() {
        PreferenceUtil.saveBooleanValue(PREF_NEW_TIPS, false);
    }

    public static void show(FragmentManager fm, int anchorId) {
        fm.beginTransaction().add(new SettingFragment(), SettingFragment.class.getName()).commit();
    }

    public static ZMTipFragment getSettingFragment(FragmentManager fm) {
        return (ZMTipFragment) fm.findFragmentByTag(SettingFragment.class.getName());
    }
}

package com.ixlevan.meetings.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixlevan.meetings.R;
import com.ixlevan.meetings.util.RCGlipUtil;
import com.zipow.videobox.ConfActivity;
import com.zipow.videobox.IMChatActivity;
import com.zipow.videobox.VideoBoxApplication;
import com.zipow.videobox.fragment.IMAddrBookListFragment;
import com.zipow.videobox.fragment.IMBuddyListFragment;
import com.zipow.videobox.fragment.IMChatFragment;
import com.zipow.videobox.fragment.IMFavoriteListFragment;
import com.zipow.videobox.fragment.IMMeetingFragment;
import com.zipow.videobox.fragment.MMChatsListFragment;
import com.zipow.videobox.fragment.SettingFragment;
import com.zipow.videobox.ptapp.IMHelper;
import com.zipow.videobox.ptapp.PTApp;
import com.zipow.videobox.ptapp.PTAppProtos;
import com.zipow.videobox.ptapp.PTUserProfile;
import com.zipow.videobox.ptapp.ZoomProductHelper;
import com.zipow.videobox.ptapp.mm.MMFileContentMgr;
import com.zipow.videobox.ptapp.mm.ZoomMessenger;
import com.zipow.videobox.util.LoginUtil;
import com.zipow.videobox.util.PreferenceUtil;
import com.zipow.videobox.util.UIMgr;
import com.zipow.videobox.view.AvatarView;
import com.zipow.videobox.view.IMBuddyItem;
import com.zipow.videobox.view.IMView;
import com.zipow.videobox.view.ScheduledMeetingItem;
import com.zipow.videobox.view.mm.MMContentFragment;
import com.zipow.videobox.view.sip.PhoneCallFragment;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.util.ResourcesUtil;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMViewPager;

public class RCIMView extends IMView implements View.OnClickListener {
    private static final String TAG = RCIMView.class.getSimpleName();
    private static long g_lastAuthFailedTime = 0;
    private boolean mIsLargeMode = false;
    private int mLoginType = 102;
    private int mLoginVendor = 0;
    private static final String TAB_MEETING = "Meeting";
    private static final String TAB_CHATS = "Chats";
    private static final String TAB_BUDDYLIST = "BuddyList";
    private static final String TAB_ADDRBOOK = "AddressBook";
    private static final String TAB_SETTINGS = "Settings";
    private static final String TAB_CONTENT = "Content";
    private static final String TAB_GLIP_CONTACTS = "Glip Contacts";
    private static final String TAB_GLIP_APP = "Glip";

    private TabHost mTabHost;
    private ZMViewPager mViewPager;
    private AvatarView mAvatar;
    private Button mBtnReturnToConf2;
    private TextView mSettingsNoteBubble;
    private TextView mTxtUnreadThirdPartyIMMsgCountTabBubble;
    private TextView mTxtUnreadChatsCountTabBubble;
    private RCIMViewPagerAdapter mPagerAdapter;
    private ViewGroup mPanelChatParent;
    private String mMyName;
    private boolean mHasTabBuddyList = false;
    private boolean mbHasContacts = false;
    private int mPreTabPosition = 0;

    public RCIMView(Context context) {
        super(context);
        initView();
    }

    public RCIMView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void onResume() {
        // rebuild the tabs if contacts availability changed
        if (mbHasContacts != PTApp.getInstance().hasContacts()) {
            updateUI(true);
        }
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.zm_imview, this);

        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();
        TabHost.TabContentFactory tabContentFactory = new TabHost.TabContentFactory() {
            public View createTabContent(String tag) {
                return new View(getContext());
            }
        };
        int totalTabs = 0;
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        String showTab = TAB_CHATS;
        if (ResourcesUtil.getBoolean(this, R.bool.zm_config_use_4_pies_meeting_tab, false)) {
            showTab = TAB_MEETING;
            mTabHost.addTab(mTabHost.newTabSpec(TAB_MEETING)
                    .setIndicator(createMeetingTabView())
                    .setContent(tabContentFactory));
            totalTabs++;
        } else {
            mTabHost.addTab(mTabHost.newTabSpec(TAB_CHATS)
                    .setIndicator(createChatsTabView())
                    .setContent(tabContentFactory));
            totalTabs++;
        }
        mbHasContacts = false;
        if (PTApp.getInstance().hasContacts()) {
            mTabHost.addTab(mTabHost.newTabSpec(TAB_ADDRBOOK)
                    .setIndicator(createAddrBookTabView())
                    .setContent(tabContentFactory));
            totalTabs++;
            mbHasContacts = true;
        }
        if(null != zoomMessenger) {
            boolean blindJID = zoomMessenger.e2eGetMyOption() == 2;
            boolean disableMessaging = zoomMessenger.imChatGetOption() == 2;
            MMFileContentMgr contentMgr = PTApp.getInstance().getZoomFileContentMgr();
            boolean enableContent = contentMgr != null && contentMgr.getFileContentMgmtOption() == 1;
            if (!blindJID && enableContent && !disableMessaging && !PTApp.getInstance().isAsyncServerFeatureDisable()) {
                mTabHost.addTab(mTabHost.newTabSpec(TAB_CONTENT)
                        .setIndicator(createContentTabView())
                        .setContent(tabContentFactory));
                totalTabs++;
            }
        }
        if (PTApp.getInstance().RC_isCurrUserSupportGlip()){
            mTabHost.addTab(mTabHost.newTabSpec(TAB_GLIP_CONTACTS)
                    .setIndicator(createGlipContactsTabView())
                    .setContent(tabContentFactory));
            totalTabs++;
        }
        mTabHost.addTab(mTabHost.newTabSpec(TAB_SETTINGS)
                .setIndicator(createSettingsTabView())
                .setContent(tabContentFactory));
        totalTabs++;
        if (PTApp.getInstance().RC_isCurrUserSupportGlip()) {
            mTabHost.addTab(mTabHost.newTabSpec(TAB_GLIP_APP)
                    .setIndicator(createGlipAppTabView())
                    .setContent(tabContentFactory));
            totalTabs++;
        }
        mViewPager = (ZMViewPager) findViewById(R.id.viewpager);
        mPagerAdapter = new RCIMViewPagerAdapter(((ZMActivity) getContext()).getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(4);

        showTab(showTab);

        if (totalTabs <= 1) {
            mTabHost.setVisibility(View.GONE);
        }

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            public void onTabChanged(String tabId) {
                ZMActivity activity = (ZMActivity) getContext();
                if (activity == null || !activity.isActive()) {
                    return;
                }
                if (TAB_GLIP_CONTACTS.equals(mTabHost.getCurrentTabTag())) {
                    if (RCGlipUtil.isGlipAppInstalled(getContext())) {
                        mTabHost.setCurrentTab(mPreTabPosition);
                        onClickTabGlipContacts();
                    } else {
                        mViewPager.setCurrentItem(mTabHost.getCurrentTab(), true);
                        mPreTabPosition = 0;
                    }
                } else if (TAB_GLIP_APP.equals(mTabHost.getCurrentTabTag())) {
                    if (RCGlipUtil.isGlipAppInstalled(getContext())) {
                        mTabHost.setCurrentTab(mPreTabPosition);
                        onClickTabGlipApp();
                    } else {
                        mViewPager.setCurrentItem(mTabHost.getCurrentTab(), true);
                        mPreTabPosition = 0;
                    }
                } else {
                    mViewPager.setCurrentItem(mTabHost.getCurrentTab(), true);
                    if (mTabHost.getCurrentTabView() != null) {
                        String accessibility = getResources().getString(
                                R.string.zm_description_tab_selected, mTabHost
                                        .getCurrentTabView().getContentDescription());
                        announceAccessibility(accessibility);
                    }
                    mPreTabPosition = mTabHost.getCurrentTab();
                }
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                UIUtil.closeSoftKeyboard(getContext(), RCIMView.this);
                if (TAB_SETTINGS.equals(mTabHost.getCurrentTabTag())) {
                    if (SettingFragment.needShowNewTipsOnSettingsTab(getContext()))
                        clearSettingsNoteBubble();
                } else if (TAB_ADDRBOOK.equals(mTabHost.getCurrentTabTag())) {
                    if (PreferenceUtil.readBooleanValue(
                            "first_open_contacts", true)) {
                        onFirstOpenContacts();
                    }
                    onSelectContactsPage();
                }
                Fragment f = mPagerAdapter.getItem(position);
                if (f != null && f instanceof OnFragmentShowListener) {
                    ((OnFragmentShowListener) f).onShow();
                }
            }
        });
        if (mAvatar != null) {
            mAvatar.setOnClickListener(this);
        }
        if (mBtnReturnToConf2 != null) {
            mBtnReturnToConf2.setOnClickListener(this);
        }

        if (mPanelChatParent != null) {
            mPanelChatParent.setOnClickListener(this);
        }

        if (!isInEditMode()) {
            IMHelper imHelper = PTApp.getInstance().getIMHelper();
            if (imHelper != null) {
                updateLocalStatus(imHelper.getIMLocalStatus());
            }
            updateButtons();
            showMyInfo();
        }

        mLoginType = PTApp.getInstance().getPTLoginType();
        mLoginVendor = getCurrentVendor();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mPagerAdapter != null) {
            mPagerAdapter.onConfigurationChanged(newConfig);
        }
    }

    private View createTabView(String txtTitle, int drawableIconId) {
        View view = inflate(getContext(), R.layout.zm_tab_indicator, null);
        TextView txtTitleObj = (TextView) view.findViewById(R.id.title);
        ImageView iconObj = (ImageView) view.findViewById(R.id.icon);
        txtTitleObj.setText(txtTitle);
        if (drawableIconId > 0)
            iconObj.setImageResource(drawableIconId);
        else
            iconObj.setVisibility(View.GONE);
        return view;
    }

    private View createChatsTabView() {
        String text = getResources().getString(R.string.zm_tab_chats);
        String description = getResources().getString(R.string.zm_description_tab_chats);
        int drawableIconResId = R.drawable.zm_icon_im;
        if (!PTApp.getInstance().hasZoomMessenger() || PTApp.getInstance().getZoomMessenger().imChatGetOption() == 2) {
            text = getResources().getString(R.string.zm_tab_chats_no_messenger);
            description = getResources().getString(R.string.zm_description_tab_chats_no_messenger);
            drawableIconResId = R.drawable.zm_icon_meeting;
        }
        View view = createTabView(text, drawableIconResId);
        view.setContentDescription(description);
        mTxtUnreadChatsCountTabBubble = (TextView) view.findViewById(R.id.txtNoteBubble);
        return view;
    }

    private View createAddrBookTabView() {
        View view = null;
        if (PTApp.getInstance().hasZoomMessenger()) {
            view = createTabView(getResources().getString(R.string.zm_tab_addrbook), R.drawable.zm_icon_contacts);
            view.setContentDescription(getResources().getString(R.string.zm_description_tab_addrbook));
        } else {
            view = createBuddyListTabView();
        }
        return view;
    }

    private View createContentTabView() {
        View view = createTabView(getResources().getString(R.string.zm_tab_content), R.drawable.zm_icon_contents);
        view.setContentDescription(getResources().getString(R.string.zm_description_tab_content));
        return view;
    }

    private View createMeetingTabView() {
        View view = createTabView(getResources().getString(R.string.zm_tab_meeting), R.drawable.zm_icon_meeting);
        view.setContentDescription(getResources().getString(R.string.zm_description_tab_meeting));
        return view;
    }

    private View createBuddyListTabView() {
        int textResId = R.string.zm_tab_buddylist_google;
        int drawableResId = 0;
        String description = "";
        if (PTApp.getInstance().getPTLoginType() == 2) {
            textResId = R.string.zm_tab_buddylist_google;
            drawableResId = R.drawable.zm_tab_icon_google;
            description = getResources().getString(R.string.zm_description_tab_buddylist_google);
        } else if (PTApp.getInstance().getPTLoginType() == 0) {
            textResId = R.string.zm_tab_buddylist_facebook;
            drawableResId = R.drawable.zm_tab_icon_fb;
            description = getResources().getString(R.string.zm_description_tab_buddylist_facebook);
        }
        View view = createTabView(getResources().getString(textResId), drawableResId);

        mTxtUnreadThirdPartyIMMsgCountTabBubble = (TextView) view.findViewById(R.id.txtNoteBubble);
        view.setContentDescription(description);
        return view;
    }

    private View createFavoriteContactsTabView() {
        View view = createTabView(getResources().getString(R.string.zm_tab_favorite_contacts), R.drawable.zm_icon_contacts);
        view.setContentDescription(getResources().getString(R.string.zm_description_tab_favorite_contacts));
        return view;
    }

    private View createSettingsTabView() {
        View view = createTabView(getResources().getString(R.string.zm_title_setting), R.drawable.zm_icon_settings);
        mSettingsNoteBubble = (TextView) view.findViewById(R.id.txtNoteBubble);
        Drawable bkgDrawable = getResources().getDrawable(R.drawable.zm_ic_indicator_new);
        mSettingsNoteBubble.setBackgroundDrawable(bkgDrawable);
        mSettingsNoteBubble.setText("");
        mSettingsNoteBubble.setWidth(bkgDrawable.getIntrinsicWidth());
        mSettingsNoteBubble.setHeight(bkgDrawable.getIntrinsicHeight());
        updateSettingsNoteBubble();
        view.setContentDescription(getResources().getString(R.string.zm_description_tab_setting));
        return view;
    }

    private View createGlipContactsTabView() {
        View view = createTabView(getResources().getString(R.string.zm_tab_addrbook),
                R.drawable.zm_icon_contacts);
        view.setContentDescription(getResources().getString(R.string.zm_description_tab_favorite_contacts));
        return view;
    }

    private View createGlipAppTabView() {
        View view = createTabView(getResources().getString(R.string.zm_rc_text_tab_messaging),
                R.drawable.zm_icon_glip);
        view.setContentDescription(getResources().getString(R.string.zm_rc_description_tab_glip_app));
        return view;
    }

    @Override
    public void updateSettingsNoteBubble() {
        if (mSettingsNoteBubble == null)
            return;
        if (SettingFragment.needShowNewTipsOnSettingsTab(getContext()))
            mSettingsNoteBubble.setVisibility(View.VISIBLE);
        else
            mSettingsNoteBubble.setVisibility(View.GONE);
    }

    private void clearSettingsNoteBubble() {
        SettingFragment.saveNewTipsOnSettingsTabCleared();
        updateSettingsNoteBubble();
    }

    @Override
    public boolean isLargeMode() {
        return mIsLargeMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setIgnoreKeyboardOpen(true);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onBackPressed() {
        IMAddrBookListFragment addrBookListFragment = getAddrBookListFragment();
        boolean isHandleBackPress = false;
        if (addrBookListFragment != null) {
            isHandleBackPress = addrBookListFragment.handleBackPressed();
        }
        return isHandleBackPress;
    }

    private void updateButtons() {
        if (PTApp.getInstance().hasActiveCall()
                && VideoBoxApplication.getInstance().isConfProcessRunning()) {
            if (mBtnReturnToConf2 != null)
                mBtnReturnToConf2.setVisibility(View.VISIBLE);
        } else {
            if (mBtnReturnToConf2 != null)
                mBtnReturnToConf2.setVisibility(View.GONE);
        }

        updateUnreadThirdPartyIMMsgCountTabBubble();
        updateUnreadChatsCountTabBubble();
    }

    private void updateUnreadThirdPartyIMMsgCountTabBubble() {
        if (mTxtUnreadThirdPartyIMMsgCountTabBubble != null) {
            IMHelper imHelper = PTApp.getInstance().getIMHelper();
            if (imHelper != null) {
                int cnt = imHelper.getUnreadMsgCount();
                if (cnt == 0) {
                    mTxtUnreadThirdPartyIMMsgCountTabBubble.setVisibility(View.GONE);
                } else {
                    mTxtUnreadThirdPartyIMMsgCountTabBubble.setText(cnt < 100 ? String.valueOf(cnt) : "99+");
                    mTxtUnreadThirdPartyIMMsgCountTabBubble.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void updateUnreadChatsCountTabBubble() {
        if (mTxtUnreadChatsCountTabBubble != null) {
            ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
            if (zoomMessenger != null && zoomMessenger.imChatGetOption() != 2) {
                int cnt = zoomMessenger.getTotalUnreadMessageCount() + zoomMessenger.getUnreadRequestCount();
                if (cnt == 0) {
                    mTxtUnreadChatsCountTabBubble.setVisibility(View.GONE);
                } else {
                    mTxtUnreadChatsCountTabBubble.setText(cnt < 100 ? String.valueOf(cnt) : "99+");
                    mTxtUnreadChatsCountTabBubble.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void updateLocalStatus() {
        IMHelper imHelper = PTApp.getInstance().getIMHelper();
        if (imHelper != null) {
            updateLocalStatus(imHelper.getIMLocalStatus());
        }
    }

    private void updateLocalStatus(int status) {
    }

    @Override
    public void showBuddyList() {
        if (UIMgr.isLargeMode(getContext()))
            return;
        if (mHasTabBuddyList)
            showTab(TAB_BUDDYLIST);
        else
            showContacts();
    }

    @Override
    public void showChatsList() {
        showTab(TAB_CHATS);
    }

    @Override
    public void showContacts() {
        showTab(TAB_ADDRBOOK);
    }

    @Override
    public void showChatUI(IMBuddyItem buddyItem) {
        PTUserProfile profile = PTApp.getInstance().getCurrentUserProfile();
        if (profile == null)
            return;
        if (mIsLargeMode) {
            FragmentManager fm = ((ZMActivity) getContext()).getSupportFragmentManager();
            IMChatFragment oldFragment = getChatFragment();
            if ((buddyItem == null
                    || buddyItem.userId == null)
                    && oldFragment != null) {
                mPanelChatParent.setVisibility(View.GONE);
                try {
                    fm.beginTransaction().remove(oldFragment).commit();
                } catch (Exception e) {
                }
                return;
            }

            if (oldFragment != null
                    && buddyItem.userId != null
                    && buddyItem.userId.equals(oldFragment.getChatToUserId())) {
                return;
            }
            mPanelChatParent.setVisibility(View.VISIBLE);
            IMChatFragment chatFragment = new IMChatFragment();
            Bundle bb = new Bundle();
            bb.putSerializable("buddyItem", buddyItem);
            bb.putString("myName", mMyName);
            chatFragment.setArguments(bb);

            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.panelChat, chatFragment, IMChatFragment.class.getName());
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.commit();
        } else {
            if (buddyItem != null) {
                Intent i = new Intent(getContext(), IMChatActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.putExtra("buddyItem", buddyItem);
                i.putExtra("myName", profile.getUserName());
                ((ZMActivity) getContext()).startActivityForResult(i, 100);
            }
        }
    }

    @Override
    public IMChatFragment getChatFragment() {
        return (IMChatFragment) ((ZMActivity) getContext()).getSupportFragmentManager()
                .findFragmentByTag(IMChatFragment.class.getName());
    }

    @Override
    public IMBuddyListFragment getBuddyListFragment() {
        IMBuddyListFragment f = null;
        if (mViewPager != null) {
            f = (IMBuddyListFragment) mPagerAdapter.getItemById(3);
            if (f != null && f.getView() != null)
                return f;
        }
        f = (IMBuddyListFragment) ((ZMActivity) getContext()).getSupportFragmentManager()
                    .findFragmentByTag(IMBuddyListFragment.class.getName());
        return f;
    }

    @Override
    public IMMeetingFragment getMeetingFragment() {
        IMMeetingFragment f = null;
        if (mViewPager != null) {
            f = (IMMeetingFragment) mPagerAdapter.getItemById(2);
            if (f != null && f.getView() != null)
                return f;
        }
        f = (IMMeetingFragment) ((ZMActivity) getContext()).getSupportFragmentManager()
                    .findFragmentByTag(IMMeetingFragment.class.getName());
        return f;
    }

    @Override
    public IMFavoriteListFragment getFavoriteListFragment() {
        IMFavoriteListFragment f = null;
        if (mViewPager != null) {
            f = (IMFavoriteListFragment) mPagerAdapter.getItemById(5);
            if (f != null && f.getView() != null)
                return f;
        }
        f = (IMFavoriteListFragment) ((ZMActivity) getContext()).getSupportFragmentManager()
                    .findFragmentByTag(IMFavoriteListFragment.class.getName());
        return f;
    }

    @Override
    public SettingFragment getSettingFragment() {
        if (mViewPager != null) {
            SettingFragment f = (SettingFragment) mPagerAdapter.getItemById(4);
            if (f != null && f.getView() != null)
                return f;
        }
        return null;
    }

    @Override
    public IMAddrBookListFragment getAddrBookListFragment() {
        IMAddrBookListFragment f = null;
        if (mViewPager != null) {
            f = (IMAddrBookListFragment) mPagerAdapter.getItemById(0);
            if (f != null && f.getView() != null)
                return f;
        }
        f = (IMAddrBookListFragment) ((ZMActivity) getContext()).getSupportFragmentManager()
                    .findFragmentByTag(IMAddrBookListFragment.class.getName());
        return f;
    }

    @Override
    public MMChatsListFragment getChatsListFragment() {
        MMChatsListFragment f = null;
        if (mViewPager != null) {
            f = (MMChatsListFragment) mPagerAdapter.getItemById(6);
            if (f != null && f.getView() != null)
                return f;
        }
        f = (MMChatsListFragment) ((ZMActivity) getContext()).getSupportFragmentManager()
                    .findFragmentByTag(MMChatsListFragment.class.getName());
        return f;
    }

    @Override
    public MMContentFragment getContentFragment() {
        MMContentFragment f = null;
        if (mViewPager != null) {
            f = (MMContentFragment) mPagerAdapter.getItemById(7);
            if (f != null && f.getView() != null)
                return f;
        }
        f = (MMContentFragment) ((ZMActivity) getContext()).getSupportFragmentManager()
                    .findFragmentByTag(MMContentFragment.class.getName());
        return f;
    }

    @Override
    public void updateUI() {
        updateUI(false);
    }

    @Override
    public void updateUI(boolean awaysReloadView) {
        int loginVendor = getCurrentVendor();
        if (awaysReloadView || mLoginType != PTApp.getInstance().getPTLoginType() || mLoginVendor != loginVendor) {
            reloadView();
        }
        showMyInfo();
        updateButtons();
        updateLocalStatus();
        IMChatFragment chatFragment = getChatFragment();
        if (chatFragment != null)
            mPanelChatParent.setVisibility(View.VISIBLE);
        updateSettingsNoteBubble();
    }

    private int getCurrentVendor() {
        int loginVendor = 0;
        ZoomProductHelper zoomProductHelper = PTApp.getInstance().getZoomProductHelper();
        if (zoomProductHelper != null) {
            loginVendor = zoomProductHelper.getCurrentVendor();
        }
        return loginVendor;
    }

    @Override
    public void reloadView() {
        removeAllViews();
        mPagerAdapter.clear();
        mPagerAdapter.notifyDataSetChanged();
        initView();
    }

    @Override
    public void onActivityDestroy() {
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable p = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("IMView.superState", p);
        if (mViewPager != null)
            bundle.putInt("IMView.tabPage", mViewPager.getCurrentItem());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            state = bundle.getParcelable("IMView.superState");
            int currTab = bundle.getInt("IMView.tabPage");
            if (currTab >= 0) {
                if (mViewPager != null)
                    mViewPager.setCurrentItem(currTab, false);
                if (mTabHost != null)
                    mTabHost.setCurrentTab(currTab);
            }
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public void onIMReceived(PTAppProtos.IMMessage message) {
        IMChatFragment f = getChatFragment();
        if (f != null) {
            f.onIMReceived(message);
        }

        updateUnreadThirdPartyIMMsgCountTabBubble();
    }

    @Override
    public void onIMBuddyPresence(PTAppProtos.BuddyItem buddy) {
        IMChatFragment f = getChatFragment();
        if (f != null) {
            f.onIMBuddyPresence(buddy);
        }
    }

    @Override
    public void onIMBuddyPic(PTAppProtos.BuddyItem buddy) {
        IMChatFragment f = getChatFragment();
        if (f != null) {
            f.onIMBuddyPic(buddy);
        }
    }

    @Override
    public void onIMBuddySort() {
    }

    @Override
    public void onMyInfoReady() {
        showMyInfo();
        IMMeetingFragment f = getMeetingFragment();
        if (f != null) {
            f.onMyInfoReady();
        }
    }

    @Override
    public void onMyPictureReady() {
        showMyInfo();
        IMMeetingFragment f = getMeetingFragment();
        if (f != null) {
            f.onMyPictureReady();
        }
    }

    @Override
    public void onIndicateZoomMessengerBuddyListUpdated() {
        updateUnreadChatsCountTabBubble();
    }

    @Override
    public void onZoomMessengerNotifySubscribeRequest() {
        updateUnreadChatsCountTabBubble();
    }

    @Override
    public void onSubscriptionRequest() {
    }

    @Override
    public void onSubscriptionUpdate() {
    }

    private void showMyInfo() {
        String localAvatar = null;
        PTUserProfile profile = PTApp.getInstance().getCurrentUserProfile();
        if (profile != null && !StringUtil.isEmptyOrNull(profile.getPictureLocalPath())) {
            localAvatar = profile.getPictureLocalPath();
            if (mAvatar != null)
                mAvatar.setAvatar(localAvatar);
            PreferenceUtil.saveStringValue("local_avatar", localAvatar);
        } else {
            String fileName = PreferenceUtil.readStringValue("local_avatar", "");
            if (fileName.length() > 0) {
                IMHelper imHelper = PTApp.getInstance().getIMHelper();
                String myJID = imHelper != null ? imHelper.getJIDMyself() : null;
                String myUserId = profile != null ? profile.getUserID() : null;
                // only reuse the cached avatar if it belongs to the current user
                if (!StringUtil.isEmptyOrNull(myJID) && fileName.indexOf(myJID) >= 0
                    || (!StringUtil.isEmptyOrNull(myUserId) && fileName.indexOf(myUserId) >= 0)) {
                    localAvatar = fileName;
                    if (mAvatar != null)
                        mAvatar.setAvatar(localAvatar);
                } else {
                    if (mAvatar != null)
                        mAvatar.setAvatar((String)null);
                    if (myJID != null || myUserId != null)
                        PreferenceUtil.saveStringValue("local_avatar", "");
                }
            }
        }
        if (profile != null)
            mMyName = profile.getUserName();
    }

    @Override
    public void onCallStatusChanged(long status) {
        switch ((int) status) {
            case 1:
            case 2:
                if (mBtnReturnToConf2 != null)
                    mBtnReturnToConf2.setVisibility(View.VISIBLE);
                break;
            default:
                if (mBtnReturnToConf2 != null)
                    mBtnReturnToConf2.setVisibility(View.GONE);
                break;
        }

        IMChatFragment f = getChatFragment();
        if (f != null) {
            f.onCallStatusChanged(status);
        }
    }

    @Override
    public void onCallPlistChanged() {
        IMChatFragment f = getChatFragment();
        if (f != null) {
            f.onCallPlistChanged();
        }
    }

    @Override
    public void onIMLocalStatusChanged(int status) {
        updateLocalStatus(status);
    }

    @Override
    public void onIMLogin(long status) {
        switch ((int) status) {
            case 0: // login success
                updateLocalStatus(4);
                break;
            case 3:
                // token expired: go to the login page
                updateLocalStatus(0);
                int loginType = PTApp.getInstance().getPTLoginType();
                if (loginType != 97) {
                    PTApp.getInstance().setRencentJid("");
                    PTApp.getInstance().logout(1);
                    PTApp.getInstance().setWebSignedOn(false);
                    if (g_lastAuthFailedTime != 0 && (System.currentTimeMillis() - g_lastAuthFailedTime) < 5000) {
                        showLoginUIForTokenExpired(false);
                    } else {
                        showLoginUIForTokenExpired(true);
                    }
                    g_lastAuthFailedTime = System.currentTimeMillis();
                }
                break;
            default:
                updateLocalStatus(5);
                break;
        }
    }

    @Override
    public void onWebLogin(long result) {
        updateUI(true);
    }

    @Override
    public void onGoogleWebAccessFail() {
        updateLocalStatus(5);
    }

    @Override
    public void onZoomMessengerMessageReceived() {
        updateUnreadChatsCountTabBubble();
    }

    @Override
    public void onZoomMessengerChatSessionListUpdate() {
        updateUnreadChatsCountTabBubble();
    }

    @Override
    public void onZoomMessengerIndicateRevokeMessageResult(String actionOwner, String sessionId, String guid, String recallMsgId, boolean result) {
        updateUnreadChatsCountTabBubble();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnReturnToConf2) {
            onClickBtnReturnToConf();
        } else if (id == R.id.avatarViewRight) {
            onClickAvatarView(v.getId());
        } else if (id == R.id.panelChatParent) {
            onClickPanelChatParent();
        }
    }

    private void showLoginUIForTokenExpired(boolean isAutoLogin) {
        PTApp.getInstance().setTokenExpired(true);
        LoginUtil.showLoginUI(getContext(), isAutoLogin, -1);
    }

    private void onClickBtnReturnToConf() {
        ConfActivity.returnToConf(getContext());
    }

    private void onClickAvatarView(int viewId) {
        if (mIsLargeMode) {
            FragmentManager fm = ((ZMActivity) getContext()).getSupportFragmentManager();
            SettingFragment.show(fm, viewId);
        }
    }

    private void onClickPanelChatParent() {
        IMBuddyListFragment buddyListFragment = getBuddyListFragment();
        if (buddyListFragment != null && buddyListFragment.isFocusedOnSearchField()) {
            UIUtil.closeSoftKeyboard(getContext(), this);
        }
        showChatUI(null); // will hide the chat panel
    }

    private void onClickTabGlipContacts(){
        RCGlipUtil.showGlipContactsView(getContext());
    }

    private void onClickTabGlipApp(){
        RCGlipUtil.showGlipMainView(getContext());
    }

    private void showInstallGlipDialog(){
        ZMAlertDialog dialog = new ZMAlertDialog.Builder(getContext())
                .setCancelable(true)
                .setTitle(R.string.zm_rc_title_install_glip_app)
                .setMessage(R.string.zm_rc_description_install_glip_app)
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.zm_rc_btn_install_glip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RCGlipUtil.startGoogleStoreOrBrowser(getContext(), RCGlipUtil.GLIP_PACKAGE_NAME);
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void onScheduleSuccess(ScheduledMeetingItem item) {
        IMMeetingFragment f = getMeetingFragment();
        if (f != null) {
            f.onScheduleSuccess(item);
        }
    }

    @Override
    public void onAddressBookEnabled(boolean enabled) {
        reloadView();
        if (mTabHost != null && mViewPager != null) {
            if (enabled) {
                showTab(TAB_ADDRBOOK);
            } else {
                showTab(TAB_SETTINGS);
            }
        }
    }

    @Override
    public void onMMSessionDeleted(String groupID) {
        updateUnreadChatsCountTabBubble();
        MMChatsListFragment messageListFragment = getChatsListFragment();
        if (messageListFragment != null)
            messageListFragment.onSessionDeleted(groupID);
        IMAddrBookListFragment addrBookListFragment = getAddrBookListFragment();
        if (addrBookListFragment != null)
            addrBookListFragment.onSessionDelete(groupID);
    }

    private void showTab(String tabName) {
        if (mTabHost != null) {
            mTabHost.setCurrentTabByTag(tabName);
            mViewPager.setCurrentItem(mTabHost.getCurrentTab(), false);
        }
    }

    @Override
    public void onNewVersionReady() {
        updateSettingsNoteBubble();
    }

    @Override
    public boolean closeTips() {
        boolean ret = false;
        FragmentManager fm = ((ZMActivity) getContext()).getSupportFragmentManager();
        ZMTipFragment f = SettingFragment.getSettingFragment(fm);
        if (f != null) {
            f.dismiss();
            ret = true;
        }
        return ret;
    }

    @Override
    public PhoneCallFragment getRecentCallFragment() {
        return null;
    }

    private void onFirstOpenContacts() {
        PreferenceUtil.saveBooleanValue("first_open_contacts", false);
        if (!PTApp.getInstance().isPhoneNumberRegistered()) {
            IMAddrBookListFragment addrBookListFragment = getAddrBookListFragment();
            if (addrBookListFragment != null) {
                addrBookListFragment.enableAddrBook();
            }
        }
    }

    private void onSelectContactsPage() {
        IMAddrBookListFragment addrBookListFragment = getAddrBookListFragment();
        if (addrBookListFragment != null) {
            addrBookListFragment.onSelected();
        }
    }

    @Override
    public boolean onSearchRequested() {
        if (mPagerAdapter == null || mViewPager == null)
            return false;
        boolean isSuccess = true;
        Fragment visibleFragment = mPagerAdapter.getItem(mViewPager
                .getCurrentItem());
        IMBuddyListFragment buddyListFragment = getBuddyListFragment();
        if (buddyListFragment != null
                && visibleFragment == buddyListFragment) {
            isSuccess = buddyListFragment.onSearchRequested();
        } else {
            IMFavoriteListFragment favoriteListFragment = getFavoriteListFragment();
            if (favoriteListFragment != null
                    && visibleFragment == favoriteListFragment) {
                isSuccess = favoriteListFragment.onSearchRequested();
            } else {
                IMAddrBookListFragment addrbookListFragment = getAddrBookListFragment();
                if (addrbookListFragment != null
                        && visibleFragment == addrbookListFragment) {
                    isSuccess = addrbookListFragment.onSearchRequested();
                } else {
                    MMChatsListFragment messageListFragment = getChatsListFragment();
                    if (messageListFragment != null
                            && visibleFragment == messageListFragment) {
                        isSuccess = messageListFragment.onSearchRequested();
                    }
                }
            }
        }
        return isSuccess;
    }

}

/*
 * Stand-in for the meetings SDK's IMView: the IM home view's base, a vertical LinearLayout. The SDK's
 * screens call the members below; the app's view gives them their behaviour.
 */
package com.zipow.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zipow.videobox.fragment.IMAddrBookListFragment;
import com.zipow.videobox.fragment.IMBuddyListFragment;
import com.zipow.videobox.fragment.IMChatFragment;
import com.zipow.videobox.fragment.IMFavoriteListFragment;
import com.zipow.videobox.fragment.IMMeetingFragment;
import com.zipow.videobox.fragment.MMChatsListFragment;
import com.zipow.videobox.fragment.SettingFragment;
import com.zipow.videobox.ptapp.PTAppProtos;
import com.zipow.videobox.view.mm.MMContentFragment;
import com.zipow.videobox.view.sip.PhoneCallFragment;

public abstract class IMView extends LinearLayout {
    public IMView(Context context) {
        super(context);
    }

    public IMView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in does not resize for the soft keyboard, so there is nothing to ignore. */
    public void setIgnoreKeyboardOpen(boolean ignore) {
    }

    protected void announceAccessibility(String text) {
        announceForAccessibility(text);
    }

    public abstract void onResume();

    public abstract boolean onBackPressed();

    public abstract boolean onSearchRequested();

    public abstract boolean isLargeMode();

    public abstract boolean closeTips();

    public abstract void updateUI();

    public abstract void updateUI(boolean awaysReloadView);

    public abstract void reloadView();

    public abstract void updateSettingsNoteBubble();

    public abstract void onActivityDestroy();

    public abstract void showBuddyList();

    public abstract void showChatsList();

    public abstract void showContacts();

    public abstract void showChatUI(IMBuddyItem buddyItem);

    public abstract IMChatFragment getChatFragment();

    public abstract IMBuddyListFragment getBuddyListFragment();

    public abstract IMMeetingFragment getMeetingFragment();

    public abstract IMFavoriteListFragment getFavoriteListFragment();

    public abstract SettingFragment getSettingFragment();

    public abstract IMAddrBookListFragment getAddrBookListFragment();

    public abstract MMChatsListFragment getChatsListFragment();

    public abstract MMContentFragment getContentFragment();

    public abstract PhoneCallFragment getRecentCallFragment();

    public abstract void onIMReceived(PTAppProtos.IMMessage message);

    public abstract void onIMBuddyPresence(PTAppProtos.BuddyItem buddy);

    public abstract void onIMBuddyPic(PTAppProtos.BuddyItem buddy);

    public abstract void onIMBuddySort();

    public abstract void onMyInfoReady();

    public abstract void onMyPictureReady();

    public abstract void onIndicateZoomMessengerBuddyListUpdated();

    public abstract void onZoomMessengerNotifySubscribeRequest();

    public abstract void onSubscriptionRequest();

    public abstract void onSubscriptionUpdate();

    public abstract void onCallStatusChanged(long status);

    public abstract void onCallPlistChanged();

    public abstract void onIMLocalStatusChanged(int status);

    public abstract void onIMLogin(long status);

    public abstract void onWebLogin(long result);

    public abstract void onGoogleWebAccessFail();

    public abstract void onZoomMessengerMessageReceived();

    public abstract void onZoomMessengerChatSessionListUpdate();

    public abstract void onZoomMessengerIndicateRevokeMessageResult(String actionOwner, String sessionId, String guid,
            String recallMsgId, boolean result);

    public abstract void onScheduleSuccess(ScheduledMeetingItem item);

    public abstract void onAddressBookEnabled(boolean enabled);

    public abstract void onMMSessionDeleted(String groupID);

    public abstract void onNewVersionReady();
}

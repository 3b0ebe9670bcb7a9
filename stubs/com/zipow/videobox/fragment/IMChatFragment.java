/* Stand-in for the meetings SDK's chat page: a plain page that knows whom it chats with (argument "buddyItem"). */
package com.zipow.videobox.fragment;

import com.zipow.videobox.ptapp.PTAppProtos;
import com.zipow.videobox.view.IMBuddyItem;

import us.zoom.androidlib.app.ZMFragment;

public class IMChatFragment extends ZMFragment {
    public String getChatToUserId() {
        IMBuddyItem buddyItem = getArguments() == null ? null : (IMBuddyItem) getArguments().getSerializable("buddyItem");
        return buddyItem == null ? null : buddyItem.userId;
    }

    public void onIMReceived(PTAppProtos.IMMessage message) {
    }

    public void onIMBuddyPresence(PTAppProtos.BuddyItem buddy) {
    }

    public void onIMBuddyPic(PTAppProtos.BuddyItem buddy) {
    }

    public void onCallStatusChanged(long status) {
    }

    public void onCallPlistChanged() {
    }
}

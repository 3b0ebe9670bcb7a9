/* Stand-in for the meetings SDK's meeting page: a plain page; the meeting engine is not rebuilt. */
package com.zipow.videobox.fragment;

import com.zipow.videobox.view.ScheduledMeetingItem;

import us.zoom.androidlib.app.ZMFragment;

public class IMMeetingFragment extends ZMFragment {
    public void onMyInfoReady() {
    }

    public void onMyPictureReady() {
    }

    public void onScheduleSuccess(ScheduledMeetingItem item) {
    }
}

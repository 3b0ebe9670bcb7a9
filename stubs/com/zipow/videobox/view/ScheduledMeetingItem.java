/* Stand-in for the meetings SDK's ScheduledMeetingItem: a scheduled meeting, passed on to the meeting page. */
package com.zipow.videobox.view;

import java.io.Serializable;

public class ScheduledMeetingItem implements Serializable {
}

/* Stand-in for the meetings SDK's IMChatActivity: the chat screen, not rebuilt; an empty screen. */
package com.zipow.videobox;

import us.zoom.androidlib.app.ZMActivity;

public class IMChatActivity extends ZMActivity {
}

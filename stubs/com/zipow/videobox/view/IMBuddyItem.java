/* Stand-in for the meetings SDK's IMBuddyItem: the user a chat is with. */
package com.zipow.videobox.view;

import java.io.Serializable;

public class IMBuddyItem implements Serializable {
    public String userId;
}

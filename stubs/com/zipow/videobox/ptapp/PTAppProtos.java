/* Stand-in for the meetings SDK's PTAppProtos: the message types that the IM view passes on. */
package com.zipow.videobox.ptapp;

public class PTAppProtos {
    public static class IMMessage {
    }

    public static class BuddyItem {
    }
}

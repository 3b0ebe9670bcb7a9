/*
 * Holds string constants that name the app's custom permissions and one permission group, so code
 * can refer to each by a constant instead of repeating its full text.
 */
package com.ixlevan.meetings;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.ixlevan.meetings.permission.C2D_MESSAGE";
        public static final String CHANGE_CONFIG = "com.ixlevan.meetings.permission.CHANGE_CONFIG";
        public static final String KUBI_MESSAGE = "com.ixlevan.meetings.permission.KUBI_MESSAGE";
        public static final String READ_CONFIG = "com.ixlevan.meetings.permission.READ_CONFIG";
    }

    /**
     * The group name uses the same package prefix as the permissions above.
     */
    public static final class permission_group {
        public static final String ZOOM_TOOLS = "com.ixlevan.meetings.permission-group.ZOOM_TOOLS";
    }
}

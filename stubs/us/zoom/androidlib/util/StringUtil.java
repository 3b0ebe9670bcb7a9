/* Stand-in for the meetings SDK's StringUtil: the one string test that the app calls. */
package us.zoom.androidlib.util;

public class StringUtil {
    public static boolean isEmptyOrNull(String str) {
        return str == null || str.length() == 0;
    }
}

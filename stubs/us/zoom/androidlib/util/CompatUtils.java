/* Stand-in for the meetings SDK's CompatUtils: the device's default locale. */
package us.zoom.androidlib.util;

import java.util.Locale;

public class CompatUtils {
    public static Locale getLocalDefault() {
        return Locale.getDefault();
    }
}

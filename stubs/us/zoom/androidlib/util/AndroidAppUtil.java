/* Stand-in for the meetings SDK's AndroidAppUtil: asks Android's PackageManager. */
package us.zoom.androidlib.util;

import android.content.Context;
import android.content.Intent;

public class AndroidAppUtil {
    public static boolean hasActivityForIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}

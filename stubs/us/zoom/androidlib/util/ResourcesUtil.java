/* Stand-in for the meetings SDK's ResourcesUtil: a boolean resource, or the default when there is none. */
package us.zoom.androidlib.util;

import android.content.res.Resources;
import android.view.View;

public class ResourcesUtil {
    public static boolean getBoolean(View view, int id, boolean defValue) {
        try {
            return view.getResources().getBoolean(id);
        } catch (Resources.NotFoundException e) {
            return defValue;
        }
    }
}

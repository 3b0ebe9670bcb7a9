/* Stand-in for the meetings SDK's IClientUriHandler: the app's handler of the URIs that JoinByURLActivity gets. */
package com.zipow.videobox.util;

import android.app.Activity;
import android.net.Uri;

public interface IClientUriHandler {
    boolean handleUri(Activity activity, Uri uri);
}

/* Stand-in for the meetings SDK's IZMResourcesLoader: the app's loader that the launcher runs. */
package com.zipow.videobox.util;

import android.content.Context;

public interface IZMResourcesLoader {
    void loadResources(Context context);
}

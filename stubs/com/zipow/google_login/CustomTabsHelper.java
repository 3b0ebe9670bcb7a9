/*
 * Stand-in for the meetings SDK's CustomTabsHelper: a custom-tab intent for the Uri, bound to an installed
 * browser that offers custom tabs; null when there is none.
 */
package com.zipow.google_login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;

import java.util.List;

public class CustomTabsHelper {
    public static Intent getCustomTabIntentWithNoSession(Context context, Uri uri) {
        List<ResolveInfo> services = context.getPackageManager()
                .queryIntentServices(new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION), 0);
        if (services.isEmpty())
            return null;
        Intent intent = new CustomTabsIntent.Builder().build().intent;
        intent.setData(uri);
        intent.setPackage(services.get(0).serviceInfo.packageName);
        return intent;
    }
}

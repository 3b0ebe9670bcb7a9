/*
 * Installs the bundled raw resource zm_zcacert under the name zcacert.pem through RawFileUtil when
 * resources load; a null context does nothing.
 */
package com.ixlevan.meetings.util;

import android.content.Context;

import com.ixlevan.meetings.R;
import com.zipow.videobox.util.IZMResourcesLoader;
import com.zipow.videobox.util.RawFileUtil;

public class RCCommonResourcesLoader implements IZMResourcesLoader {

	@Override
	public void loadResources(Context context) {
		if (context != null) {
			RawFileUtil.installRawFile(context,
					R.raw.zm_zcacert, "zcacert.pem");
		}
	}
}

package com.ixlevan.meetings.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class SecurityUtil {

	/**
	 * True only for the Glip package signed with the same certificate as this app.
	 */
	public static boolean isValidateGlipSignature(Context context, String callingPackage) {
		return RCGlipUtil.GLIP_PACKAGE_NAME.equals(callingPackage)
				&& context.getPackageManager().checkSignatures(context.getPackageName(),
						callingPackage) == PackageManager.SIGNATURE_MATCH;
	}
}

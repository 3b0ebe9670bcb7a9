/* Stand-in for the meetings SDK's RawFileUtil: copies a raw resource to the named file in the app's storage. */
package com.zipow.videobox.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RawFileUtil {
    public static boolean installRawFile(Context context, int rawId, String fileName) {
        try (InputStream in = context.getResources().openRawResource(rawId);
             OutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

/* Stand-in for the meetings SDK's JoinByURLActivity: hands the URI it was opened with to the app's URI handler. */
package com.zipow.videobox;

import android.net.Uri;
import android.os.Bundle;

import com.zipow.videobox.util.IClientUriHandler;

import us.zoom.androidlib.app.ZMActivity;

public class JoinByURLActivity extends ZMActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IClientUriHandler handler = VideoBoxApplication.getInstance().getClientUriHandler();
        Uri uri = getIntent().getData();
        if (handler != null && uri != null)
            handler.handleUri(this, uri);
        finish();
    }
}

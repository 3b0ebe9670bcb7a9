/* Stand-in for the meetings SDK's content page: a plain page. */
package com.zipow.videobox.view.mm;

import us.zoom.androidlib.app.ZMFragment;

public class MMContentFragment extends ZMFragment {
}

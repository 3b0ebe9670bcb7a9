/* Stand-in for the meetings SDK's phone call page: the type that IMView names; no page shows it. */
package com.zipow.videobox.view.sip;

import us.zoom.androidlib.app.ZMFragment;

public class PhoneCallFragment extends ZMFragment {
}

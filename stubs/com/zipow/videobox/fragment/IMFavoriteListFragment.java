/* Stand-in for the meetings SDK's favourites page: a plain page whose view stands for its search field. */
package com.zipow.videobox.fragment;

import android.view.View;

import us.zoom.androidlib.app.ZMFragment;

public class IMFavoriteListFragment extends ZMFragment {
    public boolean onSearchRequested() {
        View view = getView();
        return view != null && view.requestFocus();
    }
}

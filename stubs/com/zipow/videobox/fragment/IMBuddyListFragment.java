/* Stand-in for the meetings SDK's buddy list page: a plain page whose view stands for its search field. */
package com.zipow.videobox.fragment;

import android.view.View;

import us.zoom.androidlib.app.ZMFragment;

public class IMBuddyListFragment extends ZMFragment {
    public boolean onSearchRequested() {
        View view = getView();
        return view != null && view.requestFocus();
    }

    public boolean isFocusedOnSearchField() {
        View view = getView();
        return view != null && view.hasFocus();
    }
}

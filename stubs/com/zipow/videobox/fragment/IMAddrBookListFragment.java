/*
 * Stand-in for the meetings SDK's address book page: a plain page whose view stands for its search field.
 * Back leaves the search field when it has the focus.
 */
package com.zipow.videobox.fragment;

import android.view.View;

import us.zoom.androidlib.app.ZMFragment;

public class IMAddrBookListFragment extends ZMFragment {
    public boolean onSearchRequested() {
        View view = getView();
        return view != null && view.requestFocus();
    }

    public boolean handleBackPressed() {
        View view = getView();
        if (view == null || !view.hasFocus())
            return false;
        view.clearFocus();
        return true;
    }

    public void enableAddrBook() {
    }

    public void onSelected() {
    }

    public void onSessionDelete(String groupId) {
    }
}

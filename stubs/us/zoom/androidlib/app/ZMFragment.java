/*
 * Stand-in for the meetings SDK's ZMFragment: a support Fragment. A page that brings no view of its own
 * shows its name, and takes the focus as its search field does.
 */
package us.zoom.androidlib.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ZMFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setText(getClass().getSimpleName());
        view.setFocusableInTouchMode(true);
        return view;
    }
}

/* Stand-in for the meetings SDK's ZMTipFragment: a fragment shown as a tip, which dismiss() removes. */
package us.zoom.androidlib.app;

public class ZMTipFragment extends ZMFragment {
    public void dismiss() {
        if (isAdded())
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}

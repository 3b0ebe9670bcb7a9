/* Stand-in for the meetings SDK's ZMViewPager: the support ViewPager, as layouts inflate it. */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ZMViewPager extends ViewPager {
    public ZMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

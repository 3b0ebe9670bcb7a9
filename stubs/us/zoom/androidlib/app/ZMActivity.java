/*
 * Stand-in for the meetings SDK's ZMActivity: a support FragmentActivity that keeps the stack of this
 * process's screens, knows whether it is in front, and runs pushed EventActions once it is.
 */
package us.zoom.androidlib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ZMActivity extends FragmentActivity implements IUIElement {
    private static final List<ZMActivity> sInProcessActivities = new ArrayList<>();

    private final EventTaskManager mEventTaskManager = new EventTaskManager();
    private boolean mActive = false;

    public static int getInProcessActivityCountInStack() {
        return sInProcessActivities.size();
    }

    public static ZMActivity getInProcessActivityInStackAt(int index) {
        return sInProcessActivities.get(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInProcessActivities.add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActive = true;
        mEventTaskManager.runPending();
    }

    @Override
    protected void onPause() {
        mActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        sInProcessActivities.remove(this);
        super.onDestroy();
    }

    public boolean isActive() {
        return mActive;
    }

    public EventTaskManager getEventTaskManager() {
        return mEventTaskManager;
    }

    /** Runs an action on this screen now when it is in front, else when it comes to the front. */
    public class EventTaskManager {
        private final List<EventAction> mPending = new ArrayList<>();

        public void push(String name, EventAction action) {
            mPending.add(action);
            if (mActive)
                runPending();
        }

        private void runPending() {
            while (!mPending.isEmpty())
                mPending.remove(0).run(ZMActivity.this);
        }
    }
}

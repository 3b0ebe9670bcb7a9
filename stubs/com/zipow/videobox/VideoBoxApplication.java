/*
 * Stand-in for the meetings SDK's VideoBoxApplication: the app's Application. The app hands it its URI
 * handler, its resources loader and its login screen; the SDK stand-ins take them from here.
 */
package com.zipow.videobox;

import android.app.Activity;
import android.app.Application;

import com.zipow.videobox.util.IClientUriHandler;
import com.zipow.videobox.util.IZMResourcesLoader;

import us.zoom.androidlib.app.ZMActivity;

public class VideoBoxApplication extends Application {
    private static VideoBoxApplication sInstance;

    private IClientUriHandler mClientUriHandler;
    private IZMResourcesLoader mResourcesLoader;
    private Class<? extends Activity> mLoginActivityClass;

    public VideoBoxApplication() {
        sInstance = this;
    }

    public static VideoBoxApplication getInstance() {
        return sInstance;
    }

    /** The conference runs in this process here: it runs while a ConfActivity is on the stack. */
    public boolean isConfProcessRunning() {
        for (int i = 0; i < ZMActivity.getInProcessActivityCountInStack(); i++) {
            if (ZMActivity.getInProcessActivityInStackAt(i) instanceof ConfActivity)
                return true;
        }
        return false;
    }

    public IClientUriHandler getClientUriHandler() {
        return mClientUriHandler;
    }

    public void setClientUriHandler(IClientUriHandler handler) {
        mClientUriHandler = handler;
    }

    public IZMResourcesLoader getResourcesLoader() {
        return mResourcesLoader;
    }

    public void setResourcesLoader(IZMResourcesLoader loader) {
        mResourcesLoader = loader;
    }

    public Class<? extends Activity> getLoginActivityClass() {
        return mLoginActivityClass;
    }

    public void setLoginActivityClass(Class<? extends Activity> loginActivityClass) {
        mLoginActivityClass = loginActivityClass;
    }
}

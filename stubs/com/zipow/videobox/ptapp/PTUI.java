/*
 * Stand-in for the meetings SDK's PTUI: the engine's events, delivered to the added listeners on the main
 * thread. One per process (here, per Application).
 */
package com.zipow.videobox.ptapp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zipow.videobox.VideoBoxApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PTUI {
    public interface IPTUIListener {
        void onPTAppEvent(int event, long result);

        void onDataNetworkStatusChanged(boolean connected);
    }

    private static PTUI sInstance;

    private final Context mApplication;
    private final List<IPTUIListener> mListeners = new CopyOnWriteArrayList<>();

    private PTUI(Context application) {
        mApplication = application;
    }

    public static synchronized PTUI getInstance() {
        Context application = VideoBoxApplication.getInstance();
        if (sInstance == null || sInstance.mApplication != application)
            sInstance = new PTUI(application);
        return sInstance;
    }

    public void addPTUIListener(IPTUIListener listener) {
        if (listener != null && !mListeners.contains(listener))
            mListeners.add(listener);
    }

    public void removePTUIListener(IPTUIListener listener) {
        mListeners.remove(listener);
    }

    public void dispatchPTAppEvent(final int event, final long result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (IPTUIListener listener : mListeners)
                    listener.onPTAppEvent(event, result);
            }
        });
    }
}

/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves. There is no
 * positioning here: after start() the client reports, on the main thread as the SDK does, the
 * location that a run or a test has set with setTestLocation; with none set it reports a
 * BDLocation of type TypeCriteriaException (62, no location found). stop() drops a report not yet
 * made.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static BDLocation testLocation;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;

    private final Runnable reportLocation = new Runnable() {
        @Override
        public void run() {
            BDLocation location = testLocation != null ? testLocation : new BDLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    /**
     * 设置之后各个定位客户端报告的位置；null 表示定位失败
     */
    public static void setTestLocation(BDLocation location) {
        testLocation = location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        // Kept but never read, so the options change nothing about what is reported, unlike the
        // SDK.
        this.option = option;
    }

    public void start() {
        mainHandler.removeCallbacks(reportLocation);
        mainHandler.post(reportLocation);
    }

    public void stop() {
        mainHandler.removeCallbacks(reportLocation);
    }
}

/*
 * Reports page views and app foreground/background changes to DRTrack by listening to every
 * activity's lifecycle and to fragment show events from EventBus. Page views are sent as event id
 * 0 with the class name under the key className. A counter of started activities drives the
 * foreground/background events: 498 when it leaves 0 and 499 when it returns to 0. The same
 * callbacks pair MobclickAgent resume and pause calls, and they reopen the app when the last
 * activity of a task finishes outside the home and launch screens.
 */
package com.dalretec.doctor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.init.LaunchActivity;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.ui.event.FragmentShowEvent;
import com.dalretec.doctor.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Class names of created, not yet destroyed activities; remove drops only the first equal
     * entry, so two live instances of one class leave one name after one is destroyed.
     */
    private ArrayList<String> activityNames;

    /**
     * Started-but-not-stopped activities, not counting LaunchActivity; forced to 0 whenever a
     * finishing MainActivity passes through updateStartCount.
     */
    private int startCount;

    public ActivityTracker() {
        activityNames = new ArrayList<>();
        // Registering in the constructor means fragment show events reach this tracker from
        // creation on, delivered on the main thread by ThreadMode.MAIN.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentShowEvent(FragmentShowEvent event) {
        trackPage(event.getClassName());
    }


    private void trackPage(String className) {
        Map<String, Object> map = new HashMap<>();
        map.put("className", className);
        // Event id 0 carries page views for both activities and fragments, keyed by className.
        DRTrack.track(0, map);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // A new activity is reported here and again in onActivityResumed, so a fresh launch yields
        // two id-0 records.
        activityNames.add(activity.getClass().getName());
        Map<String, Object> map = new HashMap<>();
        map.put("className", activity.getClass().getName());
        DRTrack.track(0, map);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        updateStartCount(true, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // MobclickAgent needs onResume and onPause paired per activity; this pairs with
        // onActivityPaused.
        MobclickAgent.onResume(activity);
        trackPage(activity.getClass().getName());
    }


    @Override
    public void onActivityPaused(Activity activity) {
        MobclickAgent.onPause(activity);
        // Checked on pause, when isFinishing is already true for an activity being finished.
        handleActivityExit(activity);
    }


    @Override
    public void onActivityStopped(Activity activity) {
        updateStartCount(false, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityNames.remove(activity.getClass().getName());
    }


    /**
     * 如果是在首页以外的界面，在finish的时候会打开应用
     * 如果是在启动页面，也不会跳转
     */
    private void handleActivityExit(Activity activity) {
        // Finishing while task root means this is the last activity of its task, e.g. a detail
        // screen opened on its own that the user backs out of; only then is the app reopened.
        if (activity.isFinishing() && activity.isTaskRoot()) {
            Class clazz = activity.getClass();
            if (clazz != MainActivity.class && clazz != LaunchActivity.class) {
                //在首页以外，会重新打开应用
                DRRouterManager.openApp(activity);
            }
        }
    }

    private void updateStartCount(final boolean isStart, final Activity activity) {
        // 启动过程,不算在内
        if (activity instanceof LaunchActivity) {
            return;
        }
        LogUtils.i("[onStartCountChanged] activity = " + activity.getClass().getSimpleName() + ", startCount = "
                + startCount + ", isStart = " + isStart + ", isFinishing = "
                + activity.isFinishing());
        // 只有是首页自己销毁导致的AppCount无论何种状态都变为0
        if (activity instanceof MainActivity && activity.isFinishing()) {
            // Returns without sending 498 or 499, even on a start call.
            startCount = 0;
            return;
        }

        // Example: A starts B, then B start gives 1 to 2 and A stop gives 2 to 1, so no event;
        // backgrounding B gives 1 to 0 and sends 499, and returning gives 0 to 1 and sends 498.
        int newStartCount = startCount + (isStart ? 1 : -1);
        if (startCount == 0 && newStartCount > 0) {
            trackForeground(false);
        } else if (newStartCount == 0) {
            trackForeground(true);
        }
        startCount = newStartCount;
    }

    private void trackForeground(boolean isInBackground) {
        HashMap<String, Object> map = new HashMap<>();
        // Timestamp of the transition in epoch milliseconds.
        map.put("currentTime", System.currentTimeMillis());
        if (isInBackground) {
            DRTrack.track(499, true, map);
        } else {
            DRTrack.track(498, true, map);
        }
    }
}

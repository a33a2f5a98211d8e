/*
 * Counts started activities across the app to report moves between foreground and background,
 * passes resume and pause to the Umeng MobclickAgent, and reopens the app when a finishing task
 * root other than MainActivity or LaunchActivity is paused. One shared instance is used, so
 * startCount and the class-name list are shared by every activity the callbacks are registered
 * for. The count rises in onActivityStarted and falls in onActivityStopped.
 */
package com.dalretec.doctor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.init.LaunchActivity;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity的生命周期回调
 */

public class DrActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of started but not yet stopped activities, LaunchActivity excluded; set straight to 0
     * when a finishing MainActivity starts or stops.
     */
    private int startCount;
    private static DrActivityLifecycleCallbacks instance = new DrActivityLifecycleCallbacks();
    /**
     * Holds one entry per created activity; remove() drops only the first matching name, so two
     * live instances of one class leave two entries until both are destroyed.
     */
    private ArrayList<String> activityClassNames = new ArrayList<>();

    public static DrActivityLifecycleCallbacks getInstance() {
        return instance;
    }

    private DrActivityLifecycleCallbacks() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityClassNames.add(activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        updateStartCount(true, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        MobclickAgent.onPause(activity);
        // Checked on pause because isFinishing() is already true there for an activity being
        // closed.
        openAppOnExit(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        updateStartCount(false, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityClassNames.remove(activity.getClass().getName());
    }

    /**
     * 任务栈中最后一个activity退出时，若不是主页或启动页，则打开应用。
     */
    private void openAppOnExit(Activity activity) {
        if (activity.isFinishing() && activity.isTaskRoot()) {
            Class clazz = activity.getClass();
            if (clazz != MainActivity.class && clazz != LaunchActivity.class) {
                DRRouterManager.openApp(activity);
            }
        }
    }

    /**
     * 统计打开APP和退出APP
     */
    private void updateStartCount(boolean start, Activity activity) {
        // LaunchActivity is skipped for both start and stop, so increments and decrements stay
        // balanced.
        if (activity instanceof LaunchActivity) {
            return;
        }
        LogUtils.i("[onStartCountChanged] activity = " + activity.getClass().getSimpleName() + ", startCount = " + startCount
                + ", isStart = " + start + ", isFinishing = " + activity.isFinishing());

        // A finishing MainActivity resets the count without reporting any event; for example, a
        // count of 1 goes straight to 0 on its stop with no track call.
        if (activity instanceof MainActivity && activity.isFinishing()) {
            startCount = 0;

            return;
        }

        // Example: a count of 0 plus a start gives 1, so trackForeground(false) records event 498;
        // a count of 1 plus a stop gives 0, so trackForeground(true) records event 499.
        int newStartCount = startCount + (start ? 1 : -1);
        if (startCount == 0 && newStartCount > 0) {
            // APP切换到前台
            trackForeground(false);
        } else if (newStartCount == 0) {
            // APP切换到后台
            trackForeground(true);
        }
        startCount = newStartCount;
    }

    private void trackForeground(boolean foreground) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("currentTime", System.currentTimeMillis());
        if (foreground) {
            DRTrack.track(499, data);
        } else {
            DRTrack.track(498, data);
        }
    }

}

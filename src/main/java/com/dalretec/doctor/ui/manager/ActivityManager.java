/*
 * Process-wide registry of open activities, kept on a stack so the most recently added one is the
 * current one. One lazily created instance is shared by all callers. Activities are pushed as they
 * open and removed as they close, and finishAllActivities finishes every remaining activity and
 * empties the stack.
 */
package com.dalretec.doctor.ui.manager;

import android.app.Activity;
import android.os.Build;

import com.dalretec.doctor.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;
import java.util.concurrent.locks.ReentrantLock;

public class ActivityManager {

    private static final ReentrantLock lock = new ReentrantLock();

    private static ActivityManager instance = null;

    private Stack<BaseActivity> activityStack;

    /**
     * Holding the lock makes the null check and the creation one step, so concurrent first calls
     * get the same instance.
     */
    public static ActivityManager getInstance() {
        try {
            lock.lock();
            if (instance == null) {
                instance = new ActivityManager();
            }
        } finally {
            lock.unlock();
        }
        return instance;
    }

    private ActivityManager() {
        activityStack = new Stack<BaseActivity>();
    }

    public void addActivity(BaseActivity activity) {
        activityStack.push(activity);
    }

    private void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public void finishAllActivities() {
        // iterate over a copy, finishActivity removes from the stack
        for (Iterator<BaseActivity> it = new ArrayList<BaseActivity>(activityStack).iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            // Activities already finishing are skipped. Below API 17 isDestroyed does not exist,
            // so there finishing alone is enough, and short-circuiting keeps the call from
            // running.
            if (activity.isFinishing() && (Build.VERSION.SDK_INT < 17 || activity.isDestroyed())) {
                continue;
            } else {
                finishActivity(activity);
            }
        }
        activityStack.clear();
    }

    public BaseActivity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public Stack<BaseActivity> getActivityStack() {
        return activityStack;
    }
}

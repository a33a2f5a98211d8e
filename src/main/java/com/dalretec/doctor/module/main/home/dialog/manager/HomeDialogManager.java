/*
 * Keeps one app-wide queue of dialog tasks and shows them one at a time. addDialog attaches the
 * manager to each new task as its queue listener, and showFirst shows the first task once
 * setContext has supplied a context. Each onQueueNext call shows the next task, or after the last
 * one dismisses and clears them all; currentIndex stays -1 while no round is running.
 */
package com.dalretec.doctor.module.main.home.dialog.manager;

import android.content.Context;

import com.dalretec.doctor.module.main.home.dialog.queue.DialogQueueListener;
import com.dalretec.doctor.module.main.home.dialog.queue.DialogTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class HomeDialogManager implements DialogQueueListener {
    private static HomeDialogManager instance = null;
    private static final ReentrantLock lock = new ReentrantLock();

    private Context context;
    private List<DialogTask> dialogs = new ArrayList<>();
    private int currentIndex = -1;

    private HomeDialogManager() {
    }

    /**
     * The lock makes lazy creation atomic, so threads racing on the first call still share one
     * instance.
     */
    public static HomeDialogManager getInstance() {
        try {
            lock.lock();
            if (instance == null) {
                instance = new HomeDialogManager();
            }
        } finally {
            lock.unlock();
        }
        return instance;
    }

    public synchronized void setContext(Context context) {
        this.context = context;
    }

    public void addDialog(DialogTask dialog) {
        // Duplicates are matched by runtime class name, so a second task of an already queued
        // class is ignored and never attached.
        if (!containsDialog(dialog)) {
            dialog.attach(this);
            dialogs.add(dialog);
        }
    }

    private boolean containsDialog(DialogTask dialog) {
        boolean isFound = false;
        for (int k = 0; k < dialogs.size(); k++) {
            if (dialogs.get(k).getClass().getName().equals(dialog.getClass().getName())) {
                isFound = true;
                break;
            }
        }
        return isFound;
    }

    public synchronized void showFirst() {
        if (dialogs.size() == 0 || currentIndex >= dialogs.size()) {
            return;
        }
        // Starts only from the idle index -1 with a context set, so a call during a running round
        // or before setContext does nothing.
        if (currentIndex < 0 && context != null) {
            currentIndex = 0;
            dialogs.get(currentIndex).show(context);
        }
    }

    /**
     * Callers must ensure a next item exists; onQueueNext only calls this when the current
     * index is below the last.
     */
    private synchronized void showNext() {
        if (context != null) {
            currentIndex++;
            dialogs.get(currentIndex).show(context);
        }
    }

    @Override
    public void onQueueStart() {
    }

    @Override
    public void onQueueNext() {
        // With three tasks, index 2 equals size - 1, so this call dismisses all; at index 0 or 1
        // it shows the following task.
        if (currentIndex == dialogs.size() - 1) {
            dismissAll();
        } else {
            showNext();
        }
    }

    private void dismissAll() {
        for (int k = 0; k < dialogs.size(); k++) {
            dialogs.get(k).dismiss();
        }
        dialogs.clear();
        // Back to -1 so a later showFirst can start a new round.
        currentIndex = -1;
    }

    public synchronized void release() {
        dismissAll();
        context = null;
    }
}

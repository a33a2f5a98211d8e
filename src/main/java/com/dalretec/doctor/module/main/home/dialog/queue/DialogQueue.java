/*
 * Shows dialogs one after another. Tasks are enqueued, start shows the first, and each task calls
 * back onQueueNext when it is done. The queue then shows the next task, or after the last one it
 * dismisses all tasks and empties itself. The current index stays -1 while the queue is idle.
 */
package com.dalretec.doctor.module.main.home.dialog.queue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DialogQueue implements DialogQueueListener {

    private List<DialogTask> tasks = new ArrayList<>();
    private boolean running = false;
    private int currentIndex = -1;
    private Context context;


    public DialogQueue(Context activity) {
        this.context = activity;
    }

    public void enqueue(DialogTask task) {
        // Only one task per concrete class is kept; a second instance of the same class is
        // silently dropped.
        if (!contains(task)) {
            task.attach(this);
            tasks.add(task);
        }
    }


    private boolean contains(DialogTask newTask) {
        boolean result = false;
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).getClass().getName().equals(newTask.getClass().getName())) {
                result = true;
                break;
            }
        }
        return result;
    }

    public synchronized void start() {
        // Starts only from idle (index -1) with at least one task; calling it again while a run is
        // in progress does nothing.
        if (tasks.size() != 0 && currentIndex < tasks.size() && currentIndex < 0) {
            if (context != null) {
                running = true;
                currentIndex = 0;
                tasks.get(currentIndex).show(context);
            }
        }
    }

    private synchronized void showNext() {
        if (context != null) {
            currentIndex++;
            tasks.get(currentIndex).show(context);
        }
    }


    public boolean isRunning() {
        return running;
    }


    @Override
    public void onQueueStart() {

    }

    @Override
    public void onQueueNext() {
        // At the last index the queue finishes instead of stepping past the end of the list.
        if (currentIndex == tasks.size() - 1) {
            finish();
        } else {
            showNext();
        }
    }

    private void finish() {
        for (int i = 0; i < tasks.size(); i++) {
            tasks.get(i).dismiss();
        }
        tasks.clear();
        currentIndex = -1;
    }

    public synchronized void release() {
        finish();
        // With context null, start and showNext no longer show anything.
        context = null;
    }
}

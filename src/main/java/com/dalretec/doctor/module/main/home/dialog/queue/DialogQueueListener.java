/*
 * Callbacks a dialog task uses to report back to its queue.
 */
package com.dalretec.doctor.module.main.home.dialog.queue;

public interface DialogQueueListener {
    /**
     * 队列启动.
     */
    void onQueueStart();

    /**
     * 结束任务.
     */
    void onQueueNext();
}

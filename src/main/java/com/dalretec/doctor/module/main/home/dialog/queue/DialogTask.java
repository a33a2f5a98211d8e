/*
 * A dialog that a queue attaches to, shows with a context and dismisses.
 */
package com.dalretec.doctor.module.main.home.dialog.queue;

import android.content.Context;

public interface DialogTask {

    void attach(DialogQueueListener listener);

    void show(Context context);

    void dismiss();
}

/*
 * Common base for the bridge handlers, holding the Context that subclasses pass to platform calls
 * such as toasts.
 */
package com.dalretec.doctor.lib.hybrid.protocol.bridge;

import android.content.Context;

public abstract class BaseBridgeHandler implements NativeHandler {

    protected final Context context;

    public BaseBridgeHandler(Context context) {
        this.context = context;
    }
}

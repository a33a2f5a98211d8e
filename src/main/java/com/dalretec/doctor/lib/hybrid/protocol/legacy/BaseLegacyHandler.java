/*
 * Shared base for legacy handlers, keeping the Context that subclasses may use for platform calls.
 */
package com.dalretec.doctor.lib.hybrid.protocol.legacy;

import android.content.Context;

public abstract class BaseLegacyHandler implements LegacyHandler {

    protected final Context context;

    public BaseLegacyHandler(Context context) {
        this.context = context;
    }
}

/*
 * Contract for legacy calls: a name, the params string that is sent, and the CallBackFunction that
 * receives the page's reply.
 */
package com.dalretec.doctor.lib.hybrid.protocol.legacy;

import com.github.lzyzsd.jsbridge.CallBackFunction;

public interface LegacyHandler {

    String getName();

    String getParams();

    CallBackFunction getHandler();

}

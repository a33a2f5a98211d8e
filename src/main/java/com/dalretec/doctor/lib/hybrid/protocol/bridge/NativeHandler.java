/*
 * Contract each bridge handler fulfils: the name the page calls, and the BridgeHandler that serves
 * that call.
 */
package com.dalretec.doctor.lib.hybrid.protocol.bridge;

import com.github.lzyzsd.jsbridge.BridgeHandler;

public interface NativeHandler {

    String getName();

    BridgeHandler getCallback();

}

package com.dalretec.doctor.lib.hybrid.protocol.bridge;

import com.dalretec.doctor.lib.hybrid.protocol.bridge.BridgeHandler;

public interface NativeHandler {

    String getName();

    BridgeHandler getCallback();

}

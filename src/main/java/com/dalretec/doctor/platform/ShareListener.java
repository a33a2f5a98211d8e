/*
 * Receives the outcome of a QQ or WeChat share started through PlatformManager.
 */
package com.dalretec.doctor.platform;

public interface ShareListener {
    void onError(PlatformLoginError error);
    void onSuccess();
    void onCancel();
}

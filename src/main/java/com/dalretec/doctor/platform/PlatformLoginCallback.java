package com.dalretec.doctor.platform;

/**
 * BasePlatform calls onSuccess or onError at most once, then drops the callback; onCancel leaves
 * it set.
 */
public interface PlatformLoginCallback {
    void onCancel();
    void onError(PlatformLoginError error);
    void onSuccess(PlatformUserInfo info);
}

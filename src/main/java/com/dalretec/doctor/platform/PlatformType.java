/*
 * Identifies which third-party platform a PlatformUserInfo came from.
 */
package com.dalretec.doctor.platform;

public enum  PlatformType {
    QQ,
    SINA,
    WX
}

/*
 * Shared payment settings: the environment flag and the WeChat app id.
 */
package com.dalretec.doctor.pay.common;

public class PayConfig {
    public static boolean online = true;
    public static String wxAppId;
}

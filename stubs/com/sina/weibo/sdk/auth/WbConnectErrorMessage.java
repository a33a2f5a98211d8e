/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.auth), which no registry serves: why a Weibo
 * sign-in failed.
 */
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}

/*
 * Stand-in for JsBridge (com.github.lzyzsd:jsbridge), which no registry serves: a reply channel.
 * Given to a BridgeHandler, it sends the handler's reply back to the page; given to
 * BridgeWebView.callHandler, it receives the page's reply.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}

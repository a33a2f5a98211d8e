/*
 * Stand-in for JsBridge (com.github.lzyzsd:jsbridge), which no registry serves: the handler that a
 * BridgeWebView calls when the page calls a native handler by its name. It gets the page's data
 * and the function that sends the reply back to the page.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}

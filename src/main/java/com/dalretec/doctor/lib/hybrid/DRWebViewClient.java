/*
 * A bridge web view client bound to the given bridge web view, adding no behavior of its own.
 */
package com.dalretec.doctor.lib.hybrid;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class DRWebViewClient extends BridgeWebViewClient {
    public DRWebViewClient(BridgeWebView webView) {
        super(webView);
    }

}

package com.dalretec.doctor.lib.hybrid;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.dalretec.doctor.lib.hybrid.BridgeWebViewClient;

public class DRWebViewClient extends BridgeWebViewClient {
    public DRWebViewClient(BridgeWebView webView) {
        super(webView);
    }

}

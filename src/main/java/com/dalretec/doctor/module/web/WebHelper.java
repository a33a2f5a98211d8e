/*
 * Holds static helpers that run JavaScript in a WebView and report estates as taken offline.
 * hidePageElement strips page parts from certain third-party hosts, chosen by matching parts of
 * the URL. scanOfflineHouse checks a finished page for signs that the listing is gone and, if so,
 * leads to offlineHouse. offlineHouse first asks for a timestamp and signature for the estate,
 * then sends them in a second request. The second request starts only from the first one's success
 * callback.
 */
package com.dalretec.doctor.module.web;

import android.webkit.WebView;

import com.dalretec.doctor.module.web.model.CleanEstateSignModel;
import com.dalretec.doctor.net.controller.EstateController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import org.json.JSONObject;

public class WebHelper {

    /**
     * 隐藏页面上框架的下载条
     */
    public static void hidePageElement(WebView webView, String url) {
        // Nothing is injected for a null URL.
        if (url != null) {
            // JSONObject.quote turns the URL into a JavaScript string literal with quotes and
            // backslashes escaped, so a URL containing a quote still gives valid script.
            // hidePageElement here is a function the page itself must define.
            webView.loadUrl("javascript:hidePageElement(" + JSONObject.quote(url) + ")");
            /*如果是大众点评，去掉大众点评的下载条*/
            if (url.startsWith("http://m.dianping.com")) {
                webView.loadUrl("javascript:document.getElementsByClassName('J_download-guide')[0].remove()");
            }
            /**
             * 如果是链家网
             */
            if (url.contains("lianjia.com")) {
                /**
                 * 首页下载、顶部图片下载、顶部按钮下载、底部下载条
                 */
                webView.loadUrl("javascript:document.getElementsByClassName('header-openapp js_hdopenapp')[0].remove();");
                // Each removal is a separate loadUrl. A missing element makes [0] undefined and
                // .remove() throw, but that stops only its own script and not the next ones.
                webView.loadUrl("javascript:document.getElementsByClassName('mod_download')[0].remove();");
                webView.loadUrl("javascript:document.getElementsByClassName('down-layer js_down_layer js_needJudgePlat')[0].remove();");
                /**
                 * 去掉底部中介信息安心签悬浮带下载
                 */
                webView.loadUrl("javascript:document.getElementsByClassName('pictext flexbox lazyload_ulog agent_download arrow agent_download_head stick_fixed')[0].remove();");
                /**
                 * 去掉标题栏下载
                 */
                webView.loadUrl("javascript:document.getElementsByClassName('header header_white')[0].remove();");
                webView.loadUrl("javascript:document.getElementsByClassName('header pos_r js_commonHeader')[0].remove();");
            }
            /**
             * 如果是中原地产
             */
            if (url.contains("centanet.com")) {
                /**
                 * 去掉顶部逛房天下
                 */
                webView.loadUrl("javascript:document.getElementById('headers').remove();");
                // A missing element here likewise fails only within this one injected script.
                webView.loadUrl("javascript:document.getElementsByClassName('page-topnav')[0].remove();");
            }
            /**
             * 如果是我爱我家
             */
            if (url.contains("5i5j.com")) {
                /**
                 * 去掉顶部爱上我家
                 */
                webView.loadUrl("javascript:document.getElementsByClassName('top-box')[0].remove();");
                /**
                 * 去掉底部悬浮下载
                 */
                webView.loadUrl("javascript:document.getElementsByClassName('down_box')[0].remove();");
            }
        }
    }

    /**
     * 监控加载页面并扫描是否由主系统信息改为无
     */
    public static void scanOfflineHouse(WebView webView, String url, int estateId) {
        // An estateId of 0 means the initial URL had none, so no check is made.
        if (estateId != 0) {
            if (url.contains("lianjia.com")) {
                // The injected script calls back through the rabbitJs bridge only if the page has
                // an element with class houseStatusTag. The bridge then calls offlineHouse with
                // the same estate.
                webView.loadUrl("javascript:(function(){if(document.getElementsByClassName('houseStatusTag').length>0){rabbitJs.offlineHouse();}})();");
            }
            if (url.contains("centanet.com/404.aspx")) {
                // For this host, reaching the site's 404 page counts as the listing being gone, so
                // it reports directly without injecting script.
                offlineHouse(estateId);
            }

        }
    }

    /**
     * 将楼盘下架到非主系统信息
     */
    public static void offlineHouse(final int estateId) {
        // Fetches the sign for the estate, and on success its timestamp and sign feed
        // cleanOfflineEstate. onFailure is empty, so a failed request ends the chain quietly.
        EstateController.getCleanEstateSign(estateId, CleanEstateSignModel.class)
                .subscribe(new DataCallback2<CleanEstateSignModel>() {

                    @Override
                    public void onFailure(String message, int responseCode) {

                    }

                    @Override
                    public void onSuccess(CleanEstateSignModel signModel) {
                        cleanOfflineEstate(estateId, signModel);
                    }
                });
    }

    private static void cleanOfflineEstate(int estateId, CleanEstateSignModel signModel) {
        // A null sign model skips the second request.
        if (signModel != null) {
            EstateController.cleanOtherOrganizationOfflineEstate(estateId, signModel.getTimestamp(), signModel.getSign(), Object.class)
                    .subscribe(new DataCallback2<Object>() {

                        @Override
                        public void onFailure(String message, int responseCode) {

                        }

                        @Override
                        public void onSuccess(Object o) {
                        }
                    });
        }
    }

    /**
     * Page type 1 maps to event id 4800; any other type returns 0.
     */
    public static int getShareEventIdByPage(int pageType) {
        int eventId = 0;
        switch (pageType) {
            case 1:
                eventId = 4800;
                break;
        }
        return eventId;
    }

}

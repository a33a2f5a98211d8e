/*
 * Robolectric tests that drive the in-app web container from the page's side. Each test opens a
 * URL through the router and takes the started DRWebActivity and its DRWebView. It plays the
 * page's half of the JS bridge by passing JSON messages to handleMessageFromPage. It reads the
 * native half back from the last JavaScript the shadow web view evaluated. Calls and replies are
 * paired by callbackId and responseId, so answer and reply only work right after the native
 * message they refer to. setUp prepares server and device, logs in a fixed user and drains
 * leftover started activities.
 */
package com.dalretec.doctor.module.web;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.R;
import com.dalretec.doctor.lib.hybrid.DRWebView;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.server.AppServer;
import com.dalretec.doctor.ubt.event.UBTEventHolder;
import com.dalretec.doctor.widget.call.PhoneConfirmDialog;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web container: pages opened by links, the JS bridge both ways, offline listings. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * The Robolectric application; routes are opened from it, and activities started outside a
     * page's own startActivityForResult are read from its shadow.
     */
    private Application app;

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class; each test prepares it again through AppRun.server() in
        // setUp.
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
        app = RuntimeEnvironment.getApplication();
        // User 9 with token "tok" and nickname "Li"; the getUserInfo assertions compare the
        // bridge's answer against exactly these values.
        UserManager.getInstance().updateUser(new Gson().fromJson(
                "{\"userId\":9,\"accessToken\":\"tok\",\"mobile\":\"13800000000\",\"nickname\":\"Li\"}", DRUser.class));
        // Empties the queue of started-activity intents, so that getNextStartedActivity in a test
        // returns only intents the test itself caused.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the start left
        }
    }

    /**
     * Routes url, asserting the router accepted it, takes the next started DRWebActivity and
     * settles so the page's load has run before the test reads the web view.
     */
    private DRWebActivity open(String url) {
        assertTrue(DRRouterManager.open(app, url));
        DRWebActivity page = AppRun.next(DRWebActivity.class);
        AppRun.settle();
        return page;
    }

    /**
     * The cast holds only while the layout's webview id is a DRWebView.
     */
    private static DRWebView web(Activity page) {
        return (DRWebView) page.findViewById(R.id.webview);
    }

    /** The page calls a native handler, as its WebViewJavascriptBridge does. */
    private static void fromPage(DRWebView web, String handler, String data) {
        try {
            // The callbackId is "cb_" plus the handler name, e.g. "cb_getUserInfo", which is what
            // reply later expects as responseId; put declares JSONException, so it is rethrown
            // unchecked to keep callers free of throws clauses.
            web.handleMessageFromPage(new JSONObject().put("handlerName", handler).put("data", data)
                    .put("callbackId", "cb_" + handler).toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** The page answers the native call it got last. */
    private static void answer(DRWebView web, String responseData) throws JSONException {
        // Echoes the callbackId of the native message last sent to the page as responseId, so the
        // pending native call (initTitle, goBack, getShareData) gets responseData; any later
        // native message would replace the one answered here.
        web.handleMessageFromPage(new JSONObject().put("responseId", toPage(web).getString("callbackId"))
                .put("responseData", responseData).toString());
    }

    /** The last message the native side sent to the page. */
    private static JSONObject toPage(DRWebView web) throws JSONException {
        // The evaluated script holds the message as a quoted JavaScript string between its first
        // '(' and last ')'; for f("{\"a\":1}") the substring is "{\"a\":1}", JSONTokener unquotes
        // it to {"a":1}, and that text is parsed as the object.
        String js = shadowOf(web).getLastEvaluatedJavascript();
        String quoted = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        return new JSONObject((String) new JSONTokener(quoted).nextValue());
    }

    /**
     * Fails unless the last native message is the reply to this handler's call, then parses its
     * responseData string as a JSON object, so an empty responseData cannot be read this way.
     */
    private static JSONObject reply(DRWebView web, String handler) throws JSONException {
        JSONObject message = toPage(web);
        assertEquals("cb_" + handler, message.getString("responseId"));
        return new JSONObject(message.getString("responseData"));
    }

    /**
     * Collects the codes of UBT events posted on the default EventBus while an instance is
     * registered.
     */
    public static class UbtEvents {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(UBTEventHolder holder) {
            codes.add(holder.getEvent().getCode());
        }
    }

    @Test
    public void pageCallsNativeHandlersAndGetsAnswers() throws Exception {
        DRWebActivity page = open("https://127.0.0.1/page?x=1");
        DRWebView web = web(page);
        // The URL is loaded unchanged, query included.
        assertEquals("https://127.0.0.1/page?x=1", shadowOf(web).getLastLoadedUrl());

        // once loaded, the native side asks the page for its title (initTitle)
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://127.0.0.1/page?x=1");
        // Finishing the load makes the native side call initTitle on the page.
        assertEquals("initTitle", toPage(web).getString("handlerName"));
        // The page's answer sets the title, and isShowShare 1 shows the share icon.
        answer(web, "{\"result\":0,\"data\":{\"title\":\"房价地图\",\"isShowShare\":1}}");
        assertEquals("房价地图", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_title_share).getVisibility());
        // the page's own initTitle call
        fromPage(web, "initTitle", "{\"data\":{\"title\":\"估价\",\"isShowShare\":0}}");
        // The same handler called by the page applies its title, and isShowShare 0 hides the icon
        // with GONE.
        assertEquals("估价", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.iv_title_share).getVisibility());

        // With a logged-in user, isNeedLogin true is answered at once with the user from setUp.
        fromPage(web, "getUserInfo", "{\"isNeedLogin\":true}");
        JSONObject user = reply(web, "getUserInfo");
        assertEquals(0, user.getInt("result"));
        assertEquals(9, user.getJSONObject("data").getInt("userId"));
        assertEquals("tok", user.getJSONObject("data").getString("accessToken"));
        assertEquals("Li", user.getJSONObject("data").getString("nickname"));

        fromPage(web, "getCityInfo", "");
        JSONObject city = reply(web, "getCityInfo");
        assertEquals(0, city.getInt("result"));
        // The city in the answer is the one CityManager currently holds.
        assertEquals(CityManager.getInstance().getCityId(), city.getJSONObject("data").getInt("cityId"));

        // A rabbit link passed to openUrl goes through the router; houseId 5 arrives as
        // extra_house_id.
        fromPage(web, "openUrl", "{\"url\":\"rabbit://secondHouseDetail?houseId=5&cityId=2\"}");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dalretec.doctor.module.house.second.SecondHouseActivity", opened.getComponent().getClassName());
        assertEquals(5, opened.getIntExtra("extra_house_id", 0));

        fromPage(web, "openMap", "{\"locationName\":\"静安寺\",\"latitude\":31.22,\"longitude\":121.44}");
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map intent is a plain ACTION_VIEW whose data carries the latitude.
        assertTrue(map.getDataString(), map.getDataString().contains("31.22"));

        UbtEvents events = new UbtEvents();
        // Registered only around the one call, so the list holds exactly the event uploadEvent
        // posted, code 4800.
        EventBus.getDefault().register(events);
        fromPage(web, "uploadEvent", "{\"eventId\":4800,\"params\":{\"from\":\"page\"}}");
        EventBus.getDefault().unregister(events);
        assertEquals(Arrays.asList(4800), events.codes);

        fromPage(web, "callBack", "{\"isClosePage\":1}");
        // isClosePage 1 finishes the activity.
        assertTrue(page.isFinishing());
    }

    @Test
    public void userInfoForALoggedOutUserAsksToLogIn() throws Exception {
        // Logged out, isNeedLogin true starts LoginActivity instead of answering with a user.
        UserManager.getInstance().logout();
        DRWebView web = web(open("https://127.0.0.1/me"));
        fromPage(web, "getUserInfo", "{\"isNeedLogin\":true}");
        assertEquals("com.dalretec.doctor.module.user.login.LoginActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Read through toPage and not reply, because an empty responseData is no JSON object.
        assertEquals("", toPage(web).getString("responseData"));

        // a page that doesn't need the login gets the (empty) user at once
        fromPage(web, "getUserInfo", "{\"isNeedLogin\":false}");
        // Without the login need the logged-out user is answered at once with userId 0, and no
        // activity is started.
        assertEquals(0, reply(web, "getUserInfo").getJSONObject("data").getInt("userId"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pageSharesALinkOrAPictureAndGetsTheResult() throws Exception {
        DRWebActivity page = open("https://127.0.0.1/article");
        DRWebView web = web(page);
        // Startups for result and their results go through the activity's shadow, not the
        // application's.
        ShadowActivity shadow = shadowOf(page);

        fromPage(web, "shareLink", "{\"title\":\"T\",\"content\":\"C\",\"icon\":\"http://127.0.0.1/i.png\",\"link\":\"http://127.0.0.1/s\"}");
        ShadowActivity.IntentForResult share = shadow.getNextStartedActivityForResult();
        // shareLink opens the share panel with request code 10000, passing link and title as
        // extras.
        assertEquals(10000, share.requestCode);
        assertEquals("com.dalretec.doctor.module.share.ShareActivity", share.intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/s", share.intent.getStringExtra("extra_share_link"));
        assertEquals("T", share.intent.getStringExtra("extra_share_title"));
        // the share panel's answer goes back to the page
        shadow.receiveResult(share.intent, Activity.RESULT_OK, new Intent().putExtra("result", 0).putExtra("sharePlatform", 3));
        // The panel's result intent is turned into the bridge's reply to shareLink.
        JSONObject result = reply(web, "shareLink");
        assertEquals(0, result.getInt("result"));

        byte[] picture = {1, 2, 3, 4};
        // The picture travels Base64-encoded without line breaks; the panel gets the decoded
        // bytes, under request code 10001.
        fromPage(web, "sharePic", "{\"picData\":\"" + Base64.encodeToString(picture, Base64.NO_WRAP) + "\"}");
        share = shadow.getNextStartedActivityForResult();
        assertEquals(10001, share.requestCode);
        assertArrayEquals(picture, share.intent.getByteArrayExtra("extra_share_image"));
        shadow.receiveResult(share.intent, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        // The panel's result 1 reaches the page unchanged.
        assertEquals(1, reply(web, "sharePic").getInt("result"));
    }

    @Test
    public void titleBarShareAndBackAskThePage() throws Exception {
        DRWebActivity page = open("https://127.0.0.1/plate");
        DRWebView web = web(page);

        page.findViewById(R.id.iv_title_share).performClick();
        // The title-bar share icon asks the page for getShareData rather than sharing at once.
        assertEquals("getShareData", toPage(web).getString("handlerName"));
        answer(web, "{\"result\":0,\"data\":{\"type\":1,\"pageType\":1,\"title\":\"板块\",\"content\":\"c\",\"icon\":\"\",\"link\":\"http://127.0.0.1/p\"}}");
        // The page's answer opens the panel with code 10000, its title, and 4800 as the click
        // event.
        ShadowActivity.IntentForResult share = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(10000, share.requestCode);
        assertEquals("板块", share.intent.getStringExtra("extra_share_title"));
        assertEquals(4800, share.intent.getIntExtra("extra_share_click_event", 0));

        // back with history: the page is asked; when it doesn't answer, the web view goes back
        shadowOf(web).setCanGoBack(true);
        // With history, back asks the page through goBack instead of finishing.
        page.onBackPressed();
        assertEquals("goBack", toPage(web).getString("handlerName"));
        // After 150 ms without an answer the native side falls back to one goBack of the web view,
        // and the activity stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // when it answers backAction 1, the page closes
        page.onBackPressed();
        // Answering backAction 1 to the next goBack call closes the page.
        answer(web, "{\"result\":0,\"data\":{\"backAction\":1}}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void backThatThePageDoesNotForceGoesBackOnce() throws Exception {
        DRWebActivity page = open("https://127.0.0.1/plate");
        DRWebView web = web(page);
        shadowOf(web).setCanGoBack(true);
        page.onBackPressed();
        // Kept to show that no further message goes to the page after it answers.
        String asked = shadowOf(web).getLastEvaluatedJavascript();
        assertEquals("goBack", toPage(web).getString("handlerName"));
        // the page answers backAction 0: the web view goes back, and the page is not asked again
        answer(web, "{\"result\":0,\"data\":{\"backAction\":0}}");
        // Waits as long as the unanswered case; the answer alone causes one goBack, and the page
        // is not asked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(asked, shadowOf(web).getLastEvaluatedJavascript());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void rabbitLinksInPagesGoToTheRouterAndOfflineListingsAreCleaned() throws Exception {
        // The estateId 77 in this listing URL is what the sign and clean requests later carry.
        String url = "https://m.lianjia.com/ershoufang/1.html?estateId=77";
        DRWebActivity page = open(url);
        DRWebView web = web(page);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // Each rabbit, newWeb and tel link returns true, so the web view does not load it, and
        // each starts its own activity.
        assertTrue(client.shouldOverrideUrlLoading(web, "rabbit://secondHouseDetail?houseId=6&cityId=2"));
        assertEquals(6, shadowOf(app).getNextStartedActivity().getIntExtra("extra_house_id", 0));
        assertTrue(client.shouldOverrideUrlLoading(web, "rabbit://newWeb?url=http://127.0.0.1/q"));
        assertEquals("http://127.0.0.1/q", shadowOf(app).getNextStartedActivity().getStringExtra("extra_url"));
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());

        // a partner page of a listing: once loaded it is scanned, and the page reports the
        // listing off-line through window.rabbitJs.offlineHouse()
        client.onPageFinished(web, url);
        // For this listing page, onPageFinished loads a script that calls
        // window.rabbitJs.offlineHouse().
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("rabbitJs.offlineHouse()"));
        // The sign endpoint returns timestamp and sign; offlineHouse fetches it for estate 77,
        // then sends the DELETE carrying all three values.
        AppServer.setBody("rabbit/v1/estate/getCleanEstateSign", "{\"timestamp\":1500000000,\"sign\":\"s1\"}");
        ((DRWebFragment.JsBridge) shadowOf(web).getJavascriptInterface("rabbitJs")).offlineHouse();
        // The requests run asynchronously, so the test polls until the DELETE has reached the
        // server.
        assertTrue(AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppServer.lastRequest("rabbit/v1/estate/cleanOtherOrganizationOfflineEstate") != null;
            }
        }));
        AppServer.Request clean = AppServer.lastRequest("rabbit/v1/estate/cleanOtherOrganizationOfflineEstate");
        assertEquals("DELETE", clean.method);
        assertEquals("77", clean.query.get("estateId"));
        assertEquals("s1", clean.query.get("sign"));
        assertEquals("1500000000", clean.query.get("timestamp"));
        assertEquals("77", AppServer.lastRequest("rabbit/v1/estate/getCleanEstateSign").query.get("estateId"));

        // without a sign from the server nothing is cleaned
        AppServer.reset();
        // A 500 from the sign endpoint: after one sign request no clean request follows.
        AppServer.setError("rabbit/v1/estate/getCleanEstateSign", 500, "err");
        client.onPageFinished(web, "http://sh.centanet.com/404.aspx");
        AppRun.settle();
        assertEquals(1, AppServer.requests("rabbit/v1/estate/getCleanEstateSign").size());
        assertEquals(0, AppServer.requests("rabbit/v1/estate/cleanOtherOrganizationOfflineEstate").size());
    }

    @Test
    public void pageWithCallButtonOffersTheNumber() {
        // Opens the page variant that carries a phone number beside the URL.
        DRWebWithMobileActivity.goToPage(app, "https://127.0.0.1/ad", "4008001234");
        DRWebWithMobileActivity page = AppRun.next(DRWebWithMobileActivity.class);
        AppRun.settle();
        assertEquals("https://127.0.0.1/ad", shadowOf(web(page)).getLastLoadedUrl());
        ArrayList<View> found = new ArrayList<>();
        // The call button is found by its visible text.
        page.getWindow().getDecorView().findViewsWithText(found, "电话咨询", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        AppRun.settle();
        PhoneConfirmDialog dialog = null;
        // The dialog is looked up among the fragments; none found leaves dialog null and the
        // assertion throws a NullPointerException.
        for (Object fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PhoneConfirmDialog) {
                dialog = (PhoneConfirmDialog) fragment;
            }
        }
        // The dialog shows the number passed to goToPage.
        assertEquals("4008001234", ((TextView) dialog.getDialog().findViewById(R.id.tv_phone)).getText().toString());
    }
}

/*
 * Drives the share panel (ShareActivity) and third-party login under Robolectric against the local
 * AppServer, with QQ and Weibo given an account or none through Tencent.setTestAccount and
 * WbSdk.setTestAccount, and WeChat made present by WeChat.install. setUp logs out, clears both
 * accounts and empties the started-activity queue before every test. The helpers are used in a
 * fixed order: panel opens a ShareActivity, sentToWeChat takes the request it started,
 * weChatAnswers delivers WeChat's reply, and assertResult checks what the panel returned and tears
 * it down.
 */
package com.dalretec.doctor.module.share;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.databinding.ActivityLoginBinding;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.house.plate.PlateActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.R;
import com.dalretec.doctor.server.AppServer;
import com.dalretec.doctor.wxapi.WXEntryActivity;
import com.dalretec.doctor.wxapi.WeChat;
import com.sina.weibo.sdk.WbSdk;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share panel and the platforms behind it (WeChat, QQ, Weibo): share and login. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Application from RuntimeEnvironment, refreshed in setUp; every shadowOf(app) query reads the
     * application-wide queue of started activities.
     */
    private Application app;

    @BeforeClass
    public static void startServer() {
        // Runs once for the whole class, while AppRun.server is called again before each test.
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
        app = RuntimeEnvironment.getApplication();
        // Each test starts logged out, so loggedInWith can wait for isUserLogin to turn true.
        UserManager.getInstance().logout();
        // Null accounts mean no account: QQ and Weibo login cancel, and a QQ share reports cancel
        // (result 1), until a test sets one.
        Tencent.setTestAccount(null, null, null, null, null);
        WbSdk.setTestAccount(null, null, null, null, null);
        // Without this drain, sentToWeChat or getNextStartedActivity could pick up an activity
        // started during setup instead of one started by the test.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the start left
        }
    }

    /** What the app last sent to WeChat. */
    private Intent sentToWeChat() {
        // One-element array so the anonymous Callable can hand the intent it found back to this
        // method.
        final Intent[] sent = new Intent[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll removes the next started intent from the queue, so intents for other
                // packages are consumed and dropped while waiting.
                sent[0] = shadowOf(app).getNextStartedActivity();
                return sent[0] != null && "com.tencent.mm".equals(sent[0].getComponent().getPackageName());
            }
        });
        // The wait's return value is ignored; this line is what fails the test when no intent for
        // WeChat's package appeared.
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        return sent[0];
    }

    /** WeChat's answer to the app's WXEntryActivity, which hands it over and closes. */
    private void weChatAnswers(BaseResp resp) {
        // Delivers resp to WXEntryActivity and requires that activity to finish itself; settle
        // then lets the panel or login screen handle the reply before the caller asserts.
        assertTrue(WeChat.answer(app, resp, WXEntryActivity.class).isFinishing());
        AppRun.settle();
    }

    /**
     * Controller of the panel opened last; assertResult destroys it through this field, so each
     * panel has to be checked with assertResult before the next one is opened.
     */
    private org.robolectric.android.controller.ActivityController<ShareActivity> panel;

    /**
     * Opens the panel through ShareActivity.goToPage from a plain caller activity, so the test
     * uses the intent the app builds, and requires request code 10000.
     */
    private ShareActivity panel(ShareModel model) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShareActivity.goToPage(caller, model, 10000);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(10000, started.requestCode);
        panel = Robolectric.buildActivity(ShareActivity.class, started.intent).setup();
        return panel.get();
    }

    /**
     * Waits for the panel to finish, then reads its result extras; in these tests result 0 is
     * success, 1 cancel, 2 failure, and sharePlatform 1 is WeChat friends, 2 Moments, 3 QQ, so a
     * QQ success is (0, 3). A missing extra reads as -1 and fails.
     */
    private void assertResult(final ShareActivity panel, int result, int platform) {
        assertTrue(AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return panel.isFinishing();
            }
        }));
        assertEquals(Activity.RESULT_OK, shadowOf(panel).getResultCode());
        assertEquals(result, shadowOf(panel).getResultIntent().getIntExtra("result", -1));
        assertEquals(platform, shadowOf(panel).getResultIntent().getIntExtra("sharePlatform", -1));
        // Tears down the controller held in the field, not the parameter, which is why only the
        // last opened panel is closed.
        this.panel.pause().stop().destroy();
    }

    @Test
    public void panelOpensFromACallerWithItsLinkAndReturnsTheResult() {
        // Gives QQ an account so the QQ share at the end succeeds instead of cancelling.
        Tencent.setTestAccount("OPENID1", "qqtok", "7776000", "小王", "http://127.0.0.1/a.png");
        AppServer.setBody("rabbit/v1/config/share-link",
                "{\"title\":\"板块行情\",\"content\":\"均价\",\"link\":\"http://127.0.0.1/share/p7\",\"icon\":\"\"}");
        // Opens the plate screen through the router URL; the plate screen fetches its share link
        // on its own.
        assertTrue(DRRouterManager.open(app, "rabbit://plateDetail?plateId=7&cityId=2&cityLevel=1"));
        PlateActivity plate = AppRun.next(PlateActivity.class);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppServer.lastRequest("rabbit/v1/config/share-link") != null;
            }
        });
        AppRun.settle();
        // The plate screen asks for its share link with type "3".
        assertEquals("3", AppServer.lastRequest("rabbit/v1/config/share-link").form.get("type"));
        ArrayList<View> buttons = new ArrayList<>();
        // Clicks the first shown view whose text contains "分享".
        plate.getWindow().getDecorView().findViewsWithText(buttons, "分享", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(plate).getNextStartedActivityForResult();
        assertEquals(10000, started.requestCode);
        // Link and title from the share-link body arrive as extras of the panel's intent, under
        // request code 10000.
        assertEquals("http://127.0.0.1/share/p7", started.intent.getStringExtra("extra_share_link"));
        assertEquals("板块行情", started.intent.getStringExtra("extra_share_title"));

        this.panel = Robolectric.buildActivity(ShareActivity.class, started.intent).setup();
        ShareActivity panel = this.panel.get();
        panel.findViewById(R.id.share_QQ).performClick();
        assertResult(panel, 0, 3);
        assertEquals(1, AppRun.toasts("分享成功"));
    }

    @Test
    public void eachPlatformChoiceReachesItsShareCall() throws Exception {
        ShareModel link = new ShareModel("T", "C", "http://127.0.0.1/s", "", 0);
        // no WeChat on the device: the WeChat SDK says so and the panel reports the failure
        ShareActivity panel = panel(link);
        // WeChat is not installed yet, so both WeChat choices must fail (result 2), with platform
        // 1 for friends and 2 for Moments.
        panel.findViewById(R.id.share_wx_friends).performClick();
        assertResult(panel, 2, 1);
        assertEquals(1, AppRun.toasts("分享失败"));
        panel = panel(link);
        panel.findViewById(R.id.share_wx_moments).performClick();
        assertResult(panel, 2, 2);
        // QQ without an account: cancel
        panel = panel(link);
        panel.findViewById(R.id.share_QQ).performClick();
        assertResult(panel, 1, 3);

        // WeChat: the link goes to WeChat (friends, then Moments); WeChat's answer comes back
        WeChat.install(app);
        panel = panel(link);
        panel.findViewById(R.id.share_wx_friends).performClick();
        Intent toWeChat = sentToWeChat();
        // The link is sent as the webpage URL of the WeChat request, with the session scene for
        // friends.
        assertEquals("http://127.0.0.1/s", toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(SendMessageToWX.Req.WXSceneSession, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // One response object is reused: ERR_OK gives (0, 1) here, and after errCode is set to
        // ERR_USER_CANCEL below it gives (1, 2).
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        weChatAnswers(shared);
        assertResult(panel, 0, 1);

        panel = panel(link);
        panel.findViewById(R.id.share_wx_moments).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sentToWeChat().getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        shared.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        weChatAnswers(shared);
        assertResult(panel, 1, 2);

        // a picture to QQ with an account
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Tencent.setTestAccount("OPENID1", "qqtok", "7776000", "小王", "");
        panel = panel(new ShareModel(new byte[]{1, 2, 3}, 0));
        panel.findViewById(R.id.share_QQ).performClick();
        assertResult(panel, 0, 3);
    }

    /**
     * LoginActivity's binding sits on the first child of the content view; in these tests
     * frameFirst is QQ, frameSecond Weibo and frameThird WeChat.
     */
    private ActivityLoginBinding login() {
        LoginActivity.goToPage(app);
        LoginActivity login = AppRun.next(LoginActivity.class);
        return DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Waits for the login, then checks the last third-party login request carries the platform,
     * open id, token and nickname.
     */
    private void loggedInWith(String platform, String openId, String token, String nickname) {
        assertTrue(AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserManager.getInstance().isUserLogin();
            }
        }));
        AppServer.Request sent = AppServer.lastRequest("api/v1/user/thirdpatyLogin");
        // Reads the form when it has fields, otherwise the query map plus raw body, and checks by
        // substring.
        String all = sent.form.isEmpty() ? sent.query.toString() + sent.body : sent.form.toString();
        assertTrue(all, all.contains(platform) && all.contains(openId) && all.contains(token) && all.contains(nickname));
        // "t5" is the accessToken from the body set at the start of the test, so the stored user
        // came from the server's answer.
        assertEquals("t5", UserManager.getInstance().getUser().getAccessToken());
    }

    @Test
    public void qqAndWeiboLoginWithAnAccountLogTheUserIn() {
        AppServer.setBody("api/v1/user/thirdpatyLogin", "{\"userId\":5,\"accessToken\":\"t5\",\"mobile\":\"13800000005\"}");
        // no account on the stand-ins: cancel, nothing sent
        login().frameFirst.performClick();
        assertEquals(1, AppRun.toasts("登录取消"));
        login().frameSecond.performClick();
        // The toast count accumulates over the test: the QQ cancel made 1, the Weibo cancel makes
        // 2.
        assertEquals(2, AppRun.toasts("登录取消"));
        assertEquals(0, AppServer.requests("api/v1/user/thirdpatyLogin").size());
        assertFalse(UserManager.getInstance().isUserLogin());

        Tencent.setTestAccount("QQOPEN1", "qqtok", "7776000", "QQ小王", "http://127.0.0.1/q.png");
        login().frameFirst.performClick();
        loggedInWith("qq", "QQOPEN1", "qqtok", "QQ小王");

        // Logging out first keeps loggedInWith from passing at once on the QQ login that is still
        // stored.
        UserManager.getInstance().logout();
        WbSdk.setTestAccount("1234567", "wbtok", "7776000", "微博小李", "http://127.0.0.1/w.png");
        login().frameSecond.performClick();
        loggedInWith("weibo", "1234567", "wbtok", "微博小李");
    }

    @Test
    public void weChatLoginAnswerReachesThePlatform() throws Exception {
        // no WeChat: the SDK says so
        login().frameThird.performClick();
        assertEquals(1, AppRun.toasts("请安装微信客户端！"));

        WeChat.install(app);
        login().frameThird.performClick();
        Intent auth = sentToWeChat();
        assertEquals("snsapi_userinfo", auth.getStringExtra("_wxapi_sendauth_req_scope"));
        // The state the app sends with the auth request, kept for the second login below.
        String state = auth.getStringExtra("_wxapi_sendauth_req_state");
        assertNotNull(state);
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        weChatAnswers(cancelled);
        assertEquals(1, AppRun.toasts("登录取消"));

        // an answer whose state isn't the one this login sent is refused (WeChat's own host,
        // which a code would be exchanged with, isn't asked)
        login().frameThird.performClick();
        // Only drains the second auth request; its own state is not read.
        sentToWeChat();
        SendAuth.Resp forged = new SendAuth.Resp();
        forged.errCode = BaseResp.ErrCode.ERR_OK;
        forged.code = "CODE1";
        // Reuses the first login's state, so the test requires each login to send a fresh state
        // and check the answer against the latest one.
        forged.state = state;
        weChatAnswers(forged);
        assertEquals(1, AppRun.toasts("登录状态校验失败"));
        assertFalse(UserManager.getInstance().isUserLogin());
    }
}

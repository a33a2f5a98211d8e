/*
 * Walks the user screens under Robolectric against AppServer: SMS login, third-party login, quick
 * login inside the evaluate form, mobile binding, profile and logout, feedback, message center,
 * user-center counts and expired-token handling. Each test sets the server's answer for an
 * endpoint with setBody or setError before the click that calls it, then checks both the screen
 * (toasts, finished activities, texts) and the request AppServer recorded. The static helpers find
 * views by shown text or hint, pace clicks past the app's debounce and wait for started screens.
 * Login state lives in the UserManager singleton, which loggedIn and restartProcess reset or
 * replace.
 */
package com.dalretec.doctor.module.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.evaluate.EvaluateListActivity;
import com.dalretec.doctor.module.evaluate.EvaluatePriceActivity;
import com.dalretec.doctor.module.user.appoint.AppointListActivity;
import com.dalretec.doctor.module.user.bind.BindMobileActivity;
import com.dalretec.doctor.module.user.feedback.FeedbackActivity;
import com.dalretec.doctor.module.user.info.UserInfoActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.module.user.login.LoginLayout;
import com.dalretec.doctor.module.user.message.UserMessageActivity;
import com.dalretec.doctor.module.web.DRWebActivity;
import com.dalretec.doctor.server.AppServer;
import com.dalretec.doctor.utils.UtilsManager;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.sina.weibo.sdk.WbSdk;
import com.tencent.tauth.Tencent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, binding, profile, feedback, message center and the user center. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        // Unlike ShareTest, setUp does not log out; tests that need a logged-out user call logout
        // themselves, directly or through openLoginFromUserCenter.
        AppRun.server();
        AppRun.device();
    }

    /** The text of the toast the app showed last (ToastUtils shows its own TextView). */
    public static String toast() {
        // Null when no toast has been shown since the last ShadowToast.reset.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        // A toast whose view is a TextView is read from that view; otherwise Robolectric's
        // recorded toast text is used.
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The shown TextView (or EditText) whose text or hint is the given one. */
    public static TextView find(View view, String text) {
        // Depth-first in child index order, checking the view before its children, so the first
        // shown match in layout order wins; isShown also checks ancestors, so nothing under a
        // hidden parent matches.
        if (view instanceof TextView && view.isShown() && (text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(((TextView) view).getHint())))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown EditTexts of a view, in layout order. */
    public static List<EditText> edits(View view, List<EditText> found) {
        if (view instanceof EditText && view.isShown()) {
            found.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                edits(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Static, so the spacing holds across tests run in the same JVM.
     */
    private static long lastClick;

    /** Clicks as a user does, past the app's 500 ms click debounce. */
    public static void click(View view) {
        // With lastClick at 1000 and now at 1200, wait is 310 ms; 510 leaves 10 ms over the 500 ms
        // debounce, and a click 510 ms or more after the last one does not sleep.
        long wait = lastClick + 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        lastClick = System.currentTimeMillis();
        // performClick returns true only when a click listener ran, so a view without a listener
        // fails here.
        assertTrue(view.performClick());
        AppRun.advance(0);
    }

    /** Waits for the app to show this toast. */
    public static void assertToast(String expected) {
        // Waits until the latest toast has this text; the assertion then fails the test if the
        // wait ended without it.
        AppRun.waitFor(() -> expected.equals(toast()));
        assertEquals(expected, toast());
        // Reset so the next assertToast cannot match this same toast again, as when "请输入手机号" is
        // expected twice in a row.
        ShadowToast.reset();
    }

    /** A user as the login API answers it, kept by UserManager. */
    public static void loggedIn(String json) {
        // Logs out, then stores a DRUser parsed from the JSON the way the login API answers.
        UserManager.getInstance().logout();
        UserManager.getInstance().updateUser(new Gson().fromJson(json, DRUser.class));
    }

    public static <T extends Activity> T open(Class<T> type) {
        // Peeks without consuming, so AppRun.next can still take the started activity; settle then
        // lets it finish starting.
        AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        T activity = AppRun.next(type);
        assertNotNull(type.getSimpleName() + " was not started", activity);
        AppRun.settle();
        return activity;
    }

    /**
     * Logged out, the user center shows "登录/注册" and layout_user opens LoginActivity; logged in,
     * the same row opens UserInfoActivity.
     */
    private static LoginActivity openLoginFromUserCenter() {
        UserManager.getInstance().logout();
        UserActivity.launchActivity(RuntimeEnvironment.getApplication());
        UserActivity center = open(UserActivity.class);
        assertEquals("登录/注册", ((TextView) center.findViewById(R.id.txt_user_name)).getText().toString());
        click(center.findViewById(R.id.layout_user));
        return open(LoginActivity.class);
    }

    @Test
    public void loginWithSmsCodeKeepsUserAfterRestart() throws Exception {
        LoginActivity login = openLoginFromUserCenter();
        find(login, "请输入手机号").setText("13800001111");
        AppServer.setBody("api/v1/sms/mobileVerifyCode2", "{\"success\":\"true\"}");
        click(find(login, "获取验证码"));
        assertToast("验证码已发送，请注意查收！");
        assertEquals("13800001111", AppServer.lastRequest("api/v1/sms/mobileVerifyCode2").form.get("mobile"));

        find(login, "请输入验证码").setText("2468");
        // The login body has no nickname, so "小王" can only come from current/info, which shows the
        // app fetches the profile after logging in.
        AppServer.setBody("api/v1/user/login", "{\"userId\":77,\"accessToken\":\"tok77\",\"mobile\":\"13800001111\"}");
        AppServer.setBody("api/v1/user/current/info",
                "{\"userId\":77,\"accessToken\":\"tok77\",\"mobile\":\"13800001111\",\"nickname\":\"小王\"}");
        AppServer.setBody("rabbit/v1/im/getImToken", "{\"imToken\":\"cus77\"}");
        click(find(login, "登录"));
        assertToast("登录成功");
        Map<String, String> sent = AppServer.lastRequest("api/v1/user/login").form;
        assertEquals("13800001111", sent.get("userAccount"));
        assertEquals("2468", sent.get("verifyCode"));
        assertTrue(login.isFinishing());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("小王", UserManager.getInstance().getUser().getNickname());

        // A new process reads the saved preferences anew and finds the user there.
        restartProcess();
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(77, UserManager.getInstance().getUserId());
        assertEquals("小王", UserManager.getInstance().getUser().getNickname());
        UserActivity.launchActivity(RuntimeEnvironment.getApplication());
        UserActivity center = open(UserActivity.class);
        // The rebuilt UserManager feeds the user center the same nickname.
        assertEquals("小王", ((TextView) center.findViewById(R.id.txt_user_name)).getText().toString());
    }

    /**
     * What a restart leaves: the preferences file on disk, read by a new SharedPreferences, and
     * no UserManager yet. The app's start (UtilsManager.init) opens the preferences again.
     */
    private static void restartProcess() throws Exception {
        Class<?> queuedWork = Class.forName("android.app.QueuedWork");
        // Flushes pending SharedPreferences apply writes to disk; clearing the cache before this
        // could drop values not yet written.
        queuedWork.getMethod("waitToFinish").invoke(null);
        Field cache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache");
        cache.setAccessible(true);
        // Clears ContextImpl's static preferences cache so the next getSharedPreferences reads the
        // file again.
        cache.set(null, null);
        Field instance = UserManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulls the singleton so the next getInstance builds a new UserManager from the reread
        // preferences.
        instance.set(null, null);
        UtilsManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginRefusesEmptyPhoneAndWrongCode() {
        LoginActivity login = openLoginFromUserCenter();
        // With an empty phone number both buttons are refused before any request is sent.
        click(find(login, "获取验证码"));
        assertToast("请输入手机号");
        click(find(login, "登录"));
        assertToast("请输入手机号");
        assertTrue(AppServer.requests("api/v1/sms/mobileVerifyCode2").isEmpty());

        find(login, "请输入手机号").setText("13800001111");
        // The error's message reaches the user as the toast text.
        AppServer.setError("api/v1/sms/mobileVerifyCode2", 1002, "发送太频繁");
        click(find(login, "获取验证码"));
        assertToast("发送太频繁");

        click(find(login, "登录"));
        assertToast("请输入验证码");
        find(login, "请输入验证码").setText("0000");
        // A rejected code leaves the login screen open and the user logged out.
        AppServer.setError("api/v1/user/login", 1001, "验证码错误");
        click(find(login, "登录"));
        assertToast("验证码错误");
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void thirdPartyLogin() {
        LoginActivity login = openLoginFromUserCenter();
        // First child of the content view; by index, 1 is QQ, 2 Weibo and 3 WeChat.
        ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        // No QQ account on the device: the QQ sign-in is cancelled.
        click(form.getChildAt(1));
        assertToast("登录取消");
        // WeChat is not installed here.
        click(form.getChildAt(3));
        assertToast("请安装微信客户端！");
        // Neither the cancelled QQ login nor the missing WeChat sends a third-party login request.
        assertTrue(AppServer.requests("api/v1/user/thirdpatyLogin").isEmpty());

        Tencent.setTestAccount("qq-open-1", "qq-token-1", "7776000", "QQ用户", "http://img.example/qq.png");
        AppServer.setBody("api/v1/user/thirdpatyLogin", "{\"userId\":78,\"accessToken\":\"tok78\",\"mobile\":\"13800002222\"}");
        AppServer.setBody("rabbit/v1/im/getImToken", "{\"imToken\":\"cus78\"}");
        click(form.getChildAt(1));
        AppRun.waitFor(login::isFinishing);
        AppServer.Request sent = AppServer.lastRequest("api/v1/user/thirdpatyLogin");
        // The QQ account set above reaches the server as the form fields thirdParty, openid,
        // accessToken and nickname.
        assertEquals("qq", sent.form.get("thirdParty"));
        assertEquals("qq-open-1", sent.form.get("openid"));
        assertEquals("qq-token-1", sent.form.get("accessToken"));
        assertEquals("QQ用户", sent.form.get("nickname"));
        assertTrue(UserManager.getInstance().isLogin());
        assertTrue(login.isFinishing());

        // Logs out and opens a fresh login screen before the Weibo login.
        login = openLoginFromUserCenter();
        form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        WbSdk.setTestAccount("5511", "wb-token-1", "7776000", "微博用户", "http://img.example/wb.png");
        click(form.getChildAt(2));
        AppRun.waitFor(login::isFinishing);
        sent = AppServer.lastRequest("api/v1/user/thirdpatyLogin");
        assertEquals("weibo", sent.form.get("thirdParty"));
        assertEquals("5511", sent.form.get("openid"));
        assertEquals("微博用户", sent.form.get("nickname"));
        assertTrue(login.isFinishing());
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void quickLoginInEvaluateForm() {
        UserManager.getInstance().logout();
        EvaluatePriceActivity.launchActivity(RuntimeEnvironment.getApplication(), 1);
        EvaluatePriceActivity evaluate = open(EvaluatePriceActivity.class);
        // The LoginLayout is the grandparent of the phone field.
        LoginLayout loginLayout = (LoginLayout) find(evaluate, "请输入手机号").getParent().getParent();
        assertEquals(View.VISIBLE, loginLayout.getVisibility());
        find(loginLayout, "请输入手机号").setText("13800003333");
        AppServer.setBody("api/v1/sms/mobileVerifyCode2", "{\"success\":\"true\"}");
        click(find(loginLayout, "获取验证码"));
        assertToast("验证码已发送，请注意查收！");
        // After sending, the resend countdown shows 60 or 59 seconds, depending on whether a tick
        // already passed.
        assertFalse(find(loginLayout, "60秒后可重发") == null && find(loginLayout, "59秒后可重发") == null);
        find(loginLayout, "请输入验证码").setText("1357");
        AppServer.setBody("api/v1/user/login", "{\"userId\":79,\"accessToken\":\"tok79\",\"mobile\":\"13800003333\"}");
        final boolean[] result = new boolean[2];
        // Calls clickConfirm directly; result[0] marks success and result[1] failure, and the wait
        // ends on either.
        loginLayout.clickConfirm(new LoginLayout.LoginResultListener() {
            @Override
            public void onFailure() {
                result[1] = true;
            }

            @Override
            public void onSuccess() {
                result[0] = true;
            }
        });
        AppRun.waitFor(() -> result[0] || result[1]);
        assertTrue(result[0]);
        // one login with the code: a server takes an SMS code only once
        assertEquals(1, AppServer.requests("api/v1/user/login").size());
        assertEquals("1357", AppServer.lastRequest("api/v1/user/login").form.get("verifyCode"));
        assertTrue(UserManager.getInstance().isLogin());
        // The mobile comes from the login answer.
        assertEquals("13800003333", UserManager.getInstance().getUser().getMobile());
    }

    @Test
    public void loginWithoutMobileBindsMobile() {
        LoginActivity login = openLoginFromUserCenter();
        find(login, "请输入手机号").setText("13800004444");
        find(login, "请输入验证码").setText("1111");
        // The login answer has no mobile, which sends the user on to BindMobileActivity.
        AppServer.setBody("api/v1/user/login", "{\"userId\":80,\"accessToken\":\"tok80\"}");
        AppServer.setBody("rabbit/v1/im/getImToken", "{\"imToken\":\"cus80\"}");
        click(find(login, "登录"));
        BindMobileActivity bind = open(BindMobileActivity.class);
        assertFalse(UserManager.getInstance().hasMobile());

        click(find(bind, "确认提交"));
        assertToast("请输入手机号");
        find(bind, "请输入手机号").setText("13800005555");
        find(bind, "请输入验证码").setText("9999");
        // A refused binding shows the server's message and keeps the bind screen open.
        AppServer.setError("api/v1/user/current/mobile", 1003, "该手机号已被绑定");
        click(find(bind, "确认提交"));
        assertToast("该手机号已被绑定");
        assertFalse(bind.isFinishing());

        AppServer.setBody("api/v1/user/current/mobile", "{\"userId\":80,\"accessToken\":\"tok80\",\"mobile\":\"13800005555\"}");
        click(find(bind, "确认提交"));
        assertToast("绑定成功");
        Map<String, String> sent = AppServer.lastRequest("api/v1/user/current/mobile").form;
        // Sent as mobileNumber and verifyCode; the stored user takes its mobile from the answer.
        assertEquals("13800005555", sent.get("mobileNumber"));
        assertEquals("9999", sent.get("verifyCode"));
        assertTrue(bind.isFinishing());
        assertEquals("13800005555", UserManager.getInstance().getUser().getMobile());
    }

    @Test
    public void profileBecomeAgentAndLogout() {
        loggedIn("{\"userId\":81,\"accessToken\":\"tok81\",\"mobile\":\"13800006666\",\"nickname\":\"老李\"}");
        UserActivity.launchActivity(RuntimeEnvironment.getApplication());
        UserActivity center = open(UserActivity.class);
        assertEquals("老李", ((TextView) center.findViewById(R.id.txt_user_name)).getText().toString());
        click(center.findViewById(R.id.layout_user));
        UserInfoActivity info = open(UserInfoActivity.class);
        assertNotNull(find(info, "老李"));
        assertNotNull(find(info, "13800006666"));

        // "Become an agent" sends the user to the agents' app in the market.
        View row = (View) find(info, "升级为经纪人").getParent();
        // A height above zero shows the row is laid out, not collapsed.
        assertTrue(row.getHeight() > 0);
        click(row);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("想升级为经纪人", dialog.getTitleView().getText().toString());
        click(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals("market://details?id=com.example.broker",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        AppServer.setBody("api/v1/user/logout", "{}");
        click(find(info, "退出登录"));
        assertToast("退出成功");
        assertEquals(1, AppServer.requests("api/v1/user/logout").size());
        assertTrue(info.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        // After logout getUser still returns a user, but without a mobile.
        assertNull(UserManager.getInstance().getUser().getMobile());
        // Logging out also disconnects the IM connection.
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED,
                RongIM.getInstance().getCurrentConnectionStatus());
    }

    @Test
    public void feedbackPostsTextAndContact() {
        UserActivity.launchActivity(RuntimeEnvironment.getApplication());
        UserActivity center = open(UserActivity.class);
        click(center.findViewById(R.id.item_feedback));
        FeedbackActivity feedback = open(FeedbackActivity.class);
        // An empty form is refused before any request is sent.
        click(find(feedback, "提交"));
        assertToast("请留下您的宝贵意见");
        assertTrue(AppServer.requests("user/addAdvise").isEmpty());

        // The first shown EditText is the advice and the second the contact, matching the advise
        // and contact form fields.
        List<EditText> fields = edits(feedback.getWindow().getDecorView(), new ArrayList<EditText>());
        fields.get(0).setText("地图找房太慢");
        fields.get(1).setText("qq 12345");
        AppServer.setBody("user/addAdvise", "1");
        click(find(feedback, "提交"));
        assertToast("提交成功，感谢您的宝贵意见");
        Map<String, String> sent = AppServer.lastRequest("user/addAdvise").form;
        assertEquals("地图找房太慢", sent.get("advise"));
        assertEquals("qq 12345", sent.get("contact"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void messageCenterShowsBindNotice() {
        loggedIn("{\"userId\":82,\"accessToken\":\"tok82\"}");
        UserActivity.launchActivity(RuntimeEnvironment.getApplication());
        UserActivity center = open(UserActivity.class);
        click(center.findViewById(R.id.item_message));
        UserMessageActivity messages = open(UserMessageActivity.class);
        TextView title = find(messages, "手机号没有绑定");
        assertNotNull(title);
        View row = (View) title.getParent().getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_unread_status).getVisibility());
        click(row);
        open(BindMobileActivity.class);
        assertEquals(View.GONE, row.findViewById(R.id.tv_unread_status).getVisibility());

        // With a mobile there is nothing to tell.
        loggedIn("{\"userId\":82,\"accessToken\":\"tok82\",\"mobile\":\"13800007777\"}");
        click(center.findViewById(R.id.item_message));
        messages = open(UserMessageActivity.class);
        assertNull(find(messages, "手机号没有绑定"));
        assertNotNull(find(messages, "没有消息内容"));
    }

    @Test
    public void userCenterShowsCountsAndOpensScreens() {
        loggedIn("{\"userId\":83,\"accessToken\":\"tok83\",\"mobile\":\"13800008888\"}");
        AppServer.setBody("rabbit/v1/user/getUserCountInfo", "{\"messageCount\":3,\"estimateCount\":5,\"estateCount\":2,"
                + "\"questionInfo\":{\"targetUrl\":\"http://127.0.0.1/question\",\"unReadMsgCount\":4}}");
        UserActivity.launchActivity(RuntimeEnvironment.getApplication());
        UserActivity center = open(UserActivity.class);
        // estateCount 2 appears as "房源(2)", the last count-related text this test waits for.
        AppRun.waitFor(() -> find(center, "房源(2)") != null);
        assertEquals("83", AppServer.lastRequest("rabbit/v1/user/getUserCountInfo").query.get("userId"));
        // messageCount 3 goes to the message dot, estimateCount 5 to the evaluate number and
        // unReadMsgCount 4 to the question dot.
        assertEquals("3", ((TextView) center.findViewById(R.id.item_message).findViewById(R.id.txt_dot)).getText().toString());
        assertEquals("5", ((TextView) center.findViewById(R.id.item_evaluate).findViewById(R.id.txt_num)).getText().toString());
        assertEquals("4", ((TextView) center.findViewById(R.id.item_question).findViewById(R.id.txt_dot)).getText().toString());
        assertNotNull(find(center, "房源(2)"));

        // Parallel arrays: clicking items[i] must start screens[i]; the question item opens
        // DRWebActivity.
        int[] items = {R.id.item_message, R.id.item_question, R.id.item_evaluate, R.id.item_appoint, R.id.item_feedback, R.id.layout_user};
        Class<?>[] screens = {UserMessageActivity.class, DRWebActivity.class, EvaluateListActivity.class,
                AppointListActivity.class, FeedbackActivity.class, UserInfoActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(center.findViewById(items[i]));
            assertEquals(screens[i].getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        for (String tab : new String[]{"小区", "大咖", "文章"}) {
            assertNotNull(tab, find(center, tab));
        }
    }

    @Test
    public void expiredLoginIsSentToLogin() {
        loggedIn("{\"userId\":84,\"accessToken\":\"tok84\",\"mobile\":\"13800001234\"}");
        // Empty lists for the four user lists, so getUserCountInfo is the only failing call.
        for (String list : new String[]{"getFavorEstateWithForeignList", "getsubHouseList", "getSubsAuthorsList", "getArticleFollowList"}) {
            AppServer.setBody("rabbit/v1/user/" + list, "{\"list\":[]}");
        }
        // Error code 1 must end the login: the test expects a toast, a logged-out UserManager and
        // LoginActivity started.
        AppServer.setError("rabbit/v1/user/getUserCountInfo", 1, "token失效");
        UserActivity.launchActivity(RuntimeEnvironment.getApplication());
        open(UserActivity.class);
        assertToast("登录已过期,请重新登录~");
        assertFalse(UserManager.getInstance().isLogin());
        assertNotNull(open(LoginActivity.class));
    }
}

/*
 * Robolectric tests of the request layer against a local AppServer. Each test sends real requests
 * through a request class or a controller. It waits through AppRun.waitFor until a callback has
 * fired or the server has recorded the path. Then it checks what the server received or what the
 * callback got. setUp sets customer 555 and user 7 with token tok7, values that reappear in
 * queries, headers and form fields.
 */
package com.dalretec.doctor.net;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.user.UnreadCountRequest;
import com.dalretec.doctor.module.user.appoint.AppointListActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.module.user.model.UserCountModel;
import com.dalretec.doctor.net.controller.EstateController;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.server.AppServer;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.SPUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The request facade (net/): requests as the controllers mean them, answers, errors, login expiry. */
@RunWith(RobolectricTestRunner.class)
public class NetLayerTest {

    /**
     * Path of the user count endpoint; it is used both to set canned answers and to look up
     * recorded requests.
     */
    private static final String COUNT = "rabbit/v1/user/getUserCountInfo";

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
        // The customer id is set apart from the user; the login-expiry test checks that 555
        // survives the logout.
        UserManager.getInstance().updateCustomerId(555);
        UserManager.getInstance().updateUser(new Gson().fromJson(
                "{\"userId\":7,\"accessToken\":\"tok7\",\"mobile\":\"13900000000\"}", DRUser.class));
    }

    /** The user page's count: GET with its parameters and headers; the answer parsed into the model. */
    @Test
    public void answerComesBackParsed() {
        // A canned body; the callback adds the parsed model to the list, and the test waits until
        // the list is non-empty.
        AppServer.setBody(COUNT, "{\"messageCount\":3,\"estimateCount\":2,\"estateCount\":5}");
        final List<UserCountModel> got = new ArrayList<>();
        new UnreadCountRequest().requestUserCount(new DataCallback2<UserCountModel>() {
            @Override
            public void onSuccess(UserCountModel model) {
                got.add(model);
            }
        });
        AppRun.waitFor(() -> !got.isEmpty());
        assertEquals(3, got.get(0).getMessageCount());
        assertEquals(5, got.get(0).getEstateCount());

        // The server's record shows the GET with customerId and userId in the query and the token,
        // customer and appId 2 in the headers.
        AppServer.Request request = AppServer.lastRequest(COUNT);
        assertEquals("GET", request.method);
        assertEquals("555", request.query.get("customerId"));
        assertEquals("7", request.query.get("userId"));
        assertEquals("tok7", request.headers.get("TBSAccessToken"));
        assertEquals("555", request.headers.get("customerId"));
        assertEquals("2", request.headers.get("appId"));
    }

    /** What the app posts (form) and deletes reaches the server as sent, with the verb meant. */
    @Test
    public void postAndDeleteReachServer() {
        // run subscribes and waits until the server has recorded the path; the form carries both
        // arguments plus customerId 555.
        run(UserController.addAdvise("房价不准", "13900000000", Object.class), "user/addAdvise");
        AppServer.Request post = AppServer.lastRequest("user/addAdvise");
        assertEquals("POST", post.method);
        assertEquals("房价不准", post.form.get("advise"));
        assertEquals("13900000000", post.form.get("contact"));
        assertEquals("555", post.form.get("customerId"));

        // Both ids end up in the path, and the verb is DELETE.
        run(EstateController.deleteEvaluateListItem(31, 7, Object.class), "api/v1/estate/evaluation/31/7");
        assertEquals("DELETE", AppServer.lastRequest("api/v1/estate/evaluation/31/7").method);
    }

    /** An error code, or a path without data, reaches onError/onFailure with its message; no logout. */
    @Test
    public void errorCodeReachesOnFailure() {
        // The HTTP status and the server's message reach onFailure, joined by failure() as "500
        // 服务器开小差".
        AppServer.setError(COUNT, 500, "服务器开小差");
        assertEquals("500 服务器开小差", failure());
        // After reset the endpoint has no answer set; the failure message becomes 404 with the
        // path appended.
        AppServer.reset();
        assertEquals("404 暂无数据 (" + COUNT + ")", failure());
        // Neither failure logs the user out.
        assertTrue(UserManager.getInstance().isUserLogin());
    }

    /** Code 1 (login expired) on a screen's request: logout, kept; LoginActivity from that screen. */
    @Test
    public void loginExpiredLogsOutAndOpensLogin() {
        // Code 1 on the endpoint the appointment list requests.
        AppServer.setError("rabbit/v1/customer/newHouse/reservation-recording", 1, "token失效");
        // A set-up BaseActivity is needed as the host that launches the screen.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AppointListActivity.launchActivity(host);
        final AppointListActivity screen = AppRun.next(AppointListActivity.class);
        // Waits until the logout has happened, then settles so the toast and the login start have
        // run.
        AppRun.waitFor(() -> !UserManager.getInstance().isUserLogin());
        AppRun.settle();

        assertFalse(UserManager.getInstance().isUserLogin());
        // The stored user data loses the token while the customer id is kept.
        assertFalse(SPUtils.getInstance().getString("local_user_data").contains("tok7"));
        assertEquals(555, UserManager.getInstance().getCustomerId());
        assertTrue(toasts().contains("登录已过期,请重新登录~"));
        // LoginActivity is started from the screen whose request expired.
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** The texts of the toasts shown so far (ToastUtils shows its own text view). */
    private static List<String> toasts() {
        // Only toasts whose view is a TextView are read; others are skipped.
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() instanceof TextView) {
                texts.add(((TextView) toast.getView()).getText().toString());
            }
        }
        return texts;
    }

    private static void run(Observable<Object> request, String path) {
        // The callback ignores the answer; only the server's record of the request matters here.
        request.subscribe(new DataCallback2<Object>() {
            @Override
            public void onSuccess(Object o) {
            }
        });
        AppRun.waitFor(() -> AppServer.lastRequest(path) != null);
    }

    /** The user page's count request; gives "code message" of its failure. */
    private static String failure() {
        // Collects the first outcome; a success adds "success", so a wrong outcome shows up in the
        // assertion message.
        final List<String> got = new ArrayList<>();
        new UnreadCountRequest().requestUserCount(new DataCallback2<UserCountModel>() {
            @Override
            public void onSuccess(UserCountModel model) {
                got.add("success");
            }

            @Override
            public void onFailure(String message, int code) {
                got.add(code + " " + message);
            }
        });
        AppRun.waitFor(() -> !got.isEmpty());
        return got.get(0);
    }
}

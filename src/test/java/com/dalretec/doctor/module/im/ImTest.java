/*
 * Tests the app's instant-messaging features under Robolectric: connecting to RongIM, the
 * conversation list, the chat screen, camera photos, the unread badge and the login gate. Each
 * test first calls loggedIn with a login JSON and stubs the app server's IM endpoints through
 * AppServer.setBody or setError. It then drives RongYunManager, DRRouterManager routes or screens,
 * and checks both the views and the requests AppServer recorded. The connected helper must run
 * before any chat step because it brings the status to CONNECTED. openChat takes the next intent
 * the application started, so it has to follow directly the action that opens the chat.
 */
package com.dalretec.doctor.module.im;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.R;
import com.dalretec.doctor.im.CameraActivity;
import com.dalretec.doctor.im.message.HouseMessage;
import com.dalretec.doctor.im.rong.RongYunManager;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.module.house.resource.HouseResourceDetailActivity;
import com.dalretec.doctor.module.im.list.MessageListActivity;
import com.dalretec.doctor.module.im.message.ConversationActivity;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.server.AppServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import static com.dalretec.doctor.module.user.UserTest.assertToast;
import static com.dalretec.doctor.module.user.UserTest.click;
import static com.dalretec.doctor.module.user.UserTest.edits;
import static com.dalretec.doctor.module.user.UserTest.find;
import static com.dalretec.doctor.module.user.UserTest.loggedIn;
import static com.dalretec.doctor.module.user.UserTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IM connection, the conversation list and the chat, on the RongCloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImTest {

    /**
     * Shared by the waitFor conditions and the assertions that compare RongIM's current connection
     * status.
     */
    private static final RongIMClient.ConnectionStatusListener.ConnectionStatus CONNECTED =
            RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any test; AppRun.server and AppRun.device are then
        // called before every test.
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
    }

    /** A user who has logged in: the login connects IM with the token the app's server gives. */
    private static void connected() {
        // Unlike the login in loggedInUserConnectsWithToken, this login JSON has no customerId;
        // the IM user id comes from the token endpoint stubbed next.
        loggedIn("{\"userId\":77,\"accessToken\":\"tok77\",\"mobile\":\"13800001111\",\"nickname\":\"小王\"}");
        AppServer.setBody("rabbit/v1/im/getImToken", "{\"imToken\":\"cus77\"}");
        RongYunManager.getInStance().connectIfNeeded();
        // The boolean from waitFor is ignored here, so the assertEquals that follows is what fails
        // the test when the status never reaches CONNECTED.
        AppRun.waitFor(() -> RongIM.getInstance().getCurrentConnectionStatus() == CONNECTED);
        assertEquals(CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
    }

    /** The chat screen that the app's rong://<package>/conversation/private VIEW intent opens. */
    private static ConversationActivity openChat() {
        Application app = RuntimeEnvironment.getApplication();
        // The chat intent may be started some time after the triggering click, so the queue is
        // polled with peek, which leaves the intent in place.
        AppRun.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so later checks for started activities do not
        // see it again.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent is resolved through the package manager's intent filters rather than by an
        // explicit component, which checks that the VIEW URI itself routes to
        // ConversationActivity.
        assertEquals(ConversationActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // Building the activity from the captured intent lets it read the same target id and title
        // the app put in the URI.
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        AppRun.settle();
        return chat;
    }

    @Test
    public void loggedInUserConnectsWithToken() {
        // This login carries customerId 12, yet the expected RongIM user id is "cus77" from the
        // token, and imUpdateCustomer gets the login's userId 77.
        loggedIn("{\"customerId\":12,\"userId\":77,\"accessToken\":\"tok77\",\"mobile\":\"13800001111\"}");
        AppServer.setBody("rabbit/v1/im/getImToken", "{\"imToken\":\"cus77\"}");
        // No explicit connect call is made here: the connection is expected to come from launching
        // the app with a logged-in user.
        AppRun.launch();
        AppRun.waitFor(() -> RongIM.getInstance().getCurrentConnectionStatus() == CONNECTED);
        assertEquals(CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        assertEquals("cus77", RongIM.getInstance().getCurrentUserId());
        // After connecting, the app reports to imUpdateCustomer with the userId taken from the
        // login JSON.
        assertEquals("77", AppServer.lastRequest("superior/v1/im/imUpdateCustomer").form.get("userId"));

        // The token is kept: connecting again does not ask the server for another.
        RongIM.getInstance().logout();
        // After RongIM's own logout the kept token is reused, so the request count for getImToken
        // stays at 1.
        RongYunManager.getInStance().connectIfNeeded();
        AppRun.waitFor(() -> RongIM.getInstance().getCurrentConnectionStatus() == CONNECTED);
        assertEquals(CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        assertEquals(1, AppServer.requests("rabbit/v1/im/getImToken").size());

        // A token RongCloud refuses is dropped and fetched again, twice, then the user is told.
        RongYunManager.getInStance().logout2();
        // After logout2 the token endpoint answers "@refused", a token the connection rejects.
        AppServer.setBody("rabbit/v1/im/getImToken", "{\"imToken\":\"@refused\"}");
        RongYunManager.getInStance().connectIfNeeded();
        assertToast("获取聊天token失败");
        // Worked count: 1 request from the first connection, then 1 fetch after logout2 plus 2
        // further fetches after refusals, gives 4.
        assertEquals(4, AppServer.requests("rabbit/v1/im/getImToken").size());

        // A token the server can't give.
        AppServer.setError("rabbit/v1/im/getImToken", 500, "服务器错误");
        // With the endpoint failing with status 500, the expected toast carries that status code.
        RongYunManager.getInStance().connectIfNeeded();
        assertToast("获取融云token出错:500");
    }

    @Test
    public void chatFromHouseSendsCardAndText() {
        connected();
        // The estate body supplies the agent's rongID "cus9001", which later becomes the chat
        // target, together with houseId 601 and estateId 501.
        AppServer.setBody("rabbit/v1/estate/", "{\"basicInfo\":{\"houseId\":601,\"houseName\":\"静安花园\",\"estateId\":501,"
                + "\"cityId\":1,\"area\":100,\"roomCount\":2,\"livingRoomCount\":1,\"quoteTotalPrice\":300,\"tags\":[]},"
                + "\"superEvaluate\":{\"totalPrice\":310,\"avgPrice\":31000},\"agentInfo\":{\"name\":\"王经纪\",\"rongID\":\"cus9001\",\"brokerId\":9}}");
        AppServer.setBody("rabbit/v1/newestate/getHouseSalesSuperiorList", "[]");
        AppServer.setBody("rabbit/v1/im/getTargetInfo", "{\"nickname\":\"王经纪\",\"avatarurl\":\"http://img.example/a.png\"}");
        AppServer.setBody("rabbit/v1/im/addChat", "{}");
        // The detail screen is launched with 501, the estateId; the house card in the chat is
        // later checked against that same value.
        HouseResourceDetailActivity.launchActivity(501, RuntimeEnvironment.getApplication());
        HouseResourceDetailActivity house = open(HouseResourceDetailActivity.class);
        // The click on the message-agent icon needs the agent info from this response, so the test
        // waits for the request and then settles.
        AppRun.waitFor(() -> AppServer.lastRequest("rabbit/v1/estate/") != null);
        AppRun.settle();
        click(house.findViewById(R.id.iv_msg_agent));
        ConversationActivity chat = openChat();
        assertNotNull(find(chat, "王经纪"));
        // The clock is moved 200 ms forward before waiting for the house card to show in the chat.
        AppRun.advance(200);
        AppRun.waitFor(() -> find(chat, "静安花园") != null);
        assertNotNull("the house card shows in the chat", find(chat, "静安花园"));

        // edits collects every EditText under the decor view; the first one is taken as the
        // message input.
        EditText input = edits(chat.getWindow().getDecorView(), new java.util.ArrayList<EditText>()).get(0);
        input.setText("这套房还在吗");
        click(find(chat, "发送"));
        AppRun.waitFor(() -> find(chat, "这套房还在吗") != null);
        assertNotNull("the text shows in the chat", find(chat, "这套房还在吗"));

        // Two addChat reports are expected: the first for the house card, which carries userId,
        // toUserID and houseId, and the second for the typed text.
        AppRun.waitFor(() -> AppServer.requests("rabbit/v1/im/addChat").size() == 2);
        List<AppServer.Request> chats = AppServer.requests("rabbit/v1/im/addChat");
        assertEquals(2, chats.size());
        assertEquals("77", chats.get(0).form.get("userId"));
        assertEquals("cus9001", chats.get(0).form.get("toUserID"));
        assertEquals("601", chats.get(0).form.get("houseId"));
        assertTrue(chats.get(1).form.get("content").contains("这套房还在吗"));

        DRRouterManager.open(RuntimeEnvironment.getApplication(), "rabbit://imList");
        MessageListActivity list = open(MessageListActivity.class);
        AppRun.waitFor(() -> find(list, "王经纪") != null);
        assertNotNull("the conversation is listed by the agent's name", find(list, "王经纪"));
        assertNotNull("with the last message", find(list, "这套房还在吗"));
        // The history's first element must be the house card, and its estateId must be 501 and not
        // the houseId 601.
        List<Message> history = RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "cus9001");
        assertTrue(history.get(0).getContent() instanceof HouseMessage);
        assertEquals(501, ((HouseMessage) history.get(0).getContent()).getEstateId());
    }

    @Test
    public void cameraPhotoIsSent() {
        connected();
        // Camera permission is granted up front so tapping the photo action goes straight to the
        // camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DRRouterManager.open(RuntimeEnvironment.getApplication(), "rabbit://im?targetId=cus9002&title=李经纪");
        ConversationActivity chat = openChat();
        click(find(chat, "拍照"));
        ShadowActivity.IntentForResult toCamera = shadowOf(chat).getNextStartedActivityForResult();
        // The chat must start the camera with request code 24; the camera result is sent back
        // under that same request.
        assertEquals(24, toCamera.requestCode);
        // On setup CameraActivity starts its own capture for a result, which the next line takes.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera.intent).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        Bundle extras = new Bundle();
        // A 4×4 bitmap under the "data" extra acts as the captured photo.
        extras.putParcelable("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Delivering the capture result makes CameraActivity finish, setting the result code and
        // intent that are passed on to the chat below.
        shadowOf(camera).receiveResult(capture.intent, android.app.Activity.RESULT_OK, new Intent().putExtras(extras));
        assertTrue(camera.isFinishing());
        // The camera's result code and intent are passed on to the chat under the original
        // request, as the system would do.
        shadowOf(chat).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        AppRun.waitFor(() -> !RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "cus9002").isEmpty());
        Message sent = RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "cus9002").get(0);
        assertTrue(sent.getContent() instanceof ImageMessage);
        // The image message's local URI must be the same Uri the camera screen returned in its
        // result intent.
        assertEquals(shadowOf(camera).getResultIntent().getData(), ((ImageMessage) sent.getContent()).getLocalUri());
        assertEquals(Message.SentStatus.SENT, sent.getSentStatus());
    }

    @Test
    public void cameraDeniedWithRationaleOpensNoCamera() {
        connected();
        // Camera permission is denied while a rationale is set to be shown, the case where the
        // chat must not open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        DRRouterManager.open(RuntimeEnvironment.getApplication(), "rabbit://im?targetId=cus9004&title=赵经纪");
        ConversationActivity chat = openChat();
        click(find(chat, "拍照"));
        // No activity at all must have been started, and the permission-denied toast appears
        // instead.
        assertNull("the camera is not opened", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertToast("相机权限被拒绝");
    }

    @Test
    public void messageListRecreatedShowsOneList() {
        connected();
        DRRouterManager.open(RuntimeEnvironment.getApplication(), "rabbit://imList");
        // The list activity is built from the intent that the imList route started.
        ActivityController<MessageListActivity> list = Robolectric.buildActivity(MessageListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // as on rotation: the restored fragment is kept, none is added on top of it
        list.recreate();
        AppRun.settle();
        // fl_content holds the fragment's view; one child after recreate means the list was not
        // added twice.
        assertEquals(1, ((ViewGroup) list.get().findViewById(R.id.fl_content)).getChildCount());
    }

    @Test
    public void unreadCountReachesBadge() {
        connected();
        AppRun.launch();
        MainActivity main = AppRun.next(MainActivity.class);
        // The discover tab is opened before the messages arrive; the badge is read from
        // MainActivity's tab bar.
        click(main.findViewById(R.id.tab_discover));
        AppRun.settle();
        // Each test chats with its own agent: the stand-in's conversations outlive a test.
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "cus9003", "cus9003",
                TextMessage.obtain("您好，有新房源"));
        // Two incoming messages from "cus9003" give an unread count of 2, seen both on the badge
        // and in MainActivity.unreadCount.
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "cus9003", "cus9003",
                TextMessage.obtain("方便看房吗"));
        AppRun.settle();
        TextView badge = (TextView) main.findViewById(R.id.tab_indicator_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        assertEquals(2, MainActivity.unreadCount);

        // Opening the conversation reads it.
        click((View) badge.getParent());
        MessageListActivity list = open(MessageListActivity.class);
        // The walk climbs from the last message's text up to the view whose parent is the
        // ListView, which is the row performItemClick needs.
        View row = (View) find(list, "方便看房吗").getParent();
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (View) row.getParent();
        }
        android.widget.ListView listView = (android.widget.ListView) row.getParent();
        // The click goes through the ListView with the row's position, the same path a user's tap
        // takes.
        listView.performItemClick(row, listView.getPositionForView(row), 0);
        // openChat consumes the intent the row click started; once the conversation is open the
        // badge must be GONE.
        openChat();
        AppRun.settle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        // An empty login JSON leaves no user logged in, so both IM routes show the loading toast
        // and open LoginActivity.
        loggedIn("{}");
        DRRouterManager.open(RuntimeEnvironment.getApplication(), "rabbit://imList");
        assertToast("正在加载，请稍候");
        assertNotNull(open(LoginActivity.class));
        DRRouterManager.open(RuntimeEnvironment.getApplication(), "rabbit://im?targetId=cus9001&title=王经纪");
        assertToast("正在加载，请稍候");
        assertNotNull(open(LoginActivity.class));
        // No further activity is queued once the two LoginActivity screens are taken.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Brokers don't use the customers' messages.
        loggedIn("{\"userId\":5,\"accessToken\":\"tok5\",\"isBroker\":true}");
        DRRouterManager.open(RuntimeEnvironment.getApplication(), "rabbit://imList");
        assertToast("经纪人暂不能使用消息");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

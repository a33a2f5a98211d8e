/*
 * Robolectric tests of the new-house screens, reached through the firstHouseDetail route, and of
 * the viewing-appointment list in the user center, with every request answered by AppServer. Each
 * test starts signed out, because setUp logs out, and calls loggedIn where a flow needs a user.
 * The static helpers work together. find locates a shown TextView, and shown polls for one. click
 * settles, climbs to a clickable parent and taps. dialog waits for a DialogFragment's window.
 * toast and request read the latest toast and the latest recorded request. HEAD and ROOMS are the
 * default head and room-type answers that openHouse installs before routing.
 */
package com.dalretec.doctor.module.house.first;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.house.housetype.HouseTypeActivity;
import com.dalretec.doctor.module.share.ShareActivity;
import com.dalretec.doctor.module.user.UserActivity;
import com.dalretec.doctor.module.user.appoint.AppointListActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.server.AppServer;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * New houses: the new-house detail (route firstHouseDetail) with its tabs, following,
 * sharing, booking a viewing, the room-type deal dialog, the room-type detail with its SMS notice,
 * and my viewing appointments from the user center.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHouseTest {

    /**
     * House 300 is open for sale and has a phone number. One test rewrites the "opening" and
     * "phone" fields with string replace, so those exact substrings must stay as they are.
     */
    static final String HEAD = "{\"houseId\":300,\"houseName\":\"浦江新城\",\"districtName\":\"浦东\",\"plateName\":\"三林\","
            + "\"plateId\":8,\"collectionCount\":12,\"opening\":true,\"price\":55000,\"phone\":\"4008001234\"}";
    /**
     * Room type 2 lists room 71, with saledRate 60 and leftCount 15, which shows as "60% / 15套".
     * majorTypes names room 71 "A户型", which shows as "A户型—在售".
     */
    static final String ROOMS = "{\"roomTypes\":[{\"roomType\":2,\"roomList\":[{\"roomId\":71,\"priceSegment\":\"500-600万\","
            + "\"saledRate\":60,\"leftCount\":15}]}],\"majorTypes\":[{\"roomId\":71,\"roomName\":\"A户型\",\"typeDesc\":\"2室2厅\","
            + "\"area\":\"89\",\"priceSegment\":\"520万起\"}]}";

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
        // Each test begins signed out, so flows that need a user first land on the login screen.
        UserManager.getInstance().logout();
    }

    /**
     * The stored mobile is the value the booking form sends as tel.
     */
    static void loggedIn() {
        UserManager.getInstance().updateUser(new Gson().fromJson(
                "{\"userId\":7,\"customerId\":7,\"accessToken\":\"tk\",\"mobile\":\"13800000000\"}", DRUser.class));
    }

    static TextView find(View view, String text) {
        // Unlike the comment tests' withText, this search matches only views that are actually
        // shown, so content on hidden tabs and screens is ignored.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    static boolean shown(View root, String text) {
        // Polls through AppRun.waitFor and returns false if the text never appears.
        return AppRun.waitFor(() -> find(root, text) != null);
    }

    static boolean shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown text (or its nearest clickable parent), past the app's click debounce. */
    static void click(View root, String text) {
        assertTrue(text, shown(root, text));
        View view = find(root, text);
        // Climbs to the nearest clickable ancestor, or stops at the top of the tree if there is
        // none.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppRun.settle();
        view.performClick();
        // Settling after the tap lets the requests, dialogs and screens it triggers run before the
        // next assertion.
        AppRun.settle();
    }

    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    static void tap(View view) {
        AppRun.settle();
        view.performClick();
        AppRun.settle();
    }

    static View dialog(FragmentActivity activity, String tag) {
        // Waits until the fragment exists and has created its Dialog, then returns the dialog's
        // window content for searching.
        assertTrue(tag, AppRun.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null));
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
                .getWindow().getDecorView();
    }

    /** The text of the latest toast (ToastUtils shows its text in a view of its own). */
    static String toast() {
        // Settles first, so a toast raised by a pending response is the latest one.
        AppRun.settle();
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    static AppServer.Request request(String path) {
        // Fails the test with the path as its message if no request arrives in time.
        assertTrue(path, AppRun.waitFor(() -> AppServer.lastRequest(path) != null));
        return AppServer.lastRequest(path);
    }

    static FirstHouseActivity openHouse(String head) {
        AppServer.setBody("rabbit/v1/customer/newHouse2/headInfo", head);
        AppServer.setBody("rabbit/v1/customer/newHouse2/houseTypeInfo", ROOMS);
        // The router has to report that it handled the URL, or the test fails here.
        assertTrue(DRRouterManager.open(DocRabApp.getInstance(), "rabbit://firstHouseDetail?houseId=300&cityId=1"));
        FirstHouseActivity activity = AppRun.next(FirstHouseActivity.class);
        assertNotNull(activity);
        return activity;
    }

    @Test
    public void detailShowsHeadAndTabsAndShares() {
        AppServer.setBody("rabbit/v1/customer/newHouse2/saleInfo", "{\"realSales\":[{\"building\":\"5号楼\",\"floorText\":\"高层\","
                + "\"tprice\":560,\"sprice\":62000,\"area\":90,\"date\":\"2018-06-01\",\"roominfo\":\"2\"}]}");
        AppServer.setBody("rabbit/v1/customer/newHouse2/houseDetail", "{\"basicInfo\":{\"content\":\"临江低密社区\","
                + "\"address\":\"三林路8号\",\"lat\":31.1,\"lng\":121.5},\"archives\":[{\"key\":\"开发商\",\"value\":\"浦江置业\"}]}");
        AppServer.setBody("rabbit/v1/config/share-link", "{\"title\":\"浦江新城\",\"content\":\"新房\",\"link\":\"http://s/1\"}");
        FirstHouseActivity activity = openHouse(HEAD);
        // The area line joins districtName and plateName as "浦东--三林 >".
        assertTrue(shown(activity, "浦东--三林 >"));
        assertTrue(shown(activity, "12人关注"));
        assertTrue(shown(activity, "55000"));
        assertTrue(shown(activity, "A户型—在售"));
        // The room-type request sends houseId 300 in the query string.
        assertEquals("300", request("rabbit/v1/customer/newHouse2/houseTypeInfo").query.get("houseId"));
        click(activity, "成交参考");
        assertTrue(shown(activity, "5号楼 高层"));
        click(activity, "楼盘详情");
        assertTrue(shown(activity, "临江低密社区"));
        assertTrue(shown(activity, "浦江置业"));

        tap(activity.findViewById(R.id.iv_share));
        assertNotNull(AppRun.next(ShareActivity.class));
        // Sharing requests a share link with form type 2 and opens ShareActivity.
        assertEquals("2", request("rabbit/v1/config/share-link").form.get("type"));
    }

    @Test
    public void headErrorRetriesAndUnopenedHouseHasOnlyDetailTab() {
        // A failed head load shows a "重新加载" button. The body is replaced before the button is
        // tapped.
        AppServer.setError("rabbit/v1/customer/newHouse2/headInfo", 500, "服务器开小差");
        DRRouterManager.open(DocRabApp.getInstance(), "rabbit://firstHouseDetail?houseId=300&cityId=1");
        FirstHouseActivity activity = AppRun.next(FirstHouseActivity.class);
        AppServer.setBody("rabbit/v1/customer/newHouse2/headInfo", HEAD.replace("\"opening\":true", "\"opening\":false")
                .replace("\"phone\":\"4008001234\"", "\"phone\":\"\""));
        click(activity, "重新加载");
        assertTrue(shown(activity, "12人关注"));
        click(activity, "电话咨询");
        // With an empty phone, the call button only shows a toast.
        assertEquals("售楼部电话完善中", toast());
        // A house that is not open has no "房型数据" tab. Its detail is still fetched, but the
        // room-type data is never requested.
        assertNull(find(activity.getWindow().getDecorView(), "房型数据"));
        assertNotNull(request("rabbit/v1/customer/newHouse2/houseDetail"));
        assertNull(AppServer.lastRequest("rabbit/v1/customer/newHouse2/houseTypeInfo"));
    }

    @Test
    public void followNeedsLoginThenPostsAndCancels() {
        FirstHouseActivity activity = openHouse(HEAD);
        assertTrue(shown(activity, "12人关注"));
        // Signed out, the follow button opens login instead of posting.
        tap(activity.findViewById(R.id.iv_collection));
        AppRun.settle();
        assertNotNull(AppRun.next(LoginActivity.class));

        loggedIn();
        AppServer.setBody("rabbit/v1/user/collect", "{}");
        AppServer.setBody("subscribe/setSubsCancel", "1");
        AppRun.settle();
        tap(activity.findViewById(R.id.iv_collection));
        // Following posts houseId and cityId and raises the count from 12 to 13.
        assertTrue(shown(activity, "13人关注"));
        AppServer.Request collect = request("rabbit/v1/user/collect");
        assertEquals("300", collect.form.get("houseId"));
        assertEquals("1", collect.form.get("cityId"));
        AppRun.settle();
        // The bottom follow button cancels, with house_id in the form, and the count falls back to
        // 12.
        tap(activity.findViewById(R.id.fl_bottom_collection));
        assertTrue(shown(activity, "12人关注"));
        assertEquals("300", request("subscribe/setSubsCancel").form.get("house_id"));
    }

    @Test
    public void bookingViewingNeedsLoginAndNameThenPosts() {
        FirstHouseActivity activity = openHouse(HEAD);
        click(activity, "预约看房");
        assertNotNull(AppRun.next(LoginActivity.class));

        loggedIn();
        AppServer.setBody("rabbit/v1/customer/newHouse/reservation", "{}");
        click(activity, "预约看房");
        // The booking form opens as a DialogFragment tagged "tag".
        View order = dialog(activity, "tag");
        ((TextView) order.findViewById(R.id.tv_name)).setText("");
        // With the name cleared, submitting shows the name prompt and sends no request.
        tap(order.findViewById(R.id.tv_commit_orider));
        assertEquals("请输入尊姓", toast());
        assertNull(AppServer.lastRequest("rabbit/v1/customer/newHouse/reservation"));
        ((TextView) order.findViewById(R.id.tv_name)).setText("王");
        AppRun.settle();
        tap(order.findViewById(R.id.tv_commit_orider));
        // The booking posts the house, the city, the signed-in user's mobile as tel and the
        // entered surname.
        AppServer.Request sent = request("rabbit/v1/customer/newHouse/reservation");
        assertEquals("300", sent.form.get("houseId"));
        assertEquals("1", sent.form.get("cityId"));
        assertEquals("13800000000", sent.form.get("tel"));
        assertEquals("王", sent.form.get("lastName"));
        assertEquals("预约成功，请注意售楼处来电", toast());
    }

    @Test
    public void roomTypeDealDialogShowsDetailOrNoData() {
        FirstHouseActivity activity = openHouse(HEAD);
        AppServer.setBody("rabbit/v1/customer/newHouse/roomTypeSalesDetail", "{\"houseName\":\"浦江新城\",\"roomType\":2,"
                + "\"minArea\":85,\"maxArea\":92,\"minPrice\":500,\"maxPrice\":600,\"salesNum\":40,\"building\":[\"1\",\"3\"]}");
        // Tapping the sales figure opens the deal dialog and requests roomType 2 for house 300.
        click(activity, "60% / 15套");
        View detail = dialog(activity, "RoomTypeSaleDetailDialog");
        // The dialog shows "500-600", built from minPrice and maxPrice, and "1、3", the building
        // list joined.
        assertTrue(shown(detail, "500-600"));
        assertTrue(shown(detail, "1、3"));
        AppServer.Request sent = request("rabbit/v1/customer/newHouse/roomTypeSalesDetail");
        assertEquals("2", sent.query.get("roomType"));
        assertEquals("300", sent.query.get("houseId"));
        tap(detail.findViewById(R.id.iv_close));
        AppRun.settle();

        // An empty answer shows the "暂无数据" toast.
        AppServer.setBody("rabbit/v1/customer/newHouse/roomTypeSalesDetail", "{}");
        click(activity, "60% / 15套");
        assertEquals("暂无数据", toast());
    }

    @Test
    public void roomTypeDetailSubscribesSmsNotice() {
        FirstHouseActivity activity = openHouse(HEAD);
        // No body is set yet for the room detail, and the screen shows its retry layout. Retrying
        // after the body is set loads it.
        click(activity, "A户型—在售");
        HouseTypeActivity failed = AppRun.next(HouseTypeActivity.class);
        View retry = failed.findViewById(R.id.layout_retry_ui);
        assertTrue(AppRun.waitFor(() -> retry.getVisibility() == View.VISIBLE));
        AppServer.setBody("rabbit/v1/customer/newHouse2/getRoomDetails", "{\"basicInfo\":{\"name\":\"A户型\"}}");
        tap(retry.findViewById(R.id.tv_netword_request));
        assertTrue(shown(failed, "A户型"));
        // After a successful load the retry layout becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, retry.getVisibility());

        AppServer.setBody("rabbit/v1/customer/newHouse2/getRoomDetails", "{\"basicInfo\":{\"name\":\"A户型\",\"phone\":\"4008001234\","
                + "\"roomType\":\"2室2厅\",\"area\":\"89\"}}");
        AppServer.setBody("api/v1/sms/mobileVerifyCode2", "{\"success\":true}");
        AppServer.setBody("rabbit/v1/customer/newHouse2/subscribeSmsNotice", "0");
        click(activity, "A户型—在售");
        // A second visit opens a new HouseTypeActivity with the fuller answer.
        HouseTypeActivity type = AppRun.next(HouseTypeActivity.class);
        assertNotNull(type);
        assertTrue(shown(type, "4008001234"));
        // The room detail is requested by roomId 71, the id from ROOMS' majorTypes.
        assertEquals("71", request("rabbit/v1/customer/newHouse2/getRoomDetails").query.get("roomId"));
        assertTrue(shown(type, "A户型"));

        // The price-drop notice opens a dialog tagged "onClickRemind", where a mobile number and a
        // code are entered.
        tap(type.findViewById(R.id.view_notify_price_off));
        View sms = dialog(type, "onClickRemind");
        assertTrue(shown(sms, "降价通知"));
        ((EditText) sms.findViewById(R.id.et_mobile)).setText("13900000000");
        tap(sms.findViewById(R.id.tv_get_code));
        assertEquals("13900000000", request("api/v1/sms/mobileVerifyCode2").form.get("mobile"));
        ((EditText) sms.findViewById(R.id.et_code)).setText("1234");
        tap(sms.findViewById(R.id.tv_confirm));
        // Subscribing posts type 2, the house id and the code.
        AppServer.Request sent = request("rabbit/v1/customer/newHouse2/subscribeSmsNotice");
        assertEquals("2", sent.form.get("type"));
        assertEquals("300", sent.form.get("houseId"));
        assertEquals("1234", sent.form.get("code"));
        // An answer of "0" gives the failure toast. An answer of "1" on the second confirm gives
        // the success toast.
        assertEquals("短信提醒设置失败，请重试", toast());
        AppServer.setBody("rabbit/v1/customer/newHouse2/subscribeSmsNotice", "1");
        tap(sms.findViewById(R.id.tv_confirm));
        assertEquals("短信提醒设置成功", toast());
    }

    @Test
    public void appointmentsFromUserCenter() {
        loggedIn();
        // The appointment list needs a signed-in user, so loggedIn is called before the user
        // center opens.
        UserActivity.launchActivity(DocRabApp.getInstance());
        UserActivity user = AppRun.next(UserActivity.class);
        AppServer.setBody("rabbit/v1/customer/newHouse/reservation-recording", "{\"list\":[{\"houseName\":\"浦江新城\","
                + "\"location\":\"三林\",\"dealPrice\":55000,\"salesTel\":\"4008001234\"}]}");
        tap(user.findViewById(R.id.item_appoint));
        AppointListActivity list = AppRun.next(AppointListActivity.class);
        assertTrue(shown(list, "浦江新城"));
        assertTrue(shown(list, "板块: 三林"));
        // The first page is requested as pageNo 1 in the query string.
        assertEquals("1", request("rabbit/v1/customer/newHouse/reservation-recording").query.get("pageNo"));

        // An empty list shows the "暂无预约记录" placeholder. The second tap opens a new list screen,
        // which AppRun.next returns.
        AppServer.setBody("rabbit/v1/customer/newHouse/reservation-recording", "{\"list\":[]}");
        tap(user.findViewById(R.id.item_appoint));
        assertTrue(shown(AppRun.next(AppointListActivity.class), "暂无预约记录"));
    }
}

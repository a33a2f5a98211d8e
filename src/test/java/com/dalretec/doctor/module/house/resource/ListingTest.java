/*
 * Exercises the listing detail page. listingAnswers registers a canned body for each of the page's
 * requests. openListing opens the page through the houseDetail route and waits for the agent's
 * name as the sign that the estate answer is shown. The tests then act on its buttons and check
 * texts, toasts, started activities and request fields. setUp logs the user out before each test,
 * so login-gated actions first lead to LoginActivity and loggedIn must be called to get past them.
 * The view helpers match the ones in PlateTest, plus edit for finding the first EditText.
 */
package com.dalretec.doctor.module.house.resource;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.im.message.HouseMessage;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.init.LaunchActivity;
import com.dalretec.doctor.module.share.ShareActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.server.AppServer;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The listing detail (route houseDetail) with all its blocks, favourite, share, the
 * open-count rule for logged-out users, chat with a house card and the no-phone dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingTest {

    /**
     * Estate answer used by most tests. estateId 55, buildingNo 3 and roomCount 2 come back in the
     * deal and estate requests. The quote prices 520 and 52000 end up on the chat card. The
     * agent's rongID is the chat target, and brokerId 9 is the superiorId of the dial record.
     */
    static final String ESTATE = "{\"basicInfo\":{\"houseId\":100,\"houseName\":\"静安花园\",\"estateId\":55,\"cityId\":1,"
            + "\"area\":100,\"roomCount\":2,\"livingRoomCount\":1,\"quoteTotalPrice\":520,\"quoteAvgPrice\":52000,\"buildingNo\":\"3\","
            + "\"roomStructure\":\"2室1厅\",\"tags\":[{\"name\":\"满五唯一\"}],\"desc\":\"南北通透\",\"browseCount\":30},"
            + "\"superEvaluate\":{\"evaluateResult\":\"报价合理\",\"totalPrice\":510,\"avgPrice\":51000},"
            + "\"agentInfo\":{\"name\":\"张经纪\",\"agentName\":\"链家\",\"mobile\":\"13700000000\",\"rongID\":\"agent9\",\"brokerId\":9,\"roleId\":1}}";
    /**
     * Deal answer for the same-type tab. listingAnswers gives the same-building tab a copy with
     * sinPrice 63000, so the two tabs show different texts.
     */
    static final String DEAL = "{\"highestPrice\":{\"area\":98,\"sinPrice\":61000,\"bargainDate\":\"2018-04-01\",\"building\":\"3\",\"floor\":8},"
            + "\"salesRate\":{\"salesCount\":4,\"rate\":20}}";

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
        // Each test starts logged out, so favourite, chat and the open-count rule all meet their
        // login gate first.
        UserManager.getInstance().logout();
    }

    /**
     * Parses a fixed user with Gson and hands it to UserManager. Its mobile is the number the
     * no-phone dialog is expected to pre-fill.
     */
    static void loggedIn() {
        UserManager.getInstance().updateUser(new Gson().fromJson(
                "{\"userId\":7,\"customerId\":7,\"accessToken\":\"tk\",\"mobile\":\"13800000000\"}", DRUser.class));
    }

    /**
     * Same depth-first, shown-only, exact-text search as in PlateTest; returns null when nothing
     * matches.
     */
    static TextView find(View view, String text) {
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
        return AppRun.waitFor(() -> find(root, text) != null);
    }

    static boolean shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /**
     * Settles around the click so work pending before it, and work caused by it, has run before
     * the next check.
     */
    static void tap(View view) {
        AppRun.settle();
        view.performClick();
        AppRun.settle();
    }

    /**
     * Waits for the tagged DialogFragment and its dialog, then returns the dialog's decor view for
     * searching.
     */
    static View dialog(FragmentActivity activity, String tag) {
        assertTrue(tag, AppRun.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null));
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
                .getWindow().getDecorView();
    }

    /**
     * Searches depth first for the first EditText under view, with no visibility check; returns
     * null when there is none.
     */
    static EditText edit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Settles so the last action's toast is the latest; throws if none was shown.
     */
    static String toast() {
        AppRun.settle();
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /**
     * Waits for at least one request to path and returns the newest.
     */
    static AppServer.Request request(String path) {
        assertTrue(path, AppRun.waitFor(() -> AppServer.lastRequest(path) != null));
        return AppServer.lastRequest(path);
    }

    /** Every request of the listing page answered. */
    static void listingAnswers(String estate) {
        // Path of the estate detail request, whose estateId query the first test reads.
        AppServer.setBody("rabbit/v1/estate/", estate);
        // Six months of trend values; the last one, 52500, is among the texts
        // listingShowsEveryBlockAndShares expects.
        AppServer.setBody("estimate/customer/house/100/estatePriceTrend", "{\"calcdate\":[\"2018-01\",\"2018-02\",\"2018-03\","
                + "\"2018-04\",\"2018-05\",\"2018-06\"],\"datas\":[50000,50500,51000,51500,52000,52500]}");
        // Same-building deals reuse DEAL with 61000 replaced by 63000, which is the only
        // difference between the two deal tabs.
        AppServer.setBody("api/v1/bargain/history/samebuilding/totalprice", DEAL.replace("61000", "63000"));
        AppServer.setBody("api/v1/bargain/history/samerooms/totalprice", DEAL);
        AppServer.setBody("estimate/customer/house/100/realSales", "{\"datas\":[{\"building\":\"5号楼\",\"floorText\":\"高层\","
                + "\"tprice\":560,\"sprice\":56000,\"area\":100,\"date\":\"2018-06-01\",\"roominfo\":\"2\"}]}");
        AppServer.setBody("rabbit/v1/estate/ads", "{}");
        AppServer.setBody("house/getHouseDetailHead", "{\"house_name\":\"静安花园\",\"house_address\":\"愚园路1号\",\"lat\":31.2,\"lng\":121.4}");
        AppServer.setBody("api/v1/location/house", "{\"traffic\":[{\"type\":1,\"count\":2,\"name_list\":[{\"name\":\"静安寺站\"}]}]}");
        AppServer.setBody("rabbit/v1/newestate/getHouseSalesSuperiorList", "[{\"superior_name\":\"李主管\",\"superiorId\":3,"
                + "\"agent_name\":\"中原\",\"roleId\":2,\"RongID\":\"agent3\",\"mobile\":\"13600000000\"}]");
    }

    /**
     * Registers every answer before the route opens, then waits for the agent name from the estate
     * answer's agentInfo. Callers pass an edited estate answer to vary the agent block.
     */
    static HouseResourceDetailActivity openListing(String estate) {
        listingAnswers(estate);
        assertTrue(DRRouterManager.open(DocRabApp.getInstance(), "rabbit://houseDetail?estateId=55&cityId=1"));
        HouseResourceDetailActivity activity = AppRun.next(HouseResourceDetailActivity.class);
        assertNotNull(activity);
        assertTrue(shown(activity, "张经纪"));
        return activity;
    }

    @Test
    public void listingShowsEveryBlockAndShares() {
        AppServer.setBody("rabbit/v1/config/share-link", "{\"title\":\"静安花园\",\"link\":\"http://s/55\"}");
        HouseResourceDetailActivity activity = openListing(ESTATE);
        // Each text comes from one of the canned answers, for example 61000元/平 from the same-type
        // deal and 5号楼 高层 from the real-sales row. shown waits for each one in turn.
        for (String text : new String[]{"静安花园", "南北通透", "满五唯一", "2室1厅", "报价合理", "52500", "61000元/平", "3号 中楼层",
                "5号楼 高层", "李主管", "静安寺站", "地址：愚园路1号", "链家"}) {
            assertTrue(text, shown(activity, text));
        }
        // the second deal tab shows the same-building deals in place of the same-type ones
        TabLayout tabs = activity.findViewById(R.id.layout_deal_reference).findViewById(R.id.tab_layout);
        // A TabLayout's first child holds the tab views, so child 1 of it is the second tab.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertTrue(shown(activity, "63000元/平"));
        // find skips views that are not shown, so this checks that the same-type figure is no
        // longer visible, not that its view was removed.
        assertNull(find(activity.getWindow().getDecorView(), "61000元/平"));
        assertEquals("55", request("rabbit/v1/estate/").query.get("estateId"));
        // building 3 and rooms 2 come from ESTATE's buildingNo and roomCount.
        assertEquals("3", request("api/v1/bargain/history/samebuilding/totalprice").query.get("building"));
        assertEquals("2", request("api/v1/bargain/history/samerooms/totalprice").query.get("rooms"));
        tap(activity.findViewById(R.id.iv_share));
        assertNotNull(AppRun.next(ShareActivity.class));
        // The listing share asks for link type 5.
        assertEquals("5", request("rabbit/v1/config/share-link").form.get("type"));
    }

    @Test
    public void errorShowsRetry() {
        // Opened before this test sets any answer, so the page must show 加载失败 and its retry
        // control.
        DRRouterManager.open(DocRabApp.getInstance(), "rabbit://houseDetail?estateId=55&cityId=1");
        HouseResourceDetailActivity activity = AppRun.next(HouseResourceDetailActivity.class);
        assertTrue(shown(activity, "加载失败"));
        // Answers are set before the retry tap, so the reload brings up the agent.
        listingAnswers(ESTATE);
        tap(activity.findViewById(R.id.tv_netword_request));
        assertTrue(shown(activity, "张经纪"));
    }

    @Test
    public void favouriteNeedsLoginThenAddsAndRemoves() {
        HouseResourceDetailActivity activity = openListing(ESTATE);
        // While logged out, the favourite button goes to LoginActivity instead of adding.
        tap(activity.findViewById(R.id.iv_collection));
        assertNotNull(AppRun.next(LoginActivity.class));

        loggedIn();
        // favId 88 from the add answer is the id the remove request uses, so the remove goes to
        // api/v1/favorites/88 with method DELETE.
        AppServer.setBody("api/v1/favorites", "{\"favId\":88}");
        AppServer.setBody("api/v1/favorites/88", "{}");
        tap(activity.findViewById(R.id.iv_collection));
        assertEquals("收藏成功", toast());
        AppServer.Request add = request("api/v1/favorites");
        assertEquals("55", add.form.get("targetId"));
        // targetId is the estateId 55, sent with targetType 1.
        assertEquals("1", add.form.get("targetType"));
        // The shown count moves from 1 after the add to 0 after the remove.
        assertTrue(shown(activity, "1次收藏"));
        tap(activity.findViewById(R.id.iv_collection));
        assertEquals("取消收藏成功", toast());
        assertEquals("DELETE", request("api/v1/favorites/88").method);
        assertTrue(shown(activity, "0次收藏"));
    }

    @Test
    public void eleventhOpenSendsLoggedOutUserToLogin() {
        listingAnswers(ESTATE);
        // Ten logged-out opens in a row each start a detail page.
        for (int i = 0; i < 10; i++) {
            HouseResourceDetailActivity.launchActivity(55, DocRabApp.getInstance());
            assertNotNull(AppRun.next(HouseResourceDetailActivity.class));
        }
        // The eleventh open shows the toast, starts LoginActivity and starts no detail page.
        HouseResourceDetailActivity.launchActivity(55, DocRabApp.getInstance());
        assertEquals("您的动作太快啦，请登录后再看", toast());
        assertNotNull(AppRun.next(LoginActivity.class));
        assertNull(AppRun.next(HouseResourceDetailActivity.class));
        loggedIn();
        // Once logged in, the same open passes.
        HouseResourceDetailActivity.launchActivity(55, DocRabApp.getInstance());
        assertNotNull(AppRun.next(HouseResourceDetailActivity.class));
        // a new run of the app starts counting again
        UserManager.getInstance().logout();
        // After logout, setting LaunchActivity up is what lets the next logged-out open pass
        // again.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        HouseResourceDetailActivity.launchActivity(55, DocRabApp.getInstance());
        assertNotNull(AppRun.next(HouseResourceDetailActivity.class));
    }

    @Test
    public void chatSendsHouseCardToAgent() {
        HouseResourceDetailActivity activity = openListing(ESTATE);
        // The chat button is gated by login, like the favourite button.
        tap(activity.findViewById(R.id.iv_msg_agent));
        assertNotNull(AppRun.next(LoginActivity.class));
        loggedIn();
        tap(activity.findViewById(R.id.iv_msg_agent));
        // Gives the card send 200 on the AppRun clock before the PRIVATE conversation with agent9,
        // ESTATE's rongID, is read.
        AppRun.advance(200);
        List<Message> sent = RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "agent9");
        // Exactly one message, the house card, is expected.
        assertEquals(1, sent.size());
        HouseMessage card = (HouseMessage) sent.get(0).getContent();
        assertEquals("静安花园", card.getHouseName());
        assertEquals(55, card.getEstateId());
        // quoteTotalPrice 520 is carried as 5200000, that is multiplied by 10000, while
        // quoteAvgPrice 52000 passes unchanged.
        assertEquals(5200000, card.getTotalPrice());
        assertEquals(52000, card.getUnitPrice());
    }

    @Test
    public void noPhoneDialogPostsUsersNumber() {
        loggedIn();
        // Removing the agent's mobile from the estate answer makes the call button open the
        // no-phone dialog. ESTATE holds that key only once.
        HouseResourceDetailActivity activity = openListing(ESTATE.replace("\"mobile\":\"13700000000\",", ""));
        AppServer.setBody("rabbit/v1/user/estate-dial-record", "{\"status\":1}");
        tap(activity.findViewById(R.id.iv_call_agent));
        View dialog = dialog(activity, "tag");
        assertTrue(shown(dialog, "经纪人张经纪暂未开通电话，留下您的手机号，TA会尽快联系您"));
        EditText phone = edit(dialog);
        // Pre-filled with the logged-in user's mobile from loggedIn.
        assertEquals("13800000000", phone.getText().toString());
        phone.setText("1390000");
        // A seven-digit number is refused with a toast, and no dial-record request is sent.
        tap(dialog.findViewById(R.id.tv_confirm));
        assertEquals("非法的电话号码", toast());
        assertNull(AppServer.lastRequest("rabbit/v1/user/estate-dial-record"));
        phone.setText("13900000000");
        tap(dialog.findViewById(R.id.tv_confirm));
        AppServer.Request sent = request("rabbit/v1/user/estate-dial-record");
        assertEquals("13900000000", sent.form.get("mobile"));
        // superiorId 9 is the agent's brokerId from ESTATE, not the superiorId 3 of the
        // sales-superior answer.
        assertEquals("9", sent.form.get("superiorId"));
        assertEquals("保存成功", toast());
    }
}

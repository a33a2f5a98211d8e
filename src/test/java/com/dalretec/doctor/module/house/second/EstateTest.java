package com.dalretec.doctor.module.house.second;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.card.buy.BuyCardActivity;
import com.dalretec.doctor.module.house.first.FirstHouseActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.server.AppServer;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The second-hand estate detail (route secondHouseDetail), its five tabs, following,
 * its dialogs and the member-card gate of tabs 1-2.
 */
@RunWith(RobolectricTestRunner.class)
public class EstateTest {

    /**
     * Header body: pcount 12 yields the text "12人关注" that openEstate waits for, and district_name
     * with plate_name yield "静安 - 曹家渡  >"; is_first "2" keeps the page open, while "1" sends it to
     * FirstHouseActivity.
     */
    static final String HEAD = "{\"house_name\":\"静安花园\",\"is_first\":\"2\",\"sprice\":60000,\"pcount\":12,"
            + "\"district_name\":\"静安\",\"plate_name\":\"曹家渡\",\"plate_id\":8}";
    // rabbit/v1/customer/house/detail feeds tab 0 (listings) and tab 4 (its advertisement)
    static final String DETAIL = "{\"fetchedEstateList\":[{\"estateId\":55,\"roomCount\":2,\"area\":87,\"totalPriceMillion\":520}],"
            + "\"rentEstateList\":[],\"platformedEstateList\":[]}";
    /**
     * The record's building and floorText make the row text "3号楼 中层"; bargainid 9 is what the
     * bargain dialog request must send.
     */
    static final String REAL_SALES = "{\"status\":1,\"datas\":[{\"tprice\":520,\"sprice\":60000,\"area\":87,\"building\":\"3号楼\","
            + "\"floorText\":\"中层\",\"date\":\"2018-05-01\",\"roominfo\":\"2\",\"bargainid\":9,\"isFirst\":2}]}";
    /**
     * mainText is the line the purchase-guide tab (tab 2) is expected to show.
     */
    static final String GUIDE = "{\"data\":{\"dealAdvise\":{\"analysisResult\":{\"mainText\":\"建议入手\",\"desc\":\"成交活跃\"}}}}";
    // rabbit/v1/question/house/list-simple feeds tab 0's manager replies
    static final String QUESTIONS = "{\"count\":1,\"questions\":[{\"question\":"
            + "{\"id\":3,\"content\":\"小区停车方便吗？\"},\"answer\":{\"id\":4,\"content\":\"有地下车库\"}}]}";
    /**
     * Path of the member-card check that the gate tests stub and inspect.
     */
    static final String ACTIVATE = "rabbit/v1/memberCard/getActivateCard";

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
        // Each test starts logged out; tests that need a user call loggedIn.
        UserManager.getInstance().logout();
    }

    /**
     * Stores user 7 with a token, which is enough for the follow and card requests to proceed
     * instead of opening LoginActivity.
     */
    static void loggedIn() {
        UserManager.getInstance().updateUser(new Gson().fromJson(
                "{\"userId\":7,\"customerId\":7,\"accessToken\":\"tk\",\"mobile\":\"13800000000\"}", DRUser.class));
    }

    /**
     * Depth-first search in child order, matching only views that are shown and whose whole text
     * equals the given string; it returns the first match or null.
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

    /**
     * Returns the result of AppRun.waitFor, so a text that never shows gives false rather than an
     * exception.
     */
    static boolean waitShown(final View root, final String text) {
        return AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, text) != null;
            }
        });
    }

    static boolean waitShown(Activity activity, String text) {
        return waitShown(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown text (or its nearest clickable parent), past the app's click debounce. */
    static void click(View root, String text) {
        // Waiting first and asserting with the text as the message means a missing label fails
        // with that label named.
        assertTrue(text, waitShown(root, text));
        View view = find(root, text);
        // Climbs to the nearest clickable ancestor, because labels are often plain TextViews
        // inside a clickable row or tab; at the root it stops and clicks that view.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppRun.settle();
        view.performClick();
        AppRun.settle();
    }

    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    static View dialog(FragmentActivity activity, String tag) {
        // Dialogs live in their own window, outside the activity's decor view, so this returns the
        // dialog window's decor view for find and waitShown to search.
        assertTrue(tag, AppRun.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null));
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
                .getWindow().getDecorView();
    }

    /** The text of the latest toast (ToastUtils shows its text in a view of its own). */
    static String toast() {
        AppRun.settle();
        // The latest toast's view is cast to TextView, so this only works for toasts whose view is
        // a single TextView.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    static boolean requested(String path) {
        // True once any request to the path has been recorded, polling until then.
        return AppRun.waitFor(() -> AppServer.lastRequest(path) != null);
    }

    static SecondHouseActivity openEstate() {
        AppServer.setBody("house/getHouseDetailHead", HEAD);
        AppServer.setBody("rabbit/v1/customer/house/detail", DETAIL);
        // houseId 100 here is why later requests are expected to carry houseId 100 and why the
        // realSales path contains 100.
        assertTrue(DRRouterManager.open(DocRabApp.getInstance(), "rabbit://secondHouseDetail?houseId=100&cityId=1"));
        SecondHouseActivity activity = AppRun.next(SecondHouseActivity.class);
        assertNotNull(activity);
        // The follower text proves the header request finished and rendered.
        assertTrue(waitShown(activity, "12人关注"));
        return activity;
    }

    @Test
    public void detailShowsHeaderAndEachTab() {
        AppServer.setBody("rabbit/v1/question/house/list-simple", QUESTIONS);
        AppServer.setBody("estimate/customer/house/100/realSales", REAL_SALES);
        AppServer.setBody("rabbit/v1/house/purchase-guide", GUIDE);
        AppServer.setBody("rabbit/v1/house/archive", "{\"basicInfo\":{\"title\":\"小区概况\",\"data\":"
                + "{\"developerName\":\"万科地产\",\"address\":\"愚园路1号\",\"lat\":31.2,\"lng\":121.4,"
                + "\"desc\":\"" + new String(new char[6]).replace("\0", "小区临近地铁站，绿化很好。\\n") + "\"}}}");
        AppServer.setBody("rabbit/v1/house/getVillageInfo", "{\"headInfo\":{\"houseDesc\":\"小区环境优美\"}}");
        SecondHouseActivity activity = openEstate();
        assertTrue(waitShown(activity, "静安花园"));
        assertTrue(waitShown(activity, "静安 - 曹家渡  >"));
        assertTrue(waitShown(activity, "520万"));
        assertTrue(waitShown(activity, "小区停车方便吗？"));
        // Tabs are switched by their visible titles, so each tab's content only needs to appear
        // after its tab is selected.
        click(activity, "成交");
        assertTrue(waitShown(activity, "3号楼 中层"));
        click(activity, "购房指南");
        assertTrue(waitShown(activity, "建议入手"));
        click(activity, "档案");
        assertTrue(waitShown(activity, "万科地产"));
        // a description longer than four lines offers to expand
        View baseInfo = activity.findViewById(R.id.base_info);
        assertTrue(AppRun.waitFor(() -> baseInfo.findViewById(R.id.iv_arrow_down).getVisibility() == View.VISIBLE));
        click(activity, "评论");
        assertTrue(waitShown(activity, "小区环境优美"));
    }

    @Test
    public void headErrorShowsRetryAndNewHouseGoesToItsPage() {
        // The header fails first; the body is swapped before the retry button is clicked, so the
        // reload succeeds and shows the follower count.
        AppServer.setError("house/getHouseDetailHead", 500, "服务器开小差");
        DRRouterManager.open(DocRabApp.getInstance(), "rabbit://secondHouseDetail?houseId=100&cityId=1");
        SecondHouseActivity failed = AppRun.next(SecondHouseActivity.class);
        AppServer.setBody("house/getHouseDetailHead", HEAD);
        click(failed, "重新加载");
        assertTrue(waitShown(failed, "12人关注"));

        // is_first "1" makes the page finish itself and start FirstHouseActivity, even though it
        // was opened through the secondHouseDetail route.
        AppServer.setBody("house/getHouseDetailHead", "{\"house_name\":\"新盘\",\"is_first\":\"1\"}");
        DRRouterManager.open(DocRabApp.getInstance(), "rabbit://secondHouseDetail?houseId=101&cityId=1");
        SecondHouseActivity first = AppRun.next(SecondHouseActivity.class);
        assertTrue(AppRun.waitFor(first::isFinishing));
        assertNotNull(AppRun.next(FirstHouseActivity.class));
    }

    @Test
    public void priceTabShowsManagerReplyWhenDetailFails() {
        AppServer.setBody("house/getHouseDetailHead", HEAD);
        // With the detail request failing, the manager replies must still show, so tab 0's
        // question list does not depend on the detail.
        AppServer.setError("rabbit/v1/customer/house/detail", 500, "服务器开小差");
        AppServer.setBody("rabbit/v1/question/house/list-simple", QUESTIONS);
        DRRouterManager.open(DocRabApp.getInstance(), "rabbit://secondHouseDetail?houseId=100&cityId=1");
        SecondHouseActivity activity = AppRun.next(SecondHouseActivity.class);
        assertTrue(waitShown(activity, "小区停车方便吗？"));
    }

    @Test
    public void followAsksRoleThenPostsAndUnfollows() {
        SecondHouseActivity activity = openEstate();
        // Logged out, tapping the star opens LoginActivity instead of following.
        activity.findViewById(R.id.iv_collection).performClick();
        AppRun.settle();
        assertNotNull(AppRun.next(LoginActivity.class));

        loggedIn();
        AppServer.setBody("rabbit/v1/user/collect", "{}");
        AppServer.setBody("subscribe/setSubsCancel", "1");
        AppRun.settle();
        // Logged in, the same tap first asks for the user's role in the houseCollectSelectUserRole
        // dialog.
        activity.findViewById(R.id.iv_collection).performClick();
        View role = dialog(activity, "houseCollectSelectUserRole");
        AppRun.settle(); // past the click debounce: 500 ms of real time since the tap on the star
        role.findViewById(R.id.ll_role_buyer).performClick();
        // Choosing the buyer role posts the collect with userType 2, and the count rises from 12
        // to 13.
        assertTrue(waitShown(activity, "13人关注"));
        AppServer.Request collect = AppServer.lastRequest("rabbit/v1/user/collect");
        assertEquals("100", collect.form.get("houseId"));
        assertEquals("2", collect.form.get("userType"));

        // A settle before the second tap gets past the debounce; the tap unfollows through
        // setSubsCancel, and the count returns to 12.
        AppRun.settle();
        activity.findViewById(R.id.iv_collection).performClick();
        assertTrue(waitShown(activity, "12人关注"));
        assertTrue(requested("subscribe/setSubsCancel"));
    }

    @Test
    public void dealRecordComparePriceAndEstateInfoDialogs() {
        AppServer.setBody("estimate/customer/house/100/realSales", REAL_SALES);
        AppServer.setBody("rabbit/v1/house/price-relations", "{\"data\":[{\"date\":\"2018-04\",\"price\":61000,\"agentName\":\"链家\"}]}");
        AppServer.setBody("rabbit/v1/house/fetched-estate-info", "{\"houseName\":\"静安花园 3号楼\",\"listedOrgInfos\":"
                + "[{\"estateId\":55,\"agentName\":\"我爱我家\",\"totalPriceStr\":\"520万\"}]}");
        AppServer.setBody("rabbit/v1/customer/house/getNewBargainDetailInfo", "{\"bagainDetail\":{\"houseName\":\"静安花园 3号楼 801\",\"totalPrice\":520}}");
        SecondHouseActivity activity = openEstate();

        click(activity, "比价");
        assertTrue(waitShown(dialog(activity, "ComparePrice_TAG"), "链家"));

        // Tapping the listing row opens the estate-info dialog for estate 55, which is sent as the
        // estateId query.
        click(activity, "2室 87m²");
        assertTrue(waitShown(dialog(activity, "estateInfoDialog"), "我爱我家"));
        assertEquals("55", AppServer.lastRequest("rabbit/v1/house/fetched-estate-info").query.get("estateId"));

        click(activity, "成交");
        // The deal row carries bargainid 9 from REAL_SALES, which must arrive as the bargainId
        // query.
        click(activity, "3号楼 中层");
        assertTrue(waitShown(dialog(activity, "house_bargain_dialog"), "静安花园 3号楼 801"));
        assertEquals("9", AppServer.lastRequest("rabbit/v1/customer/house/getNewBargainDetailInfo").query.get("bargainId"));
    }

    /** Opens tab 1 then tab 2, whose selection checks the card silently. */
    static SecondHouseActivity openGatedTabs() {
        loggedIn();
        AppServer.setBody("estimate/customer/house/100/realSales", REAL_SALES);
        AppServer.setBody("rabbit/v1/house/purchase-guide", GUIDE);
        SecondHouseActivity activity = openEstate();
        click(activity, "成交");
        assertTrue(waitShown(activity, "3号楼 中层"));
        click(activity, "购房指南");
        assertTrue(waitShown(activity, "建议入手"));
        // Selecting tab 2 runs the card check without user action, so its request is awaited
        // before the gate state is asserted.
        assertTrue(requested(ACTIVATE));
        AppRun.settle();
        return activity;
    }

    /** A view of the tab at position, found inside that tab only (other tabs reuse the ids). */
    static View inTab(SecondHouseActivity activity, int position, int id) {
        // Scopes the lookup to one tab's fragment view, so an id reused in several tabs resolves
        // to the right one.
        return activity.getFragment(position).getView().findViewById(id);
    }

    static void clickSeeMore(SecondHouseActivity activity) {
        AppRun.settle();
        // The see-more button of tab 2 is the user-initiated card check, as opposed to the silent
        // check on tab selection.
        inTab(activity, 2, R.id.tv_see_more).performClick();
        AppRun.settle();
    }

    static boolean waitVisibility(SecondHouseActivity activity, int position, int id, int visibility) {
        return AppRun.waitFor(() -> inTab(activity, position, id).getVisibility() == visibility);
    }

    static boolean locked(SecondHouseActivity activity, int visibility) {
        // Locked means tab 2's see-more bar and cover and tab 1's VIP bar all have the given
        // visibility; the && chain stops at the first view that never reaches it.
        return waitVisibility(activity, 2, R.id.rl_see_more, visibility)
                && waitVisibility(activity, 2, R.id.rv_cover, visibility)
                && waitVisibility(activity, 1, R.id.rl_vip, visibility);
    }

    @Test
    public void cardGateLockedWithoutPaidCard() {
        SecondHouseActivity activity = openGatedTabs();
        // The silent check posts houseId 100 from the route.
        assertEquals("100", AppServer.lastRequest(ACTIVATE).form.get("houseId"));
        assertTrue(locked(activity, View.VISIBLE));

        // asked by the user: the stand-in's answer is no card, so the tabs stay locked
        clickSeeMore(activity);
        // The toast text is the generic empty-data message followed by the path in parentheses.
        assertEquals("暂无数据 (" + ACTIVATE + ")", toast());
        // an unpaid user without a card to use is sent to buy one
        AppServer.setBody(ACTIVATE, "{\"activated\":false,\"cardId\":0}");
        clickSeeMore(activity);
        assertNotNull(AppRun.next(BuyCardActivity.class));
        assertTrue(locked(activity, View.VISIBLE));
        assertTrue(AppServer.requests("rabbit/v1/memberCard/buyHouse").isEmpty());

        // leaving the estate gives up the free trial card
        activity.finish();
        // Finishing the activity must send invalid-free-card.
        assertTrue(requested("rabbit/v1/memberCard/invalid-free-card"));
    }

    @Test
    public void cardGateOpenWithActiveCard() {
        // activated true unlocks both tabs during the silent check alone.
        AppServer.setBody(ACTIVATE, "{\"activated\":true}");
        SecondHouseActivity activity = openGatedTabs();
        assertTrue(locked(activity, View.GONE));
    }

    @Test
    public void cardGateUsesPaidCardOnlyWhenAsked() {
        // With a usable cardId 5, the silent check must not spend it: buyHouse is sent only after
        // see-more, with cardId 5.
        AppServer.setBody(ACTIVATE, "{\"activated\":false,\"cardId\":5}");
        AppServer.setBody("rabbit/v1/memberCard/buyHouse", "{}");
        SecondHouseActivity activity = openGatedTabs();
        assertTrue(locked(activity, View.VISIBLE));
        assertTrue(AppServer.requests("rabbit/v1/memberCard/buyHouse").isEmpty());

        clickSeeMore(activity);
        assertTrue(requested("rabbit/v1/memberCard/buyHouse"));
        assertEquals("5", AppServer.lastRequest("rabbit/v1/memberCard/buyHouse").form.get("cardId"));
        assertTrue(locked(activity, View.GONE));
        // No activity is started by the card purchase, so the unpaid path's BuyCardActivity stays
        // out of this flow.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

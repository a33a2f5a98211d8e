package com.dalretec.doctor.module.house.plate;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.module.house.filter.HouseFilterActivity;
import com.dalretec.doctor.module.house.hotcommunity.HotCommunityActivity;
import com.dalretec.doctor.module.house.plate.play.VideoPlayActivity;
import com.dalretec.doctor.module.house.resource.HouseResourceDetailActivity;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.module.share.ShareActivity;
import com.dalretec.doctor.server.AppServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plates: the plate detail (route plateDetail) with its quotation and life tabs, the
 * hot estates, the plate's listings with filter and sort, and the plate video.
 */
@RunWith(RobolectricTestRunner.class)
public class PlateTest {

    /**
     * Answer for the price-trend request. Its latestAvgPrice 55000 is the figure
     * plateShowsHeadTabsAndShares looks for in the head.
     */
    static final String HEAD = "{\"Id\":8,\"Name\":\"三林\",\"latestAvgPrice\":\"55000\",\"latestPriceRate\":\"2\","
            + "\"months\":[{\"valyear\":2018,\"valmonth\":5,\"avgPrice\":55000,\"priceRate\":2}]}";
    /**
     * Quotation tab answer. Rank 3 is expected as 第3名 and BargainCount 30 as 30套. The single
     * roomtype row (roomtype 2, area 80-100, price 300-400万) is what the 2房 entry in
     * listingsFilterAndTargetChangeRequest opens with.
     */
    static final String QUOTATION = "{\"basicInfo\":{\"BargainCount\":\"30\",\"valmonth\":5,\"EstateCount\":\"120\",\"Rank\":\"3\"},"
            + "\"houses\":{\"housesByBargain\":[{\"houseId\":100,\"houseName\":\"三林苑\",\"count\":9}]},"
            + "\"roomtypes\":{\"second\":[{\"roomtype\":2,\"count\":10,\"areasegment\":\"80-100\",\"pricesegment\":\"300-400万\"}]}}";
    /**
     * Life tab answer. advantage is the text that marks the life tab as loaded, and videoUrl must
     * come back unchanged as the player's extra_url.
     */
    static final String LIFE = "{\"basicInfo\":{\"plateId\":8,\"advantage\":\"地铁直达\",\"videoUrl\":\"http://v.test/8.mp4\","
            + "\"videoTime\":\"03:20\"}}";
    /**
     * Rank request path, answered in plateAnswers with an empty datas list so the quotation tab
     * gets a reply for every request it makes.
     */
    static final String RANK = "rabbit/v1/customer/plate/houseRiseOrFallRank";
    /**
     * Listing request path. The listings test reads targetId, type and the filter arrays from its
     * latest request after each choice.
     */
    static final String ESTATES = "rabbit/v1/plate/getEstates";

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class; per-test preparation happens in setUp.
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
    }

    /**
     * Searches depth first from view, parents before children, for the first TextView whose text
     * equals text exactly and which isShown, and returns null when none matches. Views in hidden
     * tabs or under a gone parent never match. Groups are still searched when not shown, but their
     * children then fail isShown too.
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
     * Returns the result of AppRun.waitFor on find succeeding, so callers wrap it in assertTrue to
     * fail with the missing text as the message.
     */
    static boolean shown(View root, String text) {
        return AppRun.waitFor(() -> find(root, text) != null);
    }

    static boolean shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /**
     * Settles before the click so pending loads and layout are done. Settles after it so the
     * click's effects, such as a started activity or a sent request, are visible to the next
     * check.
     */
    static void tap(View view) {
        AppRun.settle();
        view.performClick();
        AppRun.settle();
    }

    /** Clicks the shown text (or its nearest clickable parent), past the app's click debounce. */
    static void click(View root, String text) {
        // Asserting first guarantees that view below is never null; the text itself is the failure
        // message.
        assertTrue(text, shown(root, text));
        View view = find(root, text);
        // Walks up from the matched TextView to its first clickable ancestor, for example from a
        // tab's label to the tab. If nothing above is clickable, the loop stops at the view whose
        // parent is not a View, and that view is tapped.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    static View dialog(FragmentActivity activity, String tag) {
        // Waits until a fragment with this tag exists and its dialog has been created, then
        // returns the dialog window's decor view so find and click can search inside it. A tag
        // naming a fragment that is not a DialogFragment fails with ClassCastException.
        assertTrue(tag, AppRun.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null));
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
                .getWindow().getDecorView();
    }

    static String toast() {
        // Settling first makes a toast posted by the last action the latest one. The next line
        // throws if no toast was shown or if its view is not a TextView.
        AppRun.settle();
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    static AppServer.Request request(String path) {
        // Waits until the path has been requested at least once and returns the newest request to
        // it, so repeated calls see only the latest form.
        assertTrue(path, AppRun.waitFor(() -> AppServer.lastRequest(path) != null));
        return AppServer.lastRequest(path);
    }

    /**
     * Registers an answer for each request the plate page makes, so the head and both tabs can
     * load. quotationErrorShowsRetry calls it after a failure so that the retry succeeds.
     */
    static void plateAnswers() {
        AppServer.setBody("rabbit/v1/plate/getPriceTrendInfo", HEAD);
        AppServer.setBody("rabbit/v1/plate/getQutationInfo", QUOTATION);
        AppServer.setBody(RANK, "{\"datas\":[]}");
        AppServer.setBody("rabbit/v1/question/plate/list-simple", "{}");
        AppServer.setBody("rabbit/v1/plate/getLifeInfo", LIFE);
    }

    static PlateActivity openPlate() {
        plateAnswers();
        // cityLevel=1 lets the router open the plate; plateOpensOnlyForLevelOneCity shows that
        // level 2 is refused.
        assertTrue(DRRouterManager.open(DocRabApp.getInstance(), "rabbit://plateDetail?plateId=8&cityId=1&cityLevel=1"));
        PlateActivity activity = AppRun.next(PlateActivity.class);
        assertNotNull(activity);
        // the first visit opens on the life tab
        assertTrue(shown(activity, "地铁直达"));
        // Switching to the quotation tab and waiting for the rank means every test that calls
        // openPlate starts with both tabs loaded.
        click(activity, "行情参考");
        assertTrue(shown(activity, "第3名"));
        return activity;
    }

    @Test
    public void plateShowsHeadTabsAndShares() {
        // Registered before opening so the request made by the share button has an answer.
        AppServer.setBody("rabbit/v1/config/share-link", "{\"title\":\"三林\",\"link\":\"http://s/8\"}");
        PlateActivity activity = openPlate();
        assertTrue(shown(activity, "55000"));
        assertTrue(shown(activity, "三林苑"));
        assertTrue(shown(activity, "30套"));
        assertTrue(shown(activity, "80-100㎡"));
        // Both tabs send the route's values, plateId 8 and cityId 1, from the plateDetail URL.
        assertEquals("8", request("rabbit/v1/plate/getQutationInfo").form.get("plateId"));
        assertEquals("1", request("rabbit/v1/plate/getLifeInfo").form.get("cityId"));
        tap(activity.findViewById(R.id.tv_bottom_share));
        assertNotNull(AppRun.next(ShareActivity.class));
        // The plate share asks for link type 3, while the listing share in ListingTest asks for
        // type 5.
        assertEquals("3", request("rabbit/v1/config/share-link").form.get("type"));
    }

    @Test
    public void plateOpensOnlyForLevelOneCity() {
        plateAnswers();
        DRRouterManager.open(DocRabApp.getInstance(), "rabbit://plateDetail?plateId=8&cityId=1&cityLevel=2");
        assertEquals("该城市板块暂未开通，敬请期待", toast());
        assertNull(AppRun.next(PlateActivity.class));
        // without a level the current city's level from the home data (上海, level 1) decides
        AppRun.launch();
        assertNotNull(AppRun.next(MainActivity.class));
        // The home screen must have requested the city info and settled before the route without
        // cityLevel opens, since the level then comes from that data.
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("rabbit/v1/customer/home/getCityInfo") != null));
        AppRun.settle();
        DRRouterManager.open(DocRabApp.getInstance(), "rabbit://plateDetail?plateId=8&cityId=1");
        // its head and first (life) tab load before the test ends, so no answer is left for the next test
        assertTrue(shown(AppRun.next(PlateActivity.class), "地铁直达"));
    }

    @Test
    public void quotationErrorShowsRetry() {
        // all four quotation requests fail: the tab shows its retry view
        AppServer.setBody("rabbit/v1/plate/getPriceTrendInfo", HEAD);
        // Only the head is answered here, so the tab's own requests get no registered body.
        DRRouterManager.open(DocRabApp.getInstance(), "rabbit://plateDetail?plateId=8&cityId=1&cityLevel=1");
        PlateActivity activity = AppRun.next(PlateActivity.class);
        click(activity, "行情参考");
        View retry = activity.findViewById(R.id.view_retry);
        // The retry view is looked up once and polled for visibility, because it appears only
        // after the tab's requests fail.
        assertTrue(AppRun.waitFor(() -> retry.getVisibility() == View.VISIBLE));
        // Answers are registered before 重新加载 is tapped, so the reload brings up the rank.
        plateAnswers();
        click(retry, "重新加载");
        assertTrue(shown(activity, "第3名"));
    }

    @Test
    public void hotEstatesRankByTab() {
        PlateActivity activity = openPlate();
        // Registered after openPlate and before the see-more tap, so the hot estates screen finds
        // its answer on its first load.
        AppServer.setBody("rabbit/v1/plate/getHotHouses", "{\"datas\":[{\"houseId\":100,\"houseName\":\"三林苑\",\"count\":9,"
                + "\"sinPrice\":61000}]}");
        tap(activity.findViewById(R.id.tv_hot_cell_see_more));
        HotCommunityActivity hot = AppRun.next(HotCommunityActivity.class);
        assertTrue(shown(hot, "三林苑"));
        AppServer.Request sent = request("rabbit/v1/plate/getHotHouses");
        assertEquals("8", sent.form.get("plateId"));
        // The first page starts from 0. anyMatch searches all getHotHouses requests rather than
        // only the last one for the type 1 load and, after 单价最高, the type 2 load.
        assertEquals("0", sent.form.get("from"));
        assertTrue(AppServer.requests("rabbit/v1/plate/getHotHouses").stream().anyMatch(r -> "1".equals(r.form.get("type"))));
        click(hot, "单价最高");
        // The row's sinPrice 61000 must appear as 61000元/m² once that tab has loaded.
        assertTrue(shown(hot, "61000元/m²"));
        assertTrue(AppServer.requests("rabbit/v1/plate/getHotHouses").stream().anyMatch(r -> "2".equals(r.form.get("type"))));
    }

    @Test
    public void listingsFilterAndTargetChangeRequest() {
        PlateActivity activity = openPlate();
        // The listing answer is a bare array. Its newTotalPrice 350 is shown as 350万, and tapping
        // that row opens the listing detail.
        AppServer.setBody(ESTATES, "[{\"estateId\":55,\"cellName\":\"三林苑\",\"roomInfo\":\"2室1厅\",\"area\":\"89㎡\","
                + "\"newTotalPrice\":350,\"oldTotalPrice\":380,\"diffPrice\":-30}]");
        click(activity, "在售房源");
        HouseFilterActivity list = AppRun.next(HouseFilterActivity.class);
        assertTrue(shown(list, "350万"));
        assertTrue(shown(list, "三林"));
        AppServer.Request sent = request(ESTATES);
        // The plate's list starts with cityID 1, targetId 8 (the plate), type 1 and an empty
        // totalprice array.
        assertEquals("1", sent.form.get("cityID"));
        assertEquals("8", sent.form.get("targetId"));
        assertEquals("1", sent.form.get("type"));
        assertEquals("[]", sent.form.get("totalprice"));
        click(list, "350万");
        assertNotNull(AppRun.next(HouseResourceDetailActivity.class));

        // a plate or a metro station picked in the area panel becomes the target
        AppServer.setBody("house/getDistrictName", "[{\"code\":3,\"name\":\"浦东\"}]");
        AppServer.setBody("house/getPlateName", "[{\"code\":9,\"name\":\"北蔡\"}]");
        AppServer.setBody("user/getTrafficLineInfo", "{\"list\":[{\"trafficName\":\"2号线\",\"trafficLineId\":2}]}");
        AppServer.setBody("user/getTrafficLineStation", "{\"stations\":[{\"stationId\":21,\"stationName\":\"世纪大道\"}]}");
        // Opens the area panel, whose lists are fed by the district, plate, line and station
        // answers above.
        tap(list.findViewById(R.id.fl_filter_district));
        click(list, "浦东");
        click(list, "北蔡");
        // Picking 北蔡 (code 9) under 浦东 (code 3) makes targetId 9 with type 1, and the plate list
        // was requested with district_id 3.
        assertTrue(AppRun.waitFor(() -> "9".equals(AppServer.lastRequest(ESTATES).form.get("targetId"))));
        assertEquals("1", AppServer.lastRequest(ESTATES).form.get("type"));
        assertEquals("3", request("house/getPlateName").form.get("district_id"));
        tap(list.findViewById(R.id.fl_filter_district));
        // The traffic tab switches the panel to lines. Picking station 21 makes it the target, and
        // type goes from 1 to 0.
        tap(list.findViewById(R.id.tv_item_traffic));
        click(list, "2号线");
        click(list, "世纪大道");
        assertTrue(AppRun.waitFor(() -> "21".equals(AppServer.lastRequest(ESTATES).form.get("targetId"))));
        assertEquals("0", AppServer.lastRequest(ESTATES).form.get("type"));

        // a hot room type opens the list with its price, rooms and area chosen; a price added
        // in the panel is sent with them
        click(activity, "2房");
        HouseFilterActivity typed = AppRun.next(HouseFilterActivity.class);
        assertTrue(shown(typed, "300~400万"));
        // Waits for the latest listing request to carry totalprice [3], because requests from the
        // first list share the same path.
        assertTrue(AppRun.waitFor(() -> "[3]".equals(AppServer.lastRequest(ESTATES).form.get("totalprice"))));
        sent = AppServer.lastRequest(ESTATES);
        assertEquals("[3]", sent.form.get("totalprice"));
        // roomtype 2 is sent as livingrooms [2]. The row's area and price segments are sent as the
        // codes [3,4] and [3].
        assertEquals("[2]", sent.form.get("livingrooms"));
        assertEquals("[3,4]", sent.form.get("area"));
        tap(typed.findViewById(R.id.fl_filter_price));
        click(typed, "200万以下");
        tap(typed.findViewById(R.id.tv_price_sure));
        // Adding 200万以下 keeps the preset code first and appends the new one, so [3] becomes [3,1].
        // The price bar then shows 多选.
        assertTrue(AppRun.waitFor(() -> "[3,1]".equals(AppServer.lastRequest(ESTATES).form.get("totalprice"))));
        assertTrue(shown(typed, "多选"));
    }

    @Test
    public void videoWarnsOnMobileDataThenPlays() {
        PlateActivity activity = openPlate();
        click(activity, "板块生活");
        assertTrue(shown(activity, "03:20"));
        // The first tap meets the mobile-data tip dialog, and 继续播放 goes on to the player with the
        // life answer's videoUrl.
        tap(activity.findViewById(R.id.fl_video));
        View tip = dialog(activity, "videoMobileTipDialog");
        click(tip, "继续播放");
        VideoPlayActivity video = AppRun.next(VideoPlayActivity.class);
        assertNotNull(video);
        assertEquals("http://v.test/8.mp4", video.getIntent().getStringExtra("extra_url"));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the mobile network entry cleared, the next tap opens the player with no tip dialog.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        tap(activity.findViewById(R.id.fl_video));
        assertNotNull(AppRun.next(VideoPlayActivity.class));

        // The video route carries a percent-encoded url and title, and the title must appear
        // decoded on the player screen.
        assertTrue(DRRouterManager.open(DocRabApp.getInstance(), "rabbit://video?url=http%3A%2F%2Fv.test%2F9.mp4&title=%E6%9D%BF%E5%9D%97%E8%A7%86%E9%A2%91"));
        assertTrue(shown(AppRun.next(VideoPlayActivity.class), "板块视频"));
    }
}

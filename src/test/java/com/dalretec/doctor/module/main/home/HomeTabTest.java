/*
 * Drives the main activity under Robolectric against a local test server. The tests check that the
 * home tab shows the city data the server returns, reacts to each error code of the city info
 * call, and hands control to the city and district pickers and back. Each test stubs server paths
 * with setBody or setError before building activities, then reads back the queries and forms the
 * app sent through AppServer.lastRequest and requests. The helpers move the clock until text,
 * dialogs or requests appear, and walk view trees to find and tap what a user would.
 */
package com.dalretec.doctor.module.main.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.module.ad.DRAdvertisementLayout;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.module.main.abroad.MainAbroadActivity;
import com.dalretec.doctor.module.main.home.location.SelectCityActivity;
import com.dalretec.doctor.module.main.home.location.SelectDistrictActivity;
import com.dalretec.doctor.net.controller.bean.AdRequest;
import com.dalretec.doctor.server.AppServer;
import com.dalretec.doctor.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, its popup queue, and the city and district pickers it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Server path of the city info call; several tests read its last query to see which city or
     * plate the home tab asked for.
     */
    private static final String CITY_INFO = "rabbit/v1/customer/home/getCityInfo";

    /**
     * Runs once for the class, before any setUp, so every test talks to the same started server.
     */
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        // AppRun.server and AppRun.device run before every test, so whatever they prepare is in
        // place before the test stubs paths or builds activities.
        AppRun.server();
        AppRun.device();
        // Written before any activity is built, so every test starts the main screen with the
        // version-2 guide key already set to true.
        SPUtils.getInstance().putBoolean("key_show_guide_version_2", true);
    }

    @Test
    public void homeShowsCityPricesAndTrend() {
        // home() returns only once tv_price has text, so the assertions below read a screen that
        // has taken in the city info answer.
        MainActivity main = home().get();
        AppServer.Request request = AppServer.lastRequest(CITY_INFO);
        // The request's own text is the failure message, so a mismatch prints the whole query that
        // was sent.
        assertEquals(request.toString(), "31.23", request.query.get("lat"));
        // cityId is 0 on this first request; the picker test later expects 2 once a city has been
        // chosen.
        assertEquals("0", request.query.get("cityId"));
        assertEquals("上海", text(main, R.id.tv_location_name));
        assertEquals("55120", text(main, R.id.tv_price));
        assertEquals("12月成交18562套", text(main, R.id.tv_sale_count));
        assertEquals("上海房价行情", text(main, R.id.tv_city_trend_name));
        // The price is read again after the tap and must change from 55120 to the second trend's
        // 52380.
        main.findViewById(R.id.tv_trend_second).performClick();
        assertEquals("52380", text(main, R.id.tv_price));
    }

    /**
     * The three error cases share one test, so started() drains the started-activity queue in each
     * case and each check sees only the screens that case opened.
     */
    @Test
    public void cityInfoErrorCodes() {
        // 666 只提示
        AppServer.setError(CITY_INFO, 666, "请求过于频繁");
        // startHome waits for a new city info request and then settles, so the toast and any
        // started screen are in place before they are read.
        startHome();
        assertEquals("请求过于频繁", latestToast());
        // An empty list means code 666 opened no screen; the call also empties the queue for the
        // next case.
        assertTrue(started().isEmpty());
        // 30200 海外城市，打开海外首页
        AppServer.setError(CITY_INFO, 30200, "海外城市");
        startHome();
        // started() puts each name it reads at the front of the list, so index 0 is the one read
        // last.
        assertEquals(MainAbroadActivity.class.getName(), started().get(0));
        // 其他错误提示并让用户选城市
        AppServer.setError(CITY_INFO, 500, "服务器错误");
        startHome();
        assertEquals("服务器错误", latestToast());
        assertEquals(SelectCityActivity.class.getName(), started().get(0));
    }

    @Test
    public void cityPickerReturnsChosenCity() {
        // The city list puts two cities in a flagged group and a third under C; the test later
        // waits for the third one's name to know the list is drawn.
        AppServer.setBody("rabbit/v1/config/city-list", "{\"currentCityInfo\":{\"id\":1,\"name\":\"上海\",\"openServe\":true},"
                + "\"categories\":[{\"flag\":1,\"cityList\":[{\"id\":1,\"name\":\"上海\"},{\"id\":2,\"name\":\"北京\",\"level\":1}]},"
                + "{\"name\":\"C\",\"cityList\":[{\"id\":3,\"name\":\"长沙\"}]}]}");
        ActivityController<MainActivity> main = home();
        // Advances 600 ms before tapping, longer than the 500 ms click debounce, so the tap on the
        // city bar is not dropped.
        AppRun.advance(600);
        main.get().findViewById(R.id.ll_city).performClick();
        // Robolectric records the started intent without launching it, so the picker is built by
        // hand from that intent.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The main screen is paused and stopped as it would be behind the picker, so the later
        // start and resume act as a return to it.
        main.pause().stop();
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        assertNotNull(waitForText(picker, "长沙"));

        // Stubbed before the pick, so the city info call made after the return answers with city 2
        // and price 61000.
        AppServer.setBody(CITY_INFO, "{\"city\":{\"cityId\":2,\"cityName\":\"北京\",\"price\":61000},\"trend\":{\"title\":\"北京房价行情\"}}");
        AppRun.advance(600);
        click(waitForText(picker, "北京"));
        // Picking a city stores its id in CityManager before the main screen is brought back.
        assertEquals(2, CityManager.getInstance().getCityId());
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The returned intent goes to the existing main activity through newIntent, then start and
        // resume make it refresh.
        main.newIntent(back).start().resume();
        // Waits until a city info request carries cityId 2, which shows the home tab reloaded for
        // the chosen city.
        assertTrue(AppRun.waitFor(() -> "2".equals(AppServer.lastRequest(CITY_INFO).query.get("cityId"))));
        // Lets the answer reach the views before they are read.
        AppRun.settle();
        assertEquals("北京", text(main.get(), R.id.tv_location_name));
        assertEquals("61000", text(main.get(), R.id.tv_price));
    }

    @Test
    public void unsupportedCityApplyIsPosted() {
        // The current city comes back with openServe false, which is the case the apply dialog is
        // for.
        AppServer.setBody("rabbit/v1/config/city-list", "{\"currentCityInfo\":{\"id\":9,\"name\":\"拉萨\",\"openServe\":false},"
                + "\"categories\":[{\"name\":\"S\",\"cityList\":[{\"id\":1,\"name\":\"上海\"}]}]}");
        AppServer.setBody("rabbit/v1/user/open-unsupported-city", "{}");
        // The picker is built directly with country type 0, without going through the main screen.
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class,
                new Intent().putExtra("EXTRA_COUNTRY_TYPE", 0)).setup().get();
        // 城市未开通时自动弹出的申请框带上城市和它的位置；刷新定位后再弹出的也一样
        for (int i = 0; i < 2; i++) {
            AppRun.advance(600);
            if (i == 1) {
                picker.findViewById(R.id.tv_refresh_location).performClick();
            }
            // The dialog is found by its fragment tag once showing; tv_setting is the button whose
            // tap posts the apply request.
            waitForDialog(picker, "locationError").getDialog().findViewById(R.id.tv_setting).performClick();
            // Copied into a final local so the lambda can read it; applies is 1 in the first round
            // and 2 in the second.
            final int applies = i + 1;
            assertTrue(AppRun.waitFor(() -> AppServer.requests("rabbit/v1/user/open-unsupported-city").size() == applies));
            AppServer.Request apply = AppServer.lastRequest("rabbit/v1/user/open-unsupported-city");
            assertEquals(apply.toString(), "9", apply.form.get("cityId"));
            assertEquals("拉萨", apply.form.get("cityName"));
            // The longitude must be posted too, not only the city id and name.
            assertEquals("121.47", apply.form.get("lng"));
            // Lets the apply answer arrive so its toast is the latest before it is read.
            AppRun.settle();
            assertEquals("你的开通服务申请已提交，敬请期待", latestToast());
        }
    }

    @Test
    public void districtPickerReturnsPlate() {
        // The home screen loads first; the area list is stubbed afterwards, as only the district
        // picker asks for it.
        ActivityController<MainActivity> main = home();
        AppServer.setBody("estimate/customer/house/areaList",
                "{\"cityId\":1,\"district\":[{\"id\":5,\"name\":\"浦东\",\"children\":[{\"id\":51,\"name\":\"陆家嘴\"}]}]}");
        AppRun.advance(600);
        main.get().findViewById(R.id.view_select_district).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        main.pause().stop();
        // Built by hand from the recorded intent, the same way as the city picker.
        SelectDistrictActivity picker = Robolectric.buildActivity(SelectDistrictActivity.class, pick).setup().get();
        // Tapping a district shows its plates; the 600 ms advance before the plate tap gets past
        // the click debounce.
        click(waitForText(picker, "浦东"));
        AppRun.advance(600);
        click(waitForText(picker, "陆家嘴"));
        // Choosing a plate finishes the picker, so the main screen is resumed without a new
        // intent.
        assertTrue(picker.isFinishing());

        // Resuming the same main activity must bring a city info request with plateId 51, still
        // for cityId 1.
        main.start().resume();
        assertTrue(AppRun.waitFor(() -> "51".equals(AppServer.lastRequest(CITY_INFO).query.get("plateId"))));
        assertEquals("1", AppServer.lastRequest(CITY_INFO).query.get("cityId"));
    }

    @Test
    public void homeAdShowsOncePerVersion() {
        // The empty imgUrl means no image has to load; updateTime is the ad version the
        // once-per-version rule compares.
        AppServer.setBody("superior/v1/ad/getRadarAdInfo",
                "{\"type\":1,\"imgUrl\":\"\",\"clickUrl\":\"rabbit://findHouse\",\"updateTime\":\"20240101\"}");
        home();
        // The ad dialog comes after a delay, so the clock is moved 200 ms at a time until a dialog
        // is showing.
        assertTrue(AppRun.waitFor(() -> {
            AppRun.advance(200);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }));
        Dialog ad = ShadowDialog.getLatestDialog();
        AppRun.advance(600);
        // Tapping the ad image must close the dialog and open its click link.
        ad.findViewById(R.id.img_bg).performClick();
        assertFalse(ad.isShowing());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The findHouse link opens the main screen on tab index 3.
        assertEquals(3, open.getIntExtra("extra_tab_index", -1));

        // 同一版本的广告不再弹出
        int shown = ShadowDialog.getShownDialogs().size();
        // The second open must still fetch the ad, so the wait is for the second request; settling
        // then lets any dialog it would show come out before the count is compared.
        home();
        assertTrue(AppRun.waitFor(() -> {
            AppRun.advance(200);
            return AppServer.requests("superior/v1/ad/getRadarAdInfo").size() == 2;
        }));
        AppRun.settle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void newAdVersionNotShownTodayShowsTheNextDay() {
        AppServer.setBody("superior/v1/ad/getRadarAdInfo",
                "{\"type\":1,\"imgUrl\":\"\",\"clickUrl\":\"rabbit://findHouse\",\"updateTime\":\"20240102\"}");
        // 今天已弹过广告：新版本今天不弹
        SPUtils.getInstance().putLong("key_last_show_home_ad_time", System.currentTimeMillis());
        // Counted before home() so a dialog from this open would raise it.
        int shown = ShadowDialog.getShownDialogs().size();
        home();
        assertTrue(AppRun.waitFor(() -> {
            AppRun.advance(200);
            // Waiting for the ad request makes sure the show-or-skip decision has been reached
            // before settling.
            return AppServer.requests("superior/v1/ad/getRadarAdInfo").size() == 1;
        }));
        AppRun.settle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // 第二天再打开首页，弹出这个新版本
        SPUtils.getInstance().putLong("key_last_show_home_ad_time", System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        home();
        assertTrue(AppRun.waitFor(() -> {
            AppRun.advance(200);
            return ShadowDialog.getShownDialogs().size() > shown;
        }));
        // img_bg belongs to the ad dialog's layout, so finding it shows the new dialog is the home
        // ad.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.img_bg));
    }

    @Test
    public void adBannerShowsAndOpensItsLink() {
        // One banner with id 7 linking to findHouse.
        AppServer.setBody("rabbit/v1/advertisement/list", "{\"list\":[{\"id\":7,\"imgUrl\":\"\",\"clickUrl\":\"rabbit://findHouse\"}]}");
        // The main activity serves only as a host window and context for the inflated ad layout.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = (ViewGroup) host.findViewById(android.R.id.content);
        // Inflated with attach false and then added, so the ad layout sits in the content view and
        // can be shown.
        content.addView(LayoutInflater.from(host).inflate(R.layout.layout_moment_ad, content, false));
        DRAdvertisementLayout ad = (DRAdvertisementLayout) content.findViewById(R.id.ad_layout);
        // The first AdRequest argument, 3, is the type checked on the posted form below.
        ad.getData(new AdRequest(3, 1, 0));
        // Waits until the layout is visible and holds an image with a click listener, which means
        // the banner has been bound.
        assertTrue(AppRun.waitFor(() -> {
            AppRun.advance(100);
            return ad.getVisibility() == View.VISIBLE && clickableImage(ad) != null;
        }));
        assertEquals("3", AppServer.lastRequest("rabbit/v1/advertisement/list").form.get("type"));
        // Clears the intents started so far, so the next one read is the banner's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.advance(600);
        clickableImage(ad).performClick();
        assertEquals(3, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("extra_tab_index", -1));
        // 首页自己的请求在下一个测试开始前回来
        AppRun.settle();
    }

    /**
     * Depth-first search for the first ImageView with a click listener; null when there is none,
     * which the wait treats as not ready.
     */
    private static View clickableImage(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The main screen on its home tab, with the city's data in. */
    private static ActivityController<MainActivity> home() {
        // setup runs create, start and resume; the wait then ends once tv_price has been filled
        // from the city info answer.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppRun.waitFor(() -> text(main.get(), R.id.tv_price).length() > 0));
        return main;
    }

    private static void startHome() {
        // Counts earlier city info requests first, so the wait is for this activity's own request
        // and not one already logged.
        int count = AppServer.requests(CITY_INFO).size();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppRun.waitFor(() -> AppServer.requests(CITY_INFO).size() > count));
        AppRun.settle();
    }

    /** Class names of the activities started since the last call. */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        Intent intent;
        // Each name is inserted at the front, reversing the order the queue gives them; the loop
        // stops on null, leaving the queue empty.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            names.add(0, intent.getComponent().getClassName());
        }
        return names;
    }

    private static String latestToast() {
        // Reads the text of the latest toast's view, which these checks expect to be a TextView.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls, moving the clock 100 ms each time, until the fragment with the tag exists and its
     * dialog is showing; the fragment is then looked up again to return it.
     */
    private static DialogFragment waitForDialog(FragmentActivity activity, String tag) {
        assertTrue(AppRun.waitFor(() -> {
            AppRun.advance(100);
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
        }));
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The shown text view that reads text, once it is laid out. */
    private static View waitForText(Activity activity, String text) {
        // A one-element array lets the lambda hand back the view it found.
        View[] found = new View[1];
        // The result of waitFor is not checked, so on a timeout null is returned and the caller
        // fails on it.
        AppRun.waitFor(() -> {
            AppRun.advance(100);
            found[0] = find(activity.getWindow().getDecorView(), text);
            return found[0] != null;
        });
        return found[0];
    }

    private static View find(View view, String text) {
        // Only shown views match, so hidden views with the same text are skipped; the first match
        // in depth-first order wins.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view or the nearest parent that listens for clicks, as a tap would. */
    private static void click(View view) {
        // Climbs parents until one has a click listener, as a tap on a text inside a row reaches
        // the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}

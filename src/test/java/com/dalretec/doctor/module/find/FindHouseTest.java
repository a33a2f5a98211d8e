/*
 * Drives MainActivity's find-house tab, the commute picker, the district picker and the overseas
 * home under Robolectric, against AppServer with bodies and errors set per path. setUp clears the
 * saved filter and seeds the filter options, the area and subway tree, the default location and
 * one area result. Robolectric does not run the pickers by itself: tests take the started intent,
 * build the picker from it, and hand its result back with receiveResult. Helpers match only
 * visible text and click the nearest ancestor that has a click listener, settling around each
 * click.
 */
package com.dalretec.doctor.module.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.module.main.abroad.MainAbroadActivity;
import com.dalretec.doctor.module.main.home.location.SelectCityActivity;
import com.dalretec.doctor.module.main.home.location.SelectDistrictActivity;
import com.dalretec.doctor.server.AppServer;
import com.dalretec.doctor.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The find-house tab (MainActivity tab 3) with its commute picker, and the overseas home. */
@RunWith(RobolectricTestRunner.class)
public class FindHouseTest {

    private static final String FIND_LIST = "rabbit/v1/house/findAreaEstateList";
    private static final String LOCATION = "rabbit/v1/location/getLocation";

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
        // Clearing the saved filter keeps an earlier test's filter from being restored; the
        // restart test relies on a search writing this key.
        SPUtils.getInstance().putString("local_find_house_filter", "");
        // Two price options and one metro distance option; tests tap them by label.
        AppServer.setBody("rabbit/v1/config/getComplexCondition", "{\"price\":{\"chunkName\":\"price\",\"options\":[{\"code\":1,\"label\":\"300万以下\"},{\"code\":2,\"label\":\"300-500万\"}]},"
                + "\"metroDistance\":{\"chunkName\":\"metroDistance\",\"options\":[{\"code\":5,\"label\":\"1公里\"}]}}");
        AppServer.setBody("estimate/customer/house/areaList", "{\"district\":[{\"id\":2,\"name\":\"静安\",\"children\":[{\"id\":-1,\"name\":\"不限\"},{\"id\":21,\"name\":\"静安寺\"}]}],"
                + "\"subway\":[{\"id\":7,\"name\":\"7号线\",\"children\":[{\"id\":71,\"name\":\"静安寺站\"}]},"
                + "{\"id\":2,\"name\":\"2号线\",\"children\":[{\"id\":21,\"name\":\"南京西路站\"}]}]}");
        // The default location makes the area row show the district and plate joined by a dash.
        AppServer.setBody(LOCATION, "{\"plateInfo\":{\"plateId\":21,\"plateName\":\"静安寺\",\"districtId\":2,\"districtName\":\"静安\"}}");
        AppServer.setBody(FIND_LIST, "{\"type\":2,\"plate\":{\"header\":{\"id\":21,\"title\":\"静安寺\",\"houseCount\":12},"
                + "\"content\":{\"houseList\":[{\"houseInfo\":{\"id\":31,\"houseName\":\"静安花园\",\"priceDesc\":\"10万/㎡\"},\"count\":3}]}}}");
    }

    @Test
    public void findTabListsTheAreasEstatesAndKeepsItsFilterAfterRestart() {
        MainActivity main = findTab();
        await(() -> shown(main, "静安-静安寺"));
        click(main, "300万以下");
        click(main, "开始找房");
        await(() -> shown(main, "静安花园"));
        AppServer.Request request = AppServer.lastRequest(FIND_LIST);
        assertEquals("2", request.form.get("type"));
        // type 2 with targetId 21 is the plate search; the commute search below sends type 1 and
        // the station id.
        assertEquals("21", request.form.get("targetId"));
        assertEquals("1", request.form.get("cityId"));
        // complexCondition holds only the chunk and option that were tapped, not every offered
        // option.
        assertEquals("{\"price\":{\"chunkName\":\"price\",\"options\":[{\"code\":1,\"label\":\"300万以下\"}]}}", request.form.get("complexCondition"));
        main.finish();

        int lists = AppServer.requests(FIND_LIST).size();
        MainActivity again = findTab();
        // After a restart the saved filter is searched again without tapping start, and the start
        // button is not shown.
        await(() -> shown(again, "静安花园") && AppServer.requests(FIND_LIST).size() > lists);
        assertFalse(shown(again, "开始找房"));
        // The body equals the first search's, so the whole filter was kept.
        assertEquals(request.body, AppServer.lastRequest(FIND_LIST).body);
    }

    @Test
    public void commutePickerReturnsItsLineAndStationToTheTab() {
        MainActivity main = findTab();
        await(() -> shown(main, "静安-静安寺"));
        click(main, "通勤找房");
        assertEquals("请选择目标地铁站", text(main, R.id.tv_area));
        main.findViewById(R.id.rl_range).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The range row starts the picker for a result with request code 111.
        assertEquals(111, started.requestCode);
        CommutingActivity commuting = Robolectric.buildActivity(CommutingActivity.class, started.intent).setup().get();
        click(commuting, "7号线");
        click(commuting, "静安寺站");
        click(commuting, "1公里");
        assertTrue(commuting.isFinishing());
        // Hands the picker's result code and intent back to the tab, as the system would on
        // return.
        shadowOf(main).receiveResult(started.intent, shadowOf(commuting).getResultCode(), shadowOf(commuting).getResultIntent());
        assertEquals("7号线-静安寺站", text(main, R.id.tv_area));

        click(main, "开始找房");
        await(() -> AppServer.lastRequest(FIND_LIST) != null);
        AppServer.Request request = AppServer.lastRequest(FIND_LIST);
        assertEquals("1", request.form.get("type"));
        assertEquals("71", request.form.get("targetId"));
        // districtGroupId carries the line id 7 alongside the station 71.
        assertEquals("7", request.form.get("districtGroupId"));
        assertTrue(request.form.get("complexCondition"), request.form.get("complexCondition")
                .contains("\"metroDistance\":{\"chunkName\":\"metroDistance\",\"options\":[{\"code\":5,\"label\":\"1公里\"}]}"));
    }

    @Test
    public void anotherLineInTheCommutePickerDropsTheStationAndItsScopes() {
        MainActivity main = findTab();
        await(() -> shown(main, "静安-静安寺"));
        click(main, "通勤找房");
        main.findViewById(R.id.rl_range).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        CommutingActivity commuting = Robolectric.buildActivity(CommutingActivity.class, started.intent).setup().get();
        click(commuting, "7号线");
        click(commuting, "静安寺站");
        click(commuting, "2号线");
        // no scope to tap until a station of 2号线 is picked
        assertFalse(shown(commuting, "1公里"));
    }

    @Test
    public void areaRowReopensTheDistrictPickerAfterAWholeDistrict() {
        MainActivity main = findTab();
        click(main, "静安-静安寺");
        // Tapping the area row starts the district picker.
        Intent picker = started(SelectDistrictActivity.class);
        SelectDistrictActivity district = Robolectric.buildActivity(SelectDistrictActivity.class, picker).setup().get();
        // After picking the whole-district entry, the row reads the district plus that entry's
        // label.
        click(district, "不限");
        shadowOf(main).receiveResult(picker, shadowOf(district).getResultCode(), shadowOf(district).getResultIntent());

        click(main, "静安-不限");
        // The row must still open the picker after a whole-district choice.
        assertNotNull("the area row opened nothing", started(SelectDistrictActivity.class));
    }

    @Test
    public void withoutADefaultAreaTheSearchIsRefused() {
        // With location failing there is no default area, and the error is toasted.
        AppServer.setError(LOCATION, 500, "定位失败");
        MainActivity main = findTab();
        await(() -> toasted("定位失败"));
        click(main, "开始找房");
        assertTrue(toasted("请选择相关内容后跳转"));
        assertTrue(AppServer.requests(FIND_LIST).isEmpty());
        // A refused search sends no request and saves no filter.
        assertEquals("", SPUtils.getInstance().getString("local_find_house_filter"));
    }

    @Test
    public void overseasCityOpensTheOverseasHome() {
        // A getCityInfo error with code 30200 leads the main screen to start MainAbroadActivity.
        AppServer.setError("rabbit/v1/customer/home/getCityInfo", 30200, "海外城市");
        AppServer.setBody("rabbit/v1/overseas/home", "{\"cityInfo\":{\"cityId\":101,\"cityName\":\"纽约\"},"
                + "\"tabs\":[{\"title\":\"公寓\",\"data\":[{\"id\":\"a1\",\"area\":\"80㎡\",\"roomCount\":2,\"bathroomCount\":1,\"totalPriceMillion\":\"120万\",\"tag\":1}]}],"
                + "\"articleList\":[{\"id\":1,\"title\":\"纽约房价上涨\",\"author\":\"记者\"}]}");
        MainActivity.goToPage(RuntimeEnvironment.getApplication(), 0);
        AppRun.next(MainActivity.class);
        await(() -> started(MainAbroadActivity.class) != null);
        Activity home = Robolectric.buildActivity(MainAbroadActivity.class, started(MainAbroadActivity.class)).setup().get();
        await(() -> shown(home, "纽约房价上涨"));
        assertTrue(shown(home, "纽约"));
        // A listing's text combines roomCount, bathroomCount and area from the tab data.
        assertTrue(shown(home, "2卧·1卫·80㎡"));
        // Built from the started intent, the home is asked with cityId 0.
        assertEquals("0", AppServer.lastRequest("rabbit/v1/overseas/home").query.get("cityId"));

        // an overseas home that can't be had sends the user to the city picker
        AppServer.setError("rabbit/v1/overseas/home", 500, "服务器错误");
        // Built without an intent this time; the failed load toasts its message and starts
        // SelectCityActivity.
        Activity failed = Robolectric.buildActivity(MainAbroadActivity.class).setup().get();
        await(() -> started(SelectCityActivity.class) != null);
        assertTrue(toasted("服务器错误"));
        failed.finish();
    }

    // ---- helpers

    private Intent pending;

    /** The intent of the next started activity of that class (others are passed over). */
    private Intent started(Class<? extends Activity> type) {
        Intent intent;
        // Reads started activities in order; intents of other classes are consumed, so a later
        // call cannot find them.
        while (pending == null && (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                pending = intent;
            }
        }
        Intent found = pending;
        pending = null;
        return found;
    }

    /** The main screen past its loading cover, on the find-house tab, as the user taps it. */
    private static MainActivity findTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The clock advances 100 ms per check until the loading cover is done, so the tab click
        // lands on a loaded screen.
        await(() -> {
            AppRun.advance(100);
            return main.isLoadingFinished();
        });
        main.findViewById(R.id.tab_find_house).performClick();
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void await(Callable<Boolean> condition) {
        // A false result from waitFor becomes a failure, so a test never goes on with an unmet
        // condition.
        if (!AppRun.waitFor(condition)) {
            throw new AssertionError("timed out");
        }
    }

    /** Whether a toast with the text was shown (ToastUtils shows its own text view). */
    static boolean toasted(String text) {
        // Shown toasts are checked first by their custom TextView; if none matches, the shadow's
        // own record of toast text decides.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() instanceof TextView && text.equals(((TextView) toast.getView()).getText().toString())) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    static boolean shown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    static View find(View view, String text) {
        // Hidden subtrees are skipped, so only text on screen matches.
        if (!view.isShown()) {
            return null;
        }
        // EditText content is never matched, only display text.
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) {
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

    /** Clicks the shown text (or the nearest parent that takes clicks), past the app's 500 ms click debounce. */
    static void click(Activity activity, String text) {
        await(() -> shown(activity, text));
        View view = find(activity.getWindow().getDecorView(), text);
        // Labels often sit inside a clickable row, so the click goes to the first ancestor that
        // has a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // Settling on both sides lets pending work run before the click, and the click's own work
        // finish before the caller checks.
        AppRun.settle();
        view.performClick();
        AppRun.settle();
    }
}

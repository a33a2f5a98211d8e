/*
 * Runs the search screens under Robolectric against a local test server: the index with hot tags,
 * suggestions and history, the result list with its filter bar, the overseas index and list, and
 * trimming of the stored history. setUp stubs the hot items, suggestion, condition and search
 * paths most tests share, and single tests override them with setBody or setError. Screens are
 * opened through their launchActivity methods and picked up with AppRun.next, then tests poll with
 * await until text shows and read the forms the app posted. SearchDBManager is called directly to
 * seed and check the stored history.
 */
package com.dalretec.doctor.module.search;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.R;
import com.dalretec.doctor.db.SearchDBManager;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.overseas.SearchIndexOverseasActivity;
import com.dalretec.doctor.module.overseas.SearchOverseasListActivity;
import com.dalretec.doctor.module.search.filter.SearchListActivity;
import com.dalretec.doctor.module.search.index.SearchIndexActivity;
import com.dalretec.doctor.module.search.index.model.SearchDBModel;
import com.dalretec.doctor.server.AppServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search entry, results with the filter bar, the overseas search and the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Path of the domestic house search; tests read its posted forms for keywords, city and
     * filters.
     */
    private static final String SEARCH = "rabbit/v1/customer/house/search";
    /**
     * Path of the overseas estate search, read the same way.
     */
    private static final String FIND_ESTATE = "rabbit/v1/overseas/estate/findEstate";

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The hot house name is what each index test waits for to know the screen has loaded.
        AppServer.setBody("rabbit/v1/customer/home/hotItem", "{\"hotHouse\":[{\"id\":11,\"name\":\"静安小区\"}],\"hotPlate\":[{\"id\":21,\"name\":\"静安寺\"}]}");
        // One suggestion with targetId 31, the same id as the search result and the stored history
        // entry.
        AppServer.setBody("rabbit/v1/customer/house/fuzzyMach", "[{\"targetId\":31,\"name\":\"中远两湾城\",\"type\":3}]");
        AppServer.setBody("rabbit/v1/customer/house/searchCondition", "{\"price\":[{\"id\":0,\"name\":\"不限\"},{\"id\":2,\"name\":\"5万以上\"}],\"saleCount\":[{\"id\":0,\"name\":\"不限\"}]}");
        // One result whose district and plate make up the row text checked in the first test.
        AppServer.setBody(SEARCH, "{\"houseList\":[{\"houseId\":31,\"houseName\":\"中远两湾城\",\"districtName\":\"普陀\",\"plateName\":\"长风\",\"priceDesc\":\"6万/㎡\"}]}");
    }

    @Test
    public void searchShowsResultsAndTheClickedOneLandsInHistoryAfterRestart() {
        Application app = RuntimeEnvironment.getApplication();
        // AppRun.next picks up the SearchIndexActivity that this launch started.
        SearchIndexActivity.launchActivity(app, 1);
        SearchIndexActivity index = AppRun.next(SearchIndexActivity.class);
        await(() -> shown(index, "静安小区"));

        EditText keywords = index.findViewById(R.id.et_keywords);
        keywords.setText("两湾");
        // The 200 ms advance lets the typed keyword reach the suggestion request.
        AppRun.advance(200);
        await(() -> shown(index, "中远两湾城"));
        assertEquals("两湾", AppServer.lastRequest("rabbit/v1/customer/house/fuzzyMach").query.get("keyword"));
        // the search key takes the first suggestion while suggestions show
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchListActivity list = AppRun.next(SearchListActivity.class);
        assertEquals("中远两湾城", list.getIntent().getStringExtra("extra_keywords"));
        // Advances 900 ms so the list sends its first search.
        AppRun.advance(900);
        // The row joins district and plate with a dash and adds the three-month sales, 0 here as
        // the stub gives no count.
        await(() -> shown(list, "普陀-长风 |近三月销量：0套"));
        assertEquals("中远两湾城", AppServer.lastRequest(SEARCH).form.get("keywords"));
        assertEquals("1", AppServer.lastRequest(SEARCH).form.get("cityId"));

        // a search is kept in the history once its result is opened
        click(list, "中远两湾城");
        // Other screens may be started first, so intents are read until the house detail one.
        Intent detail = shadowOf(app).getNextStartedActivity();
        while (!detail.getComponent().getClassName().equals(SecondHouseActivity.class.getName())) {
            detail = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(31, detail.getIntExtra("extra_house_id", 0));
        // Finishing the first index lets the second launch build a fresh screen that reads the
        // history again.
        index.finish();

        SearchIndexActivity.launchActivity(app, 1);
        SearchIndexActivity again = AppRun.next(SearchIndexActivity.class);
        await(() -> shown(again, "静安小区"));
        assertTrue(shown(again, "搜索历史"));
        assertTrue(shown(again, "中远两湾城"));
        // The first stored entry for these arguments has id 31, the house that was opened.
        assertEquals(31, SearchDBManager.getInstance().findFirst(1, 1).getId());
    }

    @Test
    public void filterBarNarrowsTheSearchAndANewKeywordDropsTheFilter() {
        // The list is launched with a keyword directly, without the index screen.
        SearchListActivity.launchActivity(RuntimeEnvironment.getApplication(), 1, "两湾");
        SearchListActivity list = AppRun.next(SearchListActivity.class);
        AppRun.advance(900);
        await(() -> shown(list, "中远两湾城"));
        // Counted so the wait below is for the filtered search, not the first one.
        int searches = AppServer.requests(SEARCH).size();

        list.findViewById(R.id.fl_filter_price).performClick();
        click(list, "5万以上");
        list.findViewById(R.id.tv_price_sure).performClick();
        await(() -> AppServer.requests(SEARCH).size() > searches);
        // The price filter is posted as a bracketed id list; the chosen option has id 2.
        assertEquals("[2]", AppServer.lastRequest(SEARCH).form.get("price"));
        assertEquals("两湾", AppServer.lastRequest(SEARCH).form.get("keywords"));
        assertEquals("5万以上", ((TextView) list.findViewById(R.id.tv_filter_price)).getText().toString());

        ((EditText) list.findViewById(R.id.et_keywords)).setText("长风");
        // A new keyword plus a 600 ms advance sends a fresh search, which must drop the price
        // filter and reset its label.
        AppRun.advance(600);
        await(() -> "长风".equals(AppServer.lastRequest(SEARCH).form.get("keywords")));
        assertNull(AppServer.lastRequest(SEARCH).form.get("price"));
        assertEquals("单价", ((TextView) list.findViewById(R.id.tv_filter_price)).getText().toString());
    }

    @Test
    public void failedOrEmptyAnswersReachTheScreens() {
        // hot tags fail: the message shows and the house history takes their place
        SearchDBManager.getInstance().insertItem(new SearchDBModel(41, 1, "长风公园", 1, System.currentTimeMillis()));
        // The history entry is seeded before the index opens so it is on hand when the hot tags
        // fail.
        AppServer.setError("rabbit/v1/customer/home/hotItem", 500, "热门加载失败");
        SearchIndexActivity.launchActivity(RuntimeEnvironment.getApplication(), 1);
        SearchIndexActivity index = AppRun.next(SearchIndexActivity.class);
        await(() -> toasted("热门加载失败"));
        assertTrue(shown(index, "长风公园"));

        // a failed search shows its message, an empty one the no-result text
        AppServer.setError(SEARCH, 500, "搜索失败");
        // Launched from the index activity rather than the application.
        SearchListActivity.launchActivity(index, 1, "两湾");
        SearchListActivity list = AppRun.next(SearchListActivity.class);
        AppRun.advance(900);
        await(() -> toasted("搜索失败"));
        // A failed search must not show the empty-result text.
        assertFalse(shown(list, "没有找到相关结果"));
        // The next search returns an empty list; typing a keyword and advancing 600 ms sends it.
        AppServer.setBody(SEARCH, "{\"houseList\":[]}");
        ((EditText) list.findViewById(R.id.et_keywords)).setText("无此小区");
        AppRun.advance(600);
        await(() -> shown(list, "没有找到相关结果"));
    }

    @Test
    public void trimmingAFullHistoryKeepsNoIoThread() {
        // Ten entries with times 1000 to 1009 ms, so the last one, 小区9, is the newest.
        for (int i = 0; i < 10; i++) {
            SearchDBManager.getInstance().insertItem(new SearchDBModel(50 + i, 1, "小区" + i, 1, 1000L + i));
        }
        int threads = 0;
        // Eight opens of the index; the io thread count taken after the first is the baseline.
        for (int open = 0; open < 8; open++) {
            SearchIndexActivity.launchActivity(RuntimeEnvironment.getApplication(), 1);
            SearchIndexActivity index = AppRun.next(SearchIndexActivity.class);
            await(() -> shown(index, "小区9"));
            index.finish();
            AppRun.settle();
            // The baseline is set only when open is 0 and kept for later rounds.
            threads = open == 0 ? ioThreads() : threads;
        }
        // each open trims the ten kept searches on an io worker, whose thread goes back to the pool
        assertTrue(ioThreads() < threads + 4);
    }

    /**
     * Counts live threads whose names start with RxIoScheduler, the prefix RxJava gives its io
     * scheduler workers.
     */
    private static int ioThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            count += thread.getName().startsWith("RxIoScheduler") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void overseasSearchShowsResultsAndFilters() {
        AppServer.setBody("rabbit/v1/overseas/hot-item", "{\"hotCityList\":[{\"code\":101,\"label\":\"纽约\"}],\"hotPricePeriod\":[{\"code\":3,\"label\":\"100-200万\"}]}");
        AppServer.setBody("rabbit/v1/overseas/fuzzyMatch", "[{\"type\":2,\"matchWord\":\"Broadway\"}]");
        AppServer.setBody("rabbit/v1/overseas/city-list", "{\"countryId\":1,\"data\":[{\"code\":0,\"label\":\"不限\"},{\"code\":101,\"label\":\"纽约\"}]}");
        AppServer.setBody("rabbit/v1/config/overseas/getComplexCondition", "{\"conditionTotalPrice\":{\"chunkName\":\"totalPrice\",\"options\":[{\"code\":3,\"label\":\"100-200万\"}]}}");
        // One estate; its name and total price are both awaited on the list.
        AppServer.setBody(FIND_ESTATE, "{\"estateList\":[{\"estateId\":\"e1\",\"estateName\":\"Broadway 1\",\"totalPriceWanYuan\":\"800万\",\"cityName\":\"纽约\"}],\"startNo\":10,\"bucket\":1}");
        // 101 is the city id the search must carry, as checked below.
        SearchIndexOverseasActivity.launchActivity(RuntimeEnvironment.getApplication(), 101);
        SearchIndexOverseasActivity index = AppRun.next(SearchIndexOverseasActivity.class);
        await(() -> shown(index, "纽约"));

        EditText keywords = index.findViewById(R.id.et_keywords);
        keywords.setText("Broad");
        AppRun.advance(200);
        await(() -> shown(index, "Broadway"));
        // The search key is pressed while the suggestion shows; the list posts that suggestion as
        // keyword with its type 2.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchOverseasListActivity list = AppRun.next(SearchOverseasListActivity.class);
        AppRun.advance(900);
        await(() -> shown(list, "Broadway 1") && shown(list, "800万"));
        AppServer.Request request = AppServer.lastRequest(FIND_ESTATE);
        assertEquals("Broadway", request.form.get("keyword"));
        assertEquals("2", request.form.get("keywordType"));
        assertEquals("101", request.form.get("cityId"));

        // Counted so only searches sent after the filter tap are looked at.
        int searches = AppServer.requests(FIND_ESTATE).size();
        list.findViewById(R.id.fl_filter_price).performClick();
        click(list, "100-200万");
        list.findViewById(R.id.tv_price_sure).performClick();
        // the list's own next page may come in between, so the filtered search is looked for among
        // the searches sent after the tap
        await(() -> AppServer.requests(FIND_ESTATE).stream().skip(searches).anyMatch(r -> String.valueOf(r.form.get("complexCondition"))
                .contains("\"conditionTotalPrice\":{\"options\":[{\"label\":\"100-200万\",\"code\":3}]}")));
    }

    @Test
    public void overseasHotPricesWithoutHotCitiesSearchByPrice() {
        // Hot items with price periods but no hotCityList.
        AppServer.setBody("rabbit/v1/overseas/hot-item", "{\"hotPricePeriod\":[{\"code\":3,\"label\":\"100-200万\"}]}");
        SearchIndexOverseasActivity.launchActivity(RuntimeEnvironment.getApplication(), 101);
        SearchIndexOverseasActivity index = AppRun.next(SearchIndexOverseasActivity.class);
        // Tapping the price tag opens the list for the launch city 101 and price code 3.
        click(index, "100-200万");
        SearchOverseasListActivity list = AppRun.next(SearchOverseasListActivity.class);
        assertEquals(101, list.getIntent().getIntExtra("extra_city_id", 0));
        // The default -2 makes a missing extra fail instead of matching.
        assertEquals(3, list.getIntent().getIntExtra("extra_price_range_id", -2));
    }

    // ---- helpers

    static void await(Callable<Boolean> condition) {
        // Turns a false from waitFor into a failure reading timed out.
        if (!AppRun.waitFor(condition)) {
            throw new AssertionError("timed out");
        }
    }

    /** Whether a toast with the text was shown (ToastUtils shows its own text view). */
    static boolean toasted(String text) {
        // Checks every toast shown, not only the latest, then falls back to ShadowToast's own text
        // match.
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
        // A hidden view is skipped with its whole subtree.
        if (!view.isShown()) {
            return null;
        }
        // EditTexts are left out so a typed keyword never counts as shown text.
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
        // Waits until the text shows, so the find below has a view to start from.
        await(() -> shown(activity, text));
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // Settling before the tap lets the debounce window pass; settling after lets whatever the
        // tap starts run.
        AppRun.settle();
        view.performClick();
        AppRun.settle();
    }
}

/*
 * Robolectric tests for the price-evaluation flow. They cover the form (estate search, pickers and
 * text fields), the delayed live estimate and the save, then the result page's blocks, entrusting,
 * inviting, sharing and the SMS-checked subscription, the error retry, and the list of my
 * evaluations with delete. Screens are opened by route through DRRouterManager. A screen started
 * for a result is built by hand with Robolectric.buildActivity, and its result is handed back to
 * the screen that started it. Responses are set on AppServer per endpoint, and the assertions read
 * both the view tree and the requests AppServer recorded.
 */
package com.dalretec.doctor.module.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityEvaluateResultBinding;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.base.NetRequestErrorLayout;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.evaluate.result.view.EvaluateResultActivity;
import com.dalretec.doctor.module.pop.PopActivity;
import com.dalretec.doctor.module.search.SearchCommunityActivity;
import com.dalretec.doctor.module.share.ShareActivity;
import com.dalretec.doctor.module.user.feedback.FeedbackActivity;
import com.dalretec.doctor.server.AppServer;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Price evaluation: the form with its pickers and estate search, the result, my evaluations. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {

    /**
     * AppServer is started once for the class; the bodies are set in each test.
     */
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
    }

    @Test
    public void formWithEstateTypeAndSizeEstimatesAndSavesToResult() {
        // Logs in user 7 with a mobile number, so the form and list requests carry userId 7.
        login("13800000000");
        AppServer.setBody("house/getHouseNameFuzzyMatch", "[{\"house_id\":88,\"house_name\":\"万科城市花园\"}]");
        AppServer.setBody("api/v1/estate/estimate/evalprice", "{\"evaluationPrice\":3250000}");
        AppServer.setBody("api/v1/estate", "{\"estateId\":501}");
        DRRouterManager.open(RuntimeEnvironment.getApplication(), "rabbit://publishEvaluate?cityId=1");
        EvaluatePriceActivity form = AppRun.next(EvaluatePriceActivity.class);

        // 小区: the estate search, typed and picked
        form.findViewById(R.id.tv_cell_name).performClick();
        // The search screen is not started by Robolectric itself, so it is built here from the
        // intent the form recorded.
        ActivityController<SearchCommunityActivity> search = startedForResult(form, SearchCommunityActivity.class);
        final AutoCompleteTextView input = search.get().findViewById(R.id.etSearch);
        input.setText("万科");
        // Typing triggers an asynchronous search. The test waits until the dropdown adapter holds
        // the single match.
        assertTrue(AppRun.waitFor(() -> input.getAdapter() != null && input.getAdapter().getCount() == 1));
        assertEquals("万科", AppServer.lastRequest("house/getHouseNameFuzzyMatch").query.get("term"));
        // Picks position 0 by calling the listener directly, passing null for parent and view.
        // Only the position is given to it.
        input.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The search screen must have finished after the pick. Its result is fed back into the
        // form.
        returnResult(form, search);
        // Advancing 100 ms lets the form's handling of the result run before the name is read.
        AppRun.advance(100);
        assertEquals("万科城市花园", text(form, R.id.tv_cell_name));

        // 属性, 户型, 朝向, 持有年限: the pickers, confirmed as they open
        pick(form, R.id.tv_property);
        pick(form, R.id.tv_first_line);
        pick(form, R.id.tv_direction);
        pick(form, R.id.tv_years);
        AppRun.advance(100);
        assertEquals("住宅小区", text(form, R.id.tv_property));
        assertEquals("100", text(form, R.id.tv_first_line));
        assertEquals("东", text(form, R.id.tv_direction));
        assertEquals("不满2年", text(form, R.id.tv_years));

        // building, room, floor, total floor, area
        List<EditText> edits = editTexts(form.findViewById(android.R.id.content), new ArrayList<EditText>());
        edits.get(0).setText("3");
        edits.get(1).setText("1201");
        edits.get(2).setText("12");
        edits.get(3).setText("18");
        edits.get(4).setText("89");
        // the live estimate: one request a second after the last change; the form keeps the price
        // (no view of the form shows it) and sends it with the save
        AppRun.advance(1000);
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("api/v1/estate/estimate/evalprice") != null));
        // Five quick edits lead to a single estimate request, so each change restarts the
        // one-second wait rather than adding a request.
        assertEquals(1, AppServer.requests("api/v1/estate/estimate/evalprice").size());
        AppServer.Request estimate = AppServer.lastRequest("api/v1/estate/estimate/evalprice");
        // houseId 88 comes from the estate picked in the search.
        assertEquals("88", estimate.form.get("houseId"));
        assertEquals("89", estimate.form.get("area"));

        form.findViewById(R.id.ll_confirm).performClick();
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("api/v1/estate") != null));
        AppServer.Request saved = AppServer.lastRequest("api/v1/estate");
        // 3250000 is the evaluationPrice from the estimate response, carried into the save.
        assertEquals("3250000", saved.form.get("evaluationPrice"));
        assertEquals("2", saved.form.get("houseType"));
        AppRun.settle();
        // The form finishes after a successful save.
        assertTrue(form.isFinishing());
        // The result body is set only now, before the result screen it opens sends its request.
        AppServer.setBody("rabbit/v1/evaluate/result", RESULT);
        assertNotNull(AppRun.next(EvaluateResultActivity.class));
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("rabbit/v1/evaluate/result") != null));
        // The result is asked for with recordId 501, the estateId from the save response.
        assertEquals("501", AppServer.lastRequest("rabbit/v1/evaluate/result").query.get("recordId"));
    }

    @Test
    public void emptyRequiredFieldIsRefused() {
        login("13800000000");
        DRRouterManager.open(RuntimeEnvironment.getApplication(), "rabbit://publishEvaluate?cityId=1");
        EvaluatePriceActivity form = AppRun.next(EvaluatePriceActivity.class);
        form.findViewById(R.id.ll_confirm).performClick();
        AppRun.settle();
        assertEquals("请输入小区!", toast());
        // The empty estate field is caught before any request, so not even the estimate is sent.
        assertNull(AppServer.lastRequest("api/v1/estate/estimate/evalprice"));
    }

    @Test
    public void estateSearchFindingNothingOffersFeedback() {
        // An empty match list is what shows the feedback tip.
        AppServer.setBody("house/getHouseNameFuzzyMatch", "[]");
        DRRouterManager.open(RuntimeEnvironment.getApplication(), "rabbit://publishEvaluate?cityId=1");
        EvaluatePriceActivity form = AppRun.next(EvaluatePriceActivity.class);
        form.findViewById(R.id.tv_cell_name).performClick();
        SearchCommunityActivity search = startedForResult(form, SearchCommunityActivity.class).get();
        View tip = search.findViewById(R.id.tip_lay);
        // The tip stays hidden until a search has come back empty.
        assertEquals(View.GONE, tip.getVisibility());
        ((EditText) search.findViewById(R.id.etSearch)).setText("无此小区");
        assertTrue(AppRun.waitFor(() -> tip.getVisibility() == View.VISIBLE));
        search.findViewById(R.id.txt_upload_suggest).performClick();
        // The suggestion link starts FeedbackActivity from the search screen.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resultShowsItsBlocksAndEntrustsInvitesAndShares() {
        login("13800000000");
        AppServer.setBody("rabbit/v1/evaluate/result", RESULT);
        AppServer.setBody("rabbit/v1/evaluate/bargain-info", BARGAIN);
        AppServer.setBody("rabbit/v1/evaluate/quotation-list", QUOTATIONS);
        AppServer.setBody("rabbit/v1/inviteEvaluate", "{}");
        AppServer.setBody("rabbit/v1/config/share-link", "{\"title\":\"估价结果\",\"link\":\"http://127.0.0.1/e/501\"}");
        DRRouterManager.open(RuntimeEnvironment.getApplication(), "rabbit://evaluateDetail?estateId=501");
        EvaluateResultActivity result = AppRun.next(EvaluateResultActivity.class);
        // The quotation list is the last of the three requests awaited here. Settling and
        // advancing after it lets every block bind.
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("rabbit/v1/evaluate/quotation-list") != null));
        AppRun.settle();
        AppRun.advance(100);
        // Only visible views are read, so a block that was bound but hidden fails its check.
        String shown = texts(result.findViewById(android.R.id.content), new StringBuilder()).toString();
        // description, super evaluation, deal cycle, agents, reference deals, statistics, trend, listings
        for (String block : new String[]{"万科城市花园", "浦东-张江", "2室1厅1卫  89㎡  12/18层  南", "325万", "预估成交周期",
                "对该房源估价330万", "300-340万", "第3名", "36000元/㎡", "+4.3%", "共1套", "2室1厅 89㎡"}) {
            assertTrue(block, shown.contains(block));
        }
        assertEquals("501", AppServer.lastRequest("rabbit/v1/evaluate/result").query.get("recordId"));
        // The bargain request uses the houseId from the result, 88, not anything typed.
        assertEquals("88", AppServer.lastRequest("rabbit/v1/evaluate/bargain-info").query.get("houseId"));

        // 委托经纪人: the agents of the result in a dialog
        debouncedClick(result.findViewById(R.id.tv_issue));
        AppRun.settle();
        DialogFragment entrust = (DialogFragment) result.getSupportFragmentManager().findFragmentByTag("entrustAgent");
        assertNotNull(entrust);
        // The dialog lists the store manager from the result, shown as name plus store.
        assertTrue(texts(entrust.getDialog().getWindow().getDecorView(), new StringBuilder()).toString().contains("王店长张江店"));
        // The dialog is dismissed and settled, so the next dialog opened is the latest one.
        entrust.dismiss();
        AppRun.settle();

        // 估价不准: invite agents to evaluate
        debouncedClick(result.findViewById(R.id.ll_low));
        AppRun.settle();
        // The invite is only sent after its confirm dialog is accepted.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("rabbit/v1/inviteEvaluate") != null));
        assertEquals("501", AppServer.lastRequest("rabbit/v1/inviteEvaluate").query.get("estateId"));

        // 分享
        debouncedClick(result.findViewById(R.id.iv_share));
        AppRun.settle();
        // The share screen is started for a result, so its intent is read from the result queue.
        Intent share = startedForResult(result, ShareActivity.class).get().getIntent();
        assertEquals("http://127.0.0.1/e/501", share.getStringExtra("extra_share_link"));
    }

    @Test
    public void subscribingChecksTheSmsCodeFirst() {
        // The user has no mobile number, so the phone is typed into the subscription dialog.
        login(null);
        AppServer.setBody("rabbit/v1/evaluate/result", RESULT);
        AppServer.setBody("api/v1/sms/mobileVerifyCode2", "{\"success\":\"true\"}");
        AppServer.setError("api/v1/sms/checkmobileVerify", 500, "验证码错误");
        AppServer.setBody("rabbit/v1/evaluate/subscribe", "{}");
        DRRouterManager.open(RuntimeEnvironment.getApplication(), "rabbit://evaluateDetail?estateId=501");
        EvaluateResultActivity result = AppRun.next(EvaluateResultActivity.class);
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("rabbit/v1/evaluate/result") != null));
        AppRun.settle();
        // The binding's shareButton is the view that opens the dialog tagged subscriptiondialog.
        debouncedClick(binding(result).shareButton);
        AppRun.settle();
        DialogFragment dialog = (DialogFragment) result.getSupportFragmentManager().findFragmentByTag("subscriptiondialog");
        View view = dialog.getDialog().getWindow().getDecorView();
        ((EditText) view.findViewById(R.id.et_phone)).setText("13900000000");
        view.findViewById(R.id.btn_get_code).performClick();
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("api/v1/sms/mobileVerifyCode2") != null));
        assertEquals("4", AppServer.lastRequest("api/v1/sms/mobileVerifyCode2").form.get("type"));
        ((EditText) view.findViewById(R.id.et_dialog_bg)).setText("1234");

        // a wrong code: the server's message shows and nothing is subscribed
        view.findViewById(R.id.tv_commit).performClick();
        // A toast only shows after the check responds, so the test polls for it.
        assertTrue(AppRun.waitFor(() -> "验证码错误".equals(toast())));
        // The code goes out as a query parameter on the check, and the subscription is never
        // posted while the check fails.
        assertEquals("1234", AppServer.lastRequest("api/v1/sms/checkmobileVerify").query.get("code"));
        assertNull(AppServer.lastRequest("rabbit/v1/evaluate/subscribe"));

        // the code check answers 200: the subscription is posted
        AppServer.setError("api/v1/sms/checkmobileVerify", 200, "ok");
        view.findViewById(R.id.tv_commit).performClick();
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("rabbit/v1/evaluate/subscribe") != null));
        AppServer.Request subscribe = AppServer.lastRequest("rabbit/v1/evaluate/subscribe");
        // The subscription sends the phone typed in the dialog and the estate from the route.
        assertEquals("13900000000", subscribe.form.get("mobile"));
        assertEquals("501", subscribe.form.get("estateId"));
        assertTrue(AppRun.waitFor(() -> "订阅成功".equals(toast())));
    }

    @Test
    public void resultErrorShowsRetry() {
        login("13800000000");
        AppServer.setError("rabbit/v1/evaluate/result", 500, "服务器错误");
        DRRouterManager.open(RuntimeEnvironment.getApplication(), "rabbit://evaluateDetail?estateId=501");
        EvaluateResultActivity result = AppRun.next(EvaluateResultActivity.class);
        // The result error shows as a toast, and the retry layout is left in the content.
        assertTrue(AppRun.waitFor(() -> "服务器错误".equals(toast())));
        View content = result.findViewById(android.R.id.content);
        // the retried answer has no room count
        AppServer.setBody("rabbit/v1/evaluate/result", RESULT.replace("\"houseId\":88", "\"houseId\":89").replace("\"room\":2,", ""));
        find(content, NetRequestErrorLayout.class).findViewById(R.id.tv_netword_request).performClick();
        // The retry sends the result request a second time.
        assertTrue(AppRun.waitFor(() -> AppServer.requests("rabbit/v1/evaluate/result").size() == 2));
        // the retried answer's house (89, not an earlier test's) is asked for its deals
        assertTrue(AppRun.waitFor(() -> AppServer.requests("rabbit/v1/evaluate/bargain-info").stream().anyMatch(r -> "89".equals(r.query.get("houseId")))));
        AppRun.settle();
        AppRun.advance(100);
        // After a successful retry the error layout is removed from the tree.
        assertNull(find(content, NetRequestErrorLayout.class));
        assertTrue(texts(content, new StringBuilder()).toString().contains("万科城市花园"));
    }

    @Test
    public void myEvaluationsListAndDelete() {
        login("13800000000");
        // The delete of estate 11 goes to its own path, which needs its own body.
        AppServer.setBody("api/v1/estate/evaluation/11/0", "\"ok\"");
        EvaluateListActivity list = openEvaluations("{\"next\":0,\"list\":[{\"estateId\":11,\"houseName\":\"万科城市花园\","
                + "\"area\":89,\"rooms\":\"2\",\"livingRooms\":\"1\",\"bathRoom\":1,\"evaluationHighPrice\":3250000},"
                + "{\"estateId\":12,\"houseName\":\"绿地世纪城\",\"area\":120,\"rooms\":\"3\",\"evaluationHighPrice\":5100000}]}");
        View content = list.findViewById(android.R.id.content);
        assertTrue(texts(content, new StringBuilder()).toString().contains("万科城市花园"));
        // The list is asked for by the logged-in user's id, 7.
        assertEquals("7", AppServer.lastRequest("api/v1/estate/evaluation").query.get("userId"));
        RecyclerView recycler = find(content, RecyclerView.class);
        View first = null;
        // If more than one row matched, the last one found would be used, but only one row carries
        // this name.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (texts(recycler.getChildAt(i), new StringBuilder()).toString().contains("万科城市花园")) {
                first = recycler.getChildAt(i);
            }
        }
        confirmDelete(list, first);
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("api/v1/estate/evaluation/11/0") != null));
        // The delete is sent with method DELETE on that path.
        assertEquals("DELETE", AppServer.lastRequest("api/v1/estate/evaluation/11/0").method);
        AppRun.settle();
        AppRun.advance(100);
        String shown = texts(content, new StringBuilder()).toString();
        assertFalse(shown.contains("万科城市花园"));
        // Only the deleted row goes away; the other row stays.
        assertTrue(shown.contains("绿地世纪城"));

        // evaluate again
        assertNull(AppRun.next(EvaluatePriceActivity.class));
        // Every TextView with this label is clicked, each after a 510 ms pause, so the one that is
        // live opens the form.
        for (TextView view : textViews(content, "我要评估房价")) {
            debouncedClick(view);
        }
        assertNotNull(AppRun.next(EvaluatePriceActivity.class));
    }

    @Test
    public void twoDeletesConfirmedBeforeTheFirstAnswerRemoveTheirOwnItems() {
        login("13800000000");
        AppServer.setBody("api/v1/estate/evaluation/11/0", "\"ok\"");
        AppServer.setBody("api/v1/estate/evaluation/12/0", "\"ok\"");
        EvaluateListActivity list = openEvaluations("{\"next\":0,\"list\":[{\"estateId\":11,\"houseName\":\"万科城市花园\"},"
                + "{\"estateId\":12,\"houseName\":\"绿地世纪城\"},{\"estateId\":13,\"houseName\":\"仁恒河滨城\"}]}");
        View content = list.findViewById(android.R.id.content);
        RecyclerView recycler = find(content, RecyclerView.class);
        View first = recycler.getChildAt(0);
        View second = recycler.getChildAt(1);
        // both are confirmed before the main looper runs; the first answer is queued before the second delete
        confirmDelete(list, first);
        try {
            // Polls in real time until the first delete reaches the server, then waits 500 ms so
            // its answer is already queued on the main looper before the second confirmation. Each
            // answer must remove its own row (11 and 12). If one removed the row at a shifted
            // position, 仁恒河滨城 would be lost instead of 绿地世纪城.
            while (AppServer.lastRequest("api/v1/estate/evaluation/11/0") == null) {
                Thread.sleep(20);
            }
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        confirmDelete(list, second);
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("api/v1/estate/evaluation/12/0") != null));
        AppRun.settle();
        AppRun.advance(100);
        String shown = texts(content, new StringBuilder()).toString();
        assertFalse(shown.contains("万科城市花园"));
        assertFalse(shown.contains("绿地世纪城"));
        assertTrue(shown.contains("仁恒河滨城"));
    }

    /** My evaluations, opened by their route, once the list is in. */
    private static EvaluateListActivity openEvaluations(String list) {
        // Waits for the list request, then settles and advances so the rows are bound before
        // returning.
        AppServer.setBody("api/v1/estate/evaluation", list);
        DRRouterManager.open(RuntimeEnvironment.getApplication(), "rabbit://evaluate");
        EvaluateListActivity page = AppRun.next(EvaluateListActivity.class);
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("api/v1/estate/evaluation") != null));
        AppRun.settle();
        AppRun.advance(100);
        return page;
    }

    /** Long-presses the row and confirms its delete dialog, without running the main looper. */
    private static void confirmDelete(EvaluateListActivity list, View row) {
        // executePendingTransactions shows the confirm fragment at once, so it can be found by tag
        // without running the main looper.
        row.performLongClick();
        list.getSupportFragmentManager().executePendingTransactions();
        DialogFragment confirm = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("deleteListener.onItemDeleteClick");
        // Confirming starts the delete request; its answer is handled only when the looper runs
        // later.
        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void emptyEvaluationListOpensTheForm() {
        login("13800000000");
        AppServer.setBody("api/v1/estate/evaluation", "{\"next\":0,\"list\":[]}");
        DRRouterManager.open(RuntimeEnvironment.getApplication(), "rabbit://evaluate");
        AppRun.next(EvaluateListActivity.class);
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("api/v1/estate/evaluation") != null));
        AppRun.settle();
        // With an empty list, the list screen opens the form by itself.
        assertNotNull(AppRun.next(EvaluatePriceActivity.class));
    }

    /**
     * estateInfo gives 2室1厅1卫  89㎡  12/18层  南. superEvaluate gives 325万, the store manager's 330
     * gives the entrust and agent text, and samePlateHouseRank 3 gives 第3名.
     */
    private static final String RESULT = "{\"houseBasicInfo\":{\"houseId\":88,\"cityId\":1,\"houseName\":\"万科城市花园\",\"districtName\":\"浦东\","
            + "\"plateName\":\"张江\",\"houseType\":2,\"plateId\":0,\"subscribeStatus\":0,\"samePlateHouseRank\":3},"
            + "\"estateInfo\":{\"room\":2,\"livingRoom\":1,\"bathRoom\":1,\"area\":89,\"floor\":12,\"totalFloor\":18,"
            + "\"direction\":\"南\",\"building\":\"3\",\"samePlateEstateCount\":120},"
            + "\"superEvaluate\":{\"quotationTotalPrice\":325,\"quotationPrice\":36500,\"unitPrice\":36000,"
            + "\"unitPriceDesc\":\"小区均价\",\"trend\":\"平稳\",\"trendDirection\":0},"
            + "\"bargainPeriod\":{\"bargainCycle\":45,\"bargainCycleText\":\"45天\",\"avgBargainCycle\":60,"
            + "\"avgBargainCycleText\":\"60天\",\"quotationCount\":12,\"threeMonthSalesCount\":5},"
            + "\"storeManagerEvaluateList\":[{\"storeManagerId\":3,\"storeManagerName\":\"王店长\",\"agentId\":9,"
            + "\"agentName\":\"王店长\",\"storeId\":21,\"storeName\":\"张江店\",\"evaluationPrice\":330,\"evaluateType\":1,"
            + "\"type\":1,\"mobile\":\"13700000000\",\"lastEvaluationDate\":\"2017-06-01\"}]}";
    /**
     * The pricePeriod gives 300-340万, threeMonthIncreaseRate 4.3 gives +4.3%, and 36000 appears as
     * 36000元/㎡.
     */
    private static final String BARGAIN = "{\"bargainConsult\":{\"sameHouseType\":{\"salesRate\":{\"pricePeriod\":"
            + "{\"from\":3000000,\"to\":3400000},\"rate\":40,\"salesCount\":6}}},"
            + "\"bargainTrend\":{\"calcdate\":[\"2017-01\",\"2017-02\",\"2017-03\",\"2017-04\",\"2017-05\",\"2017-06\"],"
            + "\"datas\":[33000,33500,34000,34500,35000,36000],\"increaseTrend\":{\"currentMontAvgPrice\":36000,"
            + "\"threeMonthIncreaseRate\":4.3,\"sixMonthIncreaseRate\":9.1}}}";
    /**
     * One listing: estateCount 1 gives 共1套, and its structure and area give 2室1厅 89㎡.
     */
    private static final String QUOTATIONS = "{\"estateCount\":1,\"list\":[{\"estateId\":7,\"roomStructure\":\"2室1厅\","
            + "\"totalPrice\":330,\"unitPrice\":37000,\"area\":89}]}";

    // ---- helpers ----

    /** The app's DebouncedClickListener takes one click in 500 ms of the wall clock. */
    static void debouncedClick(View view) {
        try {
            // The pause is in real time because the debounce reads the wall clock, which
            // AppRun.advance does not move.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        view.performClick();
    }

    private static ActivityEvaluateResultBinding binding(Activity activity) {
        // The binding belongs to the first child of the content view, which is the root inflated
        // by data binding.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Returns the first view in depth-first order that is an instance of type, including the root
     * view itself, or null.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects every TextView with exactly this text, visible or not, in depth-first order. An
     * empty list means none was found.
     */
    private static List<TextView> textViews(View view, String text) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(textViews(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return found;
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            // Each text ends with " | ", so a block searched with contains must sit within a
            // single TextView.
            out.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void login(String mobile) {
        DRUser user = new Gson().fromJson("{\"userId\":7,\"accessToken\":\"token\",\"mobile\":"
                + (mobile == null ? "null" : "\"" + mobile + "\"") + "}", DRUser.class);
        UserManager.getInstance().updateUser(user);
    }

    /** Opens the picker the view starts and confirms its first choices. */
    private static void pick(Activity form, int viewId) {
        // The picker must finish when tv_ok is clicked, or returnResult fails its check.
        form.findViewById(viewId).performClick();
        ActivityController<PopActivity> pop = startedForResult(form, PopActivity.class);
        pop.get().findViewById(R.id.tv_ok).performClick();
        returnResult(form, pop);
    }

    /** Starts, as Android would, the screen that from started for a result. */
    private static <T extends Activity> ActivityController<T> startedForResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // Skips results started for other screens until one targets type.
        while (!type.getName().equals(started.intent.getComponent().getClassName())) {
            started = shadowOf(from).getNextStartedActivityForResult();
        }
        // setup takes the screen through create, start and resume with the recorded intent, so its
        // views are ready.
        return Robolectric.buildActivity(type, started.intent).setup();
    }

    /** Closes a finished screen and hands its result back to the one that started it. */
    private static void returnResult(Activity from, ActivityController<? extends Activity> child) {
        assertTrue(child.get().isFinishing());
        // The shadow is taken before destroy, and the result code and intent are read from it
        // afterwards.
        ShadowActivity shadow = shadowOf(child.get());
        child.pause().stop().destroy();
        // The child's own start intent is passed back so the starter can match the result to its
        // request.
        shadowOf(from).receiveResult(child.get().getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    private static String text(Activity activity, int id) {
        CharSequence text = ((TextView) activity.findViewById(id)).getText();
        // A null text is returned as null instead of failing.
        return text == null ? null : text.toString();
    }

    /**
     * Appends into found and returns it, so a single list gathers every EditText in depth-first
     * order.
     */
    private static List<EditText> editTexts(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                editTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown, so polling with "text".equals(toast()) keeps
        // waiting instead of failing.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }
}

/*
 * Drives the member-card purchase screens under Robolectric against AppServer, whose response
 * bodies and errors each test sets per request path. It checks both what the screens show and the
 * form and query fields of the requests they send. setUp logs a user in and seeds the card list,
 * the basis info and a buy answer whose orderInfo is itself a JSON string. Helpers open the card
 * screen through the router, walk views for text and time options, and drive the confirm dialog
 * and a WeChat pay answer. Each helper reads a request count before acting and then waits for that
 * count to rise, rather than sleeping for a fixed time.
 */
package com.dalretec.doctor.module.card;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.card.buy.BuyCardActivity;
import com.dalretec.doctor.module.card.buy.BuyCardSuccessActivity;
import com.dalretec.doctor.module.card.buy.widget.CardTimeItemLayout;
import com.dalretec.doctor.module.card.history.CardHistoryActivity;
import com.dalretec.doctor.server.AppServer;
import com.dalretec.doctor.wxapi.WXPayEntryActivity;
import com.dalretec.doctor.wxapi.WeChat;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member cards: the card screen, the order and its payment, the order's status, the history. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

    /**
     * Two cards: the first has two time options (config ids 11 and 12), the second has one (21).
     * Tests pick options by index within the first card, so option 1 is config id 12, which the
     * buy form sends as entityId.
     */
    private static final String CARDS = "{\"data\":["
            + "{\"id\":1,\"name\":\"月卡\",\"scopeLimitStr\":\"上海\",\"desc\":\"全城\",\"config\":["
            + "{\"id\":11,\"prevPrice\":30,\"currentPrice\":20,\"priceDiff\":10,\"timeLimitStr\":\"30天\"},"
            + "{\"id\":12,\"prevPrice\":80,\"currentPrice\":50,\"priceDiff\":30,\"timeLimitStr\":\"90天\"}]},"
            + "{\"id\":2,\"name\":\"年卡\",\"scopeLimitStr\":\"上海\",\"desc\":\"\",\"config\":["
            + "{\"id\":21,\"prevPrice\":300,\"currentPrice\":200,\"priceDiff\":100,\"timeLimitStr\":\"365天\"}]}]}";
    /**
     * Path of the order request; its answer carries orderNo and orderInfo, and tests count its
     * requests to know when an order was placed.
     */
    private static final String BUY = "rabbit/v1/memberCard/buyMember";
    /**
     * Path asked for an order's payment status; its form carries the orderNo and platformType of
     * the order.
     */
    private static final String STATUS = "rabbit/v1/memberCard/onlineQueryOrderStatus";

    private Application app;

    /**
     * The server starts once for the class; each test re-seeds its bodies in setUp.
     */
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
        app = RuntimeEnvironment.getApplication();
        // A logged-in user is needed for ordering; buyNeedsAnOptionALoginAndAnOrder shows that
        // without one the buy button starts the login screen instead.
        UserManager.getInstance().updateUser(new Gson().fromJson("{\"userId\":9,\"accessToken\":\"tok\"}", DRUser.class));
        // Empties the started-activity queue, so later getNextStartedActivity calls see only
        // activities the test itself caused.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the start left
        }
        AppServer.setBody("rabbit/v1/memberCard/getAllMemberCard", CARDS);
        AppServer.setBody("rabbit/v1/memberCard/getMemberCardBasisInfo", "{}");
        // the order number and WeChat's prepay order ({"data":{...}})
        String weChatOrder = "{\"data\":{\"appid\":\"wx1\",\"mch_id\":\"m1\",\"prepay_id\":\"P77\","
                + "\"nonce_str\":\"n1\",\"timestamp\":\"1500000000\",\"appSign\":\"s1\"}}";
        // orderInfo is the weChatOrder JSON encoded once more as a JSON string by Gson.toJson, so
        // it is parsed a second time. Its prepay_id P77 is what the WeChat request must carry.
        AppServer.setBody(BUY, "{\"orderNo\":\"N1\",\"orderInfo\":" + new Gson().toJson(weChatOrder) + "}");
    }

    private BuyCardActivity openCards() {
        // Counting before opening makes the wait target this open's request, even when a test
        // opens the screen several times.
        int opened = AppServer.requests("rabbit/v1/memberCard/getAllMemberCard").size();
        // The link's cityId=2 and houseId=21 reappear later in the card list query and in the buy
        // form.
        assertTrue(DRRouterManager.open(app, "rabbit://buyCard?cityId=2&houseId=21"));
        BuyCardActivity screen = AppRun.next(BuyCardActivity.class);
        waitForRequests("rabbit/v1/memberCard/getAllMemberCard", opened + 1);
        AppRun.settle();
        return screen;
    }

    /**
     * count is absolute, so callers pass the earlier count plus one. The settle afterwards lets
     * the UI handle the answer before assertions.
     */
    private static void waitForRequests(final String path, final int count) {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppServer.requests(path).size() >= count;
            }
        });
        AppRun.settle();
    }

    /**
     * Depth-first walk that collects the view itself and every descendant that is an instance of
     * type, in layout order. The loop condition stops at once for a view that is not a group.
     * Hidden views are included.
     */
    private static List<View> find(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : find(root, TextView.class, new ArrayList<View>())) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** The text of the last toast (the app's own toasts have their own text view). */
    private static String toast() {
        AppRun.settle();
        // Returns null when no toast was shown, and the shadow's text when it has one. Otherwise
        // it reads the toast's custom view as a TextView.
        if (ShadowToast.getLatestToast() == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static DialogFragment dialog(BuyCardActivity screen, String tag) {
        // Null when no fragment with that tag is attached; tests use this to assert that a dialog
        // never opened or was dismissed.
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String resultNote(BuyCardActivity screen) {
        return ((TextView) dialog(screen, "BuyCardResultDialog").getDialog().findViewById(R.id.tv_note)).getText().toString();
    }

    private static void chooseTime(BuyCardActivity screen, int option) {
        // option indexes the CardTimeItemLayouts in layout order, and the click goes to each
        // item's first child rather than to the item itself.
        List<View> times = find(screen.findViewById(R.id.card_time_layout), CardTimeItemLayout.class, new ArrayList<View>());
        ((ViewGroup) times.get(option)).getChildAt(0).performClick();
    }

    /** Chooses a time option of the first card, buys, picks the payment and confirms. */
    private static void order(BuyCardActivity screen, int option, int payment) {
        // Read first, so the wait below ends only after this order's own request.
        int ordered = AppServer.requests(BUY).size();
        chooseTime(screen, option);
        screen.findViewById(R.id.tv_buy).performClick();
        AppRun.settle();
        DialogFragment sure = dialog(screen, "BuyCardSureDialog");
        // The payment row clicked before the dialog's tv_buy decides platformType: 1 for
        // ll_pay_zfb and 2 for ll_pay_wx in these tests.
        sure.getDialog().findViewById(payment).performClick();
        sure.getDialog().findViewById(R.id.tv_buy).performClick();
        waitForRequests(BUY, ordered + 1);
    }

    /** WeChat answers the payment to WXPayEntryActivity; a paid answer is checked with the server. */
    private void weChatAnswers(int errCode) {
        // Read before answering, so the wait matches the status request this answer triggers.
        int asked = AppServer.requests(STATUS).size();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // WXPayEntryActivity must already be finishing once it has handled the answer.
        assertTrue(WeChat.answer(app, resp, WXPayEntryActivity.class).isFinishing());
        // Only ERR_OK leads to a status request, so no wait is made for cancel or error answers.
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            waitForRequests(STATUS, asked + 1);
        }
        AppRun.settle();
    }

    @Test
    public void cardScreenListsCardsAndAnAlipayOrderEndsUnpaid() {
        final BuyCardActivity screen = openCards();
        // One page per card in CARDS; the time layout shows the first card's two options.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.vp_card)).getAdapter().getCount());
        assertTrue(texts(screen.findViewById(R.id.card_time_layout)).containsAll(Arrays.asList("30天", "90天")));
        // houseId from the router link is forwarded in the card list query.
        assertEquals("21", AppServer.lastRequest("rabbit/v1/memberCard/getAllMemberCard").query.get("houseId"));

        // Alipay is the default payment; the order is made for the chosen option
        order(screen, 1, R.id.ll_pay_zfb);
        AppServer.Request buy = AppServer.lastRequest(BUY);
        assertEquals("1", buy.form.get("platformType"));
        // Option index 1 is config id 12 in CARDS.
        assertEquals("12", buy.form.get("entityId"));
        assertEquals("21", buy.form.get("houseId"));
        assertEquals("2", buy.form.get("cityId"));
        // Alipay's PayTask answers at once here (resultStatus 5000) and reaches no wallet or
        // server: the order stays unpaid, and its status isn't asked
        assertTrue(AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialog(screen, "BuyCardResultDialog") != null;
            }
        }));
        assertEquals("购买支付失败，请重新下单", resultNote(screen));
        // No status request shows that the failed note came from the pay answer, not from the
        // server.
        assertEquals(0, AppServer.requests(STATUS).size());
    }

    @Test
    public void weChatPaidIsCheckedWithTheServerPendingIsAskedAgainThenSuccess() throws Exception {
        WeChat.install(app);
        BuyCardActivity screen = openCards();
        order(screen, 0, R.id.ll_pay_wx);
        // platformType 2 marks the WeChat payment, against 1 in the first test.
        assertEquals("2", AppServer.lastRequest(BUY).form.get("platformType"));
        // The first activity started after the order is the WeChat app, carrying the prepay_id
        // taken from orderInfo.
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("P77", toWeChat.getStringExtra("_wxapi_payreq_prepayid"));

        // WeChat says paid; the server says pending (13, the stand-in's own answer)
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        // The status request names the orderNo from the buy answer, N1, with the order's
        // platformType.
        assertEquals("N1", AppServer.lastRequest(STATUS).form.get("orderNo"));
        assertEquals("2", AppServer.lastRequest(STATUS).form.get("platformType"));
        assertEquals("你已支付成功，\n数据正在加载，请稍后", resultNote(screen));
        // The confirm dialog is gone once the result dialog shows.
        assertNull(dialog(screen, "BuyCardSureDialog"));
        // pending is asked again on confirm, and stays
        dialog(screen, "BuyCardResultDialog").getDialog().findViewById(R.id.tv_sure).performClick();
        // Count 2 is one status request from the WeChat answer plus one from this confirm.
        waitForRequests(STATUS, 2);
        assertNotNull(dialog(screen, "BuyCardResultDialog"));
        // While the order is still pending, no success page is started and the result dialog
        // stays.
        assertNull(shadowOf(app).getNextStartedActivity());

        // the server says paid (2): the success page shows the card
        AppServer.setBody(STATUS, "{\"status\":2,\"orderNo\":\"N1\"}");
        AppServer.setBody("rabbit/v1/memberCard/getMemberCardInfo", "{\"img\":\"\",\"timeStr\":\"有效期至2019-01-01\"}");
        dialog(screen, "BuyCardResultDialog").getDialog().findViewById(R.id.tv_sure).performClick();
        waitForRequests(STATUS, 3);
        // The success page is the next started activity; it fetches the card info with the same
        // orderNo.
        BuyCardSuccessActivity success = AppRun.next(BuyCardSuccessActivity.class);
        waitForRequests("rabbit/v1/memberCard/getMemberCardInfo", 1);
        assertEquals("有效期至2019-01-01", ((TextView) success.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("N1", AppServer.lastRequest("rabbit/v1/memberCard/getMemberCardInfo").form.get("orderNo"));
        // The card screen finishes once the success page opens.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void orderStatusFailedOrPaidAtTheFirstAnswer() throws Exception {
        WeChat.install(app);
        // Status 3 is set before ordering, so the first status answer already reports failure.
        AppServer.setBody(STATUS, "{\"status\":3,\"orderNo\":\"N1\"}");
        BuyCardActivity screen = openCards();
        order(screen, 0, R.id.ll_pay_wx);
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("购买支付失败，请重新下单", resultNote(screen));
        // a failed order isn't asked again: confirm closes
        dialog(screen, "BuyCardResultDialog").getDialog().findViewById(R.id.tv_sure).performClick();
        AppRun.settle();
        // Still one request: confirming a failed result closes the dialog without asking again.
        assertEquals(1, AppServer.requests(STATUS).size());

        AppServer.setBody(STATUS, "{\"status\":2,\"orderNo\":\"N1\"}");
        // A fresh card screen is opened for the second order.
        order(openCards(), 0, R.id.ll_pay_wx);
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        Intent success;
        // Other activities, such as the WeChat intent, start before the success page, so the queue
        // is read until BuyCardSuccessActivity appears.
        do {
            success = shadowOf(app).getNextStartedActivity();
        } while (!BuyCardSuccessActivity.class.getName().equals(success.getComponent().getClassName()));
        assertEquals("N1", success.getStringExtra("extra_order_no"));
    }

    @Test
    public void weChatMissingCancelledOrRefusedLeavesTheOrderUnpaid() throws Exception {
        BuyCardActivity screen = openCards();
        order(screen, 0, R.id.ll_pay_wx);
        // Without WeChat.install the order is still placed, but choosing the WeChat payment only
        // toasts and opens no result dialog.
        assertEquals("你的设备未安装微信, 请安装后重试", toast());
        assertNull(dialog(screen, "BuyCardResultDialog"));

        WeChat.install(app);
        order(openCards(), 0, R.id.ll_pay_wx);
        // A cancel answer ends with a toast, not with the result dialog.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付取消", toast());
        screen = openCards();
        order(screen, 0, R.id.ll_pay_wx);
        // ERR_COMM shows the failed note on the screen that placed this order.
        weChatAnswers(BaseResp.ErrCode.ERR_COMM);
        assertEquals("购买支付失败，请重新下单", resultNote(screen));
        // Neither the cancel nor the error answer asks for the order status.
        assertEquals(0, AppServer.requests(STATUS).size());
    }

    @Test
    public void buyNeedsAnOptionALoginAndAnOrder() {
        BuyCardActivity screen = openCards();
        // no option chosen: the grey button does nothing
        screen.findViewById(R.id.tv_buy).performClick();
        AppRun.settle();
        assertNull(dialog(screen, "BuyCardSureDialog"));

        // Logged out, choosing an option and buying starts LoginActivity rather than the confirm
        // dialog.
        UserManager.getInstance().logout();
        chooseTime(screen, 0);
        screen.findViewById(R.id.tv_buy).performClick();
        assertEquals("com.dalretec.doctor.module.user.login.LoginActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(dialog(screen, "BuyCardSureDialog"));

        // the server refuses the order: its message, no payment
        UserManager.getInstance().updateUser(new Gson().fromJson("{\"userId\":9,\"accessToken\":\"tok\"}", DRUser.class));
        // A 500 on the order path with a message: the message is toasted and no result dialog
        // follows.
        AppServer.setError(BUY, 500, "库存不足");
        order(screen, 0, R.id.ll_pay_wx);
        assertEquals("库存不足", toast());
        assertNull(dialog(screen, "BuyCardResultDialog"));
    }

    @Test
    public void cardScreenErrors() {
        // Both card endpoints fail: the message is toasted and the history entry ll_shopping_cart
        // stays hidden.
        AppServer.setError("rabbit/v1/memberCard/getAllMemberCard", 500, "服务器错误");
        AppServer.setError("rabbit/v1/memberCard/getMemberCardBasisInfo", 500, "服务器错误");
        BuyCardActivity screen = openCards();
        assertEquals("服务器错误", toast());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_shopping_cart).getVisibility());

        // An empty data array is a separate case with its own toast.
        AppServer.setBody("rabbit/v1/memberCard/getAllMemberCard", "{\"data\":[]}");
        openCards();
        assertEquals("暂无可购买VIP", toast());
    }

    @Test
    public void cardWithoutConfigShowsNoTimeOptions() {
        // Only the first card has a config; the second has none and must still render.
        AppServer.setBody("rabbit/v1/memberCard/getAllMemberCard", "{\"data\":["
                + "{\"id\":1,\"name\":\"月卡\",\"config\":[{\"id\":11,\"currentPrice\":20,\"timeLimitStr\":\"30天\"}]},"
                + "{\"id\":2,\"name\":\"体验卡\"}]}");
        BuyCardActivity screen = openCards();
        assertTrue(texts(screen.findViewById(R.id.card_time_layout)).contains("30天"));
        // the second card has no config: swiping to it shows no time options
        ((ViewPager) screen.findViewById(R.id.vp_card)).setCurrentItem(1);
        AppRun.settle();
        assertTrue(find(screen.findViewById(R.id.card_time_layout), CardTimeItemLayout.class, new ArrayList<View>()).isEmpty());
    }

    @Test
    public void historyListsPastPurchases() {
        // History entries carry display strings as given; the test checks that each appears
        // unchanged.
        AppServer.setBody("rabbit/v1/memberCard/purchase-history", "{\"list\":["
                + "{\"name\":\"月卡\",\"img\":\"\",\"scopeStr\":\"上海\",\"expiryDateStr\":\"2018-12-01到期\",\"statusStr\":\"使用中\",\"statusColor\":\"#FD5056\"},"
                + "{\"name\":\"年卡\",\"img\":\"\",\"scopeStr\":\"北京\",\"expiryDateStr\":\"2017-01-01到期\",\"statusStr\":\"已过期\",\"statusColor\":\"#8E8E8E\"}]}");
        // The history opens from ll_shopping_cart on the card screen.
        openCards().findViewById(R.id.ll_shopping_cart).performClick();
        final CardHistoryActivity history = AppRun.next(CardHistoryActivity.class);
        // Waiting for the second entry's status ensures both entries are bound before the full
        // check.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(history.getWindow().getDecorView()).contains("已过期");
            }
        });
        assertTrue(texts(history.getWindow().getDecorView()).containsAll(
                Arrays.asList("月卡", "使用中", "2018-12-01到期", "年卡", "北京", "已过期")));
        // The first history request asks for page 1.
        assertEquals("1", AppServer.lastRequest("rabbit/v1/memberCard/purchase-history").query.get("page"));
    }
}

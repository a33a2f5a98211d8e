/*
 * Opens each screen an estate leads to with that screen's launchActivity method and a throwaway
 * activity from app(), answers its requests on AppServer, and checks texts and request fields. It
 * reuses EstateTest's static helpers along with its loggedIn and ACTIVATE, so the card-gate test
 * depends on those staying in step with the app. setUp logs out before each test, which is why the
 * gated member bar first leads to LoginActivity.
 */
package com.dalretec.doctor.module.house.second;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.card.buy.BuyCardActivity;
import com.dalretec.doctor.module.house.filter.house.SecondHouseFilterActivity;
import com.dalretec.doctor.module.house.second.sale.SecondRealSaleActivity;
import com.dalretec.doctor.module.question.AskQuestionActivity;
import com.dalretec.doctor.module.question.ManagerReplyListActivity;
import com.dalretec.doctor.module.question.QuestionParams;
import com.dalretec.doctor.module.renting.view.RentListActivity;
import com.dalretec.doctor.module.renting.view.RentingDetailActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.server.AppServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import static com.dalretec.doctor.module.house.second.EstateTest.click;
import static com.dalretec.doctor.module.house.second.EstateTest.requested;
import static com.dalretec.doctor.module.house.second.EstateTest.toast;
import static com.dalretec.doctor.module.house.second.EstateTest.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The screens an estate opens: its listings with the filter bar, the really-on-sale
 * list (card gated), the agents' Q&A (full list, asking) and its rentals (list, detail).
 */
@RunWith(RobolectricTestRunner.class)
public class EstateListsTest {

    /**
     * Real-sales path; the gate test counts its requests to tell a reload from no reload.
     */
    static final String SALES = "estimate/customer/house/100/realSales";

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
        UserManager.getInstance().logout();
    }

    /** These screens are started from the estate's screens, so from an activity. */
    static Activity app() {
        // Builds and fully sets up a new plain Activity on each call and returns it as the
        // launching context.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void listingsOfEstateWithFilter() {
        AppServer.setBody("rabbit/v1/config/getComplexCondition", "{\"smartOrder\":{\"chunkName\":\"smartOrder\","
                + "\"options\":[{\"code\":1,\"label\":\"默认排序\"},{\"code\":3,\"label\":\"总价从低到高\"}]}}");
        AppServer.setBody("rabbit/v1/house/estate-list", "{\"estateList\":[{\"estateType\":2,\"estateId\":55,"
                + "\"roomCount\":2,\"area\":87,\"totalPriceMillion\":520}]}");
        SecondHouseFilterActivity.launchActivity(app(), 1, 100, "静安花园");
        SecondHouseFilterActivity activity = AppRun.next(SecondHouseFilterActivity.class);
        // The 100 passed to launchActivity must come back as targetId in the first list request.
        assertTrue(waitShown(activity, "静安花园"));
        // The row text is built from roomCount 2 and area 87.
        assertTrue(waitShown(activity, "2室 87m²"));
        AppServer.Request first = AppServer.lastRequest("rabbit/v1/house/estate-list");
        assertEquals("100", first.form.get("targetId"));

        click(activity, "智能排序");
        click(activity, "总价从低到高");
        // Choosing 总价从低到高 must cause exactly one more list request, making two in all.
        assertTrue(AppRun.waitFor(() -> AppServer.requests("rabbit/v1/house/estate-list").size() == 2));
        String condition = AppServer.lastRequest("rabbit/v1/house/estate-list").form.get("complexCondition");
        // complexCondition carries the chosen chunk name and option code 3 from the
        // getComplexCondition answer.
        assertTrue(condition, condition.contains("\"smartOrder\"") && condition.contains("\"code\":3"));
    }

    @Test
    public void realSaleListByRoomCountAndItsGate() {
        AppServer.setBody(SALES, "{\"status\":1,\"datas\":[{\"tprice\":520,\"area\":87,\"building\":\"3号楼\",\"floorText\":\"中层\","
                + "\"roominfo\":\"2\"},{\"tprice\":700,\"area\":120,\"building\":\"5号楼\",\"floorText\":\"高层\",\"roominfo\":\"3\"}]}");
        SecondRealSaleActivity.launchActivity(app(), 100, 1);
        SecondRealSaleActivity activity = AppRun.next(SecondRealSaleActivity.class);
        assertTrue(waitShown(activity, "5号楼 高层"));
        // Rows are grouped by roominfo, so 2 and 3 show as 2室 and 3室.
        assertTrue(waitShown(activity, "2室"));
        assertTrue(waitShown(activity, "3室"));
        // One load so far; the later checks compare against this count.
        assertEquals(1, AppServer.requests(SALES).size());

        // the member bar: logged out it asks to log in and nothing reloads
        click(activity, "开通会员查看全部成交");
        assertNotNull(AppRun.next(LoginActivity.class));
        // logged in without a paid card: sent to buy one, the list stays as it was
        EstateTest.loggedIn();
        // An inactive card sends the user to BuyCardActivity, and the count stays at 1.
        AppServer.setBody(EstateTest.ACTIVATE, "{\"activated\":false,\"cardId\":0}");
        click(activity, "开通会员查看全部成交");
        assertNotNull(AppRun.next(BuyCardActivity.class));
        assertEquals(1, AppServer.requests(SALES).size());
        // with a card that a test says is active, the full list is fetched again
        AppServer.setBody(EstateTest.ACTIVATE, "{\"activated\":true}");
        click(activity, "开通会员查看全部成交");
        // An active card triggers the second real-sales request.
        assertTrue(AppRun.waitFor(() -> AppServer.requests(SALES).size() == 2));
    }

    @Test
    public void questionListAndAsking() {
        AppServer.setBody("rabbit/v1/question/house/list", "{\"name\":\"静安花园\",\"total\":1,\"end\":3,\"questions\":"
                + "[{\"question\":{\"id\":3,\"content\":\"小区停车方便吗？\"},\"answer\":{\"id\":4,\"content\":\"有地下车库\"}}]}");
        ManagerReplyListActivity.launchActivity(app(), new QuestionParams(1, 1, 100));
        ManagerReplyListActivity list = AppRun.next(ManagerReplyListActivity.class);
        assertTrue(waitShown(list, "小区停车方便吗？"));
        assertTrue(waitShown(list, "静安花园"));
        // The 100 given to QuestionParams comes back as the houseId query of the list request.
        assertEquals("100", AppServer.lastRequest("rabbit/v1/question/house/list").query.get("houseId"));

        AskQuestionActivity.launchActivity(app(), 1, 100);
        AskQuestionActivity ask = AppRun.next(AskQuestionActivity.class);
        // Submitting with an empty question shows a toast and sends no create request.
        click(ask, "提交");
        assertEquals("请输入问题", toast());
        assertTrue(AppServer.requests("rabbit/v1/question/house/create").isEmpty());

        AppServer.setBody("rabbit/v1/question/house/create", "{}");
        ((EditText) findEdit(ask.getWindow().getDecorView())).setText("有学区吗？");
        click(ask, "提交");
        assertTrue(requested("rabbit/v1/question/house/create"));
        AppServer.Request create = AppServer.lastRequest("rabbit/v1/question/house/create");
        assertEquals("有学区吗？", create.form.get("content"));
        assertEquals("100", create.form.get("houseId"));
        // After the question is sent, the ask screen finishes.
        assertTrue(AppRun.waitFor(ask::isFinishing));
    }

    /**
     * Searches depth first for the first EditText under view and returns it as a View; returns
     * null when there is none.
     */
    static View findEdit(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rentalsListAndDetail() {
        AppServer.setBody("rabbit/v1/estate/rent/list", "{\"list\":[{\"plateId\":8,\"estateId\":77,\"title\":\"精装两房\","
                + "\"roomType\":\"2室\",\"area\":60.5,\"rentPrice\":6500}]}");
        AppServer.setBody("rabbit/v1/estate/rent/detail", "{\"detail\":{\"roomType\":\"2室1厅\",\"area\":60.5,\"rentPrice\":6500,"
                + "\"address\":\"愚园路1号\",\"houseName\":\"静安花园\",\"facilities\":[{\"name\":\"空调\"}]}}");
        RentListActivity.launchActivity(app(), 1, 100, "静安花园");
        RentListActivity list = AppRun.next(RentListActivity.class);
        assertTrue(waitShown(list, "精装两房"));
        // The row text joins roomType and area with a bar.
        assertTrue(waitShown(list, "2室 | 60.5㎡"));
        assertEquals("100", AppServer.lastRequest("rabbit/v1/estate/rent/list").query.get("houseId"));

        click(list, "精装两房");
        RentingDetailActivity detail = AppRun.next(RentingDetailActivity.class);
        assertNotNull(detail);
        assertTrue(waitShown(detail, "空调"));
        AppServer.Request request = AppServer.lastRequest("rabbit/v1/estate/rent/detail");
        // The detail request takes estateId 77 and plateId 8 from the tapped row, not the house
        // 100 the list was opened for.
        assertEquals("77", request.query.get("estateId"));
        assertEquals("8", request.query.get("plateId"));
    }
}

/*
 * Robolectric tests for the four favourites tabs of the user center: houses, followed estates,
 * followed authors and saved articles. Each test first sets canned bodies on AppServer for the
 * list and action paths. It then opens the tab through openTab, performs the removal gesture and
 * checks both the request that was sent and the rows that remain. The helpers click, find, open,
 * loggedIn and assertToast come from UserTest. itemOf and confirmDialog connect a visible text to
 * its list row and to the confirmation dialog that removal brings up.
 */
package com.dalretec.doctor.module.favorite;

import android.view.View;
import android.widget.TextView;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.dr.detail.DrDetailActivity;
import com.dalretec.doctor.module.user.UserActivity;
import com.dalretec.doctor.server.AppServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.dalretec.doctor.module.user.UserTest.assertToast;
import static com.dalretec.doctor.module.user.UserTest.click;
import static com.dalretec.doctor.module.user.UserTest.find;
import static com.dalretec.doctor.module.user.UserTest.loggedIn;
import static com.dalretec.doctor.module.user.UserTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The four favourites lists of the user center, with removal. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    @BeforeClass
    public static void startServer() {
        // The server is started once for the whole class; the per-test reset happens in setUp
        // through AppRun.server().
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
        // Logs in as user 90 before every test, so the list requests are expected to carry userId
        // 90, as favoriteHousesRemove checks.
        loggedIn("{\"userId\":90,\"accessToken\":\"tok90\",\"mobile\":\"13800009999\"}");
    }

    /** The user center on the given favourites tab, once the item shows. */
    private static UserActivity openTab(String tab, String item) {
        UserActivity.launchActivity(RuntimeEnvironment.getApplication());
        // launchActivity only asks the application to start the center; open then brings up the
        // started UserActivity instance for the test.
        UserActivity center = open(UserActivity.class);
        click(find(center, tab));
        // Lists load asynchronously, so the test polls until the item text appears; the assert
        // repeats the lookup with the item as its message, so a timeout names the text that never
        // showed.
        AppRun.waitFor(() -> find(center, item) != null);
        assertNotNull(item, find(center, item));
        return center;
    }

    private static void confirmDialog() {
        // Waits for a dialog that is both present and showing; clicking earlier would call
        // findViewById on a missing or hidden dialog.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    @Test
    public void favoriteHousesRemove() {
        // Two houses with favId 11 and 12, where only the first has isFirst; favId 11 is the id
        // the DELETE path below is built from.
        AppServer.setBody("rabbit/v1/user/getFavorEstateWithForeignList", "{\"list\":[{\"type\":1,\"content\":"
                + "{\"favId\":11,\"cityId\":1,\"estateId\":501,\"houseId\":601,\"houseName\":\"静安花园 2室\",\"plateName\":\"静安寺\",\"isFirst\":\"0\"}},"
                + "{\"type\":1,\"content\":{\"favId\":12,\"cityId\":1,\"estateId\":502,\"houseId\":602,\"houseName\":\"徐汇苑 3室\",\"plateName\":\"徐家汇\"}}]}");
        UserActivity center = openTab("房源", "静安花园 2室");
        assertEquals("90", AppServer.lastRequest("rabbit/v1/user/getFavorEstateWithForeignList").query.get("userId"));
        // 没有 isFirst 的一套也照常显示
        assertNotNull(find(center, "徐汇苑 3室"));

        AppServer.setBody("api/v1/favorites/11", "{}");
        // The long click goes to the row rather than its text; performLongClick returns true only
        // when a listener handled it, so the assert also proves a handler is attached.
        assertTrue(itemOf(find(center, "静安花园 2室")).performLongClick());
        confirmDialog();
        // Removal finishes after the server reply, so the test waits until the row is gone before
        // checking the request method.
        AppRun.waitFor(() -> find(center, "静安花园 2室") == null);
        assertEquals("DELETE", AppServer.lastRequest("api/v1/favorites/11").method);
        assertNull(find(center, "静安花园 2室"));
        assertNotNull(find(center, "徐汇苑 3室"));
    }

    /** The row of a list (the child of the RecyclerView) that holds this view. */
    private static View itemOf(View view) {
        // The view must sit inside a RecyclerView, because the walk climbs parents until the next
        // parent is the RecyclerView and returns that row.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void followedEstatesUnfollow() {
        AppServer.setBody("rabbit/v1/user/getsubHouseList", "{\"list\":[{\"houseId\":701,\"cityId\":1,\"eventId\":9,"
                + "\"houseName\":\"阳光小区\",\"houseAddress\":\"长宁路1号\",\"pcount\":12}]}");
        UserActivity center = openTab("小区", "阳光小区");
        assertNotNull(find(center, "长宁路1号"));

        // The first cancel fails with a 500, and the test expects the server message as a toast
        // while the row stays.
        AppServer.setError("subscribe/setSubsCancel", 500, "退订失败");
        click(itemOf(find(center, "阳光小区")).findViewById(R.id.tv_cancel_subscribe));
        confirmDialog();
        assertToast("退订失败");
        assertNotNull(find(center, "阳光小区"));

        AppServer.setBody("subscribe/setSubsCancel", "\"ok\"");
        click(itemOf(find(center, "阳光小区")).findViewById(R.id.tv_cancel_subscribe));
        confirmDialog();
        AppRun.waitFor(() -> find(center, "阳光小区") == null);
        assertNull(find(center, "阳光小区"));
        AppServer.Request sent = AppServer.lastRequest("subscribe/setSubsCancel");
        // house_id may travel in the query or the form, so either is accepted; it must equal
        // houseId 701 from the list entry.
        assertEquals("701", sent.query.containsKey("house_id") ? sent.query.get("house_id") : sent.form.get("house_id"));
    }

    @Test
    public void followedAuthorsUnfollow() {
        AppServer.setBody("rabbit/v1/user/getSubsAuthorsList", "{\"list\":[{\"id\":31,\"name\":\"房博士\",\"focused\":true}]}");
        UserActivity center = openTab("大咖", "房博士");
        // focused true in the list entry is expected to render the followed label on this row.
        TextView attention = (TextView) itemOf(find(center, "房博士")).findViewById(R.id.tv_attention_status);
        assertEquals("已关注", attention.getText().toString());

        AppServer.setBody("rabbit/v1/dr2/author/SubscribeAuthor", "\"ok\"");
        click(attention);
        assertToast("已取消关注");
        assertEquals("+关注", attention.getText().toString());
        // Unfollowing posts author_id 31 as a form field, and the label switches in place without
        // the row being removed.
        assertEquals("31", AppServer.lastRequest("rabbit/v1/dr2/author/SubscribeAuthor").form.get("author_id"));
    }

    @Test
    public void savedArticlesUncollectInDetail() {
        AppServer.setBody("rabbit/v1/user/getArticleFollowList", "{\"list\":[{\"id\":41,\"title\":\"上海楼市观察\",\"author\":\"房博士\"},"
                + "{\"id\":42,\"title\":\"学区房怎么选\",\"author\":\"房博士\"}]}");
        UserActivity center = openTab("文章", "上海楼市观察");
        click(itemOf(find(center, "上海楼市观察")));
        // The detail body for article 41, with collectStatus true, is set before open brings up
        // the detail activity.
        AppServer.setBody("rabbit/v1/customer/dr2/getArticleDetail", "{\"id\":41,\"title\":\"上海楼市观察\",\"collectStatus\":true}");
        DrDetailActivity detail = open(DrDetailActivity.class);
        // articleFollow answering false means the article is no longer collected.
        AppServer.setBody("rabbit/v1/dr2/article/articleFollow", "false");
        click(detail.findViewById(R.id.iv_collection));
        assertToast("取消收藏成功");
        // The center list is expected to drop article 41 without a reload, while article 42 stays.
        AppRun.waitFor(() -> find(center, "上海楼市观察") == null);
        assertNull(find(center, "上海楼市观察"));
        assertNotNull(find(center, "学区房怎么选"));
    }
}

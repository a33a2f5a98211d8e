/*
 * Tests the moments tab (发现) and the interest-topic picker under Robolectric, using stubbed
 * AppServer responses and ArticleTest's view helpers. MOMENTS and TOPICS are canned responses that
 * several tests reuse. The helpers work together: openMoments launches the app on the tab, row
 * finds a feed item's view from a text in it, and listed checks which feed types were asked for.
 * Each test logs in or out through login, stubs endpoints, clicks views, and then checks the
 * recorded request fields and what is shown.
 */
package com.dalretec.doctor.module.moments;

import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.R;
import com.dalretec.doctor.db.SearchDBManager;
import com.dalretec.doctor.event.UnreadCountEvent;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.module.moments.interesttopic.InterestTopicActivity;
import com.dalretec.doctor.module.moments.momentlist.event.NoOpMomentEvent;
import com.dalretec.doctor.module.moments.momentlist.view.MomentAttentionLayout;
import com.dalretec.doctor.module.moments.momentlist.view.MomentBottomView;
import com.dalretec.doctor.module.search.index.model.SearchDBModel;
import com.dalretec.doctor.module.share.ShareActivity;
import com.dalretec.doctor.server.AppServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dalretec.doctor.module.dr.ArticleTest.click;
import static com.dalretec.doctor.module.dr.ArticleTest.find;
import static com.dalretec.doctor.module.dr.ArticleTest.login;
import static com.dalretec.doctor.module.dr.ArticleTest.nextStarted;
import static com.dalretec.doctor.module.dr.ArticleTest.shows;
import static com.dalretec.doctor.module.dr.ArticleTest.toast;
import static com.dalretec.doctor.module.dr.ArticleTest.waitShown;
import static com.dalretec.doctor.module.dr.ArticleTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The moments tab (five feeds and their actions) and the interest-topic picker. */
@RunWith(RobolectricTestRunner.class)
public class MomentTest {

    /**
     * Two moments: 101 is type 5 with an article, favoriteCount 12 and commentCount 2; 102 is type
     * 1 with house data and the agent mobile the call test expects.
     */
    static final String MOMENTS = "{\"list\":["
            + "{\"momentId\":101,\"momentType\":5,\"title\":{\"name\":\"兔博士\",\"tag\":[\"专栏\"],\"authorId\":9},"
            + "\"company\":\"兔博士\",\"verified\":false,\"favorite\":false,\"favoriteCount\":12,\"commentCount\":2,"
            + "\"content\":{\"articleInfo\":{\"articleId\":1,\"titile\":\"上海楼市观察\"}}},"
            + "{\"momentId\":102,\"momentType\":1,\"title\":{\"name\":\"张经纪\",\"manager\":true},\"verified\":true,"
            + "\"content\":{\"bargainInfo\":{\"houseId\":2001,\"estateId\":3001,\"cityId\":1,\"houseName\":\"某小区\","
            + "\"agentId\":77,\"mobile\":\"13800000000\"}}}]}";
    /**
     * firstOpen true makes the tab show the topic picker; topic 1 (topicType 2) starts selected
     * and topic 2 (topicType 3) does not.
     */
    static final String TOPICS = "{\"firstOpen\":true,\"list\":[{\"id\":1,\"topicType\":2,\"cityId\":1,\"name\":\"楼市动态\",\"selected\":true},"
            + "{\"id\":2,\"topicType\":3,\"cityId\":1,\"name\":\"学区房\",\"selected\":false}]}";

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
    }

    /** The app from its start, on the moments tab (发现). */
    static MainActivity openMoments() {
        // The app is launched from its start, and the MainActivity it opens is taken before
        // switching tabs.
        AppRun.launch();
        MainActivity main = AppRun.next(MainActivity.class);
        assertNotNull(main);
        click(main.findViewById(R.id.tab_discover));
        return main;
    }

    /** The list row (of the shown feed) that shows the text. */
    static View row(View root, String text) {
        View view = withText(root, text);
        // Stops at the view whose parent is a RecyclerView, which is the whole item view for that
        // text.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Whether the feed of this type (the tab's position) was asked for. */
    static boolean listed(int type) {
        // Compares the type query parameter as a string; with no list requests at all the result
        // is false.
        for (AppServer.Request request : AppServer.requests("rabbit/v1/2bossmoments/list")) {
            if (String.valueOf(type).equals(request.query.get("type"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void feedListsMomentsAndActionsReachServer() {
        login(true);
        AppServer.setBody("rabbit/v1/2bossmoments/recommendlist", "{\"firstOpen\":false}");
        AppServer.setBody("rabbit/v1/2bossmoments/list", MOMENTS);
        MainActivity main = openMoments();
        assertTrue(waitShown(main, "上海楼市观察"));
        View root = main.getWindow().getDecorView();
        assertTrue(shows(root, "张经纪"));
        // Opening the tab must ask for feed type 0, the first tab position.
        assertTrue(listed(0));

        // 点赞
        AppServer.setBody("rabbit/v1/2bossmoments/moment/favorite", "{\"count\":13}");
        MomentBottomView bottom = find(row(root, "兔博士"), MomentBottomView.class);
        assertTrue(shows(bottom, "12"));
        // Moment 101 starts with favorite false, so the click must send status "1" and show 13,
        // the count from the stubbed response.
        click(bottom.findViewById(R.id.ll_favorite));
        AppServer.Request favorite = AppServer.lastRequest("rabbit/v1/2bossmoments/moment/favorite");
        assertEquals("101", favorite.form.get("momentId"));
        assertEquals("1", favorite.form.get("status"));
        assertTrue(shows(bottom, "13"));

        // 评论：先取评论列表，再写评论，新评论显示在最上面
        AppServer.setBody("rabbit/v1/2bossmoments/commentreply/list", "{\"list\":[{\"reviewerName\":\"小王\",\"content\":\"不错不错\"}]}");
        AppServer.setBody("rabbit/v1/2bossmoments/comment/pub", "{\"commentId\":501}");
        // Opening comments must first request the comment list with the moment's id as a query
        // parameter, and then show its entries.
        click(bottom.findViewById(R.id.ll_comment));
        assertEquals("101", AppServer.lastRequest("rabbit/v1/2bossmoments/commentreply/list").query.get("momentId"));
        assertTrue(waitShown(main, "不错不错"));
        // The input dialog is found by its fragment tag "commentInput".
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("commentInput");
        TextView input = (TextView) dialog.getDialog().findViewById(R.id.et_input);
        input.setText("分析得很到位");
        click(dialog.getDialog().findViewById(R.id.tv_send));
        assertEquals("分析得很到位", AppServer.lastRequest("rabbit/v1/2bossmoments/comment/pub").form.get("comment"));
        assertTrue(waitShown(main, "分析得很到位"));
        // Closing the comment area hides the fetched comment again.
        click(bottom.findViewById(R.id.tv_close_comment));
        assertFalse(shows(root, "不错不错"));

        // 关注，再从设置弹窗取消关注
        AppServer.setBody("rabbit/v1/2bossmoments/follow", "{}");
        AppServer.setBody("rabbit/v1/2bossmoments/follow-cancel", "{}");
        MomentAttentionLayout attention = find(row(root, "兔博士"), MomentAttentionLayout.class);
        // The settings icon is the first ImageView in the attention layout; the follow button is
        // the second child of the icon's parent.
        ImageView setting = find(attention, ImageView.class);
        View follow = ((ViewGroup) setting.getParent()).getChildAt(1);
        assertEquals(View.GONE, setting.getVisibility());
        click(follow);
        assertEquals("101", AppServer.lastRequest("rabbit/v1/2bossmoments/follow").form.get("momentId"));
        AppRun.settle();
        // After following, the settings icon becomes visible, and its popup offers the cancel
        // action.
        assertEquals(View.VISIBLE, setting.getVisibility());
        click(setting);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancel_favorite));
        assertEquals("101", AppServer.lastRequest("rabbit/v1/2bossmoments/follow-cancel").form.get("momentId"));
        AppRun.settle();
        // After cancelling, the follow button is visible again.
        assertEquals(View.VISIBLE, follow.getVisibility());

        // 分享文章
        AppServer.setBody("rabbit/v1/config/share-link", "{\"title\":\"上海楼市观察\",\"link\":\"http://127.0.0.1/s/1\"}");
        click(bottom.findViewById(R.id.iv_share));
        // Sharing an article asks share-link with type "6", and the returned link is passed to
        // ShareActivity.
        assertEquals("6", AppServer.lastRequest("rabbit/v1/config/share-link").form.get("type"));
        assertEquals("http://127.0.0.1/s/1", nextStarted(ShareActivity.class).getStringExtra("extra_share_link"));

        // 砍价动态打电话给经纪人
        AppServer.setBody("rabbit/v1/tpsn/allocate", "{\"shortNumber\":\"4001234567\",\"token\":\"tk\"}");
        click(row(root, "张经纪").findViewById(R.id.ll_call));
        // The call action on moment 102 sends the agent's mobile from MOMENTS to allocate, and
        // then a dialog is shown.
        assertEquals("13800000000", AppServer.lastRequest("rabbit/v1/tpsn/allocate").form.get("mobile"));
        assertNotNull(ShadowDialog.getLatestDialog());

        // 其他动态页按类型取；消息未读数显示在角标上
        assertFalse(listed(4));
        click(withText(root, "问答"));
        // Clicking that tab must request feed type 4.
        assertTrue(AppRun.waitFor(() -> listed(4)));
        EventBus.getDefault().post(new UnreadCountEvent(120));
        AppRun.settle();
        // An unread count of 120 is shown as "99+", capped at two digits.
        assertEquals("99+", ((TextView) root.findViewById(R.id.tab_indicator_count)).getText().toString());
    }

    @Test
    public void feedShowsOtherMomentsPastAnUnknownType() {
        login(true);
        AppServer.setBody("rabbit/v1/2bossmoments/recommendlist", "{\"firstOpen\":false}");
        // 类型 7 不在 1 到 6 之内：它占一个空行，其余动态照常显示
        AppServer.setBody("rabbit/v1/2bossmoments/list",
                MOMENTS.replace("{\"list\":[", "{\"list\":[{\"momentId\":100,\"momentType\":7},"));
        MainActivity main = openMoments();
        assertTrue(waitShown(main, "上海楼市观察"));
        assertTrue(shows(main.getWindow().getDecorView(), "张经纪"));
    }

    @Test
    public void feedRules() {
        // 未登录不取动态
        login(false);
        AppServer.setBody("rabbit/v1/2bossmoments/recommendlist", "{\"firstOpen\":false}");
        AppServer.setBody("rabbit/v1/2bossmoments/list", MOMENTS);
        MainActivity main = openMoments();
        AppRun.settle();
        // Without a login, recommendlist is still asked once while no feed list is requested.
        assertEquals(1, AppServer.requests("rabbit/v1/2bossmoments/recommendlist").size());
        assertTrue(AppServer.requests("rabbit/v1/2bossmoments/list").isEmpty());

        // 登录后：点赞失败不改数；少于5个字的评论不发
        login(true);
        // After logging in, NoOpMomentEvent is posted and the feed is then waited for.
        EventBus.getDefault().post(new NoOpMomentEvent());
        assertTrue(waitShown(main, "上海楼市观察"));
        View root = main.getWindow().getDecorView();
        MomentBottomView bottom = find(row(root, "兔博士"), MomentBottomView.class);
        // 首页一秒后的刷新先走完（桩里没有文章专题，它弹“获取文章信息失败”）：
        // ToastUtils 在同一轮里只显示最后要的那条
        AppRun.advance(1000);
        AppRun.settle();
        // Earlier toasts are cleared so only the toast from the failed favorite is checked.
        ShadowToast.reset();
        AppServer.setError("rabbit/v1/2bossmoments/moment/favorite", 500, "失败");
        click(bottom.findViewById(R.id.ll_favorite));
        assertTrue(AppRun.toasted("请点击重试"));
        // When the favorite request fails, the count stays at its original 12.
        assertTrue(shows(bottom, "12"));

        AppServer.setBody("rabbit/v1/2bossmoments/commentreply/list", "{\"list\":[]}");
        click(bottom.findViewById(R.id.ll_comment));
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("commentInput");
        ((TextView) dialog.getDialog().findViewById(R.id.et_input)).setText(" 好 ");
        ShadowToast.reset();
        click(dialog.getDialog().findViewById(R.id.tv_send));
        assertTrue(AppRun.toasted("请至少输入5个字"));
        // A comment that is too short is never posted to the server.
        assertTrue(AppServer.requests("rabbit/v1/2bossmoments/comment/pub").isEmpty());
    }

    @Test
    public void topicPickerSavesChosenTopics() {
        login(true);
        // External storage is set as mounted before the tab opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppServer.setBody("rabbit/v1/2bossmoments/recommendlist", TOPICS);
        AppServer.setBody("rabbit/v1/2bossmoments/list", MOMENTS);
        AppServer.setBody("rabbit/v1/2bossmoments/choose", "{}");
        MainActivity main = openMoments();
        assertTrue(waitShown(main, "选择你感兴趣的专题"));
        View root = main.getWindow().getDecorView();
        assertTrue(shows(root, "学区房"));

        // 没选“发现专业人士”时，补上本城市搜索记录里的第一个
        SearchDBManager.getInstance().insertItem(new SearchDBModel(88, CityManager.getInstance().getCityId(), "某小区", 1, 1L));
        click(withText(root, "学区房"));
        click(withText(root, "确定"));
        String chosen = AppServer.lastRequest("rabbit/v1/2bossmoments/choose").form.get("chooseList");
        // chooseList must hold topicType 2 (already selected), topicType 3 (just chosen) and id 88
        // from the search record.
        assertTrue(chosen, chosen.contains("\"topicType\":2") && chosen.contains("\"topicType\":3") && chosen.contains("\"id\":88"));
        assertTrue(waitShown(main, "上海楼市观察"));
        // Once the choice is saved, the feed replaces the picker.
        assertFalse(shows(root, "选择你感兴趣的专题"));

        // 专题定制页：取消一个后保存
        click(root.findViewById(R.id.rl_moment_setting));
        InterestTopicActivity setting = AppRun.next(InterestTopicActivity.class);
        assertTrue(waitShown(setting, "楼市动态"));
        // The "?" view opens a help dialog whose exact text is checked, and the dialog is closed
        // before going on.
        click(withText(setting.getWindow().getDecorView(), "?"));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1、在专题定制页面, 您可选择关注或取消感兴趣内容\n\n2、在选择感兴趣专题后, 小帮手将为您推荐专题相关内容"));
        ShadowDialog.getLatestDialog().dismiss();
        // Clicking the preselected topic (topicType 2) deselects it, so the saved chooseList must
        // not contain it.
        click(withText(setting.getWindow().getDecorView(), "楼市动态"));
        click(withText(setting.getWindow().getDecorView(), "确定"));
        chosen = AppServer.lastRequest("rabbit/v1/2bossmoments/choose").form.get("chooseList");
        assertFalse(chosen, chosen.contains("\"topicType\":2"));
        assertEquals("保存成功", toast());
        // A successful save shows the saved toast and finishes the topic screen.
        assertTrue(setting.isFinishing());
    }
}

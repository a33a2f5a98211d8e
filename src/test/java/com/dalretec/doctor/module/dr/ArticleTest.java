/*
 * Robolectric tests for the article screens: the home feed with its topic tabs and vote, the
 * article detail, the author page and the comments page. Each test sets a response body or error
 * on AppServer for each endpoint, opens the screen, clicks views, and checks both what is shown
 * and which request AppServer recorded. The static helpers search the view tree by text or by
 * type. They also click past the app's debounce while moving AppRun's clock, and read started
 * intents and the latest toast.
 */
package com.dalretec.doctor.module.dr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.dr.bigcast.BigCastListActivity;
import com.dalretec.doctor.module.dr.comment.DrCommentActivity;
import com.dalretec.doctor.module.dr.detail.DrDetailActivity;
import com.dalretec.doctor.module.share.ShareActivity;
import com.dalretec.doctor.module.main.MainActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Articles: the feed in the home tab, the article detail, the author page and the
 * comments page, against the server stand-in. The helpers here are shared with MomentTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /**
     * These are two topics. The feed must ask for topic 1 on launch and for topic 2 only when its
     * tab is picked.
     */
    static final String TOPICS = "{\"list\":[{\"id\":1,\"title\":\"推荐\"},{\"id\":2,\"title\":\"楼市\"}]}";
    /**
     * The vote has 3 answers for and 1 against, so the feed shows 3 of 4 as 75%. The feed also has
     * two articles by the same author.
     */
    static final String FEED = "{\"topBanners\":[{\"id\":11,\"image\":\"\",\"url\":\"rabbit://articleDetail?articleId=1\"}],"
            + "\"vote\":{\"id\":5,\"question\":\"今年买房吗？\",\"pros\":{\"answerContent\":\"买\",\"answerId\":51,\"answerCount\":3},"
            + "\"con\":{\"answerContent\":\"不买\",\"answerId\":52,\"answerCount\":1}},"
            + "\"articleList\":[{\"id\":1,\"title\":\"上海楼市观察\",\"author\":\"兔博士\",\"pubTime\":\"2018-05-01\",\"count\":101},"
            + "{\"id\":2,\"title\":\"学区房怎么选\",\"author\":\"兔博士\",\"pubTime\":\"2018-05-02\",\"count\":102}],"
            + "\"hotTopicBanner\":[{\"id\":7,\"title\":\"热门话题\",\"subTitle\":\"限购\",\"targetUrl\":\"rabbit://discover\"}]}";

    /**
     * AppServer is started once for the class; each test then sets its own bodies.
     */
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
        // 登录后的聊天连接拿到令牌，它的出错提示不会盖住这里要看的提示
        AppServer.setBody("rabbit/v1/im/getImToken", "{\"imToken\":\"cus7\"}");
    }

    /**
     * Searches depth first for a TextView whose text matches exactly. Children of a hidden group
     * are still visited, but they cannot match, because isShown checks every ancestor.
     */
    public static boolean shows(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits (up to 30 s on a busy machine) until the screen shows the text, moving the clock on. */
    public static boolean waitShown(final Activity activity, final String text) {
        // Each poll moves the clock on by 100 ms before looking, so delayed posts on the main
        // looper can run between checks.
        Callable<Boolean> shown = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AppRun.advance(100);
                return shows(activity.getWindow().getDecorView(), text);
            }
        };
        // The evaluation short-circuits: a further waitFor round runs only when the one before it
        // returned false.
        return AppRun.waitFor(shown) || AppRun.waitFor(shown) || AppRun.waitFor(shown);
    }

    /**
     * Settling first lets a toast posted by a response that just arrived become the latest one. A
     * toast must exist, because its view is read without a null check.
     */
    public static String toast() {
        AppRun.settle();
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void feedListsArticles() {
        AppServer.setBody("rabbit/v1/customer/dr2/getTopicList", TOPICS);
        AppServer.setBody("rabbit/v1/customer/dr2/getDr2List", FEED);
        AppRun.launch();
        MainActivity main = AppRun.next(MainActivity.class);
        assertNotNull(main);
        assertTrue(waitShown(main, "上海楼市观察"));
        View root = main.getWindow().getDecorView();
        assertTrue(shows(root, "今年买房吗？"));
        // 3 votes out of 4 answers is 75%.
        assertTrue(shows(root, "3票  75%"));
        // Only the first topic, id 1, is fetched on launch.
        assertEquals("1", AppServer.lastRequest("rabbit/v1/customer/dr2/getDr2List").query.get("topicId"));

        AppServer.setBody("rabbit/v1/customer/dr2/setVoteInfo", "\"ok\"");
        click(root.findViewById(R.id.iv_question_pros));
        assertEquals("51", AppServer.lastRequest("rabbit/v1/customer/dr2/setVoteInfo").form.get("answerId"));
        // The vote response is just "ok", so the app updates the count itself. The pros side now
        // has 4 of 5 answers, which is 80%.
        assertTrue(shows(root, "4票  80%"));

        click(withText(root, "上海楼市观察"));
        // nextStarted discards any intents for other screens before the detail one.
        assertEquals(1, nextStarted(DrDetailActivity.class).getIntExtra("extra_id", 0));

        // 每个专题一页，翻到时才取它的文章
        assertEquals(1, AppServer.requests("rabbit/v1/customer/dr2/getDr2List").size());
        click(withText(root, "楼市"));
        // The second topic page loads asynchronously. The test therefore polls until a second feed
        // request is recorded instead of checking at once.
        assertTrue(AppRun.waitFor(() -> AppServer.requests("rabbit/v1/customer/dr2/getDr2List").size() == 2));
        assertEquals("2", AppServer.lastRequest("rabbit/v1/customer/dr2/getDr2List").query.get("topicId"));
    }

    /**
     * Works like shows but skips the visibility check. It returns the first matching TextView in
     * depth-first order, or null. click then climbs from it to the ancestor that takes the click.
     */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The detail has one hot comment (id 31, with 3 praises) out of 2 comments in total, and one
     * keyword label (id 4) used to fetch related articles. It also has an ad. Follow and collect
     * both start false, with 10 collects.
     */
    static final String DETAIL = "{\"url\":\"http://127.0.0.1/article/1.html\",\"authorId\":9,\"author\":\"兔博士\","
            + "\"authorLabelName\":[{\"name\":\"楼市专家\"}],\"state\":false,\"collectStatus\":false,\"collectCount\":10,"
            + "\"evaluationCount\":2,\"hotEvaluationList\":[{\"id\":31,\"author\":\"小王\",\"content\":\"写得好\",\"praiseCount\":3}],"
            + "\"keywords\":[{\"labelId\":4,\"labelName\":\"学区房\"}],"
            + "\"advertisement\":{\"id\":1,\"imgUrl\":\"http://127.0.0.1/ad.png\",\"clickUrl\":\"http://127.0.0.1/ad.html\"}}";
    /**
     * This one related article is what appears once the page has finished loading.
     */
    static final String RELATED = "{\"articleList\":[{\"id\":2,\"title\":\"学区房怎么选\",\"author\":\"兔博士\"}]}";

    /**
     * Logging in stores user 7 with nickname 我, which later shows up as user_id 7 and as the
     * author of a new comment. Logging out clears it, so follow, collect, like and send all go to
     * LoginActivity.
     */
    public static void login(boolean in) {
        if (in) {
            UserManager.getInstance().updateUser(new Gson().fromJson("{\"userId\":7,\"accessToken\":\"t7\",\"nickname\":\"我\"}", DRUser.class));
        } else {
            UserManager.getInstance().logout();
        }
    }

    /**
     * Returns the first view in depth-first order that is an instance of type, including the root
     * view itself, or null.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks a view (past the app's 500 ms click debounce) and lets the request come back. */
    public static void click(View view) {
        // 点在文字上的，交给接收点击的那一层
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            // The climb stops at the root, whose parent is not a View. If no ancestor has a
            // listener, the root itself gets the click.
            view = (View) view.getParent();
        }
        // 600 ms is past the 500 ms debounce, so clicks made one after another in a test are not
        // dropped.
        AppRun.advance(600);
        // performClick returns false when no listener ran, so a view with no clickable ancestor
        // fails the test here.
        assertTrue(view.performClick());
        // Settling lets the request this click sent come back before the caller asserts.
        AppRun.settle();
    }

    /**
     * Takes intents off the application's queue until one targets type. Intents for other screens
     * are thrown away, and null is returned once the queue is empty.
     */
    public static Intent nextStarted(Class<?> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    /**
     * Opens the detail of article 1 and settles, so the first detail request has already been
     * answered when it returns.
     */
    static DrDetailActivity openDetail() {
        DrDetailActivity.launchActivity(RuntimeEnvironment.getApplication(), 1, 1);
        DrDetailActivity detail = AppRun.next(DrDetailActivity.class);
        AppRun.settle();
        return detail;
    }

    @Test
    public void detailShowsArticleAndActionsReachServer() {
        login(true);
        AppServer.setBody("rabbit/v1/customer/dr2/getArticleDetail", DETAIL);
        AppServer.setBody("rabbit/v1/customer/dr2/getArticleListByLabel", RELATED);
        AppServer.setBody("rabbit/v1/config/share-link", "{\"title\":\"上海楼市观察\",\"link\":\"http://127.0.0.1/s/1\"}");
        AppServer.setBody("rabbit/v1/dr2/author/SubscribeAuthor", "\"ok\"");
        AppServer.setBody("rabbit/v1/dr2/article/articleFollow", "true");
        AppServer.setBody("rabbit/v1/dr2/comment/commentFabulous", "true");
        DrDetailActivity detail = openDetail();
        View root = detail.getWindow().getDecorView();
        assertTrue(waitShown(detail, "楼市专家"));
        // follow is false in DETAIL, so the button offers to follow.
        assertEquals("+ 关注", ((TextView) detail.findViewById(R.id.tv_follow)).getText().toString());
        assertEquals("10", ((TextView) detail.findViewById(R.id.tv_bottom_collect)).getText().toString());

        // 网页加载完 2 s 后才显示热门评论、相关文章和广告
        WebView webView = find(root, WebView.class);
        assertNotNull(webView);
        assertFalse(shows(root, "写得好"));
        // 网页的替身不会自己加载完，由它的 WebViewClient 报告
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("http://127.0.0.1/article/1.html", url);
        // The page start and finish are reported by hand. Advancing 2 s then covers the delay
        // before the extra blocks appear.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        AppRun.advance(2000);
        AppRun.settle();
        assertTrue(waitShown(detail, "学区房怎么选"));
        assertTrue(shows(root, "写得好"));
        // The 2 here is evaluationCount from DETAIL.
        assertTrue(shows(root, "查看全部点评（2）"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_ad_banner).getVisibility());
        // Related articles are fetched by the first keyword's labelId, which is 4.
        assertEquals("4", AppServer.lastRequest("rabbit/v1/customer/dr2/getArticleListByLabel").query.get("labelId"));

        click(detail.findViewById(R.id.tv_follow));
        // action 1 means follow; the author page test shows that 0 unfollows.
        assertEquals("1", AppServer.lastRequest("rabbit/v1/dr2/author/SubscribeAuthor").form.get("action"));
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.tv_follow)).getText().toString());

        click(detail.findViewById(R.id.tv_bottom_collect));
        assertEquals("1", AppServer.lastRequest("rabbit/v1/dr2/article/articleFollow").form.get("id"));
        // The collect count goes from 10 to 11, computed by the app because the response is only
        // true.
        assertEquals("11", ((TextView) detail.findViewById(R.id.tv_bottom_collect)).getText().toString());

        // The like is looked up inside the hot comments block, so it belongs to comment 31.
        TextView like = (TextView) detail.findViewById(R.id.ll_wrap_comment).findViewById(R.id.tv_comment_like_count);
        click(like);
        assertEquals("31", AppServer.lastRequest("rabbit/v1/dr2/comment/commentFabulous").form.get("comment_id"));
        // The like count goes from 3 praises to 4.
        assertEquals("4", like.getText().toString());

        click(detail.findViewById(R.id.iv_share));
        assertEquals("http://127.0.0.1/s/1", nextStarted(ShareActivity.class).getStringExtra("extra_share_link"));

        AppServer.setBody("rabbit/v1/dr2/comment/addComment", "\"ok\"");
        click(detail.findViewById(R.id.tv_bottom_wirte_comment));
        // The input lives in the DialogFragment tagged commentInput. The test reaches into its
        // dialog to type.
        Dialog dialog = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("commentInput")).getDialog();
        ((TextView) dialog.findViewById(R.id.et_input)).setText("说得对");
        click(dialog.findViewById(R.id.tv_send));
        assertEquals("说得对", AppServer.lastRequest("rabbit/v1/dr2/comment/addComment").form.get("content"));
        // The comment count goes from evaluationCount 2 to 3 after the new comment.
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_bottom_message)).getText().toString());

        click(detail.findViewById(R.id.rl_author));
        // The author page receives authorId 9 from DETAIL.
        assertEquals(9, nextStarted(BigCastListActivity.class).getIntExtra("extra_id", 0));
        click(detail.findViewById(R.id.tv_all_comment));
        assertEquals(1, nextStarted(DrCommentActivity.class).getIntExtra("extra_id", 0));
    }

    @Test
    public void detailErrorAndLoggedOutRules() {
        login(false);
        AppServer.setError("rabbit/v1/customer/dr2/getArticleDetail", 500, "文章不存在");
        DrDetailActivity detail = openDetail();
        View root = detail.getWindow().getDecorView();
        assertTrue(AppRun.toasted("文章不存在"));
        // When the load fails, the content stays hidden and only the retry layout is left.
        assertEquals(View.GONE, detail.findViewById(R.id.scroll_content).getVisibility());

        // 重试后显示文章；未登录时关注、收藏、点赞都转去登录，不发请求
        AppServer.setBody("rabbit/v1/customer/dr2/getArticleDetail", DETAIL);
        // tv_netword_request is the retry button of the error layout. It sends the detail request
        // again, now with DETAIL set as the body.
        click(root.findViewById(R.id.tv_netword_request));
        assertTrue(waitShown(detail, "楼市专家"));
        click(detail.findViewById(R.id.tv_follow));
        assertNotNull(nextStarted(LoginActivity.class));
        click(detail.findViewById(R.id.iv_collection));
        assertNotNull(nextStarted(LoginActivity.class));
        assertTrue(AppServer.requests("rabbit/v1/dr2/author/SubscribeAuthor").isEmpty());
        assertTrue(AppServer.requests("rabbit/v1/dr2/article/articleFollow").isEmpty());

        // 点赞先改界面，服务器失败时退回
        login(true);
        WebView webView = find(root, WebView.class);
        // Only a finish is reported here. After it, 2 s are needed for the hot comment and its
        // like to appear.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        AppRun.advance(2000);
        AppRun.settle();
        AppServer.setError("rabbit/v1/dr2/comment/commentFabulous", 500, "点赞失败");
        TextView like = (TextView) detail.findViewById(R.id.ll_wrap_comment).findViewById(R.id.tv_comment_like_count);
        assertEquals("3", like.getText().toString());
        click(like);
        // Exactly one request goes out: the count changes in the view first and the server is
        // asked once.
        assertEquals(1, AppServer.requests("rabbit/v1/dr2/comment/commentFabulous").size());
        assertEquals("点赞失败", toast());
        // After the error the count is back at 3, the value it had before the click.
        assertEquals("3", like.getText().toString());
    }

    @Test
    public void authorPageShowsAuthorArticlesAndFollows() {
        login(true);
        // The author comes as a one-element array.
        AppServer.setBody("rabbit/v1/dr2/author/getAuthor", "[{\"id\":9,\"name\":\"兔博士\",\"intro\":\"十年楼市观察\","
                + "\"tags\":[\"楼市\"],\"fansCount\":120,\"subscribed\":false}]");
        // This makes exactly ten articles, 文章1 to 文章10. Ten fills a page, so the load-more entry
        // is shown.
        StringBuilder articles = new StringBuilder("[");
        for (int i = 1; i <= 10; i++) {
            articles.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"title\":\"文章").append(i).append("\"}");
        }
        AppServer.setBody("rabbit/v1/dr2/author/getArticles4Author", articles.append("]").toString());
        AppServer.setBody("rabbit/v1/dr2/author/SubscribeAuthor", "\"ok\"");
        BigCastListActivity.launchActivity(RuntimeEnvironment.getApplication(), 9);
        BigCastListActivity page = AppRun.next(BigCastListActivity.class);
        assertTrue(waitShown(page, "十年楼市观察"));
        View root = page.getWindow().getDecorView();
        assertTrue(shows(root, "兔博士"));
        assertTrue(shows(root, "120"));
        assertTrue(waitShown(page, "文章10"));
        assertEquals("9", AppServer.lastRequest("rabbit/v1/dr2/author/getArticles4Author").form.get("authorid"));

        // 满一页时可加载更多，从已有的篇数往后取
        AppServer.setBody("rabbit/v1/dr2/author/getArticles4Author", "[{\"id\":11,\"title\":\"文章11\"}]");
        click(withText(root, "加载更多"));
        // The next page starts after the 10 articles already listed.
        assertEquals("10", AppServer.lastRequest("rabbit/v1/dr2/author/getArticles4Author").form.get("start"));
        assertTrue(shows(root, "文章11"));
        // One returned article is less than a full page, so load-more disappears.
        assertFalse(shows(root, "加载更多"));

        click(withText(root, "+ 关注"));
        assertEquals("1", AppServer.lastRequest("rabbit/v1/dr2/author/SubscribeAuthor").form.get("action"));
        // Settling lets the label swap from + 关注 to 已关注 happen before the check.
        AppRun.settle();
        assertTrue(shows(root, "已关注"));
        assertFalse(shows(root, "+ 关注"));
        click(withText(root, "已关注"));
        // Clicking 已关注 unfollows, and the request now sends action 0.
        assertEquals("0", AppServer.lastRequest("rabbit/v1/dr2/author/SubscribeAuthor").form.get("action"));

        AppServer.setBody("rabbit/v1/config/share-link", "{\"title\":\"兔博士\",\"link\":\"http://127.0.0.1/a/9\"}");
        click(page.findViewById(R.id.iv_share));
        assertEquals("7", AppServer.lastRequest("rabbit/v1/config/share-link").form.get("type"));
        assertEquals("http://127.0.0.1/a/9", nextStarted(ShareActivity.class).getStringExtra("extra_share_link"));
    }

    /**
     * Opens the comments of article 1 and settles, so the first list request has been answered.
     */
    static DrCommentActivity openComments() {
        DrCommentActivity.launchActivity(RuntimeEnvironment.getApplication(), 1);
        DrCommentActivity page = AppRun.next(DrCommentActivity.class);
        AppRun.settle();
        return page;
    }

    /**
     * Clicks the 写评论… prompt and returns the text field of the dialog tagged commentInput. The
     * dialog exists by the time findFragmentByTag runs, because click settles.
     */
    static TextView commentInput(DrCommentActivity page) {
        click(withText(page.getWindow().getDecorView(), "写评论…"));
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("commentInput");
        return (TextView) dialog.getDialog().findViewById(R.id.et_input);
    }

    @Test
    public void commentsListAndNewCommentIsPosted() {
        login(true);
        AppServer.setBody("rabbit/v1/dr2/comment/getArticleCommentList", "[{\"id\":31,\"author\":\"小王\",\"content\":\"写得好\",\"praiseCount\":3}]");
        AppServer.setBody("rabbit/v1/dr2/comment/addComment", "\"ok\"");
        DrCommentActivity page = openComments();
        assertTrue(waitShown(page, "写得好"));
        // The first page is asked for from offset 0.
        assertEquals("0", AppServer.lastRequest("rabbit/v1/dr2/comment/getArticleCommentList").form.get("start"));

        TextView input = commentInput(page);
        input.setText("说得对");
        click(input.getRootView().findViewById(R.id.tv_send));
        AppServer.Request sent = AppServer.lastRequest("rabbit/v1/dr2/comment/addComment");
        assertEquals("说得对", sent.form.get("content"));
        assertEquals("1", sent.form.get("article_id"));
        assertEquals("7", sent.form.get("user_id"));
        // The new comment is added to the list at once, using the text typed and the logged-in
        // user's nickname.
        assertEquals("说得对", ((TextView) page.findViewById(R.id.tv_comment_content)).getText().toString());
        assertEquals("我", ((TextView) page.findViewById(R.id.tv_comment_name)).getText().toString());
    }

    @Test
    public void commentRules() {
        login(false);
        AppServer.setError("rabbit/v1/dr2/comment/getArticleCommentList", 500, "加载失败");
        DrCommentActivity page = openComments();
        View root = page.getWindow().getDecorView();
        // A failed list load shows the empty text instead of an error screen.
        assertTrue(shows(root, "暂无评论"));

        // 空评论不发；未登录转去登录；服务器失败时输入保留，不加新评论
        TextView input = commentInput(page);
        View send = input.getRootView().findViewById(R.id.tv_send);
        click(send);
        // Sending an empty comment only shows a toast, and no request is made.
        assertEquals("请输入评论内容", toast());
        input.setText("说得对");
        click(send);
        assertNotNull(nextStarted(LoginActivity.class));
        // Even with text typed, a logged-out send goes to LoginActivity before anything is posted.
        assertTrue(AppServer.requests("rabbit/v1/dr2/comment/addComment").isEmpty());
        login(true);
        AppServer.setError("rabbit/v1/dr2/comment/addComment", 500, "评论失败");
        click(send);
        assertEquals("评论失败", toast());
        // After the server error the typed text is kept, and the empty text still shows because no
        // comment was added.
        assertEquals("说得对", input.getText().toString());
        assertTrue(shows(root, "暂无评论"));
    }
}

/*
 * Robolectric tests that drive the estate comment screens against AppServer, which answers each
 * API path with a body or error set beforehand and records every request it gets. Each test
 * follows the same pattern. It sets the answers, then opens a screen from a bare host Activity, or
 * from the score block's write button. It takes the started screen with AppRun.next, waits for the
 * expected request, and then checks what shown() lets render, the recorded form and query fields,
 * and the latest toast. State carries across the steps of a test: AppServer keeps its bodies and
 * recorded requests, UserManager keeps the signed-in user, and ShadowToast keeps the latest toast.
 */
package com.dalretec.doctor.module.house.comment;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.R;
import com.dalretec.doctor.image.selector.MultiImageSelectorActivity;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.house.comment.list.HouseCommentListActivity;
import com.dalretec.doctor.module.house.second.widget.VillageScoreLayout;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.server.AppServer;
import com.dalretec.doctor.utils.PropertyUtils;
import com.dalretec.doctor.widget.ImageViewerActivity;
import com.dalretec.doctor.widget.ratingstar.RatingStarView;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Estate comments: the list with tags and votes, one comment, writing with photos, the gallery. */
@RunWith(RobolectricTestRunner.class)
public class HouseCommentTest {

    /**
     * Tag counts for the list header. The 全部 entry has type 0 and count 2, and the other two
     * entries have types 3 and 4. The list labels each entry as name(cnt), which is why the test
     * taps "停车难(1)" and expects type 4 in the request.
     */
    private static final String TAGS = "{\"tagsDesc\":[{\"name\":\"全部\",\"cnt\":2,\"type\":0},"
            + "{\"name\":\"环境好\",\"cnt\":1,\"type\":3},{\"name\":\"停车难\",\"cnt\":1,\"type\":4}]}";
    /**
     * Comment 31 carries three image URLs. The gallery test depends on that count: it expects
     * three thumbnails and titles such as "2/3".
     */
    private static final String FIRST = "{\"id\":31,\"comment\":\"小区环境很好，绿化率高，物业也负责\",\"isVoted\":0,"
            + "\"name\":\"张三\",\"time\":1500000000000,\"voteCnt\":4,\"score\":4,\"tagList\":[\"环境好\"],"
            + "\"imageList\":[\"http://127.0.0.1/p/1.jpg\",\"http://127.0.0.1/p/2.jpg\",\"http://127.0.0.1/p/3.jpg\"]}";
    /**
     * Comment 32 has voteCnt 1 and no imageList. The vote step finds its like counter by the exact
     * text "1".
     */
    private static final String SECOND = "{\"id\":32,\"comment\":\"停车位太少，晚上回来很难停\",\"isVoted\":0,"
            + "\"name\":\"李四\",\"time\":1500000000000,\"voteCnt\":1,\"score\":2,\"tagList\":[\"停车难\"]}";

    /**
     * Runs once per class, so the server is shared by every test here.
     */
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        // Runs before each test. login() comes after AppRun's per-test setup, so each test starts
        // with user 7 signed in.
        AppRun.server();
        AppRun.device();
        login();
    }

    @Test
    public void listShowsCommentsFiltersByTagAndVotes() {
        AppServer.setBody("rabbit/v1/houseComment/getCommentTagDescList", TAGS);
        AppServer.setBody("rabbit/v1/houseComment/getCommentList", "[" + FIRST + "," + SECOND + "]");
        AppServer.setBody("rabbit/v1/houseComment/updateCommentVoteCnt", "{\"commentId\":32,\"voteCnt\":2}");
        HouseCommentListActivity.launchActivity(host(), 1, 88);
        HouseCommentListActivity list = AppRun.next(HouseCommentListActivity.class);
        // The list fills only after its request is answered. Waiting for the recorded request
        // before calling shown() keeps the check from reading an empty screen.
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("rabbit/v1/houseComment/getCommentList") != null));
        View content = shown(list);
        String texts = texts(content);
        assertTrue(texts.contains("小区环境很好") && texts.contains("停车位太少"));
        // The first load uses type 0, the type of the 全部 entry in TAGS.
        assertEquals("0", AppServer.lastRequest("rabbit/v1/houseComment/getCommentList").form.get("type"));

        // the tag 停车难 filters the list
        AppServer.setBody("rabbit/v1/houseComment/getCommentList", "[" + SECOND + "]");
        // The new body is set before the tap, so the refetch returns only comment 32.
        withText(content, "停车难(1)").performClick();
        // A count of 2 tells the tag refetch apart from the first load, which is already recorded.
        assertTrue(AppRun.waitFor(() -> AppServer.requests("rabbit/v1/houseComment/getCommentList").size() == 2));
        assertEquals("4", AppServer.lastRequest("rabbit/v1/houseComment/getCommentList").form.get("type"));
        texts = texts(shown(list));
        assertFalse(texts.contains("小区环境很好"));
        assertTrue(texts.contains("停车位太少"));

        // a vote on the comment
        TextView likes = withText(content, "1");
        try {
            Thread.sleep(510); // the like button takes one click in 500 ms of the wall clock
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // The like button ignores a second tap within 500 ms of wall-clock time, so the sleep
        // above is needed for this click to count.
        likes.performClick();
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("rabbit/v1/houseComment/updateCommentVoteCnt") != null));
        AppServer.Request vote = AppServer.lastRequest("rabbit/v1/houseComment/updateCommentVoteCnt");
        // The vote goes in the query string, not the form: commentId 32 and type 1.
        assertEquals("32", vote.query.get("commentId"));
        assertEquals("1", vote.query.get("type"));
        shown(list);
        // The counter shows 2, which is both the response's voteCnt and one more than the earlier
        // 1.
        assertEquals("2", likes.getText().toString());
    }

    @Test
    public void aFullPageOfCommentsOffersTheNextPage() {
        AppServer.setBody("rabbit/v1/houseComment/getCommentTagDescList", TAGS);
        StringBuilder page = new StringBuilder("[" + FIRST);
        // Appends nine copies of SECOND after FIRST (i = 1 to 9), so the page holds ten comments
        // and the list offers a next page.
        for (int i = 1; i < 10; i++) {
            page.append(",").append(SECOND);
        }
        AppServer.setBody("rabbit/v1/houseComment/getCommentList", page.append("]").toString());
        HouseCommentListActivity.launchActivity(host(), 1, 88);
        HouseCommentListActivity list = AppRun.next(HouseCommentListActivity.class);
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("rabbit/v1/houseComment/getCommentList") != null));
        android.support.v7.widget.RecyclerView comments = shown(list).findViewById(R.id.sticky_layout_inner_scrollview);
        // The footer is only bound once the RecyclerView scrolls near the end. Without this
        // scroll, withText would not find the footer's text.
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
        // the footer under the last comment: a tap loads page 2
        TextView more = withText(shown(list), "点击加载更多");
        assertNotNull("no next page offered", more);
        ((View) more.getParent().getParent()).performClick();
        // The tap goes two parents above the footer text, to the view that takes the click. The
        // list should then request page 2.
        assertTrue(AppRun.waitFor(() -> AppServer.requests("rabbit/v1/houseComment/getCommentList").size() == 2));
        assertEquals("2", AppServer.lastRequest("rabbit/v1/houseComment/getCommentList").form.get("page"));
    }

    @Test
    public void detailShowsOneCommentInFull() {
        // The first detail request fails with status 500. The screen shows the message as a toast
        // and makes its retry layout visible.
        AppServer.setError("rabbit/v1/houseComment/getCommentDetail", 500, "服务器错误");
        HouseCommentDetailActivity.gotoPage(host(), 1, 88, 31);
        HouseCommentDetailActivity detail = AppRun.next(HouseCommentDetailActivity.class);
        assertTrue(AppRun.waitFor(() -> "服务器错误".equals(toast())));
        View retry = detail.findViewById(R.id.retry_ui);
        assertEquals(View.VISIBLE, retry.getVisibility());

        AppServer.setBody("rabbit/v1/houseComment/getCommentDetail", FIRST);
        // The retry button re-requests the detail, this time getting FIRST, so a second recorded
        // request marks the reload.
        retry.findViewById(R.id.tv_netword_request).performClick();
        assertTrue(AppRun.waitFor(() -> AppServer.requests("rabbit/v1/houseComment/getCommentDetail").size() == 2));
        String texts = texts(shown(detail));
        // After a successful load the retry layout becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, retry.getVisibility());
        assertTrue(texts.contains("小区环境很好，绿化率高，物业也负责"));
        // The detail request sends the comment id 31 in the query string.
        assertEquals("31", AppServer.lastRequest("rabbit/v1/houseComment/getCommentDetail").query.get("commentId"));
    }

    @Test
    public void galleryPagesThroughTheCommentsImages() {
        AppServer.setBody("rabbit/v1/houseComment/getCommentDetail", FIRST);
        HouseCommentDetailActivity.gotoPage(host(), 1, 88, 31);
        HouseCommentDetailActivity detail = AppRun.next(HouseCommentDetailActivity.class);
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("rabbit/v1/houseComment/getCommentDetail") != null));
        android.support.v7.widget.RecyclerView images = shown(detail).findViewById(R.id.rv_img_list);
        // There is one thumbnail for each of FIRST's three image URLs.
        assertEquals(3, images.getChildCount());
        // Tapping the second thumbnail (index 1) opens the viewer on page 1. The title shows index
        // + 1 over the count, so it reads "2/3".
        images.getChildAt(1).performClick();
        ImageViewerActivity gallery = AppRun.next(ImageViewerActivity.class);
        ViewPager pager = gallery.findViewById(R.id.view_pager);
        TextView title = gallery.findViewById(R.id.tv_title);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", title.getText().toString());
        // Changing the page updates the title right away, with no settle needed.
        pager.setCurrentItem(2);
        assertEquals("3/3", title.getText().toString());
    }

    @Test
    public void writingACommentPostsTextScoresAndPhotos() throws IOException {
        // OSS at the server stand-in: by name, as the SDK sends no Host header to an IP endpoint
        String base = PropertyUtils.getApiCustomerBaseUrl().replace("127.0.0.1", "localhost");
        // The endpoint is the base URL without its last character. The upload config below points
        // the OSS client at AppServer through it.
        String endpoint = base.substring(0, base.length() - 1);
        AppServer.setBody("rabbit/v1/houseComment/locationCommentUser", "{}");
        // The upload config holds an ossUrl made of endpoint, bucketName and a "comment/" key
        // prefix, plus STS credentials. Its security_token "token" is checked later as a header on
        // the upload.
        AppServer.setBody("console/everest/v1/ad/uploadPicture", "{\"ossUrl\":\"endpoint=" + endpoint
                + "&bucketName=docrab&fileLoad=comment/\",\"stsvoucher\":{\"access_key_id\":\"STS.id\","
                + "\"access_key_secret\":\"secret\",\"security_token\":\"token\",\"expiration\":\"2030-01-01T00:00:00Z\"}}");
        AppServer.setBody("rabbit/v1/houseComment/addHouseComment", "{}");
        HouseSendCommentActivity send = openSendComment();

        // scores: three stars for school, five for parking
        touch(send.findViewById(R.id.rating_bar_school), 0.5f);
        touch(send.findViewById(R.id.rating_bar_car), 0.95f);
        ((EditText) send.findViewById(R.id.edit_comment)).setText("小区环境很好，绿化率高，物业也负责");

        pickPhoto(send);
        // The upload grid becomes visible once a photo has been picked.
        assertEquals(View.VISIBLE, send.findViewById(R.id.gv_upload_img).getVisibility());

        send.findViewById(R.id.tv_send_comment).performClick();
        // The wait also ends on the upload-failure toast, so a failed upload stops the wait early
        // instead of running to the timeout.
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("rabbit/v1/houseComment/addHouseComment") != null
                || "上传图片失败！".equals(toast())));
        AppServer.Request comment = AppServer.lastRequest("rabbit/v1/houseComment/addHouseComment");
        // the photo went up to OSS (a PUT of its key) and its address came with the comment
        String url = comment.form.get("uploadPicUrl");
        // Cuts the OSS key out of the posted URL, from "comment/" through ".jpg". For example,
        // ".../comment/x.jpg" gives "comment/x.jpg", the path AppServer recorded the PUT under.
        String key = url.substring(url.indexOf("/comment/") + 1, url.indexOf(".jpg") + 4);
        assertEquals("PUT", AppServer.lastRequest(key).method);
        assertEquals("token", AppServer.lastRequest(key).headers.get("x-oss-security-token"));
        assertEquals("小区环境很好，绿化率高，物业也负责", comment.form.get("contents"));
        assertEquals("3", comment.form.get("schoolScores"));
        assertEquals("5", comment.form.get("sparkingScorings"));
        // The property score was never touched, so it is posted as 0.
        assertEquals("0", comment.form.get("wyScores"));
        AppRun.settle();
        // The success toast appears only after the post's answer is handled, which is why settle
        // comes first.
        assertEquals("上传评论成功!", toast());
        // After a successful post the app opens the comment list.
        assertNotNull(AppRun.next(HouseCommentListActivity.class));
    }

    @Test
    public void writingNeedsAPlaceLoginTenCharactersAndTheUploadConfig() throws IOException {
        // A 403 from the location check stops the write screen from starting.
        AppServer.setError("rabbit/v1/houseComment/locationCommentUser", 403, "不在小区附近");
        clickWriteComment();
        assertFalse(started(HouseSendCommentActivity.class));

        AppServer.setBody("rabbit/v1/houseComment/locationCommentUser", "{}");
        // With the location check passing but no user signed in, the write button leads to the
        // login screen instead.
        UserManager.getInstance().logout();
        clickWriteComment();
        assertTrue(started(LoginActivity.class));

        login();
        AppServer.setBody("rabbit/v1/houseComment/locationCommentUser", "{}");
        HouseSendCommentActivity send = openSendComment();
        EditText text = send.findViewById(R.id.edit_comment);
        // Three characters is under the ten-character minimum, so tapping send only shows the
        // length toast.
        text.setText("太短了");
        send.findViewById(R.id.tv_send_comment).performClick();
        AppRun.settle();
        assertEquals("评论需超过10个汉字", toast());

        // the upload config can't be had: the upload error shows and nothing is posted
        AppServer.setError("console/everest/v1/ad/uploadPicture", 500, "服务器错误");
        pickPhoto(send);
        text.setText("小区环境很好，绿化率高，物业也负责");
        send.findViewById(R.id.tv_send_comment).performClick();
        assertTrue(AppRun.waitFor(() -> "上传图片失败！".equals(toast())));
        // No post was recorded in this test at all, since the earlier short text was stopped on
        // the device.
        assertNull(AppServer.lastRequest("rabbit/v1/houseComment/addHouseComment"));
    }

    // ---- helpers ----

    /** A screen to start others from, as the estate page does. */
    private static Activity host() {
        // Builds a bare Activity to serve as the context that starts the screen under test.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Stores user 7 with an access token in the UserManager singleton. It stays signed in until
     * logout is called.
     */
    private static void login() {
        UserManager.getInstance().updateUser(new Gson().fromJson(
                "{\"userId\":7,\"accessToken\":\"token\",\"mobile\":\"13800000000\"}", DRUser.class));
    }

    /** 写点评 on the estate's score block, as on the estate page; the manager checks the user's place. */
    private static HouseSendCommentActivity openSendComment() {
        clickWriteComment();
        return AppRun.next(HouseSendCommentActivity.class);
    }

    private static void clickWriteComment() {
        // Counts the location checks made so far, so the wait below sees a new one even if earlier
        // steps already made some.
        int asked = AppServer.requests("rabbit/v1/houseComment/locationCommentUser").size();
        HouseCommentListActivity.launchActivity(host(), 1, 88);
        HouseCommentListActivity host = AppRun.next(HouseCommentListActivity.class);
        // Builds the score block in code, adds it over the list screen and binds it with
        // setData(null, 1, 88), so its write button can be tapped.
        VillageScoreLayout score = new VillageScoreLayout(host);
        host.addContentView(score, new ViewGroup.LayoutParams(-1, -2));
        score.setData(null, 1, 88);
        score.findViewById(R.id.tv_write_comment).performClick();
        assertTrue(AppRun.waitFor(() -> AppServer.requests("rabbit/v1/houseComment/locationCommentUser").size() > asked));
        // Lets the check's outcome run: starting a screen, showing a toast or opening login.
        AppRun.settle();
    }

    /** Whether the app asked to start a screen of this type (the screen is not built). */
    private static boolean started(Class<? extends Activity> type) {
        Intent intent;
        // Drains Robolectric's queue of started intents until one targets the given class. Every
        // intent it passes over is used up, and it returns false once the queue is empty.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** A photo from the system's picker, through the app's MultiImageSelector. */
    private static void pickPhoto(Activity send) throws IOException {
        // The upload icon starts the selector for a result.
        send.findViewById(R.id.iv_upload_pic_tag).performClick();
        ActivityController<MultiImageSelectorActivity> selector = startedForResult(send, MultiImageSelectorActivity.class);
        Intent picked = new Intent();
        // A raw file Uri in ClipData is the answer the system picker gives the selector.
        picked.setClipData(ClipData.newRawUri("photo", Uri.fromFile(photo())));
        // Delivers RESULT_OK with the picked photo to the selector's own pending request. The
        // selector is then expected to finish with its result.
        shadowOf(selector.get()).receiveResult(shadowOf(selector.get()).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, picked);
        returnResult(send, selector);
    }

    private static File photo() throws IOException {
        // Writes a real 40×30 PNG, so code that decodes or compresses the photo has real image
        // data to work on.
        File file = File.createTempFile("photo", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** A tap at the given fraction of the view's width. */
    private static void touch(View view, float fraction) {
        // x is a share of the view's width, and y is fixed at 4 px. A down and an up at the same
        // time and place make a tap.
        float x = view.getWidth() * fraction;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 4, 0));
    }

    private static <T extends Activity> ActivityController<T> startedForResult(Activity from, Class<T> type) {
        // Skips, and uses up, queued for-result intents until one targets the given type.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        while (!type.getName().equals(started.intent.getComponent().getClassName())) {
            started = shadowOf(from).getNextStartedActivityForResult();
        }
        // The child is built from the very intent the parent sent, so its getIntent() matches the
        // request that receiveResult pairs it with.
        return Robolectric.buildActivity(type, started.intent).setup();
    }

    private static void returnResult(Activity from, ActivityController<? extends Activity> child) {
        // The child must have called finish itself before its result is handed back.
        assertTrue(child.get().isFinishing());
        // The shadow is taken before destroy, and the result code and intent are read from it
        // afterwards.
        ShadowActivity shadow = shadowOf(child.get());
        child.pause().stop().destroy();
        // Feeds the child's result into the parent's onActivityResult.
        shadowOf(from).receiveResult(child.get().getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Lets answers and pending drawing run; the screen's content. */
    private static View shown(Activity activity) {
        // Settles pending work, then advances the clock 100 ms for delayed posts such as list
        // binding.
        AppRun.settle();
        AppRun.advance(100);
        return activity.findViewById(android.R.id.content);
    }

    private static TextView withText(View view, String text) {
        // Searches depth first and returns the first exact match, including views that are not
        // visible. The texts helper below skips those.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(View view) {
        // Skips subtrees that are not VISIBLE. Each shown TextView adds its text followed by " |
        // ", so views showing "a" and "b" give "a | b | ".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " | ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static String toast() {
        // Returns null when no toast has been shown. Otherwise it reads the text from the toast's
        // own view.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }
}

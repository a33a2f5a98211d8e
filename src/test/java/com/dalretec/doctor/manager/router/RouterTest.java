/*
 * Exercises DRRouterManager and the push entry points end to end, and reads each outcome from the
 * application shadow's queue of started intents. setUp resets the server and the device, logs a
 * user in and drains the intents left by start-up, so each check sees only what its own call
 * started. checkOpened is the shared matcher. It takes a row holding the path, the expected target
 * and comma-separated extras. The target is either a class under com.dalretec.doctor, a rong: URI
 * or null for no start. The matcher also demands FLAG_ACTIVITY_NEW_TASK and that nothing else was
 * started.
 */
package com.dalretec.doctor.manager.router;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.jpush.receiver.JpushBoradcastReceiver;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.server.AppServer;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deep links (rabbit://, http, tel), push notifications and their taps, the JPush receiver. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    /**
     * The Robolectric application, fetched again in each setUp; routes are opened from this
     * context rather than from an activity.
     */
    private Application app;

    @BeforeClass
    public static void startServer() {
        // Starts AppServer once for the class; setUp resets its data before each test.
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
        app = RuntimeEnvironment.getApplication();
        // im and imList open only for a logged-in user
        UserManager.getInstance().updateUser(new Gson().fromJson(
                "{\"userId\":9,\"accessToken\":\"tok\",\"mobile\":\"13800000000\"}", DRUser.class));
        // getNextStartedActivity removes one intent per call, so looping until it returns null
        // empties the queue.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the start left
        }
    }

    /**
     * Every path of RouteMap, opened from the application context as AppAwakeActivity does, and
     * sent through navigate as a tapped push notification does: the screen and its parameters.
     */
    @Test
    public void everyRoutePathOpensItsScreen() {
        // Each row holds a rabbit path with its query, the expected target and the expected extras
        // as key=value pairs. For example, main?tabIndex=2 must start MainActivity with
        // extra_tab_index 2, while discover and findHouse reach the same activity with tabs 1 and
        // 3. In the newWeb and video rows the url is percent-encoded in the link and must arrive
        // decoded.
        String[][] routes = {
                {"login", "module.user.login.LoginActivity", ""},
                {"main?tabIndex=2", "module.main.MainActivity", "extra_tab_index=2"},
                {"discover", "module.main.MainActivity", "extra_tab_index=1"},
                {"findHouse", "module.main.MainActivity", "extra_tab_index=3"},
                {"articleDetail?articleId=11", "module.dr.detail.DrDetailActivity", "extra_id=11,extra_source_page=0"},
                {"articleAuthor?authorId=12", "module.dr.bigcast.BigCastListActivity", "extra_id=12"},
                {"evaluate?cityId=2", "module.evaluate.EvaluateListActivity", ""},
                {"evaluateDetail?estateId=13", "module.evaluate.result.view.EvaluateResultActivity", "estateId=13"},
                {"publishEvaluate?cityId=2", "module.evaluate.EvaluatePriceActivity", "extra_city_id=2"},
                {"houseDetail?estateId=14&cityId=2&storeId=s1", "module.house.resource.HouseResourceDetailActivity", "estateId=14,storeId=s1"},
                {"secondHouseDetail?houseId=15&cityId=2", "module.house.second.SecondHouseActivity", "extra_house_id=15,extra_city_id=2"},
                {"firstHouseDetail?houseId=16&cityId=2", "module.house.first.FirstHouseActivity", "extra_house_id=16,extra_city_id=2"},
                {"plateDetail?plateId=17&cityId=2&cityLevel=1", "module.house.plate.PlateActivity", "extra_plate_id=17,extra_city_id=2"},
                {"schoolDetail?schoolId=18&cityId=2", null, ""},
                {"search", "module.search.index.SearchIndexActivity", "extra_city_id=0"},
                {"searchResult?cityId=2&content=xh", "module.search.filter.SearchListActivity", "extra_city_id=2,extra_keywords=xh"},
                {"abroadSearchIndex?cityId=30", "module.overseas.SearchIndexOverseasActivity", "extra_city_id=30"},
                {"abroadSearchResult?cityId=30&keyword=sy", "module.overseas.SearchOverseasListActivity", "extra_city_id=30,extra_keywords=sy,extra_type=0"},
                {"newWeb?url=http%3A%2F%2F127.0.0.1%2Fa%3Fb%3D1", "module.web.DRWebActivity", "extra_url=http://127.0.0.1/a?b=1"},
                {"video?url=http%3A%2F%2F127.0.0.1%2Fv.mp4&title=tt", "module.house.plate.play.VideoPlayActivity", "extra_url=http://127.0.0.1/v.mp4,extra_title=tt"},
                {"buyCard?cityId=2&houseId=21", "module.card.buy.BuyCardActivity", "extra_house_id=21,extra_city_id=2"},
                {"im?targetId=a19&title=Wang&from=x&fromHouseId=3", "rong://com.dalretec.doctor/conversation/private?targetId=a19&title=Wang", ""},
                {"imList", "module.im.list.MessageListActivity", ""},
        };
        for (String[] route : routes) {
            Uri uri = Uri.parse("rabbit://" + route[0]);
            // open must report the link as handled even for schoolDetail, whose row expects that
            // no screen starts.
            assertTrue(route[0], DRRouterManager.open(app, uri.toString()));
            checkOpened(route);
            // the push path: RouteIntentService → navigate, handler chosen by the message's path
            try {
                // The same route is replayed through navigate, so both entry points must produce
                // the same intent.
                assertTrue(route[0], DRRouterManager.navigate(app, RouteMap.getRouterMsg(uri.getHost(), uri)));
            } catch (Exception e) {
                throw new AssertionError(route[0], e);
            }
            checkOpened(route);
        }
        // "ad" has a handler but gets its page only from a push (AdMessage), not from a link
        assertFalse(DRRouterManager.open(app, "rabbit://ad"));
        assertFalse(DRRouterManager.open(app, "rabbit://nowhere"));
        // Neither rejected link may have started a screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void checkOpened(String[] route) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // A null target means the route must start nothing at all.
        if (route[1] == null) {
            assertNull(route[0], intent);
            return;
        }
        assertNotNull(route[0], intent);
        // Every started intent must carry FLAG_ACTIVITY_NEW_TASK, which Android needs when a
        // screen is started from a non-activity context.
        assertTrue(route[0], (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The chat route is matched by its data URI instead of by a component class.
        if (route[1].startsWith("rong:")) {
            assertEquals(route[0], route[1], intent.getData().toString());
        } else {
            assertEquals(route[0], "com.dalretec.doctor." + route[1], intent.getComponent().getClassName());
        }
        // An empty extras field splits into one empty string, which the isEmpty check skips. The
        // limit of 2 keeps any '=' inside a value whole, as in the newWeb row's extra_url.
        for (String extra : route[2].split(",")) {
            if (!extra.isEmpty()) {
                String[] kv = extra.split("=", 2);
                // Values are compared as text through String.valueOf, so an int 2 and a String "2"
                // both match, and an absent extra reads as "null".
                assertEquals(route[0] + " " + kv[0], kv[1], String.valueOf(intent.getExtras().get(kv[0])));
            }
        }
        // Each route must start exactly one screen, and a second queued intent fails the check.
        assertNull(route[0], shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void webLinksOpenTheWebPageAndTelDials() {
        // A plain https link goes to the in-app web page, with the full URL as extra_url.
        assertTrue(DRRouterManager.open(app, "https://127.0.0.1/page"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dalretec.doctor.module.web.DRWebActivity", web.getComponent().getClassName());
        assertEquals("https://127.0.0.1/page", web.getStringExtra("extra_url"));

        // pages and ads that hold a tel link are opened from a screen
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(DRRouterManager.open(screen, "tel://4008001234"));
        // The dial intent is read from the application shadow even though a screen started it, so
        // the check depends on Robolectric recording the start there.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getData().toString());
        // and a standard tel link, without "//"
        assertTrue(DRRouterManager.open(screen, "tel:4008001234"));
        assertEquals("tel:4008001234", shadowOf(app).getNextStartedActivity().getData().toString());

        // Other schemes such as ftp, and an empty string, must be refused.
        assertFalse(DRRouterManager.open(app, "ftp://127.0.0.1/x"));
        assertFalse(DRRouterManager.open(app, ""));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Each kind of Getui payload makes a notification; its tap runs the route or opens the app. */
    @Test
    public void pushPayloadsNotifyAndTheirTapOpensTheRoute() {
        // Each row holds the payload's content JSON, the screen its tap must open and that
        // screen's extras. An unknown id falls back to LaunchActivity, and a RABBIT push is routed
        // by its path, whether that path is a web link or a rabbit link. A pushed article carries
        // extra_source_page 27, whereas a link carries 0.
        String[][] pushes = {
                {"{\"id\":\"UNKNOWN\"}", "module.init.LaunchActivity", ""},
                {"{\"id\":\"DR2_ARTICLE_DETAIL\",\"query\":{\"article_id\":\"31\"}}", "module.dr.detail.DrDetailActivity", "extra_id=31,extra_source_page=27"},
                {"{\"id\":\"AD\",\"query\":{\"ad_url\":\"http://127.0.0.1/ad\"}}", "module.web.DRWebActivity", "extra_url=http://127.0.0.1/ad"},
                {"{\"id\":\"DR2_NEW\"}", "module.main.MainActivity", "extra_tab_index=0"},
                {"{\"id\":\"RABBIT\",\"path\":\"http://127.0.0.1/n?a=1&b=2\"}", "module.web.DRWebActivity", "extra_url=http://127.0.0.1/n?a=1&b=2"},
                {"{\"id\":\"RABBIT\",\"path\":\"rabbit://plateDetail?plateId=7&cityId=2&cityLevel=1\"}", "module.house.plate.PlateActivity", "extra_plate_id=7,extra_city_id=2"},
        };
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = new ArrayList<>();
        for (String[] push : pushes) {
            // Wraps the row in an envelope with title T, content C and a page-type payload whose
            // content is the row's JSON.
            String payload = "{\"title\":\"T\",\"content\":\"C\",\"payload\":{\"type\":\"page\",\"content\":" + push[0] + "}}";
            int before = shadowOf(manager).size();
            PushManager.deliverPayload(payload.getBytes(StandardCharsets.UTF_8));
            // Each delivery must add exactly one notification. Removing the ones already seen
            // leaves the new one, so shown keeps the same order as pushes.
            List<Notification> all = new ArrayList<>(shadowOf(manager).getAllNotifications());
            assertEquals(push[0], before + 1, all.size());
            all.removeAll(shown);
            shown.add(all.get(0));
            // The notification's title must come from the envelope's title field.
            assertEquals("T", shadowOf(shown.get(shown.size() - 1)).getContentTitle().toString());
        }
        // all are showing; each tap (its PendingIntent starts RouteIntentService) opens its own page
        for (String[] push : pushes) {
            // Taking shown.remove(0) pairs the oldest notification with the current row. The
            // intent saved in its PendingIntent is run through RouteIntentService by hand, as a
            // tap would run it.
            Intent tap = shadowOf(shown.remove(0).contentIntent).getSavedIntent();
            Robolectric.buildIntentService(RouteIntentService.class, tap).handleIntent();
            // checkOpened also requires that this tap started nothing else.
            checkOpened(push);
        }
        // a payload that isn't JSON makes no notification
        int before = shadowOf(manager).size();
        PushManager.deliverPayload("not json".getBytes(StandardCharsets.UTF_8));
        // The notification count must be unchanged after the bad payload.
        assertEquals(before, shadowOf(manager).size());
    }

    @Test
    public void jpushNotificationTapOpensTheApp() {
        // Tapping a JPush notification must open the launcher rather than a routed page.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.NOTIFICATION_ID", 5);
        new JpushBoradcastReceiver().onReceive(app, opened);
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dalretec.doctor.module.init.LaunchActivity", launch.getComponent().getClassName());

        Intent received = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        received.putExtra("cn.jpush.android.NOTIFICATION_ID", 6);
        // A notification that is only received must start nothing.
        new JpushBoradcastReceiver().onReceive(app, received);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

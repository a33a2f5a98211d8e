package com.dalretec.doctor.ubt;

import android.content.Intent;
import android.os.Environment;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.manager.track.EventIdNameManager;
import com.dalretec.doctor.manager.track.TrackEventService;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.server.AppServer;
import com.dalretec.doctor.ubt.db.UBTEventDBManager;
import com.dalretec.doctor.ubt.db.UBTEventDBModel;
import com.dalretec.doctor.ubt.manager.SessionManager;
import com.dalretec.doctor.ubt.service.UBTService;
import com.dalretec.doctor.ubt.util.UBTSPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tracking fan-out, UBT client/session/upload, the event-name dictionary and the UBT and
 * dictionary storage, on a device whose external storage is mounted from the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TrackingTest.MountedApp.class)
public class TrackingTest {

    /** The app on a device whose external storage is mounted when the app starts. */
    public static class MountedApp extends DocRabApp {
        @Override
        public void onCreate() {
            // Storage is mounted before super.onCreate() so everything the app does at startup
            // already sees it mounted; setting it afterwards would leave startup with the default
            // state.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            super.onCreate();
        }
    }

    private static final String EVENTS = "ubt/api/event/list";
    private static final String DICTIONARY = "rabbit/v1/event/getEventList";

    /**
     * Set only when a test starts the service, and destroyed after each test so it does not
     * outlive that test.
     */
    private ServiceController<UBTService> service;

    @BeforeClass
    public static void startServer() {
        AppServer.start();
        AppServer.reset();
        // what every start of the app in this class gets: the dictionary, and a UBT uploader that
        // sends each pass's stored events after 200 ms
        AppServer.setBody(DICTIONARY, "{\"serverEventVersion\":3,\"list\":[{\"id\":4501,\"name\":\"搜索首页\"}]}");
        AppServer.setBody("resource/api/init", "{\"ubt\":{\"sleepTime\":200,\"minUploadSize\":1}}");
    }

    @Before
    public void setUp() {
        AppRun.device();
        // Every test starts with uploads accepted, undoing any error a previous test set.
        AppServer.setBody(EVENTS, "{}");
        // no client or session id kept from an earlier run
        UBTSPUtil.putStringValue("local_client_cid", "");
        UBTSPUtil.putStringValue("local_session_json", "");
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void startCreatesTheUbtClientAndSessionAndSendsTheStoredForegroundEvent() {
        // AppServer keeps requests across tests, so counts are taken first and every check
        // compares against them.
        int clients = AppServer.requests("ubt/api/client").size();
        int sessions = AppServer.requests("ubt/api/session").size();
        AppRun.launch();
        startUbtService();
        AppRun.next(MainActivity.class);
        await(() -> AppServer.requests("ubt/api/session").size() > sessions);
        assertEquals(clients + 1, AppServer.requests("ubt/api/client").size());
        assertTrue(AppServer.lastRequest("ubt/api/client").body.contains("\"clientType\":\"Android\""));
        assertEquals("{\"clientId\":\"local-client-0001\"}", AppServer.lastRequest("ubt/api/session").body);
        await(() -> SessionManager.getInstance().getCachedSession() != null);
        assertEquals("local-session-0001", SessionManager.getInstance().getCachedSession().getSessionId());
        // the foreground event of the main screen went out before a session was known: it was
        // stored, then sent by the uploader
        await(() -> uploaded(498) != null);
        assertTrue(uploaded(498).contains("\"clientId\":\"local-client-0001\""));
    }

    @Test
    public void trackedEventGoesOutAtOnceOrIsStoredForTheNextBatch() {
        DRUBT.init();
        startUbtService();
        DRTrack.track(4521, Collections.<String, Object>singletonMap("keyword", "两湾"));
        // Waiting for the session as well lets the later events carry the session id asserted
        // below.
        await(() -> uploaded(4521) != null && SessionManager.getInstance().getCachedSession() != null);
        assertTrue(uploaded(4521).contains("keyword=两湾"));

        // one event kept for the next batch, one flushed at once: the flushed one travels alone
        DRTrack.track(4510, null);
        DRTrack.track(4509, true, null);
        await(() -> uploaded(4509) != null && uploaded(4510) != null);
        String alone = uploaded(4509);
        // Splitting on the field name gives one piece more than its occurrences, so one event
        // gives 2 pieces and a count of 1.
        assertEquals(1, alone.split("\"eventId\":").length - 1);
        assertTrue(alone.contains("\"sessionId\":\"local-session-0001\""));

        // the same event reached the server's access record and the Zhuge service
        await(() -> accessRecord(4509));
        assertTrue(accessRecord(4521));
        boolean zhuge = false;
        Intent intent;
        // All started services are drained, since the queue can hold other services' starts as
        // well as several event starts.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            zhuge |= intent.getComponent().getClassName().equals(TrackEventService.class.getName())
                    && intent.getIntExtra("com.dalretec.doctor.manager.track.extra.EXTRA_EVENT_ID", 0) == 4509;
        }
        assertTrue(zhuge);
    }

    @Test
    public void failedBatchIsRetriedThenKeptAndSentByALaterPass() {
        AppServer.setError(EVENTS, 500, "服务器错误");
        DRUBT.init();
        startUbtService();
        int posts = AppServer.requests(EVENTS).size();
        DRTrack.track(4517, null);
        // the first try and maxRetryCount (3) more; the row stays for a later pass
        await(() -> AppServer.requests(EVENTS).size() >= posts + 4);
        assertTrue(stored(4517));

        AppServer.setBody(EVENTS, "{}");
        int failed = AppServer.requests(EVENTS).size();
        // Searching only from the count taken after the failures keeps the failed posts, which
        // also carried 4517, from matching; the row must also be gone from the store.
        await(() -> uploaded(failed, 4517) != null && !stored(4517));
    }

    @Test
    public void eventNameDictionaryIsFetchedOnceAndKeptUntilANewerVersion() {
        // fetched by the app's start and stored
        await(() -> EventIdNameManager.getEventConfigVersion() == 3);
        assertEquals("搜索首页", EventIdNameManager.getEventName(4501));
        // An unknown id gives an empty name, not null.
        assertEquals("", EventIdNameManager.getEventName(4502));
        assertTrue(EventIdNameManager.hasData());

        try {
            // the next start asks with its version; the same version leaves the names as they are
            AppServer.setBody(DICTIONARY, "{\"serverEventVersion\":3,\"list\":[{\"id\":4501,\"name\":\"改名\"}]}");
            int fetches = AppServer.requests(DICTIONARY).size();
            EventIdNameManager.init();
            await(() -> AppServer.requests(DICTIONARY).size() > fetches);
            // Settling first makes the exact count prove that no second fetch followed.
            AppRun.settle();
            assertEquals(fetches + 1, AppServer.requests(DICTIONARY).size());
            assertEquals("3", AppServer.lastRequest(DICTIONARY).query.get("clientEventVersionNo"));
            assertEquals("搜索首页", EventIdNameManager.getEventName(4501));

            // a newer version replaces them
            AppServer.setBody(DICTIONARY, "{\"serverEventVersion\":4,\"list\":[{\"id\":4501,\"name\":\"搜索页\"}]}");
            EventIdNameManager.init();
            await(() -> EventIdNameManager.getEventConfigVersion() == 4);
            assertEquals("搜索页", EventIdNameManager.getEventName(4501));
        } finally {
            // The class sets this body only once, so it is put back for the tests that expect
            // version 3.
            AppServer.setBody(DICTIONARY, "{\"serverEventVersion\":3,\"list\":[{\"id\":4501,\"name\":\"搜索首页\"}]}");
        }
    }

    @Test
    public void failingDictionaryIsTriedThreeTimesThenReleasesTheQueuedEvents() {
        // The start's own fetch must finish first, or its request would land inside the counted
        // range.
        await(() -> EventIdNameManager.getEventConfigVersion() == 3);
        AppRun.settle();
        AppServer.setError(DICTIONARY, 500, "服务器错误");
        try {
            // The lambda needs an effectively final variable, so the flag lives in an array.
            boolean[] released = {false};
            EventIdNameManager.setIdNameMapSyncListener(() -> released[0] = true);
            int fetches = AppServer.requests(DICTIONARY).size();
            EventIdNameManager.init();
            await(() -> released[0]);
            // Exactly three tries, no fourth before the listener fires.
            assertEquals(fetches + 3, AppServer.requests(DICTIONARY).size());
            // A failed fetch keeps the stored names.
            assertEquals("搜索首页", EventIdNameManager.getEventName(4501));
        } finally {
            AppServer.setBody(DICTIONARY, "{\"serverEventVersion\":3,\"list\":[{\"id\":4501,\"name\":\"搜索首页\"}]}");
        }
    }

    @Test
    public void pageEventsAndDroppedIdsSendNothing() {
        DRUBT.init();
        startUbtService();
        int posts = AppServer.requests(EVENTS).size();
        int records = AppServer.requests("estimate/customer/event/recordUserAccessInfo").size();
        // id 0 (page views) is skipped by UBT unless the server asks for all events; -1 is dropped
        DRTrack.track(0, Collections.<String, Object>singletonMap("className", "X"));
        DRTrack.track(-1, true, null);
        DRTrack.track(4518, null);
        await(() -> uploaded(4518) != null);
        // Only posts made after the count taken above are checked.
        for (AppServer.Request request : AppServer.requests(EVENTS).subList(posts, AppServer.requests(EVENTS).size())) {
            assertFalse(request.body.contains("\"eventId\":0,"));
            assertFalse(request.body.contains("\"eventId\":-1,"));
        }
        await(() -> accessRecord(4518));
        // Exactly one access record: 4518 made it, but neither 0 nor -1 did.
        assertEquals(records + 1, AppServer.requests("estimate/customer/event/recordUserAccessInfo").size());
    }

    // ---- helpers

    /** Creates the UBT service that the app asked to start, as Android would. */
    private void startUbtService() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(UBTService.class.getName())) {
                // Flags 0 and start id 1.
                service = Robolectric.buildService(UBTService.class, intent).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("UBTService was not started");
    }

    /** The body of the upload that carried the event, or null. */
    private static String uploaded(int eventId) {
        return uploaded(0, eventId);
    }

    /** The body of the first upload from the from-th on that carried the event, or null. */
    private static String uploaded(int from, int eventId) {
        List<AppServer.Request> requests = AppServer.requests(EVENTS);
        // Math.min turns a start beyond the end into an empty range instead of an exception.
        for (AppServer.Request request : requests.subList(Math.min(from, requests.size()), requests.size())) {
            // The trailing comma keeps an id from matching a longer one, so 451 does not match
            // 4510; it expects eventId not to be the last field of the event.
            if (request.body.contains("\"eventId\":" + eventId + ",")) {
                return request.body;
            }
        }
        return null;
    }

    private static boolean accessRecord(int eventId) {
        for (AppServer.Request request : AppServer.requests("estimate/customer/event/recordUserAccessInfo")) {
            if (String.valueOf(eventId).equals(request.form.get("eventId"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the UBT store holds the event, read back through the app's store. */
    private static boolean stored(int eventId) {
        // Only the first 100 rows are read; a row with no event model is skipped.
        for (UBTEventDBModel row : UBTEventDBManager.getInstance().queryEvents(100)) {
            if (row.getEventModel() != null && row.getEventModel().getEvent().getEventId() == eventId) {
                return true;
            }
        }
        return false;
    }

    private static void await(Callable<Boolean> condition) {
        // waitFor returns false when the condition never became true in time.
        if (!AppRun.waitFor(condition)) {
            throw new AssertionError("timed out");
        }
    }
}

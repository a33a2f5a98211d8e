/*
 * Delivers events to ZhugeSDK on the IntentService worker thread, using names from
 * EventIdNameManager. Until the name table has data, events are parked in a static array; the
 * service registers itself as sync listener and, once notified, sends the parked events and sets
 * the array to null, after which events are sent directly. Access to the array is synchronized on
 * the class.
 */
package com.dalretec.doctor.manager.track;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.dalretec.doctor.bugly.DrBugReport;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONObject;

public class TrackEventService extends IntentService implements EventIdNameManager.SyncListener {

    /**
     * Keyed by event id, so queuing the same id twice keeps only the latest attributes.
     */
    private static SparseArray<String> pendingEvents= new SparseArray<String>();
    public TrackEventService() {
        super("TrackEventService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (TrackEventService.class) {
            // Registers only while queuing is still active and names are missing.
            if (pendingEvents!=null && !EventIdNameManager.hasData()) {
                EventIdNameManager.setIdNameMapSyncListener(this);
            }
        }
    }
    // 公共静态入口
    public static void execTrackEvent(Context context, int eventId, JSONObject attr) {
        Intent intent = new Intent(context, TrackEventService.class);
        intent.setAction("com.dalretec.doctor.manager.track.action.TRACK_EVENT");
        intent.putExtra("com.dalretec.doctor.manager.track.extra.EXTRA_EVENT_ID", eventId);
        if (attr != null) {
            intent.putExtra("com.dalretec.doctor.manager.track.extra.EXTRA_JSON", attr.toString());
        }
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;

        final String action = intent.getAction();
        if ("com.dalretec.doctor.manager.track.action.TRACK_EVENT".equals(action)) {
            // A missing id extra reads as -1.
            final int eventId = intent.getIntExtra("com.dalretec.doctor.manager.track.extra.EXTRA_EVENT_ID", -1);
            final String attr = intent.getStringExtra("com.dalretec.doctor.manager.track.extra.EXTRA_JSON");
            trackOrQueue(eventId, attr, true);
        }
    }

    private void trackOrQueue(int eventId, String attr, boolean enableSave) {
        try {
            if (enableSave) {
                synchronized (TrackEventService.class) {
                    // enableSave is false when draining the queue, so drained events are sent even
                    // if names are still missing.
                    if (!EventIdNameManager.hasData() && pendingEvents!=null) {
                        pendingEvents.put(eventId, attr);
                        return;
                    }
                }
            }
            final String eventIdLiteral = EventIdNameManager.getEventName(eventId);
            final JSONObject json = new JSONObject(attr);
            // Falls back to the numeric id text when the name is null; an empty name is passed as
            // is.
            ZhugeSDK.getInstance().track(getApplicationContext(), eventIdLiteral == null ? String.valueOf(eventId) : eventIdLiteral, json);
        } catch (Exception e) {

            // Failures, including attributes that do not parse as JSON, are reported rather than
            // thrown.
            DrBugReport.reportError(this, e);
        }
    }

    @Override
    public void onSyncDone() {
        // 同步完成后发送队列中的事件
        synchronized (TrackEventService.class) {
            final int len = pendingEvents.size();
            for (int i=0; i<len; i++) {
                trackOrQueue(pendingEvents.keyAt(i), pendingEvents.valueAt(i), false);
            }
            pendingEvents.clear();
            pendingEvents = null;
        }
    }
}

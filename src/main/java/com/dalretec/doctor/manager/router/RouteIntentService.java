/*
 * Runs route navigation off the main thread. Callers build an intent with getIntentOfActionDoRoute
 * and start this IntentService. Its worker thread unpacks the serialized RouteMessage and hands it
 * to DRRouterManager.navigate. If there is no message, or navigate returns false or throws, the
 * service calls DRRouterManager.openApp instead.
 */
package com.dalretec.doctor.manager.router;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.dalretec.doctor.bugly.DrBugReport;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.router.message.RouteMessage;

public class RouteIntentService extends IntentService {

    private static final String ACTION_DO_ROUTE = "com.dalretec.doctor.manager.router.action.DO_ROUTE";

    private static final String EXTRA_ROUTE_MSG = "com.dalretec.doctor.manager.router.extra.ROUTE_MSG";

    public RouteIntentService() {
        super("RouteIntentService");
    }

    /**
     * A null message leaves the extra out, but the intent still carries the action, so
     * onHandleIntent reaches handleRoute with null and the app is opened.
     */
    public static Intent getIntentOfActionDoRoute(Context context, RouteMessage message) {
        Intent intent = new Intent(context, RouteIntentService.class);
        intent.setAction(ACTION_DO_ROUTE);
        if (message != null) {
            intent.putExtra(EXTRA_ROUTE_MSG, message);
        }
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DO_ROUTE.equals(action)) {
                // The cast relies on the extra having been put by getIntentOfActionDoRoute; an
                // absent extra reads back as null.
                RouteMessage message = (RouteMessage) intent.getSerializableExtra(EXTRA_ROUTE_MSG);
                handleRoute(message);
            }
        }

    }

    private void handleRoute(RouteMessage message) {

        boolean flag = false;

        if (message != null) {
            // An exception from navigate leaves flag false, so after it is passed to DrBugReport
            // the fallback below still runs.
            try {
                flag = DRRouterManager.navigate(this, message);
            } catch (Exception e) {
                DrBugReport.reportError(this, e);
            }
        }

        // 未找到目标路由,启动app
        if (!flag) DRRouterManager.openApp(this);
    }
}

package com.dalretec.doctor.ubt;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.server.AppServer;
import com.dalretec.doctor.ubt.service.UBTService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TrackingTest.MountedApp.class)
public class TrackingTest {

    /** The app on a device whose external storage is mounted from the start. */
    public static class MountedApp extends DocRabApp {
        @Override
        public void onCreate() {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            super.onCreate();
        }
    }

    @BeforeClass
    public static void startServer() {
        AppServer.start();
        AppServer.reset();
        AppServer.setBody("rabbit/v1/event/getEventList", "{\"serverEventVersion\":3,\"list\":[{\"id\":4501,\"name\":\"搜索首页\"}]}");
        AppServer.setBody("resource/api/init", "{\"ubt\":{\"sleepTime\":200,\"minUploadSize\":1}}");
    }

    @Test
    public void explore2() {
        long t = System.currentTimeMillis();
        AppRun.settle();
        System.out.println("NAME " + com.dalretec.doctor.manager.track.EventIdNameManager.getEventName(4501) + " " + com.dalretec.doctor.manager.track.EventIdNameManager.getEventConfigVersion());
        System.out.println("REQ2 " + AppServer.requests("rabbit/v1/event/getEventList"));
        System.out.println("TIME2 " + (System.currentTimeMillis() - t));
    }

    @Test
    public void explore() {
        long t = System.currentTimeMillis();
        System.out.println("NAME1 " + com.dalretec.doctor.manager.track.EventIdNameManager.getEventName(4501) + " " + com.dalretec.doctor.manager.track.EventIdNameManager.getEventConfigVersion());
        AppRun.device();
        AppRun.launch();
        System.out.println("TLAUNCH " + (System.currentTimeMillis() - t));
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("SERVICE " + service);
            if (service.getComponent().getClassName().equals(UBTService.class.getName())) {
                Robolectric.buildService(UBTService.class, service).create().startCommand(0, 0);
            }
        }
        System.out.println("TSVC " + (System.currentTimeMillis() - t));
        MainActivity main = AppRun.next(MainActivity.class);
        System.out.println("TMAIN " + (System.currentTimeMillis() - t));
        AppRun.settle();
        System.out.println("WAIT " + AppRun.waitFor(() -> AppServer.requests("ubt/api/event/list").size() > 0));
        System.out.println("TIME1 " + (System.currentTimeMillis() - t));
        for (String p : new String[]{"ubt/api/client", "ubt/api/session", "ubt/api/event/list", "rabbit/v1/event/getEventList", "estimate/customer/event/recordUserAccessInfo"}) {
            System.out.println("REQ " + p + " " + AppServer.requests(p));
        }
    }
}

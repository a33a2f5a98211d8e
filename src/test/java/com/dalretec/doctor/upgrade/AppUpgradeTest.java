/*
 * Robolectric tests of the update check that MainActivity's popup queue runs against the stub
 * AppServer. The stub server starts once per class, and each test sets the checkNewVersion
 * response body before building the activity. Each test then moves the clock forward until the
 * queue has acted. A newer version must show HomeAppUpdateDialog, and its confirm button must
 * start AppUpgradeIntentService, which enqueues a DownloadManager request. An unchanged version
 * must show no dialog and let the queue go on to the ad request.
 */
package com.dalretec.doctor.upgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.server.AppServer;
import com.dalretec.doctor.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The upgrade prompt in the home screen's popup queue, and the download it starts. */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
        // The flag is stored before any MainActivity is built, so the activity sees it on launch.
        SPUtils.getInstance().putBoolean("key_show_guide_version_2", true);
    }

    @Test
    public void newerVersionPromptsAndDownloads() {
        // forceupdate is false, so this is an optional update; the URL, descr and version here are
        // the values checked below.
        AppServer.setBody("rabbit/v1/version/checkNewVersion", "{\"needUpdate\":true,\"forceupdate\":false,"
                + "\"updateUrl\":\"http://127.0.0.1/app/tuboshi-3.2.0.apk\",\"title\":\"发现新版本\",\"descr\":\"修复了一些问题\",\"version\":\"3.2.0\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment dialog = waitForDialog(main);
        assertNotNull(dialog);
        assertEquals("修复了一些问题", text(dialog, R.id.tv_update_text));
        assertEquals("3.2.0", text(dialog, R.id.tv_version));

        // Tapping confirm is what starts the download service.
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The activity may have started other services first, so the queue is drained until the
        // upgrade service's intent appears; if it never does, service ends up null.
        while (service != null && !AppUpgradeIntentService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals("http://127.0.0.1/app/tuboshi-3.2.0.apk",
                service.getStringExtra("com.dalretec.doctor.manager.router.extra.ApkUrl"));
        // Flags 0 and start id 1 deliver the captured intent, which should produce exactly one
        // download request.
        ServiceController<AppUpgradeIntentService> download =
                Robolectric.buildService(AppUpgradeIntentService.class, service).create().startCommand(0, 1);
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        assertEquals(1, shadow.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(0));
        assertEquals("http://127.0.0.1/app/tuboshi-3.2.0.apk", request.getUri().toString());
        // The download is allowed on Wi-Fi only.
        assertEquals(DownloadManager.Request.NETWORK_WIFI, request.getAllowedNetworkTypes());

        // 第二次下载也只有一个接收者等下载完成，服务结束后不再有
        download.startCommand(0, 2);
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Even after a second start, only one receiver waits for ACTION_DOWNLOAD_COMPLETE.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(done).size());
        download.destroy();
        // Destroying the service unregisters the receiver, so the count drops to zero.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(done).size());
    }

    @Test
    public void sameVersionIsSilent() {
        // needUpdate false with the same version must produce no prompt.
        AppServer.setBody("rabbit/v1/version/checkNewVersion", "{\"needUpdate\":false,\"forceupdate\":false,\"version\":\"3.1.0\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 没有新版本时队列接着去取首页广告
        assertTrue(AppRun.waitFor(() -> {
            AppRun.advance(200);
            return AppServer.lastRequest("superior/v1/ad/getRadarAdInfo") != null;
        }));
        // The check runs exactly once per launch.
        assertEquals(1, AppServer.requests("rabbit/v1/version/checkNewVersion").size());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("HomeAppUpdateDialog"));
    }

    /** The home screen's popup queue starts a second after the city's data is in. */
    private static DialogFragment waitForDialog(MainActivity main) {
        // Each poll moves the clock 200 ms; the waitFor result is ignored, so a dialog that never
        // shows comes back as null.
        AppRun.waitFor(() -> {
            AppRun.advance(200);
            return main.getSupportFragmentManager().findFragmentByTag("HomeAppUpdateDialog") != null;
        });
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("HomeAppUpdateDialog");
    }

    private static String text(DialogFragment dialog, int id) {
        // The view with this id must be a TextView inside the dialog now shown.
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }
}

/*
 * Covers the launcher's retry path. While the user-id request fails, the launcher shows its retry
 * view and opens no main screen. Once the server answers normally again, tapping retry hides that
 * view and starts MainActivity.
 */
package com.dalretec.doctor;

import android.view.View;

import com.dalretec.doctor.module.init.LaunchActivity;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.server.AppServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** A first start on a device whose customer id can't be had. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRetryTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
    }

    @Test
    public void customerIdFailureShowsRetry() {
        // Makes AppServer answer user/getUserId with code 500 and this message during the launch
        // below.
        AppServer.setError("user/getUserId", 500, "服务器错误");
        ActivityController<LaunchActivity> launch = AppRun.launch();
        View retry = launch.get().findViewById(R.id.retry_ui);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // next skips intents for other classes and returns null when none of them is for
        // MainActivity.
        assertNull(AppRun.next(MainActivity.class));

        // Clears the injected error so that the retried request gets the sample data.
        AppServer.reset();
        retry.findViewById(R.id.tv_netword_request).performClick();
        AppRun.settle();
        assertEquals(View.INVISIBLE, retry.getVisibility());
        assertNotNull(AppRun.next(MainActivity.class));
    }
}

/*
 * Cold-start check. The application object already exists from the manifest. Launching past the
 * splash must finish the launcher, start MainActivity and send exactly one user-id request.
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
    public void coldStartReachesMainScreen() {
        assertNotNull(DocRabApp.getInstance());
        ActivityController<LaunchActivity> launch = AppRun.launch();
        // Once it hands off to the main screen, the launcher must be closing itself.
        assertTrue(launch.get().isFinishing());
        MainActivity main = AppRun.next(MainActivity.class);
        assertNotNull(main);
        // setUp resets the server before this test, so the count covers only this start; a value
        // of 2 would mean the user id was fetched twice.
        assertEquals(1, AppServer.requests("user/getUserId").size());
    }
}

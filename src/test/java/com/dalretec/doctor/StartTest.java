package com.dalretec.doctor;

import android.view.View;

import com.dalretec.doctor.module.init.LaunchActivity;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.server.AppServer;

import org.junit.Before;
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

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
    }

    @Test
    public void coldStartReachesMainScreen() {
        assertNotNull(DocRabApp.getInstance());
        ActivityController<LaunchActivity> launch = AppRun.launch();
        assertTrue(launch.get().isFinishing());
        MainActivity main = AppRun.next(MainActivity.class);
        assertNotNull(main);
        assertEquals(1, AppServer.requests("user/getUserId").size());
    }

    @Test
    public void customerIdFailureShowsRetry() {
        AppServer.setError("user/getUserId", 500, "服务器错误");
        ActivityController<LaunchActivity> launch = AppRun.launch();
        View retry = launch.get().findViewById(R.id.retry_ui);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertNull(AppRun.next(MainActivity.class));
    }
}

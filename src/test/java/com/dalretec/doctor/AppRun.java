package com.dalretec.doctor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.dalretec.doctor.module.init.LaunchActivity;
import com.dalretec.doctor.server.AppServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the app as Android would (the Application from the manifest is already up
 * when a test starts) against the server stand-in, and waits for its network answers.
 */
public final class AppRun {

    private AppRun() {
    }

    /** The server stand-in, with its sample data only. */
    public static void server() {
        AppServer.start();
        // Reset after start, so each test sees only the sample data, whatever an earlier test
        // changed.
        AppServer.reset();
    }

    /**
     * The device: it has an IMEI and an android id, grants what LaunchActivity asks for and knows
     * where it is (上海).
     */
    public static void device() {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed IMEI and android id make the app see the same device in every run.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        BDLocation location = new BDLocation();
        // These coordinates are in central Shanghai, matching the province, city and district
        // below.
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        location.setLocType(BDLocation.TypeGpsLocation);
        location.setProvince("上海市");
        location.setCity("上海市");
        location.setDistrict("黄浦区");
        location.setAddrStr("上海市黄浦区");
        LocationClient.setTestLocation(location);
    }

    /** Lets the main looper and the app's background requests run until the condition holds. */
    public static boolean waitFor(Callable<Boolean> condition) {
        // A 30-second cap. The method returns false instead of throwing, so the caller can assert
        // on it.
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                // The main looper runs before each check, so callbacks posted by finished
                // background work are seen.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return true;
                }
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                // Real sleep gives the background request threads time to progress.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Checked exceptions from the condition, or from an interrupt, are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /** Lets requests that are under way come back, for a little while. */
    public static void settle() {
        final long end = System.currentTimeMillis() + 600;
        // The condition is purely time-based, so settle always takes about 600 ms.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** Moves the clock of the main looper on, running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity that the app last asked to start, as Android would. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Started intents for other activities, or with no component, are consumed and lost.
        // Returns null if no match is left.
        while (intent != null && (intent.getComponent() == null
                || !intent.getComponent().getClassName().equals(type.getName()))) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        // setup drives the activity up to resumed and visible, as a real launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Whether a toast with the text was shown in this test (a request that an earlier test left
     * under way may toast after it).
     */
    public static boolean toasted(String text) {
        return toasts(text) > 0;
    }

    /** How many toasts with the text were shown in this test. */
    public static int toasts(String text) {
        // Settle first, so toasts from requests still under way are counted.
        settle();
        int count = 0;
        for (Toast shown : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Only toasts whose view is a TextView can match. Toasts with custom layouts are not
            // counted.
            if (shown.getView() instanceof TextView && text.equals(((TextView) shown.getView()).getText().toString())) {
                count++;
            }
        }
        return count;
    }

    /** The launcher screen, past its splash time, as the user starts the app. */
    public static ActivityController<LaunchActivity> launch() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        settle();
        // 2000 ms on the looper clock gets past the splash delay. The settles on either side let
        // requests before and after it return.
        advance(2000);
        settle();
        return controller;
    }
}

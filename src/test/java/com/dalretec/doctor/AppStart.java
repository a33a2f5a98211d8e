/*
 * Drives a cold start under Robolectric, with native graphics on a 360x640dp xhdpi screen, and
 * records both screens it passes through. After the AppServer data and the device are prepared, it
 * builds LaunchActivity, lets its requests return and lets its delay elapse. It then starts the
 * MainActivity the launcher asked for and polls until that screen reports its loading finished.
 * show prints each screen's visible texts and saves a PNG of it.
 */
package com.dalretec.doctor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.module.init.LaunchActivity;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.server.AppServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * The README's start command: starts the app as Android would (DocRabApp from the manifest, then
 * LaunchActivity past its splash into MainActivity) against the server stand-in, prints what each
 * screen shows and writes a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @BeforeClass
    public static void startServer() {
        // Starts the server once for the class; AppRun.server() in the test then resets its data.
        AppServer.start();
    }

    @Test
    public void start() throws IOException {
        // The server data and the device identity, permissions and fixed location are set before
        // any app screen is built.
        AppRun.server();
        AppRun.device();
        // setup() takes the launcher through create, start and resume and makes it visible.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AppRun.settle();
        show("LaunchActivity", launch, "target/start-launch.png");
        // Moves the main looper clock 2000 ms forward so the launcher's delayed step falls due,
        // then lets the requests it set off return.
        AppRun.advance(2000);
        AppRun.settle();
        final MainActivity main = AppRun.next(MainActivity.class);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Advancing 100 ms on each poll lets delayed main-thread work fall due; waitFor
                // repeats this until the call returns true or 30 s have passed.
                AppRun.advance(100);
                return main.isLoadingFinished();
            }
        });
        AppRun.settle();
        show("MainActivity", main, "target/start-main.png");
    }

    private static void show(String name, Activity activity, String png) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("==== " + name + " shows:");
        print(root);
        // The bitmap takes the decor view's laid-out size; at xhdpi (2 px per dp) the configured
        // 360x640dp screen is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so compress ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("==== " + name + " picture: " + png);
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, and the depth-first walk prints texts in view-tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

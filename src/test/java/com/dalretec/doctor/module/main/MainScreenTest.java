/*
 * Tests MainActivity's tabs and routes, the wake-up link through AppAwakeActivity and
 * LaunchActivity, crash logging, the foreground tracker and the one-time guide, all under
 * Robolectric. Before each test, setUp finishes all activities and sets the guide flag to true, so
 * the guide stays closed unless a test clears the flag again, as firstHomeLoadOpensGuideOnce does.
 * Routes and pickers are driven through intents that the shadow application records; tests then
 * either build MainActivity from those intents or deliver them to it with newIntent. The shownTab
 * helper finds the one visible fragment in main_content and fails if more than one is visible, and
 * startedMain drains the started-activity queue for MainActivity intents.
 */
package com.dalretec.doctor.module.main;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.CrashHandler;
import com.dalretec.doctor.R;
import com.dalretec.doctor.config.AppConfig;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.module.find.FindHouseFragment;
import com.dalretec.doctor.module.im.list.MessageFragment;
import com.dalretec.doctor.module.init.LaunchActivity;
import com.dalretec.doctor.module.init.guide.GuideActivity;
import com.dalretec.doctor.module.main.home.HomeFragment;
import com.dalretec.doctor.module.moments.momentlist.view.MomentFragment;
import com.dalretec.doctor.module.sms.AppAwakeActivity;
import com.dalretec.doctor.server.AppServer;
import com.dalretec.doctor.ui.manager.ActivityManager;
import com.dalretec.doctor.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tabs and routes, the wake-up link, crash capture, the tracker, the guide. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
        ActivityManager.getInstance().finishAllActivities();
        // Setting the guide flag to true keeps the guide screen from opening over MainActivity in
        // the tests that do not test the guide.
        SPUtils.getInstance().putBoolean("key_show_guide_version_2", true);
    }

    @Test
    public void routesOpenTheirTabs() {
        Application app = RuntimeEnvironment.getApplication();
        // goToPage with index 3 must start MainActivity showing FindHouseFragment, with the
        // find-house tab marked selected.
        MainActivity.goToPage(app, 3);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        AppRun.settle();
        assertTrue(shownTab(main.get()) instanceof FindHouseFragment);
        assertTrue(main.get().findViewById(R.id.tab_find_house).isSelected());

        // routes and tabs are parallel arrays: route i must show tab class i, so tabIndex=2 maps
        // to MessageFragment and tabIndex=0 to HomeFragment.
        String[] routes = {"rabbit://discover", "rabbit://main?tabIndex=2", "rabbit://findHouse", "rabbit://main?tabIndex=0"};
        Class<?>[] tabs = {MomentFragment.class, MessageFragment.class, FindHouseFragment.class, HomeFragment.class};
        for (int i = 0; i < routes.length; i++) {
            // open returns true when the route was handled.
            assertTrue(DRRouterManager.open(main.get(), routes[i]));
            // The started intent goes to the existing activity through newIntent, rather than to a
            // new MainActivity.
            main.newIntent(shadowOf(app).getNextStartedActivity());
            AppRun.settle();
            // The route is passed as the assertion message, so a failure names the route that
            // showed the wrong tab.
            assertEquals(routes[i], tabs[i], shownTab(main.get()).getClass());
        }
    }

    @Test
    public void findHousePickersAnswerTheTab() {
        CityManager.getInstance().setCityInfo("上海", 1, 1);
        // The saved find-house filter is emptied so the area text starts from nothing before the
        // pickers answer.
        SPUtils.getInstance().putString("local_find_house_filter", "");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_find_house).performClick();
        AppRun.settle();
        TextView area = (TextView) main.get().findViewById(R.id.tv_area);

        main.get().findViewById(R.id.rl_range).performClick();
        Intent district = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putExtra("district_data_key",
                "{\"cityId\":1,\"cityName\":\"上海\",\"districtId\":5,\"districtName\":\"浦东\",\"plateId\":51,\"plateName\":\"陆家嘴\",\"regionName\":\"浦东\"}");
        // The district picker answers with result code 112; the area text joins districtName and
        // plateName with a hyphen.
        shadowOf(main.get()).receiveResult(district, 112, result);
        assertEquals("浦东-陆家嘴", area.getText().toString());

        // 两次点击隔开 500 ms 以上才都算数（按真实时间）
        AppRun.settle();
        // Switching to commuting mode changes what rl_range opens: the next click starts the
        // commuting picker instead of the district picker.
        main.get().findViewById(R.id.tv_switch_commuting).performClick();
        AppRun.settle();
        main.get().findViewById(R.id.rl_range).performClick();
        Intent commuting = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        result = new Intent().putExtra("commuting_msg_key",
                "{\"line\":{\"id\":1,\"name\":\"1号线\"},\"station\":{\"id\":11,\"name\":\"人民广场\"},\"scope\":{\"id\":2,\"name\":\"1公里\"}}");
        // The commuting picker answers with result code 111; the area text joins the line name and
        // the station name.
        shadowOf(main.get()).receiveResult(commuting, 111, result);
        assertEquals("1号线-人民广场", area.getText().toString());
    }

    @Test
    public void wakeUpLinkStartsAppAndOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // 应用没有在运行：先经启动页，再打开链接
        Robolectric.buildActivity(AppAwakeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("rabbit://findHouse"))).setup();
        // With no app running, AppAwakeActivity must start LaunchActivity and put the link into
        // extra_jump_url.
        Intent launchIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), launchIntent.getComponent().getClassName());
        assertEquals("rabbit://findHouse", launchIntent.getStringExtra("extra_jump_url"));
        Robolectric.buildActivity(LaunchActivity.class, launchIntent).setup();
        AppRun.settle();
        // The clock is moved 2000 ms forward, with settles before and after, so work the launch
        // screen scheduled in that time runs.
        AppRun.advance(2000);
        AppRun.settle();
        // 启动页先开主界面，再按链接切到找房 tab
        List<Intent> mains = startedMain();
        // Two MainActivity intents must come out, oldest first: the first opens the main screen,
        // the second carries the link.
        assertEquals(2, mains.size());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, mains.get(0)).setup();
        main.newIntent(mains.get(1));
        assertTrue(shownTab(main.get()) instanceof FindHouseFragment);
        // 启动时把推送 id 绑到用户上
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("rabbit/v1/user/bindUserInfo") != null));
        assertEquals("100001", AppServer.lastRequest("rabbit/v1/user/bindUserInfo").form.get("customerId"));

        // 应用在运行：直接打开链接
        Robolectric.buildActivity(AppAwakeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("rabbit://discover"))).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The discover link maps to tab index 1; the -1 default shows up if the extra is missing.
        assertEquals(1, next.getIntExtra("extra_tab_index", -1));
    }

    @Test
    public void crashIsWrittenToLog() throws Exception {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The app must have installed CrashHandler as the default handler; it is then called
        // directly on the test thread.
        assertTrue(handler instanceof CrashHandler);
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("测试崩溃"));
        // listFiles returns null when the directory does not exist, which the next assertion
        // catches.
        File[] logs = new File(AppConfig.logsDir).listFiles();
        assertNotNull(logs);
        boolean written = false;
        for (File log : logs) {
            // Every log file is scanned, and |= keeps the result true once any file holds the
            // crash message.
            written |= new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("测试崩溃");
        }
        assertTrue(written);
    }

    @Test
    public void trackerReportsForegroundAndReopensApp() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and stopping the only activity sends the app to the background, which makes the
        // tracker report its events.
        main.pause().stop();
        AppRun.settle();
        List<String> events = new ArrayList<>();
        for (AppServer.Request request : AppServer.requests("estimate/customer/event/recordUserAccessInfo")) {
            events.add(request.form.get("eventId"));
        }
        // Event "498" must be recorded and "499" must come after it; the event list is the failure
        // message.
        assertTrue(events.toString(), events.indexOf("498") >= 0 && events.indexOf("499") > events.indexOf("498"));

        // 关掉首页以外的最后一个页面时重新打开应用，关掉首页则不会
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        // The queue is cleared so the only intent seen next is one started by closing the guide.
        shadowOf(app).clearNextStartedActivities();
        // finish is called before pause, so the activity is already finishing when the pause
        // callback runs.
        guide.get().finish();
        guide.pause();
        assertEquals(LaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // MainActivity is brought back to resumed so that finishing it exercises the case where
        // the home screen is closed.
        main.start().resume();
        main.get().finish();
        main.pause();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void firstHomeLoadOpensGuideOnce() {
        // Clearing the flag set in setUp lets this test see the guide open.
        SPUtils.getInstance().putBoolean("key_show_guide_version_2", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The guide is expected only after the home screen has asked for its city info, so the
        // test waits for that request.
        assertTrue(AppRun.waitFor(() -> AppServer.lastRequest("rabbit/v1/customer/home/getCityInfo") != null));
        AppRun.settle();
        GuideActivity guide = AppRun.next(GuideActivity.class);
        assertNotNull(guide);
        ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(guide.isFinishing());

        // A second MainActivity must not open the guide again.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.settle();
        assertNull(AppRun.next(GuideActivity.class));
    }

    /** The MainActivity intents started so far, oldest first. */
    private static List<Intent> startedMain() {
        // Drains the shadow application's started-activity queue completely, dropping intents for
        // other activities.
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Implicit intents have no component, so the null check keeps them from failing the
            // class-name comparison.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
                // Inserting at index 0 reverses the order in which the queue hands intents out.
                intents.add(0, intent);
            }
        }
        return intents;
    }

    private static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        // The list may hold null entries, which are skipped; null is returned when no fragment in
        // main_content is visible.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getId() == R.id.main_content && !fragment.isHidden()) {
                assertNull("one tab at a time", shown);
                shown = fragment;
            }
        }
        return shown;
    }
}

package com.dalretec.doctor.module.find;

import android.view.View;
import android.view.ViewGroup;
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

@RunWith(RobolectricTestRunner.class)
public class FindHouseTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
    }

    static void print(String tag, View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(tag + " " + view.getClass().getSimpleName() + " " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(tag, ((ViewGroup) view).getChildAt(i));
        }
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static void await(java.util.concurrent.Callable<Boolean> c) {
        for (int i = 0; i < 6; i++) if (AppRun.waitFor(c)) return;
        throw new AssertionError("timeout");
    }

    static void click(android.app.Activity activity, String text) {
        await(() -> find(activity.getWindow().getDecorView(), text) != null);
        View v = find(activity.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void explore() {
        AppServer.setBody("rabbit/v1/config/getComplexCondition", "{\"price\":{\"chunkName\":\"price\",\"options\":[{\"code\":1,\"label\":\"300万以下\"},{\"code\":2,\"label\":\"300-500万\"}]},\"metroDistance\":{\"chunkName\":\"metroDistance\",\"options\":[{\"code\":1,\"label\":\"1公里\"}]}}");
        AppServer.setBody("estimate/customer/house/areaList", "{\"district\":[{\"id\":2,\"name\":\"静安\",\"children\":[{\"id\":21,\"name\":\"静安寺\"}]}],\"subway\":[{\"id\":7,\"name\":\"7号线\",\"children\":[{\"id\":71,\"name\":\"静安寺站\"}]}]}");
        AppServer.setBody("rabbit/v1/location/getLocation", "{\"plateInfo\":{\"plateId\":21,\"plateName\":\"静安寺\",\"districtId\":2,\"districtName\":\"静安\"},\"subwayInfo\":{\"lineId\":7,\"lineName\":\"7号线\",\"stationId\":71,\"stationName\":\"静安寺站\"}}");
        AppServer.setBody("rabbit/v1/house/findAreaEstateList", "{\"type\":2,\"plate\":{\"header\":{\"id\":21,\"title\":\"静安寺\",\"houseCount\":12},\"content\":{\"houseList\":[{\"houseInfo\":{\"id\":31,\"houseName\":\"静安花园\",\"priceDesc\":\"10万/㎡\"},\"count\":3}]}}}");
        MainActivity.goToPage(RuntimeEnvironment.getApplication(), 0);
        MainActivity main = AppRun.next(MainActivity.class);
        AppRun.waitFor(() -> { AppRun.advance(100); return main.isLoadingFinished(); });
        main.findViewById(R.id.tab_find_house).performClick();
        await(() -> find(main.getWindow().getDecorView(), "静安-静安寺") != null);
        print("FIND", main.getWindow().getDecorView());
        System.out.println("AREA " + ((TextView) main.findViewById(R.id.tv_area)).getText() + " " + AppServer.requests("rabbit/v1/location/getLocation") + " " + main.findViewById(R.id.tv_area).isShown());
        main.findViewById(R.id.tv_switch_commuting).performClick();
        AppRun.settle();
        main.findViewById(R.id.rl_range).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult ifr = org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult();
        System.out.println("IFR " + ifr.intent + " " + ifr.requestCode);
        CommutingActivity commuting = Robolectric.buildActivity(CommutingActivity.class, ifr.intent).setup().get();
        AppRun.settle();
        print("COMM", commuting.getWindow().getDecorView());
        click(commuting, "7号线");
        AppRun.settle();
        print("COMM1", commuting.getWindow().getDecorView());
        click(commuting, "静安寺站");
        AppRun.settle();
        print("COMM2", commuting.getWindow().getDecorView());
        click(commuting, "1公里");
        AppRun.settle();
        System.out.println("RES " + commuting.isFinishing() + " " + org.robolectric.Shadows.shadowOf(commuting).getResultCode() + " " + org.robolectric.Shadows.shadowOf(commuting).getResultIntent());
        org.robolectric.Shadows.shadowOf(main).receiveResult(ifr.intent, org.robolectric.Shadows.shadowOf(commuting).getResultCode(), org.robolectric.Shadows.shadowOf(commuting).getResultIntent());
        AppRun.settle();
        System.out.println("AREA2 " + ((TextView) main.findViewById(R.id.tv_area)).getText());
        main.findViewById(R.id.tv_switch_area).performClick();
        AppRun.settle();
        click(main, "300万以下");
        AppRun.settle();
        main.findViewById(R.id.tv_jump).performClick();
        AppRun.settle();
        AppRun.settle();
        print("LIST", main.getWindow().getDecorView());
        System.out.println("REQ " + AppServer.requests("rabbit/v1/house/findAreaEstateList"));
        System.out.println("PREF " + SPUtils.getInstance().getString("local_find_house_filter"));
        MainActivity main2 = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitFor(() -> { AppRun.advance(100); return main2.isLoadingFinished(); });
        main2.findViewById(R.id.tab_find_house).performClick();
        AppRun.settle();
        AppRun.settle();
        print("RESTART", main2.getWindow().getDecorView());
        System.out.println("REQ2 " + AppServer.requests("rabbit/v1/house/findAreaEstateList"));
    }
}

/*
 * Checks app widgets under Robolectric: every layout in the app's own res/layout inflates, and the
 * call-phone dialog flow runs against AppServer's tpsn endpoints. The call tests build a
 * CallPhoneDialog with the builder and wait until the allocate request has arrived. They then find
 * the showing dialog fragment on the activity and click its buttons. Assertions cover the form
 * sent, the dial intent, and which of the recording-contact and release requests follow. calls
 * records each callListener invocation so a test can check the listener ran once.
 */
package com.dalretec.doctor.widget;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.R;
import com.dalretec.doctor.server.AppServer;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.widget.call.AgentPhoneConfirmDialog;
import com.dalretec.doctor.widget.call.CallPhoneDialog;
import com.dalretec.doctor.widget.call.PhoneErrorDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * Number-allocation path; tests set its body or error before call().
     */
    private static final String ALLOCATE = "rabbit/v1/tpsn/allocate";

    private BaseActivity activity;
    /**
     * Filled by the listener given in call(); JUnit makes a new test instance per test, so it
     * starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
        // A fresh activity per test hosts the dialogs; dialog() searches its fragment manager.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** Every layout of the app inflates, with the view classes it names. */
    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int count = 0;
        // R.layout also holds library layouts, so only names with a file under src/main/res/layout
        // are inflated, and activity_conversation is skipped.
        for (Field field : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()
                    || field.getName().equals("activity_conversation")) {
                // a library's layout; the conversation's fragment reads its own activity's URI
                continue;
            }
            count++;
            try {
                // Inflated into a throwaway FrameLayout with attach true so the parent's layout
                // params apply; any Throwable is collected, not thrown, so every layout gets
                // tried.
                inflater.inflate(field.getInt(null), new FrameLayout(activity), true);
            } catch (Throwable e) {
                // The innermost cause is reported with the layout's name.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(field.getName() + ": " + cause);
            }
        }
        // Fails if the file filter skipped nearly everything, as it would when the relative res
        // path does not resolve from the working directory.
        assertTrue(count > 300);
        // The message lists every failure, one per line.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    /** A house's call button: the dialog asks the server for a number, shows the agent, dials. */
    @Test
    public void callAllocatesNumberAndDials() {
        // An answer with a short number, an open short-number flag and an agent name.
        AppServer.setBody(ALLOCATE, "{\"shortNumber\":\"4008001234\",\"openShortNumber\":true,"
                + "\"token\":\"tk1\",\"agentName\":\"王经理\",\"storeName\":\"静安店\"}");
        call();

        AppServer.Request allocate = AppServer.lastRequest(ALLOCATE);
        assertEquals("POST", allocate.method);
        // The builder's values arrive under other names: doctorId 13900000000 as mobile, callType
        // 1 as sourceId, sceneId 88 as businessId, sourceId 21 as cityId, patientId as
        // description.
        assertEquals("13900000000", allocate.form.get("mobile"));
        assertEquals("1", allocate.form.get("sourceId"));
        assertEquals("88", allocate.form.get("businessId"));
        assertEquals("21", allocate.form.get("cityId"));
        assertEquals("阳光小区", allocate.form.get("description"));

        AgentPhoneConfirmDialog dialog = dialog(AgentPhoneConfirmDialog.class);
        assertEquals("王经理", text(dialog, R.id.tv_agent_name));
        assertEquals("安全拨号", text(dialog, R.id.tv_phone_sure));
        dialog.getDialog().findViewById(R.id.tv_phone_sure).performClick();
        AppRun.settle();

        // Dialing starts an ACTION_DIAL activity on the allocated short number, not on the mobile
        // that was sent.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        assertEquals("[call]", calls.toString());
        // After dialing, recording-contact is sent and release is not.
        assertNotNull(AppServer.lastRequest("rabbit/v1/tpsn/recording-contact"));
        assertNull(AppServer.lastRequest("rabbit/v1/tpsn/release"));
    }

    /** A failed allocation shows the error dialog; retry asks again; cancel releases the number. */
    @Test
    public void allocateFailureShowsErrorAndRetries() {
        // A 500 answer makes the first allocation fail.
        AppServer.setError(ALLOCATE, 500, "无可用号码");
        call();
        PhoneErrorDialog error = dialog(PhoneErrorDialog.class);
        // The message is the first child of dialog_main_lay.
        assertTrue(((TextView) ((android.view.ViewGroup) error.getDialog().findViewById(R.id.dialog_main_lay))
                .getChildAt(0)).getText().toString().contains("号码获取失败"));
        assertNull(dialog(AgentPhoneConfirmDialog.class));

        // an answer without a number is a failure too
        AppServer.setBody(ALLOCATE, "{\"token\":\"tk2\"}");
        error.getDialog().findViewById(R.id.tv_phone_retry).performClick();
        AppRun.settle();
        // Settling and 500 ms let the retried allocation's answer reach the dialogs.
        AppRun.advance(500);
        assertEquals(2, AppServer.requests(ALLOCATE).size());
        assertNotNull(dialog(PhoneErrorDialog.class));

        // No openShortNumber here, and the number equals the mobile sent; the confirm button's
        // text then differs from the first test's.
        AppServer.setBody(ALLOCATE, "{\"shortNumber\":\"13900000000\",\"token\":\"tk3\",\"agentName\":\"李经理\"}");
        dialog(PhoneErrorDialog.class).getDialog().findViewById(R.id.tv_phone_retry).performClick();
        AppRun.settle();
        AppRun.advance(500);
        AgentPhoneConfirmDialog agent = dialog(AgentPhoneConfirmDialog.class);
        assertEquals("拨打真实号码", text(agent, R.id.tv_phone_sure));
        // Cancel releases the number by its token tk3 and starts no dial.
        agent.getDialog().findViewById(R.id.tv_phone_cancel).performClick();
        AppRun.settle();
        AppRun.advance(500);
        assertEquals("tk3", AppServer.lastRequest("rabbit/v1/tpsn/release").query.get("token"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(dialog(AgentPhoneConfirmDialog.class));
    }

    /** As SecondHouseActivity.showCallDialog builds it. */
    private void call() {
        // Mirrors the house screen's builder calls; the dialog sends the allocate request itself.
        new CallPhoneDialog.CallConfigBuilder(activity)
                .setDoctorId("13900000000")
                .setCallType(1)
                .setSceneId(88)
                .setSourceId(21)
                .setPatientId("阳光小区")
                .setCallListener(() -> calls.add("call"))
                .show();
        // Waits until the server has the allocate request, then settles and advances 500 ms so the
        // answer's dialog is showing.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppServer.lastRequest(ALLOCATE) != null;
            }
        });
        AppRun.settle();
        AppRun.advance(500);
    }

    /**
     * Returns the first fragment of that type whose dialog exists and is showing; returns null
     * when there is none, which tests use to assert a dialog is closed or never opened.
     */
    private <T extends DialogFragment> T dialog(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }
}

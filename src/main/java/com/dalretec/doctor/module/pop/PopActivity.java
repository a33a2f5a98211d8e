/*
 * Hosts a bottom-anchored, full-width popup whose content is chosen by the int extra
 * "key_pop_type". Callers start it through goToPageForResult or openActivity. openActivity skips
 * the launch when a PopActivity is already the current activity, and also when the context is not
 * an Activity. onCreate sizes and positions the window, then initContent adds one
 * PopChoiceLDataView for types 6 to 11. That view later sets the result and finishes this
 * activity. The overridden finish pairs the slide-up entry animation with a slide-down exit.
 */
package com.dalretec.doctor.module.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.manager.ActivityManager;

/**
 * 底部弹出的PopDialog
 */

public class PopActivity extends BaseActivity {

    /**
     * Receives the single content view added by initContent; it stays empty when the type is not
     * one of 6 to 11.
     */
    private FrameLayout container;
    /**
     * 通过 POSITION 传入的位置
     */
    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop);

        container = (FrameLayout) findViewById(R.id.popContainer);
        Window window = this.getWindow();
        // Gravity alone anchors the window to the bottom edge; the attributes set below also force
        // its width.
        window.setGravity(Gravity.BOTTOM);


        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Stretches the popup to the full display width, so the bottom sheet spans the screen
        // instead of wrapping its content.
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity = Gravity.BOTTOM;

        this.getWindow().setAttributes(lp);

        // Must run after container is looked up, because initContent adds its view to it.
        initContent(savedInstanceState);

        Intent intent = getIntent();
        // Falls back to -1 when the launching intent carries no "POSITION" extra.
        position = intent.getIntExtra("POSITION", -1);
    }

    /**
     * Reads the popup type and builds matching content; a missing intent or type closes the
     * activity at once.
     */
    private void initContent(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        int popType = intent.getIntExtra("key_pop_type", -1);
        // -1 is the default returned when "key_pop_type" was never put, so a launch without a type
        // finishes immediately.
        if (popType == -1) {
            finish();
            return;
        }
        // Each case 6 to 11 passes its own number straight to setData, which selects the wheel
        // data and the result keys.
        switch (popType) {
            case 10:
                PopChoiceLDataView choiceLDataView10 = new PopChoiceLDataView(this);
                choiceLDataView10.setData(10);
                container.addView(choiceLDataView10);
                break;
            case 11:
                PopChoiceLDataView choiceLDataView11 = new PopChoiceLDataView(this);
                choiceLDataView11.setData(11);
                container.addView(choiceLDataView11);
                break;
            case 6:
                PopChoiceLDataView choiceLDataView6 = new PopChoiceLDataView(this);
                choiceLDataView6.setData(6);
                container.addView(choiceLDataView6);
                break;
            case 7:
                PopChoiceLDataView choiceLDataView7 = new PopChoiceLDataView(this);
                choiceLDataView7.setData(7);
                container.addView(choiceLDataView7);
                break;
            case 8:
                PopChoiceLDataView choiceLDataView8 = new PopChoiceLDataView(this);
                choiceLDataView8.setData(8);
                container.addView(choiceLDataView8);
                break;
            case 9:
                PopChoiceLDataView choiceLDataView9 = new PopChoiceLDataView(this);
                choiceLDataView9.setData(9);
                container.addView(choiceLDataView9);
                break;
            // Any other value, including 2 and 4, adds nothing and leaves the activity open with
            // an empty container.
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // The transition override must follow super.finish() so that it applies to this closing
        // animation.
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.push_bottom_out);
    }


    /**
     * @param context     上下文
     * @param popType     popup的类型
     * @param requestCode 请求码，如果大于0，则使用startActivityForResult
     */
    public static void goToPageForResult(Context context, int popType, int requestCode) {
        // Wraps the type into the extra that initContent reads; a requestCode above 0 makes the
        // caller receive the chosen value in onActivityResult.
        Intent intent = new Intent(context, PopActivity.class);
        intent.putExtra("key_pop_type", popType);
        openActivity(context, intent, requestCode);
    }

    /**
     * @param context     上下文
     * @param requestCode 请求码，如果大于0，则使用startActivityForResult
     */
    public static void openActivity(Context context, Intent intent, int requestCode) {
        //防止重复弹出
        if (ActivityManager.getInstance().currentActivity() instanceof PopActivity) {
            // A popup is already on top, so the request is dropped silently and no result arrives
            // for it.
            return;
        }
        if (!(context instanceof Activity)) {
            // A non-Activity context is ignored, since startActivityForResult and
            // overridePendingTransition both need an Activity.
            return;
        }
        // For example, requestCode 0 or -1 takes the plain startActivity branch, so no result is
        // delivered back.
        if (requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // The entry animation below is applied on either branch.
            context.startActivity(intent);
        }
        ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, android.R.anim.fade_out);
    }

}

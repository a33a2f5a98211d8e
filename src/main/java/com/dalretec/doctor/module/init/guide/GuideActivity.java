/*
 * Shows a one-time guide screen built entirely in code, with no layout file. onCreate records the
 * shown flag before building the view, so the guide counts as seen even if the user leaves at
 * once. A tap anywhere finishes the activity.
 */
package com.dalretec.doctor.module.init.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.utils.SPUtils;

/**
 * 用户引导页：只展示一次，点击任意处关闭。
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 记下已展示，首页不再弹出
        SPUtils.getInstance().putBoolean("key_show_guide_version_2", true);

        // The single ImageView is the whole content view, so its click listener covers the entire
        // screen.
        ImageView guideView = new ImageView(this);
        guideView.setBackgroundResource(R.color.color_white);
        // CENTER keeps the image unscaled in the middle, over the white background set above.
        guideView.setScaleType(ImageView.ScaleType.CENTER);
        guideView.setImageResource(R.mipmap.icon_launch_first_rabbit);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO SDK before closing the page.
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        setContentView(guideView);
    }

    /**
     * Takes an Activity, so the intent needs no new-task flag.
     */
    public static void launchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
    }
}

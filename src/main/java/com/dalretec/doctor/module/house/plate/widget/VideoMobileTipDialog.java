/*
 * Dialog with two buttons: tv_cancel opens VideoPlayActivity with the stored URL and an empty
 * string and then closes, while tv_sure only closes. Call setVideoUrl before the user can click,
 * or a null URL is passed on.
 */
package com.dalretec.doctor.module.house.plate.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;
import com.dalretec.doctor.module.house.plate.play.VideoPlayActivity;

public class VideoMobileTipDialog extends BaseDialogFragment {

    private String videoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_mobile_tip;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    protected void initView(View rootView) {
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to the GrowingIO SDK before the dialog's own handling.
                        VdsAgent.onClick(this, v);
                        VideoPlayActivity.launchActivity(activity, videoUrl, "");
                        // dismissAllowingStateLoss does not throw if the host state was already
                        // saved, though the dismissal may then be lost on restore.
                        VideoMobileTipDialog.this.dismissAllowingStateLoss();
                    }
                }
        );

        rootView.findViewById(R.id.tv_sure).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        VideoMobileTipDialog.this.dismissAllowingStateLoss();
                    }
                }
        );
    }
}

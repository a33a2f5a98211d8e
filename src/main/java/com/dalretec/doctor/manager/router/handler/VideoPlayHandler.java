/*
 * Opens VideoPlayActivity with the url and title from the routed message.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;
import android.text.TextUtils;

import com.dalretec.doctor.manager.router.message.VideoMessage;
import com.dalretec.doctor.module.house.plate.play.VideoPlayActivity;

/**
 * 打开播放视频的 Activity
 */
public class VideoPlayHandler extends RouteHandler<VideoMessage> {

    @Override
    public boolean launch(Context context) {
        // A missing message and a null or empty url both fail the route, since there would be
        // nothing to play.
        if (target == null || TextUtils.isEmpty(target.getUrl())) {
            return false;
        }
        VideoPlayActivity.launchActivity(context, target.getUrl(), target.getTitle());
        return true;
    }
}

/*
 * Displays one advertisement image for a house and hides the whole view when there is no usable
 * ad. setData loads the image and installs a click listener. The listener reports a tracking event
 * carrying the estate and ad ids, then opens the ad's click URL through the router.
 */
package com.dalretec.doctor.module.house.resource.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.bean.DRAdvertisementModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class HouseResourceAdLayout extends DRFrameLayout {

    private DRImageView drImageView;

    public HouseResourceAdLayout(Context context) {
        super(context);
    }

    public HouseResourceAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseResourceAdLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        drImageView = new DRImageView(context);
        // The image spans the full width with wrap-content height, so the 3.0 aspect ratio set
        // when loading decides its height.
        addView(drImageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ));
    }

    public void setData(DRAdvertisementModel advertisementEntity, final int estateId) {
        // The view is hidden when the model is null or dataCanUse reports false; in that case no
        // image is loaded and no listener is set.
        if (advertisementEntity == null || !advertisementEntity.dataCanUse()) {
            setVisibility(View.GONE);
            return;
        }

        // Visibility is restored here because an earlier call may have hidden the view.
        setVisibility(View.VISIBLE);

        DRImageLoader.make(drImageView, advertisementEntity.getImgUrl())
                .aspectRatio(3.0F)
                .load();

        // The listener is replaced on every successful setData, so a click uses the latest ad and
        // estate id.
        final DRAdvertisementModel finalEntity = advertisementEntity;
        drImageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("estateId", estateId);
                params.put("adId", finalEntity.getId());
                DRTrack.track(2717, params);
                DRRouterManager.open(mContext, finalEntity.getClickUrl());
            }
        });
    }
}

/*
 * Banner for one advertisement. init inflates layout_second_house_ad and finds its image. setData
 * either hides the banner or shows the ad image at a 3:1 aspect ratio. Tapping the image opens the
 * ad's click URL through the app router and records a tracking event with the ad id and URL.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRFrescoFitImageView;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.second.bean.SecondHouseADModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseDetailModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class SecondHouseAdLayout extends DRFrameLayout {

    private DRFrescoFitImageView ivAd;

    public SecondHouseAdLayout(Context context) {
        super(context);
    }

    public SecondHouseAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHouseAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Inflates with the context passed in, before initView looks up the image view.
        LayoutInflater.from(context).inflate(R.layout.layout_second_house_ad, this);
        initView();
    }

    private void initView() {
        ivAd = findViewById(R.id.iv_ad);
    }

    public void setData(SecondHouseDetailModel.AdvertisementModel ad) {
        // The banner is hidden for a null ad or for one whose dataCanUse check fails.
        if (ad == null || !ad.dataCanUse()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        DRImageLoader.make(ivAd, ad.getImgUrl())
                .aspectRatio(3f).show();
        // A new listener is set on every call and captures this ad, so a reused banner opens the
        // latest one. With an empty click URL, a tap neither opens anything nor tracks.
        ivAd.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!TextUtils.isEmpty(ad.getClickUrl())) {
                    DRRouterManager.open(mContext, ad.getClickUrl());
                    Map<String, Object> params = new HashMap<>();
                    params.put("adId", ad.getId());
                    params.put("adUrl", ad.getClickUrl());
                    DRTrack.track(937, params);
                }
            }
        });

    }

    private String getAdUrl(SecondHouseADModel ad) {
        return ad.getClickUrl();
    }
}

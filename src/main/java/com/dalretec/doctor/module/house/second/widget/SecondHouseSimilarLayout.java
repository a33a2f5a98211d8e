/*
 * Fills a recommendation card with a title, a subtitle, an optional plate label and three named
 * entries (sales top, highest price, lowest price), each shown as a tappable row. setData hides
 * the whole card unless the model is non-null and dataCanUse() returns true. Otherwise it fills
 * the texts and binds debounced click listeners. A tap on an entry first logs an event whose code
 * depends on the host activity type and on whether a plate name exists. It then opens
 * SecondHouseActivity for that entry's id through clickSimilarItem, which takes the city id from
 * the model, then from the host activity, then from CityManager. mData holds the last accepted
 * model and is read by the plate tap and by the city lookup.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.first.FirstHouseActivity;
import com.dalretec.doctor.module.house.plate.PlateActivity;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRecommendModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Class: SecondHouseSimilarLayout
 * Description: 二手房的同板块的房源推荐 和 小区的推荐同板块下的推荐小区的 房源推荐
 */
public class SecondHouseSimilarLayout extends FrameLayout {

    private Context mContext;
    private TextView tvSimilarTitle, tvSimilarSubTitle, tvSimilarPlate, tvSimilarSaleTop, tvSimilarPriceTop, tvSimilarPriceLow;
    private LinearLayout llSaleTop, llPriceTop, llPriceLow;
    /**
     * Set only when a model passes the check in setData. It is not cleared when the card is
     * hidden.
     */
    private SecondHouseRecommendModel mData;

    public SecondHouseSimilarLayout(Context context) {
        this(context, null);
    }

    public SecondHouseSimilarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondHouseSimilarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_second_house_similar, this);
        initView();
    }

    private void initView() {
        tvSimilarTitle = findViewById(R.id.tv_similar_title);
        tvSimilarSubTitle = findViewById(R.id.tv_similar_sub_title);
        tvSimilarPlate = findViewById(R.id.tv_similar_plate);
        tvSimilarSaleTop = findViewById(R.id.tv_similar_sale_top);
        tvSimilarPriceTop = findViewById(R.id.tv_similar_price_top);
        tvSimilarPriceLow = findViewById(R.id.tv_similar_price_low);
        llSaleTop = findViewById(R.id.ll_sale_top);
        llPriceTop = findViewById(R.id.ll_price_top);
        llPriceLow = findViewById(R.id.ll_price_low);
    }

    public void setData(SecondHouseRecommendModel model) {
        // A null or unusable model only hides the card. Any earlier mData and listeners stay in
        // place.
        if (model != null && model.dataCanUse()) {
            setVisibility(VISIBLE);
            mData = model;
            tvSimilarTitle.setText(model.getTitle());
            tvSimilarSubTitle.setText(model.getSubTitle());
            if (!TextUtils.isEmpty(model.getPlateName())) {
                tvSimilarPlate.setVisibility(VISIBLE);
                tvSimilarPlate.setText(model.getPlateName());
            } else {
                tvSimilarPlate.setVisibility(GONE);
            }

            // A missing name shows as "--" instead of a blank row.
            setTextData(tvSimilarSaleTop, model.getSalesHouseName());
            setTextData(tvSimilarPriceTop, model.getHpriceHouseName());
            setTextData(tvSimilarPriceLow, model.getLpriceHouseName());

            // The row listeners capture the model parameter, while the plate listener reads mData,
            // which is the same object after this call. DebouncedClickListener filters out rapid
            // repeat taps.
            llSaleTop.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The tracking event is sent before navigation, and it is sent even when the
                    // id is 0 and nothing opens.
                    clickSaleTopEvent(model.getSalesHouseId(), model.getPlateName());
                    clickSimilarItem(model.getSalesHouseId());
                }
            });

            llPriceTop.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    clickPriceTopEvent(model.getHpriceHouseId(), model.getPlateName());
                    clickSimilarItem(model.getHpriceHouseId());
                }
            });
            llPriceLow.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    clickPriceLowEvent(model.getLpriceHouseId(), model.getPlateName());
                    clickSimilarItem(model.getLpriceHouseId());
                }
            });

            tvSimilarPlate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    clickPlateEvent();
                    // The plate and city ids from mData are passed on as they are, with no zero
                    // check, unlike in clickSimilarItem.
                    PlateActivity.launchActivity(mContext, mData.getPlateId(), mData.getCityId());

                }
            });


        } else {
            setVisibility(GONE);
        }
    }

    /**
     * TextUtils.isEmpty covers both null and an empty string, so either one shows "--".
     */
    private void setTextData(TextView textView, String data) {
        if (TextUtils.isEmpty(data)) {
            textView.setText("--");
        } else {
            textView.setText(data);
        }
    }

    /**
     * In a SecondHouseActivity host this logs 923 when there is a plate name and 920 when there is
     * not. A FirstHouseActivity host logs 1214. Any other host logs nothing.
     */
    private void clickSaleTopEvent(int houseId, String plateName) {
        Map<String, Object> map = new HashMap<>();
        map.put("houseId", houseId);
        if (mContext instanceof SecondHouseActivity) {
            if (!TextUtils.isEmpty(plateName)) {
                DRTrack.track(923, map);
            } else {
                DRTrack.track(920, map);
            }
        }
        if (mContext instanceof FirstHouseActivity) {
            DRTrack.track(1214, map);
        }
    }

    /**
     * This follows the sale-top pattern with codes 924 and 921 for SecondHouseActivity and 1215
     * for FirstHouseActivity.
     */
    private void clickPriceTopEvent(int houseId, String plateName) {
        Map<String, Object> map = new HashMap<>();
        map.put("houseId", houseId);
        if (mContext instanceof SecondHouseActivity) {
            if (!TextUtils.isEmpty(plateName)) {
                DRTrack.track(924, map);
            } else {
                DRTrack.track(921, map);
            }
        }
        if (mContext instanceof FirstHouseActivity) {
            DRTrack.track(1215, map);
        }
    }

    /**
     * This follows the same pattern with codes 925, 922 and 1216.
     */
    private void clickPriceLowEvent(int houseId, String plateName) {
        Map<String, Object> map = new HashMap<>();
        map.put("houseId", houseId);
        if (mContext instanceof SecondHouseActivity) {
            if (!TextUtils.isEmpty(plateName)) {
                DRTrack.track(925, map);
            } else {
                DRTrack.track(922, map);
            }
        }
        if (mContext instanceof FirstHouseActivity) {
            DRTrack.track(1216, map);
        }
    }

    /**
     * The only event keyed by plateId instead of houseId. It logs 926 in a SecondHouseActivity
     * host and 1217 in a FirstHouseActivity host.
     */
    private void clickPlateEvent() {
        Map<String, Object> map = new HashMap<>();
        map.put("plateId", mData.getPlateId());
        if (mContext instanceof SecondHouseActivity) {
            DRTrack.track(926, map);
        }
        if (mContext instanceof FirstHouseActivity) {
            DRTrack.track(1217, map);
        }
    }

    private void clickSimilarItem(int houseId) {
        // A houseId of 0 makes the tap do nothing here.
        if (houseId != 0) {
            int cityId = 0;
            // The city id comes from the first source that gives one, in this order. For example,
            // with a model city of 0 in a SecondHouseActivity host whose city is 5, the result is
            // 5. In a host that is neither activity, the CityManager city is used.
            if (mData.getCityId() > 0) {
                cityId = mData.getCityId();
            } else if (mContext instanceof SecondHouseActivity) {
                cityId = ((SecondHouseActivity) mContext).getCityId();
            } else if (mContext instanceof FirstHouseActivity) {
                cityId = ((FirstHouseActivity) mContext).getCityId();
            } else {
                cityId = CityManager.getInstance().getCityId();
            }
            // This opens SecondHouseActivity even when the host is a FirstHouseActivity.
            SecondHouseActivity.goToPage(mContext, houseId, cityId);
        }
    }
}

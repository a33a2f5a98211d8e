/*
 * Shows two ranked community lists, a rise list and a fall list, one at a time, with two TextView
 * toggles that switch between them. Construction always starts on the rise list. Each toggle calls
 * showRiseOrFall, which swaps the lists' visibility and inverts the toggle colours. setData fills
 * each non-empty list with inflated rows and hides the whole card when both inputs are null or
 * empty. Rows report taps back through onCheckModel, which opens a second-house page only once
 * setCityId has stored a positive city id.
 */
package com.dalretec.doctor.module.house.plate.quotation.layout;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.plate.PlateActivity;
import com.dalretec.doctor.module.house.plate.quotation.CommunityRaiseFallItemModel;
import com.dalretec.doctor.module.house.plate.quotation.CommunityRaiseFallViewHolder;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.List;

public class CommunityPriceRiseFallRankLayout extends FrameLayout implements BaseViewHolder.ModelCheckListener<CommunityRaiseFallItemModel> {
    private Context mContext;
    private LinearLayout llCommunityPriceRiseList;
    private LinearLayout llCommunityPriceFallList;
    private TextView tvShowRise;
    private TextView tvShowFall;
    /**
     * -1 means no city has been set; onCheckModel ignores taps until setCityId supplies a value
     * above zero.
     */
    private int mCityId = -1;

    public CommunityPriceRiseFallRankLayout(Context context) {
        this(context, null);
    }

    public CommunityPriceRiseFallRankLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityPriceRiseFallRankLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the card is inflated whichever constructor the
        // layout inflater uses.
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Passing this as the root attaches the inflated children directly to this FrameLayout,
        // which is why initView can find them with findViewById.
        LayoutInflater.from(mContext).inflate(R.layout.layout_plate_quotation_community_raise_fall_rank, this);
        initView();
        // This must run after initView because showRiseOrFall writes to the list and toggle
        // fields, which are still null before it.
        showRiseOrFall(true);
    }

    public void setCityId(int cityId) {
        mCityId = cityId;
    }

    private void initView() {
        llCommunityPriceRiseList = (LinearLayout) findViewById(R.id.ll_community_price_rise_list);
        llCommunityPriceFallList = (LinearLayout) findViewById(R.id.ll_community_price_fall_list);
        tvShowRise = (TextView) findViewById(R.id.tv_show_rise);
        tvShowFall = (TextView) findViewById(R.id.tv_show_fall);

        tvShowRise.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showRiseOrFall(true);
            }
        });

        tvShowFall.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showRiseOrFall(false);
            }
        });

    }

    /**
     * The selected toggle gets white text on the color_00ADA9 background and the other gets the
     * reverse, so exactly one toggle looks highlighted. A tracking event is sent only when the
     * host context is a PlateActivity, so the same card placed in any other activity sends
     * nothing.
     */
    private void showRiseOrFall(boolean isShowRise) {
        if (isShowRise) {
            if (mContext instanceof PlateActivity) {
                DRTrack.track(1816);
            }
            llCommunityPriceFallList.setVisibility(View.GONE);
            llCommunityPriceRiseList.setVisibility(View.VISIBLE);
            Resources resources = mContext.getResources();
            tvShowRise.setTextColor(resources.getColor(R.color.white));
            tvShowRise.setBackgroundColor(resources.getColor(R.color.color_00ADA9));
            tvShowFall.setTextColor(resources.getColor(R.color.color_00ADA9));
            tvShowFall.setBackgroundColor(resources.getColor(R.color.white));
        } else {
            if (mContext instanceof PlateActivity) {
                DRTrack.track(1817);
            }
            llCommunityPriceFallList.setVisibility(View.VISIBLE);
            llCommunityPriceRiseList.setVisibility(View.GONE);
            Resources resources = mContext.getResources();
            tvShowFall.setTextColor(resources.getColor(R.color.white));
            tvShowFall.setBackgroundColor(resources.getColor(R.color.color_00ADA9));
            tvShowRise.setTextColor(resources.getColor(R.color.color_00ADA9));
            tvShowRise.setBackgroundColor(resources.getColor(R.color.white));
        }
    }

    /**
     * The container is emptied first, so a repeated call replaces its rows instead of appending to
     * them. Each row is inflated without a parent, wrapped in a new holder, bound with its index
     * and wired back to this layout for taps. For example, a list of 3 gets bottom lines on rows 0
     * and 1 but not on row 2.
     */
    private void addItems(ViewGroup llListContainer, List<CommunityRaiseFallItemModel> list) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        llListContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View item = inflater.inflate(R.layout.item_plate_quotation_raisefall_rank, null, false);
            CommunityRaiseFallViewHolder holder = new CommunityRaiseFallViewHolder(mContext, null, item);
            holder.bindData(list.get(i), i);
            holder.setModelCheckListener(this);
            holder.setBottomLineVisible(i != list.size() - 1); //最后一项不要线
            llListContainer.addView(item);
        }
    }


    /**
     * For example, if the rise list is empty and the fall list has 2 items, the flag becomes true
     * and then false, so the card stays visible with 2 fall rows. A list that arrives null or
     * empty skips addItems, so its container keeps whatever rows it had before. This method never
     * sets the card back to VISIBLE.
     */
    public void setData(List<CommunityRaiseFallItemModel> communityPriceRiseList, List<CommunityRaiseFallItemModel> communityPriceFallList) {
        boolean isAllListEmpty;
        if (communityPriceRiseList != null && communityPriceRiseList.size() > 0) {
            addItems(llCommunityPriceRiseList, communityPriceRiseList);
            isAllListEmpty = false;
        } else {
            isAllListEmpty = true;
        }

        if (communityPriceFallList != null && communityPriceFallList.size() > 0) {
            addItems(llCommunityPriceFallList, communityPriceFallList);
            isAllListEmpty = false;
        }

        if (isAllListEmpty) {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckModel(CommunityRaiseFallItemModel model) {
        // A city id of zero or the default -1 makes the tap do nothing.
        if (mCityId > 0){
            SecondHouseActivity.goToPage(mContext, model.house_id, mCityId);
        }

    }
}

/*
 * Shows a list of completed-sale records built from SecondHouseRealSaleItemLayout rows, plus a
 * membership banner and a look-more link. setData stores the city and house ids and rebuilds the
 * list. Those ids are then reused by the look-more handler and by per-row click tracking. The
 * look-more handler requires a logged-in user and records a tracking event chosen by which
 * activity hosts the view before it opens the full list.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.first.FirstHouseActivity;
import com.dalretec.doctor.module.house.resource.HouseResourceDetailActivity;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleModel;
import com.dalretec.doctor.module.house.second.sale.SecondRealSaleActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class SecondHouseRealSaleLayout extends DRFrameLayout {
    private LinearLayout llSaleList;
    private RelativeLayout rlVip;
    /**
     * Both ids stay 0 until setData is called with a non-empty list.
     */
    private int mCityId;
    private int mHouseId;

    public SecondHouseRealSaleLayout(Context context) {
        super(context);
    }

    public SecondHouseRealSaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHouseRealSaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context)
                .inflate(R.layout.layout_second_house_real_sale, this);
        initView();

    }

    private void initView() {
        llSaleList = (LinearLayout) findViewById(R.id.ll_sale_list);
        rlVip = (RelativeLayout) findViewById(R.id.rl_vip);
        // The banner click casts the host to SecondHouseActivity and asks it to toggle its empty
        // layout.
        rlVip.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                DRTrack.track(973);
                ((SecondHouseActivity) mContext).toggleEmptyLayout(true);
            }
        });
        findViewById(R.id.tv_look_more).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A logged-out user gets a toast and the login page, and no tracking or navigation
                // happens.
                if (!UserManager.getInstance().isUserLogin()) {
                    ToastUtils.showShortToast("请先登录");
                    LoginActivity.goToPage(mContext);
                    return;
                }
                // The tracking event depends on the host activity. A host matching none of the
                // three checks still navigates, just without tracking.
                if (mContext instanceof SecondHouseActivity) {
                    DRTrack.track(930);
                }

                if (mContext instanceof FirstHouseActivity) {
                    DRTrack.track(1213);
                }

                if (mContext instanceof HouseResourceDetailActivity) {
                    DRTrack.track(2710);
                }

                SecondRealSaleActivity.launchActivity(mContext, mHouseId, mCityId);
            }
        });
    }

    /**
     * Null or empty input hides the whole section and keeps the old rows and ids. This overload
     * always hides the banner, while the four-argument one shows it for non-members. The ids are
     * stored before refreshList because each row receives mHouseId.
     */
    public void setData(List<SecondHouseRealSaleModel> models, int cityId, int houseId) {
        if (models == null || models.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        rlVip.setVisibility(GONE);
        mCityId = cityId;
        mHouseId = houseId;
        refreshList(models);
    }

    /**
     * Changes only the banner, so it can be called after either setData overload to update
     * membership state.
     */
    public void setVip(boolean vip) {
        rlVip.setVisibility(vip ? GONE : VISIBLE);
    }

    public void setData(List<SecondHouseRealSaleModel> models, boolean vip, int cityId, int houseId) {
        if (models == null || models.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        rlVip.setVisibility(vip ? GONE : VISIBLE);
        mCityId = cityId;
        mHouseId = houseId;
        refreshList(models);
    }

    private void refreshList(List<SecondHouseRealSaleModel> models) {
        // Old rows are removed first, so repeated setData calls replace the list rather than
        // append to it.
        llSaleList.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            SecondHouseRealSaleModel model = models.get(i);
            SecondHouseRealSaleItemLayout itemView = new SecondHouseRealSaleItemLayout(mContext);
            itemView.setData(model, mHouseId);
            llSaleList.addView(itemView);
            // divider between items, not after the last one
            if (i < models.size() - 1) {
                // For three records the children are row, divider, row, divider, row. Each divider
                // is 0.5dp high with 15dp side margins.
                View line = new View(mContext);
                line.setBackgroundResource(R.color.color_DBDBDB);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dip2px(mContext, 0.5f));
                params.setMargins(DisplayUtils.dip2px(mContext, 15), 0, DisplayUtils.dip2px(mContext, 15), 0);
                llSaleList.addView(line, params);
            }
            // Assigned after setData, which still works because the row reads this field only when
            // clicked. mHouseId is read at click time from this layout, so it reflects the latest
            // setData.
            itemView.outerClickListener = new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // VdsAgent.onClick runs first for every click. The extra event carrying the
                    // house id fires only when the clicked view's context is a
                    // HouseResourceDetailActivity.
                    if (v.getContext() instanceof HouseResourceDetailActivity){
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("houseId", mHouseId);
                        DRTrack.track(2709, hashMap);
                    }
                }
            };
        }
    }
}

/*
 * Shows two reference panels for a house, one for the same room type and one for the same
 * building, and lets a tab row pick which one is visible. Both panels are inflated from one item
 * layout and stacked in a FrameLayout, so visibility alone decides which shows. A shared
 * empty-data text takes the place of a panel that has no input. setData binds both panels and
 * opens on the same-room-type panel, and later tab selections also go through switchSameTab.
 */
package com.dalretec.doctor.module.house.resource.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemDealReferenceEvaluateBinding;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.evaluate.EvaluateParams;
import com.dalretec.doctor.module.evaluate.EvaluateParamsPair;
import com.dalretec.doctor.module.house.resource.HouseResourceDetailActivity;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

public class EvaluateReferenceLayout extends DRFrameLayout {

    private TabLayout tabLayout;
    private FrameLayout flContent;
    private TextView emptyView;

    private ItemDealReferenceEvaluateBinding sameHouseTypeBinding;
    private ItemDealReferenceEvaluateBinding sameBuildingBinding;

    private EvaluateParams sameRoomsData;
    private EvaluateParams sameBuildingData;

    public EvaluateReferenceLayout(Context context) {
        super(context);
    }

    public EvaluateReferenceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateReferenceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_reference_house_tablayout, this);
        initView();
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        emptyView = (TextView) findViewById(R.id.tv_empty_data);

        // Each panel is inflated with no parent and added to flContent afterwards; both use the
        // same layout and differ only in the model bound to them.
        sameHouseTypeBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_deal_reference_evaluate, null, false);
        sameBuildingBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_deal_reference_evaluate, null, false);
        flContent.addView(sameHouseTypeBinding.getRoot());
        flContent.addView(sameBuildingBinding.getRoot());

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Position 0 picks the same-room-type panel and any other position picks the
                // same-building panel.
                switchSameTab(position == 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * Hides both panels first, then reveals the chosen one, or the empty text if its data is null
     * or has no input.
     */
    private void switchSameTab(boolean sameRooms) {
        if (sameRoomsData != null || sameBuildingBinding != null) {
            sameHouseTypeBinding.getRoot().setVisibility(View.GONE);
            sameBuildingBinding.getRoot().setVisibility(View.GONE);

            if (sameRooms) {
                if (isDataEmpty(sameRoomsData)) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    sameHouseTypeBinding.getRoot().setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                // The tracking event is sent only when the host is a HouseResourceDetailActivity,
                // with a different event number for each tab.
                if (mContext instanceof HouseResourceDetailActivity) {
                    DRTrack.track(2707);
                }
            } else {
                if (isDataEmpty(sameBuildingData)) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    sameBuildingBinding.getRoot().setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                if (mContext instanceof HouseResourceDetailActivity) {
                    DRTrack.track(2708);
                }
            }

        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setData(EvaluateParamsPair data) {

        // The whole layout is hidden only when both sides are empty; if just one side has input,
        // the layout shows and the other side's tab falls back to the empty text.
        if (data == null || (
                isDataEmpty(data.getPrimary()) &&
                        isDataEmpty(data.getSecondary()))) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // The secondary params feed the same-room-type panel and the primary params feed the
            // same-building panel.
            EvaluateParams rooms = data.getSecondary();
            EvaluateParams building = data.getPrimary();
            sameRoomsData = rooms;
            sameBuildingData = building;
            sameHouseTypeBinding.setModel(rooms);
            sameBuildingBinding.setModel(building);
            // Pending bindings run at once so both panels hold their new values before the first
            // panel is revealed.
            sameBuildingBinding.executePendingBindings();
            sameHouseTypeBinding.executePendingBindings();
            // Opens on the same-room-type panel without changing which tab is selected.
            switchSameTab(true);
        }
    }

    private boolean isDataEmpty(EvaluateParams evaluateParams) {
        return evaluateParams == null || !evaluateParams.hasAnyInput();
    }
}

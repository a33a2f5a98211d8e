/*
 * Paged list fragment showing second-hand houses for one city, house and type. The ids come from
 * the arguments set in newInstance and go into a SecondHouseFilterPresenter that loads the pages;
 * applyFilter gives that presenter new conditions and refreshes the list. It also styles the list,
 * adds a custom empty message and sends a tracking event each time it is shown.
 */
package com.dalretec.doctor.module.house.filter.house;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.net.controller.bean.config.FilterComplexConditionModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SecondHouseFilterFragment extends BaseListRecyclerFragment
{
    private static final String ARG_CITY_ID = "ARG_CITY_ID";
    private static final String ARG_HOUSE_ID = "ARG_HOUSE_ID";
    private static final String ARG_HOUSE_TYPE = "ARG_HOUSE_TYPE";

    private int cityId;
    private int houseId;
    private int houseType;

    @Override
    protected BaseDataSource onCreateDataSource() {
        return createPresenter();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return createAdapter();
    }

    /**
     * The arguments are read before super.onCreate because createPresenter uses these fields, so
     * they are already set even if the base class creates the data source during its own onCreate.
     * Without arguments from newInstance, getArguments returns null and this fails.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        cityId = getArguments().getInt(ARG_CITY_ID);
        houseId = getArguments().getInt(ARG_HOUSE_ID);
        houseType = getArguments().getInt(ARG_HOUSE_TYPE);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        contentView.setBackgroundResource(R.color.color_F0F0F0);
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.setHideLoadMoreIfNoScroll(true);
    }

    @Override
    protected void notifyShown()
    {
        super.notifyShown();

        // Sent on every show, not only the first, as event 9000 with the house id and type.
        trackPage();
    }

    @Override
    protected void initRecyclerView(DRHeaderAndFooterRecyclerView recyclerView)
    {
        super.initRecyclerView(recyclerView);

        // Rows are separated by 10dp gaps in the same grey as the content background.
        recyclerView.setDividerHorizontalHeight(DisplayUtils.dip2px(activity, 10));
        recyclerView.setDividerHorizontal(new ColorDrawable(MethodCompat.getColor(activity, R.color.color_F0F0F0)));
    }

    private void trackPage()
    {
        Map<String, Object> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("type", houseType);
        DRTrack.track(9000, map);
    }

    protected SecondHouseAdapter createAdapter() {
        return new SecondHouseAdapter(activity, new ArrayList<>());
    }

    protected SecondHouseFilterPresenter createPresenter() {
        return new SecondHouseFilterPresenter(cityId, houseId, houseType);
    }

    @Override
    protected void initEmptyView(RelativeLayout emptyContainer)
    {
        super.initEmptyView(emptyContainer);

        // The tip is added to whatever the base class put in the container and is centred in it.
        TextView tvTip = new TextView(activity);
        tvTip.setTextSize(14);
        tvTip.setTextColor(MethodCompat.getColor(activity, R.color.color_474747));
        tvTip.setText("没有找到相关房源，换个搜索条件试试");

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        emptyContainer.addView(tvTip, layoutParams);
    }

    /**
     * When there is no data source the filter is dropped. Otherwise it stores the condition, shows
     * loading and refreshes; the cast assumes the data source is the one from createPresenter.
     */
    public void applyFilter(FilterComplexConditionModel data)
    {
        if(dataSource != null)
        {
            ((SecondHouseFilterPresenter) dataSource).setCondition(data);
            showActivityLoading();
            refresh();
        }
    }

    /**
     * The three ids travel in the arguments bundle, which onCreate reads back.
     */
    public static SecondHouseFilterFragment newInstance(int cityId, int houseId, int houseType) {
        SecondHouseFilterFragment fragment = new SecondHouseFilterFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_CITY_ID, cityId);
        args.putInt(ARG_HOUSE_ID, houseId);
        args.putInt(ARG_HOUSE_TYPE, houseType);
        fragment.setArguments(args);

        return fragment;
    }
}

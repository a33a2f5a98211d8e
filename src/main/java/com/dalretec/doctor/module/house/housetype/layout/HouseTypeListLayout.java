/*
 * Shows a titled horizontal row of house types. setData hides the layout for a null or empty list.
 * Otherwise it installs a fresh HouseTypeAdapter carrying the source values. No check listener is
 * set on that adapter, so row clicks open HouseTypeActivity.
 */
package com.dalretec.doctor.module.house.housetype.layout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.housetype.adapter.HouseTypeAdapter;
import com.dalretec.doctor.module.house.housetype.model.HouseTypeModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.recycler.DRRecyclerView;
import com.dalretec.doctor.utils.DisplayUtils;

import java.util.List;

/**
 * 户型列表
 */
public class HouseTypeListLayout extends DRFrameLayout {

    private TextView tvTitle;
    private DRRecyclerView rvList;

    public HouseTypeListLayout(Context context) {
        super(context);
    }

    public HouseTypeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseTypeListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(mContext).inflate(R.layout.layout_house_type_list, this);
        initViews();
    }

    private void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rvList = (DRRecyclerView) findViewById(R.id.recycler_view_list);
        // Lays the list out horizontally, with false as the second argument to
        // instanceForListView.
        rvList.instanceForListView(LinearLayoutManager.HORIZONTAL, false);
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the first item gets a 14dp left gap; every item gets 14dp on its right, top
                // and bottom, so the gap between neighbours is 14dp, not 28.
                if(parent.getAdapter() != null){
                    if(parent.getChildLayoutPosition(view) == 0){
                        outRect.left = DisplayUtils.dip2px(mContext, 14);
                    }
                    outRect.right = DisplayUtils.dip2px(mContext, 14);
                    outRect.top = DisplayUtils.dip2px(mContext, 14);
                    outRect.bottom = DisplayUtils.dip2px(mContext, 14);
                }
            }
        });
    }

    public void setLayoutTitle(String title){
        // The call does nothing if the title view was not found in the inflated layout.
        if(tvTitle != null){
            tvTitle.setText(title);
        }
    }

    public void setData(List<HouseTypeModel> dataList, int sourceFrom, int sourceId){
        if(dataList == null || dataList.size() == 0){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            // Each call builds a new adapter over the given list, replacing any previous one and
            // rebinding all rows.
            rvList.setAdapter(new HouseTypeAdapter(mContext, dataList, sourceFrom, sourceId));
        }
    }
}

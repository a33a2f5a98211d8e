/*
 * Shows a horizontally scrolling row of nearby restaurants and hides itself when the list is
 * empty. init sets up the list and its spacing once, and each setData call installs a new
 * RestaurantAdapter over the given list.
 */
package com.dalretec.doctor.module.house.plate.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.plate.adapter.RestaurantAdapter;
import com.dalretec.doctor.module.house.plate.life.model.PlateLifeModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.recycler.DRRecyclerView;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;

import java.util.List;

/**
 * 周边美食
 */
public class PlateFoodLayout extends DRFrameLayout {
    private DRRecyclerView recyclerPlateFood;

    public PlateFoodLayout(Context context) {
        super(context);
    }

    public PlateFoodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlateFoodLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_plate_food, this);
        initView();
    }

    private void initView() {
        recyclerPlateFood= (DRRecyclerView) findViewById(R.id.recycler_plate_food);
        recyclerPlateFood.instanceForListView(LinearLayoutManager.HORIZONTAL, false);
        // Spacing depends on layout position: the first card gets 15dp on the left, the last gets
        // 10dp on both sides, and every other card gets 10dp on the left. With three items the
        // left offsets are 15, 10 and 10, plus 10dp on the right of the last. A single item is
        // caught by the first-position check, so it gets 15dp left and no right offset.
        recyclerPlateFood.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = DisplayUtils.dip2px(mContext, 15);
                } else if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.left = DisplayUtils.dip2px(mContext, 10);
                    outRect.right = DisplayUtils.dip2px(mContext, 10);
                } else {
                    outRect.left = DisplayUtils.dip2px(mContext, 10);
                }
            }
        });
    }

    public void setData(List<PlateLifeModel.RestaurantsModel> list) {
        // An empty list hides the layout and leaves any earlier adapter in place.
        if (ArrayUtils.isEmptyList(list)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // The adapter is replaced on every call, so a second call shows only the new list.
            recyclerPlateFood.setAdapter(new RestaurantAdapter(mContext, list));
        }
    }

}

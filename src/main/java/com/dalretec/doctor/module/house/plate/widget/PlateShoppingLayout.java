/*
 * Shows a horizontally scrolling row of nearby shopping places and hides itself when the list is
 * empty. init builds the list and its spacing once, and each setData call installs a fresh
 * BusinessAdapter over the given list, replacing any earlier one.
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
import com.dalretec.doctor.module.house.plate.adapter.BusinessAdapter;
import com.dalretec.doctor.module.house.plate.life.model.PlateLifeModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.recycler.DRRecyclerView;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;

import java.util.List;

/**
 * 购物
 */
public class PlateShoppingLayout extends DRFrameLayout {
    private DRRecyclerView recyclerPlateShopping;

    public PlateShoppingLayout(Context context) {
        super(context);
    }

    public PlateShoppingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlateShoppingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_plate_shopping, this);
        initView();
    }

    private void initView() {
        recyclerPlateShopping = (DRRecyclerView) findViewById(R.id.recycler_plate_shopping);
        recyclerPlateShopping.instanceForListView(LinearLayoutManager.HORIZONTAL, false);
        // Offsets depend on layout position: 15dp left for the first card, 10dp left and right for
        // the last, and 10dp left for those in between. Four cards get left gaps of 15, 10, 10 and
        // 10 with 10dp after the last. A lone card is caught by the first-position check and gets
        // only 15dp on the left.
        recyclerPlateShopping.addItemDecoration(new RecyclerView.ItemDecoration() {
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

    public void setData(List<PlateLifeModel.BusinessInfrastrucesModel> list) {
        // An empty list hides the whole layout and leaves the previous adapter and its items in
        // place.
        if (ArrayUtils.isEmptyList(list)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            recyclerPlateShopping.setAdapter(new BusinessAdapter(mContext, list));
        }
    }
}

/*
 * Hosts a horizontal list of hot topic banners inside one cell of a vertical list. Binding drops
 * null or unusable banners from the model's own list and hands the rest to a new
 * HotTopicBannerAdapter. An item decoration gives the first banner a 14 dp left margin and every
 * banner a 14 dp right margin.
 */
package com.dalretec.doctor.module.dr.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.dr.home.list.HotTopicBannerAdapter;
import com.dalretec.doctor.module.dr.home.list.bean.HotTopicBannerListModel;
import com.dalretec.doctor.module.dr.home.list.bean.HotTopicBannerModel;
import com.dalretec.doctor.ui.widget.recycler.DRRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.DisplayUtils;

import java.util.List;

/**
 * 热门话题横幅
 */

public class HotTopicBannerViewHolder extends BaseViewHolder<HotTopicBannerListModel> {

    private DRRecyclerView recyclerView;

    public HotTopicBannerViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_hot_topic_banner);
    }

    @Override
    public void initView2(View itemView) {
        recyclerView = (DRRecyclerView) itemView.findViewById(R.id.recycler_view_list);
        recyclerView.instanceForListView(RecyclerView.HORIZONTAL, false);

        // With left padding only on position 0 and right padding on each item, every gap,
        // including both ends, is 14 dp instead of 28 dp between neighbours.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds no offsets until an adapter is set.
                if (parent.getAdapter() != null){
                    if (parent.getChildLayoutPosition(view) == 0){
                        outRect.left = DisplayUtils.dip2px(context, 14.0F);
                    }
                    outRect.right = DisplayUtils.dip2px(context, 14.0F);
                }
            }
        });
    }

    @Override
    public void bindData(HotTopicBannerListModel data, int pos) {
        if (data != null){
            // Filters in place, so the model's list itself loses the invalid entries before the
            // adapter gets it.
            removeInvalidBanners(data.getList());

            // A new adapter on every bind replaces whatever banners the recycled holder showed
            // before.
            HotTopicBannerAdapter adapter = new HotTopicBannerAdapter(context, data.getList());
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 过滤无效的横幅数据
     */
    private void removeInvalidBanners(List<HotTopicBannerModel> list) {
        if (list != null){
            // Walks from the end so that removing an entry never shifts the ones not yet checked:
            // for [a, null, b], index 2 stays, index 1 is removed and index 0 stays.
            for (int i = list.size() -1; i >= 0; i--) {
                HotTopicBannerModel data = list.get(i);
                if (data == null || !data.dataCanUse()){
                    list.remove(i);
                }
            }
        }
    }
}

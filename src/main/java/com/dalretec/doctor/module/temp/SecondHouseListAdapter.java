/*
 * Shows second-hand house entries, and FindHouseItemViewHolder uses it for the single estate
 * inside a row. The view type comes from estateType and isHeader: 1 and 2 are bare optimized and
 * fetched rows, while 3 and 4 are the same rows under a title. Any other estateType gives -1 and
 * onCreateViewHolder throws. Unlike FindHouseListAdapter, every header entry gets the titled
 * layout, with no check for earlier headers.
 */
package com.dalretec.doctor.module.temp;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemTitle1Binding;
import com.dalretec.doctor.module.find.widget.FetchedEstateLayout;
import com.dalretec.doctor.module.house.filter.data.SecondHouseDataCollectionModel;
import com.dalretec.doctor.module.house.second.widget.OptimizationEstateLayout;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class SecondHouseListAdapter extends BaseRecyclerAdapter<SecondHouseDataCollectionModel> {
    public SecondHouseListAdapter(Context context, List<SecondHouseDataCollectionModel> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                // Same estate layouts and settings as types 61 and 62 in FindHouseListAdapter.
                holder = new SecondHouseViewHolder(context, parent, new OptimizationEstateLayout(context, 1).showDivider(true));
                break;
            case 2:
                holder = new SecondHouseViewHolder(context, parent, new FetchedEstateLayout(context, 0).showDivider(true));
                break;
            case 3:
                holder = new SecondHouseViewHolder(context, parent, createOptimizedSection());
                break;
            case 4:
                holder = new SecondHouseViewHolder(context, parent, createFetchedSection());
                break;
            default:
                throw new RuntimeException("非法的ViewHolderType in FindHouseListAdapter!");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SecondHouseViewHolder) holder).bindData(dataList.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        SecondHouseDataCollectionModel model = dataList.get(position);
        // Left at -1 for estateType values other than 1 or 2, which onCreateViewHolder rejects.
        int viewType = -1;
        // estateType 1 为优选房源，2 为挂牌房源；带 header 的使用带标题的布局
        if (model.estateType==1) {
            // For example, estateType 2 with isHeader true gives 4, a titled container holding a
            // FetchedEstateLayout.
            viewType = model.isHeader ? 3 : 1;
        }else if (model.estateType==2) {
            viewType = model.isHeader ? 4 : 2;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Title at child 0 and estate layout at child 1, the shape SecondHouseViewHolder.bindData
     * expects.
     */
    private View createOptimizedSection() {
        LinearLayout container = createSectionLayout();
        ItemTitle1Binding subViewBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_title_1, container, true);
        subViewBinding.setTitle("房源优选推荐");
        container.addView(new OptimizationEstateLayout(context, 1).showDivider(true));
        return container;
    }

    private View createFetchedSection() {
        LinearLayout container = createSectionLayout();
        ItemTitle1Binding subViewBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_title_1, container, true);
        subViewBinding.setTitle("全网挂牌房源");
        container.addView(new FetchedEstateLayout(context, 0).showDivider(true));
        return container;
    }

    /**
     * White, full-width, wrap-height vertical column for the titled sections.
     */
    private LinearLayout createSectionLayout() {
        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(0xFFFFFFFF);
        return container;
    }
}

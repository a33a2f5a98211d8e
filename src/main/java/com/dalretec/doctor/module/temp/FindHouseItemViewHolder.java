/*
 * Binds one find-house row to a data-binding layout by pushing the click listener and the model
 * into it. For subway and plate house-list models it also fills an embedded RecyclerView with the
 * first estate of that model's list. The listener field is read inside bindData, so
 * setClickListener has to run before bindData for the row to get it.
 */
package com.dalretec.doctor.module.temp;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.filter.data.SecondHouseDataCollectionModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class FindHouseItemViewHolder extends BaseViewHolder<FindHouseItemModel> {
    /**
     * Read only in bindData; a holder that never had setClickListener called passes null into the
     * layout variable.
     */
    protected View.OnClickListener clickListener;

    /**
     * Set only by the binding constructor; bindData dereferences it, so holders used with bindData
     * must be built through that constructor.
     */
    protected ViewDataBinding binding;

    public FindHouseItemViewHolder(Context context, ViewGroup parent, View itemView) {
        super(context, parent, itemView);
    }

    /**
     * Delegates to the view constructor with the binding's root so the base holder wraps the
     * inflated layout, then keeps the binding for bindData.
     */
    public FindHouseItemViewHolder(ViewGroup parent, ViewDataBinding binding) {
        this(parent.getContext(), parent, binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void initView2(View itemView) {

    }

    @Override
    public void bindData(FindHouseItemModel model, int position) {
        // 26、29 为布局中点击监听和数据变量的 BR id
        binding.setVariable(26, clickListener);
        binding.setVariable(29, model);
        // Subway and plate house-list models take the same path: find recycle_view, give it a
        // vertical layout manager and show only the first estate. For example, a list of three
        // estates yields an adapter holding one.
        if (model instanceof FindHouseModel.SubwayListModel.SubwayContentModel.SubwayHouseListModel) {
            RecyclerView recyclerView = (RecyclerView) binding.getRoot().findViewById(R.id.recycle_view);
            setupRecyclerView(recyclerView);
            List<SecondHouseDataCollectionModel> dataList = ((FindHouseModel.SubwayListModel.SubwayContentModel.SubwayHouseListModel) model).getEstateList();
            // On a null or empty list no adapter is set, so the embedded list keeps whatever
            // adapter it already had.
            if (dataList!=null && dataList.size()>0) {
                SecondHouseListAdapter adapter = new SecondHouseListAdapter(context, Arrays.asList(dataList.get(0)));
                recyclerView.setAdapter(adapter);
            }
        } else if (model instanceof FindHouseModel.PlateListModel.SubwayContentModel.SubwayHouseListModel) {
            RecyclerView recyclerView = (RecyclerView) binding.getRoot().findViewById(R.id.recycle_view);
            setupRecyclerView(recyclerView);
            List<SecondHouseDataCollectionModel> dataList = ((FindHouseModel.PlateListModel.SubwayContentModel.SubwayHouseListModel) model).getEstateList();
            if (dataList!=null && dataList.size()>0) {
                SecondHouseListAdapter adapter = new SecondHouseListAdapter(context, Arrays.asList(dataList.get(0)));
                recyclerView.setAdapter(adapter);
            }
        }
        // Applies the bound values now rather than on the next frame, so the row is measured with
        // the current data.
        binding.executePendingBindings();
    }

    /**
     * Runs on every bind and replaces the layout manager each time; fixed size tells RecyclerView
     * that content changes do not resize the view itself.
     */
    private RecyclerView setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


}

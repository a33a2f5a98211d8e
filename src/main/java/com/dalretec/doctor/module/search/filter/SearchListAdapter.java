/*
 * Maps search result models to row views by each model's adapterItemType. Taps on result and
 * recommendation rows become tracking events plus navigation through SearchFilterHelper.click.
 * Header and normal rows report clicks back to this adapter. Nearby-title and placeholder rows get
 * no click listener.
 */
package com.dalretec.doctor.module.search.filter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.search.holder.NearbyTitleViewHolder;
import com.dalretec.doctor.module.search.holder.RecommendHeaderViewHolder;
import com.dalretec.doctor.module.search.holder.SearchHouseViewHolder;
import com.dalretec.doctor.module.search.index.SearchFilterHelper;
import com.dalretec.doctor.module.search.model.RecommendResultModel;
import com.dalretec.doctor.module.search.model.SearchListItemModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.ui.widget.recycler.holder.PlaceholderHolder;
import com.dalretec.doctor.utils.AndroidUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchListAdapter extends BaseRecyclerAdapter<DRModel> implements BaseViewHolder.OnItemClickListener {
    /**
     * City passed to every SearchFilterHelper.click call made from a tap.
     */
    private final int cityId;

    public SearchListAdapter(Context context, List<DRModel> dataList, int cityId) {
        super(context, dataList);
        this.cityId = cityId;
    }

    @Override
    public int getItemViewType(int position) {
        // View types are the LIST_TYPE_* values of SearchListDataAccessor stored on each model, so
        // the data's row order decides which row kinds appear.
        return dataList.get(position).adapterItemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case SearchListDataAccessor.LIST_TYPE_HEADER:
                holder = new RecommendHeaderViewHolder(context, parent);
                ((RecommendHeaderViewHolder) holder).setItemClickListener(this);
                break;
            case SearchListDataAccessor.LIST_TYPE_NORMAL:
                holder = new SearchHouseViewHolder(context, parent);
                ((SearchHouseViewHolder) holder).setItemClickListener(this);
                break;
            case SearchListDataAccessor.LIST_TYPE_NEAR_HOUSE_TITLE:
                holder = new NearbyTitleViewHolder(context, parent);
                break;
            // Any unknown type gets a placeholder row rather than failing.
            default:
                holder = new PlaceholderHolder(context, parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindData(dataList.get(position), position);
        }
    }


    @Override
    public void onItemClick(int position, View v) {
        // Taps on positions outside the current list are ignored.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        int size = dataList.size();
        if (position >= 0 && position < size) {
            DRModel baseUIItem = dataList.get(position);
            // Normal rows are cast to SearchListItemModel. The event id separates nearby houses
            // (4516) from regular results (4515), both carrying the houseId, before the house is
            // opened as kind 1.
            if (baseUIItem.adapterItemType == SearchListDataAccessor.LIST_TYPE_NORMAL) {//展示数据
                SearchListItemModel model = (SearchListItemModel) baseUIItem;
                closeKeyboard();
                // 埋点
                Map<String, Object> dmap = new HashMap<>();
                dmap.put("houseId", model.houseId);
                if (model.isNearbyHouse) {
                    DRTrack.track(4516, dmap);
                } else {
                    DRTrack.track(4515, dmap);
                }
                SearchFilterHelper.click(context, 1, model.houseId, model.houseName, cityId);
            } else if (baseUIItem.adapterItemType == SearchListDataAccessor.LIST_TYPE_HEADER) {//点击头部推荐
                RecommendResultModel resultModel = (RecommendResultModel) baseUIItem;
                // Recommendation type 1 is opened as kind 1 without tracking. Type 2 is tracked as
                // 4514 with plateId and opened as kind 2. Any other type does nothing.
                if (resultModel.type == 1) {
                    closeKeyboard();
                    SearchFilterHelper.click(context, 1, resultModel.id, resultModel.title, cityId);
                } else if (resultModel.type == 2) { // 板块
                    closeKeyboard();
                    // 埋点
                    Map<String, Object> dmap = new HashMap<>();
                    dmap.put("plateId", resultModel.id);
                    DRTrack.track(4514, dmap);
                    SearchFilterHelper.click(context, 2, resultModel.id, resultModel.title, cityId);
                }
            }
        }
    }

    /**
     * Only an Activity context can be handed to closeKeyboard, so other contexts skip hiding it.
     */
    private void closeKeyboard() {
        if (context instanceof Activity) {
            AndroidUtils.closeKeyboard((Activity) context);
        }
    }
}

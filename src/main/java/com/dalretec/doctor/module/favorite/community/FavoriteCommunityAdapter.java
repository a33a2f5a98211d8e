/*
 * Recycler adapter for subscribed communities in which every row gets a
 * FavoriteCommunityViewHolder built from one layout, and the adapter hands its click and
 * unsubscribe listeners to each holder as it is created. The holder then reports row taps and
 * unsubscribe taps back through the two listener interfaces declared here.
 */
package com.dalretec.doctor.module.favorite.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.favorite.community.bean.FavoriteCommunityModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class FavoriteCommunityAdapter extends BaseRecyclerAdapter<FavoriteCommunityModel> {

    private OnCommunityClickListener clickListener;
    private OnUnsubscribeListener unsubscribeListener;

    public FavoriteCommunityAdapter(Context context, List<FavoriteCommunityModel> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the model's adapterItemType, but onCreateViewHolder ignores it
        // and builds the same holder for every type.
        return dataList.get(position).adapterItemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FavoriteCommunityViewHolder holder = new FavoriteCommunityViewHolder(context, parent, R.layout.item_favorite_community);
        // Listeners are copied at creation, so set them before the first holder is made; later
        // setter calls do not reach holders that already exist.
        holder.clickListener = clickListener;
        holder.unsubscribeListener = unsubscribeListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FavoriteCommunityViewHolder) {
            ((FavoriteCommunityViewHolder) holder).bindData(dataList.get(position), position);
        }
    }

    public void setOnItemClickListener(OnCommunityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setUnsubscribeListener(OnUnsubscribeListener unsubscribeListener) {
        this.unsubscribeListener = unsubscribeListener;
    }

    public interface OnUnsubscribeListener {
        void onUnsubscribeClick(FavoriteCommunityModel model);
    }

    public interface OnCommunityClickListener {
        void onCommunityClick(FavoriteCommunityModel model);
    }

}

/*
 * Row holder for one subscribed community that binds the item view through data binding, shows the
 * name, address and count, and turns taps on the row or on its unsubscribe text into calls on the
 * listeners the adapter assigned. The model from the last bindData is the one each tap reports.
 */
package com.dalretec.doctor.module.favorite.community;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemFavoriteCommunityBinding;
import com.dalretec.doctor.module.favorite.community.bean.FavoriteCommunityModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

public class FavoriteCommunityViewHolder extends BaseViewHolder<FavoriteCommunityModel> {

    public FavoriteCommunityAdapter.OnCommunityClickListener clickListener;
    public FavoriteCommunityAdapter.OnUnsubscribeListener unsubscribeListener;

    private ItemFavoriteCommunityBinding binding;
    private FavoriteCommunityModel model;

    public FavoriteCommunityViewHolder(Context context, ViewGroup parent, int itemViewID) {
        super(context, parent, itemViewID);
    }

    @Override
    public void initView2(View itemView) {
        // The binding is cached in the view's tag, so a view is bound only once and later calls
        // reuse it.
        if (itemView.getTag() instanceof ItemFavoriteCommunityBinding) {
            binding = (ItemFavoriteCommunityBinding) itemView.getTag();
        } else {
            binding = DataBindingUtil.bind(itemView);
            itemView.setTag(binding);
        }

        binding.rootLayout.setOnClickListener(this);
        binding.tvCancelSubscribe.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps before any bindData are ignored, as is either tap whose listener was never set.
        if (model != null) {
            switch (v.getId()) {
                case R.id.layout_root:
                    if (clickListener != null) {
                        clickListener.onCommunityClick(model);
                    }
                    break;
                case R.id.tv_cancel_subscribe:
                    if (unsubscribeListener != null) {
                        unsubscribeListener.onUnsubscribeClick(model);
                    }
                    break;
            }
        }
    }

    @Override
    public void bindData(FavoriteCommunityModel data, int position) {
        // Rebinding the same instance is skipped, so changed fields on an already bound model are
        // not redrawn, and a null leaves the previous model and text in place.
        if (data == null || model == data) {
            return;
        }

        model = data;

        binding.tvName.setText(model.houseName);
        binding.tvAddress.setText(model.houseAddress);
        binding.tvViewCount.setText(String.valueOf(model.pcount));
    }
}

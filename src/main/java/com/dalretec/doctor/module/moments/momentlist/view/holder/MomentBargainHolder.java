/*
 * Binds a bargain moment row and wires its two click targets. The bargain button forwards to
 * MomentActionListener.onBargainClick with the row position, leaving the action to the list owner.
 * The house area tracks the click and opens SecondHouseActivity for the bargain's house and city.
 */
package com.dalretec.doctor.module.moments.momentlist.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.databinding.LayoutMomentBargainBinding;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.module.moments.momentlist.view.MomentActionListener;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 砍价
 */

public class MomentBargainHolder extends BaseViewHolder<MomentModelDB> {

    private LayoutMomentBargainBinding binding;
    private Context context3;
    private MomentActionListener listener;

    public MomentBargainHolder(ViewGroup parent, LayoutMomentBargainBinding binding, MomentActionListener listener) {
        super(parent.getContext(), parent, binding.getRoot());
        context3 = parent.getContext();
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void initView2(View rootView) {

    }

    @Override
    public void bindData(final MomentModelDB model, final int myPosition) {
        binding.setModel(model);
        binding.headView.setModel(model.headModel);
        binding.attentionLayout.setModel(model);
        // myPosition is captured when the row is bound, so the listener receives the position from
        // the last bindData call for this holder. A null listener makes the button do nothing.
        binding.contentStoreDealBinding.bargainButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (listener != null) {
                    listener.onBargainClick(myPosition);
                }
            }
        });

        binding.contentStoreDealBinding.houseLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Without bargain data there is no house or city id to open, so the click is
                // dropped before tracking.
                if (model.contentModel.bargainModel == null) {
                    return;
                }

                // When headModel.isSelf() is true, event 5120 is sent; otherwise 5101 is sent.
                // Both carry the moment id.
                if(model.headModel.isSelf()){
                    Map<String, Object> map = new HashMap<>();
                    map.put("momentId", model.momentId);
                    DRTrack.track(5120, map);
                }else {
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("momentId", model.momentId);
                    DRTrack.track(5101,map2);
                }

                // The final argument 1 is passed unchanged to SecondHouseActivity, as the deal
                // holder also does.
                SecondHouseActivity.goToPage(context3, model.contentModel.bargainModel.getHouseId(),
                        model.contentModel.bargainModel.getCityId(),1);
            }
        });

    }
}

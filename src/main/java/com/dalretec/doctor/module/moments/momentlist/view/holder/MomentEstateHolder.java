/*
 * Binds an estate recommendation moment row: the head, follow, estate card and bottom bar each
 * receive their part of the model. The bottom bar also gets the row position and
 * MomentActionListener. Clicking the estate card tracks the click and opens
 * HouseResourceDetailActivity for that estate id.
 */
package com.dalretec.doctor.module.moments.momentlist.view.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutMomentEstateBinding;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.resource.HouseResourceDetailActivity;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.module.moments.momentlist.view.MomentActionListener;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

//楼盘推荐
public class MomentEstateHolder extends BaseViewHolder<MomentModelDB> {

    private LayoutMomentEstateBinding binding;
    private MomentActionListener listener;
    private Context context5;
    public MomentEstateHolder(ViewGroup parent, LayoutMomentEstateBinding binding, MomentActionListener listener) {
       super(parent.getContext(), parent, binding.getRoot());
        context5 = parent.getContext();
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void initView2(View rootView) {

    }

    @Override
    public void bindData(final MomentModelDB model, final int myPosition) {
        this.binding.setModel(model);
        this.binding.headLayout.setModel(model.headModel);
        // The colour is resolved against the parent's context on each bind and applied to the
        // estate card before its data is set.
        int bgColor = ContextCompat.getColor(context5, R.color.color_F9F9F9);
        this.binding.attentionLayout.setModel(model);
        this.binding.contentBinding.estateView.setBgColor(bgColor);
        this.binding.contentBinding.estateView.setData(model.contentModel.estateInfo);
        this.binding.contentBinding.estateView.setShowLine(false);
        this.binding.bottomLayout.setModel(model.bottomModel, true, myPosition, listener);

        this.binding.contentBinding.estateLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // An estateId of 0 is treated like absent estate data: the click returns before
                // tracking, so a card with id 0 never opens a detail page.
                if (model.contentModel.estateInfo == null || model.contentModel.estateInfo.estateId == 0) {
                    return;
                }

                // isSelf picks the event id: true sends 5120, matching the bargain holder, and
                // false sends 5102. Both carry the moment id.
                if(model.headModel.isSelf()){
                    Map<String, Object> map = new HashMap<>();
                    map.put("momentId", model.momentId);
                    DRTrack.track(5120, map);
                }else {
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("momentId", model.momentId);
                    DRTrack.track(5102,map2);
                }
                // The estate id goes first and the context second, the reverse of the other launch
                // calls in these holders.
                HouseResourceDetailActivity.launchActivity(model.contentModel.estateInfo.estateId, context5);
            }
        });


    }
}

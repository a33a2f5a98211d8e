/*
 * Binds a deal-share moment row, giving the whole model to the binding and the follow layout. A
 * click on the house area records event 5104 with the moment id and opens SecondHouseActivity for
 * the deal's house and city.
 */
package com.dalretec.doctor.module.moments.momentlist.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.databinding.LayoutMomentDealBinding;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.module.moments.momentlist.view.MomentActionListener;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

//成交房源
public class MomentDealHolder extends BaseViewHolder<MomentModelDB> {

    private LayoutMomentDealBinding binding;
    private Context context4;

    /**
     * The listener parameter matches the other holders' constructors, but only the context and
     * binding are kept.
     */
    public MomentDealHolder(ViewGroup parent, LayoutMomentDealBinding binding, MomentActionListener listener) {
        super(parent.getContext(), parent, binding.getRoot());
        context4 = parent.getContext();
        this.binding = binding;
    }

    @Override
    public void initView2(View rootView) {
        
    }

    @Override
    public void bindData(final MomentModelDB model, int myPosition) {
        binding.setModel(model);
        binding.attentionLayout.setModel(model);
        binding.contentRecommendBinding.houseLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Rows without deal data ignore the click, so no event is recorded and no page
                // opens.
                if (model.contentModel.dealModel == null) {
                    return;
                }
                Map<String, Object> map2 = new HashMap<>();
                map2.put("momentId", model.momentId);
                DRTrack.track(5104,map2);
                SecondHouseActivity.goToPage(context4, model.contentModel.dealModel.getHouseId(),
                        model.contentModel.dealModel.getCityId(),1);
            }
        });
    }
}

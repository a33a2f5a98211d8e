/*
 * Binds a new-store moment row: the bottom bar, the follow layout and a five-star rating taken
 * from the store's score. A click on the store area records event 5103 with the moment id and
 * opens the store's URL in DRWebActivity.
 */
package com.dalretec.doctor.module.moments.momentlist.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.databinding.LayoutMomentNewStoreBinding;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.module.moments.momentlist.view.MomentActionListener;
import com.dalretec.doctor.module.web.DRWebActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

//顾问新开楼盘
public class MomentNewStoreHolder extends BaseViewHolder<MomentModelDB> {

    private LayoutMomentNewStoreBinding binding;
    private Context context6;
    private MomentActionListener listener;
    public MomentNewStoreHolder(ViewGroup parent, LayoutMomentNewStoreBinding binding, MomentActionListener listener) {
        super(parent.getContext(), parent, binding.getRoot());
        context6 = parent.getContext();
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void initView2(View rootView) {

    }

    @Override
    public void bindData(final MomentModelDB model, int myPosition) {
        this.binding.setModel(model);
        // The listener and position go to the bottom bar unchanged, with true as the estate and
        // question holders pass.
        this.binding.bottomLayout.setModel(model.bottomModel, true, myPosition, listener);
        // The star count is set before the rating so the score is drawn on a five-star scale. When
        // storeModel is null, the rating is left as the bar already has it.
        this.binding.contentBinding.ratingBar.setStarNum(5);
        this.binding.attentionLayout.setModel(model);
        // This reads newStore only when it is present, as the click handler below does.
        if (model.contentModel.storeModel != null) {
            this.binding.contentBinding.ratingBar.setRating(model.contentModel.storeModel.getScore());
        }

        this.binding.contentBinding.storeLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // No store data means no URL to open, so the click returns before tracking.
                if (model.contentModel.storeModel == null) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("momentId", model.momentId);
                DRTrack.track(5103,map);
                DRWebActivity.goToPage(context6, model.contentModel.storeModel.getStoreUrl());
            }
        });
    }
}

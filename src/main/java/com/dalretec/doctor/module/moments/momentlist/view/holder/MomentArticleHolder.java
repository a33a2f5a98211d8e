/*
 * Binds an article-type moment row: the data-binding object gets the whole model, and its child
 * views get the head, follow and bottom parts. Clicking the article area records a tracking event
 * with the article id and opens DrDetailActivity for that article.
 */
package com.dalretec.doctor.module.moments.momentlist.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.databinding.LayoutMomentArticleBinding;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.dr.detail.DrDetailActivity;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.module.moments.momentlist.view.MomentActionListener;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class MomentArticleHolder extends BaseViewHolder<MomentModelDB>{

    private Context context2;
    private MomentActionListener listener;
    private LayoutMomentArticleBinding binding;


    public MomentArticleHolder(ViewGroup parent, LayoutMomentArticleBinding binding, MomentActionListener listener) {
        super(parent.getContext(), parent, binding.getRoot());
        context2 = parent.getContext();
        this.binding = binding;
        this.listener  = listener;
    }

    /**
     * Left empty because every view is reached through the binding passed to the constructor.
     */
    @Override
    public void initView2(View rootView) {

    }

    @Override
    public void bindData(final MomentModelDB model, final int myPosition) {
        binding.setMomentModel(model);
        binding.headView.setModel(model.headModel);
        binding.attentionLayout.setModel(model);
        // The listener is handed to the bottom view together with the row position. This holder
        // passes false where the estate, new-store and question holders pass true.
        binding.contentBinding.bottomView.setModel(model.bottomModel, false, myPosition, listener);
        binding.contentBinding.articleLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // A row without article data ignores the click, so neither the tracking call nor
                // the launch runs.
                if (model.contentModel.articleModel == null) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("sourcePage", 20);
                map.put("articleId", model.contentModel.articleModel.getArticleId());
                DRTrack.track(5105, map);
                DrDetailActivity.launchActivity(context2, model.contentModel.articleModel.getArticleId(),0);
            }
        });
    }
}

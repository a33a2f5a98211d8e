/*
 * Binds a question moment row: the head, follow and bottom bar get their parts of the model.
 * Clicking the question area records event 5118 with the author id and opens the question's URL in
 * DRWebActivity.
 */
package com.dalretec.doctor.module.moments.momentlist.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.databinding.LayoutMomentQuestionBinding;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.module.moments.momentlist.view.MomentActionListener;
import com.dalretec.doctor.module.web.DRWebActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class MomentQuestionHolder extends BaseViewHolder<MomentModelDB> {

    private LayoutMomentQuestionBinding binding;
    private Context context7;
    private MomentActionListener listener;

    /**
     * The context is taken from the parent so the click can start DRWebActivity from it.
     */
    public MomentQuestionHolder(ViewGroup parent, LayoutMomentQuestionBinding binding, MomentActionListener listener) {
        super(parent.getContext(), parent, binding.getRoot());
        context7 = parent.getContext();
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void initView2(View rootView) {

    }

    @Override
    public void bindData(final MomentModelDB model, final int myPosition) {
        this.binding.setModel(model);
        this.binding.headView.setModel(model.headModel);
        this.binding.attentionLayout.setModel(model);
        this.binding.bottomView.setModel(model.bottomModel, true, myPosition, listener);
        this.binding.contentQuestion.questionLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The click does nothing when the holder was built without a listener. The
                // listener itself is never called here; only its presence gates tracking and
                // navigation.
                if (listener != null) {
                    Map<String, Object> map2 = new HashMap<>();
                    // Unlike the other holders, this event is keyed by the author id from
                    // headModel rather than the moment id.
                    map2.put("authorId", model.headModel.getAuthorId());
                    DRTrack.track(5118,map2);
                    DRWebActivity.goToPage(context7, model.contentModel.questionModel.getQuestionUrl());
                }
            }
        });
    }
}

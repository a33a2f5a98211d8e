/*
 * Plain RecyclerView holder for one comment line, keeping the generated binding so bind can swap
 * in a new CommentBean each time the row is reused.
 */
package com.dalretec.doctor.module.moments.momentlist.view.holder;

import android.support.v7.widget.RecyclerView;

import com.dalretec.doctor.databinding.LayoutMonmentCommentItemBinding;
import com.dalretec.doctor.module.moments.momentlist.model.CommentModel;

public class MomentCommentHolder extends RecyclerView.ViewHolder {

    private LayoutMonmentCommentItemBinding binding;

    public MomentCommentHolder(LayoutMonmentCommentItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(CommentModel.CommentBean comment) {
        binding.setCommentBean(comment);
    }
}

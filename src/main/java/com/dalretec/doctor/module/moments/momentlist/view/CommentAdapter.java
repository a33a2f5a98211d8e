/*
 * Shows a list of comment beans as RecyclerView rows. Each row is a MomentCommentHolder made from
 * the layout_moment_comment_item data-binding layout, and the holder's bind method fills it with
 * the bean at the same index.
 */
package com.dalretec.doctor.module.moments.momentlist.view;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutMonmentCommentItemBinding;
import com.dalretec.doctor.module.moments.momentlist.model.CommentModel;
import com.dalretec.doctor.module.moments.momentlist.view.holder.MomentCommentHolder;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {

    private List<CommentModel.CommentBean> comments;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCommentHolder((MomentCommentHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentHolder(parent, viewType);
    }

    /**
     * The caller's list object itself is stored, so later edits to that list show only after the
     * caller notifies the adapter.
     */
    public CommentAdapter(List<CommentModel.CommentBean> data) {
        comments = data;
        notifyDataSetChanged();
    }

    public MomentCommentHolder createCommentHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView, not the parent, attaches the row
        // view.
        LayoutMonmentCommentItemBinding itemView = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_moment_comment_item, parent, false);
        return new MomentCommentHolder(itemView);
    }

    public void bindCommentHolder(MomentCommentHolder holder, int position) {
        holder.bind(comments.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any comments arrive.
        return comments == null ? 0 : comments.size();
    }

}

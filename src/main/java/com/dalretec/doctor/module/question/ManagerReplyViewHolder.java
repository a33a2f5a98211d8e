/*
 * Binds one reply model to a data-bound row and opens the question's web page when the row is
 * clicked.
 */
package com.dalretec.doctor.module.question;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.databinding.ItemManagerReplyQuestionBinding;
import com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel;
import com.dalretec.doctor.module.web.DRWebActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

public class ManagerReplyViewHolder extends BaseViewHolder<SecondHouseManagerReplyModel.ReplyModel> {

    private ItemManagerReplyQuestionBinding binding;

    public ManagerReplyViewHolder(ViewGroup parent, ItemManagerReplyQuestionBinding binding) {
        // bindData relies on binding, and only this constructor sets it; the binding's root
        // becomes the item view.
        this(parent.getContext(), parent, binding.getRoot());
        this.binding = binding;
    }


    public ManagerReplyViewHolder(Context context, ViewGroup parent, View itemView) {
        super(context, parent, itemView);
    }

    @Override
    public void initView2(View convertView) {
    }

    @Override
    public void bindData(final SecondHouseManagerReplyModel.ReplyModel reply, int position) {
        binding.setReply(reply);
        // A new listener is set on each bind so that a recycled row opens the URL of the reply it
        // now shows.
        binding.setClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                DRWebActivity.goToPage(context, reply.question.questionUrl);
            }
        });
        // Applies the bindings at once instead of on the next frame, so the row shows the new
        // reply before RecyclerView lays it out.
        binding.executePendingBindings();
    }
}

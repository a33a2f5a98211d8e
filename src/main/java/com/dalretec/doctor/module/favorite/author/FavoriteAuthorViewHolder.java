/*
 * Renders one followed-author row through data binding: level badge, avatar, name, follow button
 * and label chips. bindData stores the model. Clicks on the row root or the follow-status view go
 * to the listeners the adapter copied in, but only once a model is bound. updateAttentionState
 * redraws the button from model2.focused, and the fragment also calls it after a follow toggle.
 */
package com.dalretec.doctor.module.favorite.author;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemFavoriteAuthorBinding;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.module.favorite.author.bean.FavoriteAuthorModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.DisplayUtils;

/**
 * 收藏作者ViewHolder
 */

public class FavoriteAuthorViewHolder extends BaseViewHolder<FavoriteAuthorModel> {

    private ItemFavoriteAuthorBinding binding;

    private FavoriteAuthorModel model2;

    public FavoriteAuthorAdapter.ItemClickListener itemClickListener2;
    public FavoriteAuthorAdapter.AttentionListener attentionListener;

    public FavoriteAuthorViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }

    @Override
    public void initView2(View itemView) {
        // A binding cached in the view's tag is reused; otherwise the view is bound once and the
        // binding is stored in the tag.
        if (itemView.getTag() instanceof ItemFavoriteAuthorBinding) {
            binding = (ItemFavoriteAuthorBinding) itemView.getTag();
        } else {
            binding = (ItemFavoriteAuthorBinding) DataBindingUtil.bind(itemView);
            itemView.setTag(binding);
        }

        // Both clickable views send clicks to this holder's onClick, which switches on the view
        // id.
        binding.tvAttentionStatus.setOnClickListener(this);
        binding.layoutRoot.setOnClickListener(this);

    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicks before the first bindData are dropped, since model2 is still null.
        if (model2 != null) {
            switch (v.getId()) {
                case R.id.layout_root:
                    if (itemClickListener2 != null) {
                        itemClickListener2.onItemClick(model2);
                    }
                    break;
                case R.id.tv_attention_status:
                    if (attentionListener != null) {
                        attentionListener.onAttentionClick(this);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /*
    更新关注状态显示
     */
    public void updateAttentionState() {
        // Needs a bound model. Focused shows "已关注" with color_DBDBDB text and the bordered
        // drawable; otherwise it shows "+关注" with color_white text on shape_rect_main_red.
        if (model2.focused) {
            binding.tvAttentionStatus.setText("已关注");
            binding.tvAttentionStatus.setTextColor(context.getResources().getColor(R.color.color_DBDBDB));
            binding.tvAttentionStatus.setBackgroundResource(R.drawable.shape_rect_border_dbdbdb);
        } else {
            binding.tvAttentionStatus.setText("+关注");
            binding.tvAttentionStatus.setTextColor(context.getResources().getColor(R.color.color_white));
            binding.tvAttentionStatus.setBackgroundResource(R.drawable.shape_rect_main_red);
        }
    }

    private void bindLabels() {
        // Chips are cleared first so a holder bound to another author does not keep the previous
        // labels.
        binding.layoutTags.removeAllViews();
        if (model2.labels != null && model2.labels.length != 0) {
            for (FavoriteAuthorModel.Label label : model2.labels) {
                TextView tv = new TextView(context);
                // Each chip gets 4dp horizontal and 2dp vertical padding converted to pixels, and
                // setTextSize(12) is in sp.
                int h = DisplayUtils.dip2px(context, 4);
                int v = DisplayUtils.dip2px(context, 2);
                tv.setPadding(h, v, h, v);
                tv.setBackgroundColor(context.getResources().getColor(R.color.color_F0F0F0));
                tv.setTextColor(context.getResources().getColor(R.color.color_8E8E8E));
                tv.setTextSize(12);
                tv.setText(label.name);
                binding.layoutTags.addView(tv);
            }
        }


    }

    @Override
    public void bindData(FavoriteAuthorModel entity, int position) {
        // Binding the same model object again returns at once, so later field changes on it are
        // not redrawn here; toggleAttention calls updateAttentionState directly for that.
        if (entity == null || this.model2 == entity) {
            return;
        }
        this.model2 = entity;
        int resId = 0;
        //认证图标
        if (entity.authorLevel == 0) {
            resId = R.mipmap.icon_dr_v;
            binding.ivAuthorLevel.setImageResource(resId);
        } else {
            binding.ivAuthorLevel.setImageDrawable(null);
        }
        //作者头像
        DRImageLoader.loadUrl(binding.ivHouse, this.model2.pictureURL, R.mipmap.default_avatar_male);

        //作者名
        binding.tvAuthorName.setText(entity.name);

        //更新关注状态
        updateAttentionState();

        //作者标签
        bindLabels();
    }

    public FavoriteAuthorModel getModel() {
        return model2;
    }

    public void setLineVisible(boolean visible) {
        // INVISIBLE keeps the line's space, so row height is the same whether or not it shows.
        binding.bottomLine.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

}

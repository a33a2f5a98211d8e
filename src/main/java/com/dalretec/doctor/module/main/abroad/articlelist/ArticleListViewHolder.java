/*
 * Binds one article row. It hides the divider on the first row, carries the read flag into the
 * row's selected state, and hands the model to the layout binding. It also sets a click listener
 * that records a tracking event and opens the article detail screen. bindData needs the binding
 * set by the two-argument constructor.
 */
package com.dalretec.doctor.module.main.abroad.articlelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemMainAbroadArticleListBinding;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.dr.detail.DrDetailActivity;
import com.dalretec.doctor.module.main.abroad.MainAbroadModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class ArticleListViewHolder extends BaseViewHolder<MainAbroadModel.ArticleListModel>{

    private ItemMainAbroadArticleListBinding binding;

    public ArticleListViewHolder(Context context, ViewGroup parent, View itemView) {
        super(context, parent, itemView);
    }

    public ArticleListViewHolder(ViewGroup parent, ItemMainAbroadArticleListBinding binding){
        this(parent.getContext(), parent, binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void initView2(View itemView) {

    }

    @Override
    public void bindData(final MainAbroadModel.ArticleListModel model, int position) {
        // Position 0 gets no divider, so separators appear only between rows; row 3 shows one
        // above it, row 0 does not.
        binding.divider.setVisibility(position == 0 ? View.GONE:View.VISIBLE);
        // setSelected exposes the read flag as the view's selected state, so the layout can style
        // read articles through it.
        binding.rootLayout.setSelected(model.isRead());
        binding.setArticle(model);
        // A new listener is built on each bind so that it captures this row's model; a recycled
        // holder then opens the article it currently shows.
        binding.setClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.fl_article:
                        Map<String, Object> args = new HashMap<>();
                        args.put("articleId", model.id);
                        DRTrack.track(15005, args);
                        DrDetailActivity.launchActivity(context, model.id, 0);
                        break;

                }
            }
        });
        // Applies the bindings immediately rather than on the next frame, so a recycled row does
        // not briefly show the previous item's data.
        binding.executePendingBindings();
    }
}

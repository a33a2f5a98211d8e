/*
 * Shows favorited articles in a RecyclerView, building every row with one DrArticleHolder whatever
 * the item's view type and binding the article at that position. Before binding, the first row's
 * model is told to hide its line.
 */
package com.dalretec.doctor.module.favorite.article;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.module.dr.home.list.holder.DrArticleHolder;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 收藏文章列表adapter
 */

public class FavoriteArticleAdapter extends BaseRecyclerAdapter<DrArticleModel> {
    public FavoriteArticleAdapter(Context context, List<DrArticleModel> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from each model's adapterItemType, but onCreateViewHolder never reads
        // viewType, so it only separates RecyclerView's recycling pools.
        return dataList.get(position).adapterItemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DrArticleHolder viewHolder = new DrArticleHolder(context, parent);
        // Every holder gets the same fixed source-page code.
        viewHolder.setSourcePage(16);
        viewHolder.itemView.setBackgroundResource(R.color.white);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DrArticleHolder) {
            DrArticleHolder articleHolder = (DrArticleHolder) holder;
            // Only position 0 has showLine set to false, and the flag is written into the model
            // itself before bindData reads it.
            if (position == 0) {
                dataList.get(position).setShowLine(false);
            }
            articleHolder.bindData(dataList.get(position), position);
        }
    }
}

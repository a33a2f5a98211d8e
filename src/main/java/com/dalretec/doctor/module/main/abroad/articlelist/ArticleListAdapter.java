/*
 * Adapts a list of article models to a RecyclerView. Each row is inflated through data binding
 * from the article item layout and wrapped in an ArticleListViewHolder, which does all the per-row
 * work.
 */
package com.dalretec.doctor.module.main.abroad.articlelist;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemMainAbroadArticleListBinding;
import com.dalretec.doctor.module.main.abroad.MainAbroadModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ArticleListAdapter extends BaseRecyclerAdapter<MainAbroadModel.ArticleListModel> {


    public ArticleListAdapter(Context context, List<MainAbroadModel.ArticleListModel> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToParent leaves attaching the row to the RecyclerView itself,
        // which adds and removes rows as they scroll.
        ItemMainAbroadArticleListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_main_abroad_article_list, parent, false);

        return new ArticleListViewHolder(parent, binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders of this class are bound; any other holder is left untouched.
        if(holder instanceof ArticleListViewHolder) {
            ((ArticleListViewHolder)holder).bindData(dataList.get(position), position);
        }
    }
}

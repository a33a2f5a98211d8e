/*
 * Shows the static news section title row. The constructor inflates a fixed layout, and both view
 * setup and binding do nothing, so the row looks the same for every item.
 */
package com.dalretec.doctor.module.dr.home.list.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

/**
 * Description: 资讯列表标题
 */
public class ArticleTitleHolder extends BaseViewHolder<DRModel> {

    public ArticleTitleHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_dr_list_article_title);
    }

    @Override
    public void initView2(View view) {

    }

    @Override
    public void bindData(DRModel data, int position) {

    }
}

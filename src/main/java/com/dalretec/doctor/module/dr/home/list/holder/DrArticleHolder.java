/*
 * Binds an article item to a custom article layout created in code. The constructor supplies that
 * layout as the item view and initView2 keeps it. Each bind passes the model, the current source
 * page and the click callback to the layout.
 */
package com.dalretec.doctor.module.dr.home.list.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.module.base.ItemClickCallback;
import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.module.dr.widget.DrArticleItemLayout;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

/**
 * Description: 资讯Item
 */
public class DrArticleHolder extends BaseViewHolder<DrArticleModel> {

    private DrArticleItemLayout articleLayout;

    private ItemClickCallback<DrArticleModel> clickCallback;
    private int sourcePage;

    public DrArticleHolder(Context context, ViewGroup parent) {
        super(context, parent, new DrArticleItemLayout(context));
    }

    @Override
    public void initView2(View view) {
        articleLayout = (DrArticleItemLayout) view;
    }

    @Override
    public void bindData(DrArticleModel data, int position) {
        // Stores the adapter position on the model before handing it over. The source page and the
        // callback are read at bind time, so setters called after a bind take effect only on the
        // next bind.
        data.setPosition(position);

        articleLayout.setData(data);
        articleLayout.setSourcePage(sourcePage);
        articleLayout.setClickCallback(clickCallback);
    }

    public void setSourcePage(int sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * The callback stored here is handed to the layout's setClickCallback on every bind.
     */
    public void setItemLongClickListener(ItemClickCallback<DrArticleModel> clickCallback) {
        this.clickCallback = clickCallback;
    }
}

/*
 * Binds one house row of the search results: name, price with its label, and a one-line summary of
 * area and three-month sales count. Views are looked up once in initView2 and filled on each
 * bindData call.
 */
package com.dalretec.doctor.module.search.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.search.model.SearchListItemModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

public class SearchHouseViewHolder extends BaseViewHolder<SearchListItemModel> {

    private TextView houseNameView;
    private TextView priceDescView;
    private TextView priceView;
    private TextView houseDescView;

    public SearchHouseViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_search_list_house);
    }

    @Override
    public void initView2(View view) {
        houseNameView = (TextView) view.findViewById(R.id.tv_house_name);
        priceView = (TextView) view.findViewById(R.id.tv_price);
        priceDescView = (TextView) view.findViewById(R.id.tv_price_desc);
        houseDescView = (TextView) view.findViewById(R.id.tv_house_desc);
    }

    @Override
    public void bindData(SearchListItemModel model, int position) {
        this.model = model;
        houseNameView.setText(model.houseName);
        // A zero price shows --, and an empty price label falls back to 参考价.
        priceView.setText(model.price != 0 ? String.valueOf(model.price) : "--");
        priceDescView.setText(TextUtils.isEmpty(model.priceDesc) ? "参考价" : model.priceDesc);
        StringBuilder info = new StringBuilder();
        // The area prefix appears only when both names are present. For example, district A, plate
        // B and 12 sales give "A-B |近三月销量：12套". If either name is missing, only the sales part is
        // shown.
        if (!TextUtils.isEmpty(model.districtName) && !TextUtils.isEmpty(model.plateName)) {
            info.append(model.districtName + "-" + model.plateName + " |");
        }
        info.append("近三月销量：" + model.threeSaleCount + "套");

        houseDescView.setText(info.toString());
    }
}

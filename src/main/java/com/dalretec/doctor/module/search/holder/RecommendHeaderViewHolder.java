/*
 * Binds a search-result header card: title and subtitle, price, a price rate with a direction
 * arrow, optional bargain text, and one of two styles chosen by the model's type. Views are looked
 * up once in initView2 and filled again on each bindData call.
 */
package com.dalretec.doctor.module.search.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.search.model.RecommendResultModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.MoneyUtil;
import com.dalretec.doctor.utils.StringUtils;

public class RecommendHeaderViewHolder extends BaseViewHolder<RecommendResultModel> {
    private TextView titleView;
    private TextView subTitleView;
    private TextView priceView;
    private TextView priceRateView;
    private TextView bargainDescView;
    private View seeDetailView;
    private ImageView indicatorView;
    private ImageView rateArrowView;

    public RecommendHeaderViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_search_list_header);
    }

    @Override
    public void initView2(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        subTitleView = (TextView) view.findViewById(R.id.tv_sub_title);
        priceView = (TextView) view.findViewById(R.id.tv_price);
        priceRateView = (TextView) view.findViewById(R.id.tv_price_rate);
        bargainDescView = (TextView) view.findViewById(R.id.tv_bargain_desc);
        indicatorView = (ImageView) view.findViewById(R.id.img_indicator);
        rateArrowView = (ImageView) view.findViewById(R.id.iv_rate_arrow);
        seeDetailView = view.findViewById(R.id.iv_see_detail);
    }

    @Override
    public void bindData(RecommendResultModel model, int position) {
        this.model = model;

        // A missing rate shows 0 with the arrow turned 180 degrees, the same orientation used for
        // a zero or negative rate.
        if(model.priceRate == null) {
            rateArrowView.setVisibility(View.VISIBLE);
            rateArrowView.setRotation(180);
            priceRateView.setText(String.valueOf(0));
        } else {
            rateArrowView.setVisibility(View.VISIBLE);
            // The text shows only the magnitude, formatted by keepNDecimalIfNeed with 2, and the
            // arrow carries the sign. Example: -3.5 is shown from 3.5 with a 180-degree arrow, and
            // 3.5 keeps rotation 0. Exactly 0 falls into the 180-degree branch.
            float priceRate = Math.abs(model.priceRate);
            priceRateView.setText(MoneyUtil.keepNDecimalIfNeed(priceRate, 2));
            if(model.priceRate > 0) {
                rateArrowView.setRotation(0);
            } else {
                rateArrowView.setRotation(180);
            }
        }
        titleView.setText(model.title);
        subTitleView.setText(model.subTitle);
        // 站点类型
        if (model.type == 3) {
            indicatorView.setImageResource(R.mipmap.search_header_station);
            subTitleView.setBackgroundColor(context.getResources().getColor(R.color.color_00AEA8));
            seeDetailView.setVisibility(View.GONE);
        } else {
            indicatorView.setImageResource(R.mipmap.search_header_location);
            subTitleView.setBackgroundColor(context.getResources().getColor(R.color.color_FD5056));
            seeDetailView.setVisibility(View.VISIBLE);
        }
        // A price of 0 is treated as unknown and shown as --.
        priceView.setText(model.price != 0 ? String.valueOf(model.price) : "--");

        bargainDescView.setText(model.bargainDesc);
        // GONE takes an empty bargain line out of the layout instead of leaving a blank gap.
        bargainDescView.setVisibility(StringUtils.isEmpty(model.bargainDesc) ? View.GONE : View.VISIBLE);
    }
}

/*
 * Shows a deal price and a unit count for each of three months: the month before last, last month
 * and this month. Each month goes into its own pair of text views. init inflates the layout and
 * looks the views up. setData then hides the whole block, or fills each of the three pairs through
 * setItemData.
 */
package com.dalretec.doctor.module.house.first.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.first.model.FirstHouseTransactionModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

/**
 * Description : 一房一价
 */
public class FirstBargainPriceLayout extends DRFrameLayout {

    /**
     * Three price/count pairs, one per month. They are looked up once in initView and rewritten by
     * every setData call.
     */
    private TextView tvPrecedingPrice, tvPrecedingCount, tvLastPrice, tvLastCount, tvCurrentPrice, tvCurrentCount;

    public FirstBargainPriceLayout(Context context) {
        super(context);
    }

    public FirstBargainPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstBargainPriceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Inflation has to come first, because initView finds its views among the children added
        // here.
        LayoutInflater.from(context).inflate(R.layout.layout_first_bargin_price, this);
        initView();
    }

    private void initView(){
        tvPrecedingPrice = (TextView)findViewById(R.id.tv_preceding_price);
        tvPrecedingCount = (TextView)findViewById(R.id.tv_preceding_count);
        tvLastPrice = (TextView)findViewById(R.id.tv_last_price);
        tvLastCount = (TextView)findViewById(R.id.tv_last_count);
        tvCurrentPrice = (TextView)findViewById(R.id.tv_current_price);
        tvCurrentCount = (TextView)findViewById(R.id.tv_current_count);
    }

    /**
     * 设置数据
     *
     * @param marketInfoModel 特征model
     */
    public void setData(FirstHouseTransactionModel.MarketInfoModel marketInfoModel){
        // The block is hidden when the model is null or when its own dataCanUse check rejects it.
        if(marketInfoModel == null || !marketInfoModel.dataCanUse()){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            setItemData(marketInfoModel.getPrecedingMonth(), "前月", tvPrecedingPrice, tvPrecedingCount);
            setItemData(marketInfoModel.getLastMonth(), "上月", tvLastPrice, tvLastCount);
            setItemData(marketInfoModel.getCurrentMonth(), "本月", tvCurrentPrice, tvCurrentCount);
        }
    }

    /**
     * A null month still fills its pair, with "--" placeholders, so old text never stays on
     * screen. A month with count 5 and title "上月" shows "上月5套".
     */
    private void setItemData(FirstHouseTransactionModel.MarketInfoModel.MonthModel monthModel, String title, TextView tvPrice, TextView tvCount){
        if(monthModel != null){
            tvPrice.setText(String.valueOf(monthModel.getPrice()));
            tvCount.setText(title + monthModel.getCount() + "套");
        }else {
            tvPrice.setText("--");
            tvCount.setText(title + "--套");
        }
    }
}

/*
 * Shows second-hand housing prices as two figures with trend arrows, plus a two-line price chart,
 * all built from one SecondHousePriceTrendModel. Each constructor inflates the layout and looks up
 * the views. setData then either hides the view or fills it through updateUI. updateUI first
 * builds the chart through configChart and generateMarkerViewContent, then writes the bargain
 * figures into the deal views and the quote figures into the show views. Any exception while
 * filling hides the whole view and is reported.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.bugly.DrBugReport;
import com.dalretec.doctor.module.house.second.bean.SecondHousePriceTrendModel;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.widget.chart.DRPriceLineChart;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 二手房价格走势
 */
public class SecondHousePriceTrendLayout extends FrameLayout {

    /**
     * Labels used as prefixes in the chart marker text, one line per series.
     */
    public static final String QUOTEPRICE = "挂牌均价";
    public static final String BARGAINPRICE = "成交均价";

    /**
     * The deal views show the model's bargain values.
     */
    private TextView tvPriceDealCount;
    private TextView tvPriceDealUnit;
    private TextView tvPriceDealTrend;
    private TextView tvPriceDealTrendUnit;
    private ImageView ivPriceDealArrow;
    private TextView tvPriceDealNote;

    /**
     * The show views show the model's quote values.
     */
    private TextView tvPriceShowCount;
    private TextView tvPriceShowUnit;
    private TextView tvPriceShowTrend;
    private TextView tvPriceShowTrendUnit;
    private ImageView ivPriceShowArrow;
    private TextView tvPriceShowNote;
    private DRPriceLineChart mChart;

    /**
     * Kept for colour lookup and error reporting after construction.
     */
    private Context mContext;

    public SecondHousePriceTrendLayout(Context context) {
        this(context, null);
    }

    public SecondHousePriceTrendLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and the views are found whether the
     * view is created from XML or in code.
     */
    public SecondHousePriceTrendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this view as parent attaches the children, so findViewById in initView
        // finds them directly.
        LayoutInflater.from(context).inflate(R.layout.layout_second_house_price_trend, this);
        initView();
        initChart();
    }

    private void initView() {
        tvPriceDealCount = findViewById(R.id.tv_price_deal_count);
        tvPriceDealUnit = findViewById(R.id.tv_price_deal_unit);
        tvPriceDealTrend = findViewById(R.id.tv_price_deal_trend);
        tvPriceDealTrendUnit = findViewById(R.id.tv_price_deal_trend_unit);
        ivPriceDealArrow = findViewById(R.id.iv_price_deal_arrow);
        tvPriceDealNote = findViewById(R.id.tv_quote_note);

        tvPriceShowCount = findViewById(R.id.tv_price_show_count);
        tvPriceShowUnit = findViewById(R.id.tv_price_show_unit);
        tvPriceShowTrend = findViewById(R.id.tv_price_show_trend);
        tvPriceShowTrendUnit = findViewById(R.id.tv_price_show_trend_unit);
        ivPriceShowArrow = findViewById(R.id.iv_price_show_arrow);
        tvPriceShowNote = findViewById(R.id.tv_bargain_note);
    }

    private void initChart() {
        mChart = findViewById(R.id.lc_chart);
    }

    public void setData(SecondHousePriceTrendModel model) {
        if (model == null) {
            // A null model hides the layout and leaves the earlier texts and chart unchanged.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            try {
                // Failures inside updateUI, for example price lists shorter than the date list,
                // hide the view and go to DrBugReport instead of crashing.
                updateUI(model);
            } catch (Exception e) {
                setVisibility(GONE);
                DrBugReport.reportError(mContext, e);
            }
        }
    }

    private void updateUI(SecondHousePriceTrendModel model) {
        // The chart is configured first, so an exception there is thrown before any text view is
        // changed.
        configChart(model);

        tvPriceDealCount.setText(String.valueOf(model.getBargainPrice()));
        tvPriceDealTrend.setText(model.getBargainTrendStr());
        setPriceDealColor(model.getBargainTrend());
        tvPriceDealNote.setText(model.getBargainNote());

        tvPriceShowCount.setText(String.valueOf(model.getQuotePrice()));
        tvPriceShowTrend.setText(model.getQuoteTrendStr());
        setPriceShowColor(model.getQuoteTrend());
        tvPriceShowNote.setText(model.getQuoteNote());
    }

    private void configChart(SecondHousePriceTrendModel model) {
        mChart.setExtraTopOffset(5);
        mChart.setExtraBottomOffset(5);
        // Bargain is passed as the first series and quote as the second; the marker text below
        // uses the same order, one line each.
        List<List<Integer>> forecastFlagList = model.getForecastFlagList();
        // Marker keys are indices into getDate(), while the chart's x values come from
        // getTempDate().
        Map<Integer, String> markerViewContents = generateMarkerViewContent(model.getDate(), model.getBargain().getList(), model.getQuote().getList(), model.getForecastMonth());
        mChart.setChartData(model.getTempDate(), Arrays.asList(model.getBargain().getList(), model.getQuote().getList()), markerViewContents, null, null, forecastFlagList);
    }

    /**
     * 将日期对应的价格数据转换成每个点的文案
     *
     * @return key为日期的index，value为markerview的数据
     */
    private Map<Integer, String> generateMarkerViewContent(List<String> dates, List<Integer> bargainPrices, List<Integer> quotePrices, String forecastMonth) {
        Map<Integer, String> markerViewContents = new HashMap<>();
        // The loop runs over dates, so both price lists need at least dates.size() entries or
        // get() throws IndexOutOfBoundsException.
        for (int i = 0; i < dates.size(); i++) {
            StringBuilder contentStrBuilder = new StringBuilder();
            String value;

            float bargainPrice = bargainPrices.get(i);
            float quotePrice = quotePrices.get(i);
            // A point is marked as a forecast when its date equals forecastMonth; TextUtils.equals
            // also treats two nulls as equal.
            if (TextUtils.equals(dates.get(i), forecastMonth)) {
                contentStrBuilder.append("预测");
            }
            // Zero means no price and shows as "--". Example: a date equal to forecastMonth,
            // bargain 0 and quote 35210 give 预测成交均价: --, then a line break, then 挂牌均价: 35210.
            value = bargainPrice == 0 ? "--" : String.valueOf((int) bargainPrice);
            contentStrBuilder.append(BARGAINPRICE + ": " + value + "\n");
            value = quotePrice == 0 ? "--" : String.valueOf((int) quotePrice);
            contentStrBuilder.append(QUOTEPRICE + ": " + value);
            markerViewContents.put(i, contentStrBuilder.toString());
        }

        return markerViewContents;
    }

    private void setPriceDealColor(Integer dealTrend) {
        // The count and unit always take the same colour; only the arrow reflects the trend.
        int color = MethodCompat.getColor(mContext, R.color.color_FD5056);
        tvPriceDealCount.setTextColor(color);
        tvPriceDealUnit.setTextColor(color);

        if (dealTrend == null) {
            ivPriceDealArrow.setVisibility(GONE);
        } else {
            ivPriceDealArrow.setVisibility(VISIBLE);
            // A positive trend keeps the arrow at 0 degrees; zero or a negative trend rotates it
            // 180 degrees, so a flat trend shows the same arrow as a fall.
            ivPriceDealArrow.setRotation(dealTrend > 0 ? 0 : 180);
        }
    }

    private void setPriceShowColor(Integer showTrend) {
        int color = MethodCompat.getColor(mContext, R.color.color_FD5056);
        tvPriceShowCount.setTextColor(color);
        tvPriceShowUnit.setTextColor(color);

        if (showTrend == null) {
            ivPriceShowArrow.setVisibility(GONE);
        } else {
            ivPriceShowArrow.setVisibility(VISIBLE);
            // Same rule as the deal arrow: only values above 0 keep rotation 0, and 0 or below
            // turns the arrow 180 degrees.
            ivPriceShowArrow.setRotation(showTrend > 0 ? 0 : 180);
        }
    }

}

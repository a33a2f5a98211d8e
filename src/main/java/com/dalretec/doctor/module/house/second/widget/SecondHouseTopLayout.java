/*
 * Fills the header of a second-hand housing estate page: location, follower count, headline price,
 * selling, deal and rent figures, a price line chart and a 30-day outlook. setData is the single
 * entry point; it keeps the house info model that every click handler and updateFollowTxt later
 * read, so clicks before a non-null setData do nothing. Chart building runs inside a try block,
 * and any exception hides the chart instead of failing the page. Five tappable views share one
 * debounced onClick. The "see more" views cast the context to SecondHouseActivity, and the compare
 * dialog casts it to BaseActivity, so this layout only works hosted there.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.bugly.DrBugReport;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.filter.house.SecondHouseFilterActivity;
import com.dalretec.doctor.module.house.plate.PlateActivity;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.house.second.bean.SecondHouseFutureTrendModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseInfoModel;
import com.dalretec.doctor.module.house.second.bean.SecondHousePriceTrendModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseTrendModel;
import com.dalretec.doctor.module.house.second.sale.SecondRealSaleActivity;
import com.dalretec.doctor.module.house.second.widget.compare.ComparePriceDialog;
import com.dalretec.doctor.module.house.second.widget.compare.ComparePriceListModel;
import com.dalretec.doctor.module.renting.view.RentListActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.net.controller.HouseController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.widget.UnSpecifiedLinearLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.ObjectUtil;
import com.dalretec.doctor.utils.Range;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.ShapeTextView;
import com.dalretec.doctor.widget.chart.DRPriceLineChart;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the plate, selling, deal, rent and compare views; the two
 * "see more" views use separate debounced listeners instead.
 */
public class SecondHouseTopLayout extends UnSpecifiedLinearLayout implements View.OnClickListener {
    /**
     * 成交均价
     */
    public static final String BARGAINPRICE = "成交均价";
    /**
     * 挂牌均价
     */
    public static final String QUOTEPRICE = "挂牌均价";

    private TextView tvFllow;
    private TextView tvPrice;
    private TextView tvPlate;

    // 在售
    private LinearLayout llSellingWrap;
    private TextView tvSellingCount;
    private TextView tvSellingTrend;
    // 成交
    private LinearLayout llDealWrap;
    private TextView tvDealDesc;
    private TextView tvDealCount;
    private TextView tvDealTrend;
    // 出租
    private LinearLayout llRentWrap;
    private TextView tvRentPrice;
    private TextView tvRoomType;
    // 比价
    private ShapeTextView stvComparePrice;

    /**
     * Kept so the "see more" handlers can cast it to the host activity; each constructor stores
     * it.
     */
    private Context context;
    /**
     * Time of the last accepted click, in epoch milliseconds; it starts at 0, so the first click
     * always passes checkSingleClick.
     */
    private long lastClickTime;
    /**
     * Set by setData and read by the click handlers and updateFollowTxt; null until setData runs
     * with a non-null model.
     */
    private SecondHouseInfoModel houseInfo;
    private TextView tvPriceDesc;

    // 均价走势
    private DRPriceLineChart chart;
    private RelativeLayout rlSeeMore;
    private TextView tvSeeMore;

    // 未来30天趋势预测
    private LinearLayout llSeeMore;
    private TextView tvFutureTrendNote;
    private TextView tvAveragePriceTrend;
    private TextView tvAverageSalesVolumeTrend;
    private TextView tvForecastFloat;


    private LinearLayout llAverage;
    private LinearLayout llForecast;

    // 预测均价走势
    private TextView tvForecastMonthDealPrice;
    private TextView tvForecastPrice;
    private TextView tvForecastPriceTrend;
    private TextView tvForecastNextMonth;
    private TextView tvForecastAveragePrice;
    private TextView tvForecastAveragePriceTrend;

    public SecondHouseTopLayout(Context context) {
        super(context);
        this.context = context;
    }

    public SecondHouseTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Views are looked up only after inflation; initListener must run after these lookups, or it
     * would call setOnClickListener on null fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvPlate = (TextView) findViewById(R.id.tv_plate);
        tvFllow = (TextView) findViewById(R.id.tv_follow);
        tvPrice = (TextView) findViewById(R.id.tv_house_price);
        llSellingWrap = (LinearLayout) findViewById(R.id.ll_selling_wrap);
        tvSellingCount = (TextView) findViewById(R.id.tv_selling_count);
        tvSellingTrend = (TextView) findViewById(R.id.tv_selling_trend);
        llDealWrap = (LinearLayout) findViewById(R.id.ll_deal_wrap);
        tvDealDesc = (TextView) findViewById(R.id.tv_deal_desc);
        tvDealCount = (TextView) findViewById(R.id.tv_deal_count);
        tvDealTrend = (TextView) findViewById(R.id.tv_deal_trend);
        llRentWrap = (LinearLayout) findViewById(R.id.ll_rent_wrap);
        tvRentPrice = (TextView) findViewById(R.id.tv_rent_price);
        tvRoomType = (TextView) findViewById(R.id.tv_room_type);
        tvPriceDesc = (TextView) findViewById(R.id.tv_house_price_desc);
        tvSeeMore = (TextView) findViewById(R.id.tv_see_more);
        tvFutureTrendNote = (TextView) findViewById(R.id.tv_future_trend_note);
        tvAveragePriceTrend = (TextView) findViewById(R.id.tv_average_price_trend);
        tvAverageSalesVolumeTrend = (TextView) findViewById(R.id.tv_average_sales_volume_trend);
        tvForecastFloat = (TextView) findViewById(R.id.tv_forecast_float);

        tvForecastMonthDealPrice = (TextView) findViewById(R.id.tv_forecast_month_deal_price);
        tvForecastPrice = (TextView) findViewById(R.id.tv_forecast_price);
        tvForecastPriceTrend = (TextView) findViewById(R.id.tv_forecast_price_trend);
        tvForecastNextMonth = (TextView) findViewById(R.id.tv_forecast_next_month);
        tvForecastAveragePrice = (TextView) findViewById(R.id.tv_forecast_average_price);
        tvForecastAveragePriceTrend = (TextView) findViewById(R.id.tv_forecast_average_price_trend);

        rlSeeMore = (RelativeLayout) findViewById(R.id.rl_see_more);
        llSeeMore = (LinearLayout) findViewById(R.id.ll_see_more);
        llAverage = (LinearLayout) findViewById(R.id.ll_average);
        llForecast = (LinearLayout) findViewById(R.id.ll_forecast);
        chart = (DRPriceLineChart) findViewById(R.id.lc_chart);
        stvComparePrice = (ShapeTextView) findViewById(R.id.stv_compare_price);
        initListener();
    }

    private void initListener() {
        tvPlate.setOnClickListener(this);
        llSellingWrap.setOnClickListener(this);
        llDealWrap.setOnClickListener(this);
        llRentWrap.setOnClickListener(this);
        stvComparePrice.setOnClickListener(this);
        // Goes through DebouncedClickListener, not checkSingleClick, so this view keeps its own
        // timing apart from the shared 500 ms window.
        rlSeeMore.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                ((SecondHouseActivity) context).initStickyLayout();
            }
        });
    }

    /**
     * Each argument is checked for null on its own, but the trend model gates the rest: when it is
     * null, the price trend and future trend sections are not touched at all, so views keep their
     * previous state.
     */
    public void setData(SecondHouseInfoModel houseInfo, SecondHouseTrendModel model, SecondHousePriceTrendModel secondHousePriceTrendModel, SecondHouseFutureTrendModel secondHouseFutureTrendModel) {
        this.houseInfo = houseInfo;
        if (houseInfo != null) {
            tvPlate.setText(houseInfo.getDistrictName() + " - " + houseInfo.getPlateName() + "  >");
            tvFllow.setText(houseInfo.getPcount() + "人关注");
            // A price of 0 is treated as unknown and shown as "--", never as "0".
            tvPrice.setText(houseInfo.getSprice() == 0 ? "--" : String.valueOf(houseInfo.getSprice()));
        }
        if (model != null) {
            tvPriceDesc.setText(model.quoteSinPriceDesc);
            tvSellingCount.setText(getNumStr(model.getQuotednumber()));
            tvSellingTrend.setText(getFloat(model.getQuotedchange()) + "%");
            tvDealCount.setText(getNumStr(model.getBargainnumber()));
            // With flag "1" the trend percentage is hidden and the label names a year and month,
            // with a zero year or month each shown as "-", e.g. year 2023 and ValMonth 0 give the
            // year followed by "-" for the month.
            if ("1".equals(model.mon3Flag)) {
                tvDealTrend.setVisibility(View.GONE);
                tvDealDesc.setText("最近成交" + (model.year == 0 ? "-" : model.year) + "年" + (model.ValMonth == 0 ? "-" : model.ValMonth) + "月(套)");
            } else {
                tvDealTrend.setVisibility(View.VISIBLE);
                // ValMonth 0 falls back to a generic "last month" label; otherwise the label uses
                // the month number, e.g. 7 gives "7月份成交(套)".
                tvDealDesc.setText(model.ValMonth == 0 ? "上月份成交(套)" : model.ValMonth + "月份成交(套)");
                tvDealTrend.setText(getFloat(model.getBargainchange()) + "%");
            }

            // 租赁
            if (model.getRentPrice() > 0) {
                tvRentPrice.setText(String.valueOf(model.getRentPrice()));
            } else {
                tvRentPrice.setText("--");
            }

            // An empty room type hides the label so no blank gap remains beside the rent price.
            if (StringUtils.isEmpty(model.getRoomType())) {
                tvRoomType.setVisibility(View.GONE);
            } else {
                tvRoomType.setVisibility(VISIBLE);
                tvRoomType.setText(model.getRoomType());
            }

            // Missing price trend data hides only the chart; llAverage and the forecast text keep
            // their current state.
            if (secondHousePriceTrendModel == null) {
                chart.setVisibility(GONE);
            } else {
                // 预测均价走势
                tvForecastPrice.setText(getNotNullInt(secondHousePriceTrendModel.getBargainPrice(), false));
                tvForecastPriceTrend.setText(getNotNullInt(secondHousePriceTrendModel.getBargainTrend(), true) + "%");
                tvForecastMonthDealPrice.setText(RabbitStringUtils.getNoNullString(secondHousePriceTrendModel.getBargainNote()));
                tvForecastNextMonth.setText(RabbitStringUtils.getNoNullString(secondHousePriceTrendModel.getQuoteNote()) + "(元/㎡)");
                tvForecastAveragePrice.setText(getNotNullInt(secondHousePriceTrendModel.getQuotePrice(), false));
                tvForecastAveragePriceTrend.setText(getNotNullInt(secondHousePriceTrendModel.getQuoteTrend(), true) + "%");

                // Any exception thrown while building the chart is reported through the bug
                // reporter, and both the chart and its surrounding block are hidden so the rest of
                // the header still shows.
                try {
                    configChart(secondHousePriceTrendModel);
                } catch (Exception e) {
                    chart.setVisibility(GONE);
                    llAverage.setVisibility(GONE);
                    DrBugReport.reportError(context, e);
                }
            }

            // 未来趋势预测
            if (secondHouseFutureTrendModel == null) {
                // Without future trend data, both the "see more" entry and the forecast block are
                // hidden.
                llSeeMore.setVisibility(GONE);
                llForecast.setVisibility(GONE);
            } else {
                llSeeMore.setVisibility(VISIBLE);
                llForecast.setVisibility(VISIBLE);
                // Zero shows the "flat" label. A positive rate gets an explicit "+", while a
                // negative one already carries its minus from the number, e.g. 1.5 gives "+1.5%"
                // and -2 gives "-2%".
                if (secondHouseFutureTrendModel.getQuoteRate() == 0) {
                    tvAveragePriceTrend.setText("持平");
                } else if (secondHouseFutureTrendModel.getQuoteRate() > 0) {
                    StringBuilder value = new StringBuilder();
                    value.append("+").append(secondHouseFutureTrendModel.getQuoteRate()).append("%");
                    tvAveragePriceTrend.setText(value);
                } else {
                    StringBuilder value = new StringBuilder();
                    value.append(secondHouseFutureTrendModel.getQuoteRate()).append("%");
                    tvAveragePriceTrend.setText(value);
                }
                if (secondHouseFutureTrendModel.getChangeRate() == 0) {
                    tvAverageSalesVolumeTrend.setText("持平");
                } else if (secondHouseFutureTrendModel.getChangeRate() > 0) {
                    StringBuilder value = new StringBuilder();
                    value.append("+").append(secondHouseFutureTrendModel.getChangeRate()).append("%");
                    tvAverageSalesVolumeTrend.setText(value);
                } else {
                    StringBuilder value = new StringBuilder();
                    value.append(secondHouseFutureTrendModel.getChangeRate()).append("%");
                    tvAverageSalesVolumeTrend.setText(value);
                }
                tvForecastFloat.setText(RabbitStringUtils.getNoNullString(secondHouseFutureTrendModel.getTrendResult()));
                bindFutureNote(secondHouseFutureTrendModel.getDescription());
                // The listener is set again on each such setData call, replacing the earlier one,
                // and opens the same sticky layout on the host activity as rlSeeMore.
                tvSeeMore.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        ((SecondHouseActivity) context).initStickyLayout();
                    }
                });
            }
        }
    }

    private void bindFutureNote(String description) {
        if (!TextUtils.isEmpty(description)) {
            // The pipe is escaped because split takes a regex. Trailing empty parts are dropped,
            // so "a|b|" yields two parts, not three, and falls to the short text.
            String[] descriptionArray = description.split("\\|");
            // Only exactly three parts fill the sentence, in the order 30-day quote trend, 60-day
            // volume, then forecast price, each wrapped by highLight before the whole string is
            // parsed as HTML.
            if (descriptionArray.length == 3) {
                tvFutureTrendNote.setVisibility(VISIBLE);
                StringBuilder value = new StringBuilder();
                value.append("本小区最近30天报价")
                        .append(RabbitStringUtils.highLight(descriptionArray[0]))
                        .append("，最近60天成交量")
                        .append(RabbitStringUtils.highLight(descriptionArray[1]))
                        .append("，根据地产最强大脑兔博士Jarvis的预测，本小区未来30天成交价")
                        .append(RabbitStringUtils.highLight(descriptionArray[2]))
                        .append("。更多小区数据分析请看")
                        .append(RabbitStringUtils.highLight("“最新小区行情报告专业版”"))
                        .append("。");
                tvFutureTrendNote.setText(RabbitStringUtils.fromHtml(value.toString()));
            } else {
                // Any other part count drops the data sentence and keeps only the closing pointer
                // to the report; this branch does not change the view's visibility.
                StringBuilder value = new StringBuilder();
                value.append("更多小区数据分析请看")
                        .append(RabbitStringUtils.highLight("“最新小区行情报告专业版”"))
                        .append("。");
                tvFutureTrendNote.setText(RabbitStringUtils.fromHtml(value.toString()));
            }
        } else {
            // An empty or null description produces the same short pointer text as a malformed
            // one.
            StringBuilder value = new StringBuilder();
            value.append("更多小区数据分析请看")
                    .append(RabbitStringUtils.highLight("“最新小区行情报告专业版”"))
                    .append("。");
            tvFutureTrendNote.setText(RabbitStringUtils.fromHtml(value.toString()));
        }
    }

    /**
     * Formats a whole number for display, using "--" for both null and 0, so a real zero change
     * cannot be told apart from missing data.
     */
    private String getNotNullInt(Integer integer, boolean isOfferRice) {
        String result;
        if (integer == null || integer == 0) {
            result = "--";
        } else {
            StringBuilder sb = new StringBuilder();
            // A "+" is added only for positive values when the sign flag is set; negatives keep
            // their own "-", e.g. -4 gives "-4".
            if (integer > 0 && isOfferRice) {
                sb.append("+");
            }
            result = sb.append(integer).toString();
        }
        return result;
    }

    /**
     * Draws bargain and quote price series over the same x axis and can highlight one month. It is
     * called only inside setData's try block, which is what handles any exception thrown here.
     */
    private void configChart(SecondHousePriceTrendModel secondHousePriceTrendModel) {
        // The chart is shown when at least one of the bargain or quote series has entries; with
        // both empty or null, the chart and its block are hidden.
        if (!((secondHousePriceTrendModel.getBargain() != null && !ArrayUtils.isEmptyList(secondHousePriceTrendModel.getBargain().getList()))
                || (secondHousePriceTrendModel.getQuote() != null && !ArrayUtils.isEmptyList(secondHousePriceTrendModel.getQuote().getList())))) {
            llAverage.setVisibility(GONE);
            chart.setVisibility(GONE);
        } else {
            chart.setExtraTopOffset(5.0F);
            chart.setExtraBottomOffset(5.0F);

            List<List<Integer>> forecastIndexList = secondHousePriceTrendModel.getForecastFlagList();

            // The order is fixed: index 0 is the bargain series and index 1 the quote series.
            // getValue and generateMarkerViewContent rely on that order.
            List<List<Integer>> priceList = Arrays.asList(secondHousePriceTrendModel.getBargain().getList(),
                    secondHousePriceTrendModel.getQuote().getList());

            // The marker text map is keyed by point index and built from the date labels. The
            // chart itself is given getTempDate as its x values.
            Map<Integer, String> markerContentMap = generateMarkerViewContent(secondHousePriceTrendModel.getDate(), priceList.get(0), priceList.get(1), secondHousePriceTrendModel.getForecastMonth());
            chart.setChartData(secondHousePriceTrendModel.getTempDate(), priceList, markerContentMap, null, null, forecastIndexList);
            // A validMonth of 0 means no point is highlighted.
            if (secondHousePriceTrendModel.validMonth != 0) {
                // The month is first looked up as given. If it is absent, the code tries the same
                // month plus 12, e.g. validMonth 2 is looked up as 14 when the x values run past
                // 12 into the next year.
                if (secondHousePriceTrendModel.getTempDate().contains(secondHousePriceTrendModel.validMonth)) {
                    int index = secondHousePriceTrendModel.getTempDate().indexOf(secondHousePriceTrendModel.validMonth);
                    Range<Integer> range = getValue(priceList.get(0), priceList.get(1), index);
                    chart.highlightValue(secondHousePriceTrendModel.validMonth, range.getSecond(), range.getFirst());
                } else {
                    int index = secondHousePriceTrendModel.getTempDate().indexOf(12 + secondHousePriceTrendModel.validMonth);
                    Range<Integer> range = getValue(priceList.get(0), priceList.get(1), index);
                    chart.highlightValue(12 + secondHousePriceTrendModel.validMonth, range.getSecond(), range.getFirst());
                }
            }

            chart.setVisibility(VISIBLE);
            llAverage.setVisibility(VISIBLE);
        }
    }

    /**
     * Chooses which series to highlight at a point. It prefers the bargain value unless the list
     * is empty or the value is 0, and otherwise uses the quote value. The first element is the
     * series index matching priceList order, e.g. bargain 0 and quote 48000 give (1, 48000).
     */
    private Range<Integer> getValue(List<Integer> bargainList, List<Integer> quoteList, int index) {
        if (ObjectUtil.notEmpty(bargainList) && bargainList.get(index) != 0) {
            return new Range<>(0, bargainList.get(index));
        }

        return new Range<>(1, quoteList.get(index));
    }

    /**
     * Builds one marker string per x label. Both price lists are read at every index up to
     * x.size(), so each must be at least that long.
     */
    private Map<Integer, String> generateMarkerViewContent(List<String> x, List<Integer> bargainPriceList, List<Integer> quotePriceList, String forecastMonth) {
        Map<Integer, String> contentMap = new HashMap<>();

        for (int i = 0; i < x.size(); i++) {
            StringBuilder builder = new StringBuilder();
            float bargainPrice = bargainPriceList.get(i);
            float quotePrice = quotePriceList.get(i);
            // Only the point whose label equals forecastMonth gets the forecast prefix; with a
            // null forecastMonth, TextUtils.equals matches only null labels.
            if (TextUtils.equals(x.get(i),forecastMonth)) {
                builder.append("预测");
            }

            // Zero prices show as "--". Others are cast to int, so the marker reads two lines such
            // as "成交均价: 51200" and "挂牌均价: --".
            builder.append(BARGAINPRICE + ": " + (bargainPrice == 0 ? "--" : String.valueOf((int)bargainPrice)) + "\n")
                    .append(QUOTEPRICE + ": " + (quotePrice == 0 ? "--" : String.valueOf((int)quotePrice)));

            contentMap.put(i, builder.toString());
        }

        return contentMap;
    }

    /**
     * float str
     */
    private String getFloat(Float num) {
        String value;
        // Null gives "--". Positive values get "+", and zero is left unsigned, so Float's default
        // text shows it as "0.0", and 2.5f becomes "+2.5".
        if (num == null) {
            value = "--";
        } else {
            StringBuilder sb = new StringBuilder();
            if (num > 0) {
                sb.append("+");
            }
            value = sb.append(num).toString();
        }
        return value;
    }

    /**
     * Redraws the follower label from the count in the stored model; it does nothing before
     * setData has stored a non-null model.
     */
    public void updateFollowTxt() {
        if (houseInfo != null) {
            tvFllow.setText(houseInfo.getPcount() + "人关注");
        }
    }

    /**
     * 设置箭头
     */
    private void setTrendArrow(Float trendNum, ImageView ivArrow) {
        // Only a negative value shows the down arrow; null, zero and positive all show the up
        // arrow, and every branch makes the arrow visible.
        if (trendNum == null) {
            ivArrow.setImageResource(R.mipmap.icon_arrow_white_up_solid);
            ivArrow.setVisibility(VISIBLE);
        } else if (trendNum < 0) {
            ivArrow.setImageResource(R.mipmap.icon_arrow_white_down_solid);
            ivArrow.setVisibility(VISIBLE);
        } else if (trendNum > 0) {
            ivArrow.setImageResource(R.mipmap.icon_arrow_white_up_solid);
            ivArrow.setVisibility(VISIBLE);
        } else {
            ivArrow.setImageResource(R.mipmap.icon_arrow_white_up_solid);
            ivArrow.setVisibility(VISIBLE);
        }
    }

    /**
     * 获取数字绝对值字符串
     */
    private String getNumStrWithoutZore(Float num) {
        // Null gives "0"; otherwise the sign is dropped through Math.abs before formatting, so
        // -3.5 and 3.5 give the same text.
        if (num == null) {
            return "0";
        } else {
            //取绝对值
            return StringUtils.formatDecimalStrWhitoutZore(Math.abs(num));
        }
    }


    /**
     * 获取数字字符串
     */
    private String getNumStr(Integer num) {
        // Null becomes "0", unlike the trend formatters, which show "--" for missing values.
        if (num == null) {
            return "0";
        } else {
            return String.valueOf(num);
        }
    }

    /**
     * A single handler is shared by five views and dispatches on view id; ids not listed in the
     * switch are ignored.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Taps inside the shared 500 ms window are dropped before dispatch, so a quick second tap
        // on any of the five views is ignored.
        if (!checkSingleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_plate:
                clickPlate();
                break;
            case R.id.ll_selling_wrap:
                clickSelling();
                break;
            case R.id.ll_deal_wrap:
                clickDeal();
                break;
            case R.id.ll_rent_wrap:
                clickRent();
                break;
            case R.id.stv_compare_price:
                showComparePriceDialog();
                break;
        }
    }

    /**
     * Fetches comparison data for this estate and shows it in a dialog; nothing is requested until
     * house info is set.
     */
    private void showComparePriceDialog() {
        if (houseInfo == null) {
            return;
        }
        HouseController.getComparePrice(houseInfo.getCityId(), houseInfo.getHouseId())
                .subscribe(new DataCallback2<ComparePriceListModel>() {
                    @Override
                    public void onFailure(String message, int errorCode) {
                        // On failure only the message from the callback is shown; no dialog opens.
                        ToastUtils.showShortToast(message);
                    }

                    @Override
                    public void onSuccess(ComparePriceListModel model) {
                        ComparePriceDialog compareDialog = new ComparePriceDialog();
                        compareDialog.setModel(model);
                        // The dialog needs the host activity, so getContext() must be a
                        // BaseActivity here.
                        compareDialog.showDialog(((BaseActivity) SecondHouseTopLayout.this.getContext()));
                    }
                });
    }

    private void clickSelling() {
        if (houseInfo != null) {
            // Opens the for-sale listing for this estate using the city id, estate id and name
            // from the stored model.
            SecondHouseFilterActivity.launchActivity(getContext(), houseInfo.getCityId(), houseInfo.getHouseId(), houseInfo.getHouseName());
        }
    }

    private void clickRent() {
        if (houseInfo != null) {
            RentListActivity.launchActivity(getContext(), houseInfo.getCityId(), houseInfo.getHouseId(), houseInfo.getHouseName());
        }
    }

    /**
     * 点击成交记录
     */
    private void clickDeal() {
        // The login check comes before the null check on house info, so a logged-out user is sent
        // to login even when no data is loaded.
        if (!UserManager.getInstance().isUserLogin()) {
            ToastUtils.showShortToast(R.string.toast_loading);
            LoginActivity.goToPage(getContext());
            return;
        }
        if (houseInfo != null) {
            SecondRealSaleActivity.launchActivity(getContext(), houseInfo.getHouseId(), houseInfo.getCityId());
        }
    }

    /**
     * 板块详情
     */
    private void clickPlate() {
        // A plate id of 0 skips both the tracking event and navigation; otherwise event 905 is
        // recorded with the estate and plate ids before the plate page opens.
        if (houseInfo != null && houseInfo.getPlateId() != 0) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("houseId", houseInfo.getHouseId());
            map.put("plateId", houseInfo.getPlateId());
            DRTrack.track(905, map);
            PlateActivity.launchActivity(getContext(), houseInfo.getPlateId(), houseInfo.getCityId());
        }
    }

    /**
     * Accepts a click only if more than 500 ms have passed since the last accepted one, e.g. taps
     * at 1000, 1300 and 1600 ms: the second is dropped and the third passes, since 600 is greater
     * than 500.
     */
    protected boolean checkSingleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > 500) {
            // The time is read again rather than reusing now, so the stored value may be slightly
            // later than the one just compared.
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
}

/*
 * Fills the main price block of a house detail page from one FirstHouseTopModel. This covers plate
 * and follower labels, current price, sales figures, a house-versus-plate price trend chart with
 * tooltip text per point, three months of deals, and an order-viewing button. Child views are
 * looked up in onFinishInflate, so the view is built from XML. setData must run before the order
 * button is tapped, because its handler reads the stored model. setData sets visibility by
 * isOpening through setSellData, then fills the chart and market rows only for opening houses.
 */
package com.dalretec.doctor.module.house.first.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.first.FirstHouseActivity;
import com.dalretec.doctor.module.house.first.dialog.OrderWatchHouseDialog;
import com.dalretec.doctor.module.house.first.model.FirstHouseTopModel;
import com.dalretec.doctor.module.house.first.model.FirstHouseTransactionModel;
import com.dalretec.doctor.module.house.plate.PlateActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.UnSpecifiedLinearLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.widget.chart.DRPriceLineChart;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 楼盘详情-主要布局（价格）
 */
public class FirstHouseTopLayout extends UnSpecifiedLinearLayout {
    /**
     * Set by both constructors and used to start activities and read the house id. The order
     * handler casts it to BaseActivity to reach the fragment manager.
     */
    private Context mContext;
    private TextView tvCollectionCount;
    private TextView tvCollectionCount2;
    private TextView tvPrice;
    private TextView tvSellingCount;
    private TextView tvDealDesc;
    private TextView tvDealCount;
    private TextView tvDealTrend;
    private TextView tvPriceRank;
    private TextView tvPrecedingPrice;
    private TextView tvPrecedingCount;
    private TextView tvLastPrice;
    private TextView tvLastCount;
    private TextView tvCurrentPrice;
    private TextView tvCurrentCount;
    private DRPriceLineChart priceLineChart;
    private TextView tvPlate;
    private TextView tvPlate2;
    private TextView tvOrder;
    private LinearLayout llDeal;
    private TextView tvHouseDesc;
    private View vNoDataTips;
    private FrameLayout llPriceInfo;
    private LinearLayout llOrder;
    private RelativeLayout llPrice;
    /**
     * Created once in initView and reused for every order tap.
     */
    private OrderWatchHouseDialog dialog;
    /**
     * The model from the latest setData call, read later by the order handler and by
     * updateFollowTxt. It stays null until setData runs.
     */
    private FirstHouseTopModel mFirstHouseTopModel;
    /**
     * setSellData hides this row and shows plateInfoNoOpen for a house that is not opening.
     */
    private RelativeLayout plateInfoOpen;
    private RelativeLayout plateInfoNoOpen;
    public FirstHouseTopLayout(Context context) {
        super(context);
        mContext = context;
    }

    public FirstHouseTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        // Runs once the XML children are attached, so the lookups in initView find them.
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        tvPlate = (TextView) findViewById(R.id.tv_plate);
        tvPlate2 = (TextView) findViewById(R.id.tv_plate2);
        tvCollectionCount = (TextView) findViewById(R.id.tv_follow);
        tvCollectionCount2 = (TextView) findViewById(R.id.tv_follow2);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        vNoDataTips = (View) findViewById(R.id.view_no_data_tips);
        tvSellingCount = (TextView) findViewById(R.id.tv_selling_count);
        tvDealDesc = (TextView) findViewById(R.id.tv_deal_desc);
        tvDealCount = (TextView) findViewById(R.id.tv_deal_count);
        tvDealTrend = (TextView) findViewById(R.id.tv_deal_trend);
        tvPriceRank = (TextView) findViewById(R.id.tv_price_rank);
        tvPrecedingPrice = (TextView) findViewById(R.id.tv_preceding_price);
        tvPrecedingCount = (TextView) findViewById(R.id.tv_preceding_count);
        tvLastPrice = (TextView) findViewById(R.id.tv_last_price);
        tvLastCount = (TextView) findViewById(R.id.tv_last_count);
        tvCurrentPrice = (TextView) findViewById(R.id.tv_current_price);
        tvCurrentCount = (TextView) findViewById(R.id.tv_current_count);
        priceLineChart = (DRPriceLineChart) findViewById(R.id.lc_chart);
        tvHouseDesc = (TextView) findViewById(R.id.tv_house_desc);
        llDeal = (LinearLayout) findViewById(R.id.ll_deal);
        llPriceInfo = (FrameLayout) findViewById(R.id.ll_price_info);
        llOrder = (LinearLayout) findViewById(R.id.ll_see_more);
        llPrice = (RelativeLayout) findViewById(R.id.ll_price);
        tvOrder = (TextView) findViewById(R.id.tv_order);
        plateInfoOpen = (RelativeLayout) findViewById(R.id.rl_plate_info1);
        plateInfoNoOpen = (RelativeLayout) findViewById(R.id.rl_plate_info2);
        tvOrder = (TextView) findViewById(R.id.tv_order);
        tvOrder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                //登陆校验
                if (!UserManager.getInstance().isUserLogin()) {
                    // When the user is not logged in, only the login page opens and no dialog is
                    // shown.
                    LoginActivity.goToPage(mContext);
                } else {
                    // The dialog is a single instance, so a tap while it is already added does
                    // nothing.
                    if (!dialog.isAdded()) {
                        // The city and house ids come from the model stored by the latest setData
                        // call.
                        dialog.setHouseAndCity(mFirstHouseTopModel.getCityId(), mFirstHouseTopModel.getHouseId());
                        // Needs the context to be a BaseActivity for this cast.
                        FragmentManager fragmentManager = ((BaseActivity) mContext).getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(dialog, "tag");
                        // commitAllowingStateLoss lets the commit go through even after the
                        // activity has saved its state.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            }
        });
        // Assigned after the listener is set. The listener reads the field only when tapped, by
        // which time it holds this instance.
        dialog = new OrderWatchHouseDialog();
    }

    public void setData(FirstHouseTopModel firstHouseTopModel, final int cityId) {
        mFirstHouseTopModel = firstHouseTopModel;
        // A final copy so the click listeners below can capture it.
        final FirstHouseTopModel model = firstHouseTopModel;
        // Both plate labels get the same text: the district name, "--", the plate name and " >".
        tvPlate.setText(model.getDistrictName() + "--" + model.getPlateName() + " >");
        tvPlate2.setText(model.getDistrictName() + "--" + model.getPlateName() + " >");
        tvCollectionCount.setText(model.getCollectionCount() + "人关注");
        tvCollectionCount2.setText(model.getCollectionCount() + "人关注");
        // A price of 0 shows "-" instead of a number.
        tvPrice.setText(model.getPrice() == 0 ? "-" : String.valueOf(model.getPrice()));

        // Runs first. For a house that is not opening it has already hidden the chart, and the
        // blocks below that fill the chart and market rows are skipped.
        setSellData(model);

        tvPlate.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                int houseId = 0;
                // The house id is read only from a FirstHouseActivity context, so any other
                // context leaves it at 0. A 0 house id or plate id makes the tap do nothing.
                if (mContext instanceof FirstHouseActivity) {
                    houseId = ((FirstHouseActivity) mContext).getHouseId();
                }
                if (houseId != 0 && model.getPlateId() != 0) {
                    int plateId = model.getPlateId();
                    PlateActivity.launchActivity(mContext, plateId, cityId);
                    clickPlateEvent(houseId, plateId);
                }

            }
        });
        tvPlate2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Same guard as the first plate label.
                int houseId = 0;
                if (mContext instanceof FirstHouseActivity) {
                    houseId = ((FirstHouseActivity) mContext).getHouseId();
                }
                if (houseId != 0 && model.getPlateId() != 0) {
                    int plateId = model.getPlateId();
                    PlateActivity.launchActivity(mContext, plateId, cityId);
                    clickPlateEvent(houseId, plateId);
                }
            }
        });

        if (model.isOpening()) {
            updatePriceChartUI(model.getPriceTrendMap());
        }
        if (model.isOpening()) {
            setMarketData(model.getMarketInfo());
        }

        // Only non-empty dynamic text makes the description visible. Empty text leaves the
        // visibility as setSellData left it, and the text is set either way.
        if (StringUtils.isNotEmpty(model.getHouseDynamic())) {
            tvHouseDesc.setVisibility(VISIBLE);
        }
        tvHouseDesc.setText(RabbitStringUtils.getNoNullString(model.getHouseDynamic()));

    }

    private void updatePriceChartUI(FirstHouseTransactionModel.PriceTrendModel priceTrendModel) {
        // A missing trend model hides the chart.
        if (priceTrendModel == null) {
            priceLineChart.setVisibility(GONE);
        } else {
            priceTrendModel.handleData();
            if (priceTrendModel.getHouse() != null && priceTrendModel.getPlate() != null
                    && (!ArrayUtils.isEmptyList(priceTrendModel.getHouse().getList()) || !ArrayUtils.isEmptyList(priceTrendModel.getPlate().getList()))) {

                // Reached only when both house and plate models are non-null and either series has
                // data, since both are read here and in the next line.
                Map<Integer, String> markContentMap = generateMarkerViewContent(priceTrendModel.getHouse(), priceTrendModel.getPlate());

                // Series, colors and names are matched by index: 0 is the house in color_FD5056
                // and 1 is the plate in color_C7C7C7.
                priceLineChart.setChartData(priceTrendModel.getMonths(), Arrays.asList(new List[]{priceTrendModel.getHouse().getPrices(), priceTrendModel.getPlate().getPrices()}), markContentMap, new int[]{R.color.color_FD5056, R.color.color_C7C7C7}, new String[]{priceTrendModel.getHouse().getName(), priceTrendModel.getPlate().getName()});
                priceLineChart.setVisibility(VISIBLE);
            } else {
                // Both lists empty hides the chart.
                priceLineChart.setVisibility(GONE);
            }
        }
    }

    /**
     * 标签特殊UI，特别复杂，一开始就生成ui好了，需要拿到具体年月的属于（楼盘的或者板块的）数据
     */
    private Map<Integer, String> generateMarkerViewContent(FirstHouseTransactionModel.PriceTrendModel.PriceModel housePriceModel, FirstHouseTransactionModel.PriceTrendModel.PriceModel platePriceModel) {

        String houseName = housePriceModel.getName();
        List<FirstHouseTransactionModel.PriceTrendModel.ListModel> houseList = housePriceModel.getList();
        String plateName = platePriceModel.getName();
        List<FirstHouseTransactionModel.PriceTrendModel.ListModel> plateList = platePriceModel.getList();

        Map<Integer, String> markContentMap = new HashMap<>();
        // Keys are positions in the house list, one tooltip per house entry. plateList is read at
        // the same index, so it needs at least as many entries as houseList.
        for (int i = 0; i < houseList.size(); i++) {
            FirstHouseTransactionModel.PriceTrendModel.ListModel mHouse = houseList.get(i);
            FirstHouseTransactionModel.PriceTrendModel.ListModel mPlate = plateList.get(i);
            StringBuilder content = new StringBuilder();

            // A positive trend takes the rise word, a negative trend the fall word, and zero takes
            // none.
            String houseTrend = mHouse.getTrend() > 0 ? "上涨" : mHouse.getTrend() < 0 ? "下降" : "";
            String plateTrend = mPlate.getTrend() > 0 ? "上涨" : mPlate.getTrend() < 0 ? "下降" : "";

            // Each tooltip has four lines: house price, house trend, plate price and plate trend.
            // A price of 0 shows "--".
            content.append(houseName + "：" + (mHouse.getPrice() == 0 ? "--" : mHouse.getPrice()) + "元/㎡")
                    .append("\n");
            // The trend is shown without its sign because the word carries the direction. For
            // example, -2.5 gives the fall word, 2.5 and "%", while 0 gives "--" with no "%".
            content.append("环比" + houseTrend + "：" + (mHouse.getTrend() == 0 ? "--" : StringUtils.formatDecimalStrWhitoutZore(Math.abs(mHouse.getTrend()))));
            if (mHouse.getTrend()!=0) {
                content.append("%");
            }
            content.append("\n");
            content.append(plateName + "：" + (mPlate.getPrice() == 0 ? "--" : mPlate.getPrice()) + "元/㎡")
                    .append("\n");
            content.append("环比" + plateTrend + "：" + (mPlate.getTrend() == 0 ? "--" : StringUtils.formatDecimalStrWhitoutZore(Math.abs(mPlate.getTrend()))));
            if (mPlate.getTrend()!=0) {
                content.append("%");
            }

            markContentMap.put(i, content.toString());
        }
        return markContentMap;
    }

    private void setMarketData(FirstHouseTransactionModel.MarketInfoModel marketInfoModel) {
        // A null model, or one whose dataCanUse returns false, hides the whole deal row.
        if (marketInfoModel == null || !marketInfoModel.dataCanUse()) {
            llDeal.setVisibility(GONE);
        } else {
            llDeal.setVisibility(VISIBLE);
            // Each month gets its own label prefix and its own pair of text views.
            setItemData(marketInfoModel.getPrecedingMonth(), "前月", tvPrecedingPrice, tvPrecedingCount);
            setItemData(marketInfoModel.getLastMonth(), "上月", tvLastPrice, tvLastCount);
            setItemData(marketInfoModel.getCurrentMonth(), "本月", tvCurrentPrice, tvCurrentCount);
        }

    }

    private void setItemData(FirstHouseTransactionModel.MarketInfoModel.MonthModel data, String name, TextView tvPrice, TextView tvCount) {
        // Null month data shows "--" for the price and the label prefix followed by "--" and the
        // unit for the count.
        if (data != null) {
            tvPrice.setText(String.valueOf(data.getPrice()));
            tvCount.setText(name + data.getCount() + "套");
        } else {
            tvPrice.setText("--");
            tvCount.setText(name + "--套");
        }
    }

    private void setSellData(FirstHouseTopModel model) {
        // A house that is not opening shows the no-data tip and hides the price, chart,
        // description, order button and the opening plate row.
        if (!model.isOpening()) {
            vNoDataTips.setVisibility(VISIBLE);
            llPrice.setVisibility(GONE);
            priceLineChart.setVisibility(GONE);
            tvHouseDesc.setVisibility(GONE);
            tvOrder.setVisibility(GONE);
            plateInfoOpen.setVisibility(GONE);
            plateInfoNoOpen.setVisibility(VISIBLE);
        } else {
            tvOrder.setVisibility(VISIBLE);
            // An opening house with price 0 swaps the price block for the no-data tip.
            vNoDataTips.setVisibility(model.getPrice() > 0 ? GONE : VISIBLE);
            llPrice.setVisibility(model.getPrice() > 0 ? VISIBLE : GONE);
            // The info block is hidden only when all three values are null. Otherwise each null
            // value shows "--".
            if (model.getTotalBargain() == null &&
                    model.getMonthBargain() == null &&
                    model.getRank() == null) {

                llPriceInfo.setVisibility(GONE);
            } else {
                llPriceInfo.setVisibility(VISIBLE);

                tvSellingCount.setText(model.getTotalBargain() == null ? "--" : String.valueOf(model.getTotalBargain()));
                tvDealCount.setText(model.getMonthBargain() == null ? "--" : String.valueOf(model.getMonthBargain()));

                // Within three months, the label names the deal month and the trend percent is
                // shown, with month 0 using the fixed last-month label. Otherwise the trend is
                // hidden and the label gives the latest deal year and month.
                if (model.isWithin3Month()) {
                    tvDealTrend.setVisibility(VISIBLE);
                    tvDealDesc.setText(model.getValMonth() == 0 ? "上月份成交(套)" : model.getValMonth() + "月份成交(套)");
                    tvDealTrend.setText(getNumStrWithoutZore(model.getBargainTrend()) + "%");
                } else {
                    tvDealTrend.setVisibility(GONE);
                    tvDealDesc.setText(getValYearMonth(model) + "(套)");

                }

                tvPriceRank.setText(model.getRank() == null ? "--" : String.valueOf(model.getRank()));
            }
        }
    }

    private String getNumStrWithoutZore(Double d) {
        // Null gives "0". Math.abs drops the sign, so -12.5 and 12.5 format the same.
        if (d == null) {
            return "0";
        }
        return StringUtils.formatDecimalStrWhitoutZore(Math.abs(d));

    }

    private String getValYearMonth(FirstHouseTopModel model) {
        String s = "最近成交";
        // A zero year or month becomes "-". For example, year 0 and month 7 give the prefix
        // followed by "-/7".
        String year = (model.getValYear() == 0 ? "-" : model.getValYear() + "") + "/";
        String month = model.getValMonth() == 0 ? "-" : model.getValMonth() + "";
        s = s + year + month;
        return s;
    }

    public void updateFollowTxt() {
        // Rereads the count from the stored model, so callers must update that model first. Only
        // tvCollectionCount is refreshed, and nothing happens before setData.
        if (mFirstHouseTopModel != null) {
            tvCollectionCount.setText(mFirstHouseTopModel.getCollectionCount() + "人关注");
        }
    }

    private void clickPlateEvent(int houseId, int plateId) {
        //数数-楼盘详情-在售模块-板块入口
        Map<String, Object> eventObject = new HashMap<>();
        // The event carries the house id and plate id under these two keys.
        eventObject.put("houseId", houseId);
        eventObject.put("plateId", plateId);
        DRTrack.track(1201, eventObject);
    }

}

/*
 * Shows the details of one house deal in a dialog. initView binds every view and the close and
 * content clicks. loadBargainDetail then records the house and deal ids and requests the details;
 * on success, bindDetailInfo fills four sections, hiding any section the response lacks and
 * printing -- for missing numbers. bindDetailInfo writes into views assigned in initView, so the
 * response has to arrive after the view exists. Tapping the store phone logs a tracking event with
 * both ids and opens a call dialog built from the same response.
 */
package com.dalretec.doctor.module.house.second.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleModel;
import com.dalretec.doctor.net.controller.HouseController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.call.CallPhoneDialog;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;

public class HouseBargainInfoDialog extends BaseDialogFragment {

    private TextView titleView;
    private TextView roomView;//户型
    private TextView priceView;
    private TextView estatePriceView;
    private TextView pricePercentView;
    private TextView pricePercentUnitView;
    private TextView pricePercentDescView;
    private TextView floorView;

    private TextView discountView;
    private TextView dealDateView;
    private TextView dealPriceView;
    private TextView sellPriceView;

    private TextView dealDayView;
    private TextView sellDateView;
    private TextView sellSinglePriceView;
    private TextView dealSpeedView;

    private DRImageView avatarView;
    private TextView storeNameView;
    private TextView storePositionView;
    private TextView storeTelView;

    /**
     * Resolved once in initView from the app base colour and used for every highlighted span.
     */
    private int highlightColor;
    /**
     * Set by loadBargainDetail; read by the phone click's tracking event and by showCallDialog.
     */
    private int bargainId;
    private View priceLookBackLayout;
    private View dealLookBackLayout;
    private View storeInfoLayout;
    /**
     * Set by loadBargainDetail and sent with the phone tracking event.
     */
    private int houseId;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_house_bargain_info;
    }

    /**
     * The view fields stay null until this runs, so it has to come before any call to
     * bindDetailInfo.
     */
    @Override
    protected void initView(View root) {
        titleView = (TextView) root.findViewById(R.id.tv_title);
        roomView = (TextView) root.findViewById(R.id.tv_room);
        priceView = (TextView) root.findViewById(R.id.tv_price);
        estatePriceView = (TextView) root.findViewById(R.id.tv_estate_price);
        pricePercentView = (TextView) root.findViewById(R.id.tv_price_percent);
        pricePercentUnitView = (TextView) root.findViewById(R.id.tv_price_percent_unit);
        pricePercentDescView = (TextView) root.findViewById(R.id.tv_price_percent_desc);
        floorView = (TextView) root.findViewById(R.id.tv_floor);

        discountView = (TextView) root.findViewById(R.id.tv_discount);
        dealDateView = (TextView) root.findViewById(R.id.tv_deal_date);
        dealPriceView = (TextView) root.findViewById(R.id.tv_deal_price);
        sellPriceView = (TextView) root.findViewById(R.id.tv_sell_price);

        dealDayView = (TextView) root.findViewById(R.id.tv_deal_day);
        sellDateView = (TextView) root.findViewById(R.id.tv_sell_date);
        sellSinglePriceView = (TextView) root.findViewById(R.id.tv_sell_single_price);
        dealSpeedView = (TextView) root.findViewById(R.id.tv_deal_speed);

        avatarView = (DRImageView) root.findViewById(R.id.iv_avatar);
        storeNameView = (TextView) root.findViewById(R.id.tv_store_name);
        storePositionView = (TextView) root.findViewById(R.id.tv_store_position);
        storeTelView = (TextView) root.findViewById(R.id.tv_store_tel);

        priceLookBackLayout = root.findViewById(R.id.ll_price_look_back);
        dealLookBackLayout = root.findViewById(R.id.ll_deal_look_back);
        storeInfoLayout = root.findViewById(R.id.ll_store_info);

        root.findViewById(R.id.iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismissDialog();
            }
        });

        // 拦截内容区域的点击，避免触发外层关闭
        root.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });

        // Read once here, so buildHighlightText uses a colour that is fixed once the view exists.
        highlightColor = getResources().getColor(R.color.app_base_color);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the ids for later tracking and calling, then requests the detail by deal id, city id
     * and source id plus the price tag name, which is empty when the model has no price tag. An
     * error only shows a toast and leaves the views unchanged; a success hands the response to
     * bindDetailInfo.
     */
    public void loadBargainDetail(SecondHouseRealSaleModel model,int houseId){

        this.houseId = houseId;
        this.bargainId = model.getBargainid();
        String priceTagName = "";
        if (model.getPriceTag() != null) {
            priceTagName = model.getPriceTag().getName();
        }
        HouseController.getNewBargainDetailInfo(model.getBargainid(), model.getCityId(), model.getSource_id(), priceTagName).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<BargainDetailInfoModel>() {
            @Override
            public void onError(String errorMsg, int accessCode) {
                ToastUtils.showLongToast("获取数据失败!");
            }

            @Override
            public void onSuccess(BargainDetailInfoModel response) {
                bindDetailInfo(response);
            }
        });
    }

    /**
     * A null response leaves everything as it was. Otherwise each section is filled when present
     * and its layout hidden when absent, except the basic section, whose views are simply left
     * untouched.
     */
    private void bindDetailInfo(final BargainDetailInfoModel response) {
        if(response == null){
            return;
        }
        if(response.bagainDetail != null){
            BargainDetailInfoModel.BagainDetail bagainDetail = response.bagainDetail;
            titleView.setText(bagainDetail.houseName);
            priceView.setText(String.valueOf(bagainDetail.totalPrice));
            // A non-positive estate price shows -- instead of 0 or a negative number.
            if (bagainDetail.estatePrice <= 0) {
                estatePriceView.setText("--");
            } else {
                estatePriceView.setText(String.valueOf(bagainDetail.estatePrice));
            }
            // The unit view is hidden along with an empty percent, so -- appears without a
            // trailing unit.
            if(!TextUtils.isEmpty(bagainDetail.priceRisePercent)){
                pricePercentView.setText(bagainDetail.priceRisePercent);
                pricePercentUnitView.setVisibility(View.VISIBLE);
            }else{
                pricePercentView.setText("--");
                pricePercentUnitView.setVisibility(View.GONE);
            }
            pricePercentDescView.setText(bagainDetail.priceRise);
            roomView.setText("户型："+bagainDetail.roomType);
            floorView.setText("楼层："+bagainDetail.floor);
        }
        if(response.priceLookBack != null && response.dataCanUse()){
            priceLookBackLayout.setVisibility(View.VISIBLE);
            BargainDetailInfoModel.PriceLookBack priceLookBack = response.priceLookBack;

            discountView.setText(priceLookBack.discount <= 0 ? "--" : String.valueOf(priceLookBack.discount));
            dealDateView.setText("签约日期：" + priceLookBack.dealDate);
            StringBuilder dealPriceSb = new StringBuilder();
            // The fixed start 5 skips the default four-character label and its colon; for
            // 购买实价：120万 the highlight covers 120万, indexes 5 to 9. A non-positive price shows --
            // and no highlight.
            if (priceLookBack.signPrice <= 0) {
                dealPriceSb.append(priceLookBack.getRiceLabel()).append("：--");
                dealPriceView.setText(dealPriceSb);
            } else {
                dealPriceSb.append(priceLookBack.getRiceLabel()).append("：").append(priceLookBack.signPrice).append("万");
                dealPriceView.setText(buildHighlightText(dealPriceSb.toString(),5, dealPriceSb.length()));
            }

            String mQuotePriceStr;
            // 挂牌价格： is five characters, so the highlight starts at the price; a quote price of 300
            // gives 挂牌价格：300万 with indexes 5 to 9 coloured.
            if (priceLookBack.quotePrice <= 0) {
                sellPriceView.setText("挂牌价格：--");
            } else {
                mQuotePriceStr = "挂牌价格：" + priceLookBack.quotePrice + "万";
                sellPriceView.setText(buildHighlightText(mQuotePriceStr, 5, mQuotePriceStr.length()));
            }
        }else{
            priceLookBackLayout.setVisibility(View.GONE);
        }
        // This section is shown whenever the object is present, with no usability check.
        if(response.dealLookBack != null){
            dealLookBackLayout.setVisibility(View.VISIBLE);
            BargainDetailInfoModel.DealLookBack dealLookBack = response.dealLookBack;
            // The period is printed as is, with no -- substitution for zero.
            dealDayView.setText(String.valueOf(dealLookBack.dealPeriod));
            sellDateView.setText("挂牌时间："+dealLookBack.quoteTime);
            // The five-character prefix 挂牌单价： is left plain, and the unit price with 元/㎡ is
            // highlighted.
            String mQuoteSinPriceStr = "挂牌单价：" + dealLookBack.quoteSinPrice + "元/㎡";
            sellSinglePriceView.setText(buildHighlightText(mQuoteSinPriceStr,5, mQuoteSinPriceStr.length()));
            // Index 10 is the character 第, so rank 3 gives 成交速度：本小区排名第3 with 第3 highlighted as
            // indexes 10 to 12.
            String mSpeed = "成交速度：本小区排名第" + dealLookBack.dealRank;
            dealSpeedView.setText(buildHighlightText(mSpeed, 10, mSpeed.length()));
        }else{
            dealLookBackLayout.setVisibility(View.GONE);
        }
        if(response.superiorInfo != null){
            storeInfoLayout.setVisibility(View.VISIBLE);
            BargainDetailInfoModel.SuperiorInfo superiorInfo = response.superiorInfo;
            DRImageLoader.loadUrl(avatarView, superiorInfo.superiorHeaderUrl, null);
            storeNameView.setText(superiorInfo.superiorName);
            storePositionView.setText(superiorInfo.agentStoreName);
            // With no phone number the tel view is hidden and no click listener is attached, so
            // showCallDialog is reachable only when superiorInfo and its tel are both present.
            if(TextUtils.isEmpty(superiorInfo.tel)){
                storeTelView.setVisibility(View.GONE);
            }else{
                storeTelView.setVisibility(View.VISIBLE);
                storeTelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Tracking event 942 fires with both ids on every tap, even when the
                        // context check below stops the call dialog from opening.
                        HashMap<String,Object> params = new HashMap<>();
                        params.put("houseId",houseId);
                        params.put("bargainId",bargainId);
                        DRTrack.track(942,params);
                        if(getContext() instanceof FragmentActivity){
                            showCallDialog(response);
                        }
                    }
                });
            }
        }else{
            storeInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses an empty extra-info string when the basic-info section is absent.
     */
    private void showCallDialog(BargainDetailInfoModel response) {
        // The extra info is the phone_extra_info_evaluate string filled with house name, estate
        // price and room type. It goes to setPatientId, the deal id to setSceneId and the
        // superior's tel to setDoctorId, with call type 2.
        String phoneInfos = response.bagainDetail == null ? "" : getString(R.string.phone_extra_info_evaluate,
                response.bagainDetail.houseName, String.valueOf(response.bagainDetail.estatePrice), response.bagainDetail.roomType);
        new CallPhoneDialog.CallConfigBuilder(activity)
                .setCallType(2)
                .setSceneId(bargainId)//bargainId
                .setPatientId(phoneInfos)
                .setDoctorId(response.superiorInfo.tel)
                .show();
    }

    /**
     * Returns null when end is before start; otherwise it colours text from start to end with
     * highlightColor. Because the span is exclusive at both ends, text later inserted at either
     * edge is not coloured. Every caller here passes the full length as end, with a prefix length
     * of 5 or 10 as start.
     */
    private SpannableStringBuilder buildHighlightText(String text, int start, int end) {
        SpannableStringBuilder builder = null;
        if (end < start) {
            return null;
        }
        builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

}

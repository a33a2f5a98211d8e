/*
 * Confirmation sheet for buying a member card. It shows the card model passed in through
 * setCardModel, lets the user pick one of two payment channels, and on the buy button creates an
 * order on the server and starts payment through PayManager. Payment success or processing leads
 * to a server query of the order status. Status 2 opens the success activity and posts
 * BuySuccessEvent. Any other status, or a payment error, closes this sheet and opens
 * BuyCardResultDialog with a PayResultModel. A cancelled payment only shows a toast and keeps the
 * sheet open.
 */
package com.dalretec.doctor.module.card.buy.dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.DialogBuyCardSureBinding;
import com.dalretec.doctor.event.BuySuccessEvent;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;
import com.dalretec.doctor.module.card.buy.BuyCardSuccessActivity;
import com.dalretec.doctor.module.card.buy.model.OrderInfoModel;
import com.dalretec.doctor.net.controller.MemberCardController;
import com.dalretec.doctor.pay.PayManager;
import com.dalretec.doctor.pay.common.PayListener;
import com.dalretec.doctor.pay.common.PayPending;
import com.dalretec.doctor.pay.common.PayRequest;
import com.dalretec.doctor.pay.common.PayResult;
import com.dalretec.doctor.pay.common.PayType;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BuyCardSureDialog extends BaseDialogFragment implements View.OnClickListener{
    private DialogBuyCardSureBinding binding;

    private BuyCardSureModelDB cardModel;
    /**
     * True selects Alipay. initView sets it to true, so Alipay is the default choice.
     */
    private boolean useAlipay;
    /**
     * Blocks a second order while one buyMember request is in flight. Both of its callbacks clear
     * it.
     */
    private boolean submitting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DRTrack.track(10200);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_buy_card_sure;
    }

    @Override
    protected void initView(View rootView) {
        binding = DataBindingUtil.bind(rootView);
        binding.setClickListener(this);
        // Runs after the binding exists, because setPayType writes to the views. This call also
        // emits tracking event 10201 once at startup, before the user touches anything.
        setPayType(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindData();
    }

    private void bindData() {
        // cardModel must already be set through setCardModel, because it is dereferenced here.
        binding.setModel(cardModel);
        // The description is parsed as HTML, and only when it is non-empty; otherwise tvDesc is
        // left as the layout and binding set it.
        if (!TextUtils.isEmpty(cardModel.getDescription())) {
            binding.tvDesc.setText(Html.fromHtml(cardModel.getDescription()));
        }
    }

    private void setPayType(boolean useAlipay) {
        binding.ivCheck.setSelected(useAlipay);
        binding.ivWxIcon.setSelected(!useAlipay);
        this.useAlipay = useAlipay;

        Map<String, Object> map = new HashMap<>();
        // Channel code is 1 for Alipay and 2 otherwise. buyMember, trackOrder and showFailedResult
        // use the same mapping.
        map.put("payType", !useAlipay ? 2 : 1);
        DRTrack.track(10201, map);
    }

    public void setCardModel(BuyCardSureModelDB cardModel) {
        this.cardModel = cardModel;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

            case R.id.iv_close:
                closeDialog();
                break;
            case R.id.ll_pay_zfb:
                setPayType(true);
                break;
            case R.id.ll_pay_wx:
                setPayType(false);
                break;
            case R.id.tv_buy:
                submitOrder();
                break;
        }
    }

    private void closeDialog() {
        dismissDialog();
    }

    private void submitOrder() {
        if (!submitting) {
            submitting = true;
            showLoading();
            // This is the cardModel bound in bindData, read back from the binding.
            BuyCardSureModelDB model = binding.getModel();

            trackOrder(model);

            MemberCardController.buyMember(useAlipay ? 1 : 2, "", "", model.getCardTypeId(),
                    model.getHouseId(), model.getCityId(), OrderInfoModel.class)
                    .subscribe(new DataCallback2<OrderInfoModel>() {
                        @Override
                        public void onFailure(String errMsg, int err) {
                            submitting = false;
                            ToastUtils.showShortToast(errMsg);
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(OrderInfoModel result) {
                            startPay(result);
                            hideLoading();
                            // Cleared once payment has been handed off, so the user can order
                            // again, for example after a cancelled payment.
                            submitting = false;
                        }
                    });
        }
    }

    private void trackOrder(BuyCardSureModelDB model) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardName", model.getCardName());
        map.put("houseId", model.getHouseId());
        map.put("cityId", model.getCityId());
        map.put("price", model.getPrice());
        map.put("timeLimitStr", model.getTimeLimitStr());
        map.put("payType", useAlipay ? 1 : 2);
        DRTrack.track(10202, map);
    }

    private void startPay(OrderInfoModel model) {
        PayRequest req = new PayRequest();
        req.setPayType(useAlipay ? PayType.Alipay : PayType.WePay);
        req.setActivity(activity);
        req.setOrderInfo(model.getOrderInfo());
        req.setOrderId(String.valueOf(model.getOrderNo()));
        req.setCallback(createPayListener(model));
        PayManager.pay(req);
    }

    private PayListener createPayListener(final OrderInfoModel model) {
        return new PayListener() {
            @Override
            public void onSuccess(PayResult result) {
                // Success and processing both defer to a server status query instead of trusting
                // the client-side payment result.
                queryPayStatus(result);
            }

            @Override
            public void onProcessing(PayResult result) {
                queryPayStatus(result);
            }

            @Override
            public void onError(PayPending result) {
                // An error skips the server query and shows the result dialog directly, with a
                // failed result built locally.
                showFailedResult(model.getOrderNo());
            }

            @Override
            public void onCancel() {
                showCancelToast();
            }
        };
    }

    private void queryPayStatus(final PayResult result) {
        showLoading();
        // Taken from the payment result's type, not from useAlipay: Alipay gives 1, anything else
        // gives 2.
        final int businessType = result.getPayType() == PayType.Alipay ? 1 : 2;
        MemberCardController.getOrderStatus(result.getOrderId(), UserManager.getInstance().getUserId2(), businessType, PayResultModel.class)
                .subscribe(new DataCallback2<PayResultModel>() {
                    @Override
                    public void onFailure(String errMsg, int err) {
                        ToastUtils.showShortToast(errMsg);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(PayResultModel result) {
                        // The inner result is the server reply, which shadows the payment result.
                        // The channel code and this card's house and city ids are attached to it
                        // before it is handled or passed on to BuyCardResultDialog.
                        result.setBusinessId(businessType, cardModel.getHouseId(), cardModel.getCityId());
                        handlePayResult(result);
                        hideLoading();
                    }
                });
    }

    private void handlePayResult(PayResultModel model) {
        // Status 2 is the only success path. Every other status goes to the result dialog,
        // including statuses that BuyCardResultDialog does not style.
        switch (model.getStatus()) {
            case 2:
                openSuccessPage(model.getOrderNo());
                break;
            default:
                showResultDialog(model);
                break;
        }
    }

    private void showFailedResult(String orderNo) {
        PayResultModel model = new PayResultModel();
        // Status 3 is a value that BuyCardResultDialog renders with icon_pay_fail. Its confirm
        // button then just dismisses, since only status 13 triggers a re-query.
        model.setStatus(3);
        model.setOrderNo(orderNo);
        model.setPlatformType(useAlipay ? 1: 2);
        showResultDialog(model);
    }

    private void showResultDialog(PayResultModel model) {
        // This sheet is dismissed before the result dialog is shown, so the two are never on
        // screen together.
        dismiss();
        BuyCardResultDialog dialog = new BuyCardResultDialog();
        dialog.setPayResult(model);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        if (!(dialog instanceof DialogFragment)) {
            dialog.show(supportFragmentManager, "BuyCardResultDialog");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialog, supportFragmentManager, "BuyCardResultDialog");
        }
    }

    private void openSuccessPage(String orderNo) {
        BuyCardSuccessActivity.launchActivity(activity, orderNo);
        // The house and city ids come from cardModel, the card being bought.
        EventBus.getDefault().post(new BuySuccessEvent(cardModel.getHouseId(), cardModel.getCityId()));
        dismiss();
    }

    private void showCancelToast() {
        ToastUtils.showShortToast("支付取消");
    }
}

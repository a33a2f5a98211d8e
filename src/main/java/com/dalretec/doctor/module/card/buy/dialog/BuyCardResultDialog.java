/*
 * Shows the outcome of a card payment that did not go straight to success, and lets the user check
 * it again. The caller hands in a PayResultModel through setPayResult before showing the dialog,
 * and onActivityCreated picks the icon and text from its status. When the status is 13, the
 * confirm button asks the server for the order status again. It copies the new status and order
 * number into the same model, then either opens the success page (status 2) or redraws the view.
 * For any other status the button just closes the dialog.
 */
package com.dalretec.doctor.module.card.buy.dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.DialogBuyCardResultBinding;
import com.dalretec.doctor.event.BuySuccessEvent;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;
import com.dalretec.doctor.module.card.buy.BuyCardSuccessActivity;
import com.dalretec.doctor.net.controller.MemberCardController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class BuyCardResultDialog extends BaseDialogFragment implements View.OnClickListener{

    private DialogBuyCardResultBinding binding;
    /**
     * Shared by rendering and click handling. It must be set before onActivityCreated, because it
     * is read without a null check.
     */
    private PayResultModel payResult;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_buy_card_result;
    }

    @Override
    protected void initView(View rootView) {
        binding = DataBindingUtil.bind(rootView);
        binding.setClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshStatusView();
    }

    private void refreshStatusView() {
        // Only statuses 3, 9 and 13 change the view. Any other value leaves whatever the layout or
        // an earlier render set: after a re-query returns status 5, the previous icon and note
        // stay on screen.
        switch (payResult.getStatus()) {
            case 3:
                binding.iconView.setImageResource(R.mipmap.icon_pay_fail);
                binding.noteText.setText("购买支付失败，请重新下单");
                break;
            case 9:
                binding.iconView.setImageResource(R.mipmap.icon_pay_warn);
                binding.noteText.setText("购买支付超时，请重新下单");
                break;
            case 13:
                binding.iconView.setImageResource(R.mipmap.icon_pay_unknow);
                binding.noteText.setText("你已支付成功，\n数据正在加载，请稍后");
                // Only status 13 relabels the button, because that is the one case where tapping
                // it re-queries instead of dismissing.
                binding.confirmButton.setText("确认");
                break;
        }
    }

    public void setPayResult(PayResultModel payResult) {
        this.payResult = payResult;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_sure:
                if (payResult.getStatus() == 13) {
                    showLoading();
                    MemberCardController.getOrderStatus(payResult.getOrderNo(), UserManager.getInstance().getUserId2(), payResult.getPlatformType(), PayResultModel.class)
                            .subscribe(new DataCallback2<PayResultModel>() {
                                @Override
                                public void onFailure(String errMsg, int err) {
                                    ToastUtils.showShortToast(errMsg);
                                    hideLoading();
                                }

                                @Override
                                public void onSuccess(PayResultModel result) {
                                    // The shared model is updated in place rather than replaced.
                                    // Its platform type and house and city ids stay available for
                                    // a later re-query or for BuySuccessEvent.
                                    payResult.setStatus(result.getStatus());
                                    payResult.setOrderNo(result.getOrderNo());
                                    handleResult(payResult);
                                    hideLoading();
                                }
                            });
                } else {
                    dismissDialog();
                }
                break;
        }
    }

    private void handleResult(PayResultModel result) {
        switch (result.getStatus()) {
            case 2:
                launchSuccessPage(result.getOrderNo());
                break;
            default:
                refreshStatusView();
                break;
        }
    }

    private void launchSuccessPage(String orderNo) {
        BuyCardSuccessActivity.launchActivity(activity, orderNo);
        // The event carries the house and city ids from the model passed to setPayResult, not from
        // the server reply.
        EventBus.getDefault().post(new BuySuccessEvent(payResult.getHouseId(), payResult.getCityId()));
        dismissDialog();
    }
}

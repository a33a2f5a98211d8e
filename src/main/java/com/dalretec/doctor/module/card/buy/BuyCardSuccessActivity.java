/*
 * Shows the result of a card purchase. Using the order number from the launching intent, it
 * requests the order details and displays the card image and a time string. The loading indicator
 * stays up until the request ends either way; on error only a toast appears and the views keep
 * their defaults. The buy button only closes the screen.
 */
package com.dalretec.doctor.module.card.buy;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityBuyCardSuccessBinding;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.card.buy.model.OrderResultModel;
import com.dalretec.doctor.net.controller.MemberCardController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ToastUtils;

public class BuyCardSuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null if the intent lacks the extra; the value is sent as given to the order request.
     */
    private String orderNo;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        orderNo = intent.getStringExtra(EXTRA_ORDER_NO);
    }

    private ActivityBuyCardSuccessBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_card_success);

        binding.setClickListener(this);
        onRetry();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DRTrack.track(10800);
    }

    private void onRetry() {
        showDefaultLoading();
        MemberCardController.getMemberCardInfo(orderNo, OrderResultModel.class).subscribe(new DataCallback2<OrderResultModel>() {
            @Override
            public void onError(String msg, int scene) {
                ToastUtils.showShortToast(msg);
                hideLoading();
            }

            @Override
            public void onSuccess(OrderResultModel model) {
                showOrderResult(model);
                hideLoading();
            }
        });
    }

    private void showOrderResult(OrderResultModel model) {
        // The 2.0 aspect ratio matches the 2:1 card box used in the card pager. The bundled card
        // background is shown while loading and after a load failure.
        DRImageLoader.make(binding.ivCard, model.getImg())
                .placeholder(R.mipmap.bg_card)
                .error(R.mipmap.bg_card)
                .aspectRatio(2.0f)
                .load();

        binding.tvTime.setText(model.getTimeStr());
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_buy:
                finish();
                DRTrack.track(10801);
                break;
        }

    }


    private static final String EXTRA_ORDER_NO = "extra_order_no";

    public static void launchActivity(Context context, String orderNo) {
        // No NEW_TASK flag is added here, unlike BuyCardActivity.launchActivity, so the context
        // passed in should be an Activity.
        Intent intent = new Intent(context, BuyCardSuccessActivity.class);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        context.startActivity(intent);
    }
}

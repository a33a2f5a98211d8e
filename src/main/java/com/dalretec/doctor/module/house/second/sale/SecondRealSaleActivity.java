/*
 * Hosts the real-sale screen for one house and city. It takes both ids from the launching intent
 * and sets up a card-consume router whose permitted callback reloads the 全部 list in the fragment.
 * It then places a SecondRealSaleFragment into fl_content. launchActivity packs the ids under the
 * keys handleIntent reads, and the fragment's VIP area calls onRetry to attach the router again.
 */
package com.dalretec.doctor.module.house.second.sale;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.card.consume.CardConsumeRouter;
import com.dalretec.doctor.module.card.consume.CardConsumeRouterBuilder;
import com.dalretec.doctor.ui.BaseActivity;

/**
 * 二手房 - 真实在售列表
 **/

public class SecondRealSaleActivity extends BaseActivity {

    private int houseId;
    private int cityId;

    private SecondRealSaleFragment saleFragment;
    private CardConsumeRouterBuilder consumeManager;
    private CardConsumeRouter router;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_second_real_sale);

        // The router is set up before the fragment exists, which is why the permitted callback
        // checks saleFragment for null.
        setupConsumer();
        setupFragment();
    }

    //权限管控消费功能
    private void setupConsumer() {
        consumeManager = new CardConsumeRouterBuilder(this);
        consumeManager.setInteractive(true);
        // houseId and cityId must already be set by handleIntent here; otherwise both are still 0.
        consumeManager.setIds(houseId, cityId);
        consumeManager.setCallback(new CardConsumeRouterBuilder.ConsumeCallback() {
            @Override
            public void onPermitted() {
                if (saleFragment != null)
                    saleFragment.initContainers();
            }

            // A failed check changes nothing on screen.
            @Override
            public void onFailed() {
            }
        });
        router = consumeManager.build();
    }

    //点击重试
    public void onRetry() {
        // Re-attaches the router built in setupConsumer rather than building a new one, so the
        // same callback handles the outcome.
        consumeManager.attach(router);
    }

    //绑定fragment页面
    private void setupFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        saleFragment = SecondRealSaleFragment.newInstance(houseId, cityId);
        transaction.replace(R.id.fl_content, saleFragment);
        transaction.commit();
    }


    //重要，在该方法中读取intent消息
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Missing extras fall back to 0 for both ids.
        houseId = intent.getIntExtra("extra_house_id", 0);
        cityId = intent.getIntExtra("extra_city_id", 0);
    }


    //静态方法
    public static void launchActivity(Context context, int houseId, int cityId) {
        Intent intent = new Intent(context, SecondRealSaleActivity.class);
        // These keys must match the ones handleIntent reads.
        intent.putExtra("extra_house_id", houseId);
        intent.putExtra("extra_city_id", cityId);
        context.startActivity(intent);
    }

}

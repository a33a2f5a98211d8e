package com.dalretec.doctor.module.card.consume;

import com.dalretec.doctor.ui.BaseActivity;

/**
 * 会员卡消费的配置：小区、城市、是否可交互和结果回调。build 建出路由，attach 把这份配置交给路由并检查一次。
 */
public class CardConsumeRouterBuilder {

    final BaseActivity activity;
    int houseId;
    int cityId;
    /**
     * Only an interactive check may send the user to log in, use a card on this house or buy a
     * card; a silent check just reports the current state.
     */
    boolean interactive;
    ConsumeCallback callback;

    public CardConsumeRouterBuilder(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Ids left unset stay 0 and are sent to the server as they are.
     */
    public void setIds(int houseId, int cityId) {
        this.houseId = houseId;
        this.cityId = cityId;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setCallback(ConsumeCallback callback) {
        this.callback = callback;
    }

    /**
     * The router is only created here; nothing is checked until a builder is attached to it.
     */
    public CardConsumeRouter build() {
        return new CardConsumeRouter(activity);
    }

    /**
     * Hands this builder's settings to the router and runs the check with them.
     */
    public void attach(CardConsumeRouter router) {
        // Each attach reruns the check with this builder's current settings. Setters called after
        // an attach take effect only on the next attach.
        router.route(this);
    }

    /**
     * 消费结果：onPermitted 表示此小区已用付费会员卡解锁，onFailed 表示没有解锁
     */
    public interface ConsumeCallback {
        void onPermitted();

        void onFailed();
    }
}

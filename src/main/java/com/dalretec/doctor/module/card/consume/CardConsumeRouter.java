/*
 * Each route call copies the builder's settings into fields and runs checkCard. checkCard tests
 * login, then asks the server for the house's card state on the main thread, and in interactive
 * mode may chain into consumeCard. Every path ends in notifyPermitted or notifyFailed. The
 * asynchronous callbacks read the shared fields when they run, so a route call made before an
 * earlier request answers changes the ids, mode and callback that the earlier answer sees. Only
 * interactive mode shows loading, toasts errors and opens other pages.
 */
package com.dalretec.doctor.module.card.consume;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.card.buy.BuyCardActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.net.controller.MemberCardController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 会员卡消费路由：决定一个小区的会员数据能否查看。
 * 只有服务端确认此小区已用付费会员卡解锁时才回调 onPermitted；有可用的卡时，交互模式下先用一次卡解锁此小区；
 * 没有卡时交互模式下去购买会员卡。其余情况都回调 onFailed。
 */
public class CardConsumeRouter {

    private final BaseActivity activity;
    private int houseId;
    private int cityId;
    private boolean interactive;
    private CardConsumeRouterBuilder.ConsumeCallback callback;

    CardConsumeRouter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Takes the settings of the attached builder, replacing those of any earlier one, then checks.
     */
    void route(CardConsumeRouterBuilder builder) {
        houseId = builder.houseId;
        cityId = builder.cityId;
        interactive = builder.interactive;
        callback = builder.callback;
        checkCard();
    }

    private void checkCard() {
        // When not logged in, the check fails at once and sends no request; only interactive mode
        // shows the toast and opens login.
        if (!UserManager.getInstance().isUserLogin()) {
            if (interactive) {
                ToastUtils.showShortToast("请先登录");
                LoginActivity.goToPage(activity);
            }
            notifyFailed();
            return;
        }
        if (interactive) {
            activity.showDefaultLoading();
        }
        MemberCardController.getActivateCard(houseId, cityId, ActivateCardModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<ActivateCardModel>() {
                    @Override
                    public void onSuccess(ActivateCardModel data) {
                        if (interactive) {
                            activity.hideLoading();
                        }
                        // Cases: activated permits. An interactive check with cardId > 0 spends
                        // that card. Anything else fails, including a null body; interactive mode
                        // also opens the purchase page. E.g. activated false and cardId 7 in
                        // silent mode fails and opens no page.
                        if (data != null && data.activated) {
                            notifyPermitted();
                        } else if (interactive && data != null && data.cardId > 0) {
                            consumeCard(data.cardId);
                        } else {
                            if (interactive) {
                                BuyCardActivity.launchActivity(activity, houseId, cityId);
                            }
                            notifyFailed();
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (interactive) {
                            activity.hideLoading();
                            ToastUtils.showShortToast(message);
                        }
                        notifyFailed();
                    }
                });
    }

    /**
     * 用一次会员卡解锁此小区，服务端接受后即为已解锁
     */
    private void consumeCard(int cardId) {
        // Loading is shown without testing interactive, because this method is reached only from
        // an interactive check.
        activity.showDefaultLoading();
        MemberCardController.buyHouse(houseId, cityId, cardId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        activity.hideLoading();
                        // Any successful reply counts as unlocked; the body itself is not read.
                        notifyPermitted();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        activity.hideLoading();
                        ToastUtils.showShortToast(message);
                        notifyFailed();
                    }
                });
    }

    private void notifyPermitted() {
        // With a null callback, the outcome is dropped silently.
        if (callback != null) {
            callback.onPermitted();
        }
    }

    private void notifyFailed() {
        if (callback != null) {
            callback.onFailed();
        }
    }

    /**
     * getActivateCard 的返回：activated 为此小区已用付费会员卡解锁，cardId 为可用来解锁的付费会员卡，0 表示没有
     */
    public static class ActivateCardModel extends ObservableModel {
        public boolean activated;
        public int cardId;
    }
}

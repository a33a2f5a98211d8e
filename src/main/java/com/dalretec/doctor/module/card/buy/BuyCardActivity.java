/*
 * Screen for buying a membership card: it loads the available card types into a swiping pager,
 * shows the chosen card's time options below it, and lets the user confirm a purchase in a dialog.
 * Data comes through BuyCardDataAccessor, built from the house and city ids in the launching
 * intent. A second request decides whether the buy area is shown at all. The buy button's tag
 * records whether a time option is selected, and tryPurchase reads it before checking login and
 * opening the confirmation dialog. EventBus messages close the screen after a purchase and trigger
 * a fresh membership check after a login.
 */
package com.dalretec.doctor.module.card.buy;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityBuyCardBinding;
import com.dalretec.doctor.event.BuySuccessEvent;
import com.dalretec.doctor.event.LoginSuccessEvent;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.card.buy.dialog.BuyCardSureDialog;
import com.dalretec.doctor.module.card.buy.dialog.BuyCardSureModelDB;
import com.dalretec.doctor.module.card.buy.model.CardTypeListModel;
import com.dalretec.doctor.module.card.history.CardHistoryActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.viewpager.transformer.ScalePageTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyCardActivity extends BaseActivity implements View.OnClickListener {
    private BuyCardDataAccessor dataAccessor;
    /**
     * Both ids default to 0 when the intent lacks them; launchActivity already replaces a 0 city
     * with the current city.
     */
    private int houseId;
    private int cityId;

    /**
     * Card types from the last successful load. Pager positions index into this list, so it must
     * stay the same list the adapter was given.
     */
    public List<CardTypeListModel.CardModel> cardList;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        houseId = intent.getIntExtra(EXTRA_HOUSE_ID, 0);
        cityId = intent.getIntExtra(EXTRA_CITY_ID, 0);
    }

    private ActivityBuyCardBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_card);
        // handleIntent must already have set the ids at this point, because the accessor keeps
        // copies of them for every request.
        dataAccessor = new BuyCardDataAccessor(houseId, cityId);
        // onRetry starts the buy button grey and disabled through its tag until a time option is
        // chosen.
        onRetry();
        loadCardTypes();
    }

    /**
     * A login event sets this flag; while it is true, each onStart repeats the membership check so
     * the buy area reflects the new login.
     */
    private boolean awaitingLogin = false;
    @Override
    protected void onStart() {
        super.onStart();
        if (awaitingLogin) {
            loadMemberStatus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DRTrack.track(9900);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginSuccessMsg(LoginSuccessEvent event) {
        awaitingLogin = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBuySuccessMsg(BuySuccessEvent event) {
        finish();
    }

    private void onRetry() {
        setupViewPager();
        // The layout hands back a generic model, cast here to the card config type; null means
        // nothing is selected.
        binding.cardTimeLayout.setSelectCallback(model -> onCardConfigSelected((CardTypeListModel.CardModel.CardConfigModel) model));
        binding.setClickListener(this);
        updateBuyButton(false);
    }

    void onCardConfigSelected(CardTypeListModel.CardModel.CardConfigModel model) {
        updateBuyButton(model != null);
    }

    private void setupViewPager() {
        // Neighbouring pages are scaled by the transformer factor, and three pages are kept alive
        // on each side, so swiping back does not rebuild them.
        binding.vpCard.setPageTransformer(false, new ScalePageTransformer(0.8333333f));
        binding.vpCard.setOffscreenPageLimit(3);
        binding.vpCard.setPageMargin(DisplayUtils.dip2px(this, 0));

        binding.vpCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Ignores page events that arrive before the card types have loaded.
                if (ArrayUtils.isEmptyList(cardList)) return;

                // Switching cards replaces the time options with the new card's config list.
                binding.cardTimeLayout.setData(cardList.get(position).getConfig());
                trackCardSelected(cardList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void trackCardSelected(CardTypeListModel.CardModel model) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardName", model.getName());
        DRTrack.track(9901, params);
    }


    private void loadCardTypes() {
        showDefaultLoading();
        // Membership status is requested alongside the card list. Its result only toggles the buy
        // area and does not affect the loading indicator.
        loadMemberStatus();

        dataAccessor.loadCardTypes(new DataCallback2<CardTypeListModel>() {
            @Override
            public void onError(String msg, int scene) {
                ToastUtils.showShortToast(msg);
                hideLoading();
            }

            @Override
            public void onSuccess(CardTypeListModel model) {
                // Stored before showCardTypes runs, because that method reads the first card from
                // this field.
                cardList = model.getData();
                showCardTypes(model.getData());
                hideLoading();
            }
        });
    }

    private void loadMemberStatus() {
        dataAccessor.checkCardUsable(new DataCallback2<Boolean>() {
            @Override
            public void onError(String msg, int scene) {
                // A failed check hides the buy area, the same as an unusable result.
                binding.buyLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Boolean usable) {
                binding.buyLayout.setVisibility(usable ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void showCardTypes(List<CardTypeListModel.CardModel> list) {
        if (ArrayUtils.isEmptyList(list)) {
            // With no cards, the pager gets no adapter and no config is shown, so the buy button
            // stays disabled.
            ToastUtils.showShortToast("暂无可购买VIP");
        } else {
            binding.vpCard.setAdapter(new CardTypePagerAdapter(this, list));
            // The first card's tracking and time options are set directly here instead of being
            // left to the page listener.
            binding.vpCard.setCurrentItem(0);

            trackCardSelected(cardList.get(0));
            binding.cardTimeLayout.setData(cardList.get(0).getConfig());
        }
    }


    /**
     * The button is red when available and grey otherwise. The Boolean tag holds the state that
     * tryPurchase checks; the colour only displays it.
     */
    private void updateBuyButton(boolean available) {
        if (available)
            binding.btnBuy.setSolidColor(MethodCompat.getColor(this, R.color.color_FD5056));
        else binding.btnBuy.setSolidColor(MethodCompat.getColor(this, R.color.color_DBDBDB));
        binding.btnBuy.invalidate();

        binding.btnBuy.setTag(available);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only these two ids are handled; every click is still reported to VdsAgent first.
        switch (view.getId()) {
            case R.id.ll_shopping_cart:
                CardHistoryActivity.launchActivity(this);
                DRTrack.track(9904);
                break;
            case R.id.tv_buy:
                tryPurchase();
                DRTrack.track(9903);
                break;
        }
    }

    private void tryPurchase() {
        Object obj = binding.btnBuy.getTag();
        // Returns silently unless the tag holds Boolean true, which happens only after a time
        // option has been selected.
        if (obj == null || !(obj instanceof Boolean) || !((boolean) obj)) return;

        if (!UserManager.getInstance().isUserLogin()) {
            // After login, the LoginSuccessEvent sets awaitingLogin, and returning here reruns the
            // membership check; the user must then tap buy again.
            LoginActivity.goToPage(this);
            ToastUtils.showShortToast(R.string.toast_loading);
            return;
        }

        showConfirmDialog();
    }

    private void showConfirmDialog() {
        BuyCardSureDialog dialog = new BuyCardSureDialog();
        // The dialog receives the currently shown card together with this screen's house and city
        // ids.
        dialog.setCardModel(BuyCardSureModelDB.transformDB(getSelectedCard(), houseId, cityId));
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!(dialog instanceof DialogFragment)) {
            dialog.show(fragmentManager, "BuyCardSureDialog");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialog, fragmentManager, "BuyCardSureDialog");
        }
    }

    private CardTypeListModel.CardModel getSelectedCard() {
        // Precondition: cardList is loaded and the pager position is within it. This holds once
        // the adapter has been built from the same list.
        int pos = binding.vpCard.getCurrentItem();
        return cardList.get(pos);
    }

    private static final String EXTRA_CITY_ID = "extra_city_id";
    private static final String EXTRA_HOUSE_ID = "extra_house_id";

    public static void launchActivity(Context context, int cityId) {
        // Passes houseId 0, the same value handleIntent falls back to.
        launchActivity(context, 0, cityId);
    }

    public static void launchActivity(Context context, int houseId, int cityId) {
        Intent intent = new Intent(context, BuyCardActivity.class);

        // A city id of 0 means none was given, so the current city from CityManager is used
        // instead.
        if (cityId == 0)
            cityId = CityManager.getInstance().getCityId();

        intent.putExtra(EXTRA_HOUSE_ID, houseId);
        intent.putExtra(EXTRA_CITY_ID, cityId);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

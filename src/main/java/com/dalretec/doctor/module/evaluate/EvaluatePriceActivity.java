/*
 * Screen where the user fills in a house-evaluation form and asks for a price. Fields are seeded
 * from the launch intent, and then from picker screens whose results come back through
 * onActivityResult, keyed by request code. Confirm validates the form and checks login state or a
 * stored publish count. It then requests a price, saves the estate record, and opens the result
 * screen. Separately, ChangeEvent bus events trigger a debounced, silent price request that only
 * updates the price held in the form.
 */
package com.dalretec.doctor.module.evaluate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityEvaluatePriceBinding;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.evaluate.event.EvaluatePublishedEvent;
import com.dalretec.doctor.module.evaluate.result.view.EvaluateResultActivity;
import com.dalretec.doctor.module.house.HouseEstateModel;
import com.dalretec.doctor.module.house.data.HouseData;
import com.dalretec.doctor.module.house.data.HouseOption;
import com.dalretec.doctor.module.house.data.TextPair;
import com.dalretec.doctor.module.pop.PopActivity;
import com.dalretec.doctor.module.search.SearchCommunityActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.module.user.login.LoginFormModel;
import com.dalretec.doctor.module.user.login.LoginLayout;
import com.dalretec.doctor.net.controller.EstateController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluatePriceActivity extends BaseActivity implements View.OnClickListener {
    private int cityId;
    private ActivityEvaluatePriceBinding binding;
    private EvaluateForm form;
    private LoginFormModel loginState; // 登录层model
    /**
     * Main-thread handler used only to delay and cancel the ChangeEvent-driven requests held in
     * pendingEvaluate.
     */
    private Handler handler2 = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // form must exist before handleIntent writes into it, and applyCityId below copies the
        // cityId that handleIntent read.
        form = new EvaluateForm();
        loginState = new LoginFormModel();
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_evaluate_price);
        // The customer id is read once, at creation.
        form.setCustomerId(UserManager.getInstance().getCustomerId());
        applyCityId();
        onRetry();
        // Registered after the binding exists so ChangeEvent handling can read the form;
        // unregistered again in onDestroy.
        EventBus.getDefault().register(this);
        DRTrack.track(1500);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Missing extras fall back to 0, and a missing house name stays null, which validateInput
        // treats as no community chosen.
        cityId = intent.getIntExtra("extra_city_id", 0);
        form.setHouseId(intent.getIntExtra("extra_house_id", 0));
        form.setHouseName(intent.getStringExtra("extra_house_name"));
    }

    /**
     * Binds the form and login model into the layout and routes all clicks to onClick; ll_confirm
     * also gets its listener set directly.
     */
    private void onRetry() {
        // 设置Model
        binding.setForm(form);
        binding.setLoginPresenter(loginState);
        // 设置点击事件
        binding.setClickListener(this);
        findViewById(R.id.ll_confirm).setOnClickListener(this);
    }

    /**
     * 更新城市id
     */
    private void applyCityId() {
        form.setCityId(cityId);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Each picker opens with its own request code, and the matching case in
            // onActivityResult consumes it: 20001 community, 20004 property, 20005 layout, 20006
            // direction, 20007 holding years.
            case R.id.tv_cell_name: //点击小区
                SearchCommunityActivity.goToPage(this, 1, form.getCityId(), 20001);
                break;
            case R.id.tv_property:
                PopActivity.goToPageForResult(this, 6, 20004);
                break;
            case R.id.tv_first_line:  // 点击户型
                PopActivity.goToPageForResult(this, 7, 20005);
                break;
            case R.id.tv_direction: //点击朝向
                PopActivity.goToPageForResult(this, 8, 20006);
                break;
            case R.id.tv_years: //点击持有年份
                PopActivity.goToPageForResult(this, 10, 20007);
                break;
            case R.id.ll_confirm: // 点击查看估价
                // Tracking and the request happen only after every required field passes.
                if (validateInput()) {
                    DRTrack.track(1501);
                    confirmEvaluate();
                }
                break;

        }
    }

    /**
     * Invite forms submit through the embedded login layout and request the price only after a
     * successful login; a login failure does nothing. Otherwise, logged-in users and guests with a
     * stored publish count below 3 request directly. A guest whose count is 3 gets a toast and the
     * login screen instead.
     */
    private void confirmEvaluate() {
        if (form.isInviteEvaluate()) {
            binding.loginLayout.clickConfirm(new LoginLayout.LoginResultListener() {
                @Override
                public void onSuccess() {
                    requestEvalPrice(true);
                }

                @Override
                public void onFailure() {

                }
            });
        } else if (UserManager.getInstance().isUserLogin() || SPUtils.getInstance().getInt("PERRUN_EVALUATE_PUBLISH_COUNT") < 3) {
            requestEvalPrice(true);
        } else {
            ToastUtils.showShortToast("请登录保存您的估价");
            LoginActivity.goToPage(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the form untouched, and data is only read after RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 20001:// 小区
                TextPair textPair = (TextPair) data.getSerializableExtra("extra_data");
                form.setHouseName(textPair.second);
                // The community picker returns the id as text in textPair.first, which must parse
                // as an integer or parseInt throws.
                form.setHouseId(Integer.parseInt(textPair.first));
                break;
            case 20004: //属性
                HouseOption houseOption = (HouseOption) data.getSerializableExtra("extra_data");
                // An id of 0 is stored as 2, so this picker never leaves houseType at 0; type 1
                // switches validateInput to its shorter branch.
                if (houseOption.id == 0) {
                    houseOption.id = 2;
                }
                form.setAddress(houseOption.name);
                form.setHouseType(houseOption.id);
                break;
            case 20005: //户型
                HouseData hood_shi = (HouseData) data.getSerializableExtra("extra_data_shi");
                HouseData hood_ting = (HouseData) data.getSerializableExtra("extra_data_ting");
                HouseData hood_wei = (HouseData) data.getSerializableExtra("extra_data_wei");
                // The room, living-room and bathroom selections are stored by id; validateInput
                // fails only when all three are 0.
                form.setLivingRooms(hood_ting.id);
                form.setRooms(hood_shi.id);
                form.setBathRoom(hood_wei.id);
                break;
            case 20006://朝向
                HouseData direction = (HouseData) data.getSerializableExtra("extra_data");
                // The direction picker's id goes into buildType and its name into unitPrice, which
                // is the field validateInput checks for the direction.
                form.setBuildType(direction.id);
                form.setUnitPrice(direction.name);
                break;
            case 20007: // 持有年限
                HouseData data1 = (HouseData) data.getSerializableExtra("extra_data");
                // Only this branch tolerates a missing extra; a null result simply leaves the
                // holding-years fields unchanged.
                if (data1 != null) {
                    form.setDecoration(data1.name);
                    form.setYears(data1.id);
                }
                break;
        }
    }

    /**
     * Checks fields in a fixed order, toasts only the first problem found, and returns true only
     * when everything passes. House type 1 then needs just area and holding years. Other types
     * also need floor, a total floor at least as high, a non-zero layout, a direction, area and
     * holding years. For example, floor "12" with total "10" fails with the total-floor message.
     */
    private boolean validateInput() {
        boolean ret = false;
        if (form.getHouseName() == null) {
            ToastUtils.showShortToast("请输入小区!");
        } else if (form.getAddress() == null) {
            ToastUtils.showShortToast("请输入属性!");
        } else if (TextUtils.isEmpty(form.getBuilding())) {
            ToastUtils.showShortToast("请输入楼栋号!");
        } else if (form.getHouseType() == 1) {
            if (TextUtils.isEmpty(form.getArea())) {
                ToastUtils.showShortToast("请输入面积!");
            } else if (TextUtils.isEmpty(form.getDecoration())) {
                ToastUtils.showShortToast("请选择持有年限!");
            } else {
                ret = true;
            }
        } else if (TextUtils.isEmpty(form.getFloor())) {
            ToastUtils.showShortToast("请输入楼层!");
        } else if (TextUtils.isEmpty(form.getTotalFloor())) {
            ToastUtils.showShortToast("请输入总楼层!");
        } else if (Integer.valueOf(form.getFloor()) > Integer.valueOf(form.getTotalFloor())) {
            ToastUtils.showShortToast("输入总楼层有误，请重新填写");
        } else if (form.getLivingRooms() == 0 && form.getRooms() == 0 && form.getBathRoom() == 0) {
            ToastUtils.showShortToast("请选择户型");
        } else if (TextUtils.isEmpty(form.getUnitPrice())) {
            ToastUtils.showShortToast("请选择朝向");
        } else if (TextUtils.isEmpty(form.getArea())) {
            ToastUtils.showShortToast("请输入面积!");
        } else if (TextUtils.isEmpty(form.getDecoration())) {
            ToastUtils.showShortToast("请选择持有年限!");
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Reached only after a user-initiated price request succeeds, and submits the full param map.
     * On success it tracks the estate id, posts EvaluatePublishedEvent, raises the stored publish
     * count that confirmEvaluate limits guests by, opens the result screen and closes this one. If
     * the model does not report success, loading is hidden and the user stays here.
     */
    private void fetchEstateData() {
        EstateController.getEstateData(form.toParamMap(), HouseEstateModel.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<HouseEstateModel>() {
            @Override
            public void onError(String msg, int code) {
                ToastUtils.showShortToast(msg);
                hideLoading();
            }

            @Override
            public void onSuccess(HouseEstateModel houseEstateModel) {
                hideLoading();
                if (houseEstateModel.isSuccess()) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("estateId", houseEstateModel.getEstateId());
                    DRTrack.track(2410, param);
                    EventBus.getDefault().post(new EvaluatePublishedEvent());
                    int publishCount = SPUtils.getInstance().getInt("PERRUN_EVALUATE_PUBLISH_COUNT") + 1;
                    SPUtils.getInstance().putInt("PERRUN_EVALUATE_PUBLISH_COUNT", publishCount);
                    EvaluateResultActivity.launchActivity(houseEstateModel.getEstateId(), EvaluatePriceActivity.this);
                    finish();
                }
            }
        });
    }

    /**
     * The most recently scheduled debounced request; replaced on each ChangeEvent.
     */
    private Runnable pendingEvaluate;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evaluatePrice(final ChangeEvent event) {
        // Cancelling the previous runnable means a burst of events less than a second apart ends
        // in a single request, one second after the last event.
        handler2.removeCallbacks(pendingEvaluate);
        pendingEvaluate = new Runnable() {
            @Override
            public void run() {
                // The runnable reads the form when it runs, not when the event arrived, so it sees
                // edits made during the delay.
                if (event.isRefresh()) {
                    // 刷新去估价
                    if (form.getHouseType() == 1) {
                        checkFieldsAndEvaluate(form.getHouseName(), form.getArea(), form.getAddress());
                    } else {
                        // livingRooms + "" is never empty (0 becomes "0"), so only the other
                        // fields can stop this request.
                        checkFieldsAndEvaluate(form.getHouseName(), form.getFloor(), form.getTotalFloor(), form.getArea(), form.getLivingRooms() + "", form.getAddress());
                    }
                }
            }
        };
        handler2.postDelayed(pendingEvaluate, 1000L);
    }

    /**
     * Any null or empty field silently skips the request, with no toast.
     */
    private void checkFieldsAndEvaluate(String... fields) {
        for (String str : fields) {
            if (TextUtils.isEmpty(str)) {
                return;
            }
        }
        requestEvalPrice(false);
    }

    /**
     * showProgress true means a user-initiated request: it shows loading, toasts errors and chains
     * into fetchEstateData on success. False means a silent refresh that only stores the
     * evaluation price on the form. Both send the summary map, not the full param map.
     */
    private void requestEvalPrice(final boolean showProgress) {
        if (showProgress) {
            showDefaultLoading();
        }

        EstateController.requestEvalPrice(form.toSummaryMap(), HouseEvalPriceModel.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<HouseEvalPriceModel>() {
            @Override
            public void onError(String msg, int code) {
                if (showProgress) {
                    hideLoading();
                    if (StringUtils.isEmpty(msg)) {
                        ToastUtils.showShortToast("暂无估价信息");
                    } else {
                        ToastUtils.showShortToast(msg);
                    }
                }
            }

            @Override
            public void onSuccess(HouseEvalPriceModel houseEvalPriceModel) {
                // A price of 0 counts as no result, per HouseEvalPriceModel.isSuccess.
                if (houseEvalPriceModel.isSuccess()) {
                    form.setEvaluationPrice(houseEvalPriceModel.evaluationPrice);
                    if (showProgress) {
                        fetchEstateData();
                    }
                } else if (showProgress) {
                    hideLoading();
                    ToastUtils.showShortToast("暂无估价信息");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void clickBack(View v) {
        DRTrack.track(1502);
        super.clickBack(v);
    }

    public static void launchActivity(Context context, int cityId) {
        launchActivity(context, cityId, 0, null);
    }

    /**
     * A non-positive cityId falls back to the current city from CityManager. House id and name are
     * added only when present, so handleIntent otherwise sees 0 and null. NEW_TASK is added when
     * the context is not an Activity, which Android requires to start an activity from such a
     * context.
     */
    public static void launchActivity(Context context, int cityId, int houseId, String houseName) {
        Intent intent = new Intent(context, EvaluatePriceActivity.class);
        intent.putExtra("extra_city_id", (cityId <= 0 ? CityManager.getInstance().getCityId() : cityId));
        if (houseId > 0) {
            intent.putExtra("extra_house_id", houseId);
        }
        if (!StringUtils.isEmpty(houseName)) {
            intent.putExtra("extra_house_name", houseName);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

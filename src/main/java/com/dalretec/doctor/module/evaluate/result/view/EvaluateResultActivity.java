/*
 * Shows the valuation result for one estate, whose id comes from the launching intent. It creates
 * an EvaluateResultPresenter, quietly prefetches share info, then loads the result. The presenter
 * reports each loaded section by index through selectPosition, and renderResult copies the
 * matching presenter fields into the bound child layouts. Click handlers open the subscription,
 * share and entrust-agent dialogs, and an accuracy-feedback flow that may fetch plate stores,
 * checks whether the user has a mobile number and sends an invite request. The handlers share the
 * model, requesting, feedbackSubmitted and shareModel state, and reuse dialogs once they are
 * created. Tracking events go through DRTrack, mostly tagged with estateId.
 */
package com.dalretec.doctor.module.evaluate.result.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityEvaluateResultBinding;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.base.NetRequestErrorLayout;
import com.dalretec.doctor.module.evaluate.EvaluatePriceActivity;
import com.dalretec.doctor.module.evaluate.result.EvaluateResultHolder;
import com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateResultPresenter;
import com.dalretec.doctor.module.house.plate.quotation.PlateStoreItemModel;
import com.dalretec.doctor.module.house.second.dialog.SubscriptionEvaluateDialog;
import com.dalretec.doctor.module.share.ShareActivity;
import com.dalretec.doctor.module.share.ShareModel;
import com.dalretec.doctor.net.controller.EvaluateController;
import com.dalretec.doctor.net.controller.ShareController;
import com.dalretec.doctor.net.controller.StoreController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DialogUtil;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateResultActivity extends BaseActivity implements SubscriptionEvaluateDialog.OnSubscribeListener {
    private ActivityEvaluateResultBinding binding;
    /**
     * Created in initData during onCreate, so every click handler and render step that reads
     * cityId, type, plateId or the section data relies on it being set there.
     */
    EvaluateResultPresenter model;

    private EntrustAgentDialog entrustAgentDialog;
    private SubscriptionEvaluateDialog subscriptionDialog;

    private int estateId;
    private ShareModel shareModel;

    /**
     * Guards requestEvaluateResult against a second load while one is running. It is cleared on
     * error, or on success while the activity is not finishing.
     */
    private boolean requesting;

    /**
     * Once true, accuracy-feedback clicks show a thank-you toast instead of the dialog. It is
     * seeded from model.inviteEvaluate when section 0 renders and set after any invite request
     * succeeds.
     */
    boolean feedbackSubmitted;

    Dialog accurateDialog;
    private Dialog delegateDialog;
    private Dialog successDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the id is ready for initData. The intent must carry
        // extras, as launchActivity provides; a missing key gives 0.
        estateId = getIntent().getExtras().getInt("estateId", 0);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_evaluate_result);
        binding.setIssueText("估价结果");
        bindClickListeners();

        initData();
    }

    private void bindClickListeners() {
        // Despite its name, shareButton starts the subscription flow, and its image reflects the
        // subscribed state through setSubscriptionIcon.
        binding.shareButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                subscriptionEvaluate(v);
            }
        });
        binding.shareImageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                shareEvaluateResult(v);
            }
        });
        binding.issueLabel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                entrustAgent(v);
            }
        });

        binding.shareLabel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                shareEvaluateResult(v);
            }
        });

        // One listener is shared by the feedback views in the layout. The feedback response runs
        // first, then tracking by view id: ll_low sends 2410, ll_high sends 2411, and any other
        // view sends nothing.
        binding.setClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (feedbackSubmitted) {
                    ToastUtils.showShortToast("感谢您的反馈");
                } else {
                    showAccurateEvaluate();
                }

                switch(v.getId()) {
                    case R.id.ll_low:
                        trackEvent(2410, estateId);
                        break;
                    case R.id.ll_high:
                        trackEvent(2411, estateId);
                        break;
                    default:
                        break;
                }
            }

        });
    }

    private void showAccurateEvaluate() {
        // With a known plate, the store list is fetched first so the dialog can list stores.
        // Without one, the dialog opens at once with no stores.
        if (model.plateId != 0) {
            StoreController.getPlateStoreList(model.cityId, model.plateId).subscribe(new DataCallback2<List<PlateStoreItemModel>>() {
                @Override
                public void onError(String errorMsg, int code) {
                    ToastUtils.showShortToast(errorMsg);
                }

                @Override
                public void onSuccess(List<PlateStoreItemModel> dataObject) {
                    List<DelegateManagerAccurateEvaluateComplexModelDB> models = new ArrayList<>();
                    // A null or empty response is passed as null, so the dialog gets the same
                    // input as in the no-plate branch.
                    if (dataObject == null || dataObject.size() == 0) {
                        models = null;
                    } else {
                        for (PlateStoreItemModel storeModel : dataObject) {
                            models.add(DelegateManagerAccurateEvaluateComplexModelDB.fromModel(storeModel));
                        }
                    }
                    accurateDialog = DialogUtil.initEvaluateAccurate(EvaluateResultActivity.this, models, cancel -> cancel.dismiss(), confirm -> confirmDelegate(confirm));
                    VdsAgent.showDialog(accurateDialog);
                }

                // Follows the same flow as confirmAccurateEvaluate: dismiss, then either send the
                // invite directly or ask for delegation.
                void confirmDelegate(Dialog dialog) {
                    dialog.dismiss();
                    // Users with a mobile number get the invite sent immediately behind a loading
                    // indicator. Others first see the delegate dialog, whose confirm sends the
                    // request without a loading indicator.
                    if (UserManager.getInstance().hasMobile()) {
                        showDefaultLoading();
                        EvaluateController.inviteAgentEvaluate(model.cityId, model.type, Object.class)

                                .subscribe(new DataCallback2<Object>() {
                                    @Override
                                    public void onError(String errorMsg, int code) {
                                        ToastUtils.showShortToast(errorMsg);
                                        hideLoading();
                                    }

                                    @Override
                                    public void onSuccess(Object dataObject) {
                                        feedbackSubmitted = true;
                                        hideLoading();
                                        showSuccessDialog();
                                    }
                                });
                    } else {
                        showDelegateDialog();
                    }
                }
            });
        } else {
            accurateDialog = DialogUtil.initEvaluateAccurate(this, null, cancel -> cancel.dismiss(), confirm -> confirmAccurateEvaluate(confirm));
            VdsAgent.showDialog(accurateDialog);
        }
    }

    /**
     * Confirm handler for the no-plate dialog. A successful invite marks feedback as submitted and
     * shows the success dialog.
     */
    void confirmAccurateEvaluate(Dialog dialog) {
        dialog.dismiss();
        if (UserManager.getInstance().hasMobile()) {
            showDefaultLoading();
            EvaluateController.inviteAgentEvaluate(model.cityId, model.type, Object.class)

                    .subscribe(new DataCallback2<Object>() {
                        @Override
                        public void onError(String errorMsg, int code) {
                            ToastUtils.showShortToast(errorMsg);
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(Object dataObject) {
                            feedbackSubmitted = true;
                            hideLoading();
                            showSuccessDialog();
                        }
                    });
        } else {
            showDelegateDialog();
        }
    }

    /**
     * Built on first use and reused afterwards, so repeated calls show the same dialog instance.
     */
    final void showDelegateDialog() {
        if (delegateDialog == null) {
            delegateDialog = DialogUtil.initDelegateAllManagerEvaluate(this, cancel -> cancel.dismiss(), confirm -> onDelegateConfirmed(confirm));
        }
        VdsAgent.showDialog(delegateDialog);
    }

    void onDelegateConfirmed(Dialog dialog) {
        dialog.dismiss();
        requestInviteAgentEvaluate();
    }

    /**
     * Sends the invite after the user confirms delegation. Unlike the direct path, it shows no
     * loading indicator, so there is none to hide.
     */
    private void requestInviteAgentEvaluate() {
        EvaluateController.inviteAgentEvaluate(model.cityId, model.type, Object.class)

                .subscribe(new DataCallback2<Object>() {
                    @Override
                    public void onError(String errorMsg, int code) {
                        ToastUtils.showShortToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(Object dataObject) {
                        feedbackSubmitted = true;
                        showSuccessDialog();
                    }
                });
    }

    final void showSuccessDialog() {
        if (successDialog == null) {
            successDialog = DialogUtil.initDelegateSuccess(this);
        }
        VdsAgent.showDialog(successDialog);
    }

    private void initData() {
        if (model == null) {
            model = new EvaluateResultPresenter(estateId);
        }
        loadShareInfo(false);
        requestEvaluateResult();
    }

    /**
     * Returns at once if a load is already running. The loading indicator shown here is hidden
     * when section 0 renders or when the load fails.
     */
    private void requestEvaluateResult() {
        if (requesting) {
            return;
        }
        requesting = true;
        showDefaultLoading();
        // Every callback checks isFinishing so that no views or toasts are touched after the
        // activity begins to close.
        model.load(new EvaluateResultHolder<Boolean>() {
            @Override
            public void selectPosition(int position) {
                if (!isFinishing()) {
                    renderResult(position);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (!isFinishing()) {
                    ToastUtils.showShortToast(msg);
                    hideLoading();
                    requesting = false;
                    // requesting is reset just before this, so the retry lambda passes the reentry
                    // guard and starts a fresh load.
                    new NetRequestErrorLayout.Builder(EvaluateResultActivity.this, () -> retry(), true).show(EvaluateResultActivity.this);
                }
            }

            void retry() {
                requestEvaluateResult();
            }

            @Override
            public void onSuccess(Boolean data) {
                if (!isFinishing()) {
                    requesting = false;
                }
            }
        });
    }

    /**
     * Section 0 is the main result. It hides loading, fills the description, evaluation, agent and
     * ad blocks, restores the subscription icon and feedback flag, marks the view accurate and
     * records the page view. Section 1 fills reference, statistics and trend; section 2 fills the
     * house list. Any other index is ignored.
     */
    private void renderResult(int position) {
        switch (position) {
            case 0:
                hideLoading();
                binding.houseResourceDescriptionLayout.setData(model.houseDescription);
                binding.rabbitEvaluateBottomLayout.setData(model.superEvaluate);
                binding.rabbitEvaluateLayout.setData(model.bargainCycle);
                binding.agentLayout.setData(model.agentEvaluate);
                binding.adLayout.setData(model.advertisement);
                setSubscriptionIcon(model.subscribed);
                feedbackSubmitted = model.inviteEvaluate;
                binding.setAccurate(true);
                trackPageView();
                break;
            case 1:
                binding.referenceLayout.setData(model.consultReference);
                binding.statisticInfoLayout.setData(model.statisticInfo);
                binding.priceTrendLayout.setData(model.trend);
                break;
            case 2:
                binding.houseListLayout.setData(model.houseList);
                break;
        }
    }

    public void refreshRequest(View view) {
        requestEvaluateResult();
    }

    /**
     * Opens the price-evaluation page for the current city. evaluateOthers does the same but also
     * tracks event 2410 with estateId.
     */
    public void examinAdDetail(View view) {
        EvaluatePriceActivity.launchActivity(this, model.cityId);
    }

    public void evaluateOthers(View view) {
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        DRTrack.track(2410, params);
        EvaluatePriceActivity.launchActivity(this, model.cityId);
    }

    /**
     * With no agent info, only a toast is shown. The dialog is built once with the agent list
     * present at that first call. The isAdded check stops it being shown twice, and event 2415 is
     * tracked only when it is actually shown.
     */
    public void entrustAgent(View view) {
        if (model.agentEvaluate == null || ArrayUtils.isEmptyList(model.agentEvaluate.getAgentList())) {
            ToastUtils.showShortToast("暂无经纪人信息");
            return;
        }
        if (entrustAgentDialog == null) {
            entrustAgentDialog = new EntrustAgentDialog();
            entrustAgentDialog.setAgents(model.agentEvaluate.getAgentList());
        }

        if (!entrustAgentDialog.isAdded()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            Map<String, Object> params = new HashMap<>();
            params.put("estateId", estateId);
            DRTrack.track(2415, params);

            VdsAgent.showDialogFragment(entrustAgentDialog, fragmentTransaction, "entrustAgent");
        }
    }

    /**
     * shareModel is null until the silent prefetch succeeds, or again after a failed fetch. In
     * that case a visible fetch runs and opens the share page on success. Request code 10000 is
     * matched in onActivityResult.
     */
    public void shareEvaluateResult(View view) {
        if (shareModel == null) {
            loadShareInfo(true);
        } else {
            ShareActivity.goToPage(this, shareModel, 10000);
        }
    }

    @Override
    public void clickBack(View view) {
        super.clickBack(view);
        DRTrack.track(2401);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Already-subscribed users only get a toast. The dialog is built once with this activity as
     * its listener and the estate id, and isAdded prevents a duplicate show.
     */
    public void subscriptionEvaluate(View view) {
        if (model.subscribed) {
            ToastUtils.showShortToast("您已完成订阅");
            return;
        }
        if (subscriptionDialog == null) {
            subscriptionDialog = new SubscriptionEvaluateDialog();
            subscriptionDialog.setListener(this);
            subscriptionDialog.setEvaluateId(estateId);
        }
        if (!subscriptionDialog.isAdded()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

            VdsAgent.showDialogFragment(subscriptionDialog, fragmentTransaction, "subscriptiondialog");
        }
    }

    private void trackPageView() {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", model.houseId);
        params.put("estateId", estateId);
        params.put("cityId", model.cityId);
        DRTrack.track(2400, params);
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
     * not an Activity, such as an application context.
     */
    public static void launchActivity(int estateId, Context context) {
        Intent intent = new Intent(context, EvaluateResultActivity.class);
        intent.putExtra("estateId", estateId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * showLoading true means a user tap: it shows a spinner, gives a retry toast on error and
     * opens the share page on success. false is the silent prefetch from initData. Either error
     * path clears shareModel, so the next tap fetches again.
     */
    private void loadShareInfo(final boolean showLoading) {
        if (showLoading) {
            showDefaultLoading();
        }
        ShareController.evaluateShareInfo(this.estateId, true, ShareModel.class)

                .subscribe(new DataCallback2<ShareModel>() {
                    @Override
                    public void onError(String errorMsg, int code) {
                        if (showLoading) {
                            hideLoading();
                            ToastUtils.showShortToast("请点击重试");
                        }
                        shareModel = null;
                    }

                    @Override
                    public void onSuccess(ShareModel dataObject) {
                        shareModel = dataObject;
                        if (showLoading) {
                            hideLoading();
                            ShareActivity.goToPage(EvaluateResultActivity.this, shareModel, 10000);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the share page's request code is handled. It returns the chosen platform as an int
        // extra, which defaults to 0 when absent.
        switch (requestCode) {
            case 10000:
                if (data != null) {
                    trackShareChannel(data.getIntExtra("sharePlatform", 0));
                }
                break;
        }
    }

    private void trackShareChannel(int sharePlatform) {
        String channel = null;
        // 1 maps to wechat, 2 to moments and 3 to QQ. Any other value, including the default 0,
        // leaves channel null, so no event is tracked.
        switch (sharePlatform) {
            case 1:
                channel = "wechat";
                break;
            case 2:
                channel = "moments";
                break;
            case 3:
                channel = "QQ";
                break;
        }
        if (!TextUtils.isEmpty(channel)) {
            Map<String, Object> params = new HashMap<>();
            params.put("shareToMarker", channel);
            DRTrack.track(2402, params);
        }
    }

    public void setSubscriptionIcon(boolean isSubscription) {
        binding.shareButton.setImageResource(isSubscription ? R.drawable.icon_subscription : R.drawable.icon_unsubscription);
    }

    /**
     * Called by SubscriptionEvaluateDialog through OnSubscribeListener. It switches the icon to
     * subscribed and sets the binding's disabled flag.
     */
    @Override
    public void onRetry() {
        setSubscriptionIcon(true);
        binding.setDisabled(true);
    }

    /**
     * The estateId parameter shadows the field; callers in this class pass the field itself.
     */
    public void trackEvent(int eventId, int estateId) {
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        DRTrack.track(eventId, params);
    }

}

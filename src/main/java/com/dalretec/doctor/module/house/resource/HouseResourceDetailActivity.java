/*
 * Shows the detail page for a single house listing, identified by an estate id and an optional
 * store id taken from the launching intent. On creation it builds a presenter that loads the
 * listing and reports back through detailCallback, and it also records the visit and silently
 * prefetches share data. Once the listing arrives, bindHouseData fills every section from
 * houseModel and from values the presenter holds, and dataLoaded then unlocks the click handlers.
 * The favorite, share, message and call actions all read the shared houseModel. Share clicks from
 * either the title bar or the price-trend chart set shareSource, which later decides which
 * tracking event an EventBus share callback reports.
 */
package com.dalretec.doctor.module.house.resource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.bugly.DrBugReport;
import com.dalretec.doctor.databinding.ActivityHouseDetailBinding;
import com.dalretec.doctor.im.message.HouseMessage;
import com.dalretec.doctor.im.rong.RongYunManager;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.base.NetRequestErrorLayout;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.evaluate.EvaluatePriceActivity;
import com.dalretec.doctor.module.evaluate.EvaluatePriceInfo;
import com.dalretec.doctor.module.favorite.house.bean.FavoriteHouseEstateEvent;
import com.dalretec.doctor.module.house.HouseDetailModel;
import com.dalretec.doctor.module.house.resource.model.HouseResourceModel;
import com.dalretec.doctor.module.house.resource.viewholder.HouseSummaryViewHolder;
import com.dalretec.doctor.module.house.resource.viewholder.NoPayTelDialog;
import com.dalretec.doctor.module.house.resource.viewholder.NoPayTelItem;
import com.dalretec.doctor.module.house.resource.widget.HouseResourceAdLayout;
import com.dalretec.doctor.module.house.second.widget.VillageLocationLayout;
import com.dalretec.doctor.module.im.message.ConversationActivity;
import com.dalretec.doctor.module.share.ShareActivity;
import com.dalretec.doctor.module.share.ShareModel;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.module.web.DRWebActivity;
import com.dalretec.doctor.net.controller.FavoritesController;
import com.dalretec.doctor.net.controller.ShareController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.AgentAvatarUtils;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.ObjectUtil;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.ShareUtils;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.call.CallPhoneDialog;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class HouseResourceDetailActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Owns the layout inflated in onCreate; every section view and the retry layout are reached
     * through it.
     */
    private ActivityHouseDetailBinding binding;
    private int estateId;
    private String storeId;
    /**
     * Presenter that fetches the listing and holds the derived section data (description, price
     * trend, deal reference, ads) read during binding.
     */
    private HouseResourcePresenter loader;
    private TextView titleView;
    private ImageView collectionView;
    private HouseSummaryViewHolder summaryPart;
    private HouseResourceAdLayout adLayout;
    private VillageLocationLayout locationLayout;
    /**
     * Set only after a bind that throws nothing, and never reset afterwards; onClick and the chart
     * share button do nothing while it is false, which keeps them from reading a null houseModel.
     */
    private boolean dataLoaded = false;
    private boolean autoRefresh = true;
    /**
     * 1 means the title-bar share button started the share and 2 means the price-trend chart did;
     * onShareToClick picks its tracking event from this value.
     */
    private int shareSource;
    /**
     * Filled by the silent prefetch in onCreate or by a later retry; when null, clickShare fetches
     * it before opening the share screen.
     */
    private ShareModel shareModel;
    /**
     * Current listing, replaced on every load result, including a null one.
     */
    private HouseResourceModel houseModel;

    /**
     * Receives the listing load. Both paths skip all work when the activity is already finishing,
     * so a late response cannot touch views that are being torn down.
     */
    private DataCallback2<HouseResourceModel> detailCallback = new DataCallback2<HouseResourceModel>() {
        @Override
        public void onError(String msg, int code) {
            if (!isFinishing()) {
                hideLoading();
                showContent(false);
                ToastUtils.showShortToast(msg);
                // An error code of 900 closes the page instead of leaving the retry layout up.
                if (code == 900) {
                    finish();
                }
            }
        }

        @Override
        public void onSuccess(HouseResourceModel entity) {
            if (!isFinishing()) {
                // Assigned before the null check, so a null result also clears any listing from an
                // earlier load.
                houseModel = entity;
                if (entity == null) {
                    showContent(false);
                    ToastUtils.showShortToast("数据错误");
                } else {
                    // Any exception thrown while binding a partly filled model is caught here; it
                    // shows the error layout and is reported instead of crashing, and the finally
                    // block still dismisses the loading dialog.
                    try {
                        bindHouseData();
                        showContent(true);
                        dataLoaded = true;
                    } catch (Exception e) {
                        LogUtils.e("HouseResourceDetailActivity", e);
                        showContent(false);
                        ToastUtils.showShortToast("数据错误");
                        DrBugReport.reportError(getApplication(), e);
                    } finally {
                        hideLoading();
                    }
                }
            }
        }
    };
    /**
     * Runs after an add-favorite request; the summary holder and the title icon are refreshed,
     * then an event lets other screens update their copy of this listing's favorite state.
     */
    private DataCallback2<FavoritesController.FavoriteModel> favoriteCallback = new DataCallback2<FavoritesController.FavoriteModel>() {
        @Override
        public void onError(String msg, int code) {
            ToastUtils.showShortToast(msg);
        }

        @Override
        public void onSuccess(FavoritesController.FavoriteModel entity) {
            ToastUtils.showShortToast("收藏成功");
            summaryPart.onCollect();
            // The icon is drawn from houseModel.favId, so it is re-read only after the summary
            // holder has handled the change.
            updateCollectionIcon();

            //上报房源状态变动
            EventBus.getDefault().post(new FavoriteHouseEstateEvent(houseModel.cityId, houseModel.houseId, estateId, true));
        }
    };
    /**
     * Mirror of favoriteCallback for removal; the event carries false so listeners clear the
     * favorite mark.
     */
    private DataCallback2<Void> unfavoriteCallback = new DataCallback2<Void>() {
        @Override
        public void onError(String msg, int code) {
            ToastUtils.showShortToast(msg);
        }

        @Override
        public void onSuccess(Void entity) {
            ToastUtils.showShortToast("取消收藏成功");
            summaryPart.onUncollect();
            updateCollectionIcon();
            //上报房源状态变动
            EventBus.getDefault().post(new FavoriteHouseEstateEvent(houseModel.cityId, houseModel.houseId, estateId, false));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_house_detail);
        // The presenter is built with the current estateId and storeId, so these fields must
        // already hold the intent extras when this line runs.
        loader = new HouseResourcePresenter(estateId, storeId, detailCallback);

        initViews();
        loadData();
        recordVisit();
        // Passing false prefetches share data with no dialog and no error toast, so a later share
        // tap can open at once.
        requestShareInfo(false);
        // Registration is paired with the unregister in onDestroy; without it onShareToClick never
        // receives share events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing estateId extra gives 0; storeId is null whenever launchActivity left it out
        // because it was empty.
        estateId = intent.getExtras().getInt("estateId", 0);
        storeId = intent.getExtras().getString("storeId");
    }


    private void initViews() {
        binding.setClickListener(this);
        View title = binding.viewContainer;
        titleView = (TextView) findView(title, R.id.tv_title);
        titleView.setText("房源详情");
        // The same view is looked up twice, once as an ImageView for icon changes and once to
        // attach the click listener.
        collectionView = (ImageView) findView(title, R.id.iv_collection);
        View shareView = (View) findView(title, R.id.iv_share);
        View collectView = (View) findView(title, R.id.iv_collection);

        shareView.setOnClickListener(this);
        collectView.setOnClickListener(this);

        summaryPart = new HouseSummaryViewHolder().bind(findViewById(R.id.part_summary));
        // The evaluate button reads houseModel.cityId with no null check, so it depends on a
        // listing having been bound.
        binding.layoutResultEvaluate.setClickEvaluateListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DRTrack.track(2704);
                int resourceCityId = houseModel.cityId;
                EvaluatePriceActivity.launchActivity(HouseResourceDetailActivity.this, resourceCityId);
            }
        });

        adLayout = (HouseResourceAdLayout) findViewById(R.id.layout_ad);
        initShareListener();
        locationLayout = binding.mapVillageLocation;
    }

    /**
     * With showDlg true the request is user-initiated: a loading dialog is shown, failure asks the
     * user to retry, and success opens the share screen with request code 10000. With false, a
     * result is only cached.
     */
    private void requestShareInfo(boolean showDlg) {
        if (showDlg) {
            showDefaultLoading();
        }
        ShareController.evaluateShareInfo(estateId, false, ShareModel.class).subscribe(new DataCallback2<ShareModel>() {
            @Override
            public void onError(String msg, int code) {
                if (showDlg) {
                    hideLoading();
                    ToastUtils.showShortToast("请点击重试");
                }
            }

            @Override
            public void onSuccess(ShareModel entity) {
                shareModel = entity;
                if (showDlg) {
                    hideLoading();
                    ShareActivity.goToPage(HouseResourceDetailActivity.this, shareModel, 10000);
                }
            }
        });
    }

    private void initShareListener() {
        binding.layoutPriceTrend.setClickShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the listing has loaded; otherwise marks the chart as the share
                // source before sharing.
                if (dataLoaded) {
                    shareSource = 2;
                    clickShare();
                }
            }
        });
    }

    private void loadData() {
        showDefaultLoading();
        loader.load();
    }

    private void showContent(boolean show) {
        binding.layoutDataUi.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            // On failure the retry layout is shown, and its callback runs onRetry, which calls
            // loadData again.
            new NetRequestErrorLayout.Builder(this, this::onRetry, true).show(this);
        }
    }

    void onRetry() {
        loadData();
    }


    private void updateCollectionIcon() {
        if (isFavorite()) {
            collectionView.setImageResource(R.mipmap.icon_collect_select_white);
        } else {
            collectionView.setImageResource(R.mipmap.icon_collect_unselect_white);
        }
    }


    /**
     * Fills every section from houseModel and from the presenter's derived fields. The caller runs
     * it inside a try block, so a missing sub-object ends up as the error layout rather than a
     * crash.
     */
    private void bindHouseData() {
        HouseResourceModel res = houseModel;
        titleView.setText(res.houseName);
        updateCollectionIcon();
        bindFeatureList();
        binding.layoutHouseDescription.setData(loader.houseDescription);
        binding.layoutResultEvaluate.setData(loader.evaluateResult);
        bindHouseCharts();
        bindHouseTags();
        binding.realSaleLayout.setData(loader.realSales, houseModel.cityId, houseModel.houseId);
        bindAgentInfo(res.agentInfo);
        // Without address data the map section is hidden rather than drawn with no location.
        if (res.houseInfo != null) {
            binding.mapVillageLocation.setData("地址：" + res.houseInfo.getHouseAddress(),
                    res.houseInfo.getHouseName(),
                    res.houseInfo.getLat(),
                    res.houseInfo.getLng());
        } else {
            binding.mapVillageLocation.setVisibility(View.GONE);
        }
        summaryPart.setData(res);
        binding.layoutRecommendAgents.setData(
                res.recommendAgents,
                res.houseId,
                res.houseName, res.estateId, res.cityId);

        binding.layoutNearbyService.setData(
                res.nearbyService,
                houseModel.houseName, houseModel.houseId, houseModel.cityId);
        // The ad block is bound only when the presenter produced ad data; otherwise the layout
        // keeps whatever it showed before.
        if (loader.resourceAd != null) {
            adLayout.setData(loader.resourceAd.getAdvertising(), estateId);
        }
    }

    /**
     * Assumes agentInfo is non-null; a null agent throws here and is handled by the try block in
     * detailCallback.
     */
    private void bindAgentInfo(HouseDetailModel.AgentInfo agentInfo) {
        binding.tvSaleName.setText(agentInfo.name);
        binding.tvAgentCompany.setText(ObjectUtil.handleStringEmpty(agentInfo.agentName));
        // The message button is hidden when the agent has no chat id, has an id starting with
        // "sp", or is not an agent manager; nothing in this class shows it again.
        if (agentInfo.rongID == null || agentInfo.rongID.startsWith("sp") || !agentInfo.isAgentManager()) {
            binding.layoutMessage.setVisibility(View.GONE);
        }
        binding.ivAgentAvatar.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the agent's home page only when a URL exists, so tapping an avatar with no
                // URL does nothing.
                if (!StringUtils.isEmpty(agentInfo.homeUrl)) {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("estateId", estateId);
                    DRTrack.track(2720, params);
                    DRWebActivity.goToPage(HouseResourceDetailActivity.this, agentInfo.homeUrl);
                }
            }
        });

        DRImageLoader.loadUrl(binding.ivAgentAvatar,
                AgentAvatarUtils.getAvatarUrl(agentInfo.headUrl,
                        1), null);
    }

    private void bindHouseCharts() {
        binding.layoutPriceTrend.setData(loader.priceTrend);
    }

    private void bindHouseTags() {
        binding.layoutDealReference.setData(loader.dealReference);

    }

    private void bindFeatureList() {
        // Sets the same description data that bindHouseData has already set one line earlier.
        binding.layoutHouseDescription.setData(loader.houseDescription);
    }

    @Override
    public void onClick(View v) {
        // Every click this listener handles, including the chat and call buttons wired through the
        // binding, is dropped until the first successful bind.
        if (!dataLoaded) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_collection://收藏
                DRTrack.track(2702);
                // Logged-out users are sent to login; logged-in users toggle the state, using
                // favId to choose between remove and add.
                if (!UserManager.getInstance().isUserLogin()) {
                    ToastUtils.showShortToast("请先登录");
                    LoginActivity.goToPage(HouseResourceDetailActivity.this);
                } else {
                    if (isFavorite()) {
                        loader.removeFavorite(unfavoriteCallback);
                    } else {
                        loader.addFavorite(favoriteCallback);
                    }
                }
                break;
            case R.id.iv_share://分享
                shareSource = 1;
                clickShare();
                break;
            case R.id.iv_msg_agent://发送消息
                if (!UserManager.getInstance().isUserLogin()) {
                    ToastUtils.showShortToast("请先登录");
                    LoginActivity.goToPage(HouseResourceDetailActivity.this);
                } else {
                    // A null or empty chat id stops the flow. Otherwise the conversation screen is
                    // opened first and the house card is then scheduled for sending to the same
                    // id.
                    if (houseModel == null || StringUtils.isEmpty(houseModel.agentInfo.rongID)) {
                        ToastUtils.showShortToast("数据错误");
                    } else {
                        //点击发送消息
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("brokerId", houseModel.agentInfo.brokerId);
                        DRTrack.track(2716, params);
                        ConversationActivity.launchActivity(this, houseModel.agentInfo.rongID, houseModel.agentInfo.name, houseModel.houseName, houseModel.houseId);
                        sendHouseCard(houseModel.agentInfo.rongID);
                    }
                }
                break;
            case R.id.iv_call_agent://拨打电话
                // Tracking event 2713 fires on every tap; event 2714 fires only if the call dialog
                // reports a call through the listener.
                String mobile = houseModel.agentInfo.mobile;
                HashMap<String, Object> params = new HashMap<>();
                params.put("brokerId", houseModel.agentInfo.brokerId);
                params.put("houseId", houseModel.houseId);
                params.put("estateId", estateId);
                params.put("mobile", mobile);
                DRTrack.track(2713, params);
                callAgent(mobile, () -> DRTrack.track(2714, params));
                break;
            default:
                break;
        }
    }

    /**
     * Three outcomes: no agent gives a number-error toast, an empty mobile opens the no-pay
     * dialog, and otherwise the call dialog opens with a summary string built from the house name,
     * total price, room layout and area.
     */
    public void callAgent(String mobile, CallPhoneDialog.OnCallListener callListener) {
        if (houseModel == null || houseModel.agentInfo == null) {
            ToastUtils.showShortToast("号码错误");
        } else if (StringUtils.isEmpty(mobile)) {
            showNoPayDialog(houseModel);
        } else {
            EvaluatePriceInfo dSummary = loader.houseDescription;
            String disPlayParam = getString(R.string.phone_extra_info, houseModel.houseName, String
                    .valueOf(dSummary.totalPrice), dSummary.roomStructure, dSummary.area);
            new CallPhoneDialog.CallConfigBuilder(this)
                    .setCallType(6)
                    .setDoctorId(mobile)
                    .setSceneId(estateId)
                    .setPatientId(disPlayParam)
                    .setSourceId(houseModel.cityId)
                    .setCallListener(callListener)
                    .show();
        }
    }

    public void showNoPayDialog(HouseResourceModel data) {
        NoPayTelDialog dialog = new NoPayTelDialog();
        dialog.setModel(buildNoPayParams(data));
        dialog.show(getSupportFragmentManager(), "tag");
    }

    /**
     * 封装数据
     */
    private NoPayTelItem buildNoPayParams(HouseResourceModel res) {
        DRUser user = UserManager.getInstance().getUser();
        String userMobile = "";
        if (user.isLogin()) {
            userMobile = ObjectUtil.handleStringEmpty(user.getMobile());
        }
        return new NoPayTelItem(res.agentInfo.roleId, userMobile, res.agentInfo.isAgentManager(),
                res.agentInfo.rongID, res.agentInfo.name, res.houseName, res.houseId,
                houseModel.cityId, houseModel.agentInfo.brokerId, user.getUserId());
    }

    /**
     * 向经纪人发送房源卡片消息
     */
    public boolean sendHouseCard(String rongID) {
        if (houseModel != null) {
            // quotedPrice is scaled by 10000 and divided by area to give the unit price. For
            // example, a quotedPrice of 300 and an area of 100 give a total of 3,000,000 and a
            // unit price of 30,000; an area of 0 sets the unit price to 0 instead of dividing by
            // zero.
            final int totalPrice = houseModel.quotedPrice * 10000;
            final int area = houseModel.basicInfoModel.area;
            int roomCount = houseModel.basicInfoModel.roomCount;
            final int price;
            if (area != 0) {
                price = (int) (totalPrice / area);
            } else {
                price = 0;
            }
            HouseMessage houseMessage = HouseMessage.obtain(houseModel.houseName, houseModel.estateId, houseModel.houseId, houseModel.cityId, roomCount,
                    houseModel.livingRooms, area, price, totalPrice, houseModel.isFirst, houseModel.houseType, ShareUtils.getHouseResourceShareUrl
                            (houseModel.estateId), 0);
            final Message message = Message.obtain(rongID, Conversation.ConversationType.PRIVATE, houseMessage);
            // The send runs 200 ms later on the message layout's queue, so the true result means
            // the card was scheduled, not delivered.
            binding.layoutMessage.postDelayed(() -> sendRongMessage(message), 200);
            return true;
        }
        return false;
    }

    void sendRongMessage(Message message) {
        // Sends through the shared instant-messaging manager; the callback only logs each stage,
        // so a failed send shows the user no message.
        RongYunManager.getInStance().sendMessage2(this, message, "", "", createSendCallback());

    }

    private IRongCallback.ISendMessageCallback createSendCallback() {
        return new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                LogUtils.d("HouseResourceDetailActivity ISendMessageCallback--onAttached--");
            }

            @Override
            public void onSuccess(Message message) {
                LogUtils.d("HouseResourceDetailActivity ISendMessageCallback--onSuccess--");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode b) {
                LogUtils.d("HouseResourceDetailActivity ISendMessageCallback--onError--");

            }
        };
    }

    /**
     * Dereferences houseModel, so callers must run only after a listing is bound; the dataLoaded
     * guard in onClick provides that for click paths.
     */
    private boolean isFavorite() {
        return houseModel.favId > 0;
    }


    /**
     * Uses the cached share data when present; otherwise fetches it with a dialog and opens the
     * share screen on success.
     */
    private void clickShare() {
        // 弹出分享窗口
        if (shareModel != null) {
            ShareActivity.goToPage(this, shareModel, 10000);
        } else {
            requestShareInfo(true);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The map view needs the activity's lifecycle calls forwarded by hand; the pause, resume
        // and destroy overrides each pass one on.
        locationLayout.getMapView().onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        locationLayout.getMapView().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still open, for example from a share request still in
        // flight when the page closes.
        hideLoading();
        locationLayout.getMapView().onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tracks which share target was chosen. Source 1 adds the estate id to the event, source 2
     * does not, and a share event with shareSource 0 records nothing.
     */
    @Subscribe
    public void onShareToClick(ShareActivity.ShareEvent event) {
        if (event != null) {
            HashMap<String, Object> paramsM = new HashMap<>();
            paramsM.put("shareToMarker", event.getPayload());
            if (this.shareSource == 1) {
                //分享按钮
                paramsM.put("estateId", estateId);
                DRTrack.track(2703, paramsM);
            } else if (this.shareSource == 2) {
                //走势图分享按钮
                DRTrack.track(2712, paramsM);
            }
        }
    }

    @Override
    public void clickBack(View view) {
        DRTrack.track(2701);
        finishPage();
    }

    /**
     * Reads the stored visit count that recordVisit increments. A logged-out user whose count has
     * reached 10 is sent to login instead of the page, so if ten visits were recorded, the next
     * logged-out launch goes to login.
     */
    public static void launchActivity(int estateId, String storeId, Context context) {
        int count = SPUtils.getInstance().getInt("PERRUN_PAGE_HOUSE_RESOURCE_ACCESS_COUNT");
        //未登录且本页面访问次数达到上限时要求先登录
        if (count >= 10 && !UserManager.getInstance().isUserLogin()) {
            ToastUtils.showShortToast("您的动作太快啦，请登录后再看");
            LoginActivity.goToPage(context);
        } else {
            Intent intent = new Intent(context, HouseResourceDetailActivity.class);
            intent.putExtra("estateId", estateId);
            // An empty store id is left out of the intent, so handleIntent reads null rather than
            // an empty string.
            if (!TextUtils.isEmpty(storeId)) {
                intent.putExtra("storeId", storeId);
            }
            // Starting an activity from a non-activity context such as the application requires
            // FLAG_ACTIVITY_NEW_TASK on Android.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Passes an empty store id, which the main overload leaves out of the intent.
     */
    public static void launchActivity(int estateId, Context context) {
        launchActivity(estateId, "", context);
    }


    /**
     * 记录当前界面的访问量
     */
    private void recordVisit() {

        // Tracks the view with the estate id, then bumps the persisted counter that launchActivity
        // checks. It counts every visit, including ones by logged-in users.
        HashMap<String, Object> visitParams = new HashMap<>();
        visitParams.put("estateId", estateId);
        DRTrack.track(2700, visitParams);
        //累计本页面的访问次数
        int accessCount = SPUtils.getInstance().getInt("PERRUN_PAGE_HOUSE_RESOURCE_ACCESS_COUNT");
        SPUtils.getInstance().putInt("PERRUN_PAGE_HOUSE_RESOURCE_ACCESS_COUNT", ++accessCount);
    }


}

/*
 * Drives the home screen. It locates the device, loads city market data for that location or for
 * an area the user picked, shows it in the price layout, and hosts a content fragment with topic
 * tabs. Location results reach messageHandler as messages. A fix becomes a coordinate request
 * through CityInfoRequest; a failure becomes a permission check or the city picker. Area choices
 * arrive as DistrictSelectEvent and are held in pendingCityEvent until onStart or until the
 * fragment is shown. After a successful load, a delayed task refreshes the content fragment and
 * starts a popup queue, which onResume restarts if it is not running.
 */
package com.dalretec.doctor.module.main.home;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.WeakHandler;
import com.dalretec.doctor.event.DistrictSelectEvent;
import com.dalretec.doctor.event.UserInfoEvent;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.location.DRLocation;
import com.dalretec.doctor.manager.location.LocationCallback;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.dr.home.DrHomeFragment;
import com.dalretec.doctor.module.dr.home.list.DrListFragment;
import com.dalretec.doctor.module.dr.home.list.bean.DrTopicListModel;
import com.dalretec.doctor.module.dr.home.list.bean.DrTopicModel;
import com.dalretec.doctor.module.dr.home.widget.DrTopicSelectLayout;
import com.dalretec.doctor.module.init.guide.GuideActivity;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.module.main.abroad.MainAbroadActivity;
import com.dalretec.doctor.module.main.home.bean.HomeCityModel;
import com.dalretec.doctor.module.main.home.dialog.AppUpgradePresenter;
import com.dalretec.doctor.module.main.home.dialog.HomeAdPresenter;
import com.dalretec.doctor.module.main.home.dialog.HomeLocationDialog;
import com.dalretec.doctor.module.main.home.dialog.queue.DialogQueue;
import com.dalretec.doctor.module.main.home.location.SelectCityActivity;
import com.dalretec.doctor.module.main.home.widget.HomePriceLayout;
import com.dalretec.doctor.module.main.widget.index.DRIndexView;
import com.dalretec.doctor.module.main.widget.index.HomePtrFrameLayout;
import com.dalretec.doctor.module.main.widget.index.IndexHandler;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.tab.SlidingTabLayout;
import com.tbruyelle.rxpermissions.RxPermissions;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ConstantConditions")
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view; the topic picker overlay is added to it as a child and its IndexHandler is set in
     * createContentView.
     */
    private DRIndexView indexView;
    private HomePriceLayout priceLayout;
    /**
     * Looked up inside priceLayout rather than indexView, so priceLayout must be found first.
     */
    private HomePtrFrameLayout refreshLayout;
    private SlidingTabLayout tabLayout;
    private ImageView topicArrow;
    private LinearLayout cityTrendLayout;
    private DrTopicSelectLayout topicSelectLayout;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * 是否正在定位状态
     */
    private boolean locationRequesting;
    /**
     * 请求城市数据是否成功
     */
    private boolean cityLoaded;
    /**
     * 定位失败提示
     */
    private HomeLocationDialog locationDialog;

    /**
     * 选择区域，请求城市数据成功后，跳转该区域
     */
    private DistrictSelectEvent pendingCityEvent;
    /**
     * Created after the first successful city load with the upgrade presenter queued before the ad
     * presenter; released in onDestroy.
     */
    private DialogQueue popupManager;

    /**
     * 板块的内容布局fragment
     */
    private DrHomeFragment contentFragment;

    /**
     * Created lazily and reused, so each load overwrites the previous area choice through one of
     * its setters.
     */
    private CityInfoRequest cityInfoRequest;

    /**
     * Taken from the first topic list that arrives while the picker has no data; tab positions
     * index into it.
     */
    private List<DrTopicModel> topicModels;

    /**
     * handle定位callback返回的结果，或者是定位失败
     * 定位成功，更新CityManeger中的location
     * 定位失败，或者取消下拉刷新等
     */
    private WeakHandler<HomeFragment> messageHandler = new WeakHandler<HomeFragment>(this) {
        @Override
        public void onMessage(Message msg, HomeFragment ref) {
            // 101 and 102 are the codes requestLocation sends for a received fix and for a
            // failure.
            switch (msg.what) {
                case 101: {
                    DRLocation location = (DRLocation) msg.obj;
                    // The fix is stored in CityManager first because loadCityByLocation reads its
                    // coordinates from there.
                    CityManager.getInstance().updateLocation(location);
                    CityManager.getInstance().clearCityInfo();
                    ref.loadCityByLocation();
                    break;
                }
                case 102: {
                    /**
                     * 定位失败，提示用户打开权限
                     */
                    locationRequesting = false;
                    checkLocationPermission();
                    // false skips the guide screen, which is only considered after a successful
                    // load.
                    finishRefresh(false);
                    priceLayout.resetPlateName();
                    break;
                }
            }
        }
    };

    /**
     * Handles a failed fix. If city data has loaded before, it explains the failure; if nothing
     * has loaded yet, it opens the city picker so the user can choose a city by hand.
     */
    private void checkLocationPermission() {
        if (cityLoaded) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

            //是否开启GPS功能
            boolean gpsProvider = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
            boolean accessFineLocationGranted = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
            boolean accessCoarseLocationGranted = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);

            // All three must hold before the failure is put down to the network. For example, with
            // permissions granted but GPS off, the else branch runs and shows the location dialog.
            if (accessFineLocationGranted
                    && accessCoarseLocationGranted
                    && gpsProvider) {
                ToastUtils.showLongToast("网络不给力，请稍后再试！");
            } else {
                ToastUtils.showShortToast("定位失败！");

                // The dialog appears 200 ms later, only if the activity is still alive. It reuses
                // one instance and is not shown again while already added.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!(activity == null || activity.isFinishing())) {

                            if (locationDialog == null) {
                                locationDialog = new HomeLocationDialog();
                            }

                            if (!locationDialog.isAdded())
                                locationDialog.show(getChildFragmentManager(), "location");

                        }
                    }
                }, 200);
            }
        } else {
            if (activity != null) {
                SelectCityActivity.launchActivity(activity, 0);
            }
        }
    }

    /**
     * 区域改变或者定位点更新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DistrictSelectEvent event) {
        // Only stored here. A newer event replaces an older one that has not been applied, and
        // consumePendingCity applies it on onStart or when the fragment is shown.
        pendingCityEvent = event;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUnreadMessageEvent(UserInfoEvent userInfoEvent) {
        if (userInfoEvent != null && userInfoEvent.getUserInfo() != null) {
            priceLayout.updateNoteCount(userInfoEvent.getUserInfo().getUnreadMessageCount());
        }
    }

    /**
     * A location change restarts locating instead of loading a city. Otherwise the city name is
     * shown at once and the chosen area is loaded.
     */
    private void consumePendingCity() {
        if (pendingCityEvent != null) {
            if (pendingCityEvent.isLocationChanged()) {//定位点更新
                requestLocation();
            } else {
                priceLayout.setCityName(pendingCityEvent.getCityName());
                loadCityEvent(pendingCityEvent);
            }
            // Cleared in both branches so each event is applied once.
            pendingCityEvent = null;
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        indexView = (DRIndexView) layoutInflater.inflate(R.layout.fragment_main_home, null);
        priceLayout = (HomePriceLayout) indexView.findViewById(R.id.home_layout);
        tabLayout = (SlidingTabLayout) indexView.findViewById(R.id.slid_tab_lay);
        topicArrow = (ImageView) indexView.findViewById(R.id.iv_topic_arrow);
        // refreshLayout sits inside priceLayout.
        refreshLayout = (HomePtrFrameLayout) priceLayout.findViewById(R.id.ptr_home);
        cityTrendLayout = (LinearLayout) indexView.findViewById(R.id.ll_city_trend);
        // These steps need the views found above: the picker is added to indexView, and the
        // content fragment receives tabLayout.
        ensureTopicSelectLayout();
        setupContent();
        bindTopicArrow();

        tabLayout.setOnTabSelectListener(new SlidingTabLayout.TabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                onTabSelected(position);
            }

            @Override
            public void onTabReselect(int position) {
                // do nothing
            }
        });

        // Reports a block while contentFragment.initContainers() returns false or the topic picker
        // is showing.
        indexView.setIndexHandler(new IndexHandler() {
            @Override
            public boolean shouldBlock() {
                if(!contentFragment.initContainers() ||
                        topicSelectLayout.isShow())
                    return true;
                return false;
            }
        });

        indexView.findViewById(R.id.iv_dr_title_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                handleBackPressed();
            }
        });
        // 头部刷新去实现下拉刷新的功能
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            // Pull-to-refresh only relocates, and a successful fix then reloads the city. If a
            // location request is already running, none starts and the refresh ends when that
            // request finishes.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //重新获取坐标定位
                requestLocation();
            }

        });
        // Mirrors the pull state and the header's current offset into indexView.
        refreshLayout.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout ptrFrameLayout) {
                indexView.resetPullRefreshOffset();
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
                indexView.setIsPullRefresh(true);
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                indexView.setIsPullRefresh(true);
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
                indexView.setIsPullRefresh(false);
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator indicator) {
                indexView.setPullRefreshYOffset(indicator.getCurrentPosY());
            }
        });
        return indexView;
    }

    /**
     * Tabs are tracked only once topicModels has been filled from the loaded topic list.
     */
    private void onTabSelected(int position) {

        if (topicModels != null && position <= topicModels.size()) {
            DrTopicModel topicModel = topicModels.get(position);
            String topic = topicModel.title;
            trackTopicSelected(topicModel.id, topic);
        }
    }

    private void trackTopicSelected(int topicId, String topic) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("topicId", topicId);
        map.put("topicName", topic);
        DRTrack.track(518, map);
    }

    /**
     * The content fragment goes through the activity's fragment manager into fl_content.
     * commitAllowingStateLoss lets the commit run even after state is saved, though such a commit
     * can be lost on restore.
     */
    private void setupContent() {
        contentFragment = DrHomeFragment.instance();
        contentFragment.setTabLayout(tabLayout);
        // The topic list the content fragment loads feeds the picker through applyTopicList.
        contentFragment.setTopicListener(new DrHomeFragment.OnTopicListListener() {
            @Override
            public void onTopicListLoaded(DrTopicListModel topicList) {
                applyTopicList(topicList);
            }
        });
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, contentFragment)
                .commitAllowingStateLoss();
    }

    private void bindTopicArrow() {
        topicArrow.setOnClickListener(this);
    }

    /**
     * Locating starts here, before createContentView has found the views; this is why
     * requestLocation checks priceLayout for null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureCityInfoRequest();
        requestLocation();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        consumePendingCity();
    }

    @Override
    protected void notifyShown() {
        super.notifyShown();
        DRTrack.track(500, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            consumePendingCity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);

        if (popupManager != null) {
            popupManager.release();
        }
    }

    //重新定位，也是下拉刷新触发的
    private void requestLocation() {

        // locationRequesting keeps overlapping requests from starting. It is cleared on location
        // failure and when a city load succeeds or fails.
        if (!locationRequesting) {
            locationRequesting = true;
            if (priceLayout != null) {
                priceLayout.requestingLocation();
            }
            com.dalretec.doctor.manager.location.LocationManager.getInstance().startLocation(new LocationCallback() {
                @Override
                public void onLocationReceived(DRLocation location) {
                    // Results are not handled here; they are passed to messageHandler as message
                    // 101 with the location, or as an empty 102.
                    Message msg = Message.obtain();
                    msg.what = 101;
                    msg.obj = location;
                    messageHandler.sendMessage(msg);
                }

                @Override
                public void onLocationFailed() {
                    messageHandler.sendEmptyMessage(102);
                }
            });
        }
    }

    /**
     * Replaces any area choice in cityInfoRequest with the stored coordinates. The request
     * therefore has cityId 0, and the response gets those coordinates as its location info.
     */
    private void loadCityByLocation() {

        ensureCityInfoRequest();

        CityManager locationManager = CityManager.getInstance();
        cityInfoRequest.setLocation(locationManager.getLatitude(), locationManager.getLongitude());

        loadCityData();
    }

    private void loadCityEvent(DistrictSelectEvent districtSelectEvent) {

        ensureCityInfoRequest();

        // A station id takes priority over a plate id; with neither, only the city is
        // requested.
        if (districtSelectEvent.getStationId() > 0)//有地铁站信息
        {
            cityInfoRequest.setCityStationLine(districtSelectEvent.getCityId(), districtSelectEvent.getStationId(), districtSelectEvent.getLineId());
        } else if (districtSelectEvent.getPlateId() > 0) {
            cityInfoRequest.setCityAndDistrict(districtSelectEvent.getCityId(), districtSelectEvent.getPlateId());
        } else {
            // With neither id set, e.g. city 5 with station 0 and plate 0, the whole city is
            // requested.
            cityInfoRequest.setCityId(districtSelectEvent.getCityId());
        }

        loadCityData();
    }

    /**
     * Shared by location loads and area loads; both outcomes clear locationRequesting and end the
     * pull refresh.
     */
    private void loadCityData() {

        showActivityLoading();
        cityInfoRequest.requestCityInfo(new DataCallback2<HomeCityModel>() {
            @Override
            public void onFailure(String error, int errorCode) {
                locationRequesting = false;
                finishRefresh(false);
                // Error 666 only shows the message; 30200 opens the abroad home screen; any other
                // code shows the message and opens the city picker.
                if (errorCode == 666) {
                    ToastUtils.showShortToast(error);
                } else if (errorCode == 30200) {
                    MainAbroadActivity.launchActivity(getContext());
                } else {
                    ToastUtils.showShortToast(error);
                    SelectCityActivity.launchActivity(activity, 0);
                }
            }

            @Override
            public void onSuccess(HomeCityModel result) {
                locationRequesting = false;
                // applyCityData sets cityLoaded. Later location failures use it to choose between
                // the explanation path and the city picker.
                applyCityData(result);
                finishRefresh(true);
                scheduleRefresh(result);

            }
        });
    }

    @Override
    public void showActivityLoading() {

        // Skips the full-screen loading while pull-to-refresh already shows progress. Inside
        // MainActivity, it is also skipped until that activity reports its own loading finished.
        if (!refreshLayout.isRefreshing() && (!(activity instanceof MainActivity) || ((MainActivity) activity).isLoadingFinished())) {
            super.showActivityLoading();
        }

    }

    //请求数据完毕可以展示界面的时候刷新二级页面的数据内容
    private void scheduleRefresh(HomeCityModel cityModel) {
        // One second after data arrives, the content fragment refreshes and the popup queue is
        // created. The queue starts now only if the fragment is resumed; otherwise onResume starts
        // it.
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentFragment.refresh();
                ensurePopupManager();
                if (isResumed()) {
                    popupManager.start();
                }
            }
        }, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (popupManager != null && !popupManager.isRunning()) {
            popupManager.start();
        }
    }

    /**
     * guide is true only after a successful load, so a failed load never opens the guide screen.
     */
    private void finishRefresh(boolean guide) {

        if (guide) {
            showGuideIfNeeded();
        }

        if (activity instanceof MainActivity) {
            ((MainActivity) activity).onRetry();
        }

        refreshLayout.refreshComplete();
        hideActivityLoading();
    }

    private boolean showGuideIfNeeded() {
        boolean show = false;
        /**
         * 如果还没有展示过引导页，弹出用户引导页面
         */
        boolean showGuide = SPUtils.getInstance().getBoolean("key_show_guide_version_2", false);
        if (!showGuide) {
            GuideActivity.launchActivity(activity);
            // A 0,0 transition opens the guide without animation.
            activity.overridePendingTransition(0, 0);
            show = true;
        }
        return show;
    }

    /**
     * The city is stored only while none is selected, so a load does not replace a city already
     * chosen. The city code is updated on every load that returns a city.
     */
    private void applyCityData(HomeCityModel result) {
        cityLoaded = true;
        //首次定位的城市
        if (CityManager.getInstance().getSelectedCityId() == 0) {
            if (result != null && result.city != null) {
                CityManager.getInstance().setCityInfo(result.city.cityName, result.city.cityId, result.city.cityLevel);
            }
        }
        //获取城市行情用的标识（cityCode）
        if (result.city != null) {
            CityManager.getInstance().setCityCode(result.city.cityQuotationEntrance);
        }
        priceLayout.setData(result);
    }

    private void ensurePopupManager() {

        // Presenters are enqueued once, upgrade first and ad second.
        if (popupManager == null) {
            popupManager = new DialogQueue(activity);
            popupManager.enqueue(new AppUpgradePresenter(getFragmentManager()));
            popupManager.enqueue(new HomeAdPresenter());
        }
    }


    private void ensureCityInfoRequest() {
        if (cityInfoRequest == null) {
            cityInfoRequest = new CityInfoRequest();
        }

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only the topic arrow is wired to this listener, in bindTopicArrow.
        switch (view.getId()) {
            case R.id.iv_topic_arrow:
                toggleTopicSelect();
                break;
        }
    }

    /**
     * Only opens the picker, preselecting the current tab; handleBackPressed closes it.
     */
    private void toggleTopicSelect() {
        if (!topicSelectLayout.isShow()) {
            topicSelectLayout.show();
            topicSelectLayout.setSelectIndex(tabLayout.getCurrentTab());
            DRTrack.track(517);
        }
    }

    /**
     * The picker starts hidden and fills indexView except for a 46dp top strip that stays
     * uncovered. Picking an entry moves the tab and tracks it the same way a tab tap does.
     */
    private void ensureTopicSelectLayout() {
        if (topicSelectLayout == null) {
            topicSelectLayout = new DrTopicSelectLayout(activity);
            topicSelectLayout.setVisibility(View.GONE);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            params.setMargins(0, DisplayUtils.dip2px(activity, 46), 0, 0);
            indexView.addView(topicSelectLayout, params);

            topicSelectLayout.setOnDisplayCallback(new DrTopicSelectLayout.DisplayCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                }

                @Override
                public void onSelect(int position) {
                    tabLayout.setCurrentTab(position);
                    onTabSelected(position);
                }
            });
        }
    }

    private void applyTopicList(DrTopicListModel result) {
        // Only the first list is taken. Once the picker has data, later lists are ignored, which
        // keeps topicModels and the picker's entries in step.
        if (result != null && !topicSelectLayout.hasData()) {
            topicModels = result.findList();
            topicSelectLayout.setData(result.toStringArr());
        }
    }

    /**
     * Consumes back only when indexView reports isShowFinish. It then restores the view, closes
     * the picker and schedules a content reset. Otherwise it returns false so the caller handles
     * back.
     */
    public boolean handleBackPressed() {
        if (indexView != null && indexView.isShowFinish()) {
            indexView.onBackRestore();
            topicSelectLayout.dismiss();
            refreshContentDelayed();
            return true;
        }
        return false;
    }

    private void refreshContentDelayed() {
        messageHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // One second after back, the content returns to its first page without animation.
                // It is refreshed if that page is a DrListFragment.
                contentFragment.setPage(0, false);
                BaseFragment baseFragment = contentFragment.getCurrentFragment();
                if (baseFragment != null && baseFragment instanceof DrListFragment) {
                    ((DrListFragment) baseFragment).refresh();
                }
            }
        }, 1000);
    }
}

/*
 * Runs a new-house project detail screen with a header of project info, a sticky tab bar, a view
 * pager of fragments and a bottom bar for following and calling. `handleIntent` reads the house
 * and city ids, and `loadInitialData` fetches a `FirstHouseTopModel` that then drives the header,
 * the title, the follow icons, the page count and the plate handed to fragments. Share info is
 * prefetched quietly in `onCreate` and fetched again with a loader when a share click finds none
 * cached. Follow and unfollow go through `SubscribeController`, then adjust the shared
 * `houseTopModel` count and icons and post a `FavoriteCommunityCollectEvent`. Collect and call
 * clicks do nothing until `houseTopModel` has loaded.
 */
package com.dalretec.doctor.module.house.first;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.base.NetRequestErrorLayout;
import com.dalretec.doctor.module.favorite.community.bean.FavoriteCommunityCollectEvent;
import com.dalretec.doctor.module.house.first.model.FirstHouseTopModel;
import com.dalretec.doctor.module.house.first.room.FirstRoomFragment;
import com.dalretec.doctor.module.house.first.transaction.FirstTransactionFragment;
import com.dalretec.doctor.module.house.first.village.FirstVillageFragment;
import com.dalretec.doctor.module.house.first.widget.FirstHouseTopLayout;
import com.dalretec.doctor.module.share.ShareActivity;
import com.dalretec.doctor.module.share.ShareModel;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.net.controller.NewHouseController;
import com.dalretec.doctor.net.controller.ShareController;
import com.dalretec.doctor.net.controller.SubscribeController;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.base.BaseTopViewPagerActivity;
import com.dalretec.doctor.ui.base.BaseWithViewPagerFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.call.CallPhoneDialog;
import com.dalretec.doctor.widget.tab.SlidingTabLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 新房详情页
 */

public class FirstHouseActivity extends BaseTopViewPagerActivity {

    /**
     * Read from the intent, and 0 when the extra is missing. It is sent with every request and
     * passed to each fragment.
     */
    private int houseId;

    private int cityId;

    private ImageView collectIcon;

    private ImageView shareIcon;

    private TextView titleText;

    private SlidingTabLayout slidingTab;

    /**
     * Stays null until a share info request succeeds. `clickShare` checks it to choose between
     * opening the share page at once or loading the info first.
     */
    private ShareModel shareModel;

    private FirstHouseTopLayout topLayout;

    /**
     * Stays null until `loadInitialData` succeeds. The collect and call handlers return early
     * while it is null, and `createFragment` only passes the plate once it is set.
     */
    private FirstHouseTopModel houseTopModel;

    private TextView bottomCollectText;

    /**
     * True when the project is not opening. `getPageCount` and `createFragment` read it, so it
     * must be set before the adapter is told its data changed.
     */
    private boolean villageMode;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        houseId = intent.getIntExtra("extra_house_id", 0);
        cityId = intent.getIntExtra("extra_city_id", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `slidingTab` is assigned only in `createIndicatorView`, so this call relies on
        // `super.onCreate` having already built the indicator view.
        setupViewPager();
        // Silent prefetch: with `false`, a failure shows nothing and a success only caches
        // `shareModel`.
        loadShareInfo(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, so coming back from the share, login or call screens counts as
        // another visit to this house.
        trackPageVisit();
    }


    private void trackPageVisit() {
        Map<String,Object> map = new HashMap<>();
        map.put("houseId", houseId);
        DRTrack.track(1200, map);
    }

    private void setupViewPager() {
        // The three titles match the three pages of normal mode. In village mode the pager holds a
        // single page and the tab bar is hidden by `refreshTabs`.
        slidingTab.setViewPager(viewPager, new String[]{"房型数据", "成交参考", "楼盘详情"});
    }

    @Override
    protected View createTitleView() {
        View titleView = layoutInflater.inflate(R.layout.title_house_layout, null);
        titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleText = (TextView) titleView.findViewById(R.id.tv_title);
        collectIcon = (ImageView) titleView.findViewById(R.id.iv_collection);
        shareIcon = (ImageView) titleView.findViewById(R.id.iv_share);
        shareIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                clickShare();
            }
        });
        collectIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // 1202 is tracked only when this click starts a follow, never on unfollow.
                handleCollectClick(1202);
            }
        });
        return titleView;
    }

    /**
     * When `needShowLoading` is true, the user has clicked share. The loader is shown, a failure
     * hides it and asks for a retry, and a success opens `ShareActivity` with request code 10000.
     * When it is false, nothing is shown either way.
     */
    private void loadShareInfo(boolean needShowLoading) {
        if (needShowLoading) {
            showDefaultLoading();
        }
        ShareController.houseDetailShareInfo(houseId, cityId, false, ShareModel.class).subscribe(new DataCallback2<ShareModel>() {
            @Override
            public void onFailure(String message, int errCode) {
                if (needShowLoading) {
                    hideLoading();
                    ToastUtils.showShortToast("请点击重试");
                }
            }

            @Override
            public void onSuccess(ShareModel model) {
                // Cached in both modes, so later share clicks open the page directly without a
                // request.
                shareModel = model;
                if (needShowLoading) {
                    hideLoading();
                    ShareActivity.goToPage(FirstHouseActivity.this, shareModel, 10000);
                }
            }
        });
    }

    private void clickShare() {
        if (shareModel != null) {
            // Request code 10000 routes the share result to `onActivityResult`, where the chosen
            // platform is tracked.
            ShareActivity.goToPage(this, shareModel, 10000);
        } else {
            loadShareInfo(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000:
                if (data != null) {
                    // Defaults to 0 when the result carries no platform. `trackShare` ignores 0.
                    int shareVendor = data.getIntExtra("sharePlatform", 0);
                    trackShare(shareVendor);
                }
                break;
            default:
                break;
        }
    }

    private void trackShare(int shareVendor) {
        String marker = "";
        // Maps the platform code to a marker. For example, 2 gives "moments" and event 1203 is
        // tracked. Any value other than 1 to 3 leaves the marker empty and nothing is tracked.
        switch (shareVendor) {
            case 1:
                marker = "wechat";
                break;
            case 2:
                marker = "moments";
                break;
            case 3:
                marker = "QQ";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(marker)) {
            Map<String, Object> map = new HashMap<>();
            map.put("shareToMarker", marker);
            DRTrack.track(1203, map);
        }
    }

    /**
     * Callers pass 1202 from the title icon and 1218 from the bottom bar, and -1 would skip
     * tracking. The event is tracked when the follow request is sent, before the server replies,
     * so it also counts follows that fail.
     */
    private void handleCollectClick(int drTrackEvent) {
        if (houseTopModel == null) {
            return;
        }
        // A logged-out user is sent to login with a toast. The follow is not resumed after logging
        // in, so the user must click again.
        if (!UserManager.getInstance().isUserLogin()) {
            LoginActivity.goToPage(this);
            ToastUtils.showShortToast("请先登录");
        } else {
            // The model's current flag decides the direction of the toggle.
            if (houseTopModel.isCollection()) {
                cancelFollow();
            } else {
                follow();
                if (drTrackEvent != -1) {
                    DRTrack.track(drTrackEvent);
                }
            }
        }
    }

    private void cancelFollow() {
        showDefaultLoading();
        SubscribeController.setSubsCancel(getHouseId(), UserManager.getInstance().getUserId2())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<Integer>() {
                    @Override
                    public void onFailure(String message, int errCode) {
                        ToastUtils.showShortToast(message);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Integer result) {
                        // Local state changes only after the server confirms. For example, a count
                        // of 5 becomes 4, then the header text and both icons are refreshed from
                        // the model.
                        houseTopModel.setCollection(false);
                        // 取消关注
                        houseTopModel.setCollectionCount(houseTopModel.getCollectionCount() - 1);
                        topLayout.updateFollowTxt();
                        updateCollectIcon(false);
                        ToastUtils.showShortToast("退订成功");
                        // 通知收藏列表消失
                        EventBus.getDefault().post(new FavoriteCommunityCollectEvent(cityId, houseId, false));
                        hideLoading();
                    }
                });
    }

    private void follow() {
        showDefaultLoading();
        // Reached only after the login check in `handleCollectClick`. The user id and mobile
        // number come from `UserManager` at the moment of the click.
        SubscribeController.setCustomerSub(getCityId(), getHouseId(), UserManager.getInstance().getUserId2(), 2, 1,
                UserManager.getInstance().getUser().getMobile())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<Object>() {
                    @Override
                    public void onFailure(String message, int errCode) {
                        ToastUtils.showShortToast(message);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Mirrors the unfollow path. For example, a count of 5 becomes 6 before
                        // the header and icons are refreshed.
                        houseTopModel.setCollection(true);
                        // 增加订阅
                        houseTopModel.setCollectionCount(houseTopModel.getCollectionCount() + 1);
                        topLayout.updateFollowTxt();
                        updateCollectIcon(true);
                        ToastUtils.showShortToast("订阅成功");
                        hideLoading();
                        // 通知收藏列表更新
                        EventBus.getDefault().post(new FavoriteCommunityCollectEvent(cityId, houseId, true));
                    }
                });
    }

    @Override
    protected View createHeaderView() {
        // Kept in a field because `bindHouseData` and both follow callbacks update this header
        // later.
        topLayout = (FirstHouseTopLayout) layoutInflater.inflate(R.layout.layout_first_house_top, null);
        topLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return topLayout;
    }

    @Override
    protected View createBottomView() {
        View bottomView = layoutInflater.inflate(R.layout.layout_first_house_bottom, null);
        // `updateCollectIcon` writes to this view, so the bottom view must exist before the first
        // model is bound.
        bottomCollectText = bottomView.findViewById(R.id.tv_bottom_collection);
        // Gives the bottom bar a fixed height of 45 dp converted to pixels.
        bottomView.setLayoutParams(new FlowLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 45)));
        bottomView.findViewById(R.id.fl_bottom_collection).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                handleCollectClick(1218);
            }
        });
        bottomView.findViewById(R.id.fl_bottom_phone).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                onCallClick();
            }
        });
        return bottomView;
    }

    private void onCallClick() {
        if (houseTopModel == null) {
            return;
        }
        // A null or empty phone shows a notice instead of opening the dialog.
        if (TextUtils.isEmpty(houseTopModel.getPhone())) {
            ToastUtils.showShortToast("售楼部电话完善中");
        } else {
            dialPhone();
        }
    }

    private void dialPhone() {
        // The same map is tracked at once as 1219 when the dialog opens, and again as 1220 from
        // the call listener.
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", houseTopModel.getPhone());
        DRTrack.track(1219, map);
        CallPhoneDialog.CallConfigBuilder builder = new CallPhoneDialog.CallConfigBuilder(this);
        builder.setCallType(1);
        // The phone, house id, city id and house name fill the builder's doctor, scene, source and
        // patient setters. The city id here is the one copied into the model on load.
        builder.setDoctorId(houseTopModel.getPhone());
        builder.setSceneId(houseTopModel.getHouseId());
        builder.setSourceId(houseTopModel.getCityId());
        builder.setPatientId(houseTopModel.getHouseName());
        builder.setShowShortNumber(true);
        builder.setCallListener(() ->
                DRTrack.track(1220, map));
        builder.show();
    }

    @Override
    protected View createIndicatorView() {
        View tabView = layoutInflater.inflate(R.layout.layout_first_house_tab, null);
        slidingTab = (SlidingTabLayout) tabView.findViewById(R.id.slid_tab_lay);
        // Gives the tab bar a fixed height of 50 dp.
        tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 50)));
        return tabView;
    }

    @Override
    protected void loadInitialData() {
        showDefaultLoading();
        // The user id is sent with the request. The returned model's `isCollection` flag sets the
        // initial follow icons.
        int userId = UserManager.getInstance().getUserId2();
        NewHouseController.getFirstHouseTop(houseId, cityId, userId, FirstHouseTopModel.class).subscribe(new DataCallback2<FirstHouseTopModel>() {
            @Override
            public void onFailure(String message, int errCode) {
                ToastUtils.showShortToast(message);
                hideLoading();
                // The error layout's retry calls `loadInitialData` again, which shows the loader
                // and repeats the whole request.
                new NetRequestErrorLayout
                        .Builder(FirstHouseActivity.this, this::retryLoad, true)
                        .show(FirstHouseActivity.this);
            }

            void retryLoad() {
                loadInitialData();
            }

            @Override
            public void onSuccess(FirstHouseTopModel model) {
                // The city id is copied in from the intent, and `dialPhone` reads it from the
                // model.
                model.setCityId(cityId);
                // Stored before binding so that fragments created by the adapter refresh in
                // `bindHouseData` already see the plate in `createFragment`.
                houseTopModel = model;
                bindHouseData(model);
                // Runs after binding, so fragments that already exist receive the plate. Fragments
                // created later receive it in `createFragment` instead.
                dispatchPlateToFragments(model);
                hideLoading();
                switchState(0);
            }
        });
    }

    private void bindHouseData(FirstHouseTopModel model) {
        topLayout.setData(model, cityId);
        titleText.setText(model.getHouseName());
        refreshTabs(model);
        updateCollectIcon(model.isCollection());
    }

    private void refreshTabs(FirstHouseTopModel model) {
        // 未开盘时只显示楼盘详情一个Tab，并隐藏Tab栏
        villageMode = !model.isOpening();
        // Must come after `villageMode` is set, so the adapter re-reads `getPageCount`: 3 pages
        // when opening, 1 when not.
        viewPager.getAdapter().notifyDataSetChanged();
        if (model.isOpening()) {
            viewPager.setCurrentItem(0);
            // Child 1 of `stickyNavLayout` is the tab bar row. It is shown with three pages and
            // hidden with one, and both branches reset the pager to page 0.
            stickyNavLayout.getChildAt(1).setVisibility(View.VISIBLE);
        } else {
            viewPager.setCurrentItem(0);
            stickyNavLayout.getChildAt(1).setVisibility(View.GONE);
        }
    }

    private void updateCollectIcon(boolean isCollection) {
        if (isCollection) {
            // 已收藏
            collectIcon.setImageResource(R.mipmap.icon_collect_select_white);

            // The bottom text needs its own drawable. `setCompoundDrawables` draws nothing without
            // bounds, so the icon is decoded and sized to 13 by 13 dp first.
            BitmapDrawable collectDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(),
                    R.mipmap.icon_collect_select_white));
            collectDrawable.setBounds(0, 0, DisplayUtils.dip2px(this,13), DisplayUtils.dip2px(this,13));
            // 设置图片位置
            bottomCollectText.setCompoundDrawables(collectDrawable, null, null, null);
        } else {
            collectIcon.setImageResource(R.mipmap.icon_collect_unselect_white);
            // 未收藏
            BitmapDrawable collectDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(),
                    R.mipmap.icon_collect_unselect_white));
            collectDrawable.setBounds(0, 0, DisplayUtils.dip2px(this,13), DisplayUtils.dip2px(this,13));
            // 设置图片位置
            bottomCollectText.setCompoundDrawables(collectDrawable, null, null, null);
        }
    }

    /**
     * 回传最新的板块名称和板块ID
     */
    private void dispatchPlateToFragments(FirstHouseTopModel plate) {
        // Guards the null case; the success path always passes a model.
        if (plate == null) {
            return;
        }
        // Only fragments already in `fragments` are reached, and only transaction and village
        // fragments take a plate. The room fragment is skipped.
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            if (fragment instanceof FirstTransactionFragment) {
                ((FirstTransactionFragment) fragment).selectCategory(plate.getPlateId(), plate.getPlateName());
            } else if (fragment instanceof FirstVillageFragment) {
                ((FirstVillageFragment) fragment).selectCategory(plate.getPlateId(), plate.getPlateName());
            }
        }
    }

    @Override
    protected BaseFragment createFragment(int position) {
        BaseWithViewPagerFragment fragment = null;
        // In village mode every position gets a village fragment. With a page count of 1, only
        // position 0 is asked for.
        if (villageMode) {
            fragment = FirstVillageFragment.newInstance(houseId, cityId);
            if (houseTopModel != null) {
                ((FirstVillageFragment) fragment).selectCategory(houseTopModel.getPlateId(), houseTopModel.getPlateName());
            }
        } else {
            // Normal mode maps positions 0, 1 and 2 to room, transaction and village. Any other
            // position returns null, which `getPageCount` keeps from being asked.
            switch (position) {
                case 0:
                    fragment = FirstRoomFragment.newInstance(houseId, cityId);
                    break;
                case 1:
                    fragment = FirstTransactionFragment.newInstance(houseId, cityId);
                    if (houseTopModel != null) {
                        ((FirstTransactionFragment) fragment).selectCategory(houseTopModel.getPlateId(), houseTopModel.getPlateName());
                    }
                    break;
                case 2:
                    fragment = FirstVillageFragment.newInstance(houseId, cityId);
                    if (houseTopModel != null) {
                        ((FirstVillageFragment) fragment).selectCategory(houseTopModel.getPlateId(), houseTopModel.getPlateName());
                    }
                    break;
                default:
                    break;
            }
        }
        return fragment;
    }

    @Override
    protected int getOffscreenPageLimit() {
        // A limit of 2 keeps all three pages alive on either side of the current page.
        return 2;
    }

    @Override
    protected int getPageCount() {
        // Tied to `villageMode`. `refreshTabs` must notify the adapter whenever this value
        // changes.
        return villageMode ? 1 : 3;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Guards against page events that arrive before the adapter exists.
        if (pagerAdapter == null) {
            return;
        }
        BaseFragment fragment = getFragment(position);
        if (fragment instanceof BaseWithViewPagerFragment) {
            // The newly selected fragment refreshes only while `stickyNavLayout` reports that its
            // top is not hidden.
            if (!stickyNavLayout.isTopHidden()) {
                ((BaseWithViewPagerFragment) fragment).refresh();
            }
        }
    }

    @Override
    protected boolean hasCachedData() {
        return false;
    }

    public int getCityId() {
        return cityId;
    }

    public int getHouseId() {
        return houseId;
    }

    public static void launchActivity(Context context, int houseId, int cityId) {
        Intent intent = new Intent(context, FirstHouseActivity.class);
        intent.putExtra("extra_house_id", houseId);
        intent.putExtra("extra_city_id", cityId);
        // Starting an activity from a non-Activity context requires `FLAG_ACTIVITY_NEW_TASK` on
        // Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

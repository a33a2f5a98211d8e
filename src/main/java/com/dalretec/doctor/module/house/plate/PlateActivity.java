/*
 * Shows one plate's page: a header loaded through PlateHeadLoader, two tabbed fragments (quotation
 * and life) in the pager from BaseTopViewPagerActivity, a bottom bar that opens the house filter,
 * and sharing. handleIntent reads the plate and city ids that every loader, fragment and tracking
 * call uses. The create*View hooks store titleView, topLayout and tabLayout, and bindViews relies
 * on tabLayout already being set. Share info is fetched silently at start and cached, so
 * clickShare can open the share page at once or refetch with a loading indicator.
 * headLoader.headData is the shared header state read by the filter, getPlateName and the call
 * dialog.
 */
package com.dalretec.doctor.module.house.plate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.base.NetRequestErrorLayout;
import com.dalretec.doctor.module.house.filter.HouseFilterActivity;
import com.dalretec.doctor.module.house.plate.head.PlateHeadModel;
import com.dalretec.doctor.module.house.plate.life.PlateLifeFragment;
import com.dalretec.doctor.module.house.plate.quotation.PlateQuotationFragment;
import com.dalretec.doctor.module.house.plate.widget.PlateTopLayout;
import com.dalretec.doctor.module.share.ShareActivity;
import com.dalretec.doctor.module.share.ShareModel;
import com.dalretec.doctor.net.controller.ShareController;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.base.BaseTopViewPagerActivity;
import com.dalretec.doctor.ui.base.BaseWithViewPagerFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.call.CallPhoneDialog.CallConfigBuilder;
import com.dalretec.doctor.widget.call.CallPhoneDialog.OnCallListener;
import com.dalretec.doctor.widget.tab.SlidingTabLayout;

import java.util.HashMap;
import java.util.Map;

public class PlateActivity extends BaseTopViewPagerActivity {

    /**
     * Both ids come from intent extras and default to 0 when an extra is missing.
     */
    private int cityId;
    private int plateId;

    private PlateTopLayout topLayout;
    private SlidingTabLayout tabLayout;
    private TextView titleView;

    private PlateHeadLoader headLoader;

    private ShareModel shareModel;

    private boolean firstEnter = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout.setBackgroundResource(R.color.color_white);
        bindViews();
        // Silent prefetch: failures show nothing, and a later clickShare retries with loading.
        fetchShareInfo(false);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        plateId = intent.getIntExtra("extra_plate_id", 0);
        cityId = intent.getIntExtra("extra_city_id", 0);
    }

    @Override
    protected View createTitleView() {
        View view = layoutInflater.inflate(R.layout.title_plate_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = (TextView) view.findViewById(R.id.tv_title);
        return view;
    }

    @Override
    protected View createBottomView() {
        View view = layoutInflater.inflate(R.layout.layout_plate_bottom, null);
        // The bottom bar height is 45dp, converted to pixels for this screen.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(PlateActivity.this, 45)));
        view.findViewById(R.id.tv_onSell).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                openHouseFilter();
            }
        });
        return view;
    }

    private void openHouseFilter() {
        // Does nothing until the header has loaded, because the filter needs the plate name.
        if (headLoader != null && headLoader.headData != null) {
            DRTrack.track(1809);
            HouseFilterActivity.launchActivity(this, cityId, plateId, headLoader.headData.getName());
        }
    }

    private void fetchShareInfo(final boolean showLoading) {
        // showLoading marks a fetch the user asked for. Only that path shows loading, toasts on
        // failure and opens the share page on success.
        if (showLoading) {
            showDefaultLoading();
        }
        ShareController.plateDetailShareInfo(plateId, cityId, ShareModel.class)
                .subscribe(new DataCallback2<ShareModel>() {
                    @Override
                    public void onFailure(String msg, int errorType) {
                        if (showLoading) {
                            PlateActivity.this.hideLoading();
                            ToastUtils.showShortToast("请点击重试");
                        }
                    }

                    @Override
                    public void onSuccess(ShareModel data) {
                        // Cached on every success, so a later clickShare skips the network.
                        shareModel = data;
                        if (showLoading) {
                            ShareActivity.goToPage(PlateActivity.this, shareModel, 10000);
                            PlateActivity.this.hideLoading();
                        }
                    }
                });
    }

    public void clickShare(View v) {
        // The tracking id depends on which share button was tapped. The bottom button and any
        // other view log different ids.
        if (v.getId() == R.id.tv_bottom_share) {
            DRTrack.track(1808);
        } else {
            DRTrack.track(1807);
        }
        if (shareModel != null) {
            ShareActivity.goToPage(this, shareModel, 10000);
        } else {
            fetchShareInfo(true);
        }
    }

    @Override
    protected View createHeaderView() {
        topLayout = (PlateTopLayout) layoutInflater.inflate(R.layout.layout_plate_top, null);
        topLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return topLayout;
    }

    @Override
    protected View createIndicatorView() {
        View tabView = layoutInflater.inflate(R.layout.layout_plate_tab, null);
        tabLayout = (SlidingTabLayout) tabView.findViewById(R.id.slid_tab_lay);
        tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(PlateActivity.this, 50)));
        return tabView;
    }

    private void bindViews() {
        // Title order must match createFragment: position 0 is the quotation tab and 1 is the life
        // tab.
        tabLayout.setViewPager(viewPager, new String[]{"行情参考", "板块生活"});
    }

    @Override
    protected void loadInitialData() {
        ensureHeadLoader();
        headLoader.load(new DataCallback2<PlateHeadModel>() {
            @Override
            public void onFailure(String msg, int errorType) {
                ToastUtils.showShortToast(msg);
                // Error type 701 closes the page. Any other error shows a retry layout.
                if (errorType == 701) {
                    PlateActivity.this.finish();
                } else {
                    // this::retry refers to the anonymous callback's own retry method below.
                    new NetRequestErrorLayout.Builder(PlateActivity.this, this::retry, false)
                            .show(PlateActivity.this);
                }
            }

            void retry() {
                // Reloads through the same headLoader, because ensureHeadLoader creates it only
                // once.
                PlateActivity.this.loadInitialData();
            }

            @Override
            public void onSuccess(PlateHeadModel data) {
                bindHead(data);
                switchState(0);
                Map<String, Object> map = new HashMap<>();
                map.put("plateId", plateId);
                // Logs the page view with the plate id only after the header has loaded.
                DRTrack.track(1800, map);
            }
        });
    }

    private void bindHead(PlateHeadModel headData) {
        // A null header leaves the title empty instead of failing.
        titleView.setText(headData != null ? headData.getName() : "");
        topLayout.setData(headData);

        // the life tab is shown once, on the first visit
        if (!SPUtils.getInstance().getBoolean("sp_plate_life_guide")) {
            // The flag is set before switching tabs, so only the first header bind ever jumps to
            // tab 1.
            SPUtils.getInstance().putBoolean("sp_plate_life_guide", true);
            tabLayout.setCurrentTab(1);
        }
    }

    private void ensureHeadLoader() {
        // Created lazily and only once, so the ids are fixed from the intent values read in
        // handleIntent.
        if (headLoader == null) {
            headLoader = new PlateHeadLoader(cityId, plateId);
        }
    }

    @Override
    protected BaseFragment createFragment(int position) {

        // Position 0 is the quotation fragment. Every other position is the life fragment.
        return position == 0 ? PlateQuotationFragment.newInstance(plateId, cityId) : PlateLifeFragment.newInstance(plateId, cityId);
    }

    @Override
    protected int getPageCount() {
        // Two pages, matching the two tab titles in bindViews.
        return 2;
    }

    @Override
    protected boolean hasCachedData() {
        return false;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Guards against page events that arrive before the adapter exists.
        if (pagerAdapter!=null) {
            BaseFragment fragment = getFragment(position);
            // Refreshes only fragments that support it, and only while the top header is still
            // visible.
            if (fragment instanceof BaseWithViewPagerFragment && !stickyNavLayout.isTopHidden()) {
                ((BaseWithViewPagerFragment) fragment).refresh();
            }

            if (position == 0) {
                DRTrack.track(1804);
            } else {
                DRTrack.track(1805);
            }
        }
    }

    public String getPlateName() {
        // Returns "" until the header has loaded.
        return headLoader != null && headLoader.headData != null ? headLoader.headData.getName() : "";
    }

    @Override
    public void clickBack(View v) {
        super.clickBack(v);
        DRTrack.track(1806);
    }

    public void showCallDialog(String from, OnCallListener l)
    {
        // No dialog opens without a non-empty id.
        if (TextUtils.isEmpty(from))
            return;

        CallConfigBuilder builder = new CallConfigBuilder(this);
        builder.setDoctorId(from);
        builder.setCallType(5);
        builder.setSceneId(plateId);
        builder.setSourceId(cityId);
        // Call only after the header has loaded, since the plate name is read from
        // headLoader.headData with no null check.
        builder.setPatientId(headLoader.headData.getName());
        builder.setCallListener(l);
        builder.show();
    }

    public static void launchActivity(Context context, int plateId, int cityId) {
        // The check only blocks when the requested city is the current city and its level is not
        // 1. Any other city id opens the page without a level check.
        int cityLevel = CityManager.getInstance().getCityLevel();
        if (cityLevel != 1 && CityManager.getInstance().getCityId() == cityId) {
            ToastUtils.showShortToast("该城市板块暂未开通，敬请期待");
        } else {
            Intent intent = new Intent(context, PlateActivity.class);
            intent.putExtra("extra_plate_id", plateId);
            intent.putExtra("extra_city_id", cityId);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
            // Android.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 判断板块是否开通
     * @param cityId 城市id
     * @param cityLevel 城市级别
     */
    public static void launchActivity(Context context, int plateId, int cityId, int cityLevel)
    {
        // This overload decides only from the cityLevel argument and ignores the current city.
        if (cityLevel != 1)
        {
            ToastUtils.showShortToast("该城市板块暂未开通，敬请期待");
        }
        else
        {
            Intent intent = new Intent(context, PlateActivity.class);
            intent.putExtra("extra_plate_id", plateId);
            intent.putExtra("extra_city_id", cityId);
            if(!(context instanceof Activity))
            {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}

/*
 * Renders the home page header for the current city: location name, headline price, sales and
 * ranking line, nearby village and school carousels, and a new-versus-second-hand trend panel. It
 * also routes header taps to the city, district, search, user and list pages. Views are bound once
 * in onFinishInflate; setData then stores the model in mData and fills every section. Later tab
 * and trend switches, price overrides and navigation all read that stored model. Each user action,
 * and the tab and trend switches made by setData itself, report a numbered event through DRTrack.
 * The avatar reloads on every setData and whenever the view becomes visible.
 */
package com.dalretec.doctor.module.main.home.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.image.options.ImageLoadBuilder;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.main.home.HomeListAdapter;
import com.dalretec.doctor.module.main.home.bean.HomeCityModel;
import com.dalretec.doctor.module.main.home.location.SelectCityActivity;
import com.dalretec.doctor.module.main.home.location.SelectDistrictActivity;
import com.dalretec.doctor.module.search.filter.SearchListActivity;
import com.dalretec.doctor.module.search.index.SearchIndexActivity;
import com.dalretec.doctor.module.user.UserActivity;
import com.dalretec.doctor.module.user.UnreadCountRequest;
import com.dalretec.doctor.module.user.model.UserCountModel;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRLinearLayout;
import com.dalretec.doctor.ui.widget.recycler.DRRecyclerView;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.ShapeTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomePriceLayout extends DRLinearLayout implements View.OnClickListener {

    private TextView tvLocationName,tvPrice,tvSaleCount,tvPlateName,tvTrendTitle,
            tvNoteCount,tvTabVillage,tvTabSchool,tvPlateRanking;
    private ImageView ivCityArrow, ivLocation;
    private DRImageView ivUser;
    private ShapeTextView tvTrendSecond, tvTrendNew;
    private View llCityTrend,searchLayout,notificationLayout,tabDivideLine;
    private HomePriceTrendLayout priceTrandLayout,saleTrandLayout,quotedTrandLayout;
    private FrameLayout flSwitchTrend;
    private DRRecyclerView recyclerVillage,recyclerSchool;
    /**
     * Last non-null model passed to setData; stays null until the first call, and the trend
     * switch, plate-name reset and search navigation all check it.
     */
    private HomeCityModel mData;
    private View priceLineView;

    public HomePriceLayout(Context context) {
        super(context);
    }

    public HomePriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePriceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initView must run first, because initListener uses searchLayout, notificationLayout and
        // the trend buttons that initView assigns.
        initView();
        initListener();
    }

    private void initView() {
        tvLocationName = (TextView) findViewById(R.id.tv_location_name);
        searchLayout = findViewById(R.id.search_layout);
        notificationLayout = findViewById(R.id.bell_layout);
        ivUser = (DRImageView) findViewById(R.id.iv_user);
        tvNoteCount = (TextView) findViewById(R.id.tv_note_count);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        priceLineView = findViewById(R.id.line_price);
        tvSaleCount = (TextView) findViewById(R.id.tv_sale_count);
        tvPlateRanking = (TextView) findViewById(R.id.tv_plate_ranking);
        tvPlateName = (TextView) findViewById(R.id.tv_plate_name);
        ivLocation = (ImageView) findViewById(R.id.iv_location);
        tvTabVillage = (TextView) findViewById(R.id.tv_tab_village);
        tvTabSchool = (TextView) findViewById(R.id.tv_tab_school);
        recyclerVillage = (DRRecyclerView) findViewById(R.id.recycler_village);
        recyclerSchool = (DRRecyclerView) findViewById(R.id.recycler_school);
        tabDivideLine = findViewById(R.id.divide_tab_line);
        llCityTrend = findViewById(R.id.ll_city_trend);
        tvTrendTitle = (TextView) findViewById(R.id.tv_city_trend_name);
        priceTrandLayout = (HomePriceTrendLayout) findViewById(R.id.price_trend_layout);
        saleTrandLayout = (HomePriceTrendLayout) findViewById(R.id.sale_trend_layout);
        quotedTrandLayout = (HomePriceTrendLayout) findViewById(R.id.quoted_trend_layout);
        tvTrendSecond = (ShapeTextView) findViewById(R.id.tv_trend_second);
        tvTrendNew = (ShapeTextView) findViewById(R.id.tv_trend_new);
        flSwitchTrend = (FrameLayout) findViewById(R.id.fl_switch_trend);
        ivCityArrow = (ImageView) findViewById(R.id.iv_city_arrow);

        // Fixed unit and caption for each trend block, set once here; switchTrend later fills in
        // only the values.
        priceTrandLayout.setInitData("元/m²", "全市价格");
        saleTrandLayout.setInitData("套", "上月销量");
        quotedTrandLayout.setInitData("套", "本月挂牌");

        recyclerVillage.instanceForListView(RecyclerView.HORIZONTAL,false);
        recyclerSchool.instanceForListView(RecyclerView.HORIZONTAL,false);
        recyclerVillage.addItemDecoration(createItemDecoration());
        recyclerSchool.addItemDecoration(createItemDecoration());

    }

    private RecyclerView.ItemDecoration createItemDecoration(){
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // First item gets 15dp on the left, the last gets 10dp on both sides, and the rest
                // get 10dp on the left. For 3 items: 15 left, then 10 left, then 10 left and 10
                // right. A single item matches the first branch only, so it gets no right margin.
                // Reading getItemCount requires the adapter to be set.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = DisplayUtils.dip2px(mContext, 15);
                } else if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.left = DisplayUtils.dip2px(mContext, 10);
                    outRect.right = DisplayUtils.dip2px(mContext, 10);
                } else {
                    outRect.left = DisplayUtils.dip2px(mContext, 10);
                }
            }
        };

    }

    private void initListener() {
        findViewById(R.id.ll_city).setOnClickListener(this);
        findViewById(R.id.iv_bg_price).setOnClickListener(this);
        findViewById(R.id.view_select_district).setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
        tvTrendSecond.setOnClickListener(this);
        tvTrendNew.setOnClickListener(this);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Reloading on every show lets the avatar and its placeholder follow a login or logout
        // that happened while the view was hidden.
        if(visibility == View.VISIBLE){
            loadUserAvatar();
        }
    }

    private void loadUserAvatar() {
        String avatarUrl = UserManager.getInstance().getUserInfo().getAvatarUrl();
        ImageLoadBuilder imageLoadBuilder = DRImageLoader.make(ivUser, avatarUrl)
                .setCircle(true);
        // The placeholder and failure image are the same per state: default_avatar when logged in,
        // icon_home_user otherwise.
        if (UserManager.getInstance().isLogin()) {
            imageLoadBuilder.setPlaceholder(R.mipmap.default_avatar).setFailureImage(R.mipmap.default_avatar);
        } else {
            imageLoadBuilder.setPlaceholder(R.mipmap.icon_home_user).setFailureImage(R.mipmap.icon_home_user);
        }
        imageLoadBuilder.load();
    }

    public void setData(HomeCityModel data) {
        // A null model is ignored, so the screen and mData keep the previous city.
        if (data == null)
            return;
        // Stored before the sections are filled, because setTrendData calls switchTrend, which
        // returns early while mData is null.
        mData = data;
        tvLocationName.setText(data.city.cityName);
        // This is the plate or city price string; switchTrend may overwrite it below with the
        // trend price when the data is city-level.
        tvPrice.setText(data.city.getPriceStr());
        priceLineView.setVisibility(isShowPriceLineView(data) ? View.VISIBLE : View.GONE);
        setSaleCountViewData(data.city.getEstateStr());
        setPlateRankingViewData(data.city.plateRanking);
        tvPlateName.setText(data.city.getName());
        setVillageData(data.village, data.schoolDistrict);
        setTrendData(data.trend);
        setCityInfo(data.city.cityQuotationEntrance);
        startLocationSuccessAnim();
        refreshUserCount();
        loadUserAvatar();
    }

    private void setCityInfo(final String url) {
        // The click listener is replaced on every call but opens nothing for an empty url, so
        // hiding the arrow is the only visible difference.
        ivCityArrow.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
        llCityTrend.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!TextUtils.isEmpty(url)){
                    DRRouterManager.open(mContext, url);
                }
            }
        });
    }

    private void startLocationSuccessAnim(){
        if(ivLocation != null){
            // Grows the location icon to 1.5x over 200ms, then its end action shrinks it back to
            // 1.0x over another 200ms, 400ms in all.
            ivLocation.animate()
                    .scaleX(1.5f)
                    .scaleY(1.5f)
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            ivLocation.animate()
                                    .scaleX(1.0f)
                                    .scaleY(1.0f)
                                    .setDuration(200)
                                    .setInterpolator(new AccelerateInterpolator());
                        }
                    });
        }
    }

    public void requestingLocation(){
        if(tvPlateName != null){
            // Temporary text while a location refresh runs; resetPlateName restores the stored
            // plate name.
            tvPlateName.setText("正在刷新定位");
        }
    }

    public void resetPlateName(){
        // Does nothing before the first setData, leaving the loading text in place.
        if(tvPlateName != null && mData != null){
            tvPlateName.setText(mData.city.getName());
        }
    }

    private void refreshUserCount() {
        // For logged-out users the badge is left as it is and no request is made.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }


        UnreadCountRequest request = new UnreadCountRequest();
        request.requestUserCount(new DataCallback2<UserCountModel>() {

            @Override
            public void onFailure(String msg, int code) {
                // A failed request shows no badge, through the same path as zero unread messages.
                updateNoteCount(0);
            }

            @Override
            public void onSuccess(UserCountModel data) {
                updateNoteCount(data.getUnreadMessageCount());
            }
        });
    }

    public void updateNoteCount(int unReadCount){
        // Zero or any negative count hides the badge; only positive counts are shown as numbers.
        if(unReadCount > 0){
            tvNoteCount.setVisibility(VISIBLE);
            tvNoteCount.setText(String.valueOf(unReadCount));
        }else{
            tvNoteCount.setVisibility(GONE);
        }
    }

    private void setVillageData(HomeCityModel.VillageListMode villageData, HomeCityModel.VillageListMode schoolData) {
        // When both lists are empty, adapters are still set so switchVillageTab can read item
        // counts, but titles and tab listeners are skipped and no tab is selected. Both list
        // holders must be non-null, since their fields are read directly.
        if(ArrayUtils.isEmptyList(villageData.list) && ArrayUtils.isEmptyList(schoolData.list)){
            recyclerVillage.setAdapter(new HomeListAdapter(mContext, villageData.list));
            recyclerSchool.setAdapter(new HomeListAdapter(mContext, schoolData.list));
        }else{
            tvTabVillage.setText(villageData.title);
            tvTabSchool.setText(schoolData.title);
            if (villageData.list != null && villageData.list.size() > 0) {
                for (HomeCityModel.VillageModel village : villageData.list) {
                    // Item type 1 marks a regular card for HomeListAdapter.
                    village.adapterItemType = 1;
                }
            }


            // From 10 items on, a trailing type 2 item is appended to a copy, leaving the model's
            // list unchanged. For example, 12 villages give 13 adapter items; 9 villages give 9
            // and no trailing item.
            if (villageData.list != null && villageData.list.size() >= 10) {
                ArrayList tempList = new ArrayList<>();
                tempList.addAll(villageData.list);
                // trailing "view all" item
                DRModel viewAllModel = new DRModel();
                viewAllModel.adapterItemType = 2;
                tempList.add(viewAllModel);
                HomeListAdapter homeListAdapter = new HomeListAdapter(mContext, tempList);
                homeListAdapter.setAction(new Runnable() {
                    @Override
                    public void run() {
                        // The trailing item reports event 529, then opens the same list page as
                        // the price background tap.
                        DRTrack.track(529, null);
                        gotoSearchListPage();
                    }
                });
                recyclerVillage.setAdapter(homeListAdapter);
            } else {
                recyclerVillage.setAdapter(new HomeListAdapter(mContext, villageData.list));
            }

            if (schoolData.list != null && schoolData.list.size() > 0) {
                for (HomeCityModel.VillageModel school : schoolData.list) {
                    school.adapterItemType = 1;
                }
            }
            recyclerSchool.setAdapter(new HomeListAdapter(mContext, schoolData.list));

            // Tab listeners are attached only when at least one list has data.
            tvTabVillage.setOnClickListener(this);
            tvTabSchool.setOnClickListener(this);
            // The village tab is selected by default; this call also reports a tab tracking event.
            switchVillageTab(false);
        }

    }

    private void switchVillageTab(boolean isSchool) {
        // The event is reported before the empty check, so a tap on an empty tab is still tracked.
        clickSwitchVillageTabEvent(isSchool);
        // An empty target list shows a toast and keeps the current tab as it is.
        if (isSchool
                && (recyclerSchool.getAdapter().getItemCount() == 0)) {
            ToastUtils.showShortToast("暂无信息");
            return;
        }

        if (!isSchool
                && recyclerVillage.getAdapter().getItemCount() == 0) {
            ToastUtils.showShortToast("暂无信息");
            return;
        }

        if (isSchool) {
            recyclerVillage.setVisibility(View.GONE);
            recyclerSchool.setVisibility(View.VISIBLE);
            // The selected tab gets a transparent background and the other gets color_FD5056. The
            // divider moves 14dp toward the selected side and tilts to match (-14dp and -45° for
            // school, +14dp and +45° for village).
            tvTabSchool.setBackgroundResource(android.R.color.transparent);
            tvTabVillage.setBackgroundResource(R.color.color_FD5056);
            tabDivideLine.setTranslationX(-DisplayUtils.dip2px(mContext, 14));
            tabDivideLine.setRotation(-45.0f);
        } else {
            recyclerVillage.setVisibility(View.VISIBLE);
            recyclerSchool.setVisibility(View.GONE);
            tvTabSchool.setBackgroundResource(R.color.color_FD5056);
            tvTabVillage.setBackgroundResource(android.R.color.transparent);
            tabDivideLine.setTranslationX(DisplayUtils.dip2px(mContext, 14));
            tabDivideLine.setRotation(45.0f);
        }
    }

    private void clickSwitchVillageTabEvent(boolean isSchool) {
        if (isSchool) {
            // The event id depends on the tab's current title: the default titles give 512 or 510,
            // and any other title gives 508 or 506.
            if (tvTabSchool.getText().equals("附近学校"))
                DRTrack.track(512);
            else
                DRTrack.track(508);
        } else {
            if (tvTabVillage.getText().equals("附近小区"))
                DRTrack.track(510);
            else
                DRTrack.track(506);
        }

    }

    private void setTrendData(HomeCityModel.TrendModel trend) {
        tvTrendTitle.setText(trend.title);
        // The new/second-hand switch is shown only when second-hand data exists and reports itself
        // usable; otherwise only the new-house trend can be viewed.
        if (trend.secondHouse != null && trend.secondHouse.dataCanUse()) {
            flSwitchTrend.setVisibility(View.VISIBLE);
        } else {
            flSwitchTrend.setVisibility(View.GONE);
        }
        // Each new model resets the panel to the new-house trend, which also tracks event 514.
        switchTrend(true);
    }


    private void switchTotalPrice(int price) {
        // The headline price is overwritten only for city-level data, with no plate and no
        // station. For example, plateId 0, no stationInfo and price 35000 shows "35000"; any plate
        // or station keeps the price string from setData.
        if (mData.city != null
                && mData.city.plateId == 0
                && mData.city.stationInfo == null) {
            tvPrice.setText(String.valueOf(price));
        }
    }

    private void setSaleCountViewData(String saleCount){
        // An empty string hides the sales text instead of showing a blank.
        if(!TextUtils.isEmpty(saleCount)){
            tvSaleCount.setText(saleCount);
            tvSaleCount.setVisibility(VISIBLE);
        }else{
            tvSaleCount.setVisibility(GONE);
        }
    }

    private void setPlateRankingViewData(int rankNum){
        // Rank 3 shows as "板块排名3名"; zero or below hides the ranking.
        if(rankNum > 0){
            tvPlateRanking.setText("板块排名" + rankNum + "名");
            tvPlateRanking.setVisibility(VISIBLE);
        }else{
            tvPlateRanking.setVisibility(GONE);
        }
    }

    private boolean isShowPriceLineView(HomeCityModel data){
        // The separator line shows when either the sales text or the ranking is visible, matching
        // the two setters above.
        return !TextUtils.isEmpty(data.city.getEstateStr()) || data.city.plateRanking > 0;
    }

    public void setCityName(String name){
        tvLocationName.setText(name);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Instrumentation hook called before any handling of the tap.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.ll_city:
                DRTrack.track(525);
                DRTrack.track(539);
                // Opens city selection after reporting both events 525 and 539.
                SelectCityActivity.launchActivity(getContext(), 0);
                break;
            case R.id.bell_layout:
                UserActivity.launchActivity(mContext);
                DRTrack.track(528);
                break;
            case R.id.search_layout:
                SearchIndexActivity.launchActivity(mContext, CityManager.getInstance().getCityId());
                DRTrack.track(503);
                break;
            case R.id.iv_bg_price:
                gotoSearchListPage();
                break;
            case R.id.view_select_district:
                DRTrack.track(530);
                gotoSelectDistrictPage();
                break;

            case R.id.tv_tab_village:
                switchVillageTab(false);
                break;
            case R.id.tv_tab_school:
                switchVillageTab(true);
                break;
            case R.id.tv_trend_new:
                switchTrend(true);
                break;
            case R.id.tv_trend_second:
                switchTrend(false);
                break;
        }
    }

    private void switchTrend(boolean showNewHouse) {
        // Nothing to switch before the first setData.
        if (mData == null) {
            return;
        }
        // Buttons are restyled and tracked even when the chosen data set is null; in that case the
        // trend blocks keep their previous values.
        switchTrendBtn(showNewHouse);
        HomeCityModel.TrendModel trend = mData.trend;
        if (showNewHouse) {
            if (trend.newHouse != null) {
                priceTrandLayout.setData(trend.newHouse.price, trend.newHouse.priceTrend,trend.newHouse.avglabelName);
                // New-house sale and stock values also pass their units, while the second-hand
                // branch below uses the shorter setData calls without a unit.
                saleTrandLayout.setData(trend.newHouse.saleCount, trend.newHouse.saleTrend,trend.newHouse.saleslabelName,trend.newHouse.saleUnit);
                quotedTrandLayout.setData(trend.newHouse.onSellCount, trend.newHouse.onSellTrend,trend.newHouse.stocklabelName,trend.newHouse.stockUnit);
                switchTotalPrice(trend.newHouse.price);
            }
        } else {
            if (trend.secondHouse != null) {
                priceTrandLayout.setData(trend.secondHouse.price, trend.secondHouse.priceTrend,trend.secondHouse.avglabelName);
                saleTrandLayout.setData(trend.secondHouse.saleCount, trend.secondHouse.saleTrend,trend.secondHouse.saleslabelName);
                quotedTrandLayout.setData(trend.secondHouse.onSellCount, trend.secondHouse.onSellTrend,trend.secondHouse.stocklabelName);
                switchTotalPrice(trend.secondHouse.price);
            }
        }


    }

    private void switchTrendBtn(boolean showNewHouse) {
        clickTrendBtnEvent(showNewHouse);
        if (showNewHouse) {
            // The active button is filled with color_FD5056 and has white text; the other is
            // transparent with color_FD5056 text.
            tvTrendNew.setSolidColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
            tvTrendSecond.setSolidColor(MethodCompat.getColor(mContext, android.R.color.transparent));
            tvTrendNew.setTextColor(MethodCompat.getColor(mContext, R.color.color_white));
            tvTrendSecond.setTextColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
        } else {
            tvTrendNew.setSolidColor(MethodCompat.getColor(mContext, android.R.color.transparent));
            tvTrendSecond.setSolidColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
            tvTrendNew.setTextColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
            tvTrendSecond.setTextColor(MethodCompat.getColor(mContext, R.color.color_white));
        }
    }

    private void clickTrendBtnEvent(boolean isNew) {
        if (isNew) {
            DRTrack.track(514);
        } else {
            DRTrack.track(515);
        }
    }

    private void gotoSearchListPage() {
        // Without a city there is nothing to search, so nothing is tracked or opened.
        if (mData == null || mData.city == null) {
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("plateId", mData.city.plateId);
        DRTrack.track(505, hashMap);

        // A known location opens the list by coordinates; otherwise it is filtered by the district
        // name from getDistrictName.
        if (mData.locationInfo != null)
            SearchListActivity.launchActivity(mContext,
                    mData.city.cityId,
                    mData.locationInfo.lat,
                    mData.locationInfo.lng);
        else {
            SearchListActivity.launchActivity(mContext,
                    mData.city.cityId,
                    getDistrictName());
        }
    }

    private String getDistrictName() {
        if (mData == null || mData.city == null) {
            return "";
        } else {
            HomeCityModel.CityModel cityModel = mData.city;
            // The station name wins over the plate name, and the plate name counts only when
            // plateId is positive. For example, no station plus plateId 7 named "A" gives "A";
            // otherwise the result is "".
            if (cityModel.stationInfo != null
                    && !StringUtils.isEmpty(cityModel.stationInfo.name)) {
                return cityModel.stationInfo.name;
            } else if (cityModel.plateId > 0
                    && !StringUtils.isEmpty(cityModel.plateName)) {
                return cityModel.plateName;
            } else {
                return "";
            }
        }
    }

    /**
     * 跳转至区域选择页面
     * cityName 城市
     * cityId 城市id
     * plateId 板块
     * lineId 地铁线
     * stationId 地铁站
     */
    private void gotoSelectDistrictPage() {
        // With no model, cityName stays "" and the city id comes from CityManager instead.
        HomeCityModel.CityModel city = mData == null ? null : mData.city;
        String cityName = "";
        int cityId = 0;
        int plateId = 0;
        int lineId = 0;
        int stationId = 0;
        if (city != null) {
            cityName = city.cityName;
            cityId = city.cityId;
            // A station with a positive id sends its station and line ids and leaves plateId at 0;
            // only without one is the plate sent.
            if (city.stationInfo != null && city.stationInfo.id > 0) {
                stationId = city.stationInfo.id;
                lineId = city.stationInfo.lineId;
            } else if (city.plateId > 0) {
                plateId = city.plateId;
            }
        } else {
            cityId = CityManager.getInstance().getCityId();
        }

        SelectDistrictActivity.goToPage(mContext, cityName, cityId, plateId, lineId, stationId);
    }
}

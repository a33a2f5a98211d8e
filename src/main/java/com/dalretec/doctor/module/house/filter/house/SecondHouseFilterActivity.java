/*
 * Screen that lists second-hand houses under a HouseFilterLayout bar. Extras are read in
 * handleIntent; onCreate then sets the title and filter bar and places SecondHouseFilterFragment
 * in the content frame. Each confirmed filter from the bar arrives in onFilterChanged and is
 * passed to the fragment, which reloads its list.
 */
package com.dalretec.doctor.module.house.filter.house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.net.controller.bean.config.FilterComplexConditionModel;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.StringUtils;

public class SecondHouseFilterActivity extends BaseActivity {

    // 城市encode
    private int cityId;
    // 楼盘id
    private int houseId;
    // 楼盘名称
    private String houseName;
    // HouseType
    private int houseType;
    // 是否需要显示筛选
    private boolean showFilter;

    private HouseFilterLayout filterLayout;
    private FrameLayout contentLayout;

    private SecondHouseFilterFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_house_filter);

        initViews();
        addFragment();
    }

    @Override
    protected void handleIntent(Intent intent)
    {
        super.handleIntent(intent);
        // Defaults when an extra is missing: city and house id 0, house type 3, and the filter bar
        // shown.
        cityId = intent.getIntExtra("extra_city_id", 0);
        houseId = intent.getIntExtra("extra_house_id", 0);
        houseName = intent.getStringExtra("EXTRA_HOUSE_NAME");
        houseType = intent.getIntExtra("extra_house_type", 3);
        showFilter = intent.getBooleanExtra("extra_show_filtrate", true);
    }

    private void initViews()
    {
        TextView tvTitle = (TextView) findViewById(R.id.txt_title);
        // Falls back to the fixed title when no name was passed or the name is empty.
        String title = StringUtils.isEmpty(houseName) ? "最新挂牌房源" : houseName;
        tvTitle.setText(title);

        filterLayout = (HouseFilterLayout) findViewById(R.id.house_filter_layout);
        filterLayout.initData();
        // The bar reports a FilterComplexConditionModel, and this cast must match what the bar
        // passes to its change listener.
        filterLayout.setFilterChangeListener(o -> onFilterChanged((FilterComplexConditionModel) o));

        contentLayout = (FrameLayout) findViewById(R.id.fl_content);

        // With the bar shown, the content gets a 40dp top margin, converted to pixels, so the list
        // starts below the bar; otherwise the bar is set to GONE and no margin is added.
        if(showFilter)
        {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dip2px(this, 40);

            contentLayout.setLayoutParams(layoutParams);
        }
        else
            filterLayout.setVisibility(View.GONE);
    }

    /**
     * fragment is assigned in addFragment, which onCreate runs right after initViews.
     */
    void onFilterChanged(FilterComplexConditionModel result)
    {
        fragment.applyFilter(result);
    }

    /**
     * replace puts a new fragment into the content frame, built from the ids read in handleIntent.
     */
    private void addFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = SecondHouseFilterFragment.newInstance(cityId, houseId, houseType);
        ft.replace(R.id.fl_content, fragment);
        ft.commit();
    }

    /**
     * Always sends house type 3 and no show-filter extra, so the bar is shown.
     */
    public static void launchActivity(Context context, int cityId, int houseId, String houseName) {
        Intent intent = new Intent(context, SecondHouseFilterActivity.class);
        intent.putExtra("extra_city_id", cityId);
        intent.putExtra("extra_house_id", houseId);
        intent.putExtra("EXTRA_HOUSE_NAME", houseName);
        intent.putExtra("extra_house_type", 3);
        context.startActivity(intent);
    }

    /**
     * Like the first overload but with a caller-given type; the bar still defaults to shown.
     */
    public static void launchActivity(Context context, int cityId, int houseId, int houseType, String houseName) {
        Intent intent = new Intent(context, SecondHouseFilterActivity.class);
        intent.putExtra("extra_city_id", cityId);
        intent.putExtra("extra_house_id", houseId);
        intent.putExtra("EXTRA_HOUSE_NAME", houseName);
        intent.putExtra("extra_house_type", houseType);
        context.startActivity(intent);
    }

    /**
     * @param showFilter 是否需要展示上方的筛选
     */
    public static void launchActivity(Context context, int cityId, int houseId, int houseType, String houseName, boolean showFilter) {
        Intent intent = new Intent(context, SecondHouseFilterActivity.class);
        intent.putExtra("extra_city_id", cityId);
        intent.putExtra("extra_house_id", houseId);
        intent.putExtra("EXTRA_HOUSE_NAME", houseName);
        intent.putExtra("extra_house_type", houseType);
        intent.putExtra("extra_show_filtrate", showFilter);

        context.startActivity(intent);
    }

    /**
     * Back first closes an open filter panel, and leaves the screen only when no panel is open.
     */
    @Override
    public void onBackPressed() {
        if(filterLayout.isShowFilter())
            filterLayout.hideFilterLayout();
        else
            super.onBackPressed();
    }
}

/*
 * Shows a filter bar above a fragment that lists the matching houses. The city and house ids from
 * the launch intent go to both of them. When the filter bar reports a change, the listener passes
 * its four lists to the fragment, which reloads. Back closes an open filter panel before it leaves
 * the screen.
 */
package com.dalretec.doctor.module.house.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;
import com.dalretec.doctor.module.house.filter.model.HouseFilterItemModel;
import com.dalretec.doctor.module.house.filter.widget.HouseFilter2Layout;
import com.dalretec.doctor.ui.BaseActivity;

import java.util.List;

/**
 * 筛选页面2
 */
public class HouseFilter2Activity extends BaseActivity {

    private int cityId;
    private int houseId;
    private HouseFilter2Fragment filterFragment;
    private HouseFilter2Layout filterLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_filter2);
        // initViews and addFilterFragment both read cityId and houseId, which handleIntent sets.
        // The listener is registered before the fragment exists, which is why it checks for null.
        initViews();
        addFilterFragment();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra leaves the id at 0.
        cityId = intent.getIntExtra("extra_city_id", 0);
        houseId = intent.getIntExtra("extra_house_id", 0);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.txt_title)).setText("最新挂牌房源");

        filterLayout = (HouseFilter2Layout) findViewById(R.id.house_filter_layout);
        filterLayout.initData(cityId, houseId);
        filterLayout.setOnFilterListener(new HouseFilter2Layout.FilterListener() {
            @Override
            public void onFilterChanged(List<HouseFilterItemModel> saleList,
                                        List<HouseFilterItemModel> priceList,
                                        List<HouseFilterItemModel> typeList,
                                        List<FilterIdNameModel> idNames) {
                // filterFragment is assigned only in addFilterFragment, so a filter change
                // reported before that point is dropped.
                if (filterFragment != null) {
                    filterFragment.updateFilters(saleList, priceList, typeList, idNames);
                }
            }
        });
    }

    private void addFilterFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        filterFragment = HouseFilter2Fragment.newInstance(cityId, houseId);
        // replace removes any fragment already in fl_content, so only one result list is hosted
        // there.
        transaction.replace(R.id.fl_content, filterFragment);

        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open filter panel; only a back press with the panel
        // closed finishes the activity.
        if (filterLayout.isShowFilter()) {
            filterLayout.hideFilterLayout();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The extra keys here must match the ones read in handleIntent.
     */
    public static void launchActivity(Context context, int cityId, int houseId) {
        Intent intent = new Intent(context, HouseFilter2Activity.class);
        intent.putExtra("extra_city_id", cityId);
        intent.putExtra("extra_house_id", houseId);
        context.startActivity(intent);
    }
}

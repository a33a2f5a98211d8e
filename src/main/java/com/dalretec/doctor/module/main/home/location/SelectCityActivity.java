/*
 * Hosts a two-tab city picker: tabs tagged 0 and 1 drive one HomeAbroadCityFragment through
 * switchCountryType, and the starting tab comes from the country type passed in by launchActivity.
 * onCreate reads that extra before setupTabs, because setupTabs posts the delayed onRetry that
 * selects the starting tab from countryType. Tab changes, screen visits and the back button are
 * also reported to DRTrack.
 */
package com.dalretec.doctor.module.main.home.location;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivitySelectCityBinding;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.utils.ObjectUtil;

public class SelectCityActivity extends BaseActivity {

    private ActivitySelectCityBinding binding;
    private HomeAbroadCityFragment cityFragment;
    /**
     * Country type from the intent; 0 picks the first tab and any other value, for example 2,
     * picks the second.
     */
    public int countryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_city);

        countryType = getIntent().getIntExtra("EXTRA_COUNTRY_TYPE", 0);

        setupTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DRTrack.track(2901);
        DRTrack.track(16200);
    }

    private void setupTabs() {
        // Created before the listener is attached, so cityFragment is non-null when a tab
        // selection calls switchCountryType.
        cityFragment = HomeAbroadCityFragment.newInstance(binding.tabLayout);

        binding.tabLayout.addTab("国内版", 0)
                .addTab("海外版", 1)
                .addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // The tag is unboxed to int, so every tab must carry an Integer tag; a tab
                        // without one would throw here.
                        int type = (int) tab.getTag();
                        if (type == 0) {
                            DRTrack.track(16201);
                        } else {
                            DRTrack.track(16202);
                        }

                        cityFragment.switchCountryType(type);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

        //设置指示器
        binding.tabLayout.post(() -> setTabIndicator());
        //默认选中当前所列位置
        binding.tabLayout.postDelayed(() -> onRetry(), 100);


        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, cityFragment).commit();
    }

    void setTabIndicator() {
        binding.tabLayout.setIndicator(100);
    }

    /**
     * Runs 100 ms after setupTabs through postDelayed, after the fragment replace has been queued;
     * selecting a tab that is not yet selected fires onTabSelected, which tracks the choice and
     * calls switchCountryType.
     */
    void onRetry() {
        binding.tabLayout.getTabAt(countryType == 0 ? 0 : 1).select();
    }

    @Override
    public void finish() {
        if(ObjectUtil.notNull(cityFragment) && ObjectUtil.notNull(cityFragment.getHomeCityFragment())
                && ObjectUtil.notNull(cityFragment.getAbroadCityFragment()) &&
                (!cityFragment.getHomeCityFragment().isShowing() && cityFragment.getAbroadCityFragment().isShowing())){

        }
        super.finish();
    }

    /**
     * The country type travels as the EXTRA_COUNTRY_TYPE extra that onCreate reads, and it
     * defaults to 0 there if absent.
     */
    public static void launchActivity(Context context, int countryType) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra("EXTRA_COUNTRY_TYPE", countryType);
        context.startActivity(intent);
    }

   @Override
   public void clickBack(View v) {
        super.clickBack(v);
        DRTrack.track(2902);
    }
}

/*
 * Pages between a domestic city picker at position 0 and an overseas one at position 1, keeping a
 * shared tab layout in step with the page. Each page's city list is loaded the first time that
 * page is shown.
 */
package com.dalretec.doctor.module.main.home.location;

import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.base.BaseViewPagerFragment;
import com.dalretec.doctor.widget.DRTabLayout;

public class HomeAbroadCityFragment extends BaseViewPagerFragment{

    private HomeCityFragment homeCityFragment;
    private AbroadCityFragment abroadCityFragment;
    public DRTabLayout tabLayout;
    /**
     * true means the page has not been loaded yet; onPageChanged clears it after the first load.
     */
    private boolean homeLoaded = true;
    private boolean abroadLoaded = true;

    public static HomeAbroadCityFragment newInstance(DRTabLayout tabLayout) {

        HomeAbroadCityFragment fragment = new HomeAbroadCityFragment();
        // The tab layout is set directly on the instance rather than passed in the fragment's
        // arguments.
        fragment.tabLayout = tabLayout;
        return fragment;

    }

    @Override
    protected int getPageCount() {
        return 2;
    }

    @Override
    protected BaseFragment createFragment(int position) {
        // Positions other than 0 and 1 return null. The created pages are also kept in fields so
        // onPageChanged can call load on them.
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                homeCityFragment =  HomeCityFragment.newInstance();
                fragment =homeCityFragment ;
                break;
            case 1:
                abroadCityFragment = AbroadCityFragment.newInstance();
                fragment = abroadCityFragment;
                break;
        }
        return fragment;
    }

    @Override
    protected void onPageChanged(int position) {
        switch (position){
            case 0:
                if (homeLoaded) {
                    homeCityFragment.load();
                    homeLoaded = false;
                }
                // Selecting the tab keeps the tab strip on the same page after a swipe.
                tabLayout.getTabAt(0).select();
                break;
            case 1:
                if (abroadLoaded) {
                    abroadCityFragment.load();
                    abroadLoaded = false;
                }
                tabLayout.getTabAt(1).select();
                break;
        }
    }

    /**
     * 切换到国内(0)或海外(1)页；页面还没创建时，等ViewPager创建后再切换
     */
    public void switchCountryType(int countryType) {
        setInitialPage(countryType);
    }

    public HomeCityFragment getHomeCityFragment() {
        return homeCityFragment;
    }


    public AbroadCityFragment getAbroadCityFragment() {
        return abroadCityFragment;
    }
}

/*
 * Shows the domestic city picker. It fetches the city list for the user's location, fills a
 * hot-city grid plus one section per other category, and lets the parent pick a default city when
 * none is set. Loading starts as soon as the view is created, with the activity's loading
 * indicator shown, and again on a CityIndexEvent with index 0. A failed request shows a toast and
 * a retry layout.
 */
package com.dalretec.doctor.module.main.home.location;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.FragmentSelectCityBinding;
import com.dalretec.doctor.event.CityIndexEvent;
import com.dalretec.doctor.event.DistrictSelectEvent;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.module.base.NetRequestErrorLayout;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.ObjectUtil;
import com.dalretec.doctor.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeCityFragment extends BaseFragment {

    private FragmentSelectCityBinding binding;

    private SelectCityListModel cityListModel;
    private CityListRequest cityLoader;

    public static HomeCityFragment newInstance() {
        return new HomeCityFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_city, parent, false);
        setupFocus();
        // Loads as soon as the view exists; the pager's first visit to page 0 calls load again.
        load();
        return binding.getRoot();
    }

    private void setupFocus() {
        // 设置默认焦点
        binding.locationLayout.setFocusable(true);
        binding.locationLayout.setFocusableInTouchMode(true);
        binding.locationLayout.requestFocus();
    }

    public void load() {
        // Both the error and success paths of the callback hide this indicator again.
        showActivityLoading();
        requestCities();
    }

    private void requestCities() {
        ensureLoader();
        final SelectCityLocationLayout locationLayout = binding.locationLayout;
        // 专用于国内站的request
        locationLayout.setIndex(0);
        cityLoader.setLocation(locationLayout.getLocationLng(), locationLayout.getLocationLat());
        cityLoader.requestCityList(new DataCallback2<SelectCityListModel>() {
            @Override
            public void onError(String errorDesc, int errorCode) {
                hideActivityLoading();
                ToastUtils.showShortToast(errorDesc);
                // The host activity must be a BaseActivity for this cast; the retry layout's
                // callback re-runs the request.
                new NetRequestErrorLayout.Builder(getActivity(), this::retry, true, true)
                    .show((BaseActivity) getActivity());
            }

            // this::retry above refers to this method of the callback object. It calls
            // requestCities without showing the loading indicator again.
            void retry() {
                requestCities();
            }

            @Override
            public void onSuccess(SelectCityListModel data) {
                if (ObjectUtil.notNull(data)) {
                    // Current-city info is updated on every non-null response, even when the list
                    // is unchanged.
                    locationLayout.updateLocationInfo(data.getCurrentCityInfo());
                }
                if (ObjectUtil.notNull(data) && ObjectUtil.notEqual(cityListModel, data)) {
                    cityListModel = data;
                    // An empty category list leaves the sections from an earlier response in
                    // place.
                    if (ArrayUtils.isEmptyList(data.getCategories())) {
                    } else {
                        binding.rootLayout.removeAllViews();

                        for (SelectCityListModel.Category category : data.getCategories()) {
                            // Flag 1 marks the hot-city category shown in the grid; every other
                            // category gets its own section.
                            if (category.getFlag() != null && category.getFlag() == 1) {
                                binding.cityGrid.setAdapter(new CityGridAdapter(getActivity(), category.getCityList(), true));
                            } else {
                                CategoryCitySelectLayout categoryLayout =
                                        new CategoryCitySelectLayout(getActivity(), true);
                                categoryLayout.setData(category);
                                binding.rootLayout.addView(categoryLayout);
                            }
                        }
                    }
                    // With no flag-1 category the grid has no adapter, so the grid and the
                    // hot-city header are hidden.
                    if (null == binding.cityGrid.getAdapter()) {
                        // 非热门城市
                        binding.cityGrid.setVisibility(View.GONE);
                        binding.hotCityText.setVisibility(View.GONE);
                    }
                    binding.locationContainer.setVisibility(View.VISIBLE);
                }

                // Runs whether or not the list changed, so the indicator is hidden after every
                // successful response.
                hideActivityLoading();

            }
        });
    }

    @Subscribe
    public void refresh(CityIndexEvent event) {
        // Only index 0 events reload this page; index 1 is handled by the overseas page.
        if (event.index == 0) {
            requestCities();
        }
    }

    /**
     * 当前是否正在显示这一页
     */
    public boolean isShowing() {
        return getUserVisibleHint() && isVisible();
    }

    private void ensureLoader() {
        if (null == cityLoader) {
            cityLoader = new CityListRequest();
        }
    }

    public boolean selectDefaultCity(SelectCityListModel data) {
        // data must be non-null; without a default city nothing changes and false is returned.
        boolean selected = false;
        SelectCityModel defaultCity = data.getDefaultCity();
        if (null != defaultCity) {
            CityManager.getInstance().setCityInfo(defaultCity.getName(), defaultCity.getId(), defaultCity.getLevel());
            // 主动通知地区选择完成
            EventBus.getDefault().post(new DistrictSelectEvent(defaultCity.getName(), defaultCity.getId()));
            selected = true;
        }
        return selected;
    }

    boolean canAutoSelect() {
        // Short-circuit order matters: selectDefaultCity changes the saved city and posts an
        // event, so it runs only after the three checks before it pass.
        return CityManager.getInstance().getCityId() == 0     // 未定位
                   && !binding.locationLayout.hasLocationInfo()    // 用户未选择城市
                   && cityListModel != null && cityListModel.dataCanUse()    // 被选城市列表存在
                   && selectDefaultCity(cityListModel);
    }

}

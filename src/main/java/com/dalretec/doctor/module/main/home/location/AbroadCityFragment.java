/*
 * Shows the overseas city picker. It fetches the city list for the user's location, fills a
 * hot-city grid plus one section per other category, and lets the parent pick a default city when
 * none is set. Loading starts from load or from a CityIndexEvent with index 1. The last response
 * is cached in cityListModel so an unchanged one does not rebuild the views.
 */
package com.dalretec.doctor.module.main.home.location;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.FragmentAbroadCityBinding;
import com.dalretec.doctor.event.CityIndexEvent;
import com.dalretec.doctor.event.DistrictSelectEvent;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.ObjectUtil;
import com.dalretec.doctor.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AbroadCityFragment extends BaseFragment {

    private FragmentAbroadCityBinding binding;

    private SelectCityListModel cityListModel;
    private CityListRequest cityLoader;

    public static AbroadCityFragment newInstance() {
        return new AbroadCityFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy, so refresh events arrive for the fragment's whole
        // life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_abroad_city, parent, false);
        setupFocus();
        return binding.getRoot();
    }

    private void setupFocus() {
        // 设置默认焦点
        binding.locationLayout.setFocusable(true);
        binding.locationLayout.setFocusableInTouchMode(true);
        binding.locationLayout.requestFocus();
    }

    /**
     * Unlike the domestic page, view creation does not call this; HomeAbroadCityFragment calls it
     * the first time page 1 is shown.
     */
    public void load() {
        requestCities();
    }

    private void requestCities() {
        ensureLoader();
        final SelectCityLocationLayout locationLayout = binding.locationLayout;
        // 专用于海外站的request
        locationLayout.setIndex(1);
        // Longitude goes first, then latitude, both read from the location layout.
        cityLoader.setLocation(locationLayout.getLocationLng(), locationLayout.getLocationLat());
        cityLoader.requestCityList(new DataCallback2<SelectCityListModel>() {
            @Override
            public void onError(String errorDesc, int errorCode) {
                ToastUtils.showShortToast(errorDesc);
            }

            @Override
            public void onSuccess(SelectCityListModel data) {
                // Current-city info is refreshed on every non-null response, even when the list
                // itself is unchanged.
                if (ObjectUtil.notNull(data)) {
                    locationLayout.updateLocationInfo(data.getCurrentCityInfo());
                }
                // The list views are rebuilt only when ObjectUtil.notEqual reports the response
                // differs from the cached model.
                if (ObjectUtil.notNull(data) && ObjectUtil.notEqual(cityListModel, data)) {
                    cityListModel = data;
                    // An empty overseas category list leaves the previous sections in place.
                    if (ArrayUtils.isEmptyList(data.getOverseasCategories())) {
                    } else {
                        // Clears old category sections so a refresh does not stack duplicates.
                        binding.rootLayout.removeAllViews();

                        for (SelectCityListModel.Category category : data.getOverseasCategories()) {
                            // Flag 1 marks the hot-city category, which goes into the grid; a null
                            // flag counts as a normal section.
                            if (category.getFlag() != null && category.getFlag() == 1) {
                                binding.cityGrid.setAdapter(new CityGridAdapter(getActivity(), category.getCityList(), false));
                            } else {
                                CategoryCitySelectLayout categoryLayout =
                                        new CategoryCitySelectLayout(getActivity(), false);
                                categoryLayout.setData(category);
                                binding.rootLayout.addView(categoryLayout);
                            }
                        }
                    }
                    // When no category had flag 1 the grid has no adapter, so the grid and its
                    // header are hidden.
                    if (null == binding.cityGrid.getAdapter()) {
                        // 非热门abroad城市
                        binding.cityGrid.setVisibility(View.GONE);
                        binding.hotCityText.setVisibility(View.GONE);
                    }
                    binding.locationContainer.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Subscribe
    public void refresh(CityIndexEvent event) {
        if (event.index == 1) {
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
        // data must be non-null; without a default city nothing is changed and false is returned.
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
        // The && chain short-circuits. selectDefaultCity saves the city and posts an event, so it
        // runs only after the three earlier checks pass.
        return CityManager.getInstance().getCityId() == 0     // 未定位
                   && !binding.locationLayout.hasLocationInfo()    // 用户未选择城市
                   && cityListModel != null && cityListModel.dataCanUse()    // 被选城市列表存在
                   && selectDefaultCity(cityListModel);
    }

}

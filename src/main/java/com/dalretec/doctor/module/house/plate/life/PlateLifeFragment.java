/*
 * Shows a plate's life page as a set of stacked section widgets inside a scroll view. The plate
 * and city ids come from the arguments bundle that newInstance writes. The first lazy load creates
 * a presenter with those ids, shows the activity's loading state, and requests the data. On
 * success, each part of the model goes to its own section widget. Both success and error clear the
 * loading state.
 */
package com.dalretec.doctor.module.house.plate.life;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.plate.life.model.PlateLifeModel;
import com.dalretec.doctor.module.house.plate.widget.PlateBasicInfoLayout;
import com.dalretec.doctor.module.house.plate.widget.PlateFoodLayout;
import com.dalretec.doctor.module.house.plate.widget.PlateIndexLayout;
import com.dalretec.doctor.module.house.plate.widget.PlateNewsLayout;
import com.dalretec.doctor.module.house.plate.widget.PlatePurchasingLayout;
import com.dalretec.doctor.module.house.plate.widget.PlateShoppingLayout;
import com.dalretec.doctor.ui.base.BaseWithViewPagerFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.utils.ToastUtils;

public class PlateLifeFragment extends BaseWithViewPagerFragment {

    private PlateLifePresenter presenter;

    private int plateId;
    private int cityId;

    private ScrollView scrollView;
    private PlateBasicInfoLayout basicInfoLayout;
    private PlateShoppingLayout shoppingLayout;
    private PlateFoodLayout foodLayout;
    private PlateIndexLayout indexLayout;
    private PlatePurchasingLayout purchasingLayout;
    private PlateNewsLayout newsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before the base onCreate runs, so the ids are already set by then.
        readArguments();
        super.onCreate(savedInstanceState);
    }

    private void readArguments() {
        // The key here must match the one newInstance writes, misspelling included. The 0 is
        // passed as the fallback when the bundle has no value.
        plateId = MethodCompat.getIntFromBundle(getArguments(), "arg_palte_id", 0);
        cityId = MethodCompat.getIntFromBundle(getArguments(), "arg_city_id", 0);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.fragment_plate_life, container, false);
        scrollView = (ScrollView) view.findViewById(R.id.sticky_layout_inner_scrollview);
        // Each cast relies on the layout declaring that exact widget class under that id.
        basicInfoLayout = (PlateBasicInfoLayout) view.findViewById(R.id.plate_basic_info_layout);
        shoppingLayout = (PlateShoppingLayout) view.findViewById(R.id.plate_shopping_layout);
        foodLayout = (PlateFoodLayout) view.findViewById(R.id.plate_food_layout);
        indexLayout = (PlateIndexLayout) view.findViewById(R.id.plate_index_layout);
        purchasingLayout = (PlatePurchasingLayout) view.findViewById(R.id.plate_age_layout);
        newsLayout = (PlateNewsLayout) view.findViewById(R.id.plate_news_layout);
        return view;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadData();
    }

    public void loadData() {
        // The presenter is built once and reused, so later loads use the ids captured the first
        // time.
        ensurePresenter();
        showActivityLoading();
        presenter.loadPlateLife(new DataCallback2<PlateLifeModel>() {
            @Override
            public void onError(String msg, int requestTag) {
                ToastUtils.showShortToast(msg);
                PlateLifeFragment.this.hideActivityLoading();
            }

            @Override
            public void onSuccess(PlateLifeModel model) {
                // Binding comes before the tracking event and before hiding the loader, so the
                // sections are filled by the time the loading state clears.
                PlateLifeFragment.this.bindData(model);
                DRTrack.track(1802);
                PlateLifeFragment.this.hideActivityLoading();
            }
        });
    }

    /**
     * Each section receives one part of the model; for example, business infrastructure goes to
     * the shopping layout and dining goes to the purchasing layout.
     */
    private void bindData(PlateLifeModel model) {
        basicInfoLayout.setData(model.getBasicInfo());
        shoppingLayout.setData(model.getBusinessInfrastruces());
        foodLayout.setData(model.getRestaurants());
        indexLayout.setData(model.getIndexes());
        purchasingLayout.setData(model.getDining());
        newsLayout.setData(model.getArticles());
    }

    private void ensurePresenter() {
        if (presenter == null) {
            presenter = new PlateLifePresenter(plateId, cityId);
        }
    }

    @Override
    public void refresh() {
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }


    /**
     * Writes the same bundle keys that readArguments looks up.
     */
    public static PlateLifeFragment newInstance(int plateId, int cityId) {
        PlateLifeFragment fragment = new PlateLifeFragment();
        Bundle args = new Bundle();
        args.putInt("arg_palte_id", plateId);
        args.putInt("arg_city_id", cityId);
        fragment.setArguments(args);
        return fragment;
    }


}

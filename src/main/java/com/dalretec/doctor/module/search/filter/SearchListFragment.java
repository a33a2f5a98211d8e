/*
 * Shows search results in a refreshable list whose adapter and data source are built from the
 * SearchParamModel in the fragment arguments. updateSearchParam swaps a new model into the data
 * source and reloads. When the model asks for location data, coordinates are fetched first and
 * written into the passed-in model.
 */
package com.dalretec.doctor.module.search.filter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.location.DRLocation;
import com.dalretec.doctor.manager.location.LocationCallback;
import com.dalretec.doctor.manager.location.LocationManager;
import com.dalretec.doctor.module.search.model.SearchParamModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;
import com.dalretec.doctor.utils.AndroidUtils;

import java.util.ArrayList;

public class SearchListFragment extends BaseListRecyclerFragment {
    private static final String ARG_select_filter = "ARG_select_filter";

    private SearchParamModel searchParam;

    @Override
    protected BaseDataSource onCreateDataSource() {
        return createDataAccessor();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return createAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // createAdapter reads searchParam.cityId, so the list relies on the model given to
            // newInstance.
            searchParam = (SearchParamModel) getArguments().getSerializable(ARG_select_filter);
        }
        manualRefresh = true;
    }

    @Override
    protected void initRecyclerView(DRHeaderAndFooterRecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // 滚动时关闭键盘
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any change of scroll state, including the start of a drag, hides the keyboard.
                AndroidUtils.closeKeyboard(getActivity());
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contentView.setBackgroundResource(R.color.color_F0F0F0);
        recyclerView.setHideLoadMoreIfNoScroll(true);
        setupListLayout();
    }


    private void setupListLayout() {
        // do nothing

    }

    protected SearchListAdapter createAdapter() {
        return new SearchListAdapter(activity, new ArrayList<>(), searchParam.cityId);
    }

    protected SearchListDataAccessor createDataAccessor() {
        return new SearchListDataAccessor(searchParam);
    }

    @Override
    protected void initEmptyView(RelativeLayout container) {
        super.initEmptyView(container);
        // The no-result layout is added into the empty-view container prepared by the base class.
        LayoutInflater.from(activity).inflate(R.layout.layout_search_no_result, container);
    }

    /**
     * 更新搜索的参数
     */
    public void updateSearchParam(SearchParamModel param) {
        // Calls made before the data source exists, or while isInvalid reports true, are dropped
        // without storing the model.
        if (isInvalid() || dataSource == null) {
            return;
        }
        searchParam = param;
        ((SearchListDataAccessor) dataSource).setSearchParam(searchParam);
        // Without location the loading indicator is shown and the list reloads right away.
        if (param.sendLocationData) {
            requestLocationThenSearch();
        } else {
            showActivityLoading();
            refresh();
        }
    }

    /**
     * Both callbacks fill lat/lng and refresh. A failed fix still searches, using the current
     * city's coordinates instead of the device's.
     */
    private void requestLocationThenSearch() {
        showActivityLoading();
        LocationManager.getInstance().startLocation(new LocationCallback() {
            @Override
            public void onLocationReceived(DRLocation location) {
                searchParam.lat = location.getLatitude();
                searchParam.lng = location.getLongitude();
                refresh();
            }

            @Override
            public void onLocationFailed() {
                //如果定位失败，使用城市的经纬度
                searchParam.lat = CityManager.getInstance().getLatitude();
                searchParam.lng = CityManager.getInstance().getLongitude();
                refresh();
            }
        });
    }

    public static SearchListFragment newInstance(SearchParamModel selectFilterModels) {
        SearchListFragment fragment = new SearchListFragment();
        // A null model leaves the fragment with no arguments.
        if (selectFilterModels != null) {
            Bundle args = new Bundle();
            args.putSerializable(ARG_select_filter, selectFilterModels);
            fragment.setArguments(args);
        }
        return fragment;
    }

}

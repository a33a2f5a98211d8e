/*
 * Shows search results in a recycler list whose data source and adapter are both built from a
 * SearchParamModel passed in the arguments under "ARG_select_filter". onCreate restores that model
 * before the base class asks for the source and adapter through the two factory methods.
 * updateSearchParam later swaps new parameters into the adapter and data source and refreshes the
 * list.
 */
package com.dalretec.doctor.module.overseas;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.overseas.model.SearchParamModel;
import com.dalretec.doctor.module.overseas.widget.SearchListAdapter;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;
import com.dalretec.doctor.utils.AndroidUtils;

import java.util.ArrayList;

public class SearchListFragment extends BaseListRecyclerFragment {

    private SearchParamModel searchParam;

    @Override
    protected BaseDataSource onCreateDataSource() {
        // Both factories read searchParam, which onCreate fills from the arguments.
        return newDataAccessor();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return newSearchAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            searchParam = (SearchParamModel) getArguments().getSerializable("ARG_select_filter");
        }
        manualRefresh = false;
    }

    @Override
    protected void initRecyclerView(final DRHeaderAndFooterRecyclerView rv) {
        super.initRecyclerView(rv);
        // 隐藏键盘
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Every change of scroll state, including the start of a drag, closes the
                // keyboard.
                AndroidUtils.closeKeyboard(getActivity());
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contentView.setBackgroundResource(R.color.color_F0F0F0);
        recyclerView.setHideLoadMoreIfNoScroll(true);
    }

    /**
     * Protected factories let a subclass supply its own adapter or data source while keeping the
     * same parameters.
     */
    protected SearchListAdapter newSearchAdapter() {
        return new SearchListAdapter(activity,new ArrayList<>(),searchParam.cityId);
    }

    protected SearchListDataAccessor newDataAccessor() {
        return new SearchListDataAccessor(searchParam);
    }

    @Override
    protected void initEmptyView(RelativeLayout rootView) {
        super.initEmptyView(rootView);
        LayoutInflater.from(activity).inflate(R.layout.layout_search_no_result,rootView);
    }

    public void updateSearchParam(SearchParamModel newParam) {
        // Calls made while the fragment is invalid or before its data source exists are dropped,
        // and the new parameters are not stored.
        if(!isInvalid() && dataSource!=null){
            searchParam = newParam;
            ((SearchListAdapter)adapter).setCityId(searchParam.cityId);
            ((SearchListDataAccessor) dataSource).setSearchParam(newParam);
            showActivityLoading();
            refresh();
        }
    }

    public static SearchListFragment newInstance(SearchParamModel param) {
        SearchListFragment fragment = new SearchListFragment();
        // A null param leaves the arguments unset, so onCreate keeps searchParam null.
        if(param!=null){
            Bundle args = new Bundle();
            args.putSerializable("ARG_select_filter", param);
            fragment.setArguments(args);
        }
        return fragment;
    }
}

/*
 * Shows a recycler list of house results that loads nothing until a filter has been applied.
 * applyFilter stores the filter and page type, passes them to the presenter and adapter, records
 * tracking events, shows loading and then refreshes. requestData hands the stored filter to the
 * presenter again before each load. The base class builds the presenter and adapter through
 * onCreateDataSource and onCreateAdapter, which delegate to createPresenter and createAdapter.
 */
package com.dalretec.doctor.module.temp;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.net.controller.bean.config.FindHouseFilterRequestModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FindHouseListFragment extends BaseListRecyclerFragment {

  private int                        pageType;
  private FindHouseFilterRequestModel filterRequest;

  public static FindHouseListFragment newInstance(int pageType) {
    FindHouseListFragment fragment = new FindHouseListFragment();
    fragment.pageType = pageType;
    return fragment;
  }

  protected FindHouseListAdapter createAdapter() {
    return new FindHouseListAdapter(getActivity(), new ArrayList(), pageType);
  }

  @Override
  protected BaseDataSource onCreateDataSource() {
    return createPresenter();
  }

  @Override
  protected BaseRecyclerAdapter onCreateAdapter() {
    return createAdapter();
  }

  protected FindHouseListPresenter createPresenter() {
    return new FindHouseListPresenter();
  }

  @Override
  protected void initEmptyView(RelativeLayout container) {
    super.initEmptyView(container);
    LayoutInflater.from(activity).inflate(R.layout.layout_find_house_no_result, container);
  }

  public void applyFilter(final FindHouseFilterRequestModel filterReq, final int pageType) {
    this.filterRequest =filterReq;
    this.pageType = pageType;

    DRTrack.track(8714);
    // Both values are stored before this early return, so a later requestData still uses them.
    if (isInvalid() || dataSource == null) return;
    ((FindHouseListPresenter) dataSource).setFilterRequest(filterReq);
    if (adapter != null) {
      ((FindHouseListAdapter) adapter).setCityId(pageType);
    }
    showActivityLoading();

    // A null filter is tracked with an empty map instead of calling getRequestMap on null.
    Map requestMap = (filterReq == null) ? new HashMap() : filterReq.getRequestMap();
    DRTrack.track(8711, requestMap);
    initialized = true;
    refresh();
  }

  // Only loads once a filter has been applied.
  @Override
  protected void requestData() {
    if(filterRequest!=null && dataSource!=null){
        ((FindHouseListPresenter) dataSource).setFilterRequest(filterRequest);
        super.requestData();
    }

  }

}

/*
 * Adapter for the search result list. Every row is a SearchHouseHolder, and on each bind the
 * adapter registers itself as the row's click listener. A click on a valid position logs event
 * 15614. If the item has a detail URL, it opens that URL in DRWebActivity and then closes the soft
 * keyboard.
 */
package com.dalretec.doctor.module.overseas.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.overseas.model.SearchListItemModel;
import com.dalretec.doctor.module.web.DRWebActivity;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.AndroidUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;

import java.util.List;

/**
 * 说明:搜索列表之Adapter
 */
public class SearchListAdapter extends BaseRecyclerAdapter<DRModel>
    implements BaseViewHolder.OnItemClickListener {
  private int cityId;

  public SearchListAdapter(Context context, List<DRModel> data, int cityId) {
    super(context, data);
    this.cityId = cityId;
  }

  public void setCityId(int cityId) {
    this.cityId = cityId;
  }

  /**
   * Empty data and out-of-range positions are ignored, so a click arriving after the list changed
   * cannot index past the end.
   */
  @Override public void onItemClick(int position, View view) {
    if (dataList == null || dataList.isEmpty()) {
      return;
    }
    int listLength = dataList.size();
    if (position < 0 || position >= listLength) {
      return;
    }
    SearchListItemModel model = (SearchListItemModel) dataList.get(position);
    // The event is logged even when the item has no detail URL and nothing opens.
    DRTrack.track(15614);
    if (RabbitStringUtils.isNotEmpty(model.estateDetailedUrl)) {
      DRWebActivity.goToPage(context, model.estateDetailedUrl);
      hideKeyboard();
    }
  }

  /**
   * The keyboard can only be closed through an Activity, so any other context skips it.
   */
  private void hideKeyboard() {
    if (context instanceof Activity) {
      AndroidUtils.closeKeyboard((Activity) context);
    }
  }

  /**
   * The type comes from each model's adapterItemType, but onCreateViewHolder ignores it and always
   * builds a SearchHouseHolder.
   */
  @Override public int getItemViewType(int position) {
    DRModel model = dataList.get(position);
    return model.adapterItemType;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new SearchHouseHolder(context, parent);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof BaseViewHolder) {
      ((BaseViewHolder) holder).bindData(dataList.get(position), position);
      ((BaseViewHolder) holder).setItemClickListener(this);
    }
  }
}

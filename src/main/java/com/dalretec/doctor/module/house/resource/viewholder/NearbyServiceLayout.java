/*
 * Shows counts and name lists of nearby education, dining, market and traffic services for a
 * residential cell, and hides itself when none of them has anything to show. init inflates the
 * bound layout and registers one click listener. setData stores the ids, resets hasServiceData and
 * then runs the four section setters; each setter writes into the binding and sets hasServiceData
 * when a chosen item has a positive count. Visibility is decided only after all four setters have
 * run. A click on the cell info row opens the second-hand house page for the stored house and city
 * ids.
 */
package com.dalretec.doctor.module.house.resource.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.NearbyServiceBinding;
import com.dalretec.doctor.module.house.resource.model.NearbyServiceModel;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

import java.util.Collections;
import java.util.LinkedList;

public class NearbyServiceLayout extends DRFrameLayout implements View.OnClickListener {
  public int houseId;
  public String houseName;
  private NearbyServiceBinding bind;
  private int cityId;
  public boolean hasServiceData;

  public NearbyServiceLayout(Context context) {
    this(context,null);
  }

  public NearbyServiceLayout(Context context, AttributeSet attrs) {
    this(context, attrs,0);
  }

  public NearbyServiceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void init(Context context) {
    super.init(context);
    LayoutInflater inflater = LayoutInflater.from(context);
    // Attaching to this layout makes the inflated view its child, so no separate addView is
    // needed.
    bind = DataBindingUtil.inflate(inflater, R.layout.layout_nearby_service, this, true);
    bind.llCellInfo.setOnClickListener(this);
    // The whole layout shares this listener, but onClick acts only on the ll_cell_info id, so
    // clicks elsewhere fall through the switch.
    setOnClickListener(this);
  }

  public void setData(NearbyServiceModel data, String cellName, int houseId, int cityId) {
    // Null data hides the view and returns before the ids are stored, so earlier houseId and
    // cityId values stay.
    if(data == null) {
      setVisibility(GONE);
      return;
    }
    // The setters only ever set this to true, so it must be cleared here or a previous call would
    // keep the view visible.
    hasServiceData = false;
    this.houseId = houseId;
    this.cityId = cityId;
    bind.tvCellName.setText(cellName);
    setEduUI(data);
    setDinningUI(data);
    setMarketUI(data);
    setTrafficUI(data);
    if(hasServiceData) {
      setVisibility(VISIBLE);
    } else {
      setVisibility(GONE);
    }
  }

  private void setEduUI(NearbyServiceModel data) {
    // Uses only the first item whose type is 0 and ignores other types; if there is no such item,
    // the text views keep whatever they showed before.
    if(data.edu != null && data.edu.length > 0) {
      for (int i = 0; i < data.edu.length; i++) {
        NearbyServiceModel.ServiceItem serviceItem = data.edu[i];
        if(serviceItem.type == 0) {
          bind.tvEduCount.setText(String.valueOf(serviceItem.count));
          bind.tvEduDesc.setText(getItemsDesc(serviceItem.name_list));
          if(serviceItem.count > 0)
            hasServiceData = true;
          break;
        }
      }
    }
  }

  private void setDinningUI(NearbyServiceModel data) {
    if(data.dinning != null && data.dinning.length > 0) {
      for (int i = 0; i < data.dinning.length; i++) {
        NearbyServiceModel.ServiceItem serviceItem = data.dinning[i];
        // 餐饮
        if(serviceItem.type == 0) {
          bind.tvDinningCount.setText(String.valueOf(serviceItem.count));
          bind.tvDinningDesc.setText(getItemsDesc(serviceItem.name_list));
          if(serviceItem.count > 0)
            hasServiceData = true;
          break;
        }
      }
    }
  }

  /**
   * Type 0 fills the first count and type 1 the second, and the names of both go into one
   * description in array order. For example, type 0 with count 3 and names A,B plus type 1 with
   * count 1 and name C shows "3", "1" and "A,B,C". There is no break, so a later item of the same
   * type overwrites the count.
   */
  private void setTrafficUI(NearbyServiceModel data) {
    if(data.traffic != null && data.traffic.length > 0) {
      LinkedList<NearbyServiceModel.NameItem> nameItems = new LinkedList<>();
      for (int i = 0; i < data.traffic.length; i++) {
        NearbyServiceModel.ServiceItem serviceItem = data.traffic[i];
        if(serviceItem.type == 0) {
          bind.tvTrafficFirstCount.setText(String.valueOf(serviceItem.count));
          Collections.addAll(nameItems, serviceItem.name_list);
          if(serviceItem.count > 0)
            hasServiceData = true;
        } else if(serviceItem.type == 1) {
          bind.tvTrafficSecondCount.setText(String.valueOf(serviceItem.count));
          Collections.addAll(nameItems, serviceItem.name_list);
          if(serviceItem.count > 0)
            hasServiceData = true;
        }
      }
      // The description changes only when some names were collected; otherwise the earlier text
      // stays.
      if(nameItems.size() > 0) {
        NearbyServiceModel.NameItem[] nameItemArr = new NearbyServiceModel.NameItem[nameItems.size()];
        nameItemArr = nameItems.toArray(nameItemArr);
        bind.tvTrafficDesc.setText(getItemsDesc(nameItemArr));
      }
    }
  }

  /**
   * Same scheme as setTrafficUI: type 0 and type 1 counts go to separate views, and their names
   * are merged into one description.
   */
  private void setMarketUI(NearbyServiceModel data) {
    if(data.market != null && data.market.length > 0) {
      LinkedList<NearbyServiceModel.NameItem> nameItems = new LinkedList<>();
      for (int i = 0; i < data.market.length; i++) {
        NearbyServiceModel.ServiceItem serviceItem = data.market[i];
        if(serviceItem.type == 0) {
          bind.tvMarketFirstCount.setText(String.valueOf(serviceItem.count));
          Collections.addAll(nameItems, serviceItem.name_list);
          if(serviceItem.count > 0)
            hasServiceData = true;
        } else if(serviceItem.type == 1) {
          bind.tvMarketSecondCount.setText(String.valueOf(serviceItem.count));
          Collections.addAll(nameItems, serviceItem.name_list);
          if(serviceItem.count > 0)
            hasServiceData = true;
        }
      }
      if(nameItems.size() > 0) {
        NearbyServiceModel.NameItem[] nameItemArr = new NearbyServiceModel.NameItem[nameItems.size()];
        nameItemArr = nameItems.toArray(nameItemArr);
        bind.tvMarketDesc.setText(getItemsDesc(nameItemArr));
      }
    }
  }

  /**
   * Joins the names with commas and drops the trailing comma, so names A and B give "A,B," and
   * then "A,B". An empty array gives "".
   */
  private String getItemsDesc(NearbyServiceModel.NameItem[] items) {
    StringBuilder nameBuilder = new StringBuilder();
    for (int i = 0; i < items.length; i++) {
      NearbyServiceModel.NameItem nameItem = items[i];
      nameBuilder.append(nameItem.name).append(",");
    }
    // Without this guard, deleteCharAt(-1) on an empty builder would throw.
    if(nameBuilder.length() > 0) {
      nameBuilder.deleteCharAt(nameBuilder.length()-1);
    }
    return nameBuilder.toString();
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    // The click is reported to the analytics agent before it is handled.
    VdsAgent.onClick(this, v);
    switch (v.getId()) {
      case R.id.ll_cell_info:
        // Uses the houseId and cityId from the last non-null setData call.
        SecondHouseActivity.goToPage(getContext(), houseId, cityId);
        break;
    }
  }
}

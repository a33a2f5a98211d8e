/*
 * Binds one search result row from a SearchListItemModel. The row shows the house image, with a
 * default image as placeholder and on failure, then the estate name, a "country·city" line, the
 * total price and a summary of type, bedrooms and area. Null strings are shown as text from
 * RabbitStringUtils.getNoNullString.
 */
package com.dalretec.doctor.module.overseas.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.overseas.model.SearchListItemModel;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.RabbitStringUtils;

/**
 * 说明:搜索结果列表之item
 */
public class SearchHouseHolder extends BaseViewHolder<DRModel> {
  private TextView addressView;
  private TextView countryView;
  private TextView priceView;
  private TextView houseInfoView;
  private DRImageView imageView;
  private View dividerView;

  public SearchHouseHolder(Context context, ViewGroup parent) {
    super(context, parent, R.layout.layout_search_overseas_item);
  }

  @Override public void initView2(View itemView) {
    addressView = (TextView) itemView.findViewById(R.id.tv_address);
    houseInfoView = (TextView) itemView.findViewById(R.id.tv_house_info);
    countryView = (TextView) itemView.findViewById(R.id.tv_country);
    priceView = (TextView) itemView.findViewById(R.id.tv_price);
    imageView = (DRImageView) itemView.findViewById(R.id.iv_house);
    dividerView = itemView.findViewById(R.id.divide_line);
  }

  @Override public void bindData(DRModel obj, int position) {
    // The divider line is shown only above the first row.
    dividerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    // The adapter must bind only SearchListItemModel instances here, or this cast throws.
    SearchListItemModel model = (SearchListItemModel) obj;
    DRImageLoader.make(imageView, model.picUrl)
        .setPlaceholder(Integer.valueOf(R.mipmap.default_house_img))
        .setFailureImage(Integer.valueOf(R.mipmap.default_house_img))
        .show();
    addressView.setText(RabbitStringUtils.getNoNullString(model.estateName));
    StringBuilder countryBuilder = new StringBuilder();
    countryBuilder.append(RabbitStringUtils.getNoNullString(model.countryName));
    // The middle dot is added only when both parts are non-empty. Example: country "A" with an
    // empty city gives "A", not "A·".
    if (RabbitStringUtils.isNotEmpty(model.countryName) && RabbitStringUtils.isNotEmpty(
        model.cityName)) {
      countryBuilder.append("·");
    }
    countryBuilder.append(RabbitStringUtils.getNoNullString(model.cityName));
    countryView.setText(countryBuilder);
    priceView.setText(RabbitStringUtils.getNoNullString(model.totalPriceWanYuan));
    StringBuilder houseInfo = new StringBuilder();
    // Type 1 is shown as 公寓, and any other value as 独栋别墅.
    houseInfo.append(model.type == 1 ? "公寓" : "独栋别墅");
    // A zero bedroom or area value is left out. Example: type 2, bedroom 3, area 0 gives
    // "独栋别墅·3居".
    if (model.bedroom != 0) {
      houseInfo.append("·").append((int) model.bedroom).append("居");
    }
    if (model.area != 0) {
      houseInfo.append("·")
          .append(model.area)
          .append(RabbitStringUtils.getNoNullString(model.areaUnit));
    }
    houseInfoView.setText(houseInfo);
  }
}

/*
 * Drives a mixed find-house list whose rows are plate, subway and estate models plus second-hand
 * house entries. getItemViewType maps each item's runtime class to a number; for second-hand
 * entries it also uses estateType and the header flag. onCreateViewHolder turns that number into a
 * data-binding FindHouseItemViewHolder (1–5, 7) or a SecondHouseViewHolder (61–64).
 * onBindViewHolder attaches type-specific click handlers that open plate, filter or house pages,
 * then binds. The three methods must agree on these numbers, and types 0 and 6 reach the throwing
 * default.
 */
package com.dalretec.doctor.module.temp;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemFindHouseEstateHeaderBinding;
import com.dalretec.doctor.databinding.ItemFindHousePlateBinding;
import com.dalretec.doctor.databinding.ItemFindHousePlateHeaderBinding;
import com.dalretec.doctor.databinding.ItemFindHouseSubwayBinding;
import com.dalretec.doctor.databinding.ItemFindHouseSubwayHeaderBinding;
import com.dalretec.doctor.databinding.ItemTitle1Binding;
import com.dalretec.doctor.databinding.LayoutFindHouseEstateHeaderBinding;
import com.dalretec.doctor.module.find.widget.FetchedEstateLayout;
import com.dalretec.doctor.module.house.filter.data.SecondHouseDataCollectionModel;
import com.dalretec.doctor.module.house.filter.house.SecondHouseFilterActivity;
import com.dalretec.doctor.module.house.plate.PlateActivity;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.house.second.widget.OptimizationEstateLayout;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.List;

public class FindHouseListAdapter extends BaseRecyclerAdapter<DRModel> {
    /**
     * Passed to every page the click handlers open. The handlers read this field at click time, so
     * setCityId also affects rows already bound.
     */
    private int cityId;

    public FindHouseListAdapter(Context context, List<DRModel> dataList, int cityId) {
        super(context, dataList);
        this.cityId = cityId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Types 1–5 and 7 each inflate their own layout but share one holder class, which feeds
        // the binding by BR id.
        switch (viewType) {
            case 1: {
                ItemFindHousePlateHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_find_house_plate_header, parent, false);
                viewHolder = new FindHouseItemViewHolder(parent, binding);
            }
            break;
            case 2: {
                ItemFindHousePlateBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_find_house_plate, parent, false);
                viewHolder = new FindHouseItemViewHolder(parent, binding);
            }
            break;
            case 3: {
                ItemFindHouseSubwayHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_find_house_subway_header, parent, false);
                viewHolder = new FindHouseItemViewHolder(parent, binding);
            }
            break;
            case 4: {
                ItemFindHouseSubwayBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_find_house_subway, parent, false);
                viewHolder = new FindHouseItemViewHolder(parent, binding);
            }
            break;
            case 5: {
                ItemFindHouseEstateHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_find_house_estate_header, parent, false);
                viewHolder = new FindHouseItemViewHolder(parent, binding);
            }
            break;
            case 7: {
                LayoutFindHouseEstateHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_find_house_estate_header, parent, false);
                viewHolder = new FindHouseItemViewHolder(parent, binding);
            }
            break;
            // Types 61 and 62 are bare estate rows; 63 and 64 wrap the same rows under a title
            // section built fresh for each holder.
            case 61: {
                viewHolder = new SecondHouseViewHolder(context, parent, new OptimizationEstateLayout(context, 1).showDivider(true));
            }
            break;
            case 62:
                viewHolder = new SecondHouseViewHolder(context, parent, new FetchedEstateLayout(context, 0).showDivider(true));
                break;
            case 63:
                viewHolder = new SecondHouseViewHolder(context, parent, createOptimizedSection());
                break;
            case 64:
                viewHolder = new SecondHouseViewHolder(context, parent, createFetchedSection());
                break;
            // Reached by type 0 (an unrecognized model) and type 6 (a second-hand entry whose
            // estateType is neither 1 nor 2).
            default:
                throw new RuntimeException("非法的ViewHolderType in FindHouseListAdapter!");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FindHouseItemViewHolder) {
            // Captured by the anonymous handlers below and cast on each click to the model class
            // its view type implies.
            DRModel item = dataList.get(position);

            FindHouseItemViewHolder itemHolder = ((FindHouseItemViewHolder) holder);
            // Only types 1, 2, 4 and 5 get a handler. Holders for types 3 and 7 are never given
            // one, so their layouts receive a null listener.
            switch (getItemViewType(position)) {
                case 1:
                    // Opens the plate page for the header's id in the current city.
                    itemHolder.setClickListener(new DebouncedClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            PlateActivity.launchActivity(context, ((FindHouseModel.PlateListModel.SubwayHeaderModel) item).id, cityId);
                        }
                    });
                    break;
                case 2:
                    // Plate house rows route by which child was clicked: see-more opens the filter
                    // page with the house id and name, plate info opens the house page.
                    itemHolder.setClickListener(new DebouncedClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            FindHouseModel.PlateListModel.SubwayContentModel.SubwayHouseListModel subwayHouse = (FindHouseModel.PlateListModel.SubwayContentModel.SubwayHouseListModel) item;
                            switch (v.getId()) {
                                case R.id.tv_see_more:
                                    SecondHouseFilterActivity.launchActivity(context, cityId, subwayHouse.houseInfo.id, subwayHouse.houseInfo.houseName);
                                    break;
                                case R.id.ll_plate_info:
                                    SecondHouseActivity.goToPage(context, subwayHouse.houseInfo.id, cityId);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    break;
                case 4:
                    // Subway house rows use the same two targets as type 2, read from the subway
                    // variant of the model.
                    itemHolder.setClickListener(new DebouncedClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            FindHouseModel.SubwayListModel.SubwayContentModel.SubwayHouseListModel subwayHouse = (FindHouseModel.SubwayListModel.SubwayContentModel.SubwayHouseListModel) item;
                            switch (v.getId()) {
                                case R.id.tv_see_more:
                                    SecondHouseFilterActivity.launchActivity(context, cityId, subwayHouse.houseInfo.id, subwayHouse.houseInfo.houseName);
                                    break;
                                case R.id.ll_plate_info:
                                    SecondHouseActivity.goToPage(context, subwayHouse.houseInfo.id, cityId);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    break;
                case 5:
                    // Only the estate-info area reacts; any other clicked view id is ignored.
                    itemHolder.setClickListener(new DebouncedClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            switch (v.getId()) {
                                case R.id.ll_estate_info:
                                    FindHouseModel.EstateListModel.EstateHeaderModel estateHeader = (FindHouseModel.EstateListModel.EstateHeaderModel) item;
                                    SecondHouseActivity.goToPage(context, estateHeader.id, cityId);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    break;
                default:
                    break;
            }

            // Called after setClickListener because bindData copies the listener field into the
            // binding.
            itemHolder.bindData((FindHouseItemModel) item, position);
        } else if (holder instanceof SecondHouseViewHolder) {
            // Only types 61–64 create this holder, and all of them come from
            // SecondHouseDataCollectionModel items, so the cast matches.
            SecondHouseDataCollectionModel model = (SecondHouseDataCollectionModel) dataList.get(position);
            ((SecondHouseViewHolder) holder).bindData(model, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        DRModel item = dataList.get(position);
        int viewType;
        // Checked in order and the first match wins.
        if (item instanceof FindHouseModel.PlateListModel.SubwayHeaderModel) {
            viewType = 1;
        } else if (item instanceof FindHouseModel.PlateListModel.SubwayContentModel.SubwayHouseListModel) {
            viewType = 2;
        } else if (item instanceof FindHouseModel.SubwayListModel.SubwayHeaderModel) {
            viewType = 3;
        } else if (item instanceof FindHouseModel.SubwayListModel.SubwayContentModel.SubwayHouseListModel) {
            viewType = 4;
        } else if (item instanceof FindHouseModel.EstateListModel.EstateHeaderModel) {
            viewType = 5;
        } else if (item instanceof SecondHouseDataCollectionModel) {
            SecondHouseDataCollectionModel model = (SecondHouseDataCollectionModel) item;
            // Stays 6 when estateType is neither 1 nor 2, which makes onCreateViewHolder throw.
            int temp = 6;
            // 同类型房源只在第一次出现时展示带标题的布局
            if (((SecondHouseDataCollectionModel) item).estateType==1) {
                temp = 61;
                // The titled layout is used only for a header with no earlier header of its type.
                // For example, the first type-1 header, at position 3, gives 63. A later type-1
                // header gives 61 because the scan finds the first one.
                temp = model.isHeader && !hasHeaderBefore(position, ((SecondHouseDataCollectionModel) item).estateType) ? 63 : temp;
            }else if (((SecondHouseDataCollectionModel) item).estateType==2) {
                temp = 62;
                temp = model.isHeader && !hasHeaderBefore(position, ((SecondHouseDataCollectionModel) item).estateType) ? 64 : temp;
            }
            viewType = temp;
        } else if (item instanceof FindHouseModel.EstateListModel.EstateContentModel.EstateInfoModel.HouseInfoModel) {
            viewType = 7;
        } else {
            // Type 0 has no case in onCreateViewHolder and ends in its exception.
            viewType = 0;
        }
        return viewType;
    }

    /**
     * 判断相同房源类型上方是否有header了，有则排除，没有就添加
     */
    private boolean hasHeaderBefore(int position, int estateType) {
        // Nothing precedes the first row.
        if (position == 0)
            return false;

        // The bound is position - 1, so indices 0 to position - 2 are examined; for position 5
        // that is indices 0–3.
        for (int i = 0; i < position - 1; i++) {
            if (dataList.get(i) instanceof SecondHouseDataCollectionModel) {
                SecondHouseDataCollectionModel modelTemp = (SecondHouseDataCollectionModel) dataList.get(i);
                if (modelTemp.estateType == estateType && modelTemp.isHeader)
                    return true;
            }
        }
        return false;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Builds a vertical container with the title at child 0 and the optimized estate layout at
     * child 1. SecondHouseViewHolder.bindData relies on the estate layout sitting at index 1.
     */
    private View createOptimizedSection() {
        LinearLayout container = createSectionLayout();
        // Passing true attaches the inflated title to the container immediately, which puts it at
        // index 0 before the estate layout is added.
        ItemTitle1Binding subViewBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_title_1, container, true);
        subViewBinding.setTitle("房源优选推荐");
        container.addView(new OptimizationEstateLayout(context, 1).showDivider(true));
        return container;
    }

    /**
     * Same two-child shape as the optimized section, with the fetched estate layout at index 1.
     */
    private View createFetchedSection() {
        LinearLayout container = createSectionLayout();
        ItemTitle1Binding subViewBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_title_1, container, true);
        subViewBinding.setTitle("全网挂牌房源");
        container.addView(new FetchedEstateLayout(context, 0).showDivider(true));
        return container;
    }

    /**
     * White, full-width, wrap-height vertical column shared by both titled sections.
     */
    private LinearLayout createSectionLayout() {
        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(0xFFFFFFFF);
        return container;
    }
}

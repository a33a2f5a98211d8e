/*
 * Shows up to 20 optimization estates in a recycler list, adds a see-more row when the feed is
 * long, and opens the second-hand house filter screen from the header count or from that row. The
 * caller stores the house and city ids with setHouseInfo and pushes rows with setDataList. The
 * view stays hidden until a non-empty list arrives. setDataList caps the list at 20 and appends a
 * blank model, and getItemViewType turns position 20 into the see-more holder while every other
 * position gets an estate holder.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.filter.house.SecondHouseFilterActivity;
import com.dalretec.doctor.module.house.second.bean.OptimizationEstateModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.recycler.DRRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.ui.widget.recycler.holder.ViewHolderAdapter;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;

import java.util.ArrayList;
import java.util.List;

public class SecondHouseOptimizationEstateLayout extends DRFrameLayout {

    private TextView tvHouseNum;
    private DRRecyclerView list;

    private OptimizationEstateAdapter adapter;

    /**
     * Both click handlers read these; they stay 0 and null until setHouseInfo is called.
     */
    private int houseId, cityId;
    private String houseName;

    public SecondHouseOptimizationEstateLayout(Context context) {
        super(context);
    }

    public SecondHouseOptimizationEstateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHouseOptimizationEstateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // The layout is inflated with this view as its root, so its children are attached before
        // initView looks them up by id.
        LayoutInflater.from(mContext).inflate(R.layout.layout_second_house_optimization_list, this);

        initView();
    }

    private void initView() {
        list = (DRRecyclerView) findViewById(R.id.rv_optimization);
        tvHouseNum = (TextView) findViewById(R.id.tv_house_num);

        // This launches with whatever ids setHouseInfo last stored, without the nonzero check that
        // the see-more row applies.
        tvHouseNum.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                SecondHouseFilterActivity.launchActivity(mContext, cityId, houseId,1,"房源优选列表",false);
            }
        });

        list.instanceForListView(0, false);
        adapter = new OptimizationEstateAdapter(mContext);
        list.setAdapter(adapter);

        // The view starts hidden, and only setDataList makes it visible.
        setVisibility(View.GONE);
    }

    public void setHouseInfo(int houseId, int cityId, String houseName) {
        this.houseId = houseId;
        this.cityId = cityId;
        this.houseName = houseName;
    }

    public void setDataList(List<OptimizationEstateModel> data) {
        if (ArrayUtils.isEmptyList(data)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            if (adapter != null) {
                // Example: 35 items become the first 20 plus one blank model, 21 rows in all, and
                // the blank one at position 20 renders as see more. Exactly 20 items also get the
                // blank row, while 19 items are shown as they are with no see-more row.
                if (data.size() >= 20) {
                    // A copy of the first 20, so the caller's list is left as it was.
                    data = new ArrayList<>(data.subList(0, 20));
                    data.add(new OptimizationEstateModel());
                }
                adapter.setItems(data);
            }
        }
    }

    private class OptimizationEstateAdapter extends ViewHolderAdapter {

        public OptimizationEstateAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only returns BaseViewHolder subclasses.
            onBindItemViewHolder((BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateItemViewHolder(parent, viewType);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // viewType 1 comes only from getItemViewType at position 20, which is the blank row
            // appended by setDataList.
            if (viewType == 1) {
                return new SeeMoreViewHolder(SecondHouseOptimizationEstateLayout.this.mContext, parent, R.layout.layout_optimization_more);
            } else {
                return new OptimizationEstateViewHolder(SecondHouseOptimizationEstateLayout.this.mContext, parent, R.layout.item_optimization);
            }
        }

        @Override
        public void onBindItemViewHolder(BaseViewHolder holder, int position) {
            holder.bindData(getItem(position), position);
        }

        // 第 20 个位置是“查看更多”
        @Override
        public int getItemViewType(int position) {
            // Lists shorter than 20 never reach position 20, and longer ones are cut to 21 rows,
            // so type 1 only ever lands on the appended blank model.
            return position == 20 ? 1 : 0;
        }
    }

    private class OptimizationEstateViewHolder extends BaseViewHolder {

        private OptimizationEstateLayout estateLayout;

        public OptimizationEstateViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void initView2(View view) {
            estateLayout = (OptimizationEstateLayout) view.findViewById(R.id.optimization);
            // The tag is set once, when the holder is built. bindData updates only the index,
            // because a recycled holder moves between positions.
            estateLayout.setClickEventTag(0);
        }

        @Override
        public void bindData(Object model, int position) {
            estateLayout.setClickEventTagIndex(position);
            // Only estate rows reach this holder, so the blank see-more model is never cast or
            // shown here.
            estateLayout.setData((OptimizationEstateModel) model);
        }
    }

    private class SeeMoreViewHolder extends BaseViewHolder {

        private TextView seeMoreView;

        public SeeMoreViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void initView2(View view) {
            seeMoreView = (TextView) view.findViewById(R.id.tv_see_more);
            seeMoreView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The tap does nothing until setHouseInfo has stored a nonzero house id and a
                    // nonzero city id.
                    if (houseId != 0 && cityId != 0) {
                        SecondHouseFilterActivity.launchActivity(context, cityId, houseId,1,RabbitStringUtils.getNoNullString(houseName));
                    }
                }
            });
        }

        @Override
        public void bindData(Object model, int position) {

        }
    }
}

/*
 * Shows the surrounding-facilities section of a house record: a title, tag chips in a FlowLayout,
 * a four-column grid of facility icons with name and count, and an optional score with a
 * description. The view starts hidden, and setData makes it visible only when the record carries a
 * non-empty facility list. Grid cells come from the inner SupportingFacilityAdapter, which binds
 * each SupportingFacilitiesBean into a FacilityViewHolder that holds the cell's looked-up views.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.house.second.bean.HouseRecordModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.ui.widget.recycler.DRRecyclerView;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.StringUtils;

import java.util.List;

/**
    * 周边配套
 *
 * */
public class SecondHouseRecordHouseMatchingLayout extends DRFrameLayout {
    private TextView tv_title;
    private FlowLayout fl_tab;
    private TextView tv_score;
    private TextView tv_desc;
    private TextView tv_desc_content;
    private LinearLayout ll_desc;
    private DRRecyclerView rvImage;

    public SecondHouseRecordHouseMatchingLayout(Context context) {
        super(context);
    }

    public SecondHouseRecordHouseMatchingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHouseRecordHouseMatchingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overrides DRFrameLayout's init hook. The section stays GONE until setData receives usable
     * data.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
        setVisibility(GONE);
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_record_gridview, this);
        tv_title = findViewById(R.id.tv_title);
        fl_tab = findViewById(R.id.fl_tab);
        tv_score = findViewById(R.id.tv_score);
        tv_desc = findViewById(R.id.tv_desc);
        tv_desc_content = findViewById(R.id.tv_desc_content);
        ll_desc = findViewById(R.id.ll_desc);
        rvImage = findViewById(R.id.rv_image);
        // Sets a grid of four columns, scrolling vertically and not reversed, with the over-scroll
        // effect turned off.
        rvImage.instanceForGridView(4, RecyclerView.VERTICAL, false);
        rvImage.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Converts 10dp to pixels once; the decoration below captures this value and uses it for
        // every item.
        final int spacing = DisplayUtils.dip2px(getContext(), 10);
        rvImage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets bottom spacing. Right spacing is left out where the adapter
                // position gives pos % 3 == 2, such as positions 2, 5 and 8.
                int pos = parent.getChildAdapterPosition(view);
                if (pos % 3 != 2){
                    outRect.right = spacing;
                }
                outRect.bottom = spacing;
            }
        });

    }

    /**
     * A null at any point in bean.houseMatching.data, or an empty facility list, hides the section
     * and returns. Each non-empty tag becomes a chip in fl_tab, and the facilities feed a new
     * adapter. The score shows the analysis main text with the unit "分". The description row is
     * hidden when the analysis result is missing or its description is empty.
     */
    public void setData (HouseRecordModel bean) {
        if (bean == null
                || bean.houseMatching == null
                || bean.houseMatching.data == null
                || ArrayUtils.isEmptyList(bean.houseMatching.data.getSupportingFacilities())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        tv_title.setText("周边配套");
        if(!ArrayUtils.isEmptyList(bean.houseMatching.data.getTags())) {
            for (String it : bean.houseMatching.data.getTags()) {
                addLab(it, fl_tab);
            }
        }
        if (!ArrayUtils.isEmptyList(bean.houseMatching.data.getSupportingFacilities())) {
            rvImage.setAdapter(new SupportingFacilityAdapter(mContext, bean.houseMatching.data.getSupportingFacilities()));
        }
        if (bean.houseMatching.analysisResult != null) {
            tv_score.setText(RabbitStringUtils.getTextWithUnit(bean.houseMatching.analysisResult.getMainText(), "分", 18,false,true));
            tv_desc_content.setText(RabbitStringUtils.getNoNullString(bean.houseMatching.analysisResult.getDesc()));
            tv_desc.setText("评分");
            if (RabbitStringUtils.isEmpty(bean.houseMatching.analysisResult.getDesc())) {
                ll_desc.setVisibility(GONE);
            }
        } else {
            ll_desc.setVisibility(GONE);
        }
    }

    /**
     * Skips labels that StringUtils.isNotEmpty rejects. Inflating with a null root means the
     * chip's XML root layout params are not applied, so addView gives it the group's default
     * params.
     */
    private void addLab(String lab,ViewGroup viewGroup) {
        if (StringUtils.isNotEmpty(lab)){
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.textview_line_bg, null);
            TextView tv_lab = tabView.findViewById(R.id.tv_lab);
            tv_lab.setText(lab);
            viewGroup.addView(tabView);
        }
    }


    /**
     * Adapter over the facility beans, with the list held by BaseRecyclerAdapter. Each cell shows
     * an icon and the name followed directly by the count.
     */
    public class SupportingFacilityAdapter extends BaseRecyclerAdapter<HouseRecordModel.HouseMatchingDataModel.SupportingFacilitiesBean> {

        public SupportingFacilityAdapter(Context context, List<HouseRecordModel.HouseMatchingDataModel.SupportingFacilitiesBean> dataList) {
            super(context, dataList);
            // Requests a full rebind as soon as the adapter is constructed with its list.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FacilityViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_record_grid_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates FacilityViewHolder.
            FacilityViewHolder faHolder = (FacilityViewHolder) holder;
            HouseRecordModel.HouseMatchingDataModel.SupportingFacilitiesBean bean = dataList.get(position);
            DRImageLoader.make(faHolder.iconView, bean.getIconUrl())
                    .scaleType(ImageView.ScaleType.FIT_CENTER)
                    .load();
            // Name and count are joined with no separator, so name "学校" with count 3 gives "学校3".
            faHolder.nameView.setText(bean.getName() + bean.getCount());
        }
    }

    /**
     * Looks up the icon and name views once per inflated cell, so binding only sets content.
     */
    private class FacilityViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private DRImageView iconView;
        private TextView nameView;

        public FacilityViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            iconView = itemView.findViewById(R.id.iv_configuration);
            nameView = itemView.findViewById(R.id.tv_configuration_name);
        }
    }
}

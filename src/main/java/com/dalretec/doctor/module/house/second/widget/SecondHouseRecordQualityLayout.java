/*
 * Shows the overall-quality section of a house record: a title, a flow of tag labels, a
 * three-column grid of facility icons with names, and a score block with a description. After init
 * the view stays hidden until setData receives a model whose comprehensiveQuality data has a
 * non-empty supporting-facilities list. setData then adds one label per tag through addLab, sets a
 * FacilityAdapter on the grid, and either fills the score block or hides it. FacilityAdapter
 * inflates one item view per facility, binds it to a FacilityViewHolder, and loads each icon by
 * URL through DRImageLoader.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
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

/**房源记录综合品质★★★
 */

public class SecondHouseRecordQualityLayout extends DRFrameLayout {
    public SecondHouseRecordQualityLayout(Context context) {
        super(context);
    }

    public SecondHouseRecordQualityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHouseRecordQualityLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * View references are looked up once in initView from layout_record_gridview; setData only
     * writes into them.
     */
    private TextView tv_title;
    private FlowLayout fl_tab;
    private DRRecyclerView grid_image;
    private TextView tv_score;
    private TextView tv_desc;
    private LinearLayout ll_desc;
    private TextView tv_desc_content;

    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
        // Starting hidden means an empty section never shows before setData has checked the data.
        setVisibility(GONE);
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById calls below can find them.
        LayoutInflater.from(mContext).inflate(R.layout.layout_record_gridview, this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        fl_tab = (FlowLayout) findViewById(R.id.fl_tab);
        grid_image = (DRRecyclerView) findViewById(R.id.rv_image);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_desc_content = (TextView) findViewById(R.id.tv_desc_content);

        ll_desc = (LinearLayout) findViewById(R.id.ll_desc);

        // Three spans, vertical; the item decoration below hard-codes the same column count with
        // position % 3, so the two must change together.
        grid_image.instanceForGridView(3, GridLayoutManager.VERTICAL, false);
        grid_image.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 10dp is converted to pixels once and captured by the decoration for every item.
        final int spacing = DisplayUtils.dip2px(getContext(), 10);
        grid_image.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A position where position % 3 == 2 is the rightmost column and gets no right
                // gap; for example positions 0, 1, 3 and 4 get a right offset and positions 2 and
                // 5 do not. Every item gets the bottom gap, including the last row.
                int position = parent.getChildAdapterPosition(view);
                if (position % 3 == 2) {
                } else {
                    outRect.right = spacing;
                }
                outRect.bottom = spacing;
            }
        });
    }

    public void setData(HouseRecordModel houseRecordModel) {
        // Whether the section appears depends only on the facilities list, so a model with tags or
        // a score but no facilities hides the whole section.
        if (null == houseRecordModel || houseRecordModel.comprehensiveQuality == null
                || houseRecordModel.comprehensiveQuality.data == null ||
                ArrayUtils.isEmptyList(houseRecordModel.comprehensiveQuality.data.getSupportingFacilities())) {

            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        tv_title.setText("综合品质");

        // Tag labels are added to fl_tab in list order.
        if (!ArrayUtils.isEmptyList(houseRecordModel.comprehensiveQuality.data.getTags())) {
            for (String label : houseRecordModel.comprehensiveQuality.data.getTags()) {
                addLab(label,fl_tab);
            }
        }

        // After the guard above this check always passes; it only protects the adapter call.
        if (!ArrayUtils.isEmptyList(houseRecordModel.comprehensiveQuality.data.getSupportingFacilities())) {
            FacilityAdapter adapter = new FacilityAdapter(mContext, houseRecordModel.comprehensiveQuality.data.getSupportingFacilities());
            grid_image.setAdapter(adapter);
        }
        // The score block is filled only when analysisResult exists and its desc is non-empty; the
        // main text gets the unit "分" through getTextWithUnit. Otherwise the whole ll_desc row is
        // hidden.
        if(houseRecordModel.comprehensiveQuality.analysisResult!=null&&
                StringUtils.isNotEmpty(houseRecordModel.comprehensiveQuality.analysisResult.getDesc())){

            tv_score.setText(RabbitStringUtils.getTextWithUnit(houseRecordModel.comprehensiveQuality.analysisResult.getMainText(), "分", 18, false, true));

            tv_desc_content.setText(RabbitStringUtils.getNoNullString(houseRecordModel.comprehensiveQuality.analysisResult.getDesc()));
            tv_desc.setText("评分");
        }else {
            ll_desc.setVisibility(GONE);
        }

    }
    /**
     * Names that fail StringUtils.isNotEmpty add nothing. Because the label is inflated with a
     * null root, the layout_ attributes of the inflated root are not applied, and the ViewGroup's
     * default layout params are used on addView.
     */
    private void addLab(String name, ViewGroup viewGroup){
        if(StringUtils.isNotEmpty(name)){

            View view = LayoutInflater.from(mContext).inflate(R.layout.textview_line_bg,null);
            TextView textView=(TextView) view.findViewById(R.id.tv_lab);
            textView.setText(name);
            viewGroup.addView(view);
        }

    }

    /**
     * A non-static inner adapter; context and dataList come from BaseRecyclerAdapter and hold the
     * facilities list given to the constructor.
     */
    public class FacilityAdapter extends BaseRecyclerAdapter<HouseRecordModel.QualityModel.SupportingFacilitiesBean> {

        public FacilityAdapter(Context context, List<HouseRecordModel.QualityModel.SupportingFacilitiesBean> data) {
            super(context, data);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false applies the item's layout params and leaves
            // attaching to the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_record_grid_item, parent, false);
            return new FacilityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The cast holds because onCreateViewHolder returns a FacilityViewHolder for every
            // view type.
            FacilityViewHolder facilityViewHolder = (FacilityViewHolder) holder;

            HouseRecordModel.QualityModel.SupportingFacilitiesBean bean = dataList.get(position);

            // FIT_CENTER scales each icon so it fits inside the image view without cropping.
            DRImageLoader.make(facilityViewHolder.icon, bean.getIconUrl()).setScaleType(ImageView.ScaleType.FIT_CENTER).load();
            facilityViewHolder.nameText.setText(bean.getName());
        }
    }

    /**
     * Caches the icon and name views of one grid item so binding does not repeat the view lookups.
     */
    private class FacilityViewHolder extends RecyclerView.ViewHolder {

        private View rootView;

        private DRImageView icon;
        private TextView nameText;

        public FacilityViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            icon = (DRImageView) itemView.findViewById(R.id.iv_configuration);
            nameText = (TextView) itemView.findViewById(R.id.tv_configuration_name);
        }
    }
}

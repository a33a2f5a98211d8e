/*
 * Shows a vertical timeline of community events, with one inflated row per model in list order.
 * Each row has a formatted time, a short description and a connector line. setData hides the whole
 * widget for an empty list, otherwise it rebuilds the rows. The row container, title and arrow are
 * looked up once in init, after the layout is inflated into this view, so setTitle,
 * setClickMoreListener and setData all depend on init having run.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.bean.SecondHouseTimeLineModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DateUtils;

import java.util.List;

/**
 * 小区信息时间轴
 */

public class VillageTimeLineLayout extends DRFrameLayout {

    private LinearLayout llTimeLine;
    private TextView tvTitle;
    private ImageView ivMoreArrow;

    public VillageTimeLineLayout(Context context) {
        super(context);
    }

    public VillageTimeLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VillageTimeLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Inflates into this view itself, so the ids looked up in initView exist; initView must
        // come after this call.
        LayoutInflater.from(mContext).inflate(R.layout.layout_village_time_line, this);
        initView();
    }

    private void initView() {
        llTimeLine = (LinearLayout) findViewById(R.id.ll_timeline);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivMoreArrow = (ImageView) findViewById(R.id.iv_arrow);
    }

    /**
     * 根据dataList顺序展示
     */
    public void setData(List<SecondHouseTimeLineModel> dataList) {
        // An empty list hides the whole widget, title and arrow included, instead of showing a
        // timeline with no rows.
        if (ArrayUtils.isEmptyList(dataList)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            refreshList(dataList);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * A null listener only hides the arrow.
     */
    public void setClickMoreListener(OnClickListener listener) {
        if (listener != null) {
            ivMoreArrow.setVisibility(VISIBLE);
            ivMoreArrow.setOnClickListener(listener);
        } else {
            ivMoreArrow.setVisibility(GONE);
        }
    }

    private void refreshList(List<SecondHouseTimeLineModel> datalist) {
        // Drops the rows of any earlier call, so calling setData again replaces the timeline
        // instead of appending to it.
        llTimeLine.removeAllViews();
        for (int i = 0; i < datalist.size(); i++) {
            SecondHouseTimeLineModel model = datalist.get(i);
            View timeLineView = LayoutInflater.from(mContext).inflate(R.layout.layout_village_time_line_item, null);
            //time
            TextView tvTime = (TextView) timeLineView.findViewById(R.id.tv_time);
            //title
            TextView tvTitle = (TextView) timeLineView.findViewById(R.id.tv_desc);
            //line
            View line = timeLineView.findViewById(R.id.line);

            tvTime.setText(DateUtils.getSimpleFormatDate2FromInt(model.getTime()));
            tvTitle.setText(model.getSimple());
            // Example: with three items, rows 0 and 1 show the line, and row 2 (i >= 2) hides it,
            // so a line only leads to a following row.
            line.setVisibility(i >= datalist.size() - 1 ? GONE : VISIBLE);

            llTimeLine.addView(timeLineView);
        }
    }
}

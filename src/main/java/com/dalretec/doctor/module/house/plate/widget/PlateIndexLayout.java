/*
 * Shows a set of rated indexes in a flow layout of half-screen-wide cells, each with a name, a
 * score and a progress bar. setData first runs checkData, which also sets the visibility. It then
 * clears the flow layout and inflates one cell per index.
 */
package com.dalretec.doctor.module.house.plate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.plate.life.model.PlateLifeModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.List;

/**
 * 综合指数布局
 */
public class PlateIndexLayout extends DRFrameLayout {

    private FlowLayout plateIndexLayout;

    public PlateIndexLayout(Context context) {
        super(context);
    }

    public PlateIndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlateIndexLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_plate_index, this);
        initView();
    }

    void initView() {
        plateIndexLayout = (FlowLayout) findViewById(R.id.plate_index_wrap);
    }

    public void setData(List<PlateLifeModel.IndexesModel> indexesModels) {
        if (checkData(indexesModels)) {
            // Old cells are removed first, so repeated calls replace the cells instead of adding
            // to them.
            plateIndexLayout.removeAllViews();
            for (int i = 0; i < indexesModels.size(); i++) {
                View view = createItemView(indexesModels.get(i));
                // Each cell is half the screen width, so two cells together span the screen; on a
                // 1080px-wide screen every cell is 540px.
                int itemWidth = DocRabApp.getScreenWidth() / 2;
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                plateIndexLayout.addView(view, layoutParams);
            }
        }
    }

    private View createItemView(PlateLifeModel.IndexesModel indexesModel) {
        // Inflated without a parent, so the layout params come from the addView call in setData.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_plate_index, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvSource = (TextView) view.findViewById(R.id.tv_source);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_percent);
        tvName.setText(indexesModel.getName());
        // The raw index is shown divided by 20, while the bar uses the raw value out of 100. An
        // index of 80 reads 4.0分 with the bar at 80 of 100.
        tvSource.setText(indexesModel.getIndex() / 20.0f + "分");
        progressBar.setMax(100);
        progressBar.setProgress(indexesModel.getIndex());

        return view;
    }

    /**
     * Besides answering whether there is data, this sets the visibility: GONE for an empty list,
     * VISIBLE otherwise. On an empty list the caller skips the rebuild, so cells from an earlier
     * call stay in the hidden layout.
     */
    private boolean checkData(List<PlateLifeModel.IndexesModel> indexesModels) {
        boolean result = false;
        if (ArrayUtils.isEmptyList(indexesModels)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            result = true;
        }
        return result;
    }
}

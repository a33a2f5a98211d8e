/*
 * Shows a list of index items, each with a name, a score and a progress bar, plus an optional
 * plate label that opens the plate page. In setData, checkData hides the whole view for an empty
 * list. Otherwise each index becomes an inflated item half the screen wide, and setPlateData fills
 * the label. init must inflate the layout and run initView before setData, because setData uses
 * the fields set there.
 */
package com.dalretec.doctor.module.house.first.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.plate.PlateActivity;
import com.dalretec.doctor.module.house.plate.life.model.PlateLifeModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.MethodCompat;

import java.util.List;

public class FirstHousePlateIndexLayout extends DRFrameLayout{

    private FlowLayout plateIndexLayout;
    private TextView tvPlate;

    public FirstHousePlateIndexLayout(Context context) {
        super(context);
    }

    public FirstHousePlateIndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstHousePlateIndexLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Inflating with this view as the parent attaches the children directly, so the lookups in
        // initView can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_first_house_plate, this);
        initView();
    }

    void initView(){
        plateIndexLayout = (FlowLayout) findViewById(R.id.plate_index_wrap);
        tvPlate = (TextView) findViewById(R.id.tv_plate);
    }

    public void setData(List<PlateLifeModel.IndexesModel> list, String plateName, int plateId, int cityId) {
        if (checkData(list)){
            // Clears the items from a previous call so repeated calls do not stack duplicates. An
            // empty list skips this branch and leaves the old items in place while the view is
            // hidden.
            plateIndexLayout.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View itemView =  createItemView(list.get(i));
                //一屏显示两个，宽度占一半
                int width = DocRabApp.getScreenWidth() / 2;
                // Each item is half the screen width, e.g. 1080 px gives 540 px. Its height wraps
                // its content.
                ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                plateIndexLayout.addView(itemView, itemParams);
            }
            setPlateData(plateName, plateId, cityId);
        }
    }

    private void setPlateData(String plateName, final int plateId, final int cityId) {
        // An empty name hides the label and sets no click listener.
        if (TextUtils.isEmpty(plateName)) {
            tvPlate.setVisibility(GONE);
        }else{
            tvPlate.setVisibility(VISIBLE);
            tvPlate.setText(plateName + "板块");
            tvPlate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    PlateActivity.launchActivity(mContext, plateId, cityId);
                    DRTrack.track(1222);
                }
            });
        }
    }

    private View createItemView(PlateLifeModel.IndexesModel indexesModel) {
        // Inflated without a parent, so the item's size comes from the params passed to addView in
        // setData.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_first_house_plate_index, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvSource = (TextView) view.findViewById(R.id.tv_source);
        tvSource.setTextColor(MethodCompat.getColor(mContext, R.color.color_FD5056));
        ProgressBar pbPercent = (ProgressBar) view.findViewById(R.id.pb_percent);
        tvName.setText(indexesModel.getName());
        // The score is the index divided by 20 as a float. For example, index 80 shows 4.0 plus
        // the unit, and with the bar max of 100, index 100 fills the bar and shows 5.0.
        tvSource.setText(indexesModel.getIndex()/20f+"分");
        pbPercent.setMax(100);
        pbPercent.setProgress(indexesModel.getIndex());
        return view;
    }

    /**
     * Also sets this view's visibility: VISIBLE and true for a non-empty list, GONE and false
     * otherwise.
     */
    private boolean checkData(List<PlateLifeModel.IndexesModel> list) {
        boolean canUse = false;
        if (!ArrayUtils.isEmptyList(list)) {
            setVisibility(VISIBLE);
            canUse = true;
        }else{
            setVisibility(GONE);
        }
        return canUse;
    }

}

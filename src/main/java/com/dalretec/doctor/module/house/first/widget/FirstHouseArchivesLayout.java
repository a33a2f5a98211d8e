/*
 * Shows a project's archive facts as justified key/value rows, plus an optional tappable plate
 * name that opens PlateActivity. setData shows at most NORMAL_SHOW_LINE rows at first. When there
 * are more entries, the arrow toggles between the short and the full list. The arrow's rotation is
 * the only expand state: 0 means collapsed and 180 means expanded. refreshList rebuilds the rows
 * from scratch on each toggle.
 */
package com.dalretec.doctor.module.house.first.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.first.model.FirstHouseVillageModel;
import com.dalretec.doctor.module.house.plate.PlateActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.JustifyTextView;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.List;

/**
 * Description : 一房一档楼盘基本信息
 */
public class FirstHouseArchivesLayout extends DRFrameLayout {

    /**
     * Number of rows shown while collapsed. The arrow appears only when the list is longer than
     * this.
     */
    private static final int NORMAL_SHOW_LINE = 4;

    private TextView tvPlate;
    private LinearLayout llBasicInfo;
    private ImageView ivArrow;

    public FirstHouseArchivesLayout(Context context) {
        super(context);
    }

    public FirstHouseArchivesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstHouseArchivesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_first_house_archives, this);
        initView();
    }

    private void initView() {
        tvPlate = (TextView) findViewById(R.id.tv_plate);
        llBasicInfo = (LinearLayout) findViewById(R.id.ll_info);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
    }

    /**
     * 设置数据
     *
     * @param basicInfoList 档案list
     */
    public void setData(List<FirstHouseVillageModel.ArchivesModel> basicInfoList, String plateName, int firstId, int secondId) {
        // An empty list hides the widget and its arrow. The plate label and the rows are left
        // unchanged.
        if (basicInfoList == null || basicInfoList.size() == 0) {
            setVisibility(GONE);
            ivArrow.setVisibility(GONE);
        } else {
            ivArrow.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
            // The list always starts collapsed, so at most four rows show.
            refreshList(basicInfoList, NORMAL_SHOW_LINE);
            setPlateData(plateName, firstId, secondId);
            setArrowUI(basicInfoList);
        }
    }

    /**
     * With four entries or fewer, every row already shows, so the arrow stays hidden.
     */
    private void setArrowUI(final List<FirstHouseVillageModel.ArchivesModel> basicInfoList) {
        if (ArrayUtils.isEmptyList(basicInfoList)) {
            ivArrow.setVisibility(GONE);
        } else if (basicInfoList.size() <= NORMAL_SHOW_LINE) {
            ivArrow.setVisibility(GONE);
        } else {
            ivArrow.setVisibility(VISIBLE);
            ivArrow.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Rotation serves as the toggle state. At 0 the list expands to all entries,
                    // otherwise it collapses back to four.
                    if (ivArrow.getRotation() == 0) {
                        ivArrow.setRotation(180f);
                        refreshList(basicInfoList, basicInfoList.size());
                    } else {
                        ivArrow.setRotation(0f);
                        refreshList(basicInfoList, NORMAL_SHOW_LINE);
                    }
                }
            });
        }
    }

    /**
     * 设置板块数据
     *
     * @param plateName 板块名字
     */
    private void setPlateData(String plateName, final int firstId, final int secondId) {
        // An empty plate name hides the label and sets no click handler on it.
        if (TextUtils.isEmpty(plateName)) {
            tvPlate.setVisibility(GONE);
        } else {
            tvPlate.setVisibility(VISIBLE);
            tvPlate.setText(plateName + "板块");
            tvPlate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The two ids passed to setData are forwarded unchanged to the plate screen,
                    // and tracking event 1221 is sent.
                    PlateActivity.launchActivity(mContext, firstId, secondId);
                    DRTrack.track(1221);
                }
            });
        }
    }

    /**
     * 展示前几行
     * @param archivesModelList 基础数据list
     * @param showCount 正常要展示的行数
     */
    private void refreshList(List<FirstHouseVillageModel.ArchivesModel> archivesModelList, int showCount) {
        // The key width is measured over the whole list, not just the visible rows. That keeps
        // label alignment the same whether the list is collapsed or expanded. For key lengths 2, 4
        // and 3, keyMaxLength is 4.
        if(ArrayUtils.isEmptyList(archivesModelList)){
            llBasicInfo.setVisibility(GONE);
        }else {
            llBasicInfo.setVisibility(VISIBLE);
            llBasicInfo.removeAllViews();
            int keyMaxLength = 0;
            for (int i = 0; i < archivesModelList.size(); i++) {
                String key = archivesModelList.get(i).getKey();
                if (!TextUtils.isEmpty(key) && key.length() > keyMaxLength) {
                    keyMaxLength = key.length();
                }
            }
            // This is min(size, showCount). Six entries collapsed give 4 rows, and three entries
            // give 3 rows.
            int count = archivesModelList.size() < showCount ? archivesModelList.size() : showCount;
            for (int i = 0; i < count; i++) {
                FirstHouseVillageModel.ArchivesModel archivesModel = archivesModelList.get(i);
                // Inflated without a parent, so the item's root layout params are not applied when
                // it is added below.
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_village_basic_info_item, null);
                JustifyTextView tvName = (JustifyTextView) view.findViewById(R.id.tv_name);
                TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
                // Every label gets the same target length, so the justified keys line up in one
                // column.
                tvName.setText(archivesModel.getKey(), keyMaxLength);
                tvDesc.setText(archivesModel.getValue());
                llBasicInfo.addView(view);
            }
        }
    }
}

/*
 * Shows the school-district section, with a list of matching schools, a list of nearby schools and
 * a score block. After init the view is hidden. setData shows it only when school data exists and
 * at least one of the two lists is non-empty. For each school it builds a
 * SecondHouseRecordSchoolItemLayout and appends it to that list's content container. Each list's
 * container and its divider line are shown or hidden together.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.bean.HouseRecordModel;
import com.dalretec.doctor.module.house.second.bean.HouseRecordModel.SchoolDataModel;
import com.dalretec.doctor.module.house.second.bean.HouseRecordModel.SchoolDataModel.MatchingSchoolBean;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;

/**房源记录详情-周边校区
 */
public class SecondHouseRecordSchoolLayout extends DRFrameLayout {

    public SecondHouseRecordSchoolLayout(Context context) {
        super(context);
    }

    public SecondHouseRecordSchoolLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHouseRecordSchoolLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * References into layout_record_school, filled once by initView; topLine belongs to the
     * matching list and bottomLine to the nearby list.
     */
    private TextView tvTitle;
    private LinearLayout llSchool;
    private LinearLayout ll_matching_school;
    private LinearLayout ll_matching_school_content;
    private LinearLayout ll_near_school;
    private LinearLayout ll_near_school_content;
    private View topLine;
    private View bottomLine;


    private TextView tv_score;
    private TextView tv_desc;
    private LinearLayout ll_desc;
    private TextView tv_desc_content;

    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
        setVisibility(GONE);
    }

    private void initView() {


        LayoutInflater.from(mContext).inflate(R.layout.layout_record_school, this);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_desc_content = (TextView) findViewById(R.id.tv_desc_content);
        ll_desc = (LinearLayout) findViewById(R.id.ll_desc);

        llSchool = (LinearLayout) findViewById(R.id.ll_school);
        ll_matching_school = (LinearLayout) findViewById(R.id.ll_matching_school);
        ll_matching_school_content = (LinearLayout) findViewById(R.id.ll_matching_school_content);
        ll_near_school = (LinearLayout) findViewById(R.id.ll_near_school);
        ll_near_school_content = (LinearLayout) findViewById(R.id.ll_near_school_content);
        topLine = findViewById(R.id.view_top_line);
        bottomLine = findViewById(R.id.view_bottom_line);

    }

    public void setData(HouseRecordModel houseRecordModel) {

        // A missing model, school entry or school data hides the whole section.
        if (null == houseRecordModel || houseRecordModel.school == null || houseRecordModel.school.data == null) {
            setVisibility(View.GONE);
            return;
        }
        SchoolDataModel data = houseRecordModel.school.data;

        // When both lists are empty, only the inner llSchool is hidden and the method returns, so
        // the outer view keeps whatever visibility it already had (GONE after init).
        if (ArrayUtils.isEmptyList(data.getMatchingSchool()) && ArrayUtils.isEmptyList(data.getNearSchool())) {
            llSchool.setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        //所属学区学校
        tvTitle.setText("学区学校");
        llSchool.setVisibility(View.VISIBLE);

        // With no matching schools, the matching block and its top divider are hidden together.
        if (ArrayUtils.isEmptyList(data.getMatchingSchool())) {
            topLine.setVisibility(View.GONE);
            ll_matching_school.setVisibility(View.GONE);
        } else {
            ll_matching_school.setVisibility(View.VISIBLE);
            topLine.setVisibility(View.VISIBLE);

            for (MatchingSchoolBean matchingSchoolBean : data.getMatchingSchool()) {
                SecondHouseRecordSchoolItemLayout schoolItemLayout = new SecondHouseRecordSchoolItemLayout(mContext);
                schoolItemLayout.setData(matchingSchoolBean);
                ll_matching_school_content.addView(schoolItemLayout);
            }

        }

        // Nearby schools use the same MatchingSchoolBean type and row layout as matching schools,
        // and the same show or hide pattern with the bottom divider.
        if (ArrayUtils.isEmptyList(data.getNearSchool())) {
            bottomLine.setVisibility(View.GONE);
            ll_near_school.setVisibility(View.GONE);
        } else {
            ll_near_school.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);

            for (MatchingSchoolBean nearSchool : data.getNearSchool()) {
                SecondHouseRecordSchoolItemLayout schoolItemLayout = new SecondHouseRecordSchoolItemLayout(mContext);
                schoolItemLayout.setData(nearSchool);
                ll_near_school_content.addView(schoolItemLayout);
            }
        }
        // The score block is filled only when analysisResult exists and its desc is non-empty,
        // with "分" added to the main text; otherwise ll_desc is hidden.
        if(houseRecordModel.school.analysisResult!=null&&
                RabbitStringUtils.isNotEmpty(houseRecordModel.school.analysisResult.getDesc())){

                tv_score.setText(RabbitStringUtils.getTextWithUnit(houseRecordModel.school.analysisResult.getMainText(), "分", 18, false, true));

                tv_desc_content.setText(RabbitStringUtils.getNoNullString(houseRecordModel.school.analysisResult.getDesc()));
                tv_desc.setText("评分");
        }else {
            ll_desc.setVisibility(GONE);
        }



    }
}

/*
 * Renders one school row: it inflates layout_record_school_item into itself and shows a school's
 * name and its distance, with the unit "米" appended.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.bean.HouseRecordModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.RabbitStringUtils;

/**房源记录详情-周边学校
 */
public class SecondHouseRecordSchoolItemLayout extends DRFrameLayout {
    public SecondHouseRecordSchoolItemLayout(Context context) {
        super(context);
    }

    public SecondHouseRecordSchoolItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHouseRecordSchoolItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TextView tv_school_name;
    private TextView tv_school_distance;

    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
    }

    private void initView() {

        LayoutInflater.from(mContext).inflate(R.layout.layout_record_school_item,this);

        tv_school_name = (TextView) findViewById(R.id.tv_school_name);
        tv_school_distance = (TextView) findViewById(R.id.tv_school_distance);

    }

    /**
     * The school must be non-null. The name is passed through getNoNullString and the distance
     * through getNotNullInteger before "米" is appended to it.
     */
    public void setData(HouseRecordModel.SchoolDataModel.MatchingSchoolBean school) {

        tv_school_name.setText(RabbitStringUtils.getNoNullString(school.getName()));
        tv_school_distance.setText(RabbitStringUtils.getNotNullInteger(school.getDistance())+"米");
    }
}

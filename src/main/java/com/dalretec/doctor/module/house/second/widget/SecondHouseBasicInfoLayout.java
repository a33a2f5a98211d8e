/*
 * Community overview card built from a HouseRecordModel. init inflates layout_record_house, looks
 * up its rows and starts the card hidden until setData receives usable data. setData fills the
 * developer, year built, household count, property fee, parking spaces, building type and the
 * value shown under tv_to_city_center, hiding rows whose value is empty. Two arrow buttons expand
 * and collapse the description. Once the text is laid out, the down arrow is shown only when the
 * text runs past four lines.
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
import com.dalretec.doctor.module.house.second.bean.HouseRecordModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.RabbitStringUtils;

public class SecondHouseBasicInfoLayout extends DRFrameLayout {

    private TextView tvTitle;
    private LinearLayout llDeveloper;
    private TextView tv_developer;
    private TextView tv_created_at;
    private TextView tv_total_house;
    private TextView tv_to_city_center;
    private TextView tv_property_fee;
    private TextView tv_parking_space;
    private TextView tv_building_type;
    private LinearLayout ll_desc;
    private ImageView iv_arrow_up;
    private ImageView iv_arrow_down;
    private TextView tv_desc;
    private LinearLayout ll_build_type;

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_record_house, this);
        tvTitle = findViewById(R.id.tv_title);
        llDeveloper = findViewById(R.id.ll_developer);
        tv_developer = findViewById(R.id.tv_developer);
        tv_created_at = findViewById(R.id.tv_created_at);
        tv_total_house = findViewById(R.id.tv_total_house);
        tv_to_city_center = findViewById(R.id.tv_to_city_center);
        tv_property_fee = findViewById(R.id.tv_property_fee);
        tv_parking_space = findViewById(R.id.tv_parking_space);
        tv_building_type = findViewById(R.id.tv_building_type);
        ll_build_type = findViewById(R.id.ll_build_type);
        ll_desc = findViewById(R.id.ll_desc);
        tv_desc = findViewById(R.id.tv_desc);
        iv_arrow_up = findViewById(R.id.iv_arrow_up);
        iv_arrow_down = findViewById(R.id.iv_arrow_down);
        // Expanding shows the up arrow and raises the line limit to 100. Collapsing swaps the
        // arrows back and limits the text to 2 lines.
        iv_arrow_down.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                iv_arrow_up.setVisibility(View.VISIBLE);
                iv_arrow_down.setVisibility(View.GONE);
                tv_desc.setMaxLines(100);
            }
        });
        iv_arrow_up.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
                tv_desc.setMaxLines(2);
            }
        });
    }

    public SecondHouseBasicInfoLayout(Context context) {
        super(context);
    }

    public SecondHouseBasicInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHouseBasicInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
        // The card starts hidden, so it is not shown empty before setData has checked the data.
        setVisibility(GONE);
    }

    public void setData(HouseRecordModel model) {
        // Any missing level of model.basicInfo.data hides the card.
        if (model == null || model.basicInfo == null || model.basicInfo.data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        tvTitle.setText("小区概况");
        // The developer row is removed from the layout when there is no name.
        if (RabbitStringUtils.isEmpty(model.basicInfo.data.getDeveloperName())) {
            llDeveloper.setVisibility(GONE);
        } else {
            llDeveloper.setVisibility(VISIBLE);
            tv_developer.setText(model.basicInfo.data.getDeveloperName());
        }
        String year = RabbitStringUtils.getNoNullString(model.basicInfo.data.getCreatedAt());
        // Each figure is formatted with its unit through getTextWithUnit using the same extra
        // arguments. The year is first turned from null into a non-null string.
        tv_created_at.setText(RabbitStringUtils.getTextWithUnit(year, "年", 10, false, true));
        Integer totalHouse = model.basicInfo.data.getTotalHouse();
        tv_total_house.setText(RabbitStringUtils.getTextWithUnit(totalHouse, "户", 10, false, true));
        Double managementFee = model.basicInfo.data.getPropertyManagementFee();
        tv_property_fee.setText(RabbitStringUtils.getTextWithUnit(managementFee, "元/㎡", 10, false, true));
        Integer parkingSpace = model.basicInfo.data.getParkingSpace();
        tv_parking_space.setText(RabbitStringUtils.getTextWithUnit(parkingSpace, "个", 10, false, true));
        String buildingType = model.basicInfo.data.getBuildingType();
        // Building type uses INVISIBLE rather than GONE, so the empty row still takes its space in
        // the layout.
        if (RabbitStringUtils.isEmpty(buildingType)) {
            ll_build_type.setVisibility(INVISIBLE);
        } else {
            ll_build_type.setVisibility(VISIBLE);
            tv_building_type.setText(buildingType);
        }
        // The view named tv_to_city_center is filled with the green rate and a % unit.
        tv_to_city_center.setText(RabbitStringUtils.getTextWithUnit(model.basicInfo.data.getGreenRate(), "%", 10,
                false, true));

        tv_desc.setText(RabbitStringUtils.getNoNullString(model.basicInfo.data.getDesc()));
        // 判断小区描述的行数来显示/隐藏展开按钮, once the new text has been laid out
        tv_desc.post(new Runnable() {
            @Override
            public void run() {
                // This runs from the posted Runnable. A description of five or more lines shows
                // the down arrow, and four or fewer hides it.
                if (tv_desc.getLineCount() > 4) {
                    iv_arrow_down.setVisibility(VISIBLE);
                } else {
                    iv_arrow_down.setVisibility(GONE);
                }
            }
        });
        // 描述如果为空则隐藏
        if (RabbitStringUtils.isEmpty(model.basicInfo.data.getDesc())) {
            ll_desc.setVisibility(GONE);
        }
    }
}

/*
 * Draws one station row of a transit timeline: connector lines above and below, the station name,
 * its distance and the lines that serve it. The caller passes isFirst and isLast so the connectors
 * of neighboring rows form one continuous line.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.bean.HouseRecordModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.RabbitStringUtils;

public class SecondHouseRecordLineItem extends DRFrameLayout {
    private View topLine;
    private View bottomLine;
    private TextView tv_station_name;
    private TextView tv_line;
    private TextView tv_station_distance;

    public SecondHouseRecordLineItem(Context context) {
        super(context);
    }

    public SecondHouseRecordLineItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHouseRecordLineItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_record_transportation_item, this);
        topLine = findViewById(R.id.view_top_line);
        bottomLine = findViewById(R.id.view_bottom_line);
        tv_station_name = findViewById(R.id.tv_station_name);
        tv_line = findViewById(R.id.tv_line);
        tv_station_distance = findViewById(R.id.tv_station_distance);
    }

    public void setData(HouseRecordModel.StationInfoModel bean, boolean isFirst, boolean isLast) {
        // INVISIBLE keeps each connector's space, so the first row has no line above and the last
        // row none below, while every row keeps the same layout.
        topLine.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
        bottomLine.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        tv_station_name.setText(RabbitStringUtils.getNoNullString(bean.getStationName()));
        StringBuffer stationDistance = new StringBuffer();
        // A null distance hides the distance view. Otherwise the distance is padded with spaces,
        // so 500 becomes " 500米 ".
        if (bean.getDistance() == null) {
            tv_station_distance.setVisibility(View.GONE);
        }else {
            stationDistance.append(" ");
            stationDistance.append(bean.getDistance());
            stationDistance.append("米");
            stationDistance.append(" ");
            tv_station_distance.setText(stationDistance);
            tv_station_distance.setVisibility(View.VISIBLE);
        }
        StringBuffer stationLine = new StringBuffer();
        // The line text begins with a space plus the same distance string, then the line names
        // joined by "、". For distance 500 and lines A and B it becomes "  500米 A、B". With no
        // distance, only the names remain.
        if (stationDistance.length() > 0) {
            stationLine.append(" ").append(stationDistance);
        }
        int index = 0;
        // bean and its getLineInfos() list must be non-null. index only marks whether a name has
        // been written, so the separator goes before every name except the first.
        for (HouseRecordModel.StationInfoModel.LineInfoModel it : bean.getLineInfos()) {
            if (index != 0) {
                stationLine.append("、");
            }
            index = 1;
            stationLine.append(it.getLineName());
        }
        tv_line.setText(stationLine);
    }
}

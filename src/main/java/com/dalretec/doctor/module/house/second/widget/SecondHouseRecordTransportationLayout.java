/*
 * Shows the transportation section: a title taken from trafficInfo.title, one
 * SecondHouseRecordLineItem per station appended in list order, and a score block. After init the
 * view is hidden, and setData keeps it hidden when trafficInfo is missing or its data list is
 * empty. Each line item is told whether it is the first and whether it is the last in the list.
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
import com.dalretec.doctor.module.house.second.bean.HouseRecordModel.StationInfoModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;

/**房源记录-交通
 */
public class SecondHouseRecordTransportationLayout extends DRFrameLayout {
    public SecondHouseRecordTransportationLayout(Context context) {
        super(context);
    }

    public SecondHouseRecordTransportationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHouseRecordTransportationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * References into layout_record_transportation, filled once by initView; lltrasnsport is the
     * container that receives the line items.
     */
    private TextView tvTitle;

    private LinearLayout lltrasnsport;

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

        LayoutInflater.from(mContext).inflate(R.layout.layout_record_transportation, this);

        tvTitle = (TextView) findViewById(R.id.tv_title);

        lltrasnsport = (LinearLayout) findViewById(R.id.ll_transportation);

        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_desc_content = (TextView) findViewById(R.id.tv_desc_content);

        ll_desc = (LinearLayout) findViewById(R.id.ll_desc);
    }

    public void setData(HouseRecordModel houseRecordModel) {

        if (null == houseRecordModel || houseRecordModel.trafficInfo  == null || ArrayUtils.isEmptyList(houseRecordModel.trafficInfo.data)) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        // A null title is passed through getNoNullString before it is set.
        tvTitle.setText(RabbitStringUtils.getNoNullString(houseRecordModel.trafficInfo.title));

        for (int i = 0; i < houseRecordModel.trafficInfo.data.size(); i++) {

            StationInfoModel subwayModel = houseRecordModel.trafficInfo.data.get(i);
            SecondHouseRecordLineItem lineItem = new SecondHouseRecordLineItem(mContext);
            // For three stations, the flags passed are (true, false), (false, false) and (false,
            // true); a single station gets (true, true).
            lineItem.setData(subwayModel,i==0,i==houseRecordModel.trafficInfo.data.size()-1);
            lltrasnsport.addView(lineItem);
        }

        // Here the score text is set whenever analysisResult exists, and the block is then hidden
        // if desc is empty. As in the other sections, desc therefore still decides whether ll_desc
        // is visible.
        if(houseRecordModel.trafficInfo.analysisResult!=null){
                tv_score.setText(RabbitStringUtils.getTextWithUnit(houseRecordModel.trafficInfo.analysisResult.getMainText(), "分", 18, false, true));

                tv_desc_content.setText(RabbitStringUtils.getNoNullString(houseRecordModel.trafficInfo.analysisResult.getDesc()));
                tv_desc.setText("评分");

                if(RabbitStringUtils.isEmpty(houseRecordModel.trafficInfo.analysisResult.getDesc())){
                    ll_desc.setVisibility(GONE);
                }
        }else {
            ll_desc.setVisibility(GONE);
        }



    }
}

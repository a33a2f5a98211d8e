/*
 * Shows an estate's basic facts as label/value rows in a vertical list, and hides itself when
 * given no data. init inflates the layout into this frame and then looks up the row container.
 * setData picks visibility, and refreshList inflates one row per item. All label cells are
 * justified to the length of the longest label.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.bean.SecondHouseBasicInfoModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.JustifyTextView;

import java.util.List;

public class VillageBasicInfoLayout extends DRFrameLayout {
    private LinearLayout llBasicInfo;

    public VillageBasicInfoLayout(Context context) {
        super(context);
    }

    public VillageBasicInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VillageBasicInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_village_basic_info, this);
        initView();
    }

    private void initView() {
        llBasicInfo = (LinearLayout) findViewById(R.id.ll_info);
    }

    public void setData(List<SecondHouseBasicInfoModel> obj) {
        // Null and empty lists are handled alike: the whole block is hidden and no rows are built.
        if (obj == null || obj.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            refreshList(obj);
        }
    }

    private void refreshList(List<SecondHouseBasicInfoModel> list) {
        // Finds the longest left label, with empty or null labels counting as 0. With labels of 2
        // and 4 characters, every row is justified to 4, so the value columns line up.
        int maxLength = 0;
        for (int i = 0; i < list.size(); i++) {
            String tempStr = list.get(i).getLeft();
            if (!TextUtils.isEmpty(tempStr) && tempStr.length() > maxLength) {
                maxLength = tempStr.length();
            }
        }
        for (int i = 0; i < list.size(); i++) {
            SecondHouseBasicInfoModel dataModel = list.get(i);
            // Each row is inflated without a parent and then appended to llBasicInfo in list
            // order.
            View basicView = LayoutInflater.from(mContext).inflate(R.layout.layout_village_basic_info_item, null);
            JustifyTextView tvName = (JustifyTextView) basicView.findViewById(R.id.tv_name);
            TextView tvDesc = (TextView) basicView.findViewById(R.id.tv_desc);
            tvName.setText(dataModel.getLeft(), maxLength);
            tvDesc.setText(dataModel.getRight());
            llBasicInfo.addView(basicView);
        }
    }
}

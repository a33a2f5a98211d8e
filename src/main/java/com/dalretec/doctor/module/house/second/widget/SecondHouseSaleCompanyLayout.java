/*
 * Shows a ranked list of agent companies, one row each with a rank and name, a percentage bar and
 * a count with the unit "套". setData hides the view for a null or empty list. Otherwise it makes
 * the view visible and calls refreshAgentList, which clears the container and rebuilds it from at
 * most the first five entries.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.bean.SecondHouseBargainAgentCountModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

import java.util.List;

public class SecondHouseSaleCompanyLayout extends DRFrameLayout {
    public SecondHouseSaleCompanyLayout(Context context) {
        super(context);
    }

    public SecondHouseSaleCompanyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHouseSaleCompanyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private LinearLayout llCompanyList;

    @Override
    protected void init(Context context) {
        super.init(context);
        // The layout is inflated before initView runs, so the findViewById there can find
        // ll_company_list.
        LayoutInflater.from(context).inflate(R.layout.layout_second_house_sale_company, this);
        initView();
    }

    private void initView() {
        llCompanyList = (LinearLayout) findViewById(R.id.ll_company_list);
    }

    public void setData(List<SecondHouseBargainAgentCountModel> agentCountModelList) {
        if (agentCountModelList == null || agentCountModelList.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        refreshAgentList(agentCountModelList);

    }

    private void refreshAgentList(List<SecondHouseBargainAgentCountModel> data) {
        // Clearing first makes each setData call replace the rows rather than add to them.
        llCompanyList.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // The loop stops once i passes 4, so only indices 0 to 4 are shown; with 8 entries the
            // rows read "1." to "5.".
            if (i > 4) {
                break;
            }
            SecondHouseBargainAgentCountModel countModel = data.get(i);
            // With a null root, the item's root layout_ attributes are ignored and the
            // LinearLayout's defaults apply when the row is added.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_second_house_sale_company_item, null);

            TextView agentName = (TextView) itemView.findViewById(R.id.tv_agent_name);
            ProgressBar pbPercent = (ProgressBar) itemView.findViewById(R.id.pb_percent);
            TextView saleCount = (TextView) itemView.findViewById(R.id.tv_sale_count);

            agentName.setText((i + 1) + "." + countModel.getAgent());
            // With max set to 100, getPercent is read as a percentage; ProgressBar clamps values
            // outside 0 to 100.
            pbPercent.setMax(100);
            pbPercent.setProgress(countModel.getPercent());
            saleCount.setText(countModel.getCount()+"套");

            llCompanyList.addView(itemView);
        }
    }

}

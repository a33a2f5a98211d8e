/*
 * A clickable row that shows one listed organisation of an estate through data binding. When
 * tapped, it records a track event with the agent name and opens the row's link. onClick ignores
 * taps while data is null, so setData must be called before a tap does anything. When the link
 * starts with http, the estate id is appended to it as a query parameter.
 */
package com.dalretec.doctor.module.house.second.estate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemEstateInfoCompanyBinding;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.RabbitStringUtils;

import java.util.HashMap;
import java.util.Map;

public class EstateInfoCompanyItemLayout extends DRFrameLayout implements View.OnClickListener {

    private ItemEstateInfoCompanyBinding binding;
    private EstateInfoDialogModel.ListedOrgInfosModel data;

    public EstateInfoCompanyItemLayout(Context context) {
        super(context);
    }

    public EstateInfoCompanyItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EstateInfoCompanyItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Attaches the inflated layout to this view and registers this view as the click handler;
        // setData and onClick both rely on this binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_estate_info_company, this, true);
        binding.setClickListener(this);
    }

    public void setData(EstateInfoDialogModel.ListedOrgInfosModel data) {
        this.data = data;
        binding.setOrgInfo(data);
    }

    private void clickEvent(String companyName) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyName",companyName);

        DRTrack.track(9303,map);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (data != null) {
            // The agent name goes through getNoNullString before it is tracked under the
            // companyName key.
            clickEvent(RabbitStringUtils.getNoNullString(data.getAgentName()));

            String url = handleUrl(data.getUrl(), data.getEstateId());
            DRRouterManager.open(mContext, url);
        }
    }

    private String handleUrl(String url, int estateId) {
        // A null or empty url becomes an empty string, and a url not starting with http is
        // returned unchanged, with no estate id added.
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else if (url.startsWith("http")) {
            // The separator depends on whether a query is already present: with estateId 42,
            // '…/page' becomes '…/page?estateId=42' and '…/page?x=1' becomes
            // '…/page?x=1&estateId=42'.
            url = new StringBuilder(url).append(url.contains("?") ? "&" : "?")
                    .append("estateId=" + estateId).toString();
        }
        return url;
    }
}

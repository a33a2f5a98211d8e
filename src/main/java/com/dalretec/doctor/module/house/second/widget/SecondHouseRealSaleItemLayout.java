/*
 * Displays one completed-sale record as a row. setData fills price, unit price, an optional tag,
 * area, an optional agent name, location and date from a SecondHouseRealSaleModel, then installs a
 * debounced click handler. A click opens a shared HouseBargainInfoDialog for records where
 * isSecond is true, then calls outerClickListener, which the parent list assigns. The house id
 * passed to setData is kept for the dialog request.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleModel;
import com.dalretec.doctor.module.house.second.dialog.HouseBargainInfoDialog;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.widget.ShapeTextView;

public class SecondHouseRealSaleItemLayout extends DRFrameLayout {
    private TextView tvPrice;
    private TextView tvUnitPrice;
    private ShapeTextView tvTag;
    private TextView tvArea;
    private TextView tvAgentCompany;
    private TextView tvLocation;
    private TextView tvSaleTime;
    /**
     * Created on the first eligible click and reused on later clicks of this row.
     */
    private HouseBargainInfoDialog dialog;
    private int mHouseId;
    /**
     * Read only at click time, so it can be assigned after setData and still take effect.
     */
    public View.OnClickListener outerClickListener;

    public SecondHouseRealSaleItemLayout(Context context) {
        super(context);
    }

    public SecondHouseRealSaleItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHouseRealSaleItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context)
                .inflate(R.layout.layout_second_house_real_sale_item, this);
        initView();

    }

    private void initView() {
        tvPrice = (TextView) findViewById(R.id.tv_house_price);
        tvUnitPrice = (TextView) findViewById(R.id.tv_unit_price);
        tvTag = (ShapeTextView) findViewById(R.id.tv_tag);
        tvArea = (TextView) findViewById(R.id.tv_house_area);
        tvAgentCompany = (TextView) findViewById(R.id.tv_agent_company);
        tvLocation = (TextView) findViewById(R.id.tv_house_location);
        tvSaleTime = (TextView) findViewById(R.id.tv_sale_time);
    }

    /**
     * A null model, or one failing dataCanUse, hides the row. Each successful call replaces the
     * previous click listener and stores houseId for the dialog.
     */
    public void setData(final SecondHouseRealSaleModel model, int houseId) {
        if (model == null || !model.dataCanUse()) {
            setVisibility(GONE);
            return;
        }
        mHouseId = houseId;
        setVisibility(VISIBLE);
        tvPrice.setText(model.getTprice() + "万");
        tvUnitPrice.setText(model.getSprice() + " 元/平");
        // When the model has no price tag, setPriceTag is not called, so tvTag keeps whatever
        // visibility the layout or an earlier call gave it.
        if (model.getPriceTag() != null) {
            setPriceTag(model.getPriceTag());
        }
        tvArea.setText(model.getArea() + "平");
        setAgentCompany(model.getAgent_name());
        tvLocation.setText(model.getBuilding() + " " + model.getFloorText());
        tvSaleTime.setText(model.getDate());
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDetailInfo(model);
                if (outerClickListener != null) {
                    outerClickListener.onClick(v);
                }

            }
        });
    }

    /**
     * Returns without showing anything when the record is not a second-hand one, when there is no
     * context, or when the host activity is finishing.
     */
    private void showDetailInfo(SecondHouseRealSaleModel model) {
        if (!model.isSecond()) {
            return;
        }
        if (mContext != null) {
            if (((BaseActivity) mContext).isFinishing()) {
                return;
            }
        } else {
            return;
        }
        if (dialog == null) {
            dialog = new HouseBargainInfoDialog();
        }
        // The dialog is added only once. On later clicks while it is still added, only its content
        // is reloaded through loadBargainDetail. commitAllowingStateLoss lets the transaction run
        // even after the activity state was saved.
        if (!dialog.isAdded()) {
            FragmentManager fragmentManager = ((BaseActivity) mContext).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(dialog, "house_bargain_dialog");
            fragmentTransaction.commitAllowingStateLoss();
        }
        dialog.loadBargainDetail(model, mHouseId);
    }

    private void setAgentCompany(String agent_name) {
        // Whitespace-only names count as empty and hide the field.
        if (agent_name == null || TextUtils.isEmpty(agent_name.trim())) {
            tvAgentCompany.setVisibility(GONE);
        } else {
            tvAgentCompany.setVisibility(VISIBLE);
            tvAgentCompany.setText(agent_name);
        }

    }

    private void setPriceTag(SecondHouseRealSaleModel.PriceTagModel tagModel) {
        if (tagModel == null || !tagModel.dataCanUse()) {
            tvTag.setVisibility(GONE);
            return;
        }
        tvTag.setVisibility(VISIBLE);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // dataCanUse is the only check before it.
        tvTag.setSolidColor(Color.parseColor(tagModel.getColor()));
        tvTag.setText(tagModel.getName());
    }
}

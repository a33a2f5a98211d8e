/*
 * Fills one row of a ranked community price list with a numbered name, the average unit price and
 * the price change marked with an up or down arrow. In initView2 the holder registers itself as
 * its own item-click listener. It keeps the last bound model, and a click on the root view hands
 * that model to the shared modelCheckListener.
 */
package com.dalretec.doctor.module.house.plate.quotation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

public class CommunityRaiseFallViewHolder extends BaseViewHolder<CommunityRaiseFallItemModel>
        implements BaseViewHolder.OnItemClickListener {

    private TextView communityName;
    private TextView unitPrice;
    private TextView percent;
    private View bottomLine;
    /**
     * Last model passed to bindData, which onItemClick forwards; while it is null a click sends
     * nothing.
     */
    private CommunityRaiseFallItemModel item;

    public CommunityRaiseFallViewHolder(Context context, ViewGroup parent, View itemView) {
        super(context, parent, itemView);
    }

    @Override
    public void initView2(View layout) {
        communityName = (TextView) layout.findViewById(R.id.tv_community_name);
        unitPrice = (TextView) layout.findViewById(R.id.tv_unit_price);
        percent = (TextView) layout.findViewById(R.id.tv_percent);
        bottomLine = layout.findViewById(R.id.bottom_line);

        setItemClickListener(this);
    }

    @Override
    public void bindData(CommunityRaiseFallItemModel model, int position) {
        this.item = model;
        if (model != null) {
            // The rank is position plus one, so position 0 with name A shows "1.A".
            communityName.setText((position + 1) + "." + model.name);
            if (model.av_price <= 0) {
                unitPrice.setVisibility(View.GONE);
            } else {
                unitPrice.setText(model.av_price + "元/㎡");
            }
            // A rise of exactly zero still gets the up arrow.
            if (model.rise >= 0) {
                percent.setText("↑ " + model.getRaisePercent());
            } else {
                percent.setText("↓ " + model.getRaisePercent());
            }
        }
    }

    public void setBottomLineVisible(boolean show) {
        // INVISIBLE rather than GONE keeps the line's space in the layout.
        bottomLine.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onItemClick(int position, View itemView) {
        if (itemView.getId() == R.id.item_root_view
                && item != null && modelCheckListener != null) {
            modelCheckListener.onCheckModel(item);
        }
    }
}

/*
 * Binds one business facility item to a row that shows its name, a background colour and a local
 * icon. A click opens the item's deep link through the router. The click is only tracked when the
 * row sits inside PlateActivity.
 */
package com.dalretec.doctor.module.house.plate.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.plate.PlateActivity;
import com.dalretec.doctor.module.house.plate.life.model.PlateLifeModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

public class BusinessViewHolder extends BaseViewHolder<PlateLifeModel.BusinessInfrastrucesModel> {
    private ImageView backgroundView;
    private TextView nameView;
    private ImageView iconView;

    /**
     * Holds the last bound item so that rebinding the same object can be skipped.
     */
    private PlateLifeModel.BusinessInfrastrucesModel model;

    public BusinessViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_plate_shopping_item);
    }

    @Override
    public void initView2(View itemView) {
        backgroundView = (ImageView) itemView.findViewById(R.id.iv_image);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
    }

    @Override
    public void bindData(final PlateLifeModel.BusinessInfrastrucesModel model, int position) {
        // The check compares references, so an equal but separate object is still bound again.
        if (this.model == model) {//同一数据不重复绑定
            return;
        }
        this.model = model;
        nameView.setText(model.getNAME());
        // Color.parseColor throws IllegalArgumentException if the colour string cannot be parsed,
        // and null input is not accepted.
        backgroundView.setBackgroundColor(Color.parseColor(model.getBgColor()));
        iconView.setImageResource(model.getLocalImgResId());
        // A new listener replaces the old one on each real bind. It captures this bind's model, so
        // a click always opens the link of the item currently shown.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(v.getContext() instanceof PlateActivity) {
                    DRTrack.track(1821);
                }
                // The link is opened with the holder's context rather than the clicked view's
                // context.
                DRRouterManager.open(BusinessViewHolder.this.context, model.getDpLink());
            }
        });
    }
}

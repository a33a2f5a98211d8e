/*
 * Binds one restaurant item to a row that shows a remote image, the name, a star rating bar and a
 * text score. A click on the row records a tracking event and then opens the item's deep link
 * through the router.
 */
package com.dalretec.doctor.module.house.plate.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.plate.life.model.PlateLifeModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.widget.ratingstar.RatingStarView;

public class RestaurantViewHolder extends BaseViewHolder<PlateLifeModel.RestaurantsModel> {
    private DRImageView imageView;
    private TextView nameView;
    private RatingStarView ratingView;
    private TextView starView;

    /**
     * Holds the last bound item so that the image load and the listener are not redone for the
     * same object.
     */
    private PlateLifeModel.RestaurantsModel model;

    public RestaurantViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_plate_food_item);
    }

    @Override
    public void initView2(View itemView) {
        imageView = (DRImageView) itemView.findViewById(R.id.iv_image);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        ratingView = (RatingStarView) itemView.findViewById(R.id.rb_star);
        starView = (TextView) itemView.findViewById(R.id.tv_star);
    }

    @Override
    public void bindData(final PlateLifeModel.RestaurantsModel model, int position) {
        // Only the identical instance is skipped, so a reloaded list with new objects rebinds
        // every row.
        if (this.model == model) {//同一数据不重复绑定
            return;
        }
        this.model = model;
        DRImageLoader.loadUrl(imageView, model.getImgUrl(), null);
        nameView.setText(model.getNAME());
        // The rating bar takes a float, so the star value is cast. The label below shows the same
        // value followed by 分.
        ratingView.setRating((float) model.getStars());
        starView.setText(model.getStars() + "分");
        // The listener is replaced on every real bind and captures that bind's model, so each row
        // opens its own link.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                //通过dplink打开
                DRTrack.track(1824);
                DRRouterManager.open(RestaurantViewHolder.this.context, model.getDpLink());
            }
        });
    }
}

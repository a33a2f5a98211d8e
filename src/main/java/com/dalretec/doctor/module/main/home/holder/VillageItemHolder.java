/*
 * Binds one village or school entry of the home lists to a row and handles its tap. bindData fills
 * distance, ranking, name, price and the new-house badge, hiding each numeric field at 0 or below.
 * A tap opens the new-house or second-hand detail page for villages, opens nothing for schools,
 * and in both cases sends a track event chosen by item kind and by whether a distance is present.
 */
package com.dalretec.doctor.module.main.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.first.FirstHouseActivity;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.main.home.bean.HomeCityModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.HashMap;

public class VillageItemHolder extends BaseViewHolder<HomeCityModel.VillageModel> {
    private TextView tvDistance;
    private TextView tvRanking;
    private TextView tvName;
    private TextView tvPrice;
    private ImageView ivNewHouse;

    /**
     * The last bound item; openDetail and trackClick read it when the row is tapped.
     */
    private HomeCityModel.VillageModel model;

    public VillageItemHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_home_village_item);
    }

    @Override
    public void initView2(View itemView) {
        tvDistance = (TextView) itemView.findViewById(R.id.tv_distance);
        tvRanking = (TextView) itemView.findViewById(R.id.tv_ranking);
        tvName = (TextView) itemView.findViewById(R.id.tv_village_name);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_village_price);
        ivNewHouse = (ImageView) itemView.findViewById(R.id.iv_new_house);
    }

    private void openDetail() {
        if (model == null) {
            return;
        }
        // Schools open no page, though the click is still tracked below; villages pass their id
        // with the current city id.
        if (!model.isSchool()) {
            if (model.isFirst()) {
                FirstHouseActivity.launchActivity(context, model.id, CityManager.getInstance().getCityId());
            } else {
                SecondHouseActivity.goToPage(context, model.id, CityManager.getInstance().getCityId());
            }
        }
        trackClick();
    }

    private void trackClick() {
        HashMap<String, Object> params = new HashMap<>();
        // Four event ids: school or house, each split by distance 0 versus a non-zero distance.
        if (model.isSchool()) {
            params.put("schoolId", model.id);
            if (model.distance == 0) {
                DRTrack.track(509, params);
            } else {
                DRTrack.track(513, params);
            }
        } else {
            params.put("houseId", model.id);
            if (model.distance == 0) {
                DRTrack.track(507, params);
            } else {
                DRTrack.track(511, params);
            }
        }
    }

    @Override
    public void bindData(HomeCityModel.VillageModel model, int position) {
        // Rebinding is skipped by reference, so changes made inside the same object do not refresh
        // the row until another object is bound.
        if (this.model != model) {
            this.model = model;
            showDistance(model.distance);
            showRanking(model.ranking);
            showName(model.name, model.isSchool());
            showPrice(model.price);
            ivNewHouse.setVisibility(model.isFirst() ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    openDetail();
                }
            });
        }
    }

    /**
     * Ranking 3 shows "TOP3"; 0 or less hides the label.
     */
    private void showRanking(int ranking) {
        if (ranking > 0) {
            tvRanking.setVisibility(View.VISIBLE);
            tvRanking.setText("TOP" + ranking);
        } else {
            tvRanking.setVisibility(View.GONE);
        }
    }

    private void showName(String name, boolean isSchool) {
        // School names get two lines, village names one.
        tvName.setLines(isSchool ? 2 : 1);
        tvName.setText(name);
    }

    /**
     * A price of 25000 shows "25000元/m²"; 0 or less hides the label.
     */
    private void showPrice(int price) {
        if (price > 0) {
            tvPrice.setText(price + "元/m²");
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.GONE);
        }
    }

    /**
     * A distance of 800 shows "800m"; 0 hides the label, the same 0 that trackClick treats as no
     * distance.
     */
    private void showDistance(int distance) {
        if (distance > 0) {
            tvDistance.setText(distance + "m");
            tvDistance.setVisibility(View.VISIBLE);
        } else {
            tvDistance.setVisibility(View.GONE);
        }
    }
}

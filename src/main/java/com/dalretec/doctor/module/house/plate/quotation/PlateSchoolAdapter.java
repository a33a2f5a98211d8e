/*
 * Shows a list of schools in a RecyclerView, one SchoolViewHolder per entry, each with a name and
 * an image loaded from the item's URL. The adapter has a single view type, so every holder it
 * creates is a SchoolViewHolder and the cast in onBindViewHolder holds. Tapping a row records a
 * tracking event only when the hosting context is PlateActivity.
 */
package com.dalretec.doctor.module.house.plate.quotation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.plate.PlateActivity;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PlateSchoolAdapter extends RecyclerView.Adapter implements BaseViewHolder.ModelCheckListener{

    // 学校列表
    private List<PlateSchoolItemModel> schools = new ArrayList<>();

    /**
     * The given list replaces the empty default and is used directly. It must not be null, because
     * getItemCount calls size on it.
     */
    public PlateSchoolAdapter(List<PlateSchoolItemModel> schools) {
        this.schools = schools;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses item_plate_quotation_school.
        return createSchoolHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSchoolHolder((SchoolViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    public SchoolViewHolder createSchoolHolder(ViewGroup parent, int viewType) {
        return new SchoolViewHolder(parent.getContext(), parent, R.layout.item_plate_quotation_school);
    }

    public void bindSchoolHolder(SchoolViewHolder holder, int position) {
        holder.bindData(schools.get(position), position);
    }

    /**
     * Casts the checked model to PlateSchoolItemModel before handing it on.
     */
    @Override
    public void onCheckModel(Object model) {
        onSchoolClick((PlateSchoolItemModel)model);
    }

    public void onSchoolClick(PlateSchoolItemModel model) {

    }

    public class SchoolViewHolder extends BaseViewHolder<PlateSchoolItemModel>
            implements BaseViewHolder.OnItemClickListener {

        private TextView schoolName;
        private TextView schoolPrice;

        private DRImageView schoolImage;

        public SchoolViewHolder(Context context, ViewGroup parent, int layout) {
            super(context, parent, layout);
        }

        @Override
        public void initView2(View layout) {
            schoolImage = (DRImageView) layout.findViewById(R.id.iv_plate_school);
            schoolName = (TextView) layout.findViewById(R.id.tv_school_name);
            schoolPrice = (TextView) layout.findViewById(R.id.tv_school_price);
            // The holder is its own click listener, so taps arrive in onItemClick.
            this.setItemClickListener(this);
        }

        /**
         * Reads the model's name and image URL directly, so the model must not be null.
         */
        @Override
        public void bindData(PlateSchoolItemModel model, int position) {
            schoolName.setText(model.schoolName);
            DRImageLoader.loadUrl(this.schoolImage, model.imgUrl, null);
        }

        @Override
        public void onItemClick(int position, View itemView) {
            // Only a PlateActivity context records event 1818; other hosts ignore the tap.
            if (itemView.getContext() instanceof PlateActivity) {
                DRTrack.track(1818);
            }
        }
    }
}

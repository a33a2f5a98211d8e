/*
 * Binds one rental listing row: the model goes to the data binding, and its label list becomes
 * small red text tags placed in a flow layout.
 */
package com.dalretec.doctor.module.renting.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutRentItemBinding;
import com.dalretec.doctor.module.renting.model.RentItemModelDB;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;

public class RentItemViewHolder extends BaseViewHolder<RentItemModelDB> {

    private Context context;
    LayoutRentItemBinding binding;

    public RentItemViewHolder(ViewGroup parent,LayoutRentItemBinding binding) {
        super(parent.getContext(), parent,binding.getRoot());
        context = parent.getContext();
        this.binding=binding;
    }

    @Override
    public void initView2(View v) {

    }

    @Override
    public void bindData(RentItemModelDB rentItemModel, int position) {

        binding.setModel(rentItemModel);
        // When ArrayUtils.isEmptyList reports no labels, the whole flow layout is hidden, so the
        // row keeps no space for tags.
        if (ArrayUtils.isEmptyList(rentItemModel.getLabList())){
            binding.flowLayout.setVisibility(View.GONE);
        } else {
            binding.flowLayout.setVisibility(View.VISIBLE);
            // Holders are reused across rows, so the previous item's tags are cleared before the
            // new ones are added; without this, tags would pile up on each bind.
            binding.flowLayout.removeAllViews();
            for (String lab : rentItemModel.getLabList()) {
                TextView labelView = createLabelView(lab);
                binding.flowLayout.addView(labelView);
            }
        }
    }

    /**
     * Builds one tag sized to its text. It is centred, with 5dp horizontal and 3dp vertical
     * padding converted to pixels for the screen density and 10sp text, and it takes its text and
     * background colours from resources.
     */
    private TextView createLabelView(String lab) {
        TextView label = new TextView(context);
        label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        label.setGravity(Gravity.CENTER);
        int dpH03 = DisplayUtils.dip2px(context, 5f);
        int dpV03 = DisplayUtils.dip2px(context, 3f);
        label.setPadding(dpH03, dpV03, dpH03, dpV03);
        label.setTextColor(ContextCompat.getColor(context,R.color.color_FD5056));
        label.setBackgroundColor(ContextCompat.getColor(context,R.color.lab_red));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        label.setText(lab);
        return label;
    }
}

/*
 * Shows a list of houses under a count text, and stays hidden while the list is null or empty.
 * setData shows the view and binds the count text. It also wires that text to open a filtered
 * house search with the model's page index and size. It then rebuilds the rows through
 * refreshListData, one EvaluateHouseSaleItemLayout per item.
 */
package com.dalretec.doctor.module.evaluate.result.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutEvaluateHouseListBinding;
import com.dalretec.doctor.module.evaluate.result.model.EveluateHouseListModelDB;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateStoreInfo;
import com.dalretec.doctor.module.house.filter.house.SecondHouseFilterActivity;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.List;

/**
 * 房源列表
 */

public class EvaluateHouseListLayout extends FrameLayout {

    private LayoutEvaluateHouseListBinding binding;

    public EvaluateHouseListLayout(@NonNull Context context) {
        this(context, null);
    }

    public EvaluateHouseListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluateHouseListLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // Both shorter constructors chain here, so every instance starts hidden with its layout
        // already inflated.
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_evaluate_house_list,this, true);
    }


    public void setData(final EveluateHouseListModelDB listModel) {
        if(listModel == null || ArrayUtils.isEmptyList(listModel.getItems())){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        binding.setText(listModel.getCountText());
        // Each setData call replaces this listener, so a click always uses the last model passed
        // in, and clicks that ViewDoubleClick's check does not allow are dropped.
        binding.textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ViewDoubleClick.getInstance().isClickAllowed()){
                    SecondHouseFilterActivity.launchActivity(getContext(),listModel.getPageIndex(),listModel.getPageSize(),"");
                }
            }
        });
        refreshListData(listModel.getItems());
    }

    private void refreshListData(List<EvaluateStoreInfo> list){
        // Old rows are removed first, so rebuilding with two items leaves two rows, not the
        // previous ones plus two.
        binding.houseList.removeAllViews();
        for(EvaluateStoreInfo item : list){
            binding.houseList.addView(EvaluateHouseSaleItemLayout.newItem(getContext(),item));
        }

    }

}

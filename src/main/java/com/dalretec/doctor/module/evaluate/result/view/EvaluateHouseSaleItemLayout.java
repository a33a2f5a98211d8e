/*
 * One house row. setData binds an EvaluateStoreInfo to the layout and sets the comparison badge
 * background from the model. It also makes the whole row clickable, which records a tracking event
 * and opens the house detail screen. The list builds rows through newItem, which constructs the
 * row and then calls setData.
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
import com.dalretec.doctor.databinding.LayoutEvaluateHouseItemBinding;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateStoreInfo;
import com.dalretec.doctor.module.house.resource.HouseResourceDetailActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>房源Item</p>
 */
public class EvaluateHouseSaleItemLayout extends FrameLayout {

   private  LayoutEvaluateHouseItemBinding binding;
    /**
     * Kept from init so the click listener can launch the detail screen.
     */
    private Context mContext;

    public EvaluateHouseSaleItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public EvaluateHouseSaleItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluateHouseSaleItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public static EvaluateHouseSaleItemLayout newItem(Context context, EvaluateStoreInfo storeInfo){
        EvaluateHouseSaleItemLayout itemLayout = new EvaluateHouseSaleItemLayout(context);
        itemLayout.setData(storeInfo);
        return itemLayout;
    }

    private void init(Context context){
        this.mContext = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_evaluate_house_item,this, true);
    }

    public void setData(final EvaluateStoreInfo storeInfo){
        binding.setModel(storeInfo);
        // getScore() is passed straight to setBackgroundResource, so it must hold a drawable
        // resource id, not a plain numeric score.
        binding.compareText.setBackgroundResource(storeInfo.getScore());
        // A click must pass two gates, the debounced listener and ViewDoubleClick's check. The
        // same getRank() value is sent as "estateId" in tracking event 2403 and, converted with
        // intValue(), passed to the detail launch.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                if(ViewDoubleClick.getInstance().isClickAllowed()){
                    Map<String,Object> objectMap = new HashMap<>();
                    objectMap.put("estateId", storeInfo.getRank());
                    DRTrack.track(2403, objectMap);
                    HouseResourceDetailActivity.launchActivity(storeInfo.getRank().intValue(),mContext);
                }
            }
        });
    }

}

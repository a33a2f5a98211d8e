/*
 * A frame layout that inflates a data-bound house description panel into itself and fills it from
 * a HouseDescriptionDbModel. init creates the binding, and setData uses it to bind the model and
 * switch which rows are shown. A null model hides the whole view.
 */
package com.dalretec.doctor.module.evaluate.result.name;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemHouseDescriptionEvaluateBinding;
import com.dalretec.doctor.module.evaluate.HouseDescriptionDbModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

public class HouseDescriptionLayout extends DRFrameLayout {

    /**
     * Assigned in init; setData dereferences it without a null check.
     */
    private ItemHouseDescriptionEvaluateBinding mBinding;


    public HouseDescriptionLayout(Context context) {
        super(context);
    }

    public HouseDescriptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseDescriptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // attachToRoot is true, so the panel's views become children of this layout and the
        // findViewById calls in setData can reach them.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_house_description_evaluate, this, true);
    }

    public void setData(HouseDescriptionDbModel descriptionDbModel) {


        if (descriptionDbModel == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mBinding.setHouseDescription(descriptionDbModel);

            // House type 1 hides the floor, shiting and floor-direction rows and the first pair of
            // dividers, and shows ll_bieshu. Any other value does the reverse. Both branches set
            // every toggled view, so a second setData call never keeps the previous model's
            // layout.
            if (descriptionDbModel.getHouseType() == 1) {
                //别墅
                findViewById(R.id.ll_floor).setVisibility(View.GONE);
                findViewById(R.id.ll_shiting).setVisibility(View.GONE);
                findViewById(R.id.ll_floor_direction).setVisibility(View.GONE);

                findViewById(R.id.view_horizontal_first).setVisibility(View.GONE);
                findViewById(R.id.view_vertical_first).setVisibility(View.GONE);

                findViewById(R.id.ll_bieshu).setVisibility(View.VISIBLE);

            } else {

                findViewById(R.id.ll_floor).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_shiting).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_floor_direction).setVisibility(View.VISIBLE);

                findViewById(R.id.view_horizontal_first).setVisibility(View.VISIBLE);
                findViewById(R.id.view_vertical_first).setVisibility(View.VISIBLE);

                findViewById(R.id.ll_bieshu).setVisibility(View.GONE);
            }
        }

    }
}

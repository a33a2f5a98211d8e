/*
 * Shows a house's price information through a data-bound layout and hides itself whenever no data
 * is given.
 */
package com.dalretec.doctor.module.evaluate.result.name;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.HouseResourceDescriptionBinding;
import com.dalretec.doctor.module.evaluate.EvaluatePriceInfo;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

public class HouseResourceDescriptionLayout extends DRFrameLayout {
	private HouseResourceDescriptionBinding mBinding;


	public HouseResourceDescriptionLayout(Context context) {
		super(context);
	}

	public HouseResourceDescriptionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HouseResourceDescriptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void init(Context context) {
		super.init(context);
		// The binding is inflated and attached to this view here, and setData reads it later, so
		// setData depends on init having run.
		mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_house_resource_description,this,true);
	}

	public void setData(EvaluatePriceInfo priceInfo){
		// A null price info hides the view and leaves the previously bound view model in place;
		// otherwise the view is shown and rebound.
		if(priceInfo == null){
			setVisibility(GONE);
		}else {
			setVisibility(VISIBLE);
			mBinding.setViewModel(priceInfo);
		}

	}
}

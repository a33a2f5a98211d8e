/*
 * Binds the estate part of a moment. The ContentModel's context string is shown in a text view,
 * while the filter item layout found by id is exposed as a field and gets no data here. Setting
 * the model, or a change event from it, sets dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings takes and clears the flags and rewrites the text when either bit is set.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.filter.widget.FilterHouseSaleItemLayout;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;

public class LayoutMonmentContentEstateBinding extends ViewDataBinding {
	private static final IncludedLayouts sIncludes = null;
	/**
	 * There are three slots: the root at 0, the text view at 1, and the filter layout at 2, found
	 * by id.
	 */
	private static final SparseIntArray sViewsWithIds;

	private final TextView estateText;
	// xml 控件对应的实例名称
	public final FilterHouseSaleItemLayout estateView;
	public final LinearLayout estateLayout;

	private MomentModelDB.ContentModel contentModel;

	/**
	 * All bits are set until the constructor's invalidateAll replaces them with 0x2.
	 */
	private long mDirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.filter_house_layout, 2);
	}

	public LayoutMonmentContentEstateBinding(DataBindingComponent bindingComponent, View root) {
		// One observable slot, 0, is used for the content model.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		estateView = (FilterHouseSaleItemLayout)bindings[2];
		estateLayout = (LinearLayout)bindings[0];
		estateLayout.setTag(null);
		estateText = (TextView)bindings[1];
		estateText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// 0x2 lies inside the 0x3 mask, so the next pass rewrites the text.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		switch (variableId) {
			// Variable id 29 is the only one accepted. Other ids return false.
			case 29 :
				setContentModel((MomentModelDB.ContentModel)variable);
				break;
			default :
				variableSet = false;
		}
		return variableSet;
	}

	public void setContentModel(MomentModelDB.ContentModel contentModel) {
		// Re-points the slot-0 listener at the new content model before storing it.
		updateRegistration(0, contentModel);
		this.contentModel = contentModel;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(29);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeContentModel((MomentModelDB.ContentModel)object, fieldId);
		}
		return false;
	}

	private boolean onChangeContentModel(MomentModelDB.ContentModel contentModel, int fieldId) {
		// Only field id 0 sets the dirty bit. Other ids return false.
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					this.mDirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Flags are taken and zeroed under the lock, so changes made during the pass set new bits
		// for a later pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String contentModelContext = null;
		MomentModelDB.ContentModel contentModel = this.contentModel;
		if ((dirtyFlags & 0x3L) != 0) {
			// A null content model gives null text, which is still passed to the text view.
			contentModelContext = (contentModel != null) ? contentModel.context : null;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(estateText, contentModelContext);
		}
	}
	public static LayoutMonmentContentEstateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutMonmentContentEstateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
		return (LayoutMonmentContentEstateBinding)DataBindingUtil.inflate(inflater, R.layout.layout_moment_content_estate, root, attachToRoot, bindingComponent);
	}

	public static LayoutMonmentContentEstateBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutMonmentContentEstateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.layout_moment_content_estate, null, false), bindingComponent);
	}

	public static LayoutMonmentContentEstateBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutMonmentContentEstateBinding bind(View view, DataBindingComponent bindingComponent) {
		// A view whose root tag is not this layout's tag causes a RuntimeException.
		if (!"layout/layout_moment_content_estate_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new LayoutMonmentContentEstateBinding(bindingComponent, view);
	}

}

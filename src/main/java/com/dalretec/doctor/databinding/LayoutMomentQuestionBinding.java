/*
 * Binds a moment question row. It maps the inflated layout's views and an included
 * content-question layout, and holds one MomentModelDB. On each rebind it passes the model's
 * content part to the included binding and shows or hides the divider from the model's
 * showItemDivide flag. Setters and field-change callbacks only raise bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose bits are set. The bits are 0x1 for the included binding, 0x2 for the
 * content model, 0x4 for the model and 0x8 for a full refresh set by invalidateAll.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.module.moments.momentlist.view.MomentAttentionLayout;
import com.dalretec.doctor.module.moments.momentlist.view.MomentBottomView;
import com.dalretec.doctor.module.moments.momentlist.view.MomentHeadView;

public class LayoutMomentQuestionBinding extends ViewDataBinding {
	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	public final MomentAttentionLayout attentionLayout;
	public final LayoutMomentContentQuestionBinding contentQuestion;
	public final MomentHeadView headView;
	public final MomentBottomView bottomView;
	private final LinearLayout rootLayout;
	private final View dividerView;

	private MomentModelDB model;

	/**
	 * This starts with every bit set, so the binding reports pending work even before the
	 * constructor's invalidateAll narrows it to 0x8.
	 */
	private long mDirtyFlags = -1L;

	static {
		// There are six binding slots in all. The included content-question layout goes in slot 2
		// under the root at slot 0, and the three views found by id take slots 3 to 5.
		sIncludes = new IncludedLayouts(6);
		sIncludes.setIncludes(0, new String[] { "layout_moment_content_question" }, new int[] { 2 }, new int[] { R.layout.layout_moment_content_question });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.head_layout, 3);
		sViewsWithIds.put(R.id.attention_layout, 4);
		sViewsWithIds.put(R.id.layout_bottom, 5);
	}

	public LayoutMomentQuestionBinding(DataBindingComponent bindingComponent, View root) {
		// There are three observable slots: 0 for the included binding, 1 for the content model
		// and 2 for the model. onFieldChange dispatches on the same numbers.
		super(bindingComponent, root, 3);
		final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
		attentionLayout = (MomentAttentionLayout)bindings[4];
		contentQuestion = (LayoutMomentContentQuestionBinding)bindings[2];
		setContainedBinding(contentQuestion);
		headView = (MomentHeadView)bindings[3];
		bottomView = (MomentBottomView)bindings[5];
		rootLayout = (LinearLayout)bindings[0];
		// The root and divider were found through binding tags, and those tags are cleared once
		// they are mapped.
		rootLayout.setTag(null);
		dividerView = (View)bindings[1];
		dividerView.setTag(null);
		setRootTag(root);
		// This forces a first full pass, so with no model set the divider starts GONE and the
		// included binding receives a null content model.
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// 0x8 passes both the 0xe and 0xc masks in executeBindings, so every bound view is
			// refreshed. The included binding is invalidated too.
			mDirtyFlags = 8;
		}
		contentQuestion.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included binding also counts as pending here.
		if (contentQuestion.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		switch (variableId) {
			// Only variable id 29 is accepted. Any other id leaves state unchanged and returns
			// false.
			case 29 :
				setModel((MomentModelDB)variable);
				break;
			default :
				variableSet = false;
		}
		return variableSet;
	}

	public void setModel(MomentModelDB model) {
		// Moves the slot-2 change listener from the previous model to this one before the field is
		// replaced.
		updateRegistration(2, model);
		this.model = model;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(29);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeContentQuestion((LayoutMomentContentQuestionBinding)object, fieldId);
			case 1 :
				return onChangeContentModel((MomentModelDB.ContentModel)object, fieldId);
			case 2 :
				return onChangeModel((MomentModelDB)object, fieldId);
		}
		return false;
	}

	private boolean onChangeContentQuestion(LayoutMomentContentQuestionBinding contentQuestion, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}

	private boolean onChangeContentModel(MomentModelDB.ContentModel contentModel, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
		}
		return false;
	}

	private boolean onChangeModel(MomentModelDB Model, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		MomentModelDB.ContentModel contentModelCommon = null;
		boolean showDividerCommon = false;
		MomentModelDB Model = model;
		int dividerViewVisibilityCommon = 0;
		// Mask 0xe means the content model, the model or a full refresh changed, so the content
		// model is re-read. It is re-registered in slot 1 so that later changes inside it set 0x2.
		if ((dirtyFlags & 0xeL) != 0) {
			contentModelCommon = ((Model) != null) ? Model.contentModel : null;
			updateRegistration(1, contentModelCommon);
			// Mask 0xc means only a model change or a full refresh can alter the divider. For
			// example, a pass with only 0x2 set re-sends the content model to the included binding
			// but leaves the divider as it was.
			if ((dirtyFlags & 0xcL) != 0) {
				showDividerCommon = (Model != null) ? Model.showItemDivide : false;
				if ((dirtyFlags & 0xcL) != 0) {
					if (showDividerCommon) {
						dirtyFlags |= 0x20L;
					} else {
						dirtyFlags |= 0x10L;
					}
				}
				// A null model yields false, so the divider becomes GONE and takes no space in the
				// row.
				dividerViewVisibilityCommon = showDividerCommon ? View.VISIBLE : View.GONE;
			}
		}
		if ((dirtyFlags & 0xeL) != 0) {
			contentQuestion.setModel(contentModelCommon);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			dividerView.setVisibility(dividerViewVisibilityCommon);
		}
		// This runs after the setModel call above, so the included binding renders the content
		// model it was just given, in the same pass.
		executeBindingsOn(contentQuestion);
	}
	public static LayoutMomentQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutMomentQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
		return (LayoutMomentQuestionBinding)DataBindingUtil.inflate(inflater, R.layout.layout_moment_question, root, attachToRoot, bindingComponent);
	}

	public static LayoutMomentQuestionBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutMomentQuestionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.layout_moment_question, null, false), bindingComponent);
	}

	public static LayoutMomentQuestionBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutMomentQuestionBinding bind(View view, DataBindingComponent bindingComponent) {
		// Rejects any view whose root tag does not match this layout's tag, so a view inflated
		// from another layout cannot be bound by this class.
		if (!"layout/layout_moment_question_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new LayoutMomentQuestionBinding(bindingComponent, view);
	}

}

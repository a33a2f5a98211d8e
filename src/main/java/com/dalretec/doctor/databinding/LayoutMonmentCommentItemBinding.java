/*
 * Binds one comment row: a CommentBean supplies the avatar URL, reviewer name, publish time and
 * content text shown in four views. setCommentBean and change events from the bean set bit 0x1 of
 * mDirtyFlags, and invalidateAll sets 0x2. executeBindings clears the flags and, if either bit was
 * set, re-reads all four values and writes them together. The static inflate and bind methods
 * create the binding from a layout resource or from an already inflated view.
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
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.moments.momentlist.model.CommentModel;

public class LayoutMonmentCommentItemBinding extends ViewDataBinding {
	/**
	 * There are no included layouts. Only the user-info layout is found by id, in slot 5.
	 */
	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	private final LinearLayout rootLayout;
	private final DRImageView headImage;
	private final TextView reviewerNameView;
	private final TextView publishTimeView;
	private final TextView contentView;

	private CommentModel.CommentBean commentBean;
	// xml 控件对应的实例名称
	public final LinearLayout userInfoLayout;
	/**
	 * All bits are set until the constructor's invalidateAll replaces them with 0x2.
	 */
	private long mDirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ll_usr_info, 5);
	}

	public LayoutMonmentCommentItemBinding(DataBindingComponent bindingComponent, View root) {
		// There is one observable slot, 0, and it is used for the comment bean.
		super(bindingComponent, root, 1);
		// Slots 0 to 4 hold the root and the four bound views, and slot 5 holds the user-info
		// layout.
		final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
		userInfoLayout = (LinearLayout)bindings[5];
		rootLayout = (LinearLayout)bindings[0];
		rootLayout.setTag(null);
		headImage = (DRImageView)bindings[1];
		headImage.setTag(null);
		reviewerNameView = (TextView)bindings[2];
		reviewerNameView.setTag(null);
		publishTimeView = (TextView)bindings[3];
		publishTimeView.setTag(null);
		contentView = (TextView)bindings[4];
		contentView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// 0x2 falls inside the 0x3 mask, so the next pass rewrites all four views.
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
			// Variable id 29 is the only one handled. For any other id the method returns false
			// and stores nothing.
			case 29 :
				setCommentBean((CommentModel.CommentBean)variable);
				break;
			default :
				variableSet = false;
		}
		return variableSet;
	}

	public void setCommentBean(CommentModel.CommentBean commentBean) {
		// Re-points the slot-0 listener at the new bean, so that changes on it reach
		// onChangeCommentBean.
		updateRegistration(0, commentBean);
		this.commentBean = commentBean;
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
				return onChangeCommentBean((CommentModel.CommentBean)object, fieldId);
		}
		return false;
	}

	private boolean onChangeCommentBean(CommentModel.CommentBean commentBean, int fieldId) {
		// Only field id 0 marks the row dirty. Other ids are ignored and return false.
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Flags are read and cleared under the lock, so a change that arrives during the pass sets
		// fresh bits for another pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String commentBeanHeadUrl = null;
		String commentBeanPublishTime = null;
		String commentBeanReply = null;
		String commentBeanReviewerName = null;
		CommentModel.CommentBean commentBean = this.commentBean;
		if ((dirtyFlags & 0x3L) != 0) {
			// With a null bean all four values stay null and are still passed to the views below.
			if (commentBean != null) {
				commentBeanHeadUrl = commentBean.getHeadUrl();
				commentBeanPublishTime = commentBean.getPublishTime();
				commentBeanReply = commentBean.getContent();
				commentBeanReviewerName = commentBean.getReviewerName();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// The avatar goes through Databinder's circular image setter and the three strings
			// through TextViewBindingAdapter. The text shown in contentView comes from getContent.
			Databinder.setCircleImageUrl(headImage, commentBeanHeadUrl);
			TextViewBindingAdapter.setText(reviewerNameView, commentBeanReviewerName);
			TextViewBindingAdapter.setText(publishTimeView, commentBeanPublishTime);
			TextViewBindingAdapter.setText(contentView, commentBeanReply);
		}
	}
	/**
	 * Uses the default binding component. The four-argument overload takes an explicit one.
	 */
	public static LayoutMonmentCommentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutMonmentCommentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
		return (LayoutMonmentCommentItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_moment_comment_item, root, attachToRoot, bindingComponent);
	}

	public static LayoutMonmentCommentItemBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutMonmentCommentItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.layout_moment_comment_item, null, false), bindingComponent);
	}

	public static LayoutMonmentCommentItemBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutMonmentCommentItemBinding bind(View view, DataBindingComponent bindingComponent) {
		// A view whose root tag is not this layout's tag is rejected with a RuntimeException
		// instead of being bound.
		if (!"layout/layout_moment_comment_item_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new LayoutMonmentCommentItemBinding(bindingComponent, view);
	}

}

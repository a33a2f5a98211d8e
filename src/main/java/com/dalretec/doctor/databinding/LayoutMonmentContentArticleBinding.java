/*
 * Binds the article part of a moment. From a ContentModel it takes the nested article model and
 * shows its picture in a rectangular image and its title in a text view. setContentModel and
 * content-model change events set dirty bit 0x1, and invalidateAll sets 0x2. executeBindings
 * clears both bits and rewrites the two views when either was set. The bottom view and the article
 * layout are exposed as fields but take no data in this class.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.module.moments.momentlist.view.MomentBottomView;

public class LayoutMonmentContentArticleBinding extends ViewDataBinding {
	/**
	 * There are no includes. The bottom view, found by id, takes slot 3 of four.
	 */
	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	private final DRImageView articleImage;
	// xml 控件对应的实例名称
	public final MomentBottomView bottomView;
	public final RelativeLayout articleLayout;
	public final TextView articleText;

	private MomentModelDB.ContentModel contentModel;

	/**
	 * Every bit is set until invalidateAll in the constructor replaces the value with 0x2.
	 */
	private long mDirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.layout_bottom, 3);
	}

	public LayoutMonmentContentArticleBinding(DataBindingComponent bindingComponent, View root) {
		// A single observable slot, 0, tracks the content model.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
		bottomView = (MomentBottomView)bindings[3];
		articleLayout = (RelativeLayout)bindings[0];
		// Views located by binding tags have those tags cleared once mapped.
		articleLayout.setTag(null);
		articleImage = (DRImageView)bindings[2];
		articleImage.setTag(null);
		articleText = (TextView)bindings[1];
		articleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// 0x2 is inside the 0x3 mask, so the next pass updates both the image and the title.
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
			// Only variable id 29 sets the content model. Other ids return false.
			case 29 :
				setContentModel((MomentModelDB.ContentModel)variable);
				break;
			default :
				variableSet = false;
		}
		return variableSet;
	}

	public void setContentModel(MomentModelDB.ContentModel contentModel) {
		// Moves the slot-0 listener to the new content model, so its changes reach
		// onChangeContentModel.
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
		// Field id 0 is the only change that marks the views dirty. Other ids return false.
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
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String contentModelArticleModelPicture = null;
		String contentModelArticleModelTitle = null;
		// Only the content model is observed. No listener is registered on this article model, so
		// it is re-read only when a pass runs.
		com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB.ContentModel.ArticleModel contentModelArticleModel = null;
		MomentModelDB.ContentModel contentModel = this.contentModel;
		if ((dirtyFlags & 0x3L) != 0) {
			// A null content model or a null articleModel leaves both picture and title null. For
			// example, a content model without an article still writes a null URL to the image and
			// a null title.
			contentModelArticleModel = (contentModel != null) ? contentModel.articleModel : null;
			if (contentModelArticleModel != null) {
				contentModelArticleModelPicture = contentModelArticleModel.getPicture();
				contentModelArticleModelTitle = contentModelArticleModel.getTitle();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// The picture goes through Databinder's rectangular image setter, and the title
			// through TextViewBindingAdapter.
			Databinder.setRectangleImageUrl(articleImage, contentModelArticleModelPicture);
			TextViewBindingAdapter.setText(articleText, contentModelArticleModelTitle);
		}
	}
	public static LayoutMonmentContentArticleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutMonmentContentArticleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
		return (LayoutMonmentContentArticleBinding)DataBindingUtil.inflate(inflater, R.layout.layout_moment_content_article, root, attachToRoot, bindingComponent);
	}

	public static LayoutMonmentContentArticleBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutMonmentContentArticleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.layout_moment_content_article, null, false), bindingComponent);
	}

	public static LayoutMonmentContentArticleBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutMonmentContentArticleBinding bind(View view, DataBindingComponent bindingComponent) {
		// Rejects any view that does not carry this layout's root tag, by throwing a
		// RuntimeException.
		if (!"layout/layout_moment_content_article_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new LayoutMonmentContentArticleBinding(bindingComponent, view);
	}

}

/*
 * Binds a MomentModelDB to a row that has a title text, the view at binding index 1, attention and
 * bottom custom views, and a nested content binding. The model is observed in slot 2 and its
 * content model in slot 1. Setters and notifications only OR bits into mDirtyFlags and request a
 * rebind. executeBindings snapshots the bits, passes the content model to the nested binding,
 * copies that model's context string into the title, and sets the index-1 view's visibility from
 * showItemDivide. It then runs the nested binding's own pass. invalidateAll and hasPendingBindings
 * both reach into the nested binding as well.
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
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.module.moments.momentlist.view.MomentAttentionLayout;
import com.dalretec.doctor.module.moments.momentlist.view.MomentBottomView;

public class LayoutMomentNewStoreBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    public final MomentAttentionLayout attentionLayout;
    public final MomentBottomView bottomLayout;
    public final LayoLayoutMomentContentNewStoreing contentBinding;
    // 0x1: content binding, 0x2: model content, 0x4: model, 0x8: full rebind
    private long mDirtyFlags = -1;
    private MomentModelDB mModel;
    private final LinearLayout mboundView0;
    private final View mboundView1;
    private final TextView titleView;

    static {
        // The include sits inside the root (index 0) and fills slot 3, where the constructor casts
        // it to the nested binding type.
        sIncludes.setIncludes(0, new String[]{"layout_moment_content_new_store"}, new int[]{3},
                new int[]{R.layout.layout_moment_content_new_store});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are found by id, while slots 0 to 2 are found by their binding tags.
        sViewsWithIds.put(R.id.attention_layout, 4);
        sViewsWithIds.put(R.id.bottom_layout, 5);
    }

    public LayoutMomentNewStoreBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 is the nested binding, 1 the content model and 2 the model, as
        // onFieldChange routes them.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.attentionLayout = (MomentAttentionLayout) bindings[4];
        this.bottomLayout = (MomentBottomView) bindings[5];
        this.contentBinding = (LayoLayoutMomentContentNewStoreing) bindings[3];
        // Makes this binding the container of the nested one, so the nested binding's rebind
        // requests are routed through this binding.
        setContainedBinding(this.contentBinding);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags keeps these views from being matched as layout roots later; setRootTag
        // restores the root's own tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutMomentNewStoreBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentNewStoreBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutMomentNewStoreBinding) DataBindingUtil
                .inflate(inflater, R.layout.layout_moment_new_store, root, attachToRoot,
                        bindingComponent);
    }

    public static LayoutMomentNewStoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentNewStoreBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_moment_new_store, null, false),
                bindingComponent);
    }

    public static LayoutMomentNewStoreBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentNewStoreBinding bind(View view,
            DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted. Any other tag, including null, throws
        // instead of producing a binding over the wrong views.
        if ("layout/layout_moment_new_store_0".equals(view.getTag())) {
            return new LayoutMomentNewStoreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both masks of executeBindings, so this alone refreshes every local
            // view, and the nested binding is invalidated separately just below.
            this.mDirtyFlags = 8;
        }
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With no local bits pending, the nested binding's state decides the answer.
        if (!this.contentBinding.hasPendingBindings()) {
            z = false;
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 29 is the model, and any other id returns false to say it was not applied here. A
            // value of another type makes the cast throw.
            case 29:
                setModel((MomentModelDB) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(MomentModelDB Model) {
        // Moves the slot-2 observer from the old model to the new one before storing it, so the
        // old model's notifications stop marking this binding dirty.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentBinding((LayoLayoutMomentContentNewStoreing) object, fieldId);
            case 1:
                return onChangeModelContent((MomentModelDB.ContentModel) object, fieldId);
            case 2:
                return onChangeModel((MomentModelDB) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeContentBinding(LayoLayoutMomentContentNewStoreing LayoLayoutMomentContentNewStoreing,
            int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the nested binding sets 0x1; any other id returns false.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeModelContent(MomentModelDB.ContentModel ModelContent, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeModel(MomentModelDB Model, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        MomentModelDB.ContentModel contentModel = null;
        String titleViewJavaLangObjectNullString = null;
        int mboundView1Visibility = 0;
        boolean ModelShowItemDivide = false;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock, so bits set during the pass trigger the next pass
            // rather than being lost.
            this.mDirtyFlags = 0;
        }
        MomentModelDB Model = this.mModel;
        // 14 is 0x2|0x4|0x8. The content model is re-read and re-registered in slot 1, and if the
        // model or its content model is null, the title string stays null.
        if ((14 & dirtyFlags) != 0) {
            if (Model != null) {
                contentModel = Model.contentModel;
            }
            updateRegistration(1, contentModel);
            if (contentModel != null) {
                titleViewJavaLangObjectNullString = contentModel.context;
            }
        }
        // 12 is 0x4|0x8, so a notification from the content model alone leaves the index-1 view
        // untouched. For example, showItemDivide true gives 0 (View.VISIBLE), while false or a
        // null model gives 8 (View.GONE).
        if ((12 & dirtyFlags) != 0) {
            if (Model != null) {
                ModelShowItemDivide = Model.showItemDivide;
            }
            if ((12 & dirtyFlags) != 0) {
                if (ModelShowItemDivide) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (ModelShowItemDivide) {
                mboundView1Visibility = 0;
            } else {
                mboundView1Visibility = 8;
            }
        }
        if ((14 & dirtyFlags) != 0) {
            // The nested binding and the title are fed from the same content model in one step, so
            // a null content model also sets the title text to null.
            this.contentBinding.setContent(contentModel);
            TextViewBindingAdapter.setText(this.titleView, titleViewJavaLangObjectNullString);
        }
        if ((12 & dirtyFlags) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        // Runs the nested binding's pending work within this pass, after its new content has been
        // set.
        executeBindingsOn(this.contentBinding);
    }
}

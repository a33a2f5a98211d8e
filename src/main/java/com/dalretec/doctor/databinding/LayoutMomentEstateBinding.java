/*
 * Binds a MomentModelDB to a vertical row that holds head, attention and bottom custom views, the
 * view at binding index 1 and a nested content binding. The model is observed in slot 2 and its
 * content model in slot 1. Setters and change notifications only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later snapshots those bits, passes the content model to the
 * nested binding, sets the index-1 view's visibility from the model, and then runs the nested
 * binding's own pass.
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

public class LayoutMomentEstateBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    public final MomentAttentionLayout attentionLayout;
    public final MomentBottomView bottomLayout;
    public final LayoutMonmentContentEstateBinding contentBinding;
    public final MomentHeadView headLayout;
    // 0x1: content binding, 0x2: model content, 0x4: model, 0x8: full rebind
    private long mDirtyFlags = -1;
    private MomentModelDB mModel;
    private final LinearLayout mboundView0;
    private final View mboundView1;

    static {
        // The include sits inside the root (index 0) and fills slot 2 of the six-slot bindings
        // array, where the constructor casts it to the nested binding type.
        sIncludes.setIncludes(0, new String[]{"layout_moment_content_estate"}, new int[]{2},
                new int[]{R.layout.layout_moment_content_estate});
        sViewsWithIds = new SparseIntArray();
        // These views are found by resource id rather than by binding tag, and 3, 4 and 5 are
        // their slots in the array the constructor reads.
        sViewsWithIds.put(R.id.head_layout, 3);
        sViewsWithIds.put(R.id.attention_layout, 4);
        sViewsWithIds.put(R.id.bottom_layout, 5);
    }

    public LayoutMomentEstateBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of local observable slots, which matches localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Walks the view tree once into six slots: 0 is the root, 1 is the tagged view, 2 is the
        // included binding, and 3 to 5 are the id-mapped custom views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.attentionLayout = (MomentAttentionLayout) bindings[4];
        this.bottomLayout = (MomentBottomView) bindings[5];
        this.contentBinding = (LayoutMonmentContentEstateBinding) bindings[2];
        // Makes this binding the container of the nested one, so the nested binding's rebind
        // requests are routed through this binding.
        setContainedBinding(this.contentBinding);
        this.headLayout = (MomentHeadView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the binding tags keeps these views from being matched as layout roots later;
        // the root gets its own tag back through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with everything stale, so the first pass fills every view.
        invalidateAll();
    }

    public static LayoutMomentEstateBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentEstateBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutMomentEstateBinding) DataBindingUtil
                .inflate(inflater, R.layout.layout_moment_estate, root, attachToRoot,
                        bindingComponent);
    }

    public static LayoutMomentEstateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentEstateBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_moment_estate, null, false), bindingComponent);
    }

    public static LayoutMomentEstateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentEstateBinding bind(View view,
            DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted. Any other tag, including null, throws,
        // so a view from another layout is never cast into this binding.
        if ("layout/layout_moment_estate_0".equals(view.getTag())) {
            return new LayoutMomentEstateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than OR-ed, because 0x8 on its own already falls
            // inside both masks (14 and 12) that executeBindings tests.
            this.mDirtyFlags = 8;
        }
        // The nested binding is invalidated as well, so all of its views are redone, not only the
        // one input fed from here.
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
        // With no local bits pending, the nested binding decides the answer, so a change waiting
        // there still reports this binding as dirty.
        if (!this.contentBinding.hasPendingBindings()) {
            z = false;
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 29 is the model variable, and any other id returns false to say it was not
            // applied here. A non-MomentModelDB value makes the cast throw ClassCastException.
            case 29:
                setModel((MomentModelDB) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(MomentModelDB Model) {
        // Moves the slot-2 observer from the old model to this one before storing it, so
        // notifications from the previous model stop marking this binding dirty.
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
                return onChangeContentBinding((LayoutMonmentContentEstateBinding) object, fieldId);
            case 1:
                return onChangeModelContent((MomentModelDB.ContentModel) object, fieldId);
            case 2:
                return onChangeModel((MomentModelDB) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeContentBinding(LayoutMonmentContentEstateBinding LayoutMonmentContentEstateBinding,
            int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets 0x1; any other id returns false and leaves the flags unchanged.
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
        int contentViewVisibility = 0;
        MomentModelDB.ContentModel contentModel = null;
        boolean ModelShowItemDivide = false;
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MomentModelDB Model = this.mModel;
        // 14 is 0x2|0x4|0x8. The content model is re-read and re-registered in slot 1 so that
        // observation follows the one the current model holds, or stops when the model is null.
        if ((14 & dirtyFlags) != 0) {
            if (Model != null) {
                contentModel = Model.contentModel;
            }
            updateRegistration(1, contentModel);
            // 12 is 0x4|0x8, so a change to the content model alone skips the visibility work. For
            // example, showItemDivide true gives 0 (View.VISIBLE), while false or a null model
            // gives 8 (View.GONE).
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
                contentViewVisibility = ModelShowItemDivide ? 0 : 8;
            }
        }
        if ((14 & dirtyFlags) != 0) {
            // When the model is null, the nested binding receives a null content model.
            this.contentBinding.setContentModel(contentModel);
        }
        if ((12 & dirtyFlags) != 0) {
            this.mboundView1.setVisibility(contentViewVisibility);
        }
        // Runs the nested binding's pending work within this pass, right after its input has been
        // set.
        executeBindingsOn(this.contentBinding);
    }
}

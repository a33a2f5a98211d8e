/*
 * Binds one row view, made of an avatar, a title, a subtitle and an included tag view, to a single
 * model. setModel registers the model as an observed field, sets the model bit and requests a
 * rebind, and executeBindings copies four of the model's fields into the views. A null model sends
 * null to every view setter. The included tag binding is invalidated, checked and executed
 * together with this row.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB;

public class DialogEvaluateAccurateItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; slot 2, the info layout, holds one included tag layout whose binding
        // takes slot 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2, new String[] {"layout_red_tags"}, new int[] {5}, new int[] {R.layout.layout_red_tags});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout container;
    private final android.widget.LinearLayout infoLayout;
    private final com.dalretec.doctor.databinding.LayoutRedTagsBinding redTags;
    // variables
    private DelegateManagerAccurateEvaluateComplexModelDB mModel;

    public final com.dalretec.doctor.image.fresco.DRImageView avatar;
    private final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;
    // Invalidate flag
    private long dirtyFlags = -1;

    public DialogEvaluateAccurateItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used only for the model.
        super(bindingComponent, root, 1);
        // The array is indexed by slot: 0 is the container, 1 the avatar, 3 the title, 4 the
        // subtitle and 5 the included tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatar = (com.dalretec.doctor.image.fresco.DRImageView) bindings[1];
        this.avatar.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.infoLayout = (android.widget.LinearLayout) bindings[2];
        this.infoLayout.setTag(null);
        this.redTags = (com.dalretec.doctor.databinding.LayoutRedTagsBinding) bindings[5];
        setContainedBinding(this.redTags);
        this.subtitleText = (android.widget.TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; executeBindings checks the mask 0x3, which covers this
            // bit and the model bit 0x1.
            dirtyFlags = 0x2L;
        }
        // The tag child is refreshed as well, so a full refresh redraws the whole row.
        redTags.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while the tag child still has bindings to run, even if this
        // row's own flags are clear.
        if (redTags.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 29 is the model; any other id returns false.
            case 29: {
                setModel((com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB) variable);
                return true;
            }
        }
        return false;
    }

    public void setModel(com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB Model) {
        // Registration comes before the field is stored, so the observer moves to the new model,
        // and a later change in the old model no longer marks this row dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB Model, int fieldId) {
        // Only field id 0 re-marks the row; other field ids are ignored and request no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen under one lock, so a setModel call during binding
            // keeps its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelManagerTitle = null;
        java.lang.String modelStoreName = null;
        java.lang.String modelWorkYears = null;
        com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB model = mModel;
        java.lang.String modelAvatarUrl = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four strings stay null, so each view setter below receives
                // null.
                if (model != null) {
                    // read model.managerTitle
                    modelManagerTitle = model.managerTitle;
                    // read model.storeName
                    modelStoreName = model.storeName;
                    // read model.avatarUrl
                    modelAvatarUrl = model.avatarUrl;
                    // read model.workYears
                    modelWorkYears = model.workYears;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar URL is passed through Databinder.setCircleImageUrl rather than set on the
            // view directly.
            Databinder.setCircleImageUrl(this.avatar, modelAvatarUrl);
            // The work-years text goes to the included tag binding's text variable, which that
            // child renders in its own executeBindings.
            this.redTags.setText(modelWorkYears);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelStoreName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelManagerTitle);
        }
        // Runs the tag child after its text is set, so the row and its tags update in one pass.
        executeBindingsOn(redTags);
    }
    public static DialogEvaluateAccurateItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogEvaluateAccurateItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogEvaluateAccurateItemBinding>inflate(inflater, R.layout.dialog_evaluate_accurate_item, root, attachToRoot, bindingComponent);
    }
    public static DialogEvaluateAccurateItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogEvaluateAccurateItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_evaluate_accurate_item, null, false), bindingComponent);
    }
    public static DialogEvaluateAccurateItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogEvaluateAccurateItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the row layout's tag, otherwise a RuntimeException is thrown.
        if (!"layout/dialog_evaluate_accurate_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogEvaluateAccurateItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

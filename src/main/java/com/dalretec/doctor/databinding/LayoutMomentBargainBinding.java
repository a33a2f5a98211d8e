/*
 * Binds one moment list item to a MomentModelDB. It passes the model's content sub-model to an
 * included child binding and shows or hides a divider view from the model's showItemDivide flag.
 * Callers create it through the inflate or bind factories, then set the model with setModel or
 * setVariable. Each change ORs a bit into mDirtyFlags and requests a rebind, and executeBindings
 * later reads and clears those bits under the instance lock to decide which views to touch.
 * Observers on the model and its content model feed the same bits through onFieldChange.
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
import com.dalretec.doctor.module.moments.momentlist.view.MomentHeadView;

public class LayoutMomentBargainBinding extends ViewDataBinding {

    /**
     * The layout has five view slots; slot 0, the root, includes one child layout that is placed
     * in slot 2.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"layout_moment_content_bargain"}, new int[]{2}, new int[]{R.layout.layout_moment_content_bargain});
        // These views have ids but no bound expressions, and each value is the view's slot index
        // in the array that mapBindings returns.
        sViewsWithIds.put(R.id.head_layout, 3);
        sViewsWithIds.put(R.id.attention_layout, 4);
    }

    public final MomentAttentionLayout attentionLayout;
    public final LayoutMonmentContentStoreDealBinding contentStoreDealBinding;
    public final MomentHeadView headView;
    private MomentModelDB model;
    private final LinearLayout root;
    /**
     * Bit 0x1 tracks the included child binding, 0x2 the content model, 0x4 the model and 0x8
     * everything. The starting value of -1 marks every bit dirty until the constructor's
     * invalidateAll overwrites it.
     */
    private long mDirtyFlags = -1L;
    private final View itemDivide;

    public LayoutMomentBargainBinding(DataBindingComponent bindingComponent, View view) {
        // The 3 reserves observer slots 0 to 2, which are the local field ids that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, view, 3);
        Object[] views = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.attentionLayout = (MomentAttentionLayout) views[4];
        this.contentStoreDealBinding = (LayoutMonmentContentStoreDealBinding) views[2];
        // Registering the child lets rebind and lifecycle calls reach the included layout.
        setContainedBinding(contentStoreDealBinding);
        this.headView = (MomentHeadView) views[3];
        this.root = (LinearLayout) views[0];
        // Clearing the tags of bound views removes the markers left by inflation; the root gets
        // its tag back through setRootTag.
        this.root.setTag(null);
        this.itemDivide = (View) views[1];
        this.itemDivide.setTag(null);
        setRootTag(view);
        // Forces a full first bind, so the divider and the child get values even if no model is
        // ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: the all bit 0x8 alone is enough, because every mask
            // that executeBindings tests includes it.
            mDirtyFlags = 0x8L;
        }
        // The included layout is invalidated too, so its own views rebind on the next pass.
        contentStoreDealBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included layout counts as pending here, even when this binding's
        // own flags are clear.
        if (contentStoreDealBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 29 is routed to setModel; any other id returns false, so the caller
            // knows the value was not taken.
            case 29:
                setModel((MomentModelDB) variable);
                return true;
        }
        return false;
    }

    public void setModel(MomentModelDB model) {
        // Moves observer slot 2 onto the new model, so that later field-0 notifications from it
        // reach onChangeModel.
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
        // localFieldId is the slot number that was passed to updateRegistration. Each case sets
        // one dirty bit and returns true so that a rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeContentStoreDeal((LayoutMonmentContentStoreDealBinding) object, fieldId);
            case 1:
                return onChangeContent((MomentModelDB.ContentModel) object, fieldId);
            case 2:
                return onChangeModel((MomentModelDB) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContentStoreDeal(LayoutMonmentContentStoreDealBinding ContentStoreDeal, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeContent(MomentModelDB.ContentModel Content, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeModel(MomentModelDB Model, int fieldId) {
        switch (fieldId) {
            case 0:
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
        int showItemDivide = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // during binding therefore sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MomentModelDB.ContentModel contentModel = null;
        boolean modelShowItemDivide = false;
        MomentModelDB model = this.model;

        // Mask 0xe covers the content (0x2), model (0x4) and all (0x8) bits, and any of them means
        // the content model must be read again. For example, setModel alone leaves the flags at
        // 0x4, and 0x4 & 0xe is nonzero.
        if ((dirtyFlags & 0xeL) != 0) {
            if (model != null) {
                contentModel = model.contentModel;
            }

            // Points observer slot 1 at the current content model, or at null when the model is
            // null, so that changes inside it set bit 0x2.
            updateRegistration(1, contentModel);


            // Mask 0xc limits the divider work to model or full changes; a content-only change
            // (0x2) skips it.
            if ((dirtyFlags & 0xcL) != 0) {
                if (model != null) {
                    modelShowItemDivide = model.showItemDivide;
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (modelShowItemDivide) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // A null model leaves modelShowItemDivide false, so the divider becomes GONE.
                showItemDivide = modelShowItemDivide ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.contentStoreDealBinding.setItem(contentModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.itemDivide.setVisibility(showItemDivide);
        }
        // Runs the included layout's pending bindings on every pass, whatever the flags, after its
        // item has been set above.
        executeBindingsOn(contentStoreDealBinding);
    }

    public static LayoutMomentBargainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The shorter factories fill in the default DataBindingComponent and delegate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentBargainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutMomentBargainBinding) DataBindingUtil.inflate(inflater, R.layout.layout_moment_bargain, root, attachToRoot, bindingComponent);
    }

    public static LayoutMomentBargainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentBargainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then checks the view
        // through bind.
        return bind(inflater.inflate(R.layout.layout_moment_bargain, null, false), bindingComponent);
    }

    public static LayoutMomentBargainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentBargainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Inflation tags the root with a string that names the layout. A null or different tag
        // fails the equals check, and the method throws instead of binding the wrong views.
        if (!"layout/layout_moment_bargain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMomentBargainBinding(bindingComponent, view);
    }
}

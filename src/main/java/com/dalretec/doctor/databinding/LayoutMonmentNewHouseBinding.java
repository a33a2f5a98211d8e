/*
 * Binds a MomentModelDB to the layout_moment_new_house layout, which embeds a head layout inside
 * headerContainer and a bottom layout under the root, each with its own child binding. The model
 * is set through setModel or variable id 29. Its own work is to pass model.headModel to
 * headBinding and model.bottomModel to bottomBinding, and to show or hide dividerView from
 * model.showItemDivide. invalidateAll and hasPendingBindings also reach into both children.
 * executeBindings hands the children their models before running their pending bindings. The
 * model, its headModel and its bottomModel are watched in listener slots 1, 0 and 3.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;

public class LayoutMonmentNewHouseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots. The bottom layout, included under the root (slot 0), has
        // its binding in slot 4; the head layout, included in headerContainer (slot 2), has its
        // binding in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_moment_bottom"},
            new int[]{
                4},
            new int[]{
                R.layout.layout_moment_bottom});
        sIncludes.setIncludes(2, new String[]{"layout_moment_head"},
            new int[]{
                3},
            new int[]{
                R.layout.layout_moment_head});
        sViewsWithIds = new SparseIntArray();
        // ivSetting has no bound value and is found by id into slot 5.
        sViewsWithIds.put(R.id.iv_setting, 5);
    }
    public final LayoutMomentBottomBinding bottomBinding;
    public final ImageView ivSetting;
    private final LinearLayout root;
    private final View dividerView;
    private final FrameLayout headerContainer;
    private final LayoutMomentHeadBinding headBinding;
    /**
     * May be null, in which case both children receive null models and the divider is hidden.
     */
    private MomentModelDB mModel;

    // dirty bits: 0x1 head model, 0x2 model, 0x4 bottom binding, 0x8 bottom model, 0x10 full rebind
    private long mDirtyFlags = -1L;
    public LayoutMonmentNewHouseBinding(DataBindingComponent bindingComponent, View root) {
        // Four listener slots: 0 headModel, 1 model, 2 bottom binding, 3 bottomModel.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomBinding = (LayoutMomentBottomBinding) bindings[4];
        // Attaches the included bottom binding as a child of this binding; the head binding below
        // is attached the same way.
        setContainedBinding(this.bottomBinding);
        this.ivSetting = (ImageView) bindings[5];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        this.headerContainer = (FrameLayout) bindings[2];
        this.headerContainer.setTag(null);
        this.headBinding = (LayoutMomentHeadBinding) bindings[3];
        setContainedBinding(this.headBinding);
        setRootTag(root);
        // mDirtyFlags starts with all bits set, and this call narrows it to 0x10. Every mask in
        // executeBindings includes 0x10, so the first pass sets both children's models and the
        // divider.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated as well, so a full refresh also redraws the included head
        // and bottom layouts.
        headBinding.invalidateAll();
        bottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under the lock; the children are asked only
            // after the lock has been released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch (variableId) {
            case 29 :
                setModel((MomentModelDB) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(MomentModelDB mModel) {
        // Moves listener slot 1 to the new model. headModel and bottomModel are re-registered in
        // slots 0 and 3 when executeBindings next runs.
        updateRegistration(1, mModel);
        this.mModel = mModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Dispatches by the slot number given to updateRegistration; unknown slots report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHead((MomentModelDB.HeadModel) object, fieldId);
            case 1 :
                return onChangeModel((MomentModelDB) object, fieldId);
            case 2 :
                return onChangeBottom((LayoutMomentBottomBinding) object, fieldId);
            case 3 :
                return onChangeBottomModel((MomentModelDB.BottomModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHead(MomentModelDB.HeadModel Head, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * A model change sets 0x2, which all three masks contain, so the head, divider and bottom are
     * all redone.
     */
    private boolean onChangeModel(MomentModelDB Model, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeBottom(LayoutMomentBottomBinding Bottom, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeBottomModel(MomentModelDB.BottomModel BottomModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared together under the lock, so a change that arrives
        // during the pass schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MomentModelDB.HeadModel modelHeadModel = null;
        MomentModelDB model = mModel;
        int showItemDividerViewGONEViewVISIBLE = 0;
        MomentModelDB.BottomModel modelBottomModel = null;

        // 0x1b is the union of the bits that feed a value here: 0x1, 0x2, 0x8 and 0x10.
        if ((dirtyFlags & 0x1bL) != 0) {
                // Head mask 0x13. For example, a headModel notification sets 0x1: 0x1 & 0x13 is
                // non-zero, but 0x1 & 0x12 and 0x1 & 0x1a are zero, so only headModel is read and
                // handed to headBinding.
                if ((dirtyFlags & 0x13L) != 0) {
                    if (model != null) {
                        // read model.headModel
                        modelHeadModel = model.headModel;
                    }
                    // Re-points slot 0 to the current headModel, so a headModel that is replaced
                    // on the model is watched from then on.
                    updateRegistration(0, modelHeadModel);
                } else {
                    modelHeadModel = null;
                }
                // Divider mask 0x12 reacts only to a new model or a full rebind; changes of the
                // head or bottom model leave the divider alone.
                if ((dirtyFlags & 0x12L) != 0) {
                    boolean showItemDivider;
                    if (model != null) {
                        // read model.showItemDivide
                        showItemDivider = model.showItemDivide;
                    } else {
                        // A null model counts as false, so the divider is hidden.
                        showItemDivider = false;
                    }
            if((dirtyFlags & 0x12L) != 0) {
        if(showItemDivider) {
                    dirtyFlags |= 0x40L;
        }
        else {
                    dirtyFlags |= 0x20L;
        }
    }

                    // read showItemDivide ? View.VISIBLE : View.GONE
                    showItemDividerViewGONEViewVISIBLE = ((showItemDivider) ? (View.VISIBLE) : (View.GONE));
                }
                // Bottom mask 0x1a is the bottomModel bit 0x8 plus the model and full bits.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (model != null) {
                        // read model.bottomModel
                        modelBottomModel = model.bottomModel;
                    } else {
                        modelBottomModel = null;
                    }
                    // Re-points slot 3 to the current bottomModel, which may be null.
                    updateRegistration(3, modelBottomModel);
                }
        } else {
            modelHeadModel = null;
            showItemDividerViewGONEViewVISIBLE = 0;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The child's views are updated when executeBindingsOn runs its pending bindings at
            // the end of this method.
            this.bottomBinding.setModel(modelBottomModel);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.dividerView.setVisibility(showItemDividerViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Receives the headModel read above, or null when there is no model.
            this.headBinding.setModel(modelHeadModel);
        }
        // Placed after the setModel calls, so each child binds with the model it has just been
        // given.
        executeBindingsOn(headBinding);
        executeBindingsOn(bottomBinding);
    }
    public static LayoutMonmentNewHouseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMonmentNewHouseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates into the given parent and casts the binding that DataBindingUtil creates for
        // this layout.
        return (LayoutMonmentNewHouseBinding)DataBindingUtil.inflate(inflater, R.layout.layout_moment_new_house, root, attachToRoot, bindingComponent);
    }
    public static LayoutMonmentNewHouseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMonmentNewHouseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs bind for the tag check.
        return bind(inflater.inflate(R.layout.layout_moment_new_house, null, false), bindingComponent);
    }
    public static LayoutMonmentNewHouseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMonmentNewHouseBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws before the constructor maps
        // its children and included layouts.
        if (!"layout/layout_moment_new_house_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMonmentNewHouseBinding(bindingComponent, view);
    }
}

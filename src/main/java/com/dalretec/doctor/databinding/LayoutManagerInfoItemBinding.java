/*
 * Binds one superior entry of a reply model to a row holding an avatar, a name text and an
 * included red-tag layout, and sets a click listener on the row. Setters store a value, set a bit
 * in dirtyFlags and request a rebind. Changes signalled by the observed superior arrive through
 * onFieldChange and set the same bit. executeBindings later takes and clears the bits under the
 * object lock, then updates only the views whose bits were set. The constructor calls
 * invalidateAll once the views are mapped, so the first pass fills every view.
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
import com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel;

public class LayoutManagerInfoItemBinding extends ViewDataBinding  {

    /**
     * Describes the single included layout; it is filled in the static block before any instance
     * maps its views.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;
    private final LayoutRedTagsBinding redTagsBinding;
    private final DRImageView avatarView;
    private final TextView nameView;
    private View.OnClickListener clickListener;
    private SecondHouseManagerReplyModel.SuperiorModel superior;

    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;
    static {
        // Four binding slots: 0 is the root, 1 the avatar, 2 the name view and 3 the included
        // red-tag binding, which is placed under slot 0.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"layout_red_tags"}, new int[]{3}, new int[]{R.layout.layout_red_tags});
        viewsWithIds = null;
    }
    public LayoutManagerInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable local field slots; this binding uses only
        // slot 0, for the superior.
        super(bindingComponent, root,1);
        // A null viewsWithIds means no slot is found by plain view id; every slot comes from a
        // binding tag or an include.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags were needed only by mapBindings, so they are reset to null once the views are
        // mapped.
        this.rootLayout.setTag(null);
        this.redTagsBinding = (LayoutRedTagsBinding) bindings[3];
        // Makes the red-tag binding a child of this one, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.redTagsBinding);
        this.avatarView = (com.dalretec.doctor.image.fresco.DRImageView) bindings[1];
        this.avatarView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills all views, even before
        // any variable is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "all" bit and lies inside both masks tested in executeBindings (0x5
                // and 0x6), so one pass rebinds the listener and every superior-driven view. The
                // plain assignment drops narrower bits, because 0x4 already covers them.
                dirtyFlags = 0x4L;
        }
        // The included red-tag binding keeps its own flags, so it has to be invalidated
        // separately.
        redTagsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while this binding, or its included red-tag binding, still has changes that
        // have not been applied.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (redTagsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // generated variable ids of this layout
        switch (variableId) {
            // Any other id falls to default and returns false, which tells the caller that this
            // layout has no such variable.
            case 29 :
                setSuperior((SecondHouseManagerReplyModel.SuperiorModel) variable);
                break;
            case 26 :
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit 0x2 reaches only the root's listener, because 0x2 & 0x5 is 0 in executeBindings.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setSuperior(SecondHouseManagerReplyModel.SuperiorModel superior) {
        // Moves slot 0 onto the new superior so that its later change notifications reach
        // onFieldChange; passing null leaves the slot unobserved.
        updateRegistration(0, superior);
        this.superior = superior;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSuperior((SecondHouseManagerReplyModel.SuperiorModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the superior dirty; any other id returns false and sets no bit.
     */
    private boolean onChangeSuperior(SecondHouseManagerReplyModel.SuperiorModel Superior, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        // Copy and clear under the lock. If a setter runs on another thread during this pass, it
        // sets its bit on the cleared field, and the change is applied on the next pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String superiorSuperiorUrl = null;
        java.lang.String superiorTag = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String superiorSuperiorName = null;
        int superiorVisibility = 0;
        com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel.SuperiorModel superior = this.superior;
        if ((dirtyFlags & 0x5L) != 0) {



                // A null superior leaves the url, tag and name as null, so the avatar, the name
                // and the red-tag text are all given null.
                if (superior != null) {
                    // read superior.superiorUrl
                    superiorSuperiorUrl = superior.superiorUrl;
                    // read superior.tag
                    superiorTag = superior.tag;
                    // read superior.superiorName
                    superiorSuperiorName = superior.superiorName;
                }


                boolean superiorNotNull = superior != null;
            if((dirtyFlags & 0x5L) != 0) {
                if(superiorNotNull) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
                // With no superior the row becomes INVISIBLE, so it keeps its space in the parent
                // instead of collapsing.
                superiorVisibility = superiorNotNull ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Example: after only setClickListener, the flags are 0x2. 0x2 & 0x6 is 2, so the listener
        // is set. 0x2 & 0x5 is 0, so no view driven by the superior is touched.
        if ((dirtyFlags & 0x6L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.rootLayout.setVisibility(superiorVisibility);
            // The tag text goes to the included binding's setter, and executeBindingsOn below
            // applies it straight away.
            this.redTagsBinding.setText(superiorTag);
            Databinder.setCircleImageUrl(this.avatarView, superiorSuperiorUrl);
            TextViewBindingAdapter.setText(this.nameView, superiorSuperiorName);
        }
        // Runs the child's pending bindings now, inside this pass, instead of waiting for its own
        // scheduled rebind.
        executeBindingsOn(redTagsBinding);
    }
    public static LayoutManagerInfoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutManagerInfoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout id; the cast holds only because the
        // id is this layout's.
        return (LayoutManagerInfoItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_manager_info_item, root, attachToRoot, bindingComponent);
    }
    public static LayoutManagerInfoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutManagerInfoItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so the XML root's layout params are not applied;
        // bind then wraps the new view.
        return bind(inflater.inflate(R.layout.layout_manager_info_item, null, false), bindingComponent);
    }
    public static LayoutManagerInfoItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutManagerInfoItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one with no tag, makes
        // bind throw.
        if (!"layout/layout_manager_info_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutManagerInfoItemBinding(bindingComponent, view);
    }
}

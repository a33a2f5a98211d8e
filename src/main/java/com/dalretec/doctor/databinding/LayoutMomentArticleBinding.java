/*
 * Binds a moment record to an article-style list item. An included content layout receives the
 * record's content model, and a divider is shown or removed according to the record's
 * showItemDivide flag. The head view and the attention layout are only located by id and exposed;
 * no values are bound to them here. setMomentModel, and change callbacks from the record or its
 * content model, set bits in dirtyFlags and request a rebind. executeBindings takes the bits under
 * the lock, updates only the parts whose masks match, then runs the included binding's pending
 * work.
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

public class LayoutMomentArticleBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;
    private MomentModelDB momentModel;
    public final MomentAttentionLayout attentionLayout;
    public final LayoutMonmentContentArticleBinding contentBinding;
    public final MomentHeadView headView;
    private final View divider;

    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;
    static {
        // Five slots: 0 is the root, 1 the divider, 2 the included content binding, and 3 and 4
        // the head and attention views, found by their ids.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[]{"layout_moment_content_article"}, new int[]{2}, new int[]{R.layout.layout_moment_content_article});
        viewsWithIds = new SparseIntArray();
        // Views listed in viewsWithIds are matched by id rather than by binding tag, so the
        // constructor leaves their tags untouched.
        viewsWithIds.put(R.id.head_layout, 3);
        viewsWithIds.put(R.id.attention_layout, 4);
    }
    public LayoutMomentArticleBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 is the content binding, 1 the content model and 2 the moment
        // record.
        super(bindingComponent, root,3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.attentionLayout = (MomentAttentionLayout) bindings[4];
        this.contentBinding = (LayoutMonmentContentArticleBinding) bindings[2];
        // Makes the content binding a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.contentBinding);
        this.headView = (MomentHeadView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "all" bit and lies inside both masks, 0xe and 0xc, so one pass
                // refreshes both the content and the divider.
                dirtyFlags = 0x8L;
        }
        // The included content binding keeps its own flags, so it is invalidated separately.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // generated variable id of this layout
        switch (variableId) {
            // Only one variable id is accepted; any other id returns false and stores nothing.
            case 29 :
                setMomentModel((MomentModelDB) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setMomentModel(MomentModelDB momentModel) {
        // Moves slot 2 onto the new record so its change notifications reach onFieldChange; null
        // leaves the slot unobserved.
        updateRegistration(2, momentModel);
        this.momentModel = momentModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new record refreshes both the content model and the
            // divider.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map to bits: 0 to 0x1, 1 to 0x2, 2 to 0x4. In each handler only fieldId 0 sets the
        // bit; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeContentBinding((LayoutMonmentContentArticleBinding) object, fieldId);
            case 1 :
                return onChangeContentModel((MomentModelDB.ContentModel) object, fieldId);
            case 2 :
                return onChangeMomentModel((MomentModelDB) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentBinding(LayoutMonmentContentArticleBinding ContentBinding, int fieldId) {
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
    private boolean onChangeContentModel(MomentModelDB.ContentModel ContentModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMomentModel(MomentModelDB MomentModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a bit set by another thread during this pass is
            // kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB.ContentModel momentModelContentModel = null;
        int momentModelShowItemDivideViewGONEViewVISIBLE = 0;
        boolean momentModelShowItemDivide = false;
        com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB momentModel = this.momentModel;
        // Example: a change inside the content model gives flags of 0x2. 0x2 & 0xe is 2, so the
        // content model is re-read and pushed. 0x2 & 0xc is 0, so the divider is left alone.
        if ((dirtyFlags & 0xeL) != 0) {

                if (momentModel != null) {
                    // read momentModel.contentModel
                    momentModelContentModel = momentModel.contentModel;
                }
                // Moves slot 1 onto the record's current content model each time it is re-read, so
                // a model swapped onto the record is observed from then on; null drops the
                // observation.
                updateRegistration(1, momentModelContentModel);

        }
        // The divider depends only on the record, not on its content model, so its mask leaves out
        // 0x2.
        if ((dirtyFlags & 0xcL) != 0) {


                // read (momentModel.showItemDivide) ? (View.VISIBLE) : (View.GONE)
                if (momentModel != null) {
                    // read momentModel.showItemDivide
                    momentModelShowItemDivide = momentModel.showItemDivide;
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(momentModelShowItemDivide) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
                // A null record leaves showItemDivide false, so the divider is GONE and takes no
                // space.
                momentModelShowItemDivideViewGONEViewVISIBLE = momentModelShowItemDivide ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With a null record, the content binding is given a null content model.
            this.contentBinding.setContentModel(momentModelContentModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.divider.setVisibility(momentModelShowItemDivideViewGONEViewVISIBLE);
        }
        // Runs the content binding's pending work now, right after its content model was set in
        // this pass.
        executeBindingsOn(contentBinding);
    }
    public static LayoutMomentArticleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMomentArticleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout id; the cast holds only because the
        // id is this layout's.
        return (LayoutMomentArticleBinding)DataBindingUtil.inflate(inflater, R.layout.layout_moment_article, root, attachToRoot, bindingComponent);
    }
    public static LayoutMomentArticleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMomentArticleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so the XML root's layout params are not applied
        // before bind wraps it.
        return bind(inflater.inflate(R.layout.layout_moment_article, null, false), bindingComponent);
    }
    public static LayoutMomentArticleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMomentArticleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with
        // no tag, throws.
        if (!"layout/layout_moment_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMomentArticleBinding(bindingComponent, view);
    }
}

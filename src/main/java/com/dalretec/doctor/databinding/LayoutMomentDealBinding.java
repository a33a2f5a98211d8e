/*
 * Binds a deal moment item to a MomentModelDB. The model's contentModel goes to an included child
 * binding, its context string goes to a text view, and showItemDivide shows or hides a divider.
 * setModel and the observers on the model, the content model and the child set bits in
 * mDirtyFlags. executeBindings takes those bits under the lock, works out the values, updates only
 * the views whose masks match, and then always runs the child's pending bindings.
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

public class LayoutMomentDealBinding extends ViewDataBinding {

    /**
     * The layout has five slots; the root, in slot 0, includes one child layout that is placed in
     * slot 3.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"layout_moment_content_deal"}, new int[]{3}, new int[]{R.layout.layout_moment_content_deal});
        sViewsWithIds.put(R.id.attention_layout, 4);
    }

    public final MomentAttentionLayout attentionLayout;
    public final LayoutMonmentContentRecommendBinding contentRecommendBinding;
    private MomentModelDB model;
    private final LinearLayout root;
    /**
     * Bit 0x1 tracks the child binding, 0x2 the content model, 0x4 the model and 0x8
     * invalidate-all.
     */
    private long mDirtyFlags = -1L;
    private final View itemDivide;
    private final TextView dealText;

    public LayoutMomentDealBinding(DataBindingComponent bindingComponent, View view) {
        // Three observer slots, 0 to 2, match the three cases in onFieldChange.
        super(bindingComponent, view, 3);
        Object[] views = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.attentionLayout = (MomentAttentionLayout) views[4];
        this.contentRecommendBinding = (LayoutMonmentContentRecommendBinding) views[3];
        // Registering the child lets rebinds and lifecycle calls reach the included layout.
        setContainedBinding(contentRecommendBinding);
        this.root = (LinearLayout) views[0];
        this.root.setTag(null);
        this.itemDivide = (View) views[1];
        this.itemDivide.setTag(null);
        this.dealText = (TextView) views[2];
        this.dealText.setTag(null);
        setRootTag(view);
        // Forces a full first bind of this binding and its child.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Invalidation cascades into the child, so its views rebind on the next pass as well.
        contentRecommendBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the child counts as pending here.
        if (contentRecommendBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                // Variable id 29 goes to setModel; any other id returns false so the caller knows
                // it was not handled.
                setModel((MomentModelDB) variable);
                return true;
        }
        return false;
    }

    public void setModel(MomentModelDB model) {
        // Observer slot 2 follows the model, so its field-0 changes set bit 0x4.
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
        // The slot number picks the handler; each handler reacts only to field id 0.
        switch (localFieldId) {
            case 0:
                return onChangeContentRecommend((LayoutMonmentContentRecommendBinding) object, fieldId);
            case 1:
                return onChangeContent((MomentModelDB.ContentModel) object, fieldId);
            case 2:
                return onChangeModel((MomentModelDB) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContentRecommend(LayoutMonmentContentRecommendBinding ContentRecommend, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String contentContext = null;
        MomentModelDB.ContentModel contentModel = null;
        boolean modelShowItemDivide = false;
        MomentModelDB model = this.model;

        // Mask 0xe means content, model or all, and any of them re-reads contentModel, the child's
        // item and the deal text.
        if ((dirtyFlags & 0xeL) != 0) {


            if (model != null) {
                // read model.contentModel
                contentModel = model.contentModel;
            }

            // Slot 1 follows the current contentModel. When the model is null, contentModel stays
            // null and slot 1 observes nothing.
            updateRegistration(1, contentModel);


            // context is read as a plain field, and a null contentModel leaves the deal text null.
            if (contentModel != null) {
                // read model.contentModel.context
                contentContext = contentModel.context;
            }
            // Mask 0xc means model or all. For example, a content field-0 change gives the flags
            // 0x2: 0x2 & 0xc is 0, so the divider is left alone, while 0x2 & 0xe refreshes the
            // text and the child's item.
            if ((dirtyFlags & 0xcL) != 0) {

                if (model != null) {
                    // read model.showItemDivide
                    modelShowItemDivide = model.showItemDivide;
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (modelShowItemDivide) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read showItemDivide ? VISIBLE : GONE
                showItemDivide = modelShowItemDivide ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The item is set before executeBindingsOn below, so the child binds the new item in
            // this same pass.
            this.contentRecommendBinding.setItem(contentModel);

            TextViewBindingAdapter.setText(this.dealText, contentContext);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.itemDivide.setVisibility(showItemDivide);
        }
        // This runs on every pass, whichever flags were set.
        executeBindingsOn(contentRecommendBinding);
    }

    public static LayoutMomentDealBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentDealBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, so the view is inflated into root and the binding for this
        // layout is created for it.
        return (LayoutMomentDealBinding) DataBindingUtil.inflate(inflater, R.layout.layout_moment_deal, root, attachToRoot, bindingComponent);
    }

    public static LayoutMomentDealBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentDealBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the layout detached, then checks the view's tag through bind.
        return bind(inflater.inflate(R.layout.layout_moment_deal, null, false), bindingComponent);
    }

    public static LayoutMomentDealBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentDealBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tag that does not name this layout, including a null one, makes the method throw
        // instead of binding.
        if (!"layout/layout_moment_deal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMomentDealBinding(bindingComponent, view);
    }
}

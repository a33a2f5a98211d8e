/*
 * Shows one evaluation entry's title, summary, author, count and date, all taken from an
 * EvaluateItemViewModel. setModel() stores the model and marks it dirty, and executeBindings()
 * clears the bits, reads the five getters once and writes all five texts together. The model is
 * not observed, so changes made inside it appear only after another setModel() or invalidateAll()
 * call.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.evaluate.EvaluateItemViewModel;

public class ItemEvaluateListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView cardRoot;
    private final TextView textTitle;
    private final TextView textSummary;
    private final TextView textAuthor;
    private final TextView textCount;
    private final TextView textDate;
    private EvaluateItemViewModel model;
    /**
     * Bit 1 is model and bit 2 is a full rebind. The masks of 3 in executeBindings() accept either.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings() fills 6 slots, the card root and five texts, and resets each tag to null. The
     * 0 given to super() means no fields are observed.
     */
    public ItemEvaluateListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.textTitle = (TextView) bindings[1];
        this.textTitle.setTag(null);
        this.textSummary = (TextView) bindings[2];
        this.textSummary.setTag(null);
        this.textAuthor = (TextView) bindings[3];
        this.textAuthor.setTag(null);
        this.textCount = (TextView) bindings[4];
        this.textCount.setTag(null);
        this.textDate = (TextView) bindings[5];
        this.textDate.setTag(null);
        setRootTag(root);
        // Queues the first full pass, which writes null to every text until a model is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Id 29 routes to setModel() and returns true; other ids return false. A value that is not an
     * EvaluateItemViewModel fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                setModel((EvaluateItemViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(EvaluateItemViewModel model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The pending bits are taken and cleared under the lock, so a setModel() call made during
        // this pass queues another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CharSequence count = null;
        String author = null;
        String summary = null;
        String date = null;
        EvaluateItemViewModel model = this.model;
        String title = null;
        if ((dirtyFlags & 3) != 0) {
            // With a null model all five values stay null, so the writes below clear every text
            // instead of keeping the previous entry's content.
            if (model != null) {
                // getOfferText() is kept as a CharSequence and passed to setText unchanged, while
                // the other four values are Strings.
                count = model.getOfferText();
                author = model.getExtra();
                summary = model.getDisplayText();
                date = model.getDateText();
                title = model.getName();
            }
        }
        // Uses the same mask as the read, so views are written only in a pass that read fresh
        // values. After invalidateAll() the flags are 2, and 2 & 3 = 2, so all five texts are
        // rewritten.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, title);
            TextViewBindingAdapter.setText(this.textSummary, summary);
            TextViewBindingAdapter.setText(this.textAuthor, author);
            TextViewBindingAdapter.setText(this.textCount, count);
            TextViewBindingAdapter.setText(this.textDate, date);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    public static ItemEvaluateListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEvaluateListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemEvaluateListBinding) DataBindingUtil.inflate(inflater, R.layout.item_evaluate_list, root, attachToRoot, bindingComponent);
    }

    public static ItemEvaluateListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEvaluateListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_evaluate_list, null, false), bindingComponent);
    }

    public static ItemEvaluateListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view tagged as the root of item_evaluate_list; otherwise throws a
     * RuntimeException showing the tag it found.
     */
    public static ItemEvaluateListBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_evaluate_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEvaluateListBinding(bindingComponent, view);
    }

}

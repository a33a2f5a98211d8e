/*
 * Binds a confirm button layout whose single String variable is shown in its text view. setText,
 * or setVariable with the matching id, stores the string and marks bit 0x1; invalidateAll marks
 * 0x2. executeBindings copies the string into the text view when either bit is set. The
 * surrounding LinearLayout is exposed to callers, but the bindings never touch it.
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

public class BtnConfirmOvalBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    public final LinearLayout confirmLayout;
    public final TextView confirmText;
    private final LinearLayout rootLayout;
    private java.lang.String text;
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        // R.id.ll_confirm is found by id into slot 2. Slots 0 and 1 come from binding tags, which
        // is why only those two have their tags cleared in the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_confirm, 2);
    }

    public BtnConfirmOvalBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields: the text is a plain String, so changes arrive only through
        // setText.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.confirmLayout = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        this.confirmText = (TextView) bindings[1];
        confirmText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 43, the id setText also notifies with, is accepted; any other id returns
            // false.
            case 43:
                // A value that is not a String fails here with a ClassCastException.
                setText((java.lang.String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setText(java.lang.String Text) {
        // The value is stored as given, null included, and handed unchanged to the text adapter on
        // the next pass.
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once, so the whole pass uses a single value.
        java.lang.String text = this.text;

        // 0x3 means the text changed or a full invalidation. For example, after setText("OK") the
        // mask is 0x1 and the text view receives "OK".
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.confirmText, text);
        }
    }

    public static BtnConfirmOvalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BtnConfirmOvalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BtnConfirmOvalBinding) DataBindingUtil.<BtnConfirmOvalBinding>inflate(inflater, R.layout.btn_confirm_oval_db, root, attachToRoot, bindingComponent);
    }

    public static BtnConfirmOvalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BtnConfirmOvalBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.btn_confirm_oval_db, null, false), bindingComponent);
    }

    public static BtnConfirmOvalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BtnConfirmOvalBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/btn_confirm_oval_db_0"; otherwise a RuntimeException
        // reports the tag found.
        if (!"layout/btn_confirm_oval_db_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BtnConfirmOvalBinding(bindingComponent, view);
    }
}

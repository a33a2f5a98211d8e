/*
 * Binds the layout_evaluate_house_list layout. It looks up the root LinearLayout, a TextView and
 * the LinearLayout with id ll_house_list, and copies a single String variable into the TextView.
 * Setting the string sets a dirty bit and asks for a rebind. executeBindings later reads and
 * clears the flags under the object lock, and pushes the text only when bit 1 or bit 2 is set. The
 * static inflate and bind methods create instances.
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

public class LayoutEvaluateHouseListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private String text;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 2 before
     * any binding runs.
     */
    private long dirtyFlags = -1;
    public final LinearLayout houseList;
    private final LinearLayout rootLayout;
    public final TextView textView;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the house list is found by resource id, and it goes into slot 2 of the array
        // mapBindings fills; the root and the TextView take slots 0 and 1.
        viewsWithIds.put(R.id.ll_house_list, 2);
    }

    public LayoutEvaluateHouseListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.houseList = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means a full refresh; executeBindings tests mask 3, so this alone causes the
            // text to be written again.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 21 is accepted; any other id returns false so the caller knows this
            // binding does not hold it.
            case 21:
                setText((String) variable);
                return true;
            default:
                return false;
        }
    }

    public void setText(String Text) {
        this.text = Text;
        synchronized (this) {
            // Bit 1 marks the text as changed; ORing keeps a pending full refresh (bit 2) in
            // place.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed in one locked step, so a setText from another thread
            // during the rest of the method leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String Text = this.text;
        // Example: right after construction the flags are 2, and 2 & 3 = 2, so the view gets the
        // text even while it is still null.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.textView, Text);
        }
    }

    public static LayoutEvaluateHouseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateHouseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutEvaluateHouseListBinding) DataBindingUtil.inflate(inflater, R.layout.layout_evaluate_house_list, root, attachToRoot, bindingComponent);
    }

    public static LayoutEvaluateHouseListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateHouseListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the same tag check applies.
        return bind(inflater.inflate(R.layout.layout_evaluate_house_list, null, false), bindingComponent);
    }

    public static LayoutEvaluateHouseListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateHouseListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other tag, including null, ends in a
        // RuntimeException naming the tag found.
        if ("layout/layout_evaluate_house_list_0".equals(view.getTag())) {
            return new LayoutEvaluateHouseListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds a topic row layout to three plain values: a topic string shown in the label, a selected
 * flag that shows or hides the check icon, and a click listener shared by the check icon, the
 * arrow icon and the label. Each setter stores its value, sets its bit in dirtyFlags (0x1
 * listener, 0x2 topic, 0x4 selected, 0x8 full refresh) and requests a rebind; executeBindings then
 * updates only the views whose masks match. No value is observed, so onFieldChange always returns
 * false.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.widget.FlowLayout;

public class LayoutInterestTopicBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The flow layout has an id but no bound value, so it is mapped to index 4, after the four
        // bound views.
        sViewsWithIds.put(R.id.flow_layout, 4);
    }

    private long dirtyFlags = -1;
    public final FlowLayout flowLayout;
    public final ImageView checkIcon;
    public final ImageView arrowIcon;
    private final LinearLayout rootLayout;
    public final TextView label;
    private String topic;
    private boolean selected;
    private View.OnClickListener clickListener;

    public LayoutInterestTopicBinding(DataBindingComponent bindingComponent, View root) {
        // No observed-field slots, as every variable is a plain value.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Found by id only, so its tag is left as is.
        this.flowLayout = (FlowLayout) bindings[4];
        this.checkIcon = (ImageView) bindings[1];
        this.checkIcon.setTag(null);
        this.arrowIcon = (ImageView) bindings[2];
        this.arrowIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label = (TextView) bindings[3];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in all three masks of executeBindings (0xc, 0x9 and 0xa), so the first pass
            // sets every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 36 is cast to boolean, so a null value throws NullPointerException on unboxing and a
        // non-Boolean throws ClassCastException; 26 takes the listener, 8 the topic, and other ids
        // return false.
        boolean variableSet = true;
        switch (variableId) {
            case 36:
                setSelected((boolean) variable);
                break;
            case 26:
                setClickListener((View.OnClickListener) variable);
                break;
            case 8:
                setTopic((String) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setTopic(String topic) {
        this.topic = topic;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so a setter called during this pass sets bits for the
        // next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int selectedViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String topic = this.topic;
        boolean selected = this.selected;

        // Mask 0xc is the selected bit or a full refresh; false maps to GONE, so the check icon
        // takes no space when unselected.
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (selected) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read selected ? View.VISIBLE : View.GONE
            selectedViewVISIBLEViewGONE = selected ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Mask 0x9 is the listener bit or a full refresh; the root layout gets no listener, only
        // these three children.
        if ((dirtyFlags & 0x9L) != 0) {

            this.checkIcon.setOnClickListener(clickListener);
            this.arrowIcon.setOnClickListener(clickListener);
            this.label.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.checkIcon.setVisibility(selectedViewVISIBLEViewGONE);
        }
        // Example: setTopic("Art") sets only 0x2; 0x2 & 0xc and 0x2 & 0x9 are 0, so only this
        // block runs and just the label text changes.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.label, topic);
        }
    }

    public static LayoutInterestTopicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutInterestTopicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and builds this binding for it.
        return DataBindingUtil.<LayoutInterestTopicBinding>inflate(inflater, R.layout.layout_interest_topic, root, attachToRoot, bindingComponent);
    }

    public static LayoutInterestTopicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    public static LayoutInterestTopicBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.layout_interest_topic, null, false), bindingComponent);
    }

    public static LayoutInterestTopicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutInterestTopicBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including null, throws
        // RuntimeException.
        if (!"layout/layout_interest_topic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutInterestTopicBinding(bindingComponent, view);
    }
}

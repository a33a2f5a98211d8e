/*
 * Binds an estate header model's four strings into four text views, and a click listener onto the
 * row's root. setModel and setListener store the value, OR in a dirty bit (0x1 for the model, 0x2
 * for the listener), notify observers of this binding and request a rebind; invalidateAll stores
 * 0x4. The model is registered in local field slot 0, so a change it reports reaches
 * onFieldChange, which sets 0x1 again. executeBindings takes and clears the flags. It then writes
 * the texts only when 0x1 or 0x4 was set, and the listener only when 0x2 or 0x4 was set.
 */
package com.dalretec.doctor.databinding;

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
import com.dalretec.doctor.module.temp.FindHouseModel;

public class ItemFindHouseEstateHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is found by id; all five come from binding tags in the layout,
     * which the constructor clears after mapping.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // variables;
    private android.view.View.OnClickListener listener;
    /**
     * Bits are 0x1 model, 0x2 listener and 0x4 full invalidate; starting at -1 sets them all, so
     * the first pass writes both the texts and the listener.
     */
    private long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    private final TextView tvAreaInfo;
    public final TextView tvHouseName;
    private final TextView tvScoreInfo;
    public final TextView tvSubTitle;

    /**
     * The model from the last setModel call; it may be null.
     */
    private FindHouseModel.EstateListModel.EstateHeaderModel model;

    public ItemFindHouseEstateHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One local field, slot 0, which setModel uses through updateRegistration to observe the
        // model.
        super(bindingComponent, root, 1);
        // Five slots: the root at 0 and the four text views at 1 to 4, each located by its layout
        // tag.
        final Object[] views = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.tvScoreInfo = (TextView) views[2];
        // Each mapped view's binding tag is cleared once the view has been resolved.
        this.tvScoreInfo.setTag(null);
        this.tvAreaInfo = (TextView) views[3];
        this.tvAreaInfo.setTag(null);
        this.tvSubTitle = (TextView) views[4];
        this.tvSubTitle.setTag(null);
        this.tvHouseName = (TextView) views[1];
        this.tvHouseName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4, which both the 0x5 and 0x6 masks include, so the next pass rewrites the
            // texts and the listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Returns true for the listener id and the model id, casting the value to that type, so a
     * value of the wrong type raises ClassCastException; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // id of the listener variable
            case 26:
                setListener((android.view.View.OnClickListener) variable);
                break;
            // id of the model variable
            case 29:
                setModel((FindHouseModel.EstateListModel.EstateHeaderModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setListener(android.view.View.OnClickListener listener) {
        this.listener = listener;
        // OR keeps bits already pending; a model change not yet bound (0x1) plus this one gives
        // 0x3.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the listener property changed; the rebind
        // request follows separately.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setModel(FindHouseModel.EstateListModel.EstateHeaderModel model) {
        // Moves the slot 0 observation to the new model, dropping the one on the previous model; a
        // null model leaves nothing observed.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Slot 0 is the model registered in setModel; a report from any other slot returns false and
     * asks for no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChanged((FindHouseModel.EstateListModel.EstateHeaderModel) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 sets the model bit and returns true, so the base class schedules a rebind; any
     * other fieldId returns false and the flags are left as they are.
     */
    private boolean onModelChanged(FindHouseModel.EstateListModel.EstateHeaderModel model, int fieldId) {
        switch (fieldId) {
            // any property of the model changed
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
        java.lang.String modelAreaInfo = null;
        // The listener and model fields are copied into locals, and the rest of the pass works
        // from those copies.
        android.view.View.OnClickListener listener = this.listener;
        java.lang.String modelScoreInfo = null;
        java.lang.String modelSubTitle = null;
        FindHouseModel.EstateListModel.EstateHeaderModel model = this.model;
        java.lang.String modelHouseName = null;
        // Flags are taken and zeroed under the lock, so a setter running during the pass leaves
        // its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x7 covers any of the three bits; the inner 0x5 test limits the model reads to passes
        // where the model or a full invalidate is pending.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                // With a null model the four strings stay null, and the text views below are given
                // null.
                if (model != null) {
                    // read model.areaInfo
                    modelAreaInfo = model.getAreaInfo();
                    // read model.scoreInfo
                    modelScoreInfo = model.getScoreInfo();
                    // read model.subTitle
                    modelSubTitle = model.getSubTitle();
                    // read model.houseName
                    modelHouseName = model.getHouseName();
                }
            }
        }
        // After only setListener the flags are 0x2: 0x2 & 0x6 is non-zero, so the listener is
        // applied, while 0x2 & 0x5 is zero and the texts are left alone.
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                this.rootLayout.setOnClickListener(listener);
            }
        }
        // After only setModel the flags are 0x1: 0x1 & 0x5 is non-zero, so all four texts are
        // rewritten from the values read above.
        if ((dirtyFlags & 0x5L) != 0) {
            // TextViewBindingAdapter.setText compares the new value with the current text before
            // writing, so unchanged strings are not set again.
            TextViewBindingAdapter.setText(this.tvAreaInfo, modelAreaInfo);
            TextViewBindingAdapter.setText(this.tvScoreInfo, modelScoreInfo);
            TextViewBindingAdapter.setText(this.tvSubTitle, modelSubTitle);
            TextViewBindingAdapter.setText(this.tvHouseName, modelHouseName);
        }
    }

    public static ItemFindHouseEstateHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the header layout into the parent via DataBindingUtil with the given component.
     */
    public static ItemFindHouseEstateHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFindHouseEstateHeaderBinding>inflate(inflater, R.layout.item_find_house_estate_header, root, attachToRoot, bindingComponent);
    }

    public static ItemFindHouseEstateHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, then lets bind check the tag and build the binding.
     */
    public static ItemFindHouseEstateHeaderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_find_house_estate_header, null, false), bindingComponent);
    }

    public static ItemFindHouseEstateHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFindHouseEstateHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not tagged for this layout, or one whose tag an earlier binding cleared, raises a
        // RuntimeException that shows the tag found.
        if (!"layout/item_find_house_estate_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFindHouseEstateHeaderBinding(bindingComponent, view);
    }
}

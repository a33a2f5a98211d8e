/*
 * Shows up to four entries of a list of SecondHouseManagerReplyModel.SuperiorModel, each through
 * an included LayoutManagerInfoItemBinding, and hides the whole block when the list is empty.
 * setSuperiorList and setCallback set bits 9 and 8 of mDirtyFlags. executeBindings then reads list
 * indexes 0 to 3, observes each element in slots 1 to 4, and hands each element and the callback
 * to its item binding before running that item's own pending bindings. A change notification from
 * an observed element sets only that element's bit, so only the matching item is given its element
 * again. invalidateAll and hasPendingBindings also cover the four item bindings.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.List;

public class LayoutManagerInfoBinding extends ViewDataBinding {

    /**
     * Five binding indexes: 0 is the root and 1-4 are the four included item layouts.
     */
    private static final IncludedLayouts sIncludes =
            new IncludedLayouts(5);

    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares that the view at index 0 holds four includes, all of layout_manager_info_item.
        // mapBindings turns them into the child bindings at indexes 1-4.
        sIncludes.setIncludes(0, new String[]{"layout_manager_info_item", "layout_manager_info_item",
                "layout_manager_info_item", "layout_manager_info_item"}, new int[]{1, 2, 3, 4},
                new int[]{R.layout.layout_manager_info_item, R.layout.layout_manager_info_item,
                R.layout.layout_manager_info_item, R.layout.layout_manager_info_item});
        // No views are looked up by id alone.
        sViewsWithIds = null;
    }

    private android.view.View.OnClickListener callback;
    /**
     * The list itself is not observed. Adding to or removing from the same instance sets no bit;
     * only setSuperiorList does.
     */
    private List<SecondHouseManagerReplyModel.SuperiorModel> superiorList;
    /**
     * These are declared out of order: firstItem, secondItem, thirdItem and fourthItem show list
     * indexes 0, 1, 2 and 3, so match them by name.
     */
    public final com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding firstItem;
    public final com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding fourthItem;
    public final com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding secondItem;
    public final com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding thirdItem;
    private final android.widget.LinearLayout rootLayout;

    public LayoutManagerInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Eight observed-object slots, 0-7, matching the cases in onFieldChange. The superiors use
        // slots 1-4.
        super(bindingComponent, root, 8);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.firstItem = (com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding) bindings[1];
        // Registers each include as a child of this binding. invalidateAll, hasPendingBindings and
        // executeBindings below also drive these children.
        setContainedBinding(this.firstItem);
        this.fourthItem = (com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding) bindings[4];
        setContainedBinding(this.fourthItem);
        this.secondItem = (com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding) bindings[2];
        setContainedBinding(this.secondItem);
        this.thirdItem = (com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding) bindings[3];
        setContainedBinding(this.thirdItem);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 10 is left set. It passes every mask in executeBindings (0x61e, 0x600,
                // 0x500 and the four 0x6xx checks), so the next pass redoes everything.
                mDirtyFlags = 0x400L;
        }
        // The children are invalidated too, so their own views are redone when executeBindingsOn
        // runs them.
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        fourthItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked after this binding's own flags, so a pending update in one item
        // alone still reports true.
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The cast to a parameterized List is not checked at run time. Element types are checked
        // only when executeBindings reads the elements.
        boolean variableSet = true;
        switch(variableId) {
            case 26 :
                setCallback((android.view.View.OnClickListener) variable);
                break;
            case 25 :
                setSuperiorList((List<SecondHouseManagerReplyModel.SuperiorModel>) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(android.view.View.OnClickListener callback) {
        this.callback = callback;
        synchronized(this) {
            // Bit 8 passes only the 0x500 mask, so a new callback is handed to the four items
            // without the list being read again.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setSuperiorList(List<SecondHouseManagerReplyModel.SuperiorModel> superiorList) {
        this.superiorList = superiorList;
        synchronized(this) {
            // Bit 9 is part of 0x61e, 0x600 and each 0x6xx check. A new list therefore recomputes
            // visibility, and all four elements are read and registered again.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 5-7 go to the item handlers and slots 1-4 to the superior handlers. Slot 1
        // holds list index 1, slot 2 index 0, slot 3 index 3 and slot 4 index 2.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstItem((com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding) object, fieldId);
            case 1 :
                return onChangeSuperior1((SecondHouseManagerReplyModel.SuperiorModel) object, fieldId);
            case 2 :
                return onChangeSuperior2((SecondHouseManagerReplyModel.SuperiorModel) object, fieldId);
            case 3 :
                return onChangeSuperior3((SecondHouseManagerReplyModel.SuperiorModel) object, fieldId);
            case 4 :
                return onChangeSuperior4((SecondHouseManagerReplyModel.SuperiorModel) object, fieldId);
            case 5 :
                return onChangeSecondItem((com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding) object, fieldId);
            case 6 :
                return onChangeThirdItem((com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding) object, fieldId);
            case 7 :
                return onChangeFourthItem((com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to property id 0: it sets its slot's bit (slot n gives 1 << n) and
     * returns true. Any other id returns false with no flag change.
     */
    private boolean onChangeFirstItem(com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding FirstItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds list element 1, which is shown in secondItem. Its bit 0x2 passes the 0x602
     * checks.
     */
    private boolean onChangeSuperior1(SecondHouseManagerReplyModel.SuperiorModel Superior, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds list element 0, which is shown in firstItem. Its bit 0x4 passes the 0x604
     * checks.
     */
    private boolean onChangeSuperior2(SecondHouseManagerReplyModel.SuperiorModel Superior, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds list element 3, which is shown in fourthItem. Its bit 0x8 passes the 0x608
     * checks.
     */
    private boolean onChangeSuperior3(SecondHouseManagerReplyModel.SuperiorModel Superior, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 holds list element 2, which is shown in thirdItem. Its bit 0x10 passes the 0x610
     * checks.
     */
    private boolean onChangeSuperior4(SecondHouseManagerReplyModel.SuperiorModel Superior, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondItem(com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding SecondItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeThirdItem(com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding ThirdItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFourthItem(com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding FourthItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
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
            // The flags are taken and zeroed under the lock, so a change arriving mid-pass sets
            // its bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener callback = this.callback;
        SecondHouseManagerReplyModel.SuperiorModel superior1 = null;
        SecondHouseManagerReplyModel.SuperiorModel superior0 = null;
        java.util.List<SecondHouseManagerReplyModel.SuperiorModel> superiorList = this.superiorList;
        SecondHouseManagerReplyModel.SuperiorModel superior3 = null;
        SecondHouseManagerReplyModel.SuperiorModel superior2 = null;
        int rootVisibility = 0;

        // 0x61e covers bits 1-4, 9 and 10, so this block runs on any superior change, a new list
        // or a full rebind.
        if ((dirtyFlags & 0x61eL) != 0) {
            // Emptiness is judged only when the list itself changed or on a full rebind.
            if ((dirtyFlags & 0x600L) != 0) {
                boolean superiorListEmpty = ArrayUtils.isEmptyList(superiorList);
                if((dirtyFlags & 0x600L) != 0) {
                    if(superiorListEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // hide the whole block when there are no superiors
                rootVisibility = superiorListEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            } else {
                // On a superior change alone this 0 is never applied, because the root's
                // visibility is written only under the 0x600 check below.
                rootVisibility = 0;
            }

            // Each element has its own mask, made of its slot bit plus bits 9 and 10.
            if ((dirtyFlags & 0x602L) != 0) {
                if (superiorList != null) {
                    // getFromList returns null for an index past the end. A one-element list
                    // therefore gives null here and at indexes 2 and 3.
                    superior1 = getFromList(superiorList, 1);
                } else {
                    superior1 = null;
                }
                // Points slot 1 at whatever element now sits at index 1, so later notifications
                // come from that element.
                updateRegistration(1, superior1);
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (superiorList != null) {
                    superior0 = getFromList(superiorList, 0);
                } else {
                    superior0 = null;
                }
                updateRegistration(2, superior0);
            }
            if ((dirtyFlags & 0x608L) != 0) {
                if (superiorList != null) {
                    superior3 = getFromList(superiorList, 3);
                } else {
                    superior3 = null;
                }
                updateRegistration(3, superior3);
            }
            // Example: element 2 sends a change, which sets 0x10. Only the 0x610 check passes, so
            // just element 2 is read again, registered in slot 4 and passed to thirdItem, while
            // the visibility and the other items keep their state.
            if ((dirtyFlags & 0x610L) != 0) {
                if (superiorList != null) {
                    superior2 = getFromList(superiorList, 2);
                } else {
                    superior2 = null;
                }
                updateRegistration(4, superior2);
            }
        }
        // On bit 8 or bit 10 the same callback, null included, goes to all four items.
        if ((dirtyFlags & 0x500L) != 0) {

            this.firstItem.setClickListener(callback);
            this.fourthItem.setClickListener(callback);
            this.secondItem.setClickListener(callback);
            this.thirdItem.setClickListener(callback);
        }
        // Each element goes to its item under the mask of its own slot.
        if ((dirtyFlags & 0x604L) != 0) {

            this.firstItem.setSuperior(superior0);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.fourthItem.setSuperior(superior3);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.secondItem.setSuperior(superior1);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.thirdItem.setSuperior(superior2);
        }
        // Visibility is written only for a new list or a full rebind, so GONE stays in force until
        // setSuperiorList supplies a non-empty list.
        if ((dirtyFlags & 0x600L) != 0) {

            this.rootLayout.setVisibility(rootVisibility);
        }
        // Runs after the setters above, so each item applies the superior and listener it was just
        // given in this same pass.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(thirdItem);
        executeBindingsOn(fourthItem);
    }

    public static LayoutManagerInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutManagerInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil creating this binding type for layout_manager_info.
        return (LayoutManagerInfoBinding) DataBindingUtil.inflate(inflater, R.layout.layout_manager_info, root,
                attachToRoot, bindingComponent);
    }

    public static LayoutManagerInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutManagerInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_manager_info, null, false), bindingComponent);
    }

    public static LayoutManagerInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutManagerInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag throws before the constructor maps the includes.
        if (!"layout/layout_manager_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutManagerInfoBinding(bindingComponent, view);
    }

    // bits 0-7: observed items and superiors, bit 8: callback, bit 9: superiorList, bit 10: initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a dialog layout that shows up to five item rows, the dividers between them, and two option
 * text views. The inputs are a list of models and a click listener. Each setter sets a dirty bit
 * and requests a rebind, and executeBindings then reads list entries 0 through 4 and gives each
 * one to its own row binding. A row and the divider after it are hidden when the row's entry is
 * null. Each entry is also registered as an observed field, so a change inside one entry re-marks
 * only that row. The five child item bindings are invalidated, checked for pending work and
 * executed together with this one.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;

import java.util.List;

/**
 * The root is slot 0 and the row container is slot 1; dividers and options take slots 2 to 9, and
 * the five included item bindings take slots 10 to 14.
 */
public class DialogEvaluateAccurateBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen binding slots in all, matching the count passed to mapBindings in the
        // constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        // All five includes go inside slot 1 and use the same item layout, so each row binding has
        // the same class but its own slot and its own model.
        sIncludes.setIncludes(1, new String[] {"dialog_evaluate_accurate_item", "dialog_evaluate_accurate_item",
                "dialog_evaluate_accurate_item", "dialog_evaluate_accurate_item", "dialog_evaluate_accurate_item"},
                new int[] {10, 11, 12, 13, 14},
                new int[] {R.layout.dialog_evaluate_accurate_item, R.layout.dialog_evaluate_accurate_item,
                R.layout.dialog_evaluate_accurate_item, R.layout.dialog_evaluate_accurate_item,
                R.layout.dialog_evaluate_accurate_item});
        // Every view this class uses comes from the mapped slots, so no extra id lookup table is
        // needed.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout frameLayout;
    private final android.widget.LinearLayout linearLayout;
    /**
     * Row bindings in list order: firstItem shows items[0] and fifthItem shows items[4].
     */
    private final com.dalretec.doctor.databinding.DialogEvaluateAccurateItemBinding firstItem;
    private final com.dalretec.doctor.databinding.DialogEvaluateAccurateItemBinding secondItem;
    private final com.dalretec.doctor.databinding.DialogEvaluateAccurateItemBinding thirdItem;
    private final com.dalretec.doctor.databinding.DialogEvaluateAccurateItemBinding fourthItem;
    private final com.dalretec.doctor.databinding.DialogEvaluateAccurateItemBinding fifthItem;
    /**
     * divider1 follows only whether the list itself is null; divider2 to divider6 follow items[0]
     * to items[4] one to one.
     */
    private final android.view.View divider1;
    private final android.view.View divider2;
    private final android.view.View divider3;
    private final android.view.View divider4;
    private final android.view.View divider5;
    private final android.view.View divider6;
    // variables
    private List<com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB> mItems;
    /**
     * One listener is shared by both option views.
     */
    private View.OnClickListener mClickListener;

    /**
     * The option views are public so callers can reach them directly; their only binding is the
     * shared click listener.
     */
    public final android.widget.TextView leftOption;
    public final android.widget.TextView rightOption;
    // Invalidate flag
    private long dirtyFlags = -1;

    public DialogEvaluateAccurateBinding(DataBindingComponent bindingComponent, View root) {
        // Five observable slots, 0 to 4, one for each list entry that updateRegistration tracks.
        super(bindingComponent, root, 5);
        // mapBindings walks the tagged views under root and fills an array indexed by slot, which
        // the casts below rely on.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.firstItem = (com.dalretec.doctor.databinding.DialogEvaluateAccurateItemBinding) bindings[10];
        // Contained bindings keep each child row linked to this binding's lifecycle.
        setContainedBinding(this.firstItem);
        this.secondItem = (com.dalretec.doctor.databinding.DialogEvaluateAccurateItemBinding) bindings[11];
        setContainedBinding(this.secondItem);
        this.thirdItem = (com.dalretec.doctor.databinding.DialogEvaluateAccurateItemBinding) bindings[12];
        setContainedBinding(this.thirdItem);
        this.fourthItem = (com.dalretec.doctor.databinding.DialogEvaluateAccurateItemBinding) bindings[13];
        setContainedBinding(this.fourthItem);
        this.fifthItem = (com.dalretec.doctor.databinding.DialogEvaluateAccurateItemBinding) bindings[14];
        setContainedBinding(this.fifthItem);
        this.divider1 = (android.view.View) bindings[2];
        this.divider1.setTag(null);
        this.divider2 = (android.view.View) bindings[3];
        this.divider2.setTag(null);
        this.divider3 = (android.view.View) bindings[4];
        this.divider3.setTag(null);
        this.divider4 = (android.view.View) bindings[5];
        this.divider4.setTag(null);
        this.divider5 = (android.view.View) bindings[6];
        this.divider5.setTag(null);
        this.divider6 = (android.view.View) bindings[7];
        this.divider6.setTag(null);
        this.leftOption = (android.widget.TextView) bindings[8];
        this.leftOption.setTag(null);
        this.rightOption = (android.widget.TextView) bindings[9];
        this.rightOption.setTag(null);
        // The root tag must be set before the first rebind request.
        setRootTag(root);
        // Schedules the first full bind so the rows and options are filled before the view is
        // drawn.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-refresh bit; every mask in executeBindings includes it, for example
            // 0x80 & 0xc1 = 0x80, which is nonzero, so every row is recomputed.
            dirtyFlags = 0x80L;
        }
        // The children are invalidated too, so their own views refresh even when their model
        // object stays the same.
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        fourthItem.invalidateAll();
        fifthItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if this binding's own flags are nonzero or if any child row
            // still has bindings to run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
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
        if (fifthItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids 25 and 26 route to the two setters; any other id returns false, so the
        // caller knows the variable does not belong to this layout.
        switch (variableId) {
            case 25: {
                setItems((List<com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB>) variable);
                return true;
            }
            case 26: {
                setClickListener((View.OnClickListener) variable);
                return true;
            }
        }
        return false;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // 0x20 is the listener bit; only the options mask 0xa0 contains it, and the
            // list-reading mask 0xdf leaves it out, so a change to the listener alone never reads
            // the list again.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setItems(List<com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB> items) {
        this.mItems = items;
        synchronized (this) {
            // 0x40 is the list bit; every row mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0) and the divider1
            // mask 0xc0 include it, so replacing the list recomputes every row.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is items[1], 1 is items[0], 2 is
        // items[3], 3 is items[2] and 4 is items[4]. Keep this order when editing, because it does
        // not follow list position.
        switch (localFieldId) {
            case 0 :
                return onChangeSecondItemModel((com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB) object, fieldId);
            case 1 :
                return onChangeFirstItemModel((com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB) object, fieldId);
            case 2 :
                return onChangeFourthItemModel((com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB) object, fieldId);
            case 3 :
                return onChangeThirdItemModel((com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB) object, fieldId);
            case 4 :
                return onChangeFifthItemModel((com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecondItemModel(com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB SecondItemModel, int fieldId) {
        // Only field id 0 marks the row dirty; any other field id returns false and requests no
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFirstItemModel(com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB FirstItemModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFourthItemModel(com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB FourthItemModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeThirdItemModel(com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB ThirdItemModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFifthItemModel(com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB FifthItemModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter that runs during binding sets
        // fresh bits for the next pass instead of having them wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int itemsFifthItemViewVisibility = 0;
        int itemsFourthItemViewVisibility = 0;
        int itemsThirdItemViewVisibility = 0;
        com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB itemsFirstItem = null;
        com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB itemsSecondItem = null;
        // Fields are read once into locals, so the whole pass uses one consistent listener and
        // list.
        View.OnClickListener clickListener = mClickListener;
        int itemsSecondItemViewVisibility = 0;
        List<com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB> items = mItems;
        boolean itemsSecondItemJavaLangObjectNull = false;
        com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB itemsThirdItem = null;
        boolean itemsThirdItemJavaLangObjectNull = false;
        boolean itemsFourthItemJavaLangObjectNull = false;
        boolean itemsJavaLangObjectNull = false;
        com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB itemsFourthItem = null;
        boolean itemsFirstItemJavaLangObjectNull = false;
        int itemsViewVisibility = 0;
        boolean itemsFifthItemJavaLangObjectNull = false;
        com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB itemsFifthItem = null;
        int itemsFirstItemViewVisibility = 0;

        // 0xdf covers the five entry bits, the list bit and the full-refresh bit, but not the
        // listener bit 0x20.
        if ((dirtyFlags & 0xdfL) != 0) {


            // The items[1] row is recomputed when its own entry changed (0x1), the list was
            // replaced (0x40) or a full refresh is due (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {
                if (items != null) {
                    // getFromList yields null for an index past the end, so a list of one entry
                    // leaves this row's model null and the row hidden.
                    itemsSecondItem = getFromList(items, 1);
                }
                // Slot 0 now observes the current items[1], and the previous entry stops being
                // observed; a null entry only clears the slot.
                updateRegistration(0, itemsSecondItem);

                itemsSecondItemJavaLangObjectNull = (itemsSecondItem) == (null);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (itemsSecondItemJavaLangObjectNull) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }


                // A null entry gives GONE, so a list of three entries shows rows one to three and
                // hides rows four and five with their dividers.
                itemsSecondItemViewVisibility = (itemsSecondItemJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (items != null) {
                    // items[0] is tracked in slot 1, matching the 0x2 bit that
                    // onChangeFirstItemModel sets.
                    itemsFirstItem = getFromList(items, 0);
                }
                updateRegistration(1, itemsFirstItem);

                itemsFirstItemJavaLangObjectNull = (itemsFirstItem) == (null);
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (itemsFirstItemJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }


                itemsFirstItemViewVisibility = (itemsFirstItemJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (items != null) {
                    // items[3] uses slot 2 and bit 0x4.
                    itemsFourthItem = getFromList(items, 3);
                }
                updateRegistration(2, itemsFourthItem);

                itemsFourthItemJavaLangObjectNull = (itemsFourthItem) == (null);
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (itemsFourthItemJavaLangObjectNull) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }


                itemsFourthItemViewVisibility = (itemsFourthItemJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (items != null) {
                    // items[2] uses slot 3 and bit 0x8.
                    itemsThirdItem = getFromList(items, 2);
                }
                updateRegistration(3, itemsThirdItem);

                itemsThirdItemJavaLangObjectNull = (itemsThirdItem) == (null);
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (itemsThirdItemJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }


                itemsThirdItemViewVisibility = (itemsThirdItemJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE);
            }
            // The list-level check uses only the list bit and the full-refresh bit, since a change
            // inside one entry cannot make the list null.
            if ((dirtyFlags & 0xc0L) != 0) {

                itemsJavaLangObjectNull = (items) == (null);
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (itemsJavaLangObjectNull) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                // A null list hides divider1; each row's own branch hides that row.
                itemsViewVisibility = (itemsJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (items != null) {
                    // items[4] uses slot 4 and bit 0x10.
                    itemsFifthItem = getFromList(items, 4);
                }
                updateRegistration(4, itemsFifthItem);

                itemsFifthItemJavaLangObjectNull = (itemsFifthItem) == (null);
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (itemsFifthItemJavaLangObjectNull) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }


                itemsFifthItemViewVisibility = (itemsFifthItemJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE);
            }
        }
        // The apply phase reuses the values computed above and touches a row only when that row's
        // mask matched, so other rows keep their current state.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.firstItem.getRoot().setVisibility(itemsFirstItemViewVisibility);
            // Passing the entry to the child also registers it there; the child renders its fields
            // in its own executeBindings.
            this.firstItem.setModel(itemsFirstItem);
            // The divider after row k follows row k's visibility, so a hidden row takes its
            // divider with it.
            this.divider2.setVisibility(itemsFirstItemViewVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.secondItem.getRoot().setVisibility(itemsSecondItemViewVisibility);
            this.secondItem.setModel(itemsSecondItem);
            this.divider3.setVisibility(itemsSecondItemViewVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.thirdItem.getRoot().setVisibility(itemsThirdItemViewVisibility);
            this.thirdItem.setModel(itemsThirdItem);
            this.divider4.setVisibility(itemsThirdItemViewVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.fourthItem.getRoot().setVisibility(itemsFourthItemViewVisibility);
            this.fourthItem.setModel(itemsFourthItem);
            this.divider5.setVisibility(itemsFourthItemViewVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.fifthItem.getRoot().setVisibility(itemsFifthItemViewVisibility);
            this.fifthItem.setModel(itemsFifthItem);
            this.divider6.setVisibility(itemsFifthItemViewVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.divider1.setVisibility(itemsViewVisibility);
        }
        // 0xa0 is the listener bit plus the full-refresh bit. Both options receive the same
        // listener, so the listener must tell them apart by the clicked view.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.leftOption.setOnClickListener(clickListener);
            this.rightOption.setOnClickListener(clickListener);
        }
        // Children run after their models are set, so the row contents update in the same pass as
        // their visibility.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(thirdItem);
        executeBindingsOn(fourthItem);
        executeBindingsOn(fifthItem);
    }
    public static DialogEvaluateAccurateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, then inflates under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogEvaluateAccurateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogEvaluateAccurateBinding>inflate(inflater, R.layout.dialog_evaluate_accurate, root, attachToRoot, bindingComponent);
    }
    public static DialogEvaluateAccurateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogEvaluateAccurateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the resulting root, which goes through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.dialog_evaluate_accurate, null, false), bindingComponent);
    }
    public static DialogEvaluateAccurateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogEvaluateAccurateBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view from any other layout throws a
        // RuntimeException instead of being cast wrongly.
        if (!"layout/dialog_evaluate_accurate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogEvaluateAccurateBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): items[1]
        flag 1 (0x2L): items[0]
        flag 2 (0x4L): items[3]
        flag 3 (0x8L): items[2]
        flag 4 (0x10L): items[4]
        flag 5 (0x20L): clickListener
        flag 6 (0x40L): items
        flag 7 (0x80L): null
        flag 8 (0x100L): items[2] == null ? View.GONE : View.VISIBLE
        flag 9 (0x200L): items[2] == null ? View.GONE : View.VISIBLE
        flag 10 (0x400L): items[0] == null ? View.GONE : View.VISIBLE
        flag 11 (0x800L): items[0] == null ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): items == null ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): items == null ? View.GONE : View.VISIBLE
        flag 14 (0x4000L): items[3] == null ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): items[3] == null ? View.GONE : View.VISIBLE
        flag 16 (0x10000L): items[4] == null ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): items[4] == null ? View.GONE : View.VISIBLE
        flag 18 (0x40000L): items[1] == null ? View.GONE : View.VISIBLE
        flag 19 (0x80000L): items[1] == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}

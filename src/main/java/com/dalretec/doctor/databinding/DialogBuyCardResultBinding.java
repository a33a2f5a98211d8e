/*
 * Binds a dialog layout with a background view, a main panel, an icon, a note text and a confirm
 * button. The only variable is a click listener: setClickListener stores it and marks 0x1, and
 * invalidateAll marks 0x2. executeBindings attaches the current listener to the confirm button
 * when either bit is set. The other views are public fields for the caller to fill in, and no
 * binding expression touches them.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.widget.ShapeTextView;

public class DialogBuyCardResultBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    public final View dialogBg;
    public final LinearLayout dialogMainLayout;
    public final ImageView iconView;
    public final TextView noteText;
    private final FrameLayout rootLayout;
    private View.OnClickListener clickListener;
    public final ShapeTextView confirmButton;
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        // Slots 2 to 5 are found by id. Slot 0 (the root) and slot 1 (the confirm button) come
        // from binding tags, which is why only those two have their tags cleared in the
        // constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.dialog_bg, 2);
        viewsWithIds.put(R.id.dialog_main_lay, 3);
        viewsWithIds.put(R.id.iv_icon, 4);
        viewsWithIds.put(R.id.tv_note, 5);
    }

    public DialogBuyCardResultBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable field slots, because the listener is not observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
        this.dialogBg = (View) bindings[2];
        this.dialogMainLayout = (LinearLayout) bindings[3];
        this.iconView = (ImageView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        this.noteText = (TextView) bindings[5];
        this.confirmButton = (ShapeTextView) bindings[1];
        confirmButton.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is the full invalidation bit. The constructor's call sets it, so the first pass
            // attaches whatever listener is present, possibly null.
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
            // Only id 26, the id setClickListener notifies with, is accepted. Other ids return
            // false and store nothing.
            case 26:
                setClickListener((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        // A listener set after the first pass takes effect only at the next executeBindings, which
        // requestRebind schedules.
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a setter call during the pass
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;

        // 0x3 means the listener changed or a full invalidation. Passing null here removes the
        // button's click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmButton.setOnClickListener(clickListener);
        }
    }

    public static DialogBuyCardResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogBuyCardResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogBuyCardResultBinding) DataBindingUtil.<DialogBuyCardResultBinding>inflate(inflater, R.layout.dialog_buy_card_result, root, attachToRoot, bindingComponent);
    }

    public static DialogBuyCardResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogBuyCardResultBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_buy_card_result, null, false), bindingComponent);
    }

    public static DialogBuyCardResultBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogBuyCardResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/dialog_buy_card_result_0"; otherwise a
        // RuntimeException reports the tag found.
        if (!"layout/dialog_buy_card_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBuyCardResultBinding(bindingComponent, view);
    }
}

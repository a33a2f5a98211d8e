/*
 * Fills one list row from an EvaluateParams model: a header section, two attribute sections and
 * three identity texts. setModel() and invalidateAll() set bits in mDirtyFlags under the object
 * lock and request a rebind. A later executeBindings() takes and clears those bits, reads each
 * model value once, turns the values into texts and visibility values, and writes the header,
 * section and text views in one pass. The two views looked up only by id, layoutData and
 * textEmpty, are public fields the binding never writes, so the owning code controls them
 * directly.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.evaluate.EvaluateParams;

/**
 * Binds the item_deal_reference_evaluate layout to one EvaluateParams model. Every view with an
 * expression is written only from executeBindings().
 */
public class ItemDealReferenceEvaluateBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Adds the two views that carry an id but no binding expression, at slots 19 and 20 after the
     * 0 to 18 slots of the bound views; mapBindings() uses this table to find them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout layoutData;
    public final TextView textEmpty;
    private final FrameLayout frameRoot;
    private final LinearLayout layoutHeader;
    private final TextView textTitle;
    private final TextView textSubtitle;
    private final View dividerTop;
    private final LinearLayout layoutPrice;
    private final TextView textPriceLabel;
    private final TextView textPriceValue;
    private final TextView textAreaLabel;
    private final TextView textAreaValue;
    private final TextView textStatus;
    private final TextView textFirstValue;
    private final TextView textSecondValue;
    private final TextView textThirdValue;
    private final View dividerBottom;
    private final LinearLayout layoutFooter;
    private final TextView textFooterOne;
    private final TextView textFooterTwo;
    private final TextView textFooterThree;
    /**
     * No observer is registered on this model, so edits made inside it after setModel() show only
     * after another setModel() or invalidateAll() call.
     */
    private EvaluateParams model;
    /**
     * Starts with every bit set so that the binding counts as dirty before invalidateAll() narrows it
     * to the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.layout_data, 19);
        sViewsWithIds.put(R.id.tv_empty_data, 20);
    }

    /**
     * Builds the binding over a root whose tag bind() has already checked. mapBindings() fills 21
     * slots, and the bound views in slots 0 to 18 have their tags reset to null while the two
     * id-only views keep theirs. The 0 passed to super() means no model fields are observed, which
     * is why onFieldChange() returns false.
     */
    public ItemDealReferenceEvaluateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.layoutData = (LinearLayout) bindings[19];
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.layoutHeader = (LinearLayout) bindings[1];
        this.layoutHeader.setTag(null);
        this.textTitle = (TextView) bindings[10];
        this.textTitle.setTag(null);
        this.textSubtitle = (TextView) bindings[11];
        this.textSubtitle.setTag(null);
        this.dividerTop = (View) bindings[12];
        this.dividerTop.setTag(null);
        this.layoutPrice = (LinearLayout) bindings[13];
        this.layoutPrice.setTag(null);
        this.textPriceLabel = (TextView) bindings[14];
        this.textPriceLabel.setTag(null);
        this.textPriceValue = (TextView) bindings[15];
        this.textPriceValue.setTag(null);
        this.textAreaLabel = (TextView) bindings[16];
        this.textAreaLabel.setTag(null);
        this.textAreaValue = (TextView) bindings[17];
        this.textAreaValue.setTag(null);
        this.textStatus = (TextView) bindings[18];
        this.textStatus.setTag(null);
        this.textFirstValue = (TextView) bindings[2];
        this.textFirstValue.setTag(null);
        this.textSecondValue = (TextView) bindings[3];
        this.textSecondValue.setTag(null);
        this.textThirdValue = (TextView) bindings[4];
        this.textThirdValue.setTag(null);
        this.dividerBottom = (View) bindings[5];
        this.dividerBottom.setTag(null);
        this.layoutFooter = (LinearLayout) bindings[6];
        this.layoutFooter.setTag(null);
        this.textFooterOne = (TextView) bindings[7];
        this.textFooterOne.setTag(null);
        this.textFooterTwo = (TextView) bindings[8];
        this.textFooterTwo.setTag(null);
        this.textFooterThree = (TextView) bindings[9];
        this.textFooterThree.setTag(null);
        this.textEmpty = (TextView) bindings[20];
        setRootTag(root);
        // Queues a first full pass even before any model is set; without a model it hides the
        // three sections and fills the texts with null or zero values.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means "rebind everything". The masks of 3 in executeBindings() accept either this bit or the
            // model bit 1.
            this.mDirtyFlags = 2;
        }
        // requestRebind() schedules a pass rather than running it, so several setter calls made
        // before that pass share one executeBindings().
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is set, including the branch bits that executeBindings() only
            // sets on its local copy.
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Routes id 12 to setModel() and returns true; any other id returns false and changes nothing.
     * A value that is not an EvaluateParams fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 12:
                setModel((EvaluateParams) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Marks bit 1 and notifies property 12, but the views change only when executeBindings() next
     * runs. Passing null is allowed and makes the next pass hide the header and both attribute
     * sections.
     */
    public void setModel(EvaluateParams model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and clears them in one locked step, so a setter that runs during
        // this pass sets fresh bits for a later pass and its change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EvaluateParams model = this.model;
        String secondaryLayout = null;
        int primaryFloor = 0;
        String communityName = null;
        String primaryDirection = null;
        int primaryTotalFloors = 0;
        String primaryDecoration = null;
        String primaryLayout = null;
        String houseIdText = null;
        int secondaryVisibility;
        String primaryTotalFloorsText;
        String secondaryDecoration;
        String primaryFloorText;
        String secondaryDirection;
        int primaryVisibility;
        String secondaryTotalFloorsText;
        String buildingNo;
        String secondaryFloorText;
        int basicInfoVisibility;
        // Example: after setModel() alone the flags are 1, and 1 & 3 = 1, so every value below is
        // read again from the model.
        if ((dirtyFlags & 3) != 0) {
            EvaluateParams.HouseAttrs primaryAttrs;
            int houseId;
            boolean basicInfoValid;
            boolean primaryAttrsShown;
            EvaluateParams.HouseAttrs secondaryAttrs;
            boolean secondaryAttrsShown;
            if (model != null) {
                secondaryAttrs = model.getSecondaryAttrs();
                buildingNo = model.getBuildingNo();
                basicInfoValid = model.isBasicInfoValid();
                communityName = model.getCommunityName();
                houseId = model.getHouseId();
                secondaryAttrsShown = model.hasSecondaryAttrs();
                primaryAttrs = model.getPrimaryAttrs();
                primaryAttrsShown = model.hasPrimaryAttrs();
            } else {
                primaryAttrsShown = false;
                secondaryAttrsShown = false;
                buildingNo = null;
                secondaryAttrs = null;
                basicInfoValid = false;
                primaryAttrs = null;
                houseId = 0;
            }
            // The higher flag bits record which branch of each condition was taken.
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= basicInfoValid ? 32L : 16L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= secondaryAttrsShown ? 8L : 4L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= primaryAttrsShown ? 128L : 64L;
            }
            int secondaryFloor;
            int secondaryTotalFloors;
            // When the secondary attributes are missing, the numbers fall back to 0, so the price
            // texts still show 0 with their suffix, while secondaryLayout keeps its null start
            // value.
            if (secondaryAttrs != null) {
                secondaryLayout = secondaryAttrs.getLayout();
                secondaryFloor = secondaryAttrs.getFloor();
                secondaryDirection = secondaryAttrs.getDirection();
                secondaryDecoration = secondaryAttrs.getDecoration();
                secondaryTotalFloors = secondaryAttrs.getTotalFloors();
            } else {
                secondaryTotalFloors = 0;
                secondaryDirection = null;
                secondaryFloor = 0;
                secondaryDecoration = null;
            }
            // The values 0 and 8 are View.VISIBLE and View.GONE; GONE also removes the section
            // from the layout space.
            basicInfoVisibility = basicInfoValid ? 0 : 8;
            // String.valueOf on an int never yields null; for example, houseId 1024 gives "1024".
            houseIdText = String.valueOf(houseId);
            secondaryVisibility = secondaryAttrsShown ? 0 : 8;
            primaryVisibility = primaryAttrsShown ? 0 : 8;
            if (primaryAttrs != null) {
                primaryFloor = primaryAttrs.getFloor();
                primaryDirection = primaryAttrs.getDirection();
                primaryTotalFloors = primaryAttrs.getTotalFloors();
                primaryDecoration = primaryAttrs.getDecoration();
                primaryLayout = primaryAttrs.getLayout();
            }
            // Each number is joined to a fixed text suffix. For example, a floor of 12 yields "12"
            // followed by the suffix, and a missing attribute set yields "0" followed by it.
            secondaryFloorText = secondaryFloor + "\u4e07";
            secondaryTotalFloorsText = secondaryTotalFloors + "\u5143/\u5e73";
            primaryFloorText = primaryFloor + "\u4e07";
            primaryTotalFloorsText = primaryTotalFloors + "\u5143/\u5e73";
        } else {
            secondaryDirection = null;
            secondaryDecoration = null;
            primaryTotalFloorsText = null;
            primaryVisibility = 0;
            secondaryTotalFloorsText = null;
            primaryFloorText = null;
            buildingNo = null;
            secondaryFloorText = null;
            basicInfoVisibility = 0;
            secondaryVisibility = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            // The header follows isBasicInfoValid(), dividerTop and layoutPrice follow
            // hasSecondaryAttrs(), and dividerBottom and layoutFooter follow hasPrimaryAttrs().
            // The texts inside a hidden section are still written.
            this.layoutHeader.setVisibility(basicInfoVisibility);
            TextViewBindingAdapter.setText(this.textTitle, primaryDecoration);
            TextViewBindingAdapter.setText(this.textSubtitle, primaryDirection);
            this.dividerTop.setVisibility(secondaryVisibility);
            this.layoutPrice.setVisibility(secondaryVisibility);
            TextViewBindingAdapter.setText(this.textPriceLabel, secondaryTotalFloorsText);
            TextViewBindingAdapter.setText(this.textPriceValue, secondaryFloorText);
            TextViewBindingAdapter.setText(this.textAreaLabel, secondaryLayout);
            TextViewBindingAdapter.setText(this.textAreaValue, secondaryDecoration);
            TextViewBindingAdapter.setText(this.textStatus, secondaryDirection);
            TextViewBindingAdapter.setText(this.textFirstValue, communityName);
            TextViewBindingAdapter.setText(this.textSecondValue, buildingNo);
            TextViewBindingAdapter.setText(this.textThirdValue, houseIdText);
            this.dividerBottom.setVisibility(primaryVisibility);
            this.layoutFooter.setVisibility(primaryVisibility);
            TextViewBindingAdapter.setText(this.textFooterOne, primaryTotalFloorsText);
            TextViewBindingAdapter.setText(this.textFooterTwo, primaryFloorText);
            TextViewBindingAdapter.setText(this.textFooterThree, primaryLayout);
        }
    }

    /**
     * Returns false for every notification, because the binding registers no observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    public static ItemDealReferenceEvaluateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on DataBindingUtil returning the binding class registered for
     * R.layout.item_deal_reference_evaluate.
     */
    public static ItemDealReferenceEvaluateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemDealReferenceEvaluateBinding)DataBindingUtil.inflate(inflater, R.layout.item_deal_reference_evaluate, root, attachToRoot, bindingComponent);
    }

    public static ItemDealReferenceEvaluateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the root's layout parameters are not resolved against any
     * container, and then checks the tag through bind().
     */
    public static ItemDealReferenceEvaluateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_deal_reference_evaluate, null, false), bindingComponent);
    }

    public static ItemDealReferenceEvaluateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects any view whose tag is not the marker for item_deal_reference_evaluate, such as a
     * view inflated from another layout, with a RuntimeException naming the tag it found.
     */
    public static ItemDealReferenceEvaluateBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_deal_reference_evaluate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDealReferenceEvaluateBinding(bindingComponent, view);
    }

}

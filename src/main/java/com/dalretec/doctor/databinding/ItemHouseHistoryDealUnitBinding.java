/*
 * Shows a HistoryHouseDealModel in an item layout of 21 views, with sections for highest price,
 * lowest price and sales rate. Each section can be hidden by the model's validity checks. setModel
 * and the observer callbacks on the model and its HighestPrice, SalesRate and LowestPrice objects
 * never touch views: they set bits in a shared dirtyFlags field under the instance lock and
 * request a rebind. executeBindings then takes and clears the bits, re-reads just the sections
 * whose masks match, and writes their text and visibility. Instances come from the static inflate
 * and bind factories, which check the root tag and then run the constructor.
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
import com.dalretec.doctor.module.house.housetype.model.HistoryHouseDealModel;

public class ItemHouseHistoryDealUnitBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the two id-only views to slots 19 and 20 of the mapBindings array. The views found
     * through binding tags take slots 0 to 18.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_data, 19);
        viewsWithIds.put(R.id.tv_empty_data, 20);
    }

    public final LinearLayout layoutData;

    /**
     * Filled from slot 16 and written by the lowest price block of executeBindings.
     */
    public final TextView lowestRoomDesc;

    public final TextView emptyText;
    private final FrameLayout frameLayout;
    private final LinearLayout salesRateLayout;
    private final TextView highestBuildingDesc;
    private final TextView highestBargainDate;
    private final View highestPriceDivider;
    private final LinearLayout lowestPriceLayout;
    private final TextView lowestUnitPriceDesc;
    private final TextView lowestTotalPriceDesc;
    private final TextView lowestBuildingDesc;
    private final TextView lowestBargainDate;
    private final TextView pricePeriodDesc;
    private final TextView salesRateDesc;
    private final TextView salesCount;
    private final View salesRateDivider;
    private final LinearLayout highestPriceLayout;
    private final TextView highestUnitPriceDesc;
    private final TextView highestTotalPriceDesc;
    private final TextView highestRoomDesc;
    private HistoryHouseDealModel model;
    // 0x1 highest price, 0x2 sales rate, 0x4 lowest price, 0x8 model, 0x10 everything
    private long dirtyFlags = -1;

    /**
     * The 4 given to super sets up observable slots 0 to 3: highest price, sales rate, lowest
     * price and model, in that order.
     */
    public ItemHouseHistoryDealUnitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        // Returns the 21 views by slot. Slots 7 and 8 hold the highest unit and total price texts,
        // and slots 14 and 15 the lowest ones. A slot holding another view type makes its cast
        // below fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, includes, viewsWithIds);
        this.layoutData = (LinearLayout) bindings[19];
        this.frameLayout = (FrameLayout) bindings[0];
        // The binding tag has served its purpose once mapBindings has found the view, so it is
        // cleared.
        this.frameLayout.setTag(null);
        this.salesRateLayout = (LinearLayout) bindings[1];
        this.salesRateLayout.setTag(null);
        this.highestBuildingDesc = (TextView) bindings[10];
        this.highestBuildingDesc.setTag(null);
        this.highestBargainDate = (TextView) bindings[11];
        this.highestBargainDate.setTag(null);
        this.highestPriceDivider = (View) bindings[12];
        this.highestPriceDivider.setTag(null);
        this.lowestPriceLayout = (LinearLayout) bindings[13];
        this.lowestPriceLayout.setTag(null);
        this.lowestUnitPriceDesc = (TextView) bindings[14];
        this.lowestUnitPriceDesc.setTag(null);
        this.lowestTotalPriceDesc = (TextView) bindings[15];
        this.lowestTotalPriceDesc.setTag(null);
        this.lowestBuildingDesc = (TextView) bindings[17];
        this.lowestBuildingDesc.setTag(null);
        this.lowestBargainDate = (TextView) bindings[18];
        this.lowestBargainDate.setTag(null);
        this.pricePeriodDesc = (TextView) bindings[2];
        this.pricePeriodDesc.setTag(null);
        this.salesRateDesc = (TextView) bindings[3];
        this.salesRateDesc.setTag(null);
        this.salesCount = (TextView) bindings[4];
        this.salesCount.setTag(null);
        this.salesRateDivider = (View) bindings[5];
        this.salesRateDivider.setTag(null);
        this.highestPriceLayout = (LinearLayout) bindings[6];
        this.highestPriceLayout.setTag(null);
        this.highestUnitPriceDesc = (TextView) bindings[7];
        this.highestUnitPriceDesc.setTag(null);
        this.highestTotalPriceDesc = (TextView) bindings[8];
        this.highestTotalPriceDesc.setTag(null);
        this.highestRoomDesc = (TextView) bindings[9];
        this.highestRoomDesc.setTag(null);
        this.lowestRoomDesc = (TextView) bindings[16];
        this.lowestRoomDesc.setTag(null);
        // No setTag call here, because this view was located by its id through viewsWithIds.
        this.emptyText = (TextView) bindings[20];
        setRootTag(root);
        // The root is tagged with this binding, and invalidateAll then queues the first complete
        // bind.
        invalidateAll();
    }

    /**
     * Setting just 0x10 still dirties everything, because each mask tested in executeBindings
     * includes 0x10.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any bit is set, which covers the time from a change until
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 29 is accepted, and it is routed to setModel. Other ids return false, and a
     * value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 29:
                setModel((HistoryHouseDealModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Moves observation to the new model before storing it, then marks 0x8 and notifies id 29. A
     * null model is accepted, and on the next pass all sections become GONE and their texts are
     * set to null.
     */
    public void setModel(HistoryHouseDealModel Model) {
        updateRegistration(3, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Dispatches by slot to a handler that only sets the matching bit. Real view updates wait for
     * executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelHighestPrice(
                        (HistoryHouseDealModel.HighestPrice) object, fieldId);
            case 1:
                return onChangeModelSalesRate(
                        (HistoryHouseDealModel.SalesRate) object, fieldId);
            case 2:
                return onChangeModelLowestPrice(
                        (HistoryHouseDealModel.LowestPrice) object, fieldId);
            case 3:
                return onChangeModel((HistoryHouseDealModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 counts as a change here. Any other field id returns false and leaves the
     * flags as they are.
     */
    private boolean onChangeModelHighestPrice(HistoryHouseDealModel.HighestPrice ModelHighestPrice, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x2 refreshes just the three sales rate texts, through mask 0x1a, and leaves visibility
     * as it is.
     */
    private boolean onChangeModelSalesRate(HistoryHouseDealModel.SalesRate ModelSalesRate, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x4 refreshes just the five lowest price texts, through mask 0x1c.
     */
    private boolean onChangeModelLowestPrice(HistoryHouseDealModel.LowestPrice ModelLowestPrice, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Sets 0x8 as setModel does, so a change reported by the model itself re-runs the validity
     * checks and all three sections.
     */
    private boolean onChangeModel(HistoryHouseDealModel Model, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Swaps the flags to zero under the lock and works on the copy. A change made during the pass
     * sets new bits and triggers another pass, instead of being cleared by this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int boolean1SalesRateVISIBLEGONE = 0;
        java.lang.String modelSalesRateGetPricePeriodDesc = null;
        java.lang.String modelHighestPriceBargainDate = null;
        java.lang.String modelHighestPriceGetRoomDesc = null;
        java.lang.String modelLowestPriceGetUnitPriceDesc = null;
        int boolean0LowestPriceVISIBLEGONE = 0;
        java.lang.String modelHighestPriceGetBuildingDesc = null;
        java.lang.String modelLowestPriceGetTotalPriceDesc = null;
        java.lang.String modelLowestPriceBargainDate = null;
        // This local copy keeps one model in use for the whole pass, even if setModel is called
        // again meanwhile.
        com.dalretec.doctor.module.house.housetype.model.HistoryHouseDealModel model = this.model;
        int boolean2HighestPriceVISIBLEGONE = 0;
        java.lang.String modelSalesRateGetRateDesc = null;
        java.lang.String modelLowestPriceGetRoomDesc = null;
        java.lang.String modelHighestPriceGetTotalPriceDesc = null;
        java.lang.String modelLowestPriceGetBuildingDesc = null;
        boolean boolean0LowestPrice = false;
        java.lang.String modelSalesRateSalesCount = null;
        java.lang.String modelHighestPriceGetUnitPriceDesc = null;
        boolean boolean2HighestPrice = false;
        boolean boolean1SalesRate = false;
        HistoryHouseDealModel.HighestPrice modelHighestPrice = null;
        HistoryHouseDealModel.SalesRate modelSalesRate = null;
        HistoryHouseDealModel.LowestPrice modelLowestPrice = null;
        int modelSalesRateSalesCountValue = 0;

        // Skips all reads when none of the bits 0x1 to 0x10 are set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Only the model (0x8) or everything (0x10) can change which sections show. For a null
            // model all three checks count as false.
            if ((dirtyFlags & 0x18L) != 0) {
                if (model != null) {
                    boolean0LowestPrice = model.lowestPriceValid();
                    boolean2HighestPrice = model.highestPriceValid();
                    boolean1SalesRate = model.salesRateValid();
                } else {
                    boolean0LowestPrice = false;
                    boolean2HighestPrice = false;
                    boolean1SalesRate = false;
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (boolean0LowestPrice) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (boolean2HighestPrice) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (boolean1SalesRate) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // Example: lowestPriceValid true and the other two false. Only the lowest price
                // layout is VISIBLE, and the highest price layout and divider plus the sales rate
                // layout and divider are GONE.
                boolean0LowestPriceVISIBLEGONE = boolean0LowestPrice ? View.VISIBLE : View.GONE;
                boolean2HighestPriceVISIBLEGONE = boolean2HighestPrice ? View.VISIBLE : View.GONE;
                boolean1SalesRateVISIBLEGONE = boolean1SalesRate ? View.VISIBLE : View.GONE;
            }


            // Runs for 0x1, 0x8 or 0x10. A new model and an edit inside the current highestPrice
            // both land here.
            if ((dirtyFlags & 0x19L) != 0) {


                if (model != null) {
                    modelHighestPrice = model.highestPrice;
                }
                // Re-points slot 0 at the highestPrice read above, so its next change comes back
                // through onFieldChange case 0.
                updateRegistration(0, modelHighestPrice);


                // If highestPrice is null, the five strings remain null and those text views are
                // set to null.
                if (modelHighestPrice != null) {
                    modelHighestPriceBargainDate = modelHighestPrice.bargainDate;
                    modelHighestPriceGetTotalPriceDesc = modelHighestPrice.getTotalPriceDesc();
                    modelHighestPriceGetRoomDesc = modelHighestPrice.getRoomDesc();
                    modelHighestPriceGetBuildingDesc = modelHighestPrice.getBuildingDesc();
                    modelHighestPriceGetUnitPriceDesc = modelHighestPrice.getUnitPriceDesc();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                if (model != null) {
                    modelSalesRate = model.salesRate;
                }
                updateRegistration(1, modelSalesRate);


                if (modelSalesRate != null) {
                    modelSalesRateGetRateDesc = modelSalesRate.getRateDesc();
                    modelSalesRateGetPricePeriodDesc = modelSalesRate.getPricePeriodDesc();
                    modelSalesRateSalesCountValue = modelSalesRate.salesCount;
                }
                // The count is turned into text even without a salesRate, so the view then shows
                // "0". A salesCount of 7 shows "7".
                modelSalesRateSalesCount = "" + modelSalesRateSalesCountValue;
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                if (model != null) {
                    modelLowestPrice = model.lowestPrice;
                }
                // Slot 2 follows whatever lowestPrice object the model holds at this point.
                updateRegistration(2, modelLowestPrice);


                if (modelLowestPrice != null) {
                    modelLowestPriceGetUnitPriceDesc = modelLowestPrice.getUnitPriceDesc();
                    modelLowestPriceGetTotalPriceDesc = modelLowestPrice.getTotalPriceDesc();
                    modelLowestPriceBargainDate = modelLowestPrice.bargainDate;
                    modelLowestPriceGetRoomDesc = modelLowestPrice.getRoomDesc();
                    modelLowestPriceGetBuildingDesc = modelLowestPrice.getBuildingDesc();
                }
            }
        }


        // Writes happen only after every value is computed, and each block reuses the mask of its
        // read block. A view whose source was not re-read keeps its current text or visibility.
        if ((dirtyFlags & 0x18L) != 0) {
            this.salesRateLayout.setVisibility(boolean1SalesRateVISIBLEGONE);
            this.highestPriceDivider.setVisibility(boolean2HighestPriceVISIBLEGONE);
            this.lowestPriceLayout.setVisibility(boolean0LowestPriceVISIBLEGONE);
            this.salesRateDivider.setVisibility(boolean1SalesRateVISIBLEGONE);
            this.highestPriceLayout.setVisibility(boolean2HighestPriceVISIBLEGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.highestBuildingDesc, modelHighestPriceGetBuildingDesc);
            TextViewBindingAdapter.setText(this.highestBargainDate, modelHighestPriceBargainDate);
            TextViewBindingAdapter.setText(this.highestUnitPriceDesc, modelHighestPriceGetUnitPriceDesc);
            TextViewBindingAdapter.setText(this.highestTotalPriceDesc, modelHighestPriceGetTotalPriceDesc);
            TextViewBindingAdapter.setText(this.highestRoomDesc, modelHighestPriceGetRoomDesc);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.lowestUnitPriceDesc, modelLowestPriceGetUnitPriceDesc);
            TextViewBindingAdapter.setText(this.lowestTotalPriceDesc, modelLowestPriceGetTotalPriceDesc);
            TextViewBindingAdapter.setText(this.lowestBuildingDesc, modelLowestPriceGetBuildingDesc);
            TextViewBindingAdapter.setText(this.lowestBargainDate, modelLowestPriceBargainDate);
            TextViewBindingAdapter.setText(this.lowestRoomDesc, modelLowestPriceGetRoomDesc);
        }
        // Trace for a change only inside salesRate: the flags are 0x2. Masks 0x18, 0x19 and 0x1c
        // are zero, so only this block runs and it updates the period, rate and count texts.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.pricePeriodDesc, modelSalesRateGetPricePeriodDesc);
            TextViewBindingAdapter.setText(this.salesRateDesc, modelSalesRateGetRateDesc);
            TextViewBindingAdapter.setText(this.salesCount, modelSalesRateSalesCount);
        }
    }

    public static ItemHouseHistoryDealUnitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and returns its binding. The view is attached to root
     * only when attachToRoot is true.
     */
    public static ItemHouseHistoryDealUnitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemHouseHistoryDealUnitBinding) DataBindingUtil.inflate(inflater, R.layout.item_house_history_deal_unit, root, attachToRoot, bindingComponent);
    }

    public static ItemHouseHistoryDealUnitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and then binds through bind, which checks the root tag.
     */
    public static ItemHouseHistoryDealUnitBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_house_history_deal_unit, null, false), bindingComponent);
    }

    public static ItemHouseHistoryDealUnitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException that reports the tag it found when the view's tag is not this
     * layout's root tag, for example for a view inflated from another layout.
     */
    public static ItemHouseHistoryDealUnitBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_house_history_deal_unit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHouseHistoryDealUnitBinding(bindingComponent, view);
    }
}

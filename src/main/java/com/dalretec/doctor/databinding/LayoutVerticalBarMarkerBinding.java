/*
 * Binds one vertical bar marker layout to a BarMarker.BarMarkerModelDB. The constructor pulls nine
 * views out of the inflated tree, and setModel stores the model and marks it dirty. On the later
 * rebind pass, executeBindings copies six text fields and two up/down flags from the model onto
 * those views. A long bit set, guarded by this object's monitor, records what changed: bit 0x1 for
 * a new model and bit 0x2 for a full refresh. The static inflate and bind methods all end in the
 * constructor, which schedules a first full bind.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.widget.chart.BarMarker;

public class LayoutVerticalBarMarkerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-change bits. The field starts at all ones until the constructor's invalidateAll
     * replaces it with 0x2. The setters and executeBindings only touch it under the same lock.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final ImageView rightArrow;
    private final TextView valueText;
    private final TextView labelText;
    private final TextView unitText;
    private final ImageView leftArrow;
    private final TextView ratioText;
    private final TextView noteText;
    /**
     * Source of every bound value. It may be null; the texts are then bound as null and both
     * arrows show the down icon, because both flags stay false.
     */
    private BarMarker.BarMarkerModelDB model;

    public LayoutVerticalBarMarkerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a nine-slot array with the root at slot 0 and the tagged child views at slots 1 to
        // 8. No ids are looked up, because sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's lookup tag is reset to null once mapBindings has matched it; the same is
        // done for slots 1 to 8 below.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.rightArrow = (ImageView) bindings[2];
        this.rightArrow.setTag(null);
        this.valueText = (TextView) bindings[3];
        this.valueText.setTag(null);
        this.labelText = (TextView) bindings[4];
        this.labelText.setTag(null);
        this.unitText = (TextView) bindings[5];
        this.unitText.setTag(null);
        this.leftArrow = (ImageView) bindings[6];
        this.leftArrow.setTag(null);
        this.ratioText = (TextView) bindings[7];
        this.ratioText.setTag(null);
        this.noteText = (TextView) bindings[8];
        this.noteText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules a rebind, so the views are filled on the first pass even if
        // setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any earlier bits; 0x2 alone already passes every
            // 0x3 check in executeBindings.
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
        // Only variable id 29 is accepted, and it is routed to setModel; any other id leaves state
        // untouched and returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 29 :
                setModel((BarMarker.BarMarkerModelDB) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The field is written outside the lock and the dirty bit inside it. notifyPropertyChanged
     * informs observers of this binding, while requestRebind defers the view updates to a later
     * executeBindings instead of applying them here.
     */
    public void setModel(BarMarker.BarMarkerModelDB Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the bits before doing any work, so a setModel arriving mid-pass sets
     * fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        Drawable modelListedAnnouncementRateIsUpArrowAndroidDrawableLeftArrow = null;
        java.lang.String modelListedRank = null;
        java.lang.String modelListedCount = null;
        java.lang.String modelBargainCount = null;
        boolean modelListedAnnouncementRateIsUp = false;
        java.lang.String modelListedAnnouncementRate = null;
        long dirtyFlags = 0;
        java.lang.String modelBargainRank = null;
        boolean modelBargainAnnouncementRateIsUp = false;
        java.lang.String modelBargainAnnouncementRate = null;
        android.graphics.drawable.Drawable BargainAnnouncementRateIsUpArrowAndroidDrawableRightArrow = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the field once, so every view in this pass comes from the same model even if
        // setModel replaces it meanwhile.
        com.dalretec.doctor.widget.chart.BarMarker.BarMarkerModelDB model = this.model;


        // True for either a new model (0x1) or a full refresh (0x2); with flags at 0, nothing is
        // read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.bargainCount
                    modelBargainCount = model.bargainCountText;
                    // read model.bargainAnnouncementRate
                    modelBargainAnnouncementRate = model.bargainCountRateText;
                    // read model.bargainAnnouncementRateIsUp
                    modelBargainAnnouncementRateIsUp = model.bargainCountRateUp;
                    // read model.bargainRank
                    modelBargainRank = model.bargainRankText;
                    // read model.listedCount
                    modelListedCount = model.listedCountText;
                    // read model.listedAnnouncementRate
                    modelListedAnnouncementRate = model.listedCountRateText;
                    // read model.listedAnnouncementRateIsUp
                    modelListedAnnouncementRateIsUp = model.listedCountRateUp;
                    // read model.listedRank
                    modelListedRank = model.listedRankText;
                }


                // Each arrow picks the up or down cyan drawable from its own flag. For example,
                // with listedCountRateUp true and bargainCountRateUp false, the left arrow gets
                // icon_arrow_cyan_up_solid and the right arrow gets icon_arrow_cyan_down_solid.
                if ((dirtyFlags & 0x3L) != 0) {
                    if(modelListedAnnouncementRateIsUp) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(modelBargainAnnouncementRateIsUp) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read model.listedAnnouncementRateIsUp ? @drawable/icon_arrow_cyan_up_solid : @drawable/icon_arrow_cyan_down_solid
                modelListedAnnouncementRateIsUpArrowAndroidDrawableLeftArrow =
                        modelListedAnnouncementRateIsUp ?
                                getDrawableFromResource(this.leftArrow, R.drawable.icon_arrow_cyan_up_solid)
                                :
                                getDrawableFromResource(this.leftArrow, R.drawable.icon_arrow_cyan_down_solid);
                // read model.bargainAnnouncementRateIsUp ? @drawable/icon_arrow_cyan_up_solid : @drawable/icon_arrow_cyan_down_solid
                BargainAnnouncementRateIsUpArrowAndroidDrawableRightArrow =
                        modelBargainAnnouncementRateIsUp ?
                                getDrawableFromResource(this.rightArrow, R.drawable.icon_arrow_cyan_up_solid)
                                :
                                getDrawableFromResource(this.rightArrow, R.drawable.icon_arrow_cyan_down_solid);


        }

        // The view names do not match what they show: titleText, valueText and labelText get the
        // bargain count, rate and rank, while unitText, ratioText and noteText get the listed
        // count, rate and rank.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, modelBargainCount);

            TextViewBindingAdapter.setText(this.valueText, modelBargainAnnouncementRate);
            TextViewBindingAdapter.setText(this.labelText, modelBargainRank);
            TextViewBindingAdapter.setText(this.unitText, modelListedCount);
            ImageViewBindingAdapter.setImageDrawable(this.leftArrow, modelListedAnnouncementRateIsUpArrowAndroidDrawableLeftArrow);
            TextViewBindingAdapter.setText(this.ratioText, modelListedAnnouncementRate);
            TextViewBindingAdapter.setText(this.noteText, modelListedRank);

            // The right arrow follows the bargain rate flag, and the left arrow (set above)
            // follows the listed rate flag.
            ImageViewBindingAdapter.setImageDrawable(this.rightArrow, BargainAnnouncementRateIsUpArrowAndroidDrawableRightArrow);
        }
    }

    /**
     * Uses the library's default binding component; when attachToRoot is true, the layout is added
     * to root.
     */
    public static LayoutVerticalBarMarkerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutVerticalBarMarkerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutVerticalBarMarkerBinding)DataBindingUtil.inflate(inflater, R.layout.layout_vertical_bar_marker, root, attachToRoot, bindingComponent);
    }
    public static LayoutVerticalBarMarkerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutVerticalBarMarkerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the result is attached nowhere, then passes it through bind
        // for the tag check.
        return bind(inflater.inflate(R.layout.layout_vertical_bar_marker, null, false), bindingComponent);
    }
    public static LayoutVerticalBarMarkerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutVerticalBarMarkerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this root tag, including an untagged one, makes bind throw
        // RuntimeException instead of wrapping the wrong tree.
        if (!"layout/layout_vertical_bar_marker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutVerticalBarMarkerBinding(bindingComponent, view);
    }
}

/*
 * Shows a price-trend summary from an EvaluateTrendModel: a container that appears only when data
 * is present, a count block, up and down price blocks each paired with an empty placeholder, two
 * icons and three text fields. setData registers the model in observable slot 0 and sets dirty bit
 * 0x1, and a change notification with field id 0 sets the same bit. executeBindings then reads the
 * model once, derives each visibility from a null check or a sign test, and writes every bound
 * view in a single block. Views found by fixed id are only exposed as fields and are never written
 * here.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.evaluate.EvaluateTrendModel;
import com.dalretec.doctor.widget.chart.DRPriceLineChart;

public class LayoutPriceTrendBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four layout ids to binding slots 13 to 16. mapBindings therefore also captures those
     * views, though no expression is bound to them; the constructor leaves their tags in place and
     * only exposes them as fields.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.tv_cell_name, 13);
            sViewsWithIds.put(R.id.tv_share, 14);
            sViewsWithIds.put(R.id.line_chart, 15);
            sViewsWithIds.put(R.id.textView5, 16);
    }
    // views
    private final android.widget.LinearLayout dataContainer;
    private final android.widget.TextView emptyCountView;
    private final android.widget.LinearLayout downContainer;
    private final android.widget.ImageView levelIcon;
    private final android.widget.LinearLayout countContainer;
    private final android.widget.TextView countView;
    private final android.widget.TextView emptyUpView;
    private final android.widget.LinearLayout upContainer;
    private final android.widget.ImageView countIcon;
    private final android.widget.TextView emptyDownView;
    public final android.widget.TextView titleLabel;
    public final android.widget.TextView cellNameView;
    public final android.widget.TextView typeView;
    public final android.widget.TextView shareView;
    public final android.widget.TextView priceDownView;
    public final android.widget.TextView priceUpView;
    public final DRPriceLineChart lineChart;
    // variables
    private EvaluateTrendModel data;
    /**
     * Bit 0x1 means data was set or changed; 0x2 means a full rebind. Higher bits are set only on
     * the local copy inside executeBindings.
     */
    private long dirtyFlags = -1;

    public LayoutPriceTrendBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // 17 slots: indices 0 to 12 hold the bound views and 13 to 16 the views listed in
        // sViewsWithIds. Each cast below throws ClassCastException if its slot holds another
        // widget type.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.lineChart = (DRPriceLineChart) bindings[15];
        this.dataContainer = (android.widget.LinearLayout) bindings[0];
        this.dataContainer.setTag(null);
        this.emptyCountView = (android.widget.TextView) bindings[1];
        this.emptyCountView.setTag(null);
        this.downContainer = (android.widget.LinearLayout) bindings[10];
        this.downContainer.setTag(null);
        this.levelIcon = (android.widget.ImageView) bindings[11];
        this.levelIcon.setTag(null);
        this.countContainer = (android.widget.LinearLayout) bindings[2];
        this.countContainer.setTag(null);
        this.countView = (android.widget.TextView) bindings[4];
        this.countView.setTag(null);
        this.emptyUpView = (android.widget.TextView) bindings[5];
        this.emptyUpView.setTag(null);
        this.upContainer = (android.widget.LinearLayout) bindings[6];
        this.upContainer.setTag(null);
        this.countIcon = (android.widget.ImageView) bindings[7];
        this.countIcon.setTag(null);
        this.emptyDownView = (android.widget.TextView) bindings[9];
        this.emptyDownView.setTag(null);
        this.titleLabel = (android.widget.TextView) bindings[16];
        this.cellNameView = (android.widget.TextView) bindings[13];
        this.typeView = (android.widget.TextView) bindings[3];
        this.typeView.setTag(null);
        this.shareView = (android.widget.TextView) bindings[14];
        this.priceDownView = (android.widget.TextView) bindings[12];
        this.priceDownView.setTag(null);
        this.priceUpView = (android.widget.TextView) bindings[8];
        this.priceUpView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone matches the only gate in executeBindings, 0x3.
                dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 29 :
                setData((EvaluateTrendModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 0 is moved to the new model, so the previous model's notifications stop marking this
     * binding dirty. A null model is accepted and produces the empty state described in
     * executeBindings.
     */
    public void setData(EvaluateTrendModel data) {
        updateRegistration(0, data);
        this.data = data;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((EvaluateTrendModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts: it marks the data dirty (0x1) and returns true so a rebind follows.
     * Other field ids return false, and those changes do not reach the views.
     */
    private boolean onChangeData(EvaluateTrendModel data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1l;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int emptyUpViewVisibility = 0;
        int downContainerVisibility = 0;
        int dataContainerVisibility = 0;
        java.lang.String dataPriceDownText = null;
        java.lang.String countViewJavaLangStringDataCount = null;
        int upContainerVisibility = 0;
        EvaluateTrendModel data = this.data;
        int dataDownIconRes = 0;
        int emptyDownViewVisibility = 0;
        int emptyCountViewVisibility = 0;
        java.lang.String dataPriceUpText = null;
        int dataUpIconRes = 0;
        java.lang.Float dataPriceDownRate = null;
        int countVisibility = 0;

        // 0x3 matches a data change or a full rebind. With a null model, dataCount stays 0, both
        // rates stay null, the texts stay null and both icon values stay 0.
        if ((dirtyFlags & 0x3l) != 0) {
                java.lang.Float dataPriceUpRate = null;
                int dataCount = 0;
                // getType() feeds dataCount, which drives the typeView text and the count
                // visibilities. getLevel() and getCount() supply the values passed to
                // Databinder.setSrc for levelIcon and countIcon.
                if (data != null) {
                    // read data.type
                    dataCount = data.getType();
                    // read data.priceDownText
                    dataPriceDownText = data.getPriceChangeDownText();
                    // read data.level
                    dataDownIconRes = data.getLevel();
                    // read data.priceUpRate
                    dataPriceUpRate = data.getPriceChange();
                    // read data.priceUpText
                    dataPriceUpText = data.getPriceChangeText();
                    // read data.count
                    dataUpIconRes = data.getCount();
                    // read data.priceDownRate
                    dataPriceDownRate = data.getPriceChangeDown();
                }

                // read data != null
                boolean dataNotNull = (data) != (null);
            // A non-null model makes dataContainer VISIBLE; a null one makes it GONE.
            if((dirtyFlags & 0x3l) != 0) {
                if(dataNotNull) {
                        dirtyFlags |= 0x80l;
                }
                else {
                        dirtyFlags |= 0x40l;
                }
            }
                // read data.count > 0
                boolean dataCountPositive = (dataCount) > (0);
                // read "" + data.count
                countViewJavaLangStringDataCount = ("") + (dataCount);
                // read data.count <= 0
                boolean dataCountNotPositive = (dataCount) <= (0);
                // read data.priceUpRate != null
                boolean dataPriceUpRateNotNull = (dataPriceUpRate) != (null);
                // read data.priceUpRate == null
                boolean dataPriceUpRateNull = (dataPriceUpRate) == (null);
                // read data.priceDownRate != null
                boolean dataPriceDownRateNotNull = (dataPriceDownRate) != (null);
                // read data.priceDownRate == null
                boolean dataPriceDownRateNull = (dataPriceDownRate) == (null);

                // read data != null ? VISIBLE : GONE
                dataContainerVisibility = ((dataNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // The count test splits at zero. Example: getType() returns 3, so typeView shows "3",
            // countContainer and countView are VISIBLE and emptyCountView is GONE. If it returns 0
            // or a negative value, the count views are GONE and emptyCountView is VISIBLE.
            if((dirtyFlags & 0x3l) != 0) {
                if(dataCountPositive) {
                        dirtyFlags |= 0x8000l;
                }
                else {
                        dirtyFlags |= 0x4000l;
                }
            }
            if((dirtyFlags & 0x3l) != 0) {
                if(dataCountNotPositive) {
                        dirtyFlags |= 0x2000l;
                }
                else {
                        dirtyFlags |= 0x1000l;
                }
            }
            // The up block depends only on whether getPriceChange() is null: null shows
            // emptyUpView and hides upContainer, while any non-null value, 0.0f included, does the
            // reverse. The rate's value itself is never displayed here.
            if((dirtyFlags & 0x3l) != 0) {
                if(dataPriceUpRateNotNull) {
                        dirtyFlags |= 0x200l;
                }
                else {
                        dirtyFlags |= 0x100l;
                }
            }
            if((dirtyFlags & 0x3l) != 0) {
                if(dataPriceUpRateNull) {
                        dirtyFlags |= 0x8l;
                }
                else {
                        dirtyFlags |= 0x4l;
                }
            }
            // The down block follows the same rule with getPriceChangeDown(): null shows
            // emptyDownView, and any non-null value shows downContainer instead.
            if((dirtyFlags & 0x3l) != 0) {
                if(dataPriceDownRateNotNull) {
                        dirtyFlags |= 0x20l;
                }
                else {
                        dirtyFlags |= 0x10l;
                }
            }
            if((dirtyFlags & 0x3l) != 0) {
                if(dataPriceDownRateNull) {
                        dirtyFlags |= 0x800l;
                }
                else {
                        dirtyFlags |= 0x400l;
                }
            }

                // read data.priceUpRate != null ? VISIBLE : GONE
                upContainerVisibility = ((dataPriceUpRateNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.priceUpRate == null ? VISIBLE : GONE
                emptyUpViewVisibility = ((dataPriceUpRateNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.priceDownRate != null ? VISIBLE : GONE
                downContainerVisibility = ((dataPriceDownRateNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.count <= 0 ? VISIBLE : GONE
                emptyCountViewVisibility = ((dataCountNotPositive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.priceDownRate == null ? VISIBLE : GONE
                emptyDownViewVisibility = ((dataPriceDownRateNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.count > 0 ? VISIBLE : GONE
                countVisibility = ((dataCountPositive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All 13 bound views are written together whenever 0x3 is set, so one field-change
        // notification rewrites every bound view.
        if ((dirtyFlags & 0x3l) != 0) {
            this.dataContainer.setVisibility(dataContainerVisibility);
            this.emptyCountView.setVisibility(emptyCountViewVisibility);
            this.downContainer.setVisibility(downContainerVisibility);
            // The value from getLevel() is passed to Databinder.setSrc; a null model passes 0.
            Databinder.setSrc(this.levelIcon, dataDownIconRes);
            this.countContainer.setVisibility(countVisibility);
            // countContainer and countView share one visibility, so both show only when dataCount
            // is positive.
            this.countView.setVisibility(countVisibility);
            this.emptyUpView.setVisibility(emptyUpViewVisibility);
            this.upContainer.setVisibility(upContainerVisibility);
            Databinder.setSrc(this.countIcon, dataUpIconRes);
            this.emptyDownView.setVisibility(emptyDownViewVisibility);
            // The text is "" + dataCount, so it is never null; a null model shows "0".
            TextViewBindingAdapter.setText(this.typeView, countViewJavaLangStringDataCount);
            TextViewBindingAdapter.setText(this.priceDownView, dataPriceDownText);
            TextViewBindingAdapter.setText(this.priceUpView, dataPriceUpText);
        }
    }
    /**
     * Overloads without a DataBindingComponent use DataBindingUtil's default component. Those with
     * a root ViewGroup go through DataBindingUtil.inflate; the root-less ones inflate with a null
     * parent and then call bind.
     */
    public static LayoutPriceTrendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPriceTrendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutPriceTrendBinding>inflate(inflater, R.layout.layout_price_trend, root, attachToRoot, bindingComponent);
    }
    public static LayoutPriceTrendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());}
    public static LayoutPriceTrendBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_price_trend, null, false), bindingComponent);
    }
    public static LayoutPriceTrendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPriceTrendBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's marker string, or a RuntimeException is
        // thrown before the constructor casts any slot.
        if (!"layout/layout_price_trend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPriceTrendBinding(bindingComponent, view);
    }
}

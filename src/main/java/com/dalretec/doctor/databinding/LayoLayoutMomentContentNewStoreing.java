/*
 * Binds the store block of a moment item. A MomentModelDB.ContentModel supplies its storeModel,
 * whose getters fill one avatar image and five text views. Two objects are observed: the content
 * under local id 0 (dirty bit 1) and its nested store model under local id 1 (dirty bit 2);
 * invalidateAll sets bit 4. executeBindings registers the store model again on every pass, so
 * replacing or changing it is picked up without calling setContent. llStoreInfo and ratingBar are
 * reachable through their ids only; no data is written to them.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.BR;
import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.widget.ratingstar.RatingStarView;

public class LayoLayoutMomentContentNewStoreing extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id lookups for the two views that carry no binding expression, placed in slots 7 and 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LinearLayout llStoreInfo;
    public final RatingStarView ratingBar;
    public final RelativeLayout storeLayout;
    public final TextView tvStoreName;
    private MomentModelDB.ContentModel mContent;
    private long mDirtyFlags = -1;
    private final DRImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;

    static {
        sViewsWithIds.put(R.id.ll_store_info, 7);
        sViewsWithIds.put(R.id.ratingBar, 8);
    }

    public LayoLayoutMomentContentNewStoreing(DataBindingComponent bindingComponent, View root) {
        // Reserves two observed-field slots: 0 for the content and 1 for the store model
        // registered in executeBindings.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.llStoreInfo = (LinearLayout) bindings[7];
        this.mboundView1 = (DRImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.ratingBar = (RatingStarView) bindings[8];
        this.storeLayout = (RelativeLayout) bindings[0];
        this.storeLayout.setTag(null);
        this.tvStoreName = (TextView) bindings[6];
        this.tvStoreName.setTag(null);
        setRootTag(root);
        // Sets bit 4, so the first pass fills all six bound views and registers the store model.
        invalidateAll();
    }

    public static LayoLayoutMomentContentNewStoreing inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoLayoutMomentContentNewStoreing inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoLayoutMomentContentNewStoreing) DataBindingUtil.inflate(inflater, R.layout.layout_moment_content_new_store, root, attachToRoot, bindingComponent);
    }

    public static LayoLayoutMomentContentNewStoreing inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoLayoutMomentContentNewStoreing inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_moment_content_new_store, null, false), bindingComponent);
    }

    public static LayoLayoutMomentContentNewStoreing bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoLayoutMomentContentNewStoreing bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise RuntimeException is thrown.
        if ("layout/layout_moment_content_new_store_0".equals(view.getTag())) {
            return new LayoLayoutMomentContentNewStoreing(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 29 is the only accepted variable. Other ids return false, and a value of the
            // wrong type throws ClassCastException.
            case 29:
                setContent((MomentModelDB.ContentModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setContent(MomentModelDB.ContentModel content) {
        // Observes the new content under local id 0 and stops observing the previous one before
        // the field is replaced.
        updateRegistration(0, content);
        this.mContent = content;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onContentChanged((MomentModelDB.ContentModel) object, fieldId);
            case 1:
                // Local id 1 is registered only inside executeBindings, so store-model
                // notifications arrive only after at least one binding pass.
                return onStoreInfoChanged((MomentModelDB.ContentModel.StoreModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onContentChanged(MomentModelDB.ContentModel content, int fieldId) {
        switch (fieldId) {
            // Only BR._all sets bit 1; single-property notifications from the content are ignored.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onStoreInfoChanged(MomentModelDB.ContentModel.StoreModel storeInfo, int fieldId) {
        switch (fieldId) {
            // Bit 2 is reserved for the nested store model. Whichever bit is set, the mask 7 test
            // below reads all six values again.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String storeInfoSuperiorUrl = null;
        String storeInfoStoreAgentText = null;
        SpannableStringBuilder storeInfoEstateCountText = null;
        String storeInfoSuperiorName = null;
        String storeInfoWorkYearText = null;
        String storeInfoScoreText = null;
        MomentModelDB.ContentModel.StoreModel storeInfo = null;
        MomentModelDB.ContentModel content = this.mContent;


        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Mask 7 means a change to the content, a change to the store model or a full invalidate
        // refreshes everything, since every bound view depends on the store model.
        if ((dirtyFlags & 7) != 0) {

            if (content != null) {
                storeInfo = content.storeModel;
            }
            // Runs even when storeInfo is null, which drops the observer on any earlier store
            // model. With a null content or store model all six values stay null, so the views are
            // cleared.
            updateRegistration(1, storeInfo);

            if (storeInfo != null) {
                storeInfoSuperiorUrl = storeInfo.getSuperiorUrl();
                storeInfoEstateCountText = storeInfo.getEstateCountText();
                storeInfoStoreAgentText = storeInfo.getStoreAgentText();
                storeInfoScoreText = storeInfo.getScoreText();
                storeInfoSuperiorName = storeInfo.getSuperiorName();
                storeInfoWorkYearText = storeInfo.getWorkYearText();
            }
        }
        if ((dirtyFlags & 7) != 0) {

            // The avatar URL goes through Databinder.setCircleImageUrl. tvStoreName receives the
            // SpannableStringBuilder from getEstateCountText, so any spans it carries are kept.
            Databinder.setCircleImageUrl(this.mboundView1,storeInfoSuperiorUrl);
            TextViewBindingAdapter.setText(this.mboundView2, storeInfoSuperiorName);
            TextViewBindingAdapter.setText(this.mboundView3, storeInfoWorkYearText);
            TextViewBindingAdapter.setText(this.mboundView4, storeInfoStoreAgentText);
            TextViewBindingAdapter.setText(this.mboundView5, storeInfoScoreText);
            TextViewBindingAdapter.setText(this.tvStoreName, storeInfoEstateCountText);
        }
    }
}

/*
 * Binds an agent card layout to a VillageCommentAgentModelDB and a click listener shared by the
 * call and chat icons. Setters set dirtyFlags bits (0x1 listener, 0x2 model, 0x4 full refresh) and
 * request a rebind, and executeBindings copies the model's fields into the avatar, texts and
 * rating and sets the visibility of the call icon, chat icon and divider. The model is not
 * observed: no field slot is reserved and onFieldChange always returns false, so a change inside
 * the model reaches the views only when setAgentModel is called again. Two views, the line view
 * and the image RecyclerView, are found by id only and never bound.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.house.second.bean.VillageCommentAgentModelDB;
import com.dalretec.doctor.widget.ratingstar.RatingStarView;

public class LayoutHouseCommentAgentManagerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound value, mapped to the indices after the bound ones (10 and
     * 11) so mapBindings returns them too.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.rv_img_list, 11);
    }

    /**
     * Pending-change bits, read and written under the lock on this after construction.
     */
    private long dirtyFlags = -1;
    public final DRImageView avatarImage;
    public final ImageView callImage;
    public final ImageView chatImage;
    public final View divider;
    private final FrameLayout contentLayout;
    private final TextView titleText;
    private final TextView districtText;
    public final RatingStarView ratingStar;
    public final RecyclerView imageList;
    public final TextView addressText;
    public final TextView nameText;
    public final View lineDivider;
    private VillageCommentAgentModelDB agentModel;
    private View.OnClickListener clickListener;

    public LayoutHouseCommentAgentManagerBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots, so this binding never listens to its model.
        super(bindingComponent, root, 0);
        // Twelve indices: 0 to 9 are views with bound values, and 10 and 11 are the id-only views
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.avatarImage = (DRImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.callImage = (ImageView) bindings[3];
        this.callImage.setTag(null);
        this.chatImage = (ImageView) bindings[5];
        this.chatImage.setTag(null);
        // Id-only views keep their tags; only the bound views have theirs cleared.
        this.divider = (View) bindings[10];
        this.contentLayout = (FrameLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.districtText = (TextView) bindings[6];
        this.districtText.setTag(null);
        this.ratingStar = (RatingStarView) bindings[7];
        this.ratingStar.setTag(null);
        this.imageList = (RecyclerView) bindings[11];
        this.addressText = (TextView) bindings[9];
        this.addressText.setTag(null);
        this.nameText = (TextView) bindings[8];
        this.nameText.setTag(null);
        this.lineDivider = (View) bindings[4];
        this.lineDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks of executeBindings (0x6 and 0x5), so the first pass sets every
            // view.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 26 takes the listener and 29 the model; other ids return false, and a wrong type
        // throws ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 26:
                setClickListener((View.OnClickListener) variable);
                break;
            case 29:
                setAgentModel((VillageCommentAgentModelDB) variable);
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

    public void setAgentModel(VillageCommentAgentModelDB agentModel) {
        // Only stores the reference, with no change listener on it; bit 0x2 makes the next pass
        // reread every field.
        this.agentModel = agentModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field slot is ever registered, so there is no field change to handle.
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
        int agentModelLineVisibleViewVISIBLEViewGONE = 0;
        java.lang.String agentModelAvatar = null;
        java.lang.String agentModelName = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String agentModelDistrictName = null;
        int agentModelChatVisibleViewVISIBLEViewGONE = 0;
        SpannableString agentModelAgentCompany = null;
        java.lang.String agentModelAddress = null;
        com.dalretec.doctor.module.house.second.bean.VillageCommentAgentModelDB agentModel = this.agentModel;
        int agentModelCallVisibleViewVISIBLEViewGONE = 0;
        boolean agentModelCallVisible = false;
        boolean agentModelLineVisible = false;
        boolean agentModelChatVisible = false;
        int agentModelGrade = 0;

        // Mask 0x6 is the model bit or a full refresh. With a null model every value keeps its
        // default: the three flags stay false, so the call icon, chat icon and divider become
        // GONE, the grade is 0 and all texts are cleared.
        if ((dirtyFlags & 0x6L) != 0) {
            if (agentModel != null) {

                // read agentModel.callVisible
                agentModelCallVisible = agentModel.isCallVisible();
                // read agentModel.lineVisible
                agentModelLineVisible = agentModel.isLineVisible();
                // read agentModel.name
                agentModelName = agentModel.name;
                // read agentModel.avatar
                agentModelAvatar = agentModel.avatar;
                // read agentModel.chatVisible
                agentModelChatVisible = agentModel.isChatVisible();
                // read agentModel.agentCompany
                agentModelAgentCompany = agentModel.agentCompany;
                // read agentModel.address
                agentModelAddress = agentModel.address;
                // read agentModel.grade
                agentModelGrade = agentModel.grade;
                // read agentModel.districtName
                agentModelDistrictName = agentModel.districtName;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (agentModelCallVisible) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (agentModelLineVisible) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (agentModelChatVisible) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read agentModel.lineVisible ? View.VISIBLE : View.GONE
            agentModelLineVisibleViewVISIBLEViewGONE = agentModelLineVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            // read agentModel.callVisible ? View.VISIBLE : View.GONE
            agentModelCallVisibleViewVISIBLEViewGONE = agentModelCallVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            // read agentModel.chatVisible ? View.VISIBLE : View.GONE
            agentModelChatVisibleViewVISIBLEViewGONE = agentModelChatVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Example: after setAgentModel with callVisible true and chatVisible false the bits are
        // 0x2; 0x2 & 0x6 is nonzero, so this block shows the call icon and hides the chat icon,
        // while 0x2 & 0x5 is 0 and the listeners stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            Databinder.setCircleImageUrl(this.avatarImage, agentModelAvatar);
            this.callImage.setVisibility(agentModelCallVisibleViewVISIBLEViewGONE);
            this.chatImage.setVisibility(agentModelChatVisibleViewVISIBLEViewGONE);
            // agentCompany is a SpannableString, so any spans it carries are shown in the title.
            TextViewBindingAdapter.setText(this.titleText, agentModelAgentCompany);
            TextViewBindingAdapter.setText(this.districtText, agentModelDistrictName);
            // The raw grade int goes to Databinder.setRatingNum, and 0 when no model is set.
            Databinder.setRatingNum(this.ratingStar, agentModelGrade);
            TextViewBindingAdapter.setText(this.addressText, agentModelAddress);
            TextViewBindingAdapter.setText(this.nameText, agentModelName);
            this.lineDivider.setVisibility(agentModelLineVisibleViewVISIBLEViewGONE);
        }
        // Mask 0x5 is the listener bit or a full refresh; the same listener, or null, goes to both
        // icons, and no other view gets one.
        if ((dirtyFlags & 0x5L) != 0) {

            this.callImage.setOnClickListener(clickListener);
            this.chatImage.setOnClickListener(clickListener);
        }
    }

    public static LayoutHouseCommentAgentManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutHouseCommentAgentManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and builds this binding for it.
        return DataBindingUtil.<LayoutHouseCommentAgentManagerBinding>inflate(inflater, R.layout.layout_house_comment_agent_manager, root, attachToRoot, bindingComponent);
    }

    public static LayoutHouseCommentAgentManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    public static LayoutHouseCommentAgentManagerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.layout_house_comment_agent_manager, null, false), bindingComponent);
    }

    public static LayoutHouseCommentAgentManagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutHouseCommentAgentManagerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including null, throws
        // RuntimeException.
        if (!"layout/layout_house_comment_agent_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutHouseCommentAgentManagerBinding(bindingComponent, view);
    }
}

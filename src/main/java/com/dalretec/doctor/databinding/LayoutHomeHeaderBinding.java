/*
 * Binds a home header layout to a HomeHeaderModel and one click listener. Setters and model
 * callbacks set bits in dirtyFlags and request a rebind; executeBindings then takes the bits and
 * updates only the views whose values changed: the avatar image, the city title, the unread tag
 * with its visibility, and the three click targets. Bit 0x1 is a new model, 0x2 the listener, 0x4
 * the city name, 0x8 the avatar URL, 0x10 the unread text and 0x20 a full refresh. Because the
 * model is observed in slot 0, a notification for one of its properties refreshes just that
 * property's views.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.main.abroad.HomeHeaderModel;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.widget.ShapeTextView;

public class LayoutHomeHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits, read and written under the lock on this after construction; the
     * constructor's invalidateAll replaces the -1 start value.
     */
    private long dirtyFlags = -1;
    public final RelativeLayout rootLayout;
    public final DRImageView avatarImage;
    public final LinearLayout cardLayout;
    private final LinearLayout badgeLayout;
    private final TextView titleText;
    public final TextView actionText;
    private final ShapeTextView subTitleTag;
    private HomeHeaderModel headerModel;
    private android.view.View.OnClickListener clickListener;

    public LayoutHomeHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-field slot, slot 0, which setHeaderModel fills through updateRegistration.
        super(bindingComponent, root, 1);
        // Seven views, indices 0 to 6; the root is index 0 (badgeLayout), and rootLayout at index 4
        // is a child of it.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[4];
        // Binding tags are only needed for lookup, so each is cleared once its view is found; the
        // root keeps its own through setRootTag.
        this.rootLayout.setTag(null);
        this.avatarImage = (DRImageView) bindings[5];
        this.avatarImage.setTag(null);
        this.cardLayout = (LinearLayout) bindings[1];
        this.cardLayout.setTag(null);
        this.badgeLayout = (LinearLayout) bindings[0];
        this.badgeLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subTitleTag = (ShapeTextView) bindings[6];
        this.subTitleTag.setTag(null);
        this.actionText = (TextView) bindings[3];
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask of executeBindings (0x3d, 0x29, 0x31, 0x25 and 0x22), so the
            // first pass and every forced pass rewrite all views.
            dirtyFlags = 0x20L;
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
        // Id 29 takes the header model and 26 the listener; any other id returns false, and a
        // wrong object type throws ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 29:
                setHeaderModel((HomeHeaderModel) variable);
                break;
            case 26:
                setClickListener((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setHeaderModel(HomeHeaderModel headerModel) {
        // Moves the slot-0 change listener from the old model to the new one, or drops it for
        // null, so the new model's notifications reach onChangeHeaderModel.
        updateRegistration(0, headerModel);
        this.headerModel = headerModel;
        synchronized (this) {
            // Bit 0x1 is in all three model masks, so a new model refreshes the avatar, the city
            // and the unread tag together.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderModel((HomeHeaderModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps the model's field ids to dirty bits, with 0 standing for a change of the whole object;
     * ids without a case return false and mark nothing.
     */
    private boolean onChangeHeaderModel(HomeHeaderModel headerModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // city name changed
            case 5: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            // avatar URL changed
            case 22: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            // unread text changed
            case 30: {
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
        // Snapshot and clear under the lock so a setter called during this pass sets bits for the
        // next one instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String headerModelAvatarUrl = null;
        String headerModelCityName = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        com.dalretec.doctor.module.main.abroad.HomeHeaderModel headerModel = this.headerModel;
        int headerModelUnreadTextIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String headerModelUnreadText = null;
        boolean headerModelUnreadTextIsEmpty = false;

        // 0x3d covers every model bit and the full refresh, so a listener-only change (0x2) skips
        // all model reads.
        if ((dirtyFlags & 0x3dL) != 0) {


            // Example: a notification with field id 30 sets only 0x10, so 0x10 & 0x29 and 0x10 &
            // 0x25 are 0 and only the unread-text block runs, leaving the avatar and the title
            // untouched.
            if ((dirtyFlags & 0x29L) != 0) {

                if (headerModel != null) {
                    // read headerModel.avatarUrl
                    headerModelAvatarUrl = headerModel.getAvatarUrl();
                }
            }
            // Runs for the model bit, the unread bit or a full refresh; the text is read only when
            // a model is set, but the emptiness check runs either way, on null when there is no
            // model.
            if ((dirtyFlags & 0x31L) != 0) {

                if (headerModel != null) {
                    // read headerModel.unreadText
                    headerModelUnreadText = headerModel.getUnreadText();
                }
                // read StringUtils.isEmpty(headerModel.unreadText)
                headerModelUnreadTextIsEmpty = StringUtils.isEmpty(headerModelUnreadText);
                if ((dirtyFlags & 0x31L) != 0) {
                    if (headerModelUnreadTextIsEmpty) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read StringUtils.isEmpty(headerModel.unreadText) ? View.GONE : View.VISIBLE
                headerModelUnreadTextIsEmptyViewGONEViewVISIBLE = headerModelUnreadTextIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (headerModel != null) {
                    // read headerModel.cityName
                    headerModelCityName = headerModel.getCityName();
                }
            }
        }

        // One listener is shared by rootLayout, the card and the action text; a null listener
        // clears all three.
        if ((dirtyFlags & 0x22L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
            this.cardLayout.setOnClickListener(clickListener);
            this.actionText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Passes the avatar URL with the icon_home_user and default_avatar drawables to
            // Databinder.setImageUrl; with no model the URL is null.
            Databinder.setImageUrl(this.avatarImage, headerModelAvatarUrl, getDrawableFromResource(this.avatarImage, R.drawable.icon_home_user), getDrawableFromResource(this.avatarImage, R.drawable.default_avatar));
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // With no model the city name is null, which clears the title.
            TextViewBindingAdapter.setText(this.titleText, headerModelCityName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Text and visibility come from the same read in one block, so the tag is hidden
            // exactly when StringUtils.isEmpty reports the unread text empty.
            TextViewBindingAdapter.setText(this.subTitleTag, headerModelUnreadText);
            this.subTitleTag.setVisibility(headerModelUnreadTextIsEmptyViewGONEViewVISIBLE);
        }
    }

    public static LayoutHomeHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutHomeHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and builds this binding for it.
        return DataBindingUtil.<LayoutHomeHeaderBinding>inflate(inflater, R.layout.layout_home_header, root, attachToRoot, bindingComponent);
    }

    public static LayoutHomeHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    public static LayoutHomeHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.layout_home_header, null, false), bindingComponent);
    }

    public static LayoutHomeHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutHomeHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including null, throws
        // RuntimeException.
        if (!"layout/layout_home_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutHomeHeaderBinding(bindingComponent, view);
    }
}

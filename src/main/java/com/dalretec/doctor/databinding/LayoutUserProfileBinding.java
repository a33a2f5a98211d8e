/*
 * Binds a doctor-profile layout to a BigCastProfileModel2: an avatar, follower, consult and rate
 * counts, an intro text, up to three tags, and two views whose visibility follows the subscribed
 * state. setDoctorInfo registers the model as an observable in slot 0 and sets bit 0x1. Change
 * notices from the model set 0x1 for field id 0 or 0x2 for field id 15, and invalidateAll sets
 * 0x4. executeBindings uses mask 0x5 for everything read from the model and mask 0x7 for the two
 * subscribed-state views, so a field-15 notice refreshes only those two views.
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
import android.widget.TextView;

import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.dr.bigcast.BigCastProfileModel2;

import java.util.List;

public class LayoutUserProfileBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            null;

    private long dirtyFlags = -1;
    /**
     * Current profile, possibly null; it is observed through slot 0 while set.
     */
    private BigCastProfileModel2 doctorInfo;

    private final DRImageView avatar;

    private final TextView followerCount;

    private final TextView consultCount;

    private final TextView hospitalText;

    private final TextView tagOneText;

    private final TextView tagTwoText;

    private final TextView tagThreeText;

    public final LinearLayout root;


    public final TextView rateText;

    public final TextView titleText;

    public final TextView specialtyText;

    /**
     * Maps eleven tagged views from the inflated tree by index and clears their tags. The 1 passed
     * to super reserves the single observable slot that setDoctorInfo uses. Index order does not
     * follow field order; for example, titleText is index 10 and specialtyText is index 9.
     */
    public LayoutUserProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avatar = (DRImageView) bindings[1];
        this.avatar.setTag(null);
        this.followerCount = (TextView) bindings[2];
        this.followerCount.setTag(null);
        this.consultCount = (TextView) bindings[4];
        this.consultCount.setTag(null);
        this.hospitalText = (TextView) bindings[5];
        this.hospitalText.setTag(null);
        this.tagOneText = (TextView) bindings[6];
        this.tagOneText.setTag(null);
        this.tagTwoText = (TextView) bindings[7];
        this.tagTwoText.setTag(null);
        this.tagThreeText = (TextView) bindings[8];
        this.tagThreeText.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.rateText = (TextView) bindings[3];
        this.rateText.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.specialtyText = (TextView) bindings[9];
        this.specialtyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x4 falls inside both masks, 0x5 and 0x7, so a full rebind refreshes every view.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setDoctorInfo((BigCastProfileModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new model in slot 0 before storing it, then sets 0x1 and schedules a rebind;
     * the views change only when executeBindings runs.
     */
    public void setDoctorInfo(BigCastProfileModel2 doctorInfo) {
        updateRegistration(0, doctorInfo);
        this.doctorInfo = doctorInfo;
        synchronized(this) {
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDoctorInfoChanged((BigCastProfileModel2) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole profile dirty with 0x1. Field id 15 sets only 0x2, which
     * executeBindings treats as a change to the subscribed state alone. Notices for any other
     * field id return false and trigger no rebind.
     */
    private boolean onDoctorInfoChanged(BigCastProfileModel2 doctorInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1;
                }
                return true;
            }
            case 15: {
                synchronized(this) {
                    this.dirtyFlags |= 0x2;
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
        int doctorInfoIsSubscribedIntegerTRUEAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int doctorInfoIsSubscribedIntegerTRUE = 0;
        java.lang.String tagThreeTextJavaLangObjectNullTagsThreeThreeTag = null;
        java.util.List<java.lang.String> tags = null;
        int doctorInfoAnswerCountInt = 0;
        java.lang.String consultCountJavaLangStringInt = null;
        java.lang.String doctorInfoJavaLangObjectNullDoctorInfoDoctorInfoGetAvatar = null;
        java.lang.String tagTwoTextJavaLangObjectNullTagsTwoTwoTag = null;
        java.lang.String rateTextJavaLangStringInt = null;
        int doctorInfoRateInt = 0;
        java.lang.String followerCountJavaLangStringInt = null;
        int doctorInfoFansCountInt = 0;
        java.lang.String hospitalTextJavaLangObjectNullDoctorInfoDoctorInfoGetIntro = null;
        java.lang.String tagOneTextJavaLangObjectNullTagsOneOneTag = null;
        com.dalretec.doctor.module.dr.bigcast.BigCastProfileModel2 doctorInfo = this.doctorInfo;
        int tagOneTextAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int tagTwoTextAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int tagThreeTextAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        boolean doctorInfoIsSubscribed = false;
        boolean tagOneTextJavaLangObjectNullTagsOneOneTagIsNull = false;
        boolean tagTwoTextJavaLangObjectNullTagsTwoTwoTagIsNull = false;
        boolean tagThreeTextJavaLangObjectNullTagsThreeThreeTagIsNull = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // Everything in this block depends on the profile object itself, so it runs for 0x1 or
            // 0x4 but is skipped when a field-15 notice arrives alone.
            if ((dirtyFlags & 0x5L) != 0) {
                if (doctorInfo != null) {
                    tags = doctorInfo.getTags();
                    doctorInfoJavaLangObjectNullDoctorInfoDoctorInfoGetAvatar = doctorInfo.getAvatar();
                    hospitalTextJavaLangObjectNullDoctorInfoDoctorInfoGetIntro = doctorInfo.getIntro();
                    doctorInfoFansCountInt = doctorInfo.getFansCount();
                    doctorInfoAnswerCountInt = doctorInfo.getAnswerCount();
                    doctorInfoRateInt = doctorInfo.getRate();
                }
                // getFromList returns null for an index past the end of the list. With tags ["a",
                // "b"], the third tag is null, so tagThreeText is hidden below; with no tag list,
                // all three are hidden.
                if (tags != null) {
                    tagOneTextJavaLangObjectNullTagsOneOneTag = getFromList(tags, 0);
                    tagTwoTextJavaLangObjectNullTagsTwoTwoTag = getFromList(tags, 1);
                    tagThreeTextJavaLangObjectNullTagsThreeThreeTag = getFromList(tags, 2);
                }
                // String concatenation turns the ints into text; for example, a fans count of 120
                // gives "120". With no profile, all three counts show "0".
                followerCountJavaLangStringInt = "" + doctorInfoFansCountInt;
                consultCountJavaLangStringInt = "" + doctorInfoAnswerCountInt;
                rateTextJavaLangStringInt = "" + doctorInfoRateInt;
                // a tag that is not in the list hides its view
                tagOneTextJavaLangObjectNullTagsOneOneTagIsNull = tagOneTextJavaLangObjectNullTagsOneOneTag == null;
                tagTwoTextJavaLangObjectNullTagsTwoTwoTagIsNull = tagTwoTextJavaLangObjectNullTagsTwoTwoTag == null;
                tagThreeTextJavaLangObjectNullTagsThreeThreeTagIsNull = tagThreeTextJavaLangObjectNullTagsThreeThreeTag == null;
                if ((dirtyFlags & 0x5L) != 0) {
                    if (tagOneTextJavaLangObjectNullTagsOneOneTagIsNull) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (tagTwoTextJavaLangObjectNullTagsTwoTwoTagIsNull) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (tagThreeTextJavaLangObjectNullTagsThreeThreeTagIsNull) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                tagOneTextAndroidViewViewGONEAndroidViewViewVISIBLE = tagOneTextJavaLangObjectNullTagsOneOneTagIsNull ? View.GONE : View.VISIBLE;
                tagThreeTextAndroidViewViewGONEAndroidViewViewVISIBLE = tagThreeTextJavaLangObjectNullTagsThreeThreeTagIsNull ? View.GONE : View.VISIBLE;
                tagTwoTextAndroidViewViewGONEAndroidViewViewVISIBLE = tagTwoTextJavaLangObjectNullTagsTwoTwoTagIsNull ? View.GONE : View.VISIBLE;
            }
            // isSubscribed is read on every pass under mask 0x7, including one triggered only by a
            // field-15 notice, so the subscription views stay current without rereading the rest.
            if (doctorInfo != null) {
                doctorInfoIsSubscribed = doctorInfo.isSubscribed();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (doctorInfoIsSubscribed) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }
            // When subscribed, titleText is shown and specialtyText hidden; when unsubscribed, or
            // when there is no profile, the reverse applies.
            doctorInfoIsSubscribedIntegerTRUEAndroidViewViewGONEAndroidViewViewVISIBLE = doctorInfoIsSubscribed ? View.GONE : View.VISIBLE;
            doctorInfoIsSubscribedIntegerTRUE = doctorInfoIsSubscribed ? View.VISIBLE : View.GONE;
        }
        // Writes happen only under mask 0x5. A field-15 notice alone leaves these views as they
        // are, even though the locals above still hold their defaults.
        if ((dirtyFlags & 0x5L) != 0) {
            this.avatar.setUrl(doctorInfoJavaLangObjectNullDoctorInfoDoctorInfoGetAvatar);
            TextViewBindingAdapter.setText(this.followerCount, followerCountJavaLangStringInt);
            TextViewBindingAdapter.setText(this.consultCount, consultCountJavaLangStringInt);
            TextViewBindingAdapter.setText(this.hospitalText, hospitalTextJavaLangObjectNullDoctorInfoDoctorInfoGetIntro);
            TextViewBindingAdapter.setText(this.tagOneText, tagOneTextJavaLangObjectNullTagsOneOneTag);
            this.tagOneText.setVisibility(tagOneTextAndroidViewViewGONEAndroidViewViewVISIBLE);
            TextViewBindingAdapter.setText(this.tagTwoText, tagTwoTextJavaLangObjectNullTagsTwoTwoTag);
            this.tagTwoText.setVisibility(tagTwoTextAndroidViewViewGONEAndroidViewViewVISIBLE);
            TextViewBindingAdapter.setText(this.tagThreeText, tagThreeTextJavaLangObjectNullTagsThreeThreeTag);
            this.tagThreeText.setVisibility(tagThreeTextAndroidViewViewGONEAndroidViewViewVISIBLE);
            TextViewBindingAdapter.setText(this.rateText, rateTextJavaLangStringInt);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.titleText.setVisibility(doctorInfoIsSubscribedIntegerTRUE);
            this.specialtyText.setVisibility(doctorInfoIsSubscribedIntegerTRUEAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }
    public static LayoutUserProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutUserProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutUserProfileBinding)DataBindingUtil.inflate(inflater, com.dalretec.doctor.R.layout.layout_big_cast_user_profile, root, attachToRoot, bindingComponent);
    }
    public static LayoutUserProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutUserProfileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then routes through bind so the layout tag is still
        // verified.
        return bind(inflater.inflate(com.dalretec.doctor.R.layout.layout_big_cast_user_profile, null, false), bindingComponent);
    }
    public static LayoutUserProfileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutUserProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check protects the index mapping in the constructor, which holds only for views
        // inflated from layout_big_cast_user_profile.
        if (!"layout/layout_big_cast_user_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutUserProfileBinding(bindingComponent, view);
    }
}

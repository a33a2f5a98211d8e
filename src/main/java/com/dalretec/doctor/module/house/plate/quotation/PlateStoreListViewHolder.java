/*
 * Binds one store row and handles its three tap targets. bindData keeps the model in store and
 * fills in the avatar, rating, keeper name, work years and on-sale count, hiding the phone and
 * chat icons when their data is missing. onClick dispatches by view id. The content area forwards
 * store to modelCheckListener, the chat icon requires a logged-in user and opens a conversation,
 * and the phone icon shows a call dialog from the host activity. Whether the host is
 * SecondHouseActivity or PlateActivity decides the note text, the tracking event ids and whether
 * plateId is recorded.
 */
package com.dalretec.doctor.module.house.plate.quotation;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.plate.PlateActivity;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.im.message.ConversationActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.call.CallPhoneDialog;
import com.dalretec.doctor.widget.ratingstar.RatingStarView;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.HashMap;

public class PlateStoreListViewHolder extends BaseViewHolder<PlateStoreItemModel> {

    private TextView saleCount;
    private TextView storePosition;
    private RatingStarView ratingBar;
    private TextView starCount;
    private TextView starDesc;
    private View verticalLine;
    private DRImageView avatar;
    private TextView storeName;
    private TextView workYear;
    private ImageView imIcon;
    private ImageView telIcon;
    private View divider;

    /**
     * Model from the last bindData; every click branch and tracking method reads it.
     */
    private PlateStoreItemModel store;
    private TextView noteText;

    private LinearLayout saleCountLayout;

    public PlateStoreListViewHolder(Context context, ViewGroup parent, View itemView) {
        super(context, parent, itemView);
    }

    @Override
    public void initView2(View layout) {
        saleCount = (TextView) layout.findViewById(R.id.tv_sale_count);
        storePosition = (TextView) layout.findViewById(R.id.tv_store_position);
        ratingBar = (RatingStarView) layout.findViewById(R.id.rating_bar_plate);
        starCount = (TextView) layout.findViewById(R.id.tv_star_count);
        starDesc = (TextView) layout.findViewById(R.id.tv_star_des);
        verticalLine = layout.findViewById(R.id.view_vertical);
        avatar = (DRImageView) layout.findViewById(R.id.iv_avatar);
        storeName = (TextView) layout.findViewById(R.id.tv_name);
        workYear = (TextView) layout.findViewById(R.id.tv_work_year);
        imIcon = (ImageView) layout.findViewById(R.id.iv_im);
        telIcon = (ImageView) layout.findViewById(R.id.iv_tel);
        divider = layout.findViewById(R.id.line);
        noteText = (TextView) layout.findViewById(R.id.tv_note);
        saleCountLayout = (LinearLayout) layout.findViewById(R.id.ll_sale_count);

        // Both icons report to onClick, which tells them apart by view id.
        imIcon.setOnClickListener(this);
        telIcon.setOnClickListener(this);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The row itself also reports to onClick. It reaches the content branch only if its id is
        // ll_content; otherwise the default case ignores it.
        itemView.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before any handling.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_content:
                if (store != null && modelCheckListener != null) {
                    modelCheckListener.onCheckModel(store);
                }
                break;
            case R.id.iv_im:
                // A user who is not logged in gets a toast and the login page instead of a chat.
                if (!UserManager.getInstance().isUserLogin()) {
                    ToastUtils.showShortToast("请先登录");
                    LoginActivity.goToPage(context);
                } else {
                    if (store != null && store.targetId != 0) {
                        // The id is sent as a string, so targetId 42 becomes "42".
                        ConversationActivity.launchActivity(context, "" + store.targetId,
                                    store.kpName, store.fromInfo, store.fromId, store.extraMsg);
                    } else {
                        ToastUtils.showShortToast("数据错误");
                    }
                }
                break;
            case R.id.iv_tel:
                // Needs a bound store and a FragmentActivity host; callStore then acts on the
                // concrete activity type.
                if (store != null && context instanceof FragmentActivity) {
                    callStore();
                }
                break;
            default:
                break;
        }
    }

    private void callStore() {
        // Both dialog listeners end in trackConsult, so the consult event fires when the dialog
        // reports a call.
        if (context instanceof SecondHouseActivity) {
            ((SecondHouseActivity) context).showCallDialog(store.getStoreMobile(), new
                    CallPhoneDialog
                    .OnCallListener() {
                        @Override
                        public void onCall() {
                            onPhoneCallEnded();
                        }
                    });
        } else if (context instanceof PlateActivity) {
            ((PlateActivity) context).showCallDialog(store.getStoreMobile(), new CallPhoneDialog
                    .OnCallListener() {
                @Override
                public void onCall() {
                    onPhoneCallFailed();
                }
            });
        }
        // Runs as soon as the dialog is requested, before the user chooses. It also runs for a
        // FragmentActivity host that gets no dialog, and in that case trackCall records nothing.
        trackCall();
    }

    void onPhoneCallEnded() {
        trackConsult();
    }

    void onPhoneCallFailed() {
        trackConsult();
    }

    /**
     * Records the broker id and mobile under event 927 for SecondHouseActivity, or under 1820 with
     * plateId set to store.fromId for PlateActivity; any other host sends nothing.
     */
    private void trackCall() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("brokerId", store.getStoreId());
        data.put("mobile", store.getStoreMobile());

        if (context instanceof SecondHouseActivity) {
            DRTrack.track(927, data);
        } else if (context instanceof PlateActivity) {
            data.put("plateId", store.fromId);
            DRTrack.track(1820, data);
        }
    }

    /**
     * Same data as trackCall, under event 928 or 1822.
     */
    private void trackConsult() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("brokerId", store.getStoreId());
        data.put("mobile", store.getStoreMobile());

        if (context instanceof SecondHouseActivity) {
            DRTrack.track(928, data);
        } else if (context instanceof PlateActivity) {
            data.put("plateId", store.fromId);
            DRTrack.track(1822, data);
        }
    }

    @Override
    public void bindData(PlateStoreItemModel model, int position) {
        store = model;
        // The avatar loads as a circle, with the gray default shown while loading and on failure.
        DRImageLoader.make(avatar, model.getHeaderUrl())
                .placeholderImage(R.mipmap.default_gray_avatar)
                .failureImage(R.mipmap.default_gray_avatar)
                .asCircle(true)
                .load();
        storePosition.setText(model.getStoreName());
        // The score string must be non-null and parse as a float: "4.5" gives a rating of 4.5 and
        // the label "4.5分".
        ratingBar.setRating(Float.valueOf(model.getStars()));
        starCount.setText(model.getStars() + "分");
        starDesc.setText(model.scoreMeaning);
        storeName.setText("店长-" + model.kpName);
        // Empty or missing work years hide the label; "5" shows "从业5年".
        if (!StringUtils.isEmpty(model.getWorkYear())) {
            workYear.setVisibility(View.VISIBLE);
            workYear.setText("从业" + model.getWorkYear() + "年");
        } else {
            workYear.setVisibility(View.GONE);
        }
        // Uses the on-sale count, not the signed-deal count.
        showSaleCount(model.getEstateSales());

        // A missing mobile hides both the phone icon and the vertical line.
        if (StringUtils.isEmpty(model.getStoreMobile())){
            verticalLine.setVisibility(View.GONE);
            telIcon.setVisibility(View.GONE);
        }
        if(model.targetId <= 0){
            imIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A count of zero hides the whole block. Any other value, negatives included, is shown as
     * text, so 12 gives "12". The note then reads "this community" or "this plate" depending on
     * the host type, and is left unchanged for other hosts.
     */
    private void showSaleCount(int count) {
        if (count == 0) {
            saleCountLayout.setVisibility(View.GONE);
        } else {
            saleCountLayout.setVisibility(View.VISIBLE);
            saleCount.setText(""+count);
            if (context instanceof SecondHouseActivity) {
                noteText.setText("该小区在售房源");
            } else if (context instanceof PlateActivity) {
                noteText.setText("该板块在售房源");
            }
        }
    }

    /**
     * Takes a Boolean object; passing null throws on unboxing.
     */
    public void setDividerVisible(Boolean visible) {
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}

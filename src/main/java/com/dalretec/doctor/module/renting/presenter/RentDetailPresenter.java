/*
 * Loads one rental detail by source type and house id, formats its display fields and reports to a
 * single callback. load stores the callback and starts the request. On success, the formatted
 * model is stored in detail before BasePresenter's onRequestFinished runs, and getRequestCount
 * reports one request; notifySuccess then passes true to the callback. On failure the callback is
 * told directly and then cleared.
 */
package com.dalretec.doctor.module.renting.presenter;

import android.text.SpannableStringBuilder;

import com.dalretec.doctor.module.base.BasePresenter;
import com.dalretec.doctor.module.renting.model.RentDetailModel;
import com.dalretec.doctor.net.controller.RentController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;

import rx.android.schedulers.AndroidSchedulers;

public class RentDetailPresenter extends BasePresenter {

    public RentDetailModel detail;
    private int sourceType;
    private long houseId;
    /**
     * Cleared after a direct failure, so that failure reaches the caller only once; load has to be
     * called again to get further results.
     */
    private DataCallback2 callback;

    public RentDetailPresenter(int sourceType, long houseId) {
        this.sourceType = sourceType;
        this.houseId = houseId;
    }

    public void load(DataCallback2 callback) {
        this.callback = callback;
        requestDetail(sourceType, houseId);
    }

    private void requestDetail(int source, long houseId) {
        RentController.getRentDetail(source,houseId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<RentDetailModel>() {
                    @Override
                    public void onFailure(String msg, int code) {
                        LogUtils.i("request fail");
                        if (callback != null) {
                            callback.onFailure(msg, code);
                            callback = null;
                        }
                    }

                    @Override
                    public void onSuccess(RentDetailModel detailModel) {
                        // Stored before onRequestFinished, so whoever is notified can already read
                        // detail.
                        detail = fillDisplayFields(detailModel);
                        onRequestFinished();
                    }
                });
    }

    private RentDetailModel fillDisplayFields(RentDetailModel detail) {
        SpannableStringBuilder houseType = new SpannableStringBuilder();
        // Requires detail.detail to be non-null; an empty or missing room type shows as "--".
        houseType.append(RabbitStringUtils.getNoNullString(detail.detail.roomType));
        if (houseType.length() == 0) {
            houseType.append("--");
        }
        detail.houseType = houseType;

        SpannableStringBuilder houseArea = new SpannableStringBuilder();
        // A null area shows "--"; otherwise the Float's text, such as "80.5", gets the ㎡ unit.
        if (detail.detail.area != null) {
            houseArea.append(RabbitStringUtils.getTextWithUnit(String.valueOf(detail.detail.area), "㎡", 14, true, false));
        } else {
            houseArea.append("--");
        }

        detail.houseArea = houseArea;

        SpannableStringBuilder rentPrice = new SpannableStringBuilder();
        // A rent of zero is taken as unknown and shown as "--".
        if (detail.detail.rentPrice != 0) {
            rentPrice.append(RabbitStringUtils.getTextWithUnit(String.valueOf(detail.detail.rentPrice), "元/月", 14, true, false));
        } else {
            rentPrice.append("--");
        }
        detail.rentPrice = rentPrice;

        if (!ArrayUtils.isEmptyList(detail.list)) {
            for (RentDetailModel.RecommendHouse recommendHouse : detail.list) {
                // Area is cut to whole square metres here, so 80.9 gives "80㎡", unlike the
                // detail's decimal area; a null area passes an empty string.
                String houseDetail = RabbitStringUtils.getParallelStringWithSprit(recommendHouse.roomType, recommendHouse.area != null ? (recommendHouse.area.intValue() + "㎡") : "",recommendHouse.fitmentType);
                recommendHouse.houseDetail = houseDetail;
                // Zero is not treated specially here, so a zero price reads "￥0元/月".
                recommendHouse.rentPriceStr = "￥" + recommendHouse.rentPrice + "元/月";
            }
        }

        return detail;
    }

    @Override
    protected int getRequestCount() {
        return 1;
    }

    @Override
    protected void notifySuccess() {
        // callback is null if load was never called or if a failure already cleared it.
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    @Override
    protected void notifyError(String msg, int code) {
        if (callback != null) {
            // Unlike the direct failure path in requestDetail, this keeps the callback.
            callback.onFailure(msg, code);
        }
    }
}

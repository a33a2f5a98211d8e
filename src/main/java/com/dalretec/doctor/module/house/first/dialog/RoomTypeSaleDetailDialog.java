/*
 * Shows the sales details of one room type. initView looks up the text views and wires the close
 * button. loadRoomTypeSaleDetail fetches the detail through NewHouseController. It dismisses with
 * a toast on failure or unusable data; otherwise it hands the model to bindData. bindData fills
 * each view, using "--" where a value is missing, and leaves the floor and building lists to two
 * join helpers. The views are assigned only in initView, so a load must complete after initView
 * has run.
 */
package com.dalretec.doctor.module.house.first.dialog;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;
import com.dalretec.doctor.module.house.first.model.RoomTyleSaleDetailModel;
import com.dalretec.doctor.net.controller.NewHouseController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.List;

/**
 * 户型成交详情
 */
public class RoomTypeSaleDetailDialog extends BaseDialogFragment {

    private TextView titleText;
    private TextView houseInfoText;
    private TextView priceText;
    private TextView salesCountText;
    private TextView rankText;
    private TextView floorText;
    private TextView buildingNoText;
    private View closeButton;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_room_type_sale_detail;
    }

    @Override
    protected void initView(View view) {

        titleText = view.findViewById(R.id.tv_title);
        houseInfoText = view.findViewById(R.id.tv_house_info);
        priceText = view.findViewById(R.id.tv_price);
        salesCountText = view.findViewById(R.id.tv_sell_count);
        rankText = view.findViewById(R.id.tv_rank);
        floorText = view.findViewById(R.id.tv_floor);
        buildingNoText = view.findViewById(R.id.tv_building_no);

        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismissDialog();
            }
        });

        // 消费内容区域的点击
        view.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Setting any click listener makes the content area clickable, so taps inside it
                // stop here instead of reaching the views beneath. The body only forwards the
                // click to VdsAgent.
                VdsAgent.onClick(this, view);
            }
        });
    }

    /**
     * 获取户型成交详情
     */
    public void loadRoomTypeSaleDetail(int houseId, int cityId, int roomType, int periodId) {
        NewHouseController.getRoomTypeSalesDetail(houseId, cityId, roomType, periodId).subscribe(new DataCallback2<RoomTyleSaleDetailModel>() {
            @Override
            public void onFailure(String msg, int code) {
                ToastUtils.showShortToast(msg);
                dismiss();
            }

            @Override
            public void onSuccess(RoomTyleSaleDetailModel roomTyleSaleDetailModel) {
                // A null model, or one whose dataCanUse returns false, is treated as an empty
                // result: a "暂无数据" toast, and the dialog closes without binding.
                if (roomTyleSaleDetailModel == null || !roomTyleSaleDetailModel.dataCanUse()) {
                    ToastUtils.showShortToast("暂无数据");
                    dismiss();
                    return;
                }

                bindData(roomTyleSaleDetailModel);

            }
        });
    }

    /**
     * Example: room type 3 with areas 89 and 120 gives "3室 89~120m²". The sales count and rank
     * show "--" when null and their number otherwise.
     */
    private void bindData(RoomTyleSaleDetailModel roomTyleSaleDetailModel) {

        // 楼盘名称
        titleText.setText(roomTyleSaleDetailModel.getHouseName());
        // 户型信息
        houseInfoText.setText(roomTyleSaleDetailModel.getRoomType() + "室 " + roomTyleSaleDetailModel.getMinArea() + "~" + roomTyleSaleDetailModel.getMaxArea() + "m²");
        // 成交价格
        if (roomTyleSaleDetailModel.getMinPrice() == 0 && roomTyleSaleDetailModel.getMaxPrice() == 0) {
            // Only when both ends are 0 does the price show "--"; a single 0 still prints, e.g.
            // min 0 and max 500 give "0-500".
            priceText.setText("--");
        } else {
            priceText.setText(roomTyleSaleDetailModel.getMinPrice() + "-" + roomTyleSaleDetailModel.getMaxPrice());
        }
        // 销量
        salesCountText.setText(roomTyleSaleDetailModel.getSalesNum() == null ? "--" : String.valueOf(roomTyleSaleDetailModel.getSalesNum()));
        // 成交排名
        rankText.setText(roomTyleSaleDetailModel.getRank() == null ? "--" : String.valueOf(roomTyleSaleDetailModel.getRank()));
        // 楼层
        bindFloorTypes(roomTyleSaleDetailModel.getFloorType());
        // 栋号
        bindBuildings(roomTyleSaleDetailModel.getBuilding());

    }

    /**
     * Lays the floor types out three per line; a null or empty list shows "--".
     */
    private void bindFloorTypes(List<String> floorType) {

        if (ArrayUtils.isEmptyList(floorType)) {
            floorText.setText("--");
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < floorType.size(); i++) {

            stringBuilder.append(floorType.get(i));

            // After every third item a line break replaces the " / " separator, unless that item
            // is the last. So [A, B, C, D] gives "A / B / C", then "D" on the next line. Exactly
            // three items give one line with no trailing break.
            if (((i + 1) % 3) == 0 && i != floorType.size() - 1) {
                stringBuilder.append("\n");
            } else if (i < (floorType.size() - 1)) {
                stringBuilder.append(" / ");
            }

        }

        floorText.setText(stringBuilder.toString());
    }

    /**
     * Joins the building numbers with "、", e.g. ["1", "2", "5"] gives "1、2、5"; a null or empty
     * list shows "--".
     */
    private void bindBuildings(List<String> building) {

        if (ArrayUtils.isEmptyList(building)) {
            buildingNoText.setText("--");
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < building.size(); i++) {
            stringBuilder.append(building.get(i));
            if (i < building.size() - 1) {
                stringBuilder.append("、");
            }
        }

        buildingNoText.setText(stringBuilder.toString());
    }


}

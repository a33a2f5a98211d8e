/*
 * One row of the room-type price list, showing the room count, price band and sold-rate with units
 * left. setData stores the item and fills the three text views. A debounced click opens
 * RoomTypeSaleDetailDialog through the hosting activity's fragment manager. The dialog then loads
 * detail using the stored item's room type, house, city and period ids.
 */
package com.dalretec.doctor.module.house.first.widget;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.first.dialog.RoomTypeSaleDetailDialog;
import com.dalretec.doctor.module.house.first.model.FirstHouseRoomModel;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

/**
 * Description : 一房一价列表item
 */
public class FirstBarginItemLayout extends DRFrameLayout {

    private TextView tvRoom, tvPriceSegment, tvSaleCount;

    /**
     * Set by setData and read on click. Until setData runs it is null, and a click does nothing.
     */
    private FirstHouseRoomModel.RoomTypesModel.RoomItemModel mData;

    public FirstBarginItemLayout(Context context) {
        super(context);
    }

    public FirstBarginItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstBarginItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.item_first_bargin, this);
        initView();
    }

    private void initView() {
        tvRoom = (TextView) findViewById(R.id.tv_room);
        tvPriceSegment = (TextView) findViewById(R.id.tv_price_segment);
        tvSaleCount = (TextView) findViewById(R.id.tv_sale_count);
        // Clicks on the whole row go through the debounced listener, so one tap opens the dialog
        // once.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDetailDialog();
            }
        });
    }

    /**
     * The hosting context is cast to BaseActivity, so this row must live inside a BaseActivity.
     * The load call comes after show has been requested, using the row's stored ids.
     */
    private void showDetailDialog() {
        if (mData != null) {
            RoomTypeSaleDetailDialog roomTypeSaleDetailDialog = new RoomTypeSaleDetailDialog();
            if (!roomTypeSaleDetailDialog.isAdded()) {
                FragmentTransaction ft = ((BaseActivity) mContext).getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                roomTypeSaleDetailDialog.show(ft, "RoomTypeSaleDetailDialog");
            }
            roomTypeSaleDetailDialog.loadRoomTypeSaleDetail(mData.getRoomType(), mData.getHouseId(), mData.getCityId(), mData.getPeriodId());
        }
    }

    /**
     * 设置数据
     *
     * @param itemModel 数据model
     */
    public void setData(FirstHouseRoomModel.RoomTypesModel.RoomItemModel itemModel) {
        // itemModel is dereferenced straight away, so it must not be null.
        this.mData = itemModel;
        tvRoom.setText(itemModel.getRoomType() + "室");
        tvPriceSegment.setText(itemModel.getPriceSegment());
        // With saledRate 60 and leftCount 8 this reads "60% / 8套".
        tvSaleCount.setText(itemModel.getSaledRate() + "% / " + itemModel.getLeftCount() + "套");
    }


    /**
     * 通过售出率获取剩余套数
     *
     * @param count     总数量
     * @param saledRate 销售率
     * @return 剩余套数
     */
    private int getLeftCount(int count, int saledRate) {
        // The unsold share of count, rounded to the nearest unit. For count 25 and saledRate 60:
        // 40 × 1f / 100 × 25 = 10.0, which rounds to 10.
        return Math.round((100 - saledRate) * 1f / 100 * count);
    }
}

/*
 * Shows the house types of one house in a RecyclerView and hides itself when there are none.
 * Picking an item opens the house type page. init inflates the layout and sets fixed 14dp item
 * spacing once. Each setData call builds a new HouseTypeAdapter bound to the given city and house
 * ids. Its check listener launches the page and sends a tracking event.
 */
package com.dalretec.doctor.module.house.first.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.housetype.HouseTypeActivity;
import com.dalretec.doctor.module.house.housetype.adapter.HouseTypeAdapter;
import com.dalretec.doctor.module.house.housetype.model.HouseTypeModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.recycler.DRRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstHouseRoomLayout extends DRFrameLayout{

    private DRRecyclerView roomList;

    public FirstHouseRoomLayout(Context context) {
        super(context);
    }

    public FirstHouseRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstHouseRoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_first_house_room, this);
        initView();
    }

    private void initView() {
        roomList = (DRRecyclerView) findViewById(R.id.room_list);
        roomList.instanceForListView(0, false);
        // Every item gets 14dp of right, top and bottom inset, and only the item at position 0
        // also gets 14dp on the left. dip2px converts to pixels each time offsets are computed.
        roomList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                // No offsets are added while the list has no adapter.
                if (parent.getAdapter() != null) {
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.left = DisplayUtils.dip2px(mContext, 14);
                    }
                    outRect.right = DisplayUtils.dip2px(mContext, 14);
                    outRect.top = DisplayUtils.dip2px(mContext, 14);
                    outRect.bottom = DisplayUtils.dip2px(mContext, 14);
                }
            }
        });
    }

    public void setData(List<HouseTypeModel> houseTypeList, final int cityId, final int houseId) {
        // An empty list only hides the view and keeps any adapter already set.
        if (ArrayUtils.isEmptyList(houseTypeList)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // A new adapter replaces the previous one on every call. cityId and houseId are final
            // so the listener below can capture them.
            HouseTypeAdapter adapter = new HouseTypeAdapter(mContext, houseTypeList, cityId ,houseId);
            adapter.checkListener = new BaseViewHolder.ModelCheckListener() {
                @Override
                public void onCheckModel(Object model) {
                    // Items come from houseTypeList, so each model passed here is a
                    // HouseTypeModel.
                    openRoom((HouseTypeModel) model);
                }
                public void openRoom(HouseTypeModel houseTypeModel) {
                    // Opens the page for the picked room id within the captured city and house.
                    HouseTypeActivity.launchActivity(mContext, cityId, houseId, houseTypeModel.getRoomId());
                    //数数-楼盘详情-在售模块-房间列表
                    Map<String,Object> eventObject=new HashMap<>();
                    eventObject.put("houseId",houseId);
                    eventObject.put("roomtypeId",houseTypeModel.getRoomId());
                    // The event carries the house id and the picked room id under these two keys.
                    DRTrack.track(1209,eventObject);
                }
            };
            roomList.setAdapter(adapter);
        }
    }

}

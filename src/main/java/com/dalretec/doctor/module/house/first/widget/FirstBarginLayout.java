/*
 * A tabbed list of room types, where each tab shows that type's price rows. setData builds
 * listMap, a map from tab position to that tab's row list. It then adds one tab per room type and
 * renders tab 0. Selecting a tab looks its rows up in listMap and rebuilds llSaleWrap with
 * FirstBarginItemLayout rows and thin dividers. Tab order and map keys both come from the input
 * list's indices, so they must stay aligned.
 */
package com.dalretec.doctor.module.house.first.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.first.model.FirstHouseRoomModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 一房一价tab框
 */
public class FirstBarginLayout extends DRFrameLayout {

    /**
     * Keyed by tab position from 0 to n-1, matching the order in which setTabTitle adds the tabs.
     */
    private Map<Integer, List<FirstHouseRoomModel.RoomTypesModel.RoomItemModel>> listMap;
    private TabLayout tabLayout;
    private LinearLayout llSaleWrap;

    public FirstBarginLayout(Context context) {
        super(context);
    }

    public FirstBarginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstBarginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_first_bargin, this);
        initView();
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_lay);
        llSaleWrap = (LinearLayout) findViewById(R.id.ll_sale_wrap);
    }

    /**
     * 设置数据
     *
     * @param roomTypesModels 一房一价数据list
     */
    public void setData(List<FirstHouseRoomModel.RoomTypesModel> roomTypesModels){
        // An empty or missing list hides the whole widget and leaves tabs and rows as they were.
        if(ArrayUtils.isEmptyList(roomTypesModels)){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            // The map must be filled before the tab listener or the first refresh reads it.
            parseToMap(roomTypesModels);
            setTabTitle(roomTypesModels);
            // The first room type's rows are drawn at once, since adding the tabs does not render
            // any list.
            refreshListData(listMap.get(0));
        }
    }

    /**
     * 解析出map
     *
     * @param roomTypesModels 数据
     */
    private void parseToMap(List<FirstHouseRoomModel.RoomTypesModel> roomTypesModels) {
        // A new map replaces the previous one on each call, so lookups use the latest data.
        listMap = new HashMap<>();
        for (int i = 0; i < roomTypesModels.size(); i++) {
            FirstHouseRoomModel.RoomTypesModel roomTypesModel = roomTypesModels.get(i);
            listMap.put(i, roomTypesModel.getRoomList());
        }
    }

    /**
     * 设置标题栏tab的标题
     *
     * @param roomTypesModels 所有数据
     */
    private void setTabTitle(List<FirstHouseRoomModel.RoomTypesModel> roomTypesModels) {
        for(int i = 0;i<roomTypesModels.size();i++){
            FirstHouseRoomModel.RoomTypesModel roomTypesModel = roomTypesModels.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            // A room type of 2 gives the tab label "2室".
            tab.setText(roomTypesModel.getRoomType()+"室");
            tabLayout.addTab(tab);
        }
        // The listener turns the selected tab's position into a listMap key, redraws the rows and
        // sends tracking event 1204.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int positon = tab.getPosition();
                refreshListData(listMap.get(positon));
                DRTrack.track(1204);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * 刷新列表
     *
     * @param listData 数据list
     */
    private void refreshListData(List<FirstHouseRoomModel.RoomTypesModel.RoomItemModel> listData) {
        // Old rows and dividers are removed first, so switching tabs replaces the list instead of
        // appending to it.
        llSaleWrap.removeAllViews();
        for(int i = 0;i < listData.size();i++){
            FirstHouseRoomModel.RoomTypesModel.RoomItemModel itemModel = listData.get(i);
            FirstBarginItemLayout barginItemLayout = new FirstBarginItemLayout(mContext);
            barginItemLayout.setData(itemModel);
            llSaleWrap.addView(barginItemLayout);
            // Dividers go only between rows. Three items give three rows and two lines, 0.5dp high
            // with 15dp side margins.
            if(i != listData.size() -1){
                View line = new View(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(mContext, 0.5f));
                int margin = DisplayUtils.dip2px(mContext,15);
                params.setMargins(margin,0,margin,0);
                line.setBackgroundColor(MethodCompat.getColor(mContext, R.color.color_DBDBDB));
                llSaleWrap.addView(line, params);
            }
        }
    }
}

/*
 * Shows up to three tabs of hot search tags built from the hotHouse, hotStation and hotPlate
 * lists. setData stores the data and city. updateTabUI packs the non-empty lists into the first
 * tab slots in that fixed order and fills each slot's FlowLayout. selectFirstTab then clicks slot
 * 0. A tab click shows only that slot's FlowLayout and indicator and reports the slot to the
 * optional SearchHotTabListener. Tapping a tag opens SearchListActivity for the stored city with
 * the tag's name.
 */
package com.dalretec.doctor.module.search.index.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.bean.IdNameModel;
import com.dalretec.doctor.module.search.filter.SearchListActivity;
import com.dalretec.doctor.module.search.index.model.SearchHotItemsModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.widget.ShapeTextView;

import java.util.HashMap;
import java.util.List;

/**
 * 热门搜索布局
 */
public class SearchHotLayout extends DRFrameLayout {
    public SearchHotLayout(Context context) {
        super(context);
    }

    public SearchHotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHotLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Three parallel arrays in which index i is the title, tag container and indicator of tab slot
     * i.
     */
    private TextView[] tvTabTitles;
    private FlowLayout[] tagLayouts;
    private View[] tabIndicators;
    final String TITLE_HOUSE = "热门小区";
    final String TITLE_STATION = "热门地铁站";
    final String TITLE_PLATE = "热门板块";

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(mContext).inflate(R.layout.layout_search_hot, this);
        tvTabTitles = new TextView[3];
        tabIndicators = new View[3];
        tagLayouts = new FlowLayout[3];

        tvTabTitles[0] = (TextView) findViewById(R.id.tv_group1);
        tvTabTitles[1] = (TextView) findViewById(R.id.tv_group2);
        tvTabTitles[2] = (TextView) findViewById(R.id.tv_group3);

        tabIndicators[0] = findViewById(R.id.indicator_group1);
        tabIndicators[1] = findViewById(R.id.indicator_group2);
        tabIndicators[2] = findViewById(R.id.indicator_group3);

        tagLayouts[0] = (FlowLayout) findViewById(R.id.hot_tags_layout1);
        tagLayouts[1] = (FlowLayout) findViewById(R.id.hot_tags_layout2);
        tagLayouts[2] = (FlowLayout) findViewById(R.id.hot_tags_layout3);

        // Each title is bound to the FlowLayout at the same index, so a click shows that slot's
        // tags.
        tvTabTitles[0].setOnClickListener(new TabClickListener(tagLayouts[0]));
        tvTabTitles[1].setOnClickListener(new TabClickListener(tagLayouts[1]));
        tvTabTitles[2].setOnClickListener(new TabClickListener(tagLayouts[2]));
    }

    /**
     * Clears the layout first so repeated setData calls do not stack tags. Each tag is 30dp high
     * and wrap-content wide, with 13dp side padding, and is centered vertically.
     */
    private void initHotTags(TabGroup group, FlowLayout layout) {
        layout.removeAllViews();
        for (int i = 0; i < group.items.size(); i++) {
            View itemView = createItemView(group.items.get(i), group.getTagType());
            int dp13 = DisplayUtils.dip2px(mContext, 13);
            itemView.setPadding(dp13, 0, dp13, 0);
            int itemHeight = DisplayUtils.dip2px(mContext, 30);
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , itemHeight);
            layoutParams.setCenterVertical(true);
            layout.addView(itemView, layoutParams);
        }
    }

    /**
     * Matches by reference against tagLayouts and reports the 1-based slot. The selected indicator
     * is hidden when only one group exists, and the other slots' indicators become INVISIBLE so
     * they keep their space.
     */
    private void showTagLayout(FlowLayout layout) {
        for (int i = 0; i < tagLayouts.length; i++) {
            if (tagLayouts[i] == layout) {
                tagLayouts[i].setVisibility(View.VISIBLE);
                if (null != mTabListener) {
                    mTabListener.onTabSelected(i + 1);
                }
                if (groupCount == 1) {
                    tabIndicators[i].setVisibility(GONE);
                } else {
                    tabIndicators[i].setVisibility(VISIBLE);
                }
            } else {
                tagLayouts[i].setVisibility(View.GONE);
                tabIndicators[i].setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Slot numbers passed to onTabSelected are positions, not categories. For example, with
     * hotHouse empty, the station tab is slot 1 and is reported as 1.
     */
    public static final int TAB_HOUSE = 1;
    public static final int TAB_STATION = 2;
    public static final int TAB_PLATE = 3;

    private SearchHotItemsModel mData;
    private int mCityId;
    private int groupCount;

    /**
     * Data that is null or fails dataCanUse hides the view and keeps the previous data and city.
     */
    public void setData(SearchHotItemsModel data, int cityId) {
        if(null != data && data.dataCanUse()){
            setVisibility(VISIBLE);
            this.mCityId = cityId;
            this.mData = data;
            updateTabUI();
            selectFirstTab();
        }else{
            setVisibility(GONE);
        }
    }

    /**
     * Works only because updateTabUI gave slot 0 a TabGroup tag; TabClickListener ignores untagged
     * titles.
     */
    private void selectFirstTab() {
        tvTabTitles[0].performClick();
    }

    /**
     * Example: hotHouse empty, hotStation with 4 items and hotPlate with 6 put station in slot 0
     * and plate in slot 1, giving groupCount 2.
     */
    private void updateTabUI() {
        TabGroup[] items = new TabGroup[3];
        int index = 0;
        if (null != mData.hotHouse && mData.hotHouse.size() > 0) {
            TabGroup group = new TabGroup();
            group.title = TITLE_HOUSE;
            group.items = mData.hotHouse;
            items[index++] = group;
        }
        if (null != mData.hotStation && mData.hotStation.size() > 0) {
            TabGroup group = new TabGroup();
            group.title = TITLE_STATION;
            group.items = mData.hotStation;
            items[index++] = group;
        }
        if (null != mData.hotPlate && mData.hotPlate.size() > 0) {
            TabGroup group = new TabGroup();
            group.title = TITLE_PLATE;
            group.items = mData.hotPlate;
            items[index++] = group;
        }

        groupCount = index;

        // Stops at the first empty slot; packing guarantees the filled slots come first.
        for (int i = 0; i < items.length; i++) {
            if (null != items[i]) {
                tvTabTitles[i].setText(items[i].title);
                tvTabTitles[i].setTag(items[i]);
            } else {
                break;
            }
        }

        for (int i = 0; i < tagLayouts.length; i++) {
            if (null != items[i]) {
                initHotTags(items[i], tagLayouts[i]);
            } else {
                break;
            }
        }
    }

    /**
     * Ignores clicks on titles without a TabGroup tag, which covers slots updateTabUI has never
     * filled.
     */
    private class TabClickListener implements View.OnClickListener {

        private FlowLayout layout;

        public TabClickListener(FlowLayout layout) {
            this.layout = layout;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // Forwards the click to the GrowingIO agent before the tab logic runs.
            VdsAgent.onClick(this, v);
            if (v.getTag() != null) {
                showTagLayout(layout);
            }
        }
    }

    /**
     * Builds a single-line outlined tag, ellipsized at the end. A debounced listener passes the
     * entry and the group's tag type to clickSearchItem.
     */
    private View createItemView(final IdNameModel model, final int tagType){
        ShapeTextView textView = new ShapeTextView(mContext);
        textView.setTextColor(MethodCompat.getColor(mContext, R.color.color_8E8E8E));
        textView.setTextSize(14);
        textView.setText(model.getName());
        textView.setLines(1);
        textView.setStrokeWidth(1);
        textView.setStrokeColor( MethodCompat.getColor(mContext, R.color.color_8E8E8E));
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                clickSearchItem(model, tagType);
            }
        });

        return textView;
    }

    /**
     * Opens the search list with the entry's name, not its id, and then sends the tracking event.
     */
    private void clickSearchItem(IdNameModel model, int type){
        SearchListActivity.launchActivity(mContext, mCityId, model.getName());
        clickEvent(type, model.getId());
    }

    /**
     * Only type 1 (house) and type 2 (plate) are tracked. Station tags get type 4 from getTagType
     * and fall to default, so they send no event.
     */
    private void clickEvent(int type, int id) {
        HashMap<String, Object> param = new HashMap<>();
        switch (type) {
            case 1:
                param.put("houseId", id);
                DRTrack.track(4505, param);
                break;
            case 2:
                param.put("plateId", id);
                DRTrack.track(4506, param);
                break;
            default:
                break;

        }
    }

    /**
     * One non-empty hot list paired with the title shown on its tab.
     */
    private class TabGroup {
        String title;
        List<IdNameModel> items;
        // 小区为1，板块为2，其余为4
        public int getTagType(){
            // Decides the type by comparing the title against the TITLE_ constants, so it depends
            // on updateTabUI using those exact strings.
            return TITLE_HOUSE.equals(title) ? 1 :
                    TITLE_PLATE.equals(title) ? 2 :
                            4;
        }
    }

    /**
     * May be null; showTagLayout checks before calling it.
     */
    public void setTabChangeListener(SearchHotTabListener listener) {
        mTabListener = listener;
    }

    private SearchHotTabListener mTabListener;

    /**
     * Receives the 1-based tab slot each time a tab's tags are shown, including the automatic
     * first-tab selection in setData.
     */
    public interface SearchHotTabListener {
        void onTabSelected(int position);
    }

}

/*
 * Two-tab, two-level area picker: the district tab and the subway tab each fill rvSecond with
 * groups, and tapping a group fills rvThird with that group's child items.
 * initData(DistrictFilterModel) builds the group adapters, and select() restores a choice in code
 * by searching the groups for an item id. The current choice is held in mSelectedGroup and
 * mSelectedItem. Each FilterListAdapter reads these fields in onBindViewHolder to decide which row
 * is highlighted, so changing them needs a refresh of the list that shows them. Choices go out
 * through SelectListener: onItemSelected reports leaf items, and onGroupSelected reports the 不限
 * group and the nearby group when its items are hidden.
 */
package com.dalretec.doctor.module.search.filter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.bean.IdNameModel;
import com.dalretec.doctor.module.search.model.DistrictFilterModel;
import com.dalretec.doctor.module.search.model.IdNameGroupModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.List;

/**
 * 区域筛选框
 */

public class DistrictFilterLayout extends DRFrameLayout {
    /**
     * Type codes used both as the first argument of select() and as the type reported to
     * SelectListener. TYPE_DISTRICT_NO_LIMIT is reported only through onGroupSelected.
     */
    public static final int TYPE_PLATE = 1;
    public static final int TYPE_SUBWAY = 2;
    public static final int TYPE_DISTRICT_NO_LIMIT = 3;
    public static final int TYPE_NEARBY = 4;

    public static final int ID_NO_LIMIT = -1;
    /**
     * 不限的组
     */
    public static final int GROUP_NO_LIMIT = -1;
    /**
     * 附近ID
     */
    public static final int ID_NEARBY = -2;

    private RecyclerView rvSecond;
    private RecyclerView rvThird;
    private TextView tvItemDistrict;
    private TextView tvItemTraffic;

    private FilterListAdapter<IdNameGroupModel> secondPlateListAdapter;
    private FilterListAdapter<IdNameGroupModel> secondSubwayListAdapter;
    private FilterListAdapter<IdNameModel> thirdListAdapter;

    private DistrictFilterModel mFilterData;

    /**
     * Highlighted row of the second-level list, compared with equals() by the group-list adapters
     * (those whose parentGroup is null).
     */
    private IdNameGroupModel mSelectedGroup;

    /**
     * Highlighted row of the third-level list. It is cleared whenever a group is opened through
     * onPlateGroupSelected or onSubwayGroupSelected.
     */
    private IdNameModel mSelectedItem;

    /**
     * Synthetic 不限 group with id GROUP_NO_LIMIT, built once in initData().
     * select(TYPE_DISTRICT_NO_LIMIT, ...) makes it the selected group.
     */
    private IdNameGroupModel mDistrictNoLimit;

    private SelectListener mSelectListener;

    /**
     * When false, opening the group with id ID_NEARBY shows no items and reports the group itself
     * through onGroupSelected(TYPE_NEARBY).
     */
    private boolean showNearbyItems = true;

    public DistrictFilterLayout(Context context) {
        super(context);
    }

    public DistrictFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DistrictFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The layout must be inflated before initView() looks up its child views.
        LayoutInflater.from(context).inflate(R.layout.layout_district_filter2, this);
        initData();
        initView();
    }

    private void initData() {
        mDistrictNoLimit = new IdNameGroupModel();
        mDistrictNoLimit.setId(GROUP_NO_LIMIT);
        mDistrictNoLimit.setName("不限");
    }

    /**
     * Null input is replaced by an empty model, so later code reads mFilterData.subway and
     * mFilterData.district without checking the model for null. The subway adapter is built first,
     * so the switchFilter(true) inside initTrafficList still sees the old (or null) plate adapter.
     * The final switchFilter(true) installs the new plate adapter because it differs from the one
     * attached.
     */
    public void initData(DistrictFilterModel districtFilterModel) {
        if (districtFilterModel == null) {
            mFilterData = new DistrictFilterModel();
        } else {
            mFilterData = districtFilterModel;
        }
        initTrafficList();
        initDistrictList();
        //switchFilter会设置adapter
        switchFilter(true);
    }

    private void initView() {
        tvItemDistrict = (TextView) findViewById(R.id.tv_item_district);
        tvItemTraffic = (TextView) findViewById(R.id.tv_item_traffic);
        rvSecond = (RecyclerView) findViewById(R.id.rv_second);
        rvThird = (RecyclerView) findViewById(R.id.rv_third);

        rvSecond.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvThird.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // No adapters exist yet, so rvSecond.getAdapter() and secondPlateListAdapter are both null
        // and compare equal. Only the tab styling changes here.
        switchFilter(true);

        tvItemDistrict.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                switchFilter(true);
            }
        });

        tvItemTraffic.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                switchFilter(false);
            }
        });
    }

    /**
     * 切换筛选，true 显示区域板块，false 显示地铁
     */
    private void switchFilter(boolean showBiz) {
        tvItemDistrict.setSelected(showBiz);
        tvItemTraffic.setSelected(!showBiz);

        tvItemDistrict.setBackgroundResource(showBiz ? R.color.color_white : R.color.color_F6F9FB);
        tvItemTraffic.setBackgroundResource(showBiz ? R.color.color_F6F9FB : R.color.color_white);

        //二级列表
        RecyclerView.Adapter adapter = rvSecond.getAdapter();
        // The group selection and the third list are cleared only when the adapter actually
        // changes, so tapping the tab already shown keeps the current selection.
        if (showBiz) {
            if (adapter != secondPlateListAdapter) {
                mSelectedGroup = null;
                resetItems();
                rvSecond.setAdapter(secondPlateListAdapter);
            }
        } else {
            if (adapter != secondSubwayListAdapter) {
                mSelectedGroup = null;
                resetItems();
                rvSecond.setAdapter(secondSubwayListAdapter);
            }
        }
    }

    /**
     * Returns the first group/item pair whose item id equals itemId, looking only in the group
     * with groupId unless groupId is GROUP_NO_LIMIT. Groups with null or empty children are
     * skipped, and a null list or no match gives null. Example: groupId -1 and itemId 7 over
     * groups [A(3, 7), B(7)] returns group A with its item 7.
     */
    private FilterSelection findItem(List<IdNameGroupModel> groups, int groupId, int itemId) {
        if (groups == null) {
            return null;
        }
        for (int i = 0; i < groups.size(); i++) {
            IdNameGroupModel group = groups.get(i);
            if (group.getChildren() == null || group.getChildren().size() == 0) {
                continue;
            }
            // 如果没有指定groupId则每一组每一组的遍历
            if (groupId != GROUP_NO_LIMIT && group.getId() != groupId) {
                continue;
            }
            for (IdNameModel item : group.getChildren()) {
                if (item.getId() == itemId) {
                    FilterSelection selection = new FilterSelection();
                    selection.group = group;
                    selection.item = item;
                    return selection;
                }
            }
        }
        return null;
    }

    private void setItems(IdNameGroupModel group) {
        thirdListAdapter.parentGroup = group;
        thirdListAdapter.setData2(group.getChildren());
        thirdListAdapter.notifyDataSetChanged();
    }

    /**
     * Drops both highlights and empties the third list, which stays attached but holds no data.
     * Both group lists are refreshed so their highlight disappears.
     */
    public void clearSelection() {
        mSelectedItem = null;
        resetItems();
        mSelectedGroup = null;
        if (secondPlateListAdapter != null) {
            secondPlateListAdapter.notifyDataSetChanged();
        }
        if (secondSubwayListAdapter != null) {
            secondSubwayListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Searches every group for itemId, since GROUP_NO_LIMIT turns off the group filter in
     * findItem.
     */
    public void select(int type, int itemId) {
        select(type, GROUP_NO_LIMIT, itemId);
    }

    /**
     * Shows the matching tab, then highlights and scrolls to the matching group and item. If
     * findItem returns null, only the tab switch happens. The nearby and plate types both search
     * mFilterData.district.
     */
    public void select(int type, int groupId, int itemId) {
        switch (type) {
            case TYPE_DISTRICT_NO_LIMIT:
                mSelectedGroup = mDistrictNoLimit;
                switchFilter(true);
                if (secondPlateListAdapter != null) {
                    secondPlateListAdapter.notifyDataSetChanged();
                }
                // 列表什么也不显示
                break;
            case TYPE_NEARBY:
                switchFilter(true);
                if (null != mFilterData) {
                    FilterSelection selection = findItem(mFilterData.district, groupId, itemId);
                    selectItem(selection, true);
                }
                break;
            case TYPE_PLATE:
                switchFilter(true);
                if (null != mFilterData) {
                    FilterSelection selection = findItem(mFilterData.district, groupId, itemId);
                    selectItem(selection, true);
                }
                break;
            case TYPE_SUBWAY:
                switchFilter(false);
                if (null != mFilterData) {
                    FilterSelection selection = findItem(mFilterData.subway, groupId, itemId);
                    selectItem(selection, false);
                }
                break;
            default:
                switchFilter(true);
        }
    }

    /**
     * 执行选择操作
     */
    private void selectItem(FilterSelection selection, boolean isPlate) {
        // A null selection, meaning findItem found no match, changes nothing.
        if (selection != null) {
            mSelectedGroup = selection.group;
            if (isPlate) {
                if (secondPlateListAdapter != null) {
                    secondPlateListAdapter.notifyDataSetChanged();
                    int index = secondPlateListAdapter.getData2().indexOf(selection.group);
                    // Index 0 is already in view and -1 means the group is not in the list, so
                    // only a positive index scrolls.
                    if (index > 0) {
                        rvSecond.scrollToPosition(index);
                    }
                }
            } else {
                if (secondSubwayListAdapter != null) {
                    secondSubwayListAdapter.notifyDataSetChanged();
                    int index = secondSubwayListAdapter.getData2().indexOf(selection.group);
                    if (index > 0) {
                        rvSecond.scrollToPosition(index);
                    }
                }
            }
            // This is called for subway selections too. It attaches the third adapter, creating it
            // on first use, and it clears mSelectedItem, so mSelectedItem and isSubway are set
            // only after it returns. For the 不限 group, or the nearby group while nearby items are
            // hidden, it also fires onGroupSelected.
            onPlateGroupSelected(selection.group);
            List<IdNameModel> list = selection.group.getChildren();
            mSelectedItem = selection.item;
            thirdListAdapter.isSubway = !isPlate;
            // Replaces the list that onPlateGroupSelected set with the group's own children.
            thirdListAdapter.setData2(list);
            thirdListAdapter.notifyDataSetChanged();
            int idx = list.indexOf(selection.item);
            if (idx > 0) {
                rvThird.scrollToPosition(idx);
            }
        }
    }

    /**
     * The null guard is needed because the third adapter is created only when a group is first
     * opened.
     */
    private void resetItems() {
        if (thirdListAdapter != null) {
            thirdListAdapter.setData2(null);
            thirdListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With no subway groups, the traffic tab is hidden with INVISIBLE, which keeps its space in
     * the layout, and the district tab is forced on.
     */
    private void initTrafficList() {
        secondSubwayListAdapter = new FilterListAdapter<>(mContext, mFilterData.subway);
        secondSubwayListAdapter.isSubway = true;
        if (mFilterData.subway == null || mFilterData.subway.size() == 0) {
            switchFilter(true);
            tvItemTraffic.setVisibility(View.INVISIBLE);
        } else {
            tvItemTraffic.setVisibility(View.VISIBLE);
        }
    }

    private void initDistrictList() {
        secondPlateListAdapter = new FilterListAdapter<>(mContext, mFilterData.district);
        secondPlateListAdapter.isSubway = false;
    }

    private void onSubwayItemSelected(IdNameGroupModel group, IdNameModel item) {
        if (mSelectListener != null) {
            mSelectListener.onItemSelected(TYPE_SUBWAY, group, item);
        }
    }

    private void onPlateItemSelected(IdNameGroupModel group, IdNameModel item) {
        if (mSelectListener != null) {
            // The nearby group is told apart from plate groups only by its id ID_NEARBY.
            int type = group.getId() == ID_NEARBY ? TYPE_NEARBY : TYPE_PLATE;
            mSelectListener.onItemSelected(type, group, item);
        }
    }

    /**
     * Works like onPlateGroupSelected for subway groups, but it never notifies the listener. A
     * subway choice is reported only when an item is tapped.
     */
    private void onSubwayGroupSelected(IdNameGroupModel group) {
        if (thirdListAdapter == null) {
            thirdListAdapter = new FilterListAdapter<>(mContext, group.getChildren());
        } else {
            thirdListAdapter.setData2(group.getChildren());
        }
        mSelectedItem = null;
        thirdListAdapter.parentGroup = group;
        thirdListAdapter.isSubway = true;
        rvThird.setAdapter(thirdListAdapter);
    }

    /**
     * 选择板块组
     */
    private void onPlateGroupSelected(IdNameGroupModel group) {
        List<IdNameModel> children = group.getChildren();
        // 附近在不展示的情况下设置children为空
        if (group.getId() == ID_NEARBY && !showNearbyItems) {
            children = null;
        }

        // A single third-level adapter is created lazily here and then reused. Its parentGroup is
        // set so that it binds against mSelectedItem.
        if (thirdListAdapter == null) {
            thirdListAdapter = new FilterListAdapter<>(mContext, children);
        } else {
            thirdListAdapter.setData2(children);
        }
        mSelectedItem = null;
        thirdListAdapter.parentGroup = group;
        thirdListAdapter.isSubway = false;
        rvThird.setAdapter(thirdListAdapter);
        // Groups that are a complete choice on their own report at once: 不限 as
        // TYPE_DISTRICT_NO_LIMIT, and nearby as TYPE_NEARBY when it has no items to pick.
        if (group.getId() == GROUP_NO_LIMIT && mSelectListener != null) {
            mSelectedItem = null;
            mSelectListener.onGroupSelected(TYPE_DISTRICT_NO_LIMIT, group);
        } else if (group.getId() == ID_NEARBY && !showNearbyItems && mSelectListener != null) {
            mSelectedItem = null;
            mSelectListener.onGroupSelected(TYPE_NEARBY, group);
        }
    }

    /**
     * Serves both levels. With parentGroup null it lists groups and highlights mSelectedGroup;
     * with parentGroup set it lists that group's items and highlights mSelectedItem. isSubway
     * picks which tab's callbacks run.
     */
    private class FilterListAdapter<T extends IdNameModel> extends BaseRecyclerAdapter<T> implements BaseViewHolder.OnItemClickListener {

        private IdNameGroupModel parentGroup;
        private boolean isSubway;

        public FilterListAdapter(Context context, List<T> data) {
            super(context, data);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FilterItemViewHolder viewHolder = new FilterItemViewHolder(context, parent, R.layout.item_district_filter);
            viewHolder.setItemClickListener(this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IdNameModel item = dataList.get(position);
            FilterItemViewHolder itemViewHolder = (FilterItemViewHolder) holder;
            if (parentGroup == null) {
                itemViewHolder.selected = item.equals(mSelectedGroup);
            } else {
                itemViewHolder.selected = item.equals(mSelectedItem);
            }
            itemViewHolder.bindData(item, position);
        }

        @Override
        public void onItemClick(int position, View view) {
            // Ignores click positions that fall outside the current data.
            if (position < 0 || position >= dataList.size()) {
                return;
            }
            IdNameModel item = dataList.get(position);
            if (parentGroup == null) {
                // The cast holds because only the second-level adapters keep parentGroup null, and
                // those adapters are built from IdNameGroupModel lists.
                IdNameGroupModel group = (IdNameGroupModel) item;
                mSelectedGroup = group;
                if (isSubway) {
                    secondSubwayListAdapter.notifyDataSetChanged();
                    onSubwayGroupSelected(group);
                } else {
                    onPlateGroupSelected(group);
                    secondPlateListAdapter.notifyDataSetChanged();
                }
            } else {
                // Compares by reference: re-tapping the highlighted item skips the refresh but
                // still reports the selection below.
                if (mSelectedItem != item) {
                    mSelectedItem = item;
                    thirdListAdapter.notifyDataSetChanged();
                }
                if (isSubway) {
                    onSubwayItemSelected(parentGroup, item);
                } else {
                    onPlateItemSelected(parentGroup, item);
                }
            }
        }

    }

    /**
     * 记录选中的项
     */
    private static class FilterSelection {
        IdNameGroupModel group;
        IdNameModel item;
    }

    /**
     * Read each time a plate group is opened, so it affects later taps and not the list already
     * shown.
     */
    public void setShowNearbyItems(boolean showNearbyItems) {
        this.showNearbyItems = showNearbyItems;
    }

    public void setSelectListener(SelectListener listener) {
        this.mSelectListener = listener;
    }

    /**
     * Row used by both list levels. selected must be assigned before bindData, as onBindViewHolder
     * does, because bindData reads it for the text state and the arrow.
     */
    private static class FilterItemViewHolder extends BaseViewHolder<IdNameModel> {

        TextView nameView;
        ImageView arrowView;
        boolean selected;

        public FilterItemViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void initView2(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_item_name);
            arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
        }

        @Override
        public void bindData(IdNameModel item, int position) {
            model = item;
            nameView.setText(item.getName());
            nameView.setSelected(selected);
            // INVISIBLE keeps the arrow's space, so unselected rows keep the same layout as the
            // selected row.
            arrowView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }


    /**
     * onGroupSelected reports a group chosen without an item, as TYPE_DISTRICT_NO_LIMIT or
     * TYPE_NEARBY. onItemSelected reports a leaf item with its group, as TYPE_PLATE, TYPE_NEARBY
     * or TYPE_SUBWAY.
     */
    public interface SelectListener {
        void onGroupSelected(int type, IdNameGroupModel group);

        void onItemSelected(int type, IdNameGroupModel group, IdNameModel item);

    }
}

/*
 * Shows one filter group as a column of item views with single choice, and keeps the chosen item
 * in selectFilterGroupData. The base class's initData first calls refreshData to build the item
 * views, then initSelectFilter to mark the preset choice, which must be in that order because
 * selection is applied by finding views. Each item view carries a string tag built from its id,
 * and clicks, clearing and preset selections all find views again through findViewWithTag. A click
 * replaces the stored choice and reports it to the listener. A "no limit" item empties the choice
 * instead of being stored.
 */
package com.dalretec.doctor.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.widget.filter.base.BaseFilterLayout;
import com.dalretec.doctor.widget.filter.model.FilterGroupModel;
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;

import java.util.ArrayList;

/**
 * 组样式是单选的筛选器
 */

public class SingleFilterLayout extends BaseFilterLayout<FilterGroupModel> {

    private LinearLayout llContentWrap;

    public SingleFilterLayout(Context context) {
        super(context);
    }

    public SingleFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleFilterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_single_filter, this);
        initView();
    }

    private void initView() {
        llContentWrap = (LinearLayout) findViewById(R.id.ll_content_wrap);
    }

    @Override
    protected void refreshData() {

        if (filterGroupData == null || ArrayUtils.isEmptyList(filterGroupData.getItems())) {
            return;
        }
        llContentWrap.removeAllViews();

        // Walks the list backwards and inserts each view at index 0, so the views end up in list
        // order; for items [a,b,c], c goes in first, then b, then a in front.
        for (int i = filterGroupData.getItems().size() - 1; i >= 0; i--) {
            SingleFilterItemLayout itemViews = new SingleFilterItemLayout(mContext);
            itemViews.setData(filterGroupData.getItems().get(i));
            // Views are found later only by this tag, so two items with the same id share a tag
            // and findViewWithTag reaches only the first.
            itemViews.setTag(getViewTagById(filterGroupData.getItems().get(i).getId()));
            itemViews.setOnSelectListener(filterItemModel -> clickItemSelect(filterItemModel));
            llContentWrap.addView(itemViews, 0);
        }
    }

    /**
     * 1.布局内部条目回调逻辑
     * 先把组里面的数据都清掉，包括界面item布局选中的界面显示
     * 然后再把当前选中的item设置成可选，设置界面显示
     */
    private void clickItemSelect(FilterIdNameModel filterItemModel) {
        // Reads the selection group created by initSelectFilter, which initData runs after
        // building the views; only the first stored item is deselected, since single choice keeps
        // at most one.
        if (filterGroupData != null && !ArrayUtils.isEmptyList(selectFilterGroupData.getItems())) {
            setItemViewSelect(selectFilterGroupData.getItems().get(0).getId(), false);
        }
        selectFilterGroupData.getItems().clear();

        if (filterItemModel.isNoLimitItem()) {
            filterCallback();//选中为不限的时候只需要把其他选中的设置为未选中，并且回调，不需要添加自己
        } else {
            selectFilterGroupData.getItems().add(filterItemModel);
            // The clicked item replaces any choice, so a highlighted "no limit" view has to be
            // turned off here.
            cancelNoLimitItem();//选中非不限的数据的时候需要把不限的其他选中的设置为未选中
            filterCallback();
        }
    }

    //单选的情况下，取消不限
    private void cancelNoLimitItem() {
        // The "no limit" view is found through the tag for id Integer.MIN_VALUE, so that item is
        // reached only if it carries that id.
        View noLimitView = findViewWithTag(getViewTagById(Integer.MIN_VALUE));
        if (noLimitView != null && noLimitView instanceof SingleFilterItemLayout) {
            ((SingleFilterItemLayout) noLimitView).refreshData(false);
        }
    }

    @Override
    protected void initSelectFilter() {
        initSelectFilter(filterGroupData);
    }

    /**
     * 1.遍历整个组，看筛选器有没有选中的数据，
     * 如果有选中的数据的时候只需要刷新一下现在界面的显示
     */
    private void initSelectFilter(FilterGroupModel filterGroupData) {
        if (filterGroupData == null || ArrayUtils.isEmptyList(filterGroupData.getItems())) {
            return;
        }
        // The selection always starts as a new empty group with the source group's name, so old
        // picks never carry over.
        selectFilterGroupData = new FilterGroupModel(filterGroupData.getName(), new ArrayList<>());
        for (int i = 0; i < filterGroupData.getItems().size(); i++) {
            if (filterGroupData.getItems().get(i).isSelect()) {
                setItemViewSelect(filterGroupData.getItems().get(i).getId(), true);
                selectFilterGroupData.getItems().add(filterGroupData.getItems().get(i));
                // Stops at the first flagged item; with flags [false,true,true] only the second
                // item is selected and shown.
                break;
            }
        }
    }

    /**
     * 设置界面显示选中的布局
     */
    private void setItemViewSelect(int id, boolean select) {
        View selectView = findViewWithTag(getViewTagById(id));
        if (selectView != null && selectView instanceof SingleFilterItemLayout) {
            ((SingleFilterItemLayout) selectView).refreshData(select);
        }
    }

    @Override
    public void clearFilter() {
        if (selectFilterGroupData == null || ArrayUtils.isEmptyList(selectFilterGroupData.getItems())) {
            return;
        }
        for (int i = 0; i < selectFilterGroupData.getItems().size(); i++) {
            FilterIdNameModel itemSelect = selectFilterGroupData.getItems().get(0);
            // Clearing the model flag stops a later initSelectFilter from picking this item again.
            itemSelect.setSelect(false);
            View selectView = findViewWithTag(getViewTagById(itemSelect.getId()));
            if (selectView != null && selectView instanceof SingleFilterItemLayout) {
                ((SingleFilterItemLayout) selectView).refreshData(false);
            }
        }
        // The group object stays in place with no items, so getSelectFilter still returns it; no
        // listener call is made.
        selectFilterGroupData.getItems().clear();
    }

    @Override
    public void setSelectData(FilterGroupModel selectGroupData) {
        if (selectGroupData != null && selectGroupData.dataCanUse()) {
            // The current choice is cleared first so that its view is turned off before the new
            // one is marked.
            clearFilter();
            for (int i = 0; i < selectGroupData.getItems().size(); i++) {
                // Every incoming item is flagged, but initSelectFilter keeps only the first and
                // marks it through the view with the same id tag.
                selectGroupData.getItems().get(i).setSelect(true);
            }
            // The new selection takes its name from selectGroupData rather than from the displayed
            // group.
            initSelectFilter(selectGroupData);
        }
    }

    private String getViewTagById(int id) {
        // An item with id 3 gets the tag "filter_single_item_3".
        return "filter_single_item_" + id;
    }
}

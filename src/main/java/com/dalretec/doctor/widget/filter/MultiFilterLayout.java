/*
 * Shows one filter group as a column of item views inside llContentWrap and keeps the picked items
 * in selectFilterGroupData. refreshData builds one MultiFilterItemLayout per item and wires its
 * listener to clickItemSelect, which keeps the selection in step with each item's flag. Picking
 * the "no limit" item clears every pick and confirms at once, while picking any other item adds it
 * and repaints the view tagged with Integer.MIN_VALUE as unselected. Views are found again through
 * tags built from item ids.
 */
package com.dalretec.doctor.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.widget.filter.base.BaseFilterLayout;
import com.dalretec.doctor.widget.filter.callback.FilterSelectListener;
import com.dalretec.doctor.widget.filter.callback.ItemSelectListener;
import com.dalretec.doctor.widget.filter.model.FilterGroupModel;
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;

import java.util.ArrayList;

/**
 * 单组切换选择
 */
public class MultiFilterLayout extends BaseFilterLayout<FilterGroupModel> {
    private LinearLayout llContentWrap;
    private TextView tvSure;

    private FilterSelectListener<FilterGroupModel> mFilterListener;

    public MultiFilterLayout(Context context) {
        super(context);
    }

    public MultiFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(mContext).inflate(R.layout.layout_multi_filter, this);
        initView();
    }

    private void initView() {
        llContentWrap = (LinearLayout) findViewById(R.id.ll_content_wrap);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                clickSure();
            }
        });
    }

    @Override
    protected void refreshData() {
        if (filterGroupData != null && !ArrayUtils.isEmptyList(filterGroupData.getItems())) {
            // Removes every child except the last one, which stays below the rebuilt items.
            llContentWrap.removeViews(0, llContentWrap.getChildCount() - 1);
            // Walking backwards while inserting each at index 0 keeps list order: items A, B, C
            // are inserted C, then B before it, then A, giving A, B, C ahead of the kept child.
            for (int i = filterGroupData.getItems().size() - 1; i >= 0; i--) {
                MultiFilterItemLayout itemView = new MultiFilterItemLayout(mContext);
                itemView.setData(filterGroupData.getItems().get(i));
                itemView.setTag(getViewTagById(filterGroupData.getItems().get(i).getId()));
                itemView.setOnSelectListener(new ItemSelectListener() {
                    @Override
                    public void onSelect(FilterIdNameModel idName) {
                        clickItemSelect(idName);
                    }
                });
                llContentWrap.addView(itemView, 0);
            }
        }
    }

    @Override
    protected void initSelectFilter() {
        initSelectFilter(filterGroupData);
    }

    /**
     * Rebuilds the selection only when allData has items; otherwise the previous selection object
     * stays as it is. Picked items are shared, not copied, and their views are redrawn as
     * selected.
     */
    private void initSelectFilter(FilterGroupModel allData) {
        if (allData != null && !ArrayUtils.isEmptyList(allData.getItems())) {
            selectFilterGroupData = new FilterGroupModel(allData.getName(), new ArrayList<FilterIdNameModel>());
            for (int i = 0; i < allData.getItems().size(); i++) {
                FilterIdNameModel allItemModel = allData.getItems().get(i);
                if (allItemModel.isSelect()) {
                    View view = findViewWithTag(getViewTagById(allItemModel.getId()));
                    if (view != null && view instanceof MultiFilterItemLayout) {
                        ((MultiFilterItemLayout) view).refreshData(true);
                    }
                    selectFilterGroupData.getItems().add(allData.getItems().get(i));
                }
            }
        }
    }

    private void clickItemSelect(FilterIdNameModel model) {
        // A no-limit item unflags and drops every pick, redraws each item view in the column, then
        // confirms right away.
        if (model.isNoLimitItem()) {
            for (int i = 0; i < selectFilterGroupData.getItems().size(); i++) {
                FilterIdNameModel queryModel = selectFilterGroupData.getItems().get(i);
                queryModel.setSelect(false);
            }
            selectFilterGroupData.getItems().clear();
            // Each child that is an item view gets the no-argument refreshData; other children,
            // such as the kept last one, are skipped.
            for (int i = 0; i < llContentWrap.getChildCount(); i++) {
                View queryView = llContentWrap.getChildAt(i);
                if (queryView instanceof MultiFilterItemLayout) {
                    ((MultiFilterItemLayout) queryView).refreshData();
                }
            }
            clickSure();
        } else if (model.isSelect()) {
            // A normal pick is added, and the no-limit item's view is repainted unselected; its
            // model flag is not changed here.
            selectFilterGroupData.getItems().add(model);
            cancelNoLimitItem();
        } else {
            // An unpicked item is removed by equals; nothing happens if it is not in the list.
            selectFilterGroupData.getItems().remove(model);
        }
    }

    @Override
    public void clearFilter() {
        // A null selection or empty list is skipped. Only recorded picks are unflagged and
        // redrawn, then the list is emptied.
        if (selectFilterGroupData != null && !ArrayUtils.isEmptyList(selectFilterGroupData.getItems())) {
            for (int i = 0; i < selectFilterGroupData.getItems().size(); i++) {
                FilterIdNameModel item = selectFilterGroupData.getItems().get(i);
                item.setSelect(false);
                View view = findViewWithTag(getViewTagById(item.getId()));
                if (view != null && view instanceof MultiFilterItemLayout) {
                    ((MultiFilterItemLayout) view).refreshData(false);
                }
            }
            selectFilterGroupData.getItems().clear();
        }
    }

    @Override
    public void setSelectData(FilterGroupModel allData) {
        // Null input, or data failing dataCanUse, leaves the current selection unchanged.
        if (allData != null && allData.dataCanUse()) {
            clearFilter();
            for (int i = 0; i < allData.getItems().size(); i++) {
                FilterIdNameModel item = allData.getItems().get(i);
                // Null items are skipped here, so the other items are still marked.
                if (item != null) {
                    item.setSelect(true);
                }
            }
            initSelectFilter(allData);
        }
    }

    private void cancelNoLimitItem() {
        // the "no limit" item is tagged with Integer.MIN_VALUE as its id
        View view = findViewWithTag(getViewTagById(Integer.MIN_VALUE));
        if (view != null && view instanceof MultiFilterItemLayout) {
            ((MultiFilterItemLayout) view).refreshData(false);
        }
    }

    /**
     * Also called directly after a no-limit pick, so that choice confirms without the button.
     */
    private void clickSure() {
        filterCallback();
    }

    /**
     * For example, id 7 gives "filter_multi_item_7".
     */
    private String getViewTagById(int id) {
        return "filter_multi_item_" + id;
    }
}

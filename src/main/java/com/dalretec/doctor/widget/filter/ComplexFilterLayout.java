/*
 * Shows a panel of named filter groups, each a title followed by clickable tag-style items, and
 * tracks which items are picked. refreshData rebuilds the views from filterGroupData, while
 * selectFilterGroupData holds the picked items grouped by group name. Each item view is tagged
 * with its group name and id, so clearFilter, resetSelect and the selection rebuild can find and
 * repaint it without keeping view references. Clicking an item flips its model flag and its look,
 * then adds it to or drops it from the selection. The confirm button hands off to filterCallback,
 * and the reset button clears every picked item.
 */
package com.dalretec.doctor.widget.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.widget.ShapeTextView;
import com.dalretec.doctor.widget.filter.base.BaseFilterLayout;
import com.dalretec.doctor.widget.filter.model.FilterGroupModel;
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 复杂的分组筛选
 */
public class ComplexFilterLayout extends BaseFilterLayout<List<FilterGroupModel>> implements View.OnClickListener {

    /**
     * Holds the group titles and item views; it is emptied and refilled on every refreshData.
     */
    private FlowLayout llFilter;
    private TextView tvReset;
    private TextView tvSure;

    public ComplexFilterLayout(Context context) {
        super(context);
    }

    public ComplexFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComplexFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Inflating with this as root attaches the layout, so initView can look up the three child
        // views straight after.
        LayoutInflater.from(context).inflate(R.layout.layout_complex_filter, this);
        initView();
    }

    private void initView() {
        llFilter = (FlowLayout) findViewById(R.id.ll_filters);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvReset.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    protected void initSelectFilter() {
        initSelectFilter(filterGroupData);
    }

    /**
     * Builds the selection from scratch with one group per entry of itemList, even when none of
     * that group's items is picked. An empty list leaves an empty selection rather than none.
     */
    protected void initSelectFilter(List<FilterGroupModel> itemList) {
        selectFilterGroupData = new ArrayList<>();
        if (!ArrayUtils.isEmptyList(itemList)) {
            for (int i = 0; i < itemList.size(); i++) {
                selectFilterGroupData.add(getSelectGroupModel(itemList.get(i)));
            }
        }
    }

    /**
     * Copies the group name and collects the items whose flag is set, keeping the same model
     * objects rather than copies, so later flag changes show in both lists. Matching item views
     * are painted selected along the way. A group failing dataCanUse yields an empty group.
     */
    private FilterGroupModel getSelectGroupModel(FilterGroupModel itemModel) {
        FilterGroupModel groupModel = new FilterGroupModel(itemModel.getName(), new ArrayList<FilterIdNameModel>());
        if (itemModel.dataCanUse()) {
            for (int i = 0; i < itemModel.getItems().size(); i++) {
                FilterIdNameModel item = itemModel.getItems().get(i);
                if (item.isSelect()) {
                    // When no view carries that tag, the item is still recorded in the selection;
                    // only the repaint is skipped.
                    View view = findViewWithTag(getTagName(itemModel.getName(), item.getId()));
                    if (view != null && (view instanceof ShapeTextView)) {
                        setItemSelect((ShapeTextView) view, true);
                    }
                    groupModel.getItems().add(item);
                }
            }
        }
        return groupModel;
    }

    @Override
    protected void refreshData() {
        // Both branches clear the old views; only a non-empty list adds new ones.
        if (ArrayUtils.isEmptyList(filterGroupData)) {
            llFilter.removeAllViews();
        } else {
            llFilter.removeAllViews();
            // Spacing is converted from dp to pixels once per rebuild: 15dp below each title and
            // 12dp to the right of each item.
            int margin15 = DisplayUtils.dip2px(mContext, 15);
            int margin12 = DisplayUtils.dip2px(mContext, 12);
            for (int i = 0; i < filterGroupData.size(); i++) {
                final FilterGroupModel groupModel = filterGroupData.get(i);
                View groupTitleView = createFilterMoreGroupTitleView(groupModel.getName());
                LinearLayout.LayoutParams groupTitleParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                groupTitleParams.setMargins(0, 0, 0, margin15);
                groupTitleView.setLayoutParams(groupTitleParams);
                llFilter.addView(groupTitleView);
                List<FilterIdNameModel> itemData = groupModel.getItems();
                for (int j = 0; j < itemData.size(); ++j) {
                    final FilterIdNameModel itemModel = itemData.get(j);
                    // Each item view takes its starting look from the model's flag, so picked
                    // items still show as selected after a rebuild.
                    View itemView = createFilterMoreItemView(groupModel.getName(), itemModel);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, margin12, 0);
                    itemView.setLayoutParams(params);
                    llFilter.addView(itemView);
                }
            }
        }
    }

    private View createFilterMoreGroupTitleView(String groupName) {
        TextView textView = new TextView(mContext);
        textView.setText(groupName);
        textView.setTextSize(16);
        textView.setTextColor(getResources().getColor(R.color.color_474747));
        return textView;
    }

    private View createFilterMoreItemView(final String groupName, final FilterIdNameModel model) {
        final ShapeTextView tv = new ShapeTextView(mContext);
        // The tag joins group name and id, e.g. group "Size" with id 3 gives
        // "filter_complex_item_Size_3"; the lookups rebuild the same string to find this view
        // again.
        tv.setTag(getTagName(groupName, model.getId()));
        tv.setLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER);
        tv.setText(model.getName());
        tv.setTextSize(14);
        setItemSelect(tv, model.isSelect());
        // Padding is 12dp left and right and 6dp top and bottom.
        int portraitPadding12 = DisplayUtils.dip2px(mContext, 12);
        int margin6 = DisplayUtils.dip2px(mContext, 6);
        tv.setPadding(portraitPadding12, margin6, portraitPadding12, margin6);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The final tv, model and groupName are captured, so each listener acts only on
                // its own item.
                clickItem(tv, model, groupName);
            }
        });
        return tv;
    }

    @Override
    public void clearFilter() {
        // Only items recorded in the selection are unflagged and repainted; a model whose flag is
        // set but which is missing from selectFilterGroupData keeps its flag. The list is emptied
        // but kept, not set to null.
        if (!ArrayUtils.isEmptyList(selectFilterGroupData)) {
            for (int i = 0; i < selectFilterGroupData.size(); i++) {
                FilterGroupModel groupModel = selectFilterGroupData.get(i);
                if (groupModel != null && !ArrayUtils.isEmptyList(groupModel.getItems())) {
                    for (int j = 0; j < groupModel.getItems().size(); j++) {
                        FilterIdNameModel model = groupModel.getItems().get(j);
                        model.setSelect(false);
                        View view = findViewWithTag(getTagName(groupModel.getName(), model.getId()));
                        if (view != null && (view instanceof ShapeTextView)) {
                            setItemSelect((ShapeTextView) view, false);
                        }
                    }
                }
            }
            selectFilterGroupData.clear();
        }
    }

    @Override
    public void setSelectData(List<FilterGroupModel> listModel) {
        // An empty list does nothing, so passing one cannot clear the selection.
        if (!ArrayUtils.isEmptyList(listModel)) {
            // Clearing first unflags and repaints the old picks before the new ones are marked.
            clearFilter();
            for (int i = 0; i < listModel.size(); i++) {
                List<FilterIdNameModel> list = listModel.get(i).getItems();
                if (!ArrayUtils.isEmptyList(list)) {
                    for (int j = 0; j < list.size(); j++) {
                        // Every item of the passed groups is marked picked, whatever its current
                        // flag.
                        list.get(j).setSelect(true);
                    }
                }
            }
            // Rebuilds the selection from listModel itself and paints the matching views; groups
            // and items reach their views only through the name and id in the tag.
            initSelectFilter(listModel);
        }
    }

    private String getTagName(String groupName, int id) {
        return "filter_complex_item_" + groupName + "_" + id;
    }

    private void clickItem(ShapeTextView view, FilterIdNameModel model, String groupName) {
        // The flag is flipped first so the repaint and the add or remove below read the new state.
        model.setSelect(!model.isSelect());
        setItemSelect(view, model.isSelect());
        if (model.isSelect()) {
            addSelectItem(groupName, model);
        } else {
            removeSelectItem(groupName, model);
        }
    }

    /**
     * Only the first group with a matching name is searched; if none matches, nothing changes.
     * Removal goes by the model's equals.
     */
    private void removeSelectItem(String groupName, FilterIdNameModel model) {
        for (int i = 0; i < selectFilterGroupData.size(); i++) {
            FilterGroupModel groupModel = selectFilterGroupData.get(i);
            if (TextUtils.equals(groupModel.getName(), groupName)) {
                groupModel.getItems().remove(model);
                break;
            }
        }
    }

    /**
     * Adds model to the group named groupName, creating that group at the end of the selection
     * when it is missing.
     */
    private void addSelectItem(String groupName, FilterIdNameModel model) {
        boolean isFindGroup = false;
        for (int i = 0; i < selectFilterGroupData.size(); i++) {
            FilterGroupModel groupModel = selectFilterGroupData.get(i);
            if (TextUtils.equals(groupModel.getName(), groupName)) {
                isFindGroup = true;
                List<FilterIdNameModel> itemList = groupModel.getItems();
                // Removing before adding keeps the model in the list at most once and moves it to
                // the end of its group.
                if (itemList.contains(model)) {
                    itemList.remove(model);
                }
                itemList.add(model);
                break;
            }
        }
        if (!isFindGroup) {
            FilterGroupModel groupModel = new FilterGroupModel(groupName, new ArrayList<FilterIdNameModel>());
            groupModel.getItems().add(model);
            selectFilterGroupData.add(groupModel);
        }
    }

    /**
     * Selected items get a color_FD5056 stroke and fill with white text; unselected ones get a
     * color_DBDBDB stroke, white fill and color_8E8E8E text. The stroke width is 0.5dp in both
     * cases.
     */
    private void setItemSelect(ShapeTextView view, boolean isSelect) {
        view.setStrokeWidth(DisplayUtils.dip2px(mContext, 0.5f));
        view.setStrokeColor(getResources().getColor(isSelect ? R.color.color_FD5056 : R.color.color_DBDBDB));
        view.setTextColor(getResources().getColor(isSelect ? R.color.white : R.color.color_8E8E8E));
        view.setBackgroundColor(getResources().getColor(isSelect ? R.color.color_FD5056 : R.color.white));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Routes by view id: tv_sure confirms, tv_reset clears the picks, and other ids do
        // nothing.
        switch (v.getId()) {
            case R.id.tv_sure:
                clickSure();
                break;
            case R.id.tv_reset:
                resetSelect();
                break;
        }
    }

    /**
     * Works like clearFilter: it unflags and repaints each recorded item, then empties the
     * selection, without calling filterCallback.
     */
    private void resetSelect() {
        if (!ArrayUtils.isEmptyList(selectFilterGroupData)) {
            for (int i = 0; i < selectFilterGroupData.size(); i++) {
                FilterGroupModel groupModel = selectFilterGroupData.get(i);
                if (groupModel != null && !ArrayUtils.isEmptyList(groupModel.getItems())) {
                    for (int j = 0; j < groupModel.getItems().size(); j++) {
                        FilterIdNameModel model = groupModel.getItems().get(j);
                        model.setSelect(false);
                        View view = findViewWithTag(getTagName(groupModel.getName(), model.getId()));
                        if (view != null && (view instanceof ShapeTextView)) {
                            setItemSelect((ShapeTextView) view, false);
                        }
                    }
                }
            }
            selectFilterGroupData.clear();
        }
    }

    /**
     * Confirms the current selection by handing off to filterCallback from the base class.
     */
    private void clickSure() {
        filterCallback();
    }
}

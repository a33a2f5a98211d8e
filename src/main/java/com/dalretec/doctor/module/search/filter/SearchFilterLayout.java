/*
 * Renders a four-tab filter bar (district, unit price, sale count, more) whose tabs each open a
 * dropdown panel inside one shared wrapper, and holds the user's picks for a search screen.
 * initData fetches the options for a city. It turns the price and sale-count lists into selectable
 * rows, builds the "more" groups as clickable TextViews in a FlowLayout, and passes the area data
 * to the district panel. Opening a panel snapshots its selection, and closing it without
 * confirming restores that snapshot. Confirm buttons, no-limit clicks and district picks instead
 * drop the snapshot, relabel the tab and notify the FilterListener, which then reads the result
 * through the public getters.
 */
package com.dalretec.doctor.module.search.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.bean.IdNameModel;
import com.dalretec.doctor.module.house.filter.widget.HouseFilterItemLayout;
import com.dalretec.doctor.module.search.model.FilterGroupModel;
import com.dalretec.doctor.module.search.model.IdNameGroupModel;
import com.dalretec.doctor.module.search.model.SearchFilterItemModel;
import com.dalretec.doctor.module.search.model.SearchFilterItemsModel;
import com.dalretec.doctor.module.search.model.SearchGroupModel;
import com.dalretec.doctor.net.controller.SearchController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterLayout extends DRFrameLayout implements View.OnClickListener {

    /**
     * Last successful server response; stays null until initData succeeds, and the "more" panel is
     * built from it.
     */
    private SearchFilterItemsModel mFilterModel;

    private FrameLayout flFilterDistrict;
    private TextView tvFilterDistrict;

    private FrameLayout flFilterPrice;
    private TextView tvFilterPrice;

    private FrameLayout flFilterSale;
    private TextView tvFilterSale;

    private FrameLayout flFilterMore;
    private TextView tvFilterMore;

    /**
     * Small pointer drawn under the active tab; setFilterArrowLocation moves it horizontally.
     */
    private ImageView ivFilterArrow;

    private FilterListener filterListener;

    /**
     * Full option rows in server order. They are appended to on each successful initData and never
     * cleared, and syncFilterSelectionState walks them to reset every flag.
     */
    private List<SearchFilterItemModel> priceFilterList;
    private List<SearchFilterItemModel> saleCountFilterList;

    private View bgView;
    /**
     * -1 means no panel is open; 0 to 3 are the tab indexes passed by onClick to switchFilterTab,
     * and getDefaultNameByCurrentIndex maps them to labels.
     */
    private int currentSelectIndex = -1;
    /**
     * Last tab made active. hideFilterLayout does not null it, so clickSure and clickMoreSure can
     * still relabel it while closing the panel it opened.
     */
    private TextView currentSelectTab;

    private FrameLayout flFilterWrap;
    private DistrictFilterLayout llDistrictWrap;
    private LinearLayout llPriceWrap;
    private LinearLayout llSaleWrap;
    private LinearLayout llMoreWrap;
    private FlowLayout llMoreFilters;

    /**
     * Panel currently visible, or null when the dropdown is closed; hideFilterLayout does nothing
     * while it is null.
     */
    private ViewGroup currentShowFilterLayout;
    private TextView tvPriceSure;
    private TextView tvSaleSure;
    private TextView tvMoreSure;

    /**
     * Becomes true when any selection is committed through filterCallback; clearSelection returns
     * early while it is false.
     */
    private boolean hasFilterData = false;

    /**
     * District pick as reported by the district panel; selectDistrictItemId is 0 when a whole
     * group was chosen.
     */
    private int selectDistrictType;
    private int selectDistrictGroupId;
    private int selectDistrictItemId;

    public SearchFilterLayout(Context context) {
        super(context);
    }

    public SearchFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchFilterLayout(Context context, AttributeSet attrs, int res) {
        super(context, attrs, res);
    }

    /**
     * Inflation must come first, because initView and initListener look up children of the
     * inflated layout; initFields must run before any list is used.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_search_filter, this);
        initFields();
        initView();
        initListener();
    }

    /**
     * mAllMoreItems holds every "more" chip ever created, so repaints can visit all of them;
     * mSelectedMoreItems holds the current picks in click order.
     */
    private List<MoreItem> mAllMoreItems;
    private List<MoreItem> mSelectedMoreItems;

    /**
     * Snapshots taken when a panel opens. Non-null means the panel is open with unconfirmed
     * changes, and onFilterPanelClosed swaps the snapshot back in.
     */
    private List<SearchFilterItemModel> mLastSelectedPriceItems;
    private List<SearchFilterItemModel> mLastSelectedSaleList;
    private List<MoreItem> mLastSelectedMoreItems;

    /**
     * Creates the working lists, including the selection lists declared just below, so they are
     * never null even before data arrives.
     */
    private void initFields() {
        mAllMoreItems = new ArrayList<>();
        mSelectedMoreItems = new ArrayList<>();

        priceFilterList = new ArrayList<>();
        selectPriceFilterList = new ArrayList<>();

        saleCountFilterList = new ArrayList<>();
        selectedSaleCountFilterList = new ArrayList<>();
    }

    private List<SearchFilterItemModel> selectPriceFilterList;
    private List<SearchFilterItemModel> selectedSaleCountFilterList;

    /**
     * Returns the field itself, not a copy. Closing a panel without confirming can replace the
     * field with the snapshot list, so a reference kept across that point may no longer be the
     * live selection.
     */
    public List<SearchFilterItemModel> getSelectedPriceItems() {
        return selectPriceFilterList;
    }

    public List<SearchFilterItemModel> getSelectedSaleCountFilterList() {
        return selectedSaleCountFilterList;
    }

    /**
     * Failures are dropped, so the panels stay empty until a later call succeeds. Each success
     * appends rows and views to whatever the panels already hold.
     */
    public void initData(int cityId) {
        SearchController.getSearchCondition(cityId).subscribe(new DataCallback2<SearchFilterItemsModel>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                // failures are ignored
            }

            @Override
            public void onSuccess(SearchFilterItemsModel data) {
                SearchFilterLayout.this.mFilterModel = data;
                // The row lists must be filled before initAllFilterUIItems, which builds one view
                // per row.
                initIdNameFilterList(mFilterModel.price, priceFilterList);
                initIdNameFilterList(mFilterModel.saleCount, saleCountFilterList);
                initAllFilterUIItems();
                llDistrictWrap.initData(mFilterModel.area);
            }
        });
    }

    /**
     * Adds one row per entry in input order and flags the entry whose name equals the no-limit
     * text. The input list must not be null, because size() is called on it.
     */
    private void initIdNameFilterList(List<IdNameModel> list, List<SearchFilterItemModel> result) {

        SearchFilterItemModel item;
        IdNameModel idNameModel;

        for (int i = 0; i < list.size(); i++) {
            idNameModel = list.get(i);
            item = new SearchFilterItemModel(idNameModel.getId(), idNameModel.getName());
            result.add(item);

            if ("不限".equals(idNameModel.getName())) {
                item.setNoLimitItem(true);
            }
        }
    }

    /**
     * Each list is walked backwards and every row is inserted at index 0, so the rows end in list
     * order ahead of any children the panel layout already holds. For [A,B,C], C goes in first,
     * then B before it, then A, giving A,B,C.
     */
    private void initAllFilterUIItems() {

        SearchFilterItemModel item;
        HouseFilterItemLayout itemLayout;

        List<SearchFilterItemModel> list = priceFilterList;
        for (int i = list.size() - 1; i >= 0; i--) {
            item = list.get(i);
            itemLayout = new HouseFilterItemLayout(mContext);
            itemLayout.setData(item);
            itemLayout.setOnSelectListener(new HouseFilterItemLayout.OnSelectListener() {
                @Override
                public void onSelect(FilterIdNameModel model) {
                    // Price allows several picks; no-limit and regular rows are reconciled inside
                    // clickItemSelect.
                    clickItemSelect((SearchFilterItemModel) model, selectPriceFilterList, llPriceWrap);
                }
            });
            llPriceWrap.addView(itemLayout, 0);
        }


        list = saleCountFilterList;
        for (int i = list.size() - 1; i >= 0; i--) {
            item = list.get(i);
            itemLayout = new HouseFilterItemLayout(mContext);
            itemLayout.setData(item);
            itemLayout.setOnSelectListener(new HouseFilterItemLayout.OnSelectListener() {
                @Override
                public void onSelect(FilterIdNameModel model) {

                    // Sale count is single-choice: a regular click first drops every earlier pick
                    // (except the clicked row's own flag), so the list then holds only this row. A
                    // no-limit click skips this, since clickItemSelect clears the list itself.
                    if (!model.isNoLimitItem()) {
                        clearAllSelectedItems((SearchFilterItemModel) model, selectedSaleCountFilterList);
                    }

                    clickItemSelect((SearchFilterItemModel) model, selectedSaleCountFilterList, llSaleWrap);

                }
            });
            llSaleWrap.addView(itemLayout, 0);
        }

        initTabFilterMoreItemsUI();

        resetTabStatus();
    }

    /**
     * For each group, adds a full-width title followed by one chip per item, with 15dp below
     * titles and 12dp right of each chip. A null or empty group list only clears the flow layout.
     * Each group's items list must be non-null.
     */
    private void initTabFilterMoreItemsUI() {

        List<FilterGroupModel> groups = mFilterModel.more;

        if (groups == null || groups.size() == 0) {
            llMoreFilters.removeAllViews();
            return;
        }

        final int itemPaddingTop = DisplayUtils.dip2px(mContext, 15);
        final int itemPaddingRight = DisplayUtils.dip2px(mContext, 12);

        FilterGroupModel group;
        List<IdNameModel> items;

        for (int i = 0; i < groups.size(); i++) {
            group = groups.get(i);
            View view = createFilterMoreGroupTitleView(group.groupName);
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lps.setMargins(0, 0, 0, itemPaddingTop);
            view.setLayoutParams(lps);
            llMoreFilters.addView(view);

            items = group.items;

            for (int j = 0; j < items.size(); j++) {
                IdNameModel item = items.get(j);
                View itemView = createFilterMoreItemView(new MoreItem(item, group));
                LinearLayout.LayoutParams itemLps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                itemLps.setMargins(0, 0, itemPaddingRight, 0);
                itemView.setLayoutParams(itemLps);
                llMoreFilters.addView(itemView);
            }
        }


    }

    /**
     * Restores every default label and marks every tab as having no committed choice; the false
     * tags are what getTabSelectStatus reads.
     */
    private void resetTabStatus() {
        tvFilterDistrict.setText("区域");
        tvFilterPrice.setText("单价");
        tvFilterSale.setText("销量");
        tvFilterMore.setText("更多");

        tvFilterDistrict.setSelected(false);
        tvFilterPrice.setSelected(false);
        tvFilterSale.setSelected(false);
        tvFilterMore.setSelected(false);

        tvFilterDistrict.setTag(false);
        tvFilterPrice.setTag(false);
        tvFilterSale.setTag(false);
        tvFilterMore.setTag(false);
    }

    /**
     * Unflags every selected row except the clicked one, whose flag the item layout has already
     * set, and then empties the list. The caller decides whether to add the clicked row back.
     */
    private void clearAllSelectedItems(SearchFilterItemModel currentClickedItem, List<SearchFilterItemModel> selectedItems) {
        for (int i = 0; i < selectedItems.size(); i++) {
            if (!selectedItems.get(i).equals(currentClickedItem)) {
                selectedItems.get(i).setSelect(false);
            }
        }
        selectedItems.clear();
    }

    /**
     * Redraws every HouseFilterItemLayout child from its model; other children, such as buttons in
     * the panel, are skipped.
     */
    private void refreshFilterUIItems(ViewGroup filterLayout) {

        View view;

        for (int i = 0; i < filterLayout.getChildCount(); i++) {
            view = filterLayout.getChildAt(i);

            if (view instanceof HouseFilterItemLayout) {
                ((HouseFilterItemLayout) view).refreshData();
            }

        }
    }

    /**
     * Relies on clickItem.isSelect() already holding the toggled state. A no-limit click commits
     * at once, like pressing confirm. A regular click only edits the pending selection and waits
     * for the confirm button.
     */
    private void clickItemSelect(SearchFilterItemModel clickItem, List<SearchFilterItemModel> selectItems, LinearLayout filterLayout) {

        if (clickItem.isNoLimitItem()) {
            clearAllSelectedItems(clickItem, selectItems);
            // The no-limit row becomes the only pick, so getSelectTabStr shows its name on the
            // tab.
            selectItems.add(clickItem);
            refreshFilterUIItems(filterLayout);
            clickSure(selectItems);
        } else {
            if (clickItem.isSelect()) {
                selectItems.add(clickItem);
                // Picking a real value drops the no-limit choice, from both the list and the
                // panel.
                cancelNoLimitItem(filterLayout, selectItems);
            } else {
                selectItems.remove(clickItem);
            }

            refreshFilterUIItems(filterLayout);
        }
    }

    /**
     * Removes the first no-limit entry from the selection. Only the panel's child 0 is unchecked
     * on screen, so the row is cleared visually only when the no-limit row is first.
     */
    private void cancelNoLimitItem(LinearLayout filterLayout, List<SearchFilterItemModel> selectItems) {

        SearchFilterItemModel sfim;
        for (int j = 0; j < selectItems.size(); j++) {
            sfim = selectItems.get(j);
            if (sfim.isNoLimitItem()) {
                selectItems.remove(j);
                break;
            }
        }

        View view = filterLayout.getChildAt(0);
        if (view instanceof HouseFilterItemLayout) {
            HouseFilterItemLayout sfil = (HouseFilterItemLayout) view;
            if (sfil.getModel().isNoLimitItem()) {
                sfil.refreshData(false);
            }
        }
    }

    /**
     * The snapshot is nulled before hideFilterLayout, because hiding calls onFilterPanelClosed,
     * which would otherwise restore the old picks over the confirmed ones.
     */
    private void clickMoreSure() {

        mLastSelectedMoreItems = null;

        currentSelectTab.setText(getSelectTabStr2(mSelectedMoreItems, getDefaultNameByCurrentIndex()));
        if (!ArrayUtils.isEmptyList(mSelectedMoreItems)) {
            currentSelectTab.setTag(true);
        } else {
            currentSelectTab.setTag(false);
        }

        hideFilterLayout();
        filterCallback();

    }

    /**
     * Both snapshots are nulled because only one list panel is open at a time; the same ordering
     * against hideFilterLayout applies as in clickMoreSure.
     */
    private void clickSure(List<SearchFilterItemModel> selectItems) {

        mLastSelectedPriceItems = null;
        mLastSelectedSaleList = null;

        currentSelectTab.setText(getSelectTabStr(selectItems, getDefaultNameByCurrentIndex()));
        if (!ArrayUtils.isEmptyList(selectItems)) {
            currentSelectTab.setTag(true);
        } else {
            currentSelectTab.setTag(false);
        }

        hideFilterLayout();

        filterCallback();
    }

    /**
     * With no panel open (index -1), no case matches and the label is empty.
     */
    private String getDefaultNameByCurrentIndex() {
        String name = "";
        switch (currentSelectIndex) {
            case 0:
                name = "区域";
                break;
            case 1:
                name = "单价";
                break;
            case 2:
                name = "销量";
                break;
            case 3:
                name = "更多";
                break;
        }
        return name;
    }

    /**
     * Marks that a choice exists so clearSelection will act, then lets the listener pull the new
     * state through the getters.
     */
    private void filterCallback() {

        hasFilterData = true;

        if (filterListener != null) {
            filterListener.onFilterChanged(this);
        }
    }

    /**
     * Null or empty keeps the default label, one pick shows its name, and two or more show the
     * multi-select label. For example, price picks [X] give "X", and [X,Y] give the multi-select
     * label.
     */
    private String getSelectTabStr(List<SearchFilterItemModel> items, String defualt) {
        if (!ArrayUtils.isEmptyList(items)) {
            if (items.size() == 1) {
                defualt = items.get(0).getName();
            } else {
                defualt = "多选";
            }
        }

        return defualt;
    }

    /**
     * Same labelling rule as getSelectTabStr, but it reads names from the chips' models.
     */
    private String getSelectTabStr2(List<MoreItem> items, String defualt) {
        if (!ArrayUtils.isEmptyList(items)) {
            if (items.size() == 1) {
                defualt = items.get(0).model.getName();
            } else {
                defualt = "多选";
            }
        }

        return defualt;
    }

    private void initView() {
        flFilterDistrict = (FrameLayout) findViewById(R.id.fl_filter_district);
        tvFilterDistrict = (TextView) findViewById(R.id.tv_filter_district);

        flFilterPrice = (FrameLayout) findViewById(R.id.fl_filter_price);
        tvFilterPrice = (TextView) findViewById(R.id.tv_filter_price);

        flFilterSale = (FrameLayout) findViewById(R.id.fl_filter_sale);
        tvFilterSale = (TextView) findViewById(R.id.tv_filter_sale);

        flFilterMore = (FrameLayout) findViewById(R.id.fl_filter_more);
        tvFilterMore = (TextView) findViewById(R.id.tv_filter_more);

        ivFilterArrow = (ImageView) findViewById(R.id.iv_filter_arrow);

        flFilterWrap = (FrameLayout) findViewById(R.id.fl_filter_wrap);

        llDistrictWrap = (DistrictFilterLayout) findViewById(R.id.ll_district_wrap);
        llPriceWrap = (LinearLayout) findViewById(R.id.ll_price_wrap);
        llSaleWrap = (LinearLayout) findViewById(R.id.ll_sale_wrap);
        llMoreWrap = (LinearLayout) findViewById(R.id.ll_more_wrap);
        llMoreFilters = (FlowLayout) findViewById(R.id.ll_more_filters);

        tvPriceSure = (TextView) findViewById(R.id.tv_price_sure);
        tvSaleSure = (TextView) findViewById(R.id.tv_sale_sure);
        tvMoreSure = (TextView) findViewById(R.id.tv_more_sure);

        bgView = findViewById(R.id.bg_view);
    }

    /**
     * Does nothing until some selection has been committed. It then empties every selection,
     * repaints the flags and chips, and restores the default tab labels. The district group and
     * item ids keep their old values; only the type is overwritten.
     */
    public void clearSelection() {

        if (!hasFilterData) {
            return;
        }

        llDistrictWrap.clearSelection();

        selectPriceFilterList.clear();
        syncFilterSelectionState(priceFilterList, selectPriceFilterList, llPriceWrap);

        selectedSaleCountFilterList.clear();
        syncFilterSelectionState(saleCountFilterList, selectedSaleCountFilterList, llSaleWrap);

        mSelectedMoreItems.clear();
        syncFilterMoreItemsUI();

        resetTabStatus();

        hasFilterData = false;

        // After this, needLocationData returns false, since it checks for 4 only.
        selectDistrictType = 3;
    }

    /**
     * District picks have no confirm button: each listener callback relabels the tab, stores the
     * ids, closes the panel and notifies at once.
     */
    private void initListener() {
        findViewById(R.id.tv_more_reset).setOnClickListener(this);

        flFilterDistrict.setOnClickListener(this);
        flFilterPrice.setOnClickListener(this);
        flFilterMore.setOnClickListener(this);
        flFilterSale.setOnClickListener(this);
        tvPriceSure.setOnClickListener(this);
        tvSaleSure.setOnClickListener(this);
        tvMoreSure.setOnClickListener(this);
        bgView.setOnClickListener(this);

        llDistrictWrap.setSelectListener(new DistrictFilterLayout.SelectListener() {
            @Override
            public void onGroupSelected(int type, IdNameGroupModel groupModel) {
                // A whole group was chosen, so the item id is reset to 0 and getSelectedDistrictId
                // reports 0.
                tvFilterDistrict.setText(groupModel.getName());
                tvFilterDistrict.setTag(true);

                selectDistrictType = type;
                selectDistrictGroupId = groupModel.getId();
                selectDistrictItemId = 0;

                hideFilterLayout();
                filterCallback();
            }

            @Override
            public void onItemSelected(int type, IdNameGroupModel groupModel, IdNameModel itemModel) {
                tvFilterDistrict.setText(itemModel.getName());
                tvFilterDistrict.setTag(true);

                selectDistrictType = type;
                selectDistrictGroupId = groupModel.getId();
                selectDistrictItemId = itemModel.getId();

                hideFilterLayout();
                filterCallback();

            }
        });
    }

    /**
     * Runs on every panel open, including when the user switches straight from one tab to another.
     */
    private Runnable mFilterLayoutOpenListener;

    /**
     * Copies the current selection so an unconfirmed session can be undone on close. The district
     * panel gets no snapshot because its picks commit immediately.
     */
    private void onFilterPanelOpen(ViewGroup panel) {

        if (panel == llPriceWrap) {
            mLastSelectedPriceItems = new ArrayList<>(selectPriceFilterList.size());
            mLastSelectedPriceItems.addAll(selectPriceFilterList);
        } else if (panel == llSaleWrap) {
            mLastSelectedSaleList = new ArrayList<>(selectedSaleCountFilterList.size());
            mLastSelectedSaleList.addAll(selectedSaleCountFilterList);
        } else if (panel == llMoreWrap) {
            mLastSelectedMoreItems = new ArrayList<>();
            mLastSelectedMoreItems.addAll(mSelectedMoreItems);
        }

        if(mFilterLayoutOpenListener != null){
            mFilterLayoutOpenListener.run();
        }
    }

    /**
     * Only a snapshot left non-null (no confirm) is restored. The field is pointed at the snapshot
     * list and the flags or chip colours are re-synced so the screen matches.
     */
    private void onFilterPanelClosed(ViewGroup panel) {
        if (panel == llPriceWrap) {
            if (mLastSelectedPriceItems != null) {
                selectPriceFilterList = mLastSelectedPriceItems;
                mLastSelectedPriceItems = null;
                syncFilterSelectionState(priceFilterList, selectPriceFilterList, llPriceWrap);
            }
        } else if (panel == llSaleWrap) {
            if (mLastSelectedSaleList != null) {
                selectedSaleCountFilterList = mLastSelectedSaleList;
                mLastSelectedSaleList = null;
                syncFilterSelectionState(saleCountFilterList, selectedSaleCountFilterList, llSaleWrap);
            }
        } else if (panel == llMoreWrap) {
            if (mLastSelectedMoreItems != null) {
                mSelectedMoreItems = mLastSelectedMoreItems;
                mLastSelectedMoreItems = null;
                syncFilterMoreItemsUI();
            }
        }
    }

    /**
     * contains uses MoreItem.equals, so chips match by group id and item id rather than by object
     * identity.
     */
    private void syncFilterMoreItemsUI() {
        for (MoreItem m : mAllMoreItems) {
            m.applySelectedStyle(mSelectedMoreItems.contains(m));
        }
    }

    /**
     * All rows are unflagged first and the selected ones flagged after; reversing the order would
     * leave every row unselected.
     */
    private void syncFilterSelectionState(List<SearchFilterItemModel> list1,
                                          List<SearchFilterItemModel> list2, ViewGroup view) {
        for (SearchFilterItemModel item : list1)
            item.setSelect(false);

        for (SearchFilterItemModel item : list2)
            item.setSelect(true);

        refreshFilterUIItems(view);
    }

    /**
     * Tapping the open tab again closes its panel, because switchFilterTab treats a repeated index
     * as a toggle.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.bg_view:
                hideFilterLayout();
                break;
            case R.id.fl_filter_district:
                switchFilterTab(0, tvFilterDistrict, llDistrictWrap);
                DRTrack.track(4517);
                break;
            case R.id.fl_filter_price:
                DRTrack.track(4518);
                switchFilterTab(1, tvFilterPrice, llPriceWrap);
                break;
            case R.id.tv_price_sure:
                clickSure(selectPriceFilterList);
                break;
            case R.id.fl_filter_sale:
                DRTrack.track(4519);
                switchFilterTab(2, tvFilterSale, llSaleWrap);
                break;
            case R.id.fl_filter_more:
                DRTrack.track(4520);
                switchFilterTab(3, tvFilterMore, llMoreWrap);
                break;
            case R.id.tv_sale_sure:
                clickSure(selectedSaleCountFilterList);
                break;
            // Reset clears the pending chips only. Nothing is committed, so closing without
            // confirm restores the snapshot.
            case R.id.tv_more_reset:
                mSelectedMoreItems.clear();
                syncFilterMoreItemsUI();
                break;
            case R.id.tv_more_sure:
                clickMoreSure();
                break;
        }
    }

    public int getSelectedDistrictType() {
        return selectDistrictType;
    }

    /**
     * True only when the stored district type equals 4.
     */
    public boolean needLocationData() {
        return selectDistrictType == 4;
    }

    /**
     * Returns the item id, which is 0 when a whole district group was picked.
     */
    public int getSelectedDistrictId() {
        return selectDistrictItemId;
    }

    /**
     * Groups the selected chips by group id, in first-seen order. Picks (g1,a), (g2,b), (g1,c)
     * become [{g1:[a,c]}, {g2:[b]}]. An empty selection returns an empty list.
     */
    public List<SearchGroupModel> getOtherFilters() {
        List<SearchGroupModel> list = new ArrayList<>();

        boolean find;

        SearchGroupModel searchGroupModel;
        MoreItem selectItem;

        for (int i = 0; i < mSelectedMoreItems.size(); i++) {

            find = false;
            selectItem = mSelectedMoreItems.get(i);

            for (int j = 0; j < list.size(); j++) {
                searchGroupModel = list.get(j);
                if (selectItem.group.groupId == searchGroupModel.groupId) {
                    searchGroupModel.itemId.add(selectItem.model.getId());
                    find = true;
                    break;
                }
            }

            if (!find) {
                searchGroupModel = new SearchGroupModel();
                searchGroupModel.groupId = selectItem.group.groupId;
                searchGroupModel.itemId = new ArrayList<>();
                searchGroupModel.itemId.add(selectItem.model.getId());
                list.add(searchGroupModel);
            }
        }

        return list;
    }


    //--flow layout-------------------------------------------------------------------------------

    private static class MoreItem {
        /**
         * Ties one option to its group and its on-screen chip; view is assigned by
         * createFilterMoreItemView before any click can reach it.
         */
        public IdNameModel model;
        TextView view;
        public FilterGroupModel group;

        /**
         * Selected chips get white text on the accent fill, and unselected chips get grey text on
         * white.
         */
        public void applySelectedStyle(boolean selected) {
            if (selected) {
                view.setTextColor(view.getResources().getColor(R.color.white));
                view.setBackgroundColor(view.getResources().getColor(R.color.color_FC5056));
            } else {
                view.setTextColor(view.getResources().getColor(R.color.color_8E8E8E));
                view.setBackgroundColor(view.getResources().getColor(R.color.white));
            }
        }

        public MoreItem(IdNameModel model, FilterGroupModel group) {
            this.model = model;
            this.group = group;
        }

        /**
         * Two chips are equal when their class, group id and item id all match. This is what lets
         * a chip found in a restored snapshot count as selected.
         */
        @Override
        public boolean equals(Object obj) {
            boolean result = false;
            if (obj.getClass() == getClass()) {
                MoreItem item = (MoreItem) obj;
                if (item.group.groupId == group.groupId && item.model.getId() == model.getId()) {
                    result = true;
                }
            }
            return result;
        }
    }

    /**
     * Plain 16sp title label placed above each group's chips.
     */
    private View createFilterMoreGroupTitleView(String name) {
        TextView runTime = new TextView(mContext);
        runTime.setText(name);
        runTime.setTextSize(16);
        runTime.setTextColor(getResources().getColor(R.color.color_474747));
        return runTime;
    }

    /**
     * Builds a one-line, ellipsized chip, binds it to the item and registers it in mAllMoreItems.
     * A click on a selected chip deselects it; otherwise the chip is added, and in a single-choice
     * group the other picks of that group are removed first.
     */
    private View createFilterMoreItemView(final MoreItem item) {
        TextView timeItemText = new TextView(mContext);
        item.view = timeItemText;
        timeItemText.setLines(1);
        timeItemText.setEllipsize(TextUtils.TruncateAt.END);
        timeItemText.setGravity(Gravity.CENTER);
        timeItemText.setText(item.model.getName());
        timeItemText.setTextSize(14);
        timeItemText.setTextColor(getResources().getColor(R.color.color_8E8E8E));
        timeItemText.setBackgroundColor(getResources().getColor(R.color.white));
        int paddingLR = DisplayUtils.dip2px(mContext, 12);
        int paddingTB = DisplayUtils.dip2px(mContext, 6);
        timeItemText.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);

        timeItemText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mSelectedMoreItems.contains(item)) {
                    mSelectedMoreItems.remove(item);
                    item.applySelectedStyle(false);
                } else {

                    if (item.group.isSingle()) {
                        // Walks backwards so remove(j) does not shift entries that have not been
                        // visited yet.
                        for (int j = mSelectedMoreItems.size() - 1; j >= 0; j--) {

                            MoreItem moreItem = mSelectedMoreItems.get(j);
                            if (moreItem.group.groupId == item.group.groupId) {
                                mSelectedMoreItems.remove(j);
                                moreItem.view.setTextColor(getResources().getColor(R.color.color_8E8E8E));
                                moreItem.view.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                    }

                    mSelectedMoreItems.add(item);
                    item.applySelectedStyle(true);
                }
            }
        });
        mAllMoreItems.add(item);
        return timeItemText;
    }

    //--end flow layout---------------------------------------------------------------------------

    private void switchFilterTab(int index, TextView targetTab, ViewGroup targetContent) {
        // The same index closes the open panel. A new index moves the arrow, activates the tab and
        // swaps panels, and that swap closes the old panel with a restore before snapshotting the
        // new one.
        if (currentSelectIndex == index) {
            hideFilterLayout();
        } else {
            currentSelectIndex = index;
            setFilterArrowLocation(index);
            setTabSelect(targetTab);
            setFilterLayoutSelect(targetContent);
        }
    }

    /**
     * Restores any unconfirmed picks before hiding. The tab stays highlighted only if its tag
     * records a committed choice, and its indicator goes back to the grey down arrow.
     */
    public void hideFilterLayout() {
        if (currentShowFilterLayout != null) {
            onFilterPanelClosed(currentShowFilterLayout);
            currentSelectTab.setSelected(getTabSelectStatus(currentSelectTab, false));
            currentShowFilterLayout.setVisibility(View.GONE);
            ivFilterArrow.setVisibility(View.GONE);
            flFilterWrap.setVisibility(View.GONE);
            currentShowFilterLayout = null;
            currentSelectIndex = -1;
            Bitmap bd = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_arrow_gray_down);
            BitmapDrawable bmpDraw = new BitmapDrawable(mContext.getResources(), bd);
            bmpDraw.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 6));
            currentSelectTab.setCompoundDrawables(null, null, bmpDraw, null);
        }
    }

    /**
     * Centres the arrow under a quarter-width tab. For example, on a 1080px screen each tab is
     * 270px wide, so index 2 gives 135 + 540 minus the 14dp offset.
     */
    private void setFilterArrowLocation(int index) {
        if (index == 0 || index == 3) {
            ivFilterArrow.setImageResource(R.mipmap.icon_arrow_house_filter_up_gray);
        } else {
            ivFilterArrow.setImageResource(R.mipmap.icon_arrow_house_filter_up_white);
        }
        int singleWidth = DocRabApp.getScreenWidth() / 4;
        ivFilterArrow.setTranslationX(singleWidth / 2 + (singleWidth * index) - DisplayUtils.dip2px(mContext, 14));
        ivFilterArrow.setVisibility(VISIBLE);
    }

    /**
     * The previous tab loses its highlight unless it holds a committed choice and goes back to the
     * down arrow; the new tab is forced selected with the red up arrow.
     */
    private void setTabSelect(TextView target) {
        if (currentSelectTab != null) {
            currentSelectTab.setSelected(getTabSelectStatus(currentSelectTab, false));
            Bitmap bd = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_arrow_gray_down);
            BitmapDrawable bmpDraw = new BitmapDrawable(mContext.getResources(), bd);
            bmpDraw.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 6));
            currentSelectTab.setCompoundDrawables(null, null, bmpDraw, null);
        }
        currentSelectTab = target;
        currentSelectTab.setSelected(getTabSelectStatus(currentSelectTab, true));
        Bitmap bd = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_arrow_red_up);
        BitmapDrawable bmpDraw = new BitmapDrawable(mContext.getResources(), bd);
        bmpDraw.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 6));
        currentSelectTab.setCompoundDrawables(null, null, bmpDraw, null);
    }

    /**
     * The tag is set to a Boolean by resetTabStatus and the confirm paths; a null tag counts as
     * false. The result is true if either a choice is committed or the caller forces selection.
     */
    private boolean getTabSelectStatus(TextView v, boolean normalIsSelected) {
        Object status = v.getTag();
        boolean result = status != null ? (boolean) status : false;
        return result || normalIsSelected;
    }

    /**
     * The old panel is hidden and restored before the new one is shown, so the new panel's
     * snapshot is taken after any rollback.
     */
    private void setFilterLayoutSelect(ViewGroup target) {
        flFilterWrap.setVisibility(VISIBLE);
        bgView.setVisibility(VISIBLE);
        if (currentShowFilterLayout != null) {
            currentShowFilterLayout.setVisibility(GONE);
            onFilterPanelClosed(currentShowFilterLayout);
        }

        currentShowFilterLayout = target;
        currentShowFilterLayout.setVisibility(VISIBLE);

        onFilterPanelOpen(target);
    }

    public void setOnFilterListener(FilterListener listener) {
        this.filterListener = listener;
    }

    /**
     * Safe to call before inflation; a null wrapper reports closed.
     */
    public boolean isShowFilter() {
        return flFilterWrap != null && flFilterWrap.getVisibility() == VISIBLE;
    }

    public void setFilterLayoutOpenListener(Runnable listener) {
        mFilterLayoutOpenListener = listener;
    }

    /**
     * Fires after every committed change; the argument is this layout, so the receiver can read
     * the getters.
     */
    public interface FilterListener {
        void onFilterChanged(SearchFilterLayout filterLayout);
    }
}

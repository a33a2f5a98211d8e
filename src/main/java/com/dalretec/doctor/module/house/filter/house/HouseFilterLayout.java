/*
 * Builds a four-tab filter bar for house listings on top of AbstractFilterLayout: a single-choice
 * sort panel, two multi-choice panels for total price and room type, and a combined panel.
 * getFilterViewList creates the four panels and wires their listeners, and initData then fetches
 * the condition model through FilterDataAccessor and fills those panels, so the panels must exist
 * before its success callback runs. When a panel reports a choice, its listener saves a copy of
 * the selection in the matching field, renames the tab, closes the panel and calls filterSure.
 * filterSure merges every saved selection into one FilterComplexConditionModel and hands it to
 * filterSureCallback.
 */
package com.dalretec.doctor.module.house.filter.house;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.filter.data.FilterDataAccessor;
import com.dalretec.doctor.net.controller.bean.config.FilterComplexConditionModel;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.filter.AbstractFilterLayout;
import com.dalretec.doctor.widget.filter.ComplexFilterLayout;
import com.dalretec.doctor.widget.filter.MultiFilterLayout;
import com.dalretec.doctor.widget.filter.SingleFilterLayout;
import com.dalretec.doctor.widget.filter.model.FilterGroupModel;
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;
import com.dalretec.doctor.widget.filter.util.FilterModelConvertUtil;
import com.dalretec.doctor.widget.filter.util.FilterStringUtil;

import java.util.ArrayList;
import java.util.List;

public class HouseFilterLayout extends AbstractFilterLayout<FilterComplexConditionModel> {

    /**
     * Loads the condition options and turns the saved filter groups back into a request model; it
     * is created in init.
     */
    private FilterDataAccessor filterDataAccessor;

    /**
     * Each panel is paired with the last selection copied from its listener; the data field stays
     * null until the user confirms that panel, and getFilterParams skips null ones.
     */
    private SingleFilterLayout smartFilterLayout;
    private FilterGroupModel smartFilterData;

    private MultiFilterLayout priceFilterLayout;
    private FilterGroupModel priceFilterData;

    private MultiFilterLayout roomFilterLayout;
    private FilterGroupModel roomFilterData;

    private ComplexFilterLayout complexFilterLayout;
    private List<FilterGroupModel> complexFilterData;

    public HouseFilterLayout(Context context) {
        super(context);
    }

    public HouseFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context)
    {
        super.init(context);
        filterDataAccessor = new FilterDataAccessor();
    }

    /**
     * Asynchronous: on failure a short toast with the message is shown and the panels stay empty;
     * on success every panel is filled from the one model. It relies on getFilterViewList having
     * assigned the panel fields first, since they are set nowhere else.
     */
    public void initData()
    {
        filterDataAccessor.loadComplexCondition().subscribe(new DataCallback2<FilterComplexConditionModel>() {
            @Override
            public void onFailure(String msg, int errorCode) {
                ToastUtils.showShortToast(msg);
            }

            @Override
            public void onSuccess(FilterComplexConditionModel model)
            {
                smartFilterLayout.initData(FilterModelConvertUtil.convertToFilterGroupModel(model.getSmartOrder()));

                FilterGroupModel priceGroupModel = FilterModelConvertUtil.convertToFilterGroupModel(model.getPrice());
                // Price and room type get an extra first item with id Integer.MIN_VALUE and the
                // label "不限"; the sort list gets none. For a price list of three ranges the panel
                // shows four entries, with the added one at index 0.
                priceGroupModel.getItems().add(0, new FilterIdNameModel(Integer.MIN_VALUE, "不限"));
                priceFilterLayout.initData(priceGroupModel);

                FilterGroupModel roomGroupModel = FilterModelConvertUtil.convertToFilterGroupModel(model.getRoomType());
                roomGroupModel.getItems().add(0, new FilterIdNameModel(Integer.MIN_VALUE, "不限"));
                roomFilterLayout.initData(roomGroupModel);

                // The combined panel is built from the conditions the accessor selects out of the
                // model, not from a single field of it.
                List<FilterComplexConditionModel.ConditionModel> complexGroupList = filterDataAccessor.listSaleConditions(model);
                complexFilterLayout.initData(FilterModelConvertUtil.convertToFilterGroupListModel(complexGroupList));
            }
        });
    }

    /**
     * Tab titles are in panel order and must match the order of getArrowResId and
     * getFilterViewList, with one entry per panel.
     */
    @Override
    protected ArrayList<String> getDefaultTabNameList()
    {
        ArrayList<String> defaultTabName = new ArrayList<>();
        defaultTabName.add("智能排序");
        defaultTabName.add("总价");
        defaultTabName.add("户型");
        defaultTabName.add("筛选");

        return defaultTabName;
    }

    /**
     * One arrow per tab, all four the same icon; the count must stay equal to the tab count.
     */
    @Override
    protected ArrayList<Integer> getArrowResId() {
        ArrayList<Integer> arrowResIdList = new ArrayList<>();
        arrowResIdList.add(R.mipmap.icon_arrow_house_filter_up_white);
        arrowResIdList.add(R.mipmap.icon_arrow_house_filter_up_white);
        arrowResIdList.add(R.mipmap.icon_arrow_house_filter_up_white);
        arrowResIdList.add(R.mipmap.icon_arrow_house_filter_up_white);
        return arrowResIdList;
    }

    @Override
    protected ArrayList<ViewGroup> getFilterViewList() {

        smartFilterLayout = new SingleFilterLayout(mContext);
        // The listener argument is untyped, so each cast must match what its panel reports: a
        // single FilterGroupModel for this panel and the two multi panels, a list for the combined
        // one.
        smartFilterLayout.setFilterListener(o -> {
            FilterGroupModel data = (FilterGroupModel) o;
            smartFilterData = data.copy();
            filterSimple(tvFilterFirst, data);
        });

        priceFilterLayout = new MultiFilterLayout(mContext);
        priceFilterLayout.setFilterListener(o -> {
            FilterGroupModel data = (FilterGroupModel) o;
            priceFilterData = data.copy();
            filterSimple(tvFilterSecond, data);
        });

        roomFilterLayout = new MultiFilterLayout(mContext);
        roomFilterLayout.setFilterListener(o -> {
            FilterGroupModel data = (FilterGroupModel) o;
            roomFilterData = data.copy();
            filterSimple(tvFilterThree, data);
        });

        complexFilterLayout = new ComplexFilterLayout(mContext);
        complexFilterLayout.setFilterListener(o -> {
            List<FilterGroupModel> data = (List<FilterGroupModel>) o;
            complexFilterData = FilterGroupModel.copyList(data);
            filterComplex(tvFilterFour, data);
        });

        ArrayList<ViewGroup> filterViewList = new ArrayList<>();
        filterViewList.add(smartFilterLayout);
        filterViewList.add(priceFilterLayout);
        filterViewList.add(roomFilterLayout);
        filterViewList.add(complexFilterLayout);

        return filterViewList;
    }

    /**
     * Shared by the three single-group tabs: the tab shows the name FilterStringUtil derives,
     * falling back to the group name, and the flag passed to setTabName is true only when the
     * result differs from that fallback.
     */
    private void filterSimple(TextView tvView, FilterGroupModel data)
    {
        hideFilterLayout();

        String name = FilterStringUtil.getSimpleTabName(data, data.getName());
        setTabName(tvView, name, !TextUtils.equals(name, data.getName()));

        // Runs after the tab update, and the request it builds includes the field the listener
        // saved just before calling this method.
        filterSure();
    }

    private void filterComplex(TextView tvView, List<FilterGroupModel> data)
    {
        hideFilterLayout();

        // Same as filterSimple, but the fallback is the fixed "筛选" title, which is also the
        // default fourth tab name.
        String name = FilterStringUtil.getComplexTabName(data, "筛选");
        setTabName(tvView, name, !TextUtils.equals(name, "筛选"));

        filterSure();
    }

    private void filterSure()
    {
        FilterComplexConditionModel complexConditionModel = getFilterParams();
        filterSureCallback(complexConditionModel);
    }

    /**
     * Builds a fresh model on each call. Groups are collected combined panel first, then sort,
     * price and room; with only price confirmed the list holds one group. When nothing has been
     * confirmed yet, an empty list is still passed to the accessor.
     */
    private FilterComplexConditionModel getFilterParams()
    {
        FilterComplexConditionModel result = new FilterComplexConditionModel();
        List<FilterGroupModel> filterDataList = new ArrayList<FilterGroupModel>();
        if(complexFilterData != null)
            filterDataList.addAll(complexFilterData);
        if(smartFilterData != null)
            filterDataList.add(smartFilterData);
        if(priceFilterData != null)
            filterDataList.add(priceFilterData);
        if(roomFilterData != null)
            filterDataList.add(roomFilterData);
        filterDataAccessor.applySaleFilterGroups(result, filterDataList);

        return result;
    }

}

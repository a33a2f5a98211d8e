/*
 * Shows the transaction tab for one house. The first lazy load prepares an accessor with the
 * current ids, shows the activity loading indicator and requests data. A success reveals the
 * content and fills the price history, real-sale and similar-listing widgets, and both outcomes
 * hide the indicator. selectCategory can be called at any time: it forwards the category to the
 * accessor, creating the accessor if needed, so a later load uses that category.
 */
package com.dalretec.doctor.module.house.first.transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.first.model.FirstHouseTransactionModel;
import com.dalretec.doctor.module.house.housetype.layout.HouseHistoryDealLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHouseRealSaleLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHouseSimilarLayout;
import com.dalretec.doctor.ui.base.BaseWithViewPagerFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ToastUtils;

public class FirstTransactionFragment extends BaseWithViewPagerFragment {
    private ScrollView scrollView;
    private View contentLayout;
    private HouseHistoryDealLayout houseHistoryLayout;
    private SecondHouseRealSaleLayout realSaleLayout;
    private SecondHouseSimilarLayout similarLayout;

    private int houseId;
    private int cityId;
    /**
     * Set only through selectCategory, since the arguments carry no category.
     */
    private int categoryId;
    private String categoryName;
    private FirstTransactionDataAccessor dataAccessor;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.fragment_first_house_transaction, parent, false);
        scrollView = (ScrollView) view.findViewById(R.id.sticky_layout_inner_scrollview);
        contentLayout = view.findViewById(R.id.content_layout);
        houseHistoryLayout = (HouseHistoryDealLayout) view.findViewById(R.id.house_history_layout);
        realSaleLayout = (SecondHouseRealSaleLayout) view.findViewById(R.id.real_sale_layout);
        similarLayout = (SecondHouseSimilarLayout) view.findViewById(R.id.similar_layout);
        return view;
    }

    @Override
    protected void handleArguments(Bundle arg) {
        super.handleArguments(arg);
        houseId = arg.getInt("houseId");
        cityId = arg.getInt("cityId");
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadData4();
        DRTrack.track(1205);
    }

    private void loadData4() {
        initDataAccessor();
        // Each callback path hides this indicator again, and on success that happens before any
        // widget is filled.
        showActivityLoading();
        dataAccessor.loadFirstHouseTransaction(new DataCallback2<FirstHouseTransactionModel>() {
            @Override
            public void onError(String s, int i) {
                ToastUtils.showShortToast(s);
                hideActivityLoading();
            }

            @Override
            public void onSuccess(FirstHouseTransactionModel secondHouseTransactionModel) {
                hideActivityLoading();
                // A null model delivered as a success gets a toast instead of reaching showData,
                // so showData can assume a model.
                if (secondHouseTransactionModel == null) {
                    ToastUtils.showShortToast("暂无数据");
                } else {
                    showData(secondHouseTransactionModel);
                }
            }
        });
    }

    private void showData(FirstHouseTransactionModel model) {
        contentLayout.setVisibility(View.VISIBLE);
        houseHistoryLayout.setData(model.getTotalPrice(), model.getUnitPrice());
        // The real-sale layout also receives cityId and houseId along with the sales list.
        realSaleLayout.setData(model.getRealSales(), cityId, houseId);
        similarLayout.setData(model.getPlateRecommend());
    }

    /**
     * An existing accessor gets the current ids on every call. One created early by
     * selectCategory, while houseId and cityId may still be 0, is therefore corrected before the
     * request is built.
     */
    private void initDataAccessor() {
        if (dataAccessor == null) {
            dataAccessor = new FirstTransactionDataAccessor(houseId, cityId);
        } else {
            dataAccessor.updateIds(houseId, cityId);
        }
    }

    /**
     * Stores the category here and on the accessor but does not start a reload.
     */
    public void selectCategory(int cid, String cName) {
        categoryId = cid;
        categoryName = cName;
        initDataAccessor();
        dataAccessor.setCategory(categoryId, categoryName);
    }

    @Override
    public void refresh() {
        // scrollView is null before createContentView, so the call is skipped.
        if (scrollView != null){
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * The ids travel in the arguments bundle, and handleArguments reads them with the same keys.
     */
    public static FirstTransactionFragment newInstance(int houseId, int cityId) {
        FirstTransactionFragment fragment = new FirstTransactionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("houseId", houseId);
        bundle.putInt("cityId", cityId);
        fragment.setArguments(bundle);
        return fragment;
    }
}

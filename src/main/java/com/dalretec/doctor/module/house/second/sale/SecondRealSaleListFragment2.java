/*
 * 全部 tab of the real-sale screen, which pages through the remote listings with a
 * RemoteRealSaleDataSource and shows them in a RealSaleAdapter. The data source's ModelListener
 * forwards every response to the parent SecondRealSaleFragment, which regroups the houses into the
 * count tabs. Load-more is enabled and always offered, and the data source decides when a next
 * page is replaced by an empty body. reload lets the host refresh this list after a permission
 * grant.
 */
package com.dalretec.doctor.module.house.second.sale;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleBodyModel2;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleModel;
import com.dalretec.doctor.ui.base.recycler.BaseRecyclerWithViewPagerFragment;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.data.base.DataMessage;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.DRLoadMoreRecyclerView;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;

import java.util.ArrayList;

/**
 * 二手房真实在售列表 - 全部列表
 * <p>
 */
public class SecondRealSaleListFragment2 extends BaseRecyclerWithViewPagerFragment {

    private int houseId;
    private int cityId;

    private int position;
    private ModelListener modelListener;

    /**
     * Fired by the data source in its map step for each raw response, with a flag that tells
     * whether it was a load-more.
     */
    public interface ModelListener {
        void onModelLoaded(SecondHouseRealSaleBodyModel2 body, boolean isLoadMore);
    }

    @Override
    protected BaseDataSource onCreateDataSource() {
        return createDataSource();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return createAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Read before the super call, so the ids are set if the data source or adapter is created
        // during it.
        houseId = getArguments().getInt("house_id");
        position = getArguments().getInt("extra_position");
        cityId = getArguments().getInt("house_city");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initRecyclerView(DRHeaderAndFooterRecyclerView recyclerView) {
        recyclerView.instanceForListView(1, false);
        recyclerView.setBackgroundResource(R.color.color_white);
        recyclerView.setItemViewBothSidesMargin(0);
        recyclerView.setDividerHorizontalHeight(DisplayUtils.dip2px(activity, 0.5f));
        recyclerView.setDividerHorizontal(new ColorDrawable(MethodCompat.getColor(activity, R.color.color_DBDBDB)));
        recyclerView.setDividerVerticalHeight(0);

        recyclerView.setItemAnimator(null);

        if (recyclerView instanceof DRLoadMoreRecyclerView) {
            ((DRLoadMoreRecyclerView) recyclerView).setHideLoadMoreIfNoScroll(true);
        }
    }

    protected RealSaleAdapter createAdapter() {
        // The adapter starts empty; its rows come from the remote data source.
        return new RealSaleAdapter(activity, new ArrayList<SecondHouseRealSaleModel>(), houseId);
    }

    //手动刷新数据
    public void reload() {
        // Called by the parent's initContainers after the permitted callback; it goes through the
        // base-class refresh.
        refresh();
    }

    protected RemoteRealSaleDataSource createDataSource() {
        // getParentFragment is cast to SecondRealSaleFragment, so this fragment must be nested in
        // that pager fragment; a new listener is made for each data source created.
        modelListener = new ModelListener() {
            @Override
            public void onModelLoaded(SecondHouseRealSaleBodyModel2 body, boolean isLoadMore) {
                ((SecondRealSaleFragment) getParentFragment()).onSaleDataLoaded(body, isLoadMore);
            }
        };
        return new RemoteRealSaleDataSource(houseId, cityId, modelListener);
    }


    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Always offers a next page; the data source drops load-more answers once the groups exist.
     */
    @Override
    protected boolean canLoadMore(DataMessage message) {
        return true;
    }


    public static SecondRealSaleListFragment2 newInstance(int houseId, int cityId, int position) {
        SecondRealSaleListFragment2 fragment = new SecondRealSaleListFragment2();
        Bundle args = new Bundle();
        // These keys must match the ones onActivityCreated reads.
        args.putInt("extra_position", position);
        args.putInt("house_id", houseId);
        args.putInt("house_city", cityId);
        fragment.setArguments(args);
        return fragment;
    }

}

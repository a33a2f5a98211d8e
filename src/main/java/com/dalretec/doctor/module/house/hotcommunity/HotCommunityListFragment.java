/*
 * One page of the hot-community pager: a recycler list fragment that takes a plate id, city id and
 * list type, builds a loader and an adapter from them, and opens the second-hand-house page for a
 * tapped community. newInstance stores the three values under argument keys that handleArguments
 * reads back. onSaveInstanceState writes them under separate keys that onCreate restores.
 * buildDataLoader copies the fields, so they must be set before the base fragment asks for the
 * data source.
 */
package com.dalretec.doctor.module.house.hotcommunity;

import android.os.Bundle;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.hotcommunity.bean.HotCommunityUIModel;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.data.base.DataMessage;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.DRLoadMoreRecyclerView;

import java.util.ArrayList;

public class HotCommunityListFragment extends BaseListRecyclerFragment implements HotCommunityAdapter.OnHotCommunityClickListener{

    private int plateId;
    private int cityId;
    private int listType;

    @Override
    protected BaseDataSource onCreateDataSource() {
        return buildDataLoader();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return buildAdapter();
    }

    public static HotCommunityListFragment newInstance(int plateId, int cityId, int listType) {
        HotCommunityListFragment fragment = new HotCommunityListFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones in handleArguments; they differ from the keys used for
        // saved state.
        bundle.putInt("HotCommunityListFragment.mPlateId", plateId);
        bundle.putInt("HotCommunityListFragment.mCityId", cityId);
        bundle.putInt("HotCommunityListFragment.mListType", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // getInt gives 0 for any key that is absent.
        plateId = arguments.getInt("HotCommunityListFragment.mPlateId");
        cityId = arguments.getInt("HotCommunityListFragment.mCityId");
        listType = arguments.getInt("HotCommunityListFragment.mListType");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is recreated, the values are read back from the keys written in
        // onSaveInstanceState.
        if(savedInstanceState != null) {
            plateId = savedInstanceState.getInt("mPlateId");
            cityId = savedInstanceState.getInt("mCityId");
            listType = savedInstanceState.getInt("mListType");
        }
    }

    @Override
    protected void initRecyclerView(DRHeaderAndFooterRecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.color_F0F0F0));
        if(recyclerView instanceof DRLoadMoreRecyclerView) {
            //如果RecyclerView没有滚动条，不显示加载更多
            ((DRLoadMoreRecyclerView) recyclerView).setHideLoadMoreIfNoScroll(true);
        }
    }

    protected HotCommunityAdapter buildAdapter() {
        // The adapter is stored in the inherited adapter field as well as returned, and it starts
        // from an empty list.
        adapter = new HotCommunityAdapter(getActivity(), new ArrayList<HotCommunityUIModel>());
        ((HotCommunityAdapter) adapter).setOnItemClickListener(this);//设置点击监听
        return ((HotCommunityAdapter) adapter);
    }

    protected HotCommunityListLoader buildDataLoader() {
        // The loader takes the current field values, so a loader built before the values are read
        // would get zeros.
        return new HotCommunityListLoader(plateId, cityId, listType);
    }

    //加载是否完成
    @Override
    protected boolean canLoadMore(DataMessage msg) {
        // A refresh always allows more. Otherwise more is expected only when the last page came
        // back full: with a page size of 20, a page of 20 items allows another load and a page of
        // 19 does not.
        return msg.isRefresh()
                || msg.count >= ((HotCommunityListLoader) dataSource).getPageSize();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Returns false, so the base list is told that load-more is off for this list.
        return false;
    }

    @Override
    public void onItemClick(HotCommunityUIModel model) {
        // The tapped community's house id is passed along with this fragment's city id, not a city
        // taken from the model.
        SecondHouseActivity.goToPage(getActivity(), model.getHouseId(), cityId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mPlateId", plateId);
        outState.putInt("mCityId", cityId);
        outState.putInt("mListType", listType);
    }
}

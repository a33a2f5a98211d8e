/*
 * Pages through one house's comments with a HouseCommentListLoader and shows them with a
 * HouseCommentAdapter, both built from the ids and the filter type in its arguments. The hosting
 * activity changes the filter through setFilterType, which updates the loader and refreshes the
 * list. While its view exists, it also listens on the default EventBus for vote changes and
 * patches the matching row in place.
 */
package com.dalretec.doctor.module.house.comment.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.module.house.comment.HouseCommentListLoader;
import com.dalretec.doctor.module.house.comment.HouseCommentModel;
import com.dalretec.doctor.module.house.second.village.CommentVoteStateEvent;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.data.base.DataMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 小区评价列表页面
 */

public class HouseCommentListFragment extends BaseListRecyclerFragment {

    private static final String ARG_CITY_ID = "ARG_CITY_ID";
    private static final String ARG_HOUSE_ID = "ARG_HOUSE_ID";
    private static final String ARG_FILTER_TYPE = "ARG_FILTER_TYPE";

    /**
     * Kept so that setFilterType and canLoadMore can reach the same loader the base class
     * receives.
     */
    private HouseCommentListLoader dataSource;

    private int cityId;
    private int houseId;
    private int filterType;

    @Override
    protected BaseDataSource onCreateDataSource() {
        return buildDataSource();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return buildAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are set only by newInstance, so the fragment must be created through it. The
        // fields are filled before super.onCreate, so they are ready if the base class builds its
        // data source or adapter there.
        Bundle arguments = getArguments();
        cityId = arguments.getInt(ARG_CITY_ID);
        houseId = arguments.getInt(ARG_HOUSE_ID);
        filterType = arguments.getInt(ARG_FILTER_TYPE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Registration is paired with unregister in onDestroyView, so vote events are handled only
        // while the list view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, parent, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCommentVoteStateChanged(CommentVoteStateEvent event) {
        // There is nothing to patch when the event is null or no comments have loaded yet.
        if (event == null || ((HouseCommentAdapter) adapter).isDataEmpty()) {
            return;
        }
        List<HouseCommentModel> data = ((HouseCommentAdapter) adapter).getData2();
        // Only the first comment whose id matches is touched, and only when its vote count differs
        // from the event, so a repeated event causes no redraw; notifyItemChanged rebinds just
        // that row.
        for (int i = 0, size = data.size(); i < size; i++) {
            HouseCommentModel model = data.get(i);
            if (model.id == event.houseId) {
                if (model.voteCnt != event.cityId) {
                    model.setIsVoted(event.voted);
                    model.voteCnt = event.cityId;
                    ((HouseCommentAdapter) adapter).notifyItemChanged(i);
                }
                break;
            }
        }
    }


    protected HouseCommentAdapter buildAdapter() {
        // Starts empty; rows arrive from the data source.
        return new HouseCommentAdapter(activity, new ArrayList<HouseCommentModel>(), cityId, houseId);
    }

    protected HouseCommentListLoader buildDataSource() {
        dataSource = new HouseCommentListLoader(cityId, houseId);
        dataSource.setFilterType(filterType);
        return dataSource;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
        // Requires onCreateDataSource to have run already, otherwise dataSource is null.
        dataSource.setFilterType(filterType);
        refresh();
    }

    /**
     * For example, with a page size of 20, a page of 20 keeps paging on, while a page of 7 stops
     * it.
     */
    @Override
    protected boolean canLoadMore(DataMessage message) {
        // More pages are offered only while the last page came back full; a shorter page ends
        // paging.
        return message.count >= dataSource.getPageSize();
    }


    public static HouseCommentListFragment newInstance(int cityId, int houseId, int filterType) {
        HouseCommentListFragment fragment = new HouseCommentListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CITY_ID, cityId);
        args.putInt(ARG_HOUSE_ID, houseId);
        args.putInt(ARG_FILTER_TYPE, filterType);
        fragment.setArguments(args);
        return fragment;
    }

}

/*
 * Pager fragment with one tab per room count for a house's real-sale listings. Tab 0 is a
 * SecondRealSaleListFragment2 that loads from the network and reports each response through
 * onSaleDataLoaded. That response goes to a SecondRealSaleGrouper, and the grouper's sorted
 * roomCounts becomes the page list, after which the tab titles are rebuilt and the pager
 * refreshed. Each other tab is a SecondRealSaleListFragment fed the grouper's list for its count,
 * and that list is pushed in again when the page is selected.
 */
package com.dalretec.doctor.module.house.second.sale;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleBodyModel2;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.base.BaseViewPagerFragment;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.widget.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SecondRealSaleFragment extends BaseViewPagerFragment {

    private SlidingTabLayout tabLayout;
    private RelativeLayout vipLayout;

    /**
     * Owns the grouped data; after each load, roomCounts below points at the grouper's own list.
     */
    private SecondRealSaleGrouper dataHolder;
    private List<Integer> roomCounts = new ArrayList<>();
    private int houseId;
    private int cityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        houseId = getArguments().getInt("arg_house_id");
        cityId = getArguments().getInt("arg_city_id");
        super.onCreate(savedInstanceState);

        dataHolder = new SecondRealSaleGrouper(houseId, cityId);
    }

    @Override
    protected View createTitleView() {
        View view = layoutInflater.inflate(R.layout.layout_second_real_sale_sliding, null);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.slid_tab_lay);
        vipLayout = (RelativeLayout) view.findViewById(R.id.rl_vip);
        vipLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The host is cast to SecondRealSaleActivity, so this fragment only works inside
                // that activity; the click reruns the permission router.
                if (activity != null) {
                    DRTrack.track(975);
                    ((SecondRealSaleActivity) activity).onRetry();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (roomCounts.size() == 0) {//至少保留"全部"一页
            roomCounts.add(0);
        }
        // Keeps up to ten pages on each side of the current one alive, so the count tabs are not
        // destroyed while swiping between them.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setViewPager(viewPager, buildTabTitles(roomCounts));
        //通知adapter刷新
        pagerAdapter.notifyDataSetChanged();
    }

    //数据请求完成，成功
    public void onSaleDataLoaded(SecondHouseRealSaleBodyModel2 data, boolean isLoadMore) {
        // Called from the 全部 list's data source for every response, load-more included.
        dataHolder.applyModel(data, isLoadMore);

        this.roomCounts = dataHolder.roomCounts;
        // The VIP area is hidden when the response status is 0 and shown otherwise.
        vipLayout.setVisibility(dataHolder.empty ? View.GONE : View.VISIBLE);
        tabLayout.setViewPager(viewPager, buildTabTitles(roomCounts));
        //通知adapter刷新
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Example: [0, 2, 3] gives {"全部", "2室", "3室"}; titles follow the list order, which the grouper
     * keeps ascending.
     */
    private String[] buildTabTitles(List<Integer> roomsCount) {

        String[] tabTitle = new String[roomsCount.size()];
        for (int i = 0; i < roomsCount.size(); i++) {
            tabTitle[i] = roomsCount.get(i) == 0 ? "全部" : String.valueOf(roomsCount.get(i)) + "室";
        }
        return tabTitle;
    }


    @Override
    protected int getPageCount() {
        // The page count follows roomCounts, which holds at least the 0 entry once onStart has
        // run.
        return roomCounts.size();
    }

    @Override
    protected BaseFragment createFragment(int position) {
        // Position 0 fetches from the network itself; every other position looks up its count in
        // the grouper's roomCounts and passes that count's house list.
        return position == 0?
                SecondRealSaleListFragment2.newInstance(houseId, cityId, position):
                SecondRealSaleListFragment.newInstance(dataHolder.roomsByCount.get(dataHolder.roomCounts.get(position)), houseId);
    }

    @Override
    protected void onPageChanged(int position) {
        // The cached fragment is handed the grouper's current list, so a tab created before newer
        // data arrived still catches up.
        BaseFragment fragment = fragmentCache.get(position);
        if (fragment instanceof SecondRealSaleListFragment) {
            ((SecondRealSaleListFragment) fragment).setHouseList(dataHolder.roomsByCount.get(dataHolder.roomCounts.get(position)));
        }
    }

    public void initContainers() {
        // Only page 0 reloads from the network; the count tabs are updated through
        // onSaleDataLoaded and onPageChanged.
        BaseFragment fragment = fragmentCache.get(0);
        if (fragment instanceof SecondRealSaleListFragment2) {
            ((SecondRealSaleListFragment2) fragment).reload();
        }
    }

    /**
     * These keys must match the ones onCreate reads.
     */
    public static SecondRealSaleFragment newInstance(int houseId, int cityId) {
        SecondRealSaleFragment fragment = new SecondRealSaleFragment();
        Bundle args = new Bundle();
        args.putInt("arg_house_id", houseId);
        args.putInt("arg_city_id", cityId);
        fragment.setArguments(args);
        return fragment;
    }

}

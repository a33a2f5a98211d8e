/*
 * Shows a plate's market quotation page. When the fragment is lazily loaded, a
 * PlateQuotationPresenter fetches the data, and on success applyQuotationData spreads it over
 * basic stats, a three-tab hot-community pager, a banner, a school list, house types, rise/fall
 * rankings and a manager reply block. Views are looked up once in initOnCreate, so every bind
 * method assumes those fields are set. The presenter is kept and reused, and its fields are what
 * later rebinds read. On failure a retry layout swaps with the scroll view, an ad strip loads on
 * each load, and an EventBus event refetches only the manager reply.
 */
package com.dalretec.doctor.module.house.plate.quotation;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.ad.DRAdvertisementLayout;
import com.dalretec.doctor.module.bean.DRAdvertisementModel;
import com.dalretec.doctor.module.common.layout.DrRetryLayout;
import com.dalretec.doctor.module.house.filter.HouseFilterActivity;
import com.dalretec.doctor.module.house.hotcommunity.HotCommunityActivity;
import com.dalretec.doctor.module.house.hotcommunity.HotCommunityItemHolder;
import com.dalretec.doctor.module.house.hotcommunity.HotCommunityAdapter;
import com.dalretec.doctor.module.house.hotcommunity.bean.HotCommunityUIModel;
import com.dalretec.doctor.module.house.hotcommunity.bean.PriceRankItemUIModel;
import com.dalretec.doctor.module.house.hotcommunity.bean.SaleCountRankItemUIModel;
import com.dalretec.doctor.module.house.plate.PlateActivity;
import com.dalretec.doctor.module.house.plate.quotation.layout.CommunityPriceRiseFallRankLayout;
import com.dalretec.doctor.module.house.plate.quotation.layout.HotHouseTypesLayout;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.house.second.bean.SecondHouseADModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel;
import com.dalretec.doctor.module.house.second.widget.SecondHouseManagerReplyLayout;
import com.dalretec.doctor.net.controller.QuestionController;
import com.dalretec.doctor.net.controller.bean.AdRequest;
import com.dalretec.doctor.net.controller.bean.HotCommunityPriceRankListModel;
import com.dalretec.doctor.net.controller.bean.HotCommunitySaleCountListModel;
import com.dalretec.doctor.ui.base.BaseWithViewPagerFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.DRRecyclerView;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlateQuotationFragment extends BaseWithViewPagerFragment {

    /**
     * cityId and plateId come only from the arguments read in handleArguments, and are 0 when a
     * key is absent because Bundle.getInt defaults to 0.
     */
    private int cityId;
    private int plateId;
    /**
     * Created on the first loadData and reused afterwards. Besides running the request, it holds
     * the quotation, the rise and fall lists and the manager reply that the bind methods read.
     */
    private PlateQuotationPresenter dataRequest;

    private DrRetryLayout retryLayout;

    private View rootView;
    private ScrollView scrollView;
    private TabLayout tabLayout;
    private LinearLayout plateDataLayout;
    private ConvenientBanner banner;
    private DRRecyclerView schoolRecyclerView;
    private CommunityPriceRiseFallRankLayout riseFallRankLayout;
    private DRAdvertisementLayout adLayout;

    private ViewPager hotCellPager;

    private HotHouseTypesLayout hotHouseTypesLayout;

    private SecondHouseManagerReplyLayout managerReplyLayout;

    /**
     * The arguments are stored under the same keys that handleArguments reads back, so the two
     * must change together.
     */
    public static PlateQuotationFragment newInstance(int plateId, int cityId) {
        PlateQuotationFragment fragment = new PlateQuotationFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("PlateQuotationFragment.CityId", cityId);
        bundle.putInt("PlateQuotationFragment.plateId", plateId);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so updateManagerReply receives plate events between
        // onCreate and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void handleArguments(Bundle args) {
        super.handleArguments(args);
        cityId = args.getInt("PlateQuotationFragment.CityId");
        plateId = args.getInt("PlateQuotationFragment.plateId");
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_plate_quotation, container, false);
        // Kept in a field because setErrorVisible and refresh later toggle and scroll it.
        scrollView = (ScrollView) rootView.findViewById(R.id.sticky_layout_inner_scrollview);
        return rootView;
    }

    @Override
    protected void initOnCreate() {
        super.initOnCreate();

        // Each bind step looks up and stores a view from rootView, so this must run after
        // createContentView. The rise/fall and house-type layouts are given the current cityId,
        // plateId and plate name here, so the arguments must already be read.
        bindPlateDataLayout();
        bindHotCellViews();
        bindHotHouseTypes();
        bindBanner();
        bindSchoolRecycler();
        bindManagerReplyLayout();
        bindRiseFallRankLayout();
        bindRetryLayout();
        adLayout = (DRAdvertisementLayout) rootView.findViewById(R.id.ad_layout);
        // Ad clicks only record a tracking event, and the callback's model is cast to
        // DRAdvertisementModel.
        adLayout.setClickCallback(model -> {
            onAdClicked((DRAdvertisementModel) model);
        });
    }

    void onAdClicked(DRAdvertisementModel model){
        trackAdClick(model);
    }

    private void bindManagerReplyLayout() {
        managerReplyLayout = (SecondHouseManagerReplyLayout) rootView.findViewById(R.id.layout_manager_reply);
    }

    private void trackAdClick(DRAdvertisementModel model){
        // The tracking payload pairs the clicked ad's id with the current plate.
        Map<String, Object> map = new HashMap<>();
        map.put("adId", model.getId());
        map.put("plateId", plateId);
        DRTrack.track(1826, map);
    }

    private void bindRetryLayout() {
        retryLayout = (DrRetryLayout) rootView.findViewById(R.id.view_retry);
        // Retry reruns the whole loadData, including the ad request.
        retryLayout.setRetryListener(new DrRetryLayout.RetryListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
    }

    private void bindRiseFallRankLayout() {
        riseFallRankLayout = (CommunityPriceRiseFallRankLayout) rootView.findViewById(R.id.layout_raisefall_rank);
        riseFallRankLayout.setCityId(cityId);
    }

    private void bindPlateDataLayout() {
        plateDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_plate_data);
    }

    private void bindHotHouseTypes() {
        hotHouseTypesLayout = (HotHouseTypesLayout) rootView.findViewById(R.id.layout_hot_housetype);
        hotHouseTypesLayout.setPlateInfo(cityId, plateId,getPlateName());
    }

    private String getPlateName() {
        // Returns an empty string rather than null when the host activity is not a PlateActivity.
        return activity instanceof PlateActivity ? ((PlateActivity) activity).getPlateName() : "";
    }

    private void bindHotCellViews() {
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout_hot_cell);
        hotCellPager = (ViewPager) rootView.findViewById(R.id.view_pager_hot_cell);
        // The see-more link records a tracking event, then opens the full hot-community list for
        // this plate and city.
        rootView.findViewById(R.id.tv_hot_cell_see_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DRTrack.track(1811);
                HotCommunityActivity.launchActivity(getActivity(), plateId, cityId);
            }
        });
    }

    private void bindBanner() {
         banner = (ConvenientBanner) rootView.findViewById(R.id.banner);
    }

    private void bindSchoolRecycler() {
        schoolRecyclerView = (DRRecyclerView) rootView.findViewById(R.id.recycler_view_school);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadData();
    }

    public void loadData() {
        activity.showDefaultLoading();

        // The presenter is built once with the ids known at that moment and reused on retry, so
        // later loads keep the same cityId and plateId.
        if (dataRequest == null)
            dataRequest = new PlateQuotationPresenter(cityId, plateId);
        dataRequest.loadData(new DataCallback2<Void>() {
            @Override
            public void onError(String errMsg, int errCode) {
                // Returns early when isInvalid reports true, leaving views and the loading
                // indicator untouched.
                if (isInvalid()) return;
                setErrorVisible(true);
                ToastUtils.showShortToast(errMsg);
                activity.hideLoading();
            }

            @Override
            public void onSuccess(Void data) {
                if (isInvalid()) return;
                // Any exception thrown while binding is caught and turned into the error state
                // with a toast, for example a null basicInfo failing inside bindBasicInfo. The
                // finally block hides the loading indicator in every outcome of this branch.
                try {
                    applyQuotationData();
                    setErrorVisible(false);
                    DRTrack.track(1801);
                } catch (Exception e) {
                    ToastUtils.showShortToast("数据错误");
                    setErrorVisible(true);
                } finally {
                    activity.hideLoading();
                }
            }
        });
        // The ad strip is requested on every loadData call, whatever the quotation request's
        // outcome.
        adLayout.getData(new AdRequest(2, cityId, plateId));
    }

    private void setErrorVisible(boolean isError) {
        // Exactly one of the retry layout and the content scroll view is visible. INVISIBLE rather
        // than GONE keeps the hidden view's space in the layout.
        retryLayout.setVisibility(isError ? View.VISIBLE : View.INVISIBLE);
        scrollView.setVisibility(isError ? View.INVISIBLE : View.VISIBLE);
    }

    private void applyQuotationData() {
        // Reads the presenter's stored network model with its basicInfo, houses, banner, schools
        // and roomtypes sections. The rise and fall lists are separate presenter fields.
        com.dalretec.doctor.net.controller.bean.plate.PlateQuotationModel data = dataRequest.quotation;

        bindBasicInfo(data.basicInfo);
        bindHotCells(data.houses);
        bindBannerPages(data.banner);
        bindSchools(data.schools);
        bindHouseTypes(data.roomtypes);
        riseFallRankLayout.setData(dataRequest.riseList, dataRequest.fallList);

        bindManagerReply();

    }

    private void bindManagerReply() {
        // With no reply the block is hidden. Otherwise it is filled using plateId, with -1 passed
        // for the other two id arguments.
        if (dataRequest.houseManagerReply == null) {
            managerReplyLayout.setVisibility(View.GONE);
        } else {
            managerReplyLayout.setData(dataRequest.houseManagerReply, -1, plateId, -1);
        }
    }

    private void bindBasicInfo(com.dalretec.doctor.net.controller.bean.plate.PlateQuotationModel.BasicInfo info) {
        TextView saleCount, saleMonth, onSaleCount, plateRanking;

        saleCount = (TextView) plateDataLayout.findViewById(R.id.tv_sale_count);
        saleMonth = (TextView) plateDataLayout.findViewById(R.id.tv_sale_month);
        onSaleCount = (TextView) plateDataLayout.findViewById(R.id.tv_on_sale_count);
        plateRanking = (TextView) plateDataLayout.findViewById(R.id.tv_plate_ranking);

        // Counts get a unit suffix and the rank a ranking format, e.g. BargainCount 35 becomes
        // "35套" and Rank 3 becomes "第3名".
        saleCount.setText(info.BargainCount + "套");
        saleMonth.setText(info.valmonth + "月销量");
        onSaleCount.setText(info.EstateCount + "套");
        plateRanking.setText("第" + info.Rank + "名");

        // Tapping the on-sale block records a tracking event and opens the house filter for this
        // city, plate and plate name.
        plateDataLayout.findViewById(R.id.ll_on_sale).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                DRTrack.track(1810);

                HouseFilterActivity.launchActivity(activity, cityId, plateId, getPlateName());
            }
        });
    }

    private void bindHotCells(final PlateHotCellModel hotCell) {
        // The whole hot-community section is hidden when the model is null or all three of its
        // lists are empty.
        if(hotCell == null || !hotCell.dataCanUse()) {
            rootView.findViewById(R.id.layout_hot_cell).setVisibility(View.GONE);
            return;
        }

        // The title order must match the position branches in instantiateItem and the page-change
        // tracking: 0 is sales, 1 is highest unit price and 2 is lowest.
        final List<String> titles = new ArrayList<>();
        titles.add("近三月销量");
        titles.add("单价最高");
        titles.add("单价最低");

        PagerAdapter pagerAdapter = new PagerAdapter() {

            // The holder converts the raw lists to UI models each time a page is instantiated, so
            // a recreated page is rebuilt from the same hotCell.
            HotCellDataHolder holder = new HotCellDataHolder().setHotCell(hotCell);

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // comparison is enough.
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view;
                // Position 0 shows bargain counts, 1 the price-descending list, and 2 or any
                // higher position the ascending list.
                if (position == 0) {
                    view = createHotCellPage(holder.getSaleCountItems());
                } else if (position == 1) {
                    view = createHotCellPage(holder.getPriceDescItems());
                } else {
                    view = createHotCellPage(holder.getPriceAscItems());
                }
                // The PagerAdapter contract requires instantiateItem to add the page to the
                // container itself.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        TabLayout.Tab tab1 = tabLayout.newTab().setText("近三月销量");
        TabLayout.Tab tab2 = tabLayout.newTab().setText("单价最高");
        TabLayout.Tab tab3 = tabLayout.newTab().setText("单价最低");

        tabLayout.addTab(tab1);
        tabLayout.addTab(tab2);
        tabLayout.addTab(tab3);

        hotCellPager.setAdapter(pagerAdapter);

        // Links the tabs to the pager, so selecting a tab changes the page and swiping changes the
        // selected tab.
        tabLayout.setupWithViewPager(hotCellPager);

        // Each page selection records a separate tracking event per tab position.
        hotCellPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    DRTrack.track(1812);
                } else if (position == 1) {
                    DRTrack.track(1813);
                } else {
                    DRTrack.track(1814);
                }
            }
        });
    }

    private View createHotCellPage(List<HotCommunityUIModel> models) {
        LinearLayout page = new LinearLayout(getActivity());
        page.setOrientation(LinearLayout.VERTICAL);

        // A null list yields an empty page instead of failing.
        int total = models == null ? 0 : models.size();

        for (int i = 0; i < total; i++) {
            HotCommunityItemHolder holder = new HotCommunityItemHolder(getActivity(), page, R.layout.layout_hot_community_item);
            // The divider is hidden only on the last row, so with 3 models rows 0 and 1 show it
            // and row 2 does not.
            holder.setBottomLineVisible((i != models.size() - 1));
            holder.bindData(models.get(i), i);
            page.addView(holder.itemView);
            // Row clicks open the second-hand house screen for the clicked community's house id in
            // the current city.
            holder.listener = new HotCommunityAdapter.OnHotCommunityClickListener() {
                @Override
                public void onItemClick(HotCommunityUIModel model) {
                    SecondHouseActivity.goToPage(getActivity(), model.getHouseId(), cityId);
                }
            };
        }
        return page;
    }

    private void bindBannerPages(List<SecondHouseADModel> models) {
        if (models == null || models.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            // urls and imgs are filled in the same order, so a page's position indexes its click
            // URL in BannerPageHolder.
            List<String> imgs = new ArrayList<>();
            final List<String> urls = new ArrayList<>();
            for (SecondHouseADModel model : models) {
                urls.add(model.getClickUrl());
                imgs.add(model.getImg());
            }
            banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createPageHolder();
                }

                public BannerPageHolder createPageHolder() {
                    return new BannerPageHolder(urls);
                }
            }, imgs);
            // With two or more images the banner shows a centered dot indicator and turns
            // automatically every 2000 ms. With a single image, looping is switched off instead.
            if (imgs.size() > 1)
                banner.setPageIndicator(new int[]{R.drawable.shape_circle_3_white_no, R.drawable.shape_circle_3_no_white})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .startTurning(2000);
            else
                banner.setCanLoop(false);
        }
    }

    private void bindHouseTypes(PlateHotHouseTypeModel data) {
        // Passes the section through unchanged, including null, with no null or empty check in
        // this class.
        hotHouseTypesLayout.setData(data);
    }

    private void bindSchools(List<PlateSchoolItemModel> data) {
        // Only a non-empty list sets up the recycler and its adapter. Otherwise the whole school
        // section is hidden.
        if (data != null && data.size() != 0) {
            schoolRecyclerView.instanceForListView(0, false);
            schoolRecyclerView.setAdapter(new PlateSchoolAdapter(data));
        } else {
            rootView.findViewById(R.id.layout_hot_school).setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        // scrollView is null until createContentView has run, so a refresh before that does
        // nothing.
        if(scrollView != null){
            scrollView.scrollTo(0, 0);
        }
    }

    @Subscribe
    public void updateManagerReply(PlateEventListener event){
        // The event's contents are not read here. It triggers a refetch of only this plate's
        // manager reply, which replaces the presenter's copy and rebinds the block, while errors
        // only show a toast.
        QuestionController.getPlateListSimple(plateId).subscribe(
                new DataCallback2<SecondHouseManagerReplyModel>() {
                    @Override
                    public void onError(String errMsg, int errCode) {
                        ToastUtils.showShortToast(errMsg);
                    }

                    @Override
                    public void onSuccess(SecondHouseManagerReplyModel older) {
                        dataRequest.houseManagerReply = older;
                        bindManagerReply();
                    }
                });
    }

     public class BannerPageHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
         /**
          * Shares the list built in bindBannerPages, and each page's position indexes into it.
          */
         List<String> urls = new ArrayList<>();
        private DRImageView imageView;

        public BannerPageHolder(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public View createView(Context context) {
            imageView = new DRImageView(context);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // The click listener is reset on every bind, so after recording a tracking event it
            // opens the URL for the current position.
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    DRTrack.track(1815);
                    DRRouterManager.open(getContext(), urls.get(position));
                }
            });
            DRImageLoader.loadUrl(imageView, data, null);
        }
    }

    /**
     * Converts the three raw ranking lists of a PlateHotCellModel into UI item lists. setHotCell
     * must be called first because every getter dereferences hotCell.
     */
    private static class HotCellDataHolder{
        private PlateHotCellModel hotCell;

        public HotCellDataHolder setHotCell(PlateHotCellModel hotCell){
            this.hotCell = hotCell;
            return this;
        }

        public List<HotCommunityUIModel> getSaleCountItems(){
            List<HotCommunityUIModel> result = new ArrayList<>();
            List<HotCommunitySaleCountListModel.HotCommunityModel> origins = hotCell.housesByBargain;
            // A null source list gives an empty result rather than null.
            int length = origins == null ? 0 : origins.size();
            for(int i = 0; i < length; i++){
                result.add(new SaleCountRankItemUIModel(origins.get(i)));
            }
            return result;
        }


        public List<HotCommunityUIModel> getPriceAscItems(){
            return toPriceRankItems(hotCell.housesBySinPriceAsc);
        }

        public List<HotCommunityUIModel> getPriceDescItems(){
            return toPriceRankItems(hotCell.housesBySinPriceDesc);
        }

        /**
         * Shared by both price orders, which differ only in the source list they pass. Null input
         * again yields an empty list.
         */
        private List<HotCommunityUIModel> toPriceRankItems(List<HotCommunityPriceRankListModel.HotCommunityModel> origins) {
            List<HotCommunityUIModel> result = new ArrayList<>();
            int length = origins == null ? 0 : origins.size();
            for (int i = 0; i < length; i++) {
                result.add(new PriceRankItemUIModel(origins.get(i)));
            }
            return result;
        }
    }
}

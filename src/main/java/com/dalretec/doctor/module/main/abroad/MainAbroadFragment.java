package com.dalretec.doctor.module.main.abroad;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.FragmentMainAbroadBinding;
import com.dalretec.doctor.event.DistrictSelectEvent;
import com.dalretec.doctor.event.UserInfoEvent;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.main.abroad.articlelist.ArticleListAdapter;
import com.dalretec.doctor.module.main.abroad.nearby.NearbyListAdapter;
import com.dalretec.doctor.module.main.home.location.SelectCityActivity;
import com.dalretec.doctor.module.overseas.SearchIndexOverseasActivity;
import com.dalretec.doctor.module.overseas.SearchOverseasListActivity;
import com.dalretec.doctor.module.user.UserActivity;
import com.dalretec.doctor.module.user.UnreadCountRequest;
import com.dalretec.doctor.module.user.model.UserCountModel;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.ObjectUtil;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.chart.AbroadLineChart;
import com.dalretec.doctor.widget.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAbroadFragment extends BaseFragment implements View.OnClickListener {

    public MainAbroadModel model;
    private FragmentMainAbroadBinding binding;
    private HomeHeaderModel headerModel;
    public double longitude, latitude;
    public int cityId;
    private AbroadHomeRequest homeRequest;
    private MainAbroadModel.CityInfoModel cityInfo;
    private long lastClickTime;


    public static MainAbroadFragment newInstance() {
        return new MainAbroadFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUnreadMessageEvent(UserInfoEvent event) {
        if (event == null || event.getCountModel() == null) {
            return;
        }
        headerModel.setUnreadCount(event.getCountModel().getUnreadMessageCount());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DistrictSelectEvent event) {
        pendingEvent = event;
    }

    private DistrictSelectEvent pendingEvent;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_abroad, null, false);
        binding.viewMask.setVisibility(View.VISIBLE);
        requestHome();
        return binding.getRoot();
    }

    private void requestHome() {
        showActivityLoading();

        cityId = CityManager.getInstance().getCityId();
        longitude = CityManager.getInstance().getLongitude();
        latitude = CityManager.getInstance().getLatitude();
        homeRequest = new AbroadHomeRequest(cityId, longitude, latitude);
        homeRequest.load(new DataCallback2<MainAbroadModel>() {
            @Override
            public void onFailure(String errorMessage, int errorCode) {
                ToastUtils.showShortToast(errorMessage);
                hideActivityLoading();
                SelectCityActivity.launchActivity(getActivity(), 1);

            }

            @Override
            public void onSuccess(MainAbroadModel model) {
                hideActivityLoading();
                if (!ObjectUtil.notNull(model) || !ObjectUtil.notNull(model.cityInfo)) {
                    SelectCityActivity.launchActivity(getActivity(), 1);
                    return;
                }
                binding.viewMask.setVisibility(View.GONE);
                MainAbroadFragment.this.model = model;
                MainAbroadFragment.this.cityInfo = model.cityInfo;
                saveDefaultCity(MainAbroadFragment.this.cityInfo);
                DRUser user = UserManager.getInstance().getUser();
                String url = "";
                if (user != null) {
                    url = user.getAvatarUrl();
                }
                if (headerModel == null) {
                    headerModel = new HomeHeaderModel(cityInfo.cityName, 0, url);
                } else {
                    headerModel.setAvatarUrl(url);
                    headerModel.setCityName(cityInfo.cityName);
                }
                bindData();
                loadUnreadCount();
            }
        });
    }

    private void saveDefaultCity(MainAbroadModel.CityInfoModel model) {
        //如果手动保存的城市id为0，则直接用接口的返回赋值
        if (CityManager.getInstance().getSelectedCityId() == 0 && model != null) {
            CityManager.getInstance().updateCity(model.cityId, model.cityName, 0);
        }
    }


    private void bindData() {
        binding.setPresenter(headerModel);
        binding.setClickListener(this);
        binding.setModel(model);
        setupTabs();//设置房间信息
        binding.setTitle(cityInfo.cityName + "城市行情");
        setupQuotationChart();//设置价格走势
        setupArticleList(binding.recycleView);//设置房产资讯
    }


    private void loadUnreadCount() {
        if (UserManager.getInstance().isUserLogin()) {
            new UnreadCountRequest().load(new DataCallback2<UserCountModel>() {
                @Override
                public void onFailure(String errorMessage, int errorCode) {
                    headerModel.setUnreadCount(0);
                }

                @Override
                public void onSuccess(UserCountModel model) {
                    headerModel.setUnreadCount(model.getUnreadMessageCount());
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DRTrack.track(15000);
        DRUser user = UserManager.getInstance().getUser();
        if (headerModel != null) {
            headerModel.setAvatarUrl(user != null ? user.getAvatarUrl() : "");
            loadUnreadCount();
        }
        if (ObjectUtil.notNull(pendingEvent)) {
            pendingEvent = null;
            requestHome();
        }
    }

    private void setupTabs() {
        SlidingTabLayout slidingTabLayout = binding.tabLayout;
        slidingTabLayout.setCurrentTab(0);

        NoScrollViewPager viewPager = binding.viewPager;
        final List<RecyclerView> pages = new ArrayList<>();
        for (MainAbroadModel.TabModel tabModel : model.getTabs()) {
            pages.add(createTabList(tabModel));
        }

        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(pages.get(position));
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return model.getTabs().get(position).title;
            }
        };

        SlidingTabLayout.TabSelectListener tabSelectListener = new SlidingTabLayout.TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    DRTrack.track(15001);
                } else {
                    DRTrack.track(15002);
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 0) {
                    DRTrack.track(15001);
                } else {
                    DRTrack.track(15002);
                }
            }
        };
        slidingTabLayout.setOnTabSelectListener(tabSelectListener);
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
    }

    private RecyclerView createTabList(MainAbroadModel.TabModel tabModel) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new NearbyListAdapter(getContext(), tabModel.getData()));
        return recyclerView;
    }

    private void setupArticleList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new ArticleListAdapter(getContext(), model.getArticleList()));
        binding.setHasData(ObjectUtil.notEmpty(model.getArticleList()));
    }

    private void setupQuotationChart() {
        binding.lineChart.clear();
        List<MainAbroadModel.CityQuotationModel> cityQuotation = model.getCityQuotation();
        if (ArrayUtils.isEmptyList(cityQuotation)) {
            binding.titleText.setVisibility(View.GONE);
            binding.lineChart.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.lineChart.setVisibility(View.VISIBLE);
            List<Integer> months = new ArrayList<>();
            List<Integer> datas = new ArrayList<>();
            Map<Integer, String> markers = new HashMap<>();
            for (int i = 0; i < cityQuotation.size(); i++) {
                MainAbroadModel.CityQuotationModel quotationModel = cityQuotation.get(i);
                months.add(quotationModel.month);
                datas.add(quotationModel.price);
                markers.put(i, String.format("%s月: $%s万/套", quotationModel.month, quotationModel.priceMillion));
            }
            AbroadLineChart.ColorModel colorModel = new AbroadLineChart.ColorModel(R.color.app_base_color, R.color.app_base_color, R.color.white, R.color.app_base_color);
            AbroadLineChart.ChartData chartData = new AbroadLineChart.ChartData(months, Arrays.asList(datas), Arrays.asList(colorModel), markers);
            binding.lineChart.setChartData(chartData);
            binding.lineChart.getLegend().setEnabled(false);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (!isClickAllowed()) return;
        switch (v.getId()) {
            case R.id.ll_city:
                DRTrack.track(15007);
                SelectCityActivity.launchActivity(getContext(), 1);
                break;
            case R.id.tv_address:
                DRTrack.track(15006);
                SearchIndexOverseasActivity.launchActivity(getContext(), cityId);
                break;
            case R.id.bell_layout:
                DRTrack.track(15008);
                UserActivity.launchActivity(getContext());
                break;
            case R.id.tv_search_result:
            case R.id.tv_search_result_desc:
                DRTrack.track(15009);
                SearchOverseasListActivity.launchActivity(activity, cityId, "");
                break;
        }
    }

    protected boolean isClickAllowed() {
        boolean allowed = false;
        if ((System.currentTimeMillis() - lastClickTime) > 500) {
            lastClickTime = System.currentTimeMillis();
            allowed = true;
        }
        return allowed;
    }
}

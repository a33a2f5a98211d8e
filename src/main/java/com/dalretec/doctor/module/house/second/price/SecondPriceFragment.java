/*
 * Shows the pricing tab of a second-hand house page. It reads the house and city ids from its
 * arguments and builds a SecondPriceLoader on first load. When the loader reports success, it
 * copies the loader's public fields into the sale, recommendation, optimization and manager-reply
 * sections. An advertisement block is requested at the same time but apart from the loader, and
 * its clicks are tracked with the house id. House info can arrive through setHouseInfo or from the
 * saved instance state, and is handed to the loader for the plate and house names. An EventBus
 * subscription refetches only the manager-reply section when an update event is posted.
 */
package com.dalretec.doctor.module.house.second.price;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.ad.DRAdvertisementLayout;
import com.dalretec.doctor.module.bean.DRAdvertisementModel;
import com.dalretec.doctor.module.house.plate.quotation.ManagerReplyUpdateEvent;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.house.second.bean.SecondHouseInfoModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel;
import com.dalretec.doctor.module.house.second.widget.SecondHouseManagerReplyLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHouseOptimizationEstateLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHouseSaleLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHouseSimilarLayout;
import com.dalretec.doctor.net.controller.QuestionController;
import com.dalretec.doctor.net.controller.bean.AdRequest;
import com.dalretec.doctor.ui.base.BaseWithViewPagerFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 定价
 *
 */
public class SecondPriceFragment extends BaseWithViewPagerFragment {

    private SecondHouseSaleLayout saleLayout;
    private SecondHouseSimilarLayout priceRecommendLayout;
    private SecondHouseSimilarLayout plateRecommendLayout;
    private SecondHouseManagerReplyLayout managerReplyLayout;
    private SecondHouseOptimizationEstateLayout optimizationLayout;

    private DRAdvertisementLayout adLayout;

    private SecondPriceLoader loader;

    private ScrollView scrollView;

    /**
     * Both ids are read from the fragment arguments in readArguments, with 0 passed as the
     * fallback when a key is absent.
     */
    private int houseId;
    private int cityId;

    /**
     * Carried across recreation under the key "mSecondHouseInfo" by onSaveInstanceState and
     * onCreate, and forwarded to the loader in ensureLoader and setHouseInfo.
     */
    private SecondHouseInfoModel houseInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A value already set through setHouseInfo takes precedence over the one in the saved
            // state.
            if (houseInfo == null) {
                houseInfo = (SecondHouseInfoModel) savedInstanceState
                        .getSerializable("mSecondHouseInfo");
            }
        }
        // Registered here and unregistered in onDestroy, so updateManagerReply receives events for
        // the whole life of the fragment, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.fragment_second_house_price, container, false);
        scrollView = (ScrollView) view.findViewById(R.id.sticky_layout_inner_scrollview);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        saleLayout = (SecondHouseSaleLayout) view.findViewById(R.id.selling_house_layout);
        priceRecommendLayout = (SecondHouseSimilarLayout) view
                .findViewById(R.id.price_recommend_layout);
        plateRecommendLayout = (SecondHouseSimilarLayout) view
                .findViewById(R.id.plate_recommend_layout);
        managerReplyLayout = (SecondHouseManagerReplyLayout) view
                .findViewById(R.id.layout_manager_reply);
        optimizationLayout = (SecondHouseOptimizationEstateLayout) view
                .findViewById(R.id.optimization_layout);

        adLayout = (DRAdvertisementLayout) view.findViewById(R.id.ad_layout);
        adLayout.setClickCallback(entity -> {
            onAdClicked((DRAdvertisementModel) entity);
        });

        if (houseInfo != null) {

        }

    }

    void onAdClicked(DRAdvertisementModel adModel) {
        trackAdClick(adModel);
    }

    /**
     * The tracking payload for an ad click holds the house id, the ad's click URL passed through
     * getNoNullString, and the ad id, and is sent under event id 962.
     */
    private void trackAdClick(DRAdvertisementModel adModel) {
        Map<String, Object> track = new HashMap<String, Object>();
        track.put("houseId", houseId);
        track.put("adUrl", RabbitStringUtils.getNoNullString(adModel.getClickUrl()));
        track.put("adId", adModel.getId());
        DRTrack.track(962, track);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Arguments are read before super runs, so houseId and cityId are already set for anything
        // the base class does in onActivityCreated.
        readArguments();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mSecondHouseInfo", houseInfo);
    }

    /**
     * Starts the loader's two requests and, at the same time, the ad request. The ad result is
     * handled by adLayout itself and neither waits for nor affects the loader callback. On failure
     * only a toast is shown, and the sections keep what they showed before.
     */
    public void loadData() {
        ensureLoader();
        loader.load(new DataCallback2<Boolean>() {

            @Override
            public void onFailure(String info, int errorCode) {
                ToastUtils.showShortToast(info);
            }

            @Override
            public void onSuccess(Boolean data) {
                bindData();
            }
        });
        adLayout.getData(new AdRequest(1, cityId, houseId));
    }

    /**
     * The loader is built once and keeps the ids read at that moment. A later setHouseInfo is
     * passed to the existing loader instead of building a new one.
     */
    private void ensureLoader() {
        if (loader == null) {
            loader = new SecondPriceLoader(houseId, cityId);
            loader.setHouseInfo(houseInfo);
        }
    }

    /**
     * Runs only after the loader reports success, so the public fields read here hold the latest
     * results. houseName is the value the loader took from house info.
     */
    private void bindData() {
        saleLayout.setData(loader.fetchedEstates, loader.rentItems, cityId, houseId,
                loader.houseName);
        priceRecommendLayout.setData(loader.priceRecommend);
        plateRecommendLayout.setData(loader.streetRecommend);

        // Without the merged detail the optimization list is left as it was, but the house details
        // below are still passed in.
        if (loader.detailMerge != null) {
            optimizationLayout.setDataList(loader.detailMerge.platformedEstateList);
        }
        optimizationLayout.setHouseInfo(houseId, cityId, loader.houseName);

        bindManagerReply();
        updateActivityButtons();
    }

    /**
     * A null reply hides the section; otherwise the reply is bound with -1 as the third argument.
     */
    private void bindManagerReply() {
        if (loader.managerReply == null) {
            managerReplyLayout.setVisibility(View.GONE);
        } else {
            managerReplyLayout.setData(loader.managerReply, cityId, -1, houseId);
        }
    }

    private void updateActivityButtons() {
        // The listing flag only exists on SecondHouseActivity, so any other host is skipped.
        if (!(activity instanceof SecondHouseActivity)) {
            return;
        }

        final SecondHouseActivity bottomActivity = ((SecondHouseActivity) activity);

        // With no merged detail the flag is left unchanged. Otherwise it is true exactly when
        // fetchedEstateList has at least one entry; a null or empty list sets false.
        if (loader.detailMerge != null) {
            if (loader.detailMerge.fetchedEstateList != null
                    && loader.detailMerge.fetchedEstateList.size() > 0) {
                bottomActivity.setHasListing(true);
            } else {
                bottomActivity.setHasListing(false);
            }
        }
    }

    private void readArguments() {
        houseId = MethodCompat.getIntFromBundle(getArguments(), "extra_house_id", 0);
        cityId = MethodCompat.getIntFromBundle(getArguments(), "extra_city_id", 0);
    }

    /**
     * Works before or after the loader exists. Before, the value is only stored and picked up by
     * ensureLoader; after, it is also pushed into the loader, which refreshes its houseName.
     */
    public void setHouseInfo(SecondHouseInfoModel houseInfo) {
        this.houseInfo = houseInfo;
        if (loader != null) {
            loader.setHouseInfo(houseInfo);
        }
    }

    @Override
    public void refresh() {
        // scrollView is null until createContentView has run, so an earlier refresh does nothing.
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * The keys written here are the same ones readArguments reads back.
     */
    public static SecondPriceFragment newInstance(int house_id, int city_id) {
        SecondPriceFragment fragment = new SecondPriceFragment();
        Bundle args = new Bundle();
        args.putInt("extra_house_id", house_id);
        args.putInt("extra_city_id", city_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reacts to any ManagerReplyUpdateEvent, ignoring its contents. It refetches the reply with
     * the same call the loader uses and rebinds only that section.
     */
    @Subscribe
    public void updateManagerReply(ManagerReplyUpdateEvent event) {
        QuestionController.getHouseListSimple(cityId, houseId).subscribe(new DataCallback2<SecondHouseManagerReplyModel>() {

            @Override
            public void onFailure(String info, int errorCode) {
                ToastUtils.showShortToast(info);
            }

            @Override
            public void onSuccess(SecondHouseManagerReplyModel data) {
                // Without a loader nothing has been loaded yet, so the reply is dropped; the next
                // loadData fetches it through the loader anyway.
                if (loader == null) {
                    return;
                }
                loader.managerReply = data;
                bindManagerReply();
            }
        });
    }
}

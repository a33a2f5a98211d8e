/*
 * Shows the purchase guide for one house as a lazily loaded page, fetching its data through a
 * presenter and passing the result to four section layouts. The house and city ids travel in the
 * argument bundle built by newInstance and are read back in onActivityCreated. On the first lazy
 * load a presenter is built from those ids, and it is reused afterwards. A loading indicator on
 * the host activity is shown before each request and hidden on both success and error, but only
 * success binds data. The see-more row and the cover are shown and hidden together, and tapping
 * the row asks the host SecondHouseActivity to turn its empty layout on.
 */
package com.dalretec.doctor.module.house.second.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.house.second.widget.CoverLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHouseDealAdviseLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHousePurchaseGuideDistrictLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHousePurchaseGuidePlateLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHousePurchaseHouseQuotationLayout;
import com.dalretec.doctor.ui.base.BaseWithViewPagerFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.widget.ShapeTextView;

public class HousePurchaseGuideFragment extends BaseWithViewPagerFragment {

    private View rootView;
    private CoverLayout coverLayout;
    private SecondHousePurchaseGuideDistrictLayout districtLayout;
    private SecondHousePurchaseGuidePlateLayout plateLayout;
    private SecondHousePurchaseHouseQuotationLayout quotationLayout;
    private SecondHouseDealAdviseLayout dealLayout;
    private RelativeLayout seeMoreLayout;
    private ScrollView scrollView;
    private ShapeTextView seeMoreText;
    /**
     * Both ids are 0 when the bundle lacks their key. They are copied into the presenter once, so
     * changing these fields later does not reach an existing presenter.
     */
    private int cityId;
    private int houseId;
    private HousePurchaseGuidePresenter presenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
    }

    private void readArguments() {
        // The keys must match the ones written in newInstance; a missing key yields 0.
        houseId = MethodCompat.getIntFromBundle(getArguments(), "extra_house_id", 0);
        cityId = MethodCompat.getIntFromBundle(getArguments(), "extra_city_id", 0);
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup parent) {
        //构建页面内容
        rootView = layoutInflater.inflate(R.layout.layout_house_purchase_guide, parent, false);

        // Must follow the inflate, because every lookup in initOnCreate goes through rootView,
        // which is null until it is assigned above.
        initOnCreate();
        return rootView;
    }

    @Override
    protected void initOnCreate() {
        super.initOnCreate();
        coverLayout = rootView.findViewById(R.id.rv_cover);
        districtLayout = rootView.findViewById(R.id.district_layout);
        plateLayout = rootView.findViewById(R.id.plate_layout);
        quotationLayout = rootView.findViewById(R.id.quotation_layout);
        dealLayout = rootView.findViewById(R.id.deal_layout);
        scrollView = rootView.findViewById(R.id.sticky_layout_inner_scrollview);
        seeMoreText = rootView.findViewById(R.id.tv_see_more);
        seeMoreText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                DRTrack.track(11101);
                // The null check covers a fragment that is no longer attached. The cast requires
                // the host to be a SecondHouseActivity and throws otherwise.
                if(getActivity() != null){
                    ((SecondHouseActivity)getActivity()).toggleEmptyLayout(true);
                }
            }
        });
        seeMoreLayout = rootView.findViewById(R.id.rl_see_more);
        // Setting a listener makes the cover clickable, so taps on it are consumed here instead of
        // reaching the views it covers.
        coverLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

            }
        });
    }

    @Override
    protected void notifyShown() {
        super.notifyShown();
        DRTrack.track(11100);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        requestGuideData();
    }

    /**
     * Hides the see-more row and the cover together, and showSeeMore reverses both. Both methods
     * need initOnCreate to have run first, since the views are looked up there.
     */
    public void hideSeeMore() {
        seeMoreLayout.setVisibility(View.GONE);
        coverLayout.setVisibility(View.GONE);
    }

    public void showSeeMore(){
        seeMoreLayout.setVisibility(View.VISIBLE);
        coverLayout.setVisibility(View.VISIBLE);
    }

    private void requestGuideData() {
        // The indicator is cleared in both callbacks below, so a request that calls back hides it
        // whether it succeeds or fails.
        activity.showDefaultLoading();
        ensurePresenter();
        presenter.requestGuide(new DataCallback2<Boolean>() {
            @Override
            public void onError(String msg, int status) {
                activity.hideLoading();
            }

            @Override
            public void onSuccess(Boolean result) {
                // Binds before hiding the indicator. The Boolean result is ignored, and the data
                // is read from presenter.guideData instead.
                bindData();
                activity.hideLoading();
            }
        });
    }

    private void ensurePresenter() {
        if (presenter == null) {
            presenter = new HousePurchaseGuidePresenter(houseId, cityId);
        }
    }

    private void bindData() {
        // Returns without binding when no request has succeeded yet.
        if (presenter == null || presenter.guideData == null) {
            return;
        }
        // Section numbers follow display order and skip absent sections. For example, with
        // district info present and plate info null, the district layout gets 1 and the quotation
        // layout gets 2; with both present, the quotation gets 3.
        int index = 1;
        if (presenter.guideData.data.getDistrictInfo() != null) {
            districtLayout.setData(presenter.guideData,index);
            index++;
        }
        if (presenter.guideData.data.getPlateInfo() != null) {
            plateLayout.setData(presenter.guideData,index);
            index++;
        }
        // The quotation and deal layouts always receive the model, and the deal layout takes no
        // section number.
        quotationLayout.setData(presenter.guideData,index);
        dealLayout.setData(presenter.guideData);
    }

    @Override
    public void refresh() {
        // Guards against refresh being called before initOnCreate has looked up the scroll view.
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }


    /**
     * Use this factory so the arguments carry the keys readArguments looks for; a fragment built
     * with the plain constructor reads 0 for both ids.
     */
    public static HousePurchaseGuideFragment newInstance(int houseId, int cityId) {
        HousePurchaseGuideFragment fragment = new HousePurchaseGuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_house_id", houseId);
        bundle.putInt("extra_city_id", cityId);
        fragment.setArguments(bundle);
        return fragment;
    }
}

/*
 * Shows the full detail of one rental listing. The intent supplies the source type, city, estate
 * id and the house name used as the title. onCreate sets up the title bar and starts loadDetail,
 * which asks RentDetailPresenter for the detail and, on success, hands presenter.detail to
 * showDetail. showDetail fills the bound model, image pager, label flow, facility grid, map, call
 * button and recommendation list, and hides the sections that have no data.
 */
package com.dalretec.doctor.module.renting.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityRentDetailBinding;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.renting.model.RentDetailModel;
import com.dalretec.doctor.module.renting.presenter.RentDetailPresenter;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.AndroidUtils;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.List;

/**
 * 出租房源详情：图片、户型面积租金、标签、配套设施、位置、联系电话和推荐房源
 */
public class RentingDetailActivity extends BaseActivity {

    private static final String EXTRA_SOURCE_TYPE = "extra_source_type";
    private static final String EXTRA_CITY_ID = "extra_city_id";
    private static final String EXTRA_ESTATE_ID = "extra_estate_id";
    private static final String EXTRA_HOUSE_NAME = "extra_house_name";

    /**
     * The source the listing comes from; it is passed to the presenter and on to the recommended
     * rows.
     */
    private int sourceType;
    private int cityId;
    private long estateId;
    private String houseName;

    private ActivityRentDetailBinding binding;
    private RentDetailPresenter presenter;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        sourceType = intent.getIntExtra(EXTRA_SOURCE_TYPE, 0);
        cityId = intent.getIntExtra(EXTRA_CITY_ID, 0);
        estateId = intent.getLongExtra(EXTRA_ESTATE_ID, 0);
        // May be null; the title views then show nothing, and the map receives a null name.
        houseName = intent.getStringExtra(EXTRA_HOUSE_NAME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rent_detail);
        binding.setTitle(houseName);
        binding.tvCenterTitle.setText(houseName);
        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        // The recommendation list needs a layout manager before any adapter can lay it out.
        binding.rvHouse.setLayoutManager(new LinearLayoutManager(this));
        loadDetail();
    }

    private void loadDetail() {
        showDefaultLoading();
        // A new presenter is created for each load; the success callback reads the detail from
        // this presenter, not from the Boolean it receives.
        presenter = new RentDetailPresenter(sourceType, estateId);
        presenter.load(new DataCallback2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                hideLoading();
                showDetail(presenter.detail);
            }

            @Override
            public void onFailure(String message, int code) {
                hideLoading();
                // On failure only a toast appears; the page keeps its title and its empty
                // sections.
                ToastUtils.showShortToast(message);
            }
        });
    }

    private void showDetail(RentDetailModel model) {
        // Without a detail nothing is bound, so the page is left with just its title.
        if (model == null || model.detail == null) {
            return;
        }
        binding.setModel(model);
        final RentDetailModel.RentDetail detail = model.detail;
        showImages(detail.estateUrls);
        showLabels(detail.labels);
        binding.facilityGrid.setAdapter(new FacilityAdapter(detail.facilities));
        // The map is filled only when coordinates exist; without them the whole map view is
        // hidden.
        if (detail.map != null) {
            binding.mapVillageLocation.setData(houseName, detail.address, detail.map.lat, detail.map.lng);
        } else {
            binding.mapVillageLocation.setVisibility(View.GONE);
        }
        binding.tvTel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The phone number comes from the detail captured here.
                AndroidUtils.makeCall(RentingDetailActivity.this, detail.tel);
            }
        });
        // Recommended houses open another detail page of the same source.
        boolean noRecommend = ArrayUtils.isEmptyList(model.list);
        // Title, divider and list share one flag, so the recommendation section hides or shows as
        // a whole.
        binding.tvHouseTitle.setVisibility(noRecommend ? View.GONE : View.VISIBLE);
        binding.viewHouseLine.setVisibility(noRecommend ? View.GONE : View.VISIBLE);
        binding.rvHouse.setVisibility(noRecommend ? View.GONE : View.VISIBLE);
        if (!noRecommend) {
            // Recommendations keep this page's city and source type, so each one opens a detail
            // page of the same source.
            binding.rvHouse.setAdapter(new RecommendHouseAdapter(this, model.list, cityId, sourceType));
        }
    }

    private void showImages(final List<String> urls) {
        // A null url list counts as zero pictures.
        final int count = urls == null ? 0 : urls.size();
        binding.tvPagerNum.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        // Starts on the first picture; for example, five pictures show 1/5, and with none the
        // counter is hidden.
        binding.tvPagerNum.setText(count == 0 ? "" : "1/" + count);
        binding.vgImage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the image view itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                DRImageView imageView = new DRImageView(container.getContext());
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Each page loads its url when it is created, cropped to fill the pager.
                DRImageLoader.make(imageView, urls.get(position)).setScaleType(ImageView.ScaleType.CENTER_CROP).show();
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes instantiateItem by removing that page's view from the pager.
                container.removeView((View) object);
            }
        });
        binding.vgImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so selecting the third of five pictures shows 3/5.
                binding.tvPagerNum.setText((position + 1) + "/" + count);
            }
        });
    }

    private void showLabels(List<String> labels) {
        // Old labels are cleared first, so showing a new detail does not append to the previous
        // ones.
        binding.flowLayout.removeAllViews();
        if (ArrayUtils.isEmptyList(labels)) {
            binding.flowLayout.setVisibility(View.GONE);
            return;
        }
        binding.flowLayout.setVisibility(View.VISIBLE);
        // Padding is 5dp horizontally and 3dp vertically, converted to pixels once for all labels.
        int padH = DisplayUtils.dip2px(this, 5f);
        int padV = DisplayUtils.dip2px(this, 3f);
        for (String label : labels) {
            TextView labelView = new TextView(this);
            labelView.setPadding(padH, padV, padH, padV);
            labelView.setTextSize(10f);
            labelView.setTextColor(getResources().getColor(R.color.color_FD5056));
            labelView.setBackgroundColor(getResources().getColor(R.color.lab_red));
            labelView.setText(label);
            binding.flowLayout.addView(labelView);
        }
    }

    /**
     * 配套设施：图标在上，名称在下
     */
    private class FacilityAdapter extends BaseAdapter {

        /**
         * May be null; getCount then reports zero, so the grid asks for no items.
         */
        private final List<RentDetailModel.Facility> facilities;

        FacilityAdapter(List<RentDetailModel.Facility> facilities) {
            this.facilities = facilities;
        }

        @Override
        public int getCount() {
            return facilities == null ? 0 : facilities.size();
        }

        @Override
        public Object getItem(int position) {
            return facilities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RentDetailModel.Facility facility = facilities.get(position);
            // Builds a new vertical item on each call: a 24dp square icon loaded from iconUrl
            // above a centered name.
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            DRImageView icon = new DRImageView(parent.getContext());
            int size = DisplayUtils.dip2px(parent.getContext(), 24f);
            item.addView(icon, new LinearLayout.LayoutParams(size, size));
            DRImageLoader.make(icon, facility.iconUrl).setScaleType(ImageView.ScaleType.FIT_CENTER).show();
            TextView name = new TextView(parent.getContext());
            name.setGravity(Gravity.CENTER);
            name.setText(facility.name);
            item.addView(name);
            return item;
        }
    }

    /**
     * All four values go into extras that handleIntent reads back; a missing estate id reads as 0.
     */
    public static void luanchActivity(Context context, int sourceType, int cityId, long estateId, String houseName) {
        Intent intent = new Intent(context, RentingDetailActivity.class);
        intent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        intent.putExtra(EXTRA_CITY_ID, cityId);
        intent.putExtra(EXTRA_ESTATE_ID, estateId);
        intent.putExtra(EXTRA_HOUSE_NAME, houseName);
        context.startActivity(intent);
    }
}

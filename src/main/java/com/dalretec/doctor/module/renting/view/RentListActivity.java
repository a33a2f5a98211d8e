/*
 * Shows the rental listings of one housing estate as a paged list. launchActivity puts city id,
 * house id and house name into the intent, and the activity passes its whole extras bundle as the
 * fragment's arguments, so both read the same keys. The fragment builds a RentListPresenter from
 * the city and house ids for its data. It also builds a RentListAdapter that carries the city id
 * and house name for the detail page, and its own title bar from the house name.
 */
package com.dalretec.doctor.module.renting.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutRentItemBinding;
import com.dalretec.doctor.module.renting.model.RentItemModelDB;
import com.dalretec.doctor.module.renting.presenter.RentListPresenter;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区出租房源列表
 */
public class RentListActivity extends BaseActivity {

    private static final String EXTRA_CITY_ID = "extra_city_id";
    private static final String EXTRA_HOUSE_ID = "extra_house_id";
    private static final String EXTRA_HOUSE_NAME = "extra_house_name";
    private static final String FRAGMENT_TAG = "RENT_LIST_TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is only a frame for the list fragment, which draws its own title.
        FrameLayout content = new FrameLayout(this);
        // The fragment transaction targets R.id.fl_content, so the frame built in code has to
        // carry that id.
        content.setId(R.id.fl_content);
        setContentView(content);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the tagged fragment, so a new
        // one is added only when none is found.
        Fragment fragment = fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RentListFragment();
            // Uses the same bundle as the intent, so EXTRA_CITY_ID, EXTRA_HOUSE_ID and
            // EXTRA_HOUSE_NAME are shared by launchActivity and the fragment.
            fragment.setArguments(getIntent().getExtras());
            fm.beginTransaction().replace(R.id.fl_content, fragment, FRAGMENT_TAG).commit();
        }
    }

    public static void launchActivity(Context context, int cityId, int houseId, String houseName) {
        Intent intent = new Intent(context, RentListActivity.class);
        intent.putExtra(EXTRA_CITY_ID, cityId);
        intent.putExtra(EXTRA_HOUSE_ID, houseId);
        intent.putExtra(EXTRA_HOUSE_NAME, houseName);
        context.startActivity(intent);
    }

    /**
     * 出租房源分页列表，数据来自 RentListPresenter
     */
    public static class RentListFragment extends BaseListRecyclerFragment<RentListPresenter, RentListAdapter> {

        @Override
        protected RentListPresenter onCreateDataSource() {
            // A missing id reads back as 0 through Bundle.getInt.
            return new RentListPresenter(getArguments().getInt(EXTRA_CITY_ID), getArguments().getInt(EXTRA_HOUSE_ID));
        }

        @Override
        protected RentListAdapter onCreateAdapter() {
            // The adapter starts empty; the city id and house name are kept for the detail page
            // each row opens.
            return new RentListAdapter(getActivity(), new ArrayList<RentItemModelDB>(),
                    getArguments().getInt(EXTRA_CITY_ID), getArguments().getString(EXTRA_HOUSE_NAME));
        }

        @Override
        protected void initTitleView(RelativeLayout titleContainer) {
            // Inflated without a parent, so its size comes from the params below: full width and
            // the title bar height.
            View title = layoutInflater.inflate(R.layout.title_back_red_bg_lay, null);
            // A null or empty house name falls back to the generic rental title.
            String houseName = getArguments().getString(EXTRA_HOUSE_NAME);
            ((TextView) title.findViewById(R.id.txt_title)).setText(TextUtils.isEmpty(houseName) ? "出租房源" : houseName);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelOffset(R.dimen.title_bar_height));
            titleContainer.addView(title, params);
        }
    }

    /**
     * 每行一条出租房源，点击打开出租详情
     */
    public static class RentListAdapter extends BaseRecyclerAdapter<RentItemModelDB> {

        /**
         * Kept on the adapter because every row opens its detail page with the same city and
         * estate name.
         */
        private final int cityId;
        private final String houseName;

        public RentListAdapter(Context context, List<RentItemModelDB> dataList, int cityId, String houseName) {
            super(context, dataList);
            this.cityId = cityId;
            this.houseName = houseName;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutRentItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.layout_rent_item, parent, false);
            // The holder wraps the binding; onBindViewHolder relies on this type when it casts.
            return new RentItemViewHolder(parent, binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final RentItemModelDB model = dataList.get(position);
            RentItemViewHolder rentHolder = (RentItemViewHolder) holder;
            rentHolder.bindData(model, position);
            // The listener is replaced on each bind, so a recycled row opens the listing it
            // currently shows.
            rentHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The listing's plate id is passed as the source type, as RentItemLayout does
                    // for a single row.
                    RentingDetailActivity.luanchActivity(context, model.getPlateId(), cityId, model.getHouseId(), houseName);
                }
            });
        }
    }
}

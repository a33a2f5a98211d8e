/*
 * Hosts a filterable house list, with a filter bar layout on top and a HouseFilterFragment in the
 * content frame. The launch model arrives as a Parcelable intent extra and seeds both the filter
 * layout and the fragment. When the user changes the filter, the layout's listener forwards the
 * selected price, room and area items, plus the filter and sort ids, to the fragment, which
 * reloads. Back first closes an open filter panel before leaving the screen.
 */
package com.dalretec.doctor.module.house.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.filter.model.HouseFilterExtraModel;
import com.dalretec.doctor.module.house.filter.model.HouseFilterItemModel;
import com.dalretec.doctor.module.house.filter.widget.HouseFilterLayout;
import com.dalretec.doctor.ui.BaseActivity;

import java.util.List;

public class HouseFilterActivity extends BaseActivity {

    private HouseFilterLayout filterLayout;
    private TextView titleView;

    private HouseFilterFragment filterFragment;

    private HouseFilterExtraModel extraModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_filter);
        // Views are bound and the listener is set before the fragment exists, which is why the
        // listener checks filterFragment for null.
        onRetry();

        initFragment();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // The key must match the one launchActivity writes with putExtra.
        extraModel = intent.getParcelableExtra("extra_filter");
    }

    private void onRetry() {
        filterLayout = findViewById(R.id.house_filter_layout);

        if (extraModel != null) {
            filterLayout.initData(extraModel.getFilter(), extraModel.getPriceIds(), extraModel.getRoomIds(), extraModel.getAreaIds());
        }

        titleView = findViewById(R.id.txt_title);
        titleView.setText(extraModel.getTitle());

        filterLayout.setOnFilterListener(new HouseFilterLayout.FilterListener() {
            @Override
            public void onFilterChanged(List<HouseFilterItemModel> priceModels, List<HouseFilterItemModel> roomModels, List<HouseFilterItemModel> areaModels, int filterId, int sortId) {
                if (filterFragment != null) {
                    // Arguments are passed by name, so the fragment receives area, room and price
                    // in its own parameter order.
                    filterFragment.applyFilter(areaModels, roomModels, priceModels, filterId, sortId);
                }
            }
        });
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transition = fragmentManager.beginTransaction();

        filterFragment = HouseFilterFragment.newInstance(extraModel);
        transition.replace(R.id.fl_content, filterFragment);
        transition.commit();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter panel first; only a second back, with the panel hidden,
        // leaves the activity.
        if (filterLayout.isShowFilter()) {
            filterLayout.hideFilterLayout();
        } else {
            super.onBackPressed();
        }
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * Convenience overload that packs filter, sort and title into a HouseFilterExtraModel.
     */
    public static void launchActivity(Context context, int filter, int sort, String titleText) {
        launchActivity(context,new HouseFilterExtraModel(filter,sort,titleText));
    }
    public static void launchActivity(Context context,HouseFilterExtraModel model){
        Intent intent = new Intent(context, HouseFilterActivity.class);
        intent.putExtra("extra_filter",model);
        context.startActivity(intent);
    }
}

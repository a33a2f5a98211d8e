/*
 * Row holder that shows one second-hand house entry using layout_filter_item. The view type given
 * at construction decides whether the optimization view or the fetched estate view is filled and
 * shown while the other is hidden; the shared divider is hidden in every case.
 */
package com.dalretec.doctor.module.house.filter.house;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.find.widget.FetchedEstateLayout;
import com.dalretec.doctor.module.house.filter.data.SecondHouseDataCollectionModel;
import com.dalretec.doctor.module.house.second.widget.OptimizationEstateLayout;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

public class SecondHouseItemViewHolder extends BaseViewHolder<SecondHouseDataCollectionModel> {

    /**
     * Fixed for each holder; the adapter passes the item's estateType.
     */
    private int viewType;
    private OptimizationEstateLayout optimizationView;
    private FetchedEstateLayout fetchedView;
    private View dividerView;

    public SecondHouseItemViewHolder(Context context, ViewGroup parent, int viewType) {
        super(context, parent, R.layout.layout_filter_item);

        this.viewType = viewType;
    }

    @Override
    public void initView2(View view) {

        optimizationView = (OptimizationEstateLayout) view.findViewById(R.id.optimization_estate);
        // Both estate views get click event tag 2.
        optimizationView.setClickEventTag(2);
        fetchedView = (FetchedEstateLayout) view.findViewById(R.id.fetched_estate);
        fetchedView.setClickEventTag(2);
        dividerView = view.findViewById(R.id.view_divider);

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void bindData(SecondHouseDataCollectionModel data, int position) {

        // view type 1: optimization estate, 2: fetched estate
        if(viewType == 1)
        {
            // Type 1 fills and shows the optimization view. A type other than 1 or 2 touches
            // neither view, so the row keeps the visibility it had from the layout or an earlier
            // bind.
            if(optimizationView != null)
                optimizationView.setData(data.optimizationEstateModel);
            optimizationView.setVisibility(View.VISIBLE);
            fetchedView.setVisibility(View.GONE);
        }
        else if(viewType == 2)
        {
            if(fetchedView != null) {
                fetchedView.setData(data.fetchedEstateModel);
                // The fetched view's own divider is turned off as well as the row divider hidden
                // below.
                fetchedView.showDivider(false);
            }
            optimizationView.setVisibility(View.GONE);
            fetchedView.setVisibility(View.VISIBLE);
        }

        // Hidden for every type; the fragment draws 10dp gaps between rows instead.
        dividerView.setVisibility(View.GONE);
    }
}

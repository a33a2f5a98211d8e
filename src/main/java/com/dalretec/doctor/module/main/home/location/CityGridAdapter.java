/*
 * Shows each selectable city as a grid cell with its icon and name. Tapping a cell stores that
 * city as the current one in CityManager, posts a DistrictSelectEvent on the default EventBus and
 * reports tracking event 2904 with the city id. It then opens the domestic main page or the abroad
 * page, depending on the mode fixed at construction. Each cell's view holder is cached on the cell
 * view's tag.
 */
package com.dalretec.doctor.module.main.home.location;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.event.DistrictSelectEvent;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.module.main.abroad.MainAbroadActivity;
import com.dalretec.doctor.ui.base.adapter.BaseDataAdapter;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityGridAdapter extends BaseDataAdapter<SelectCityModel> {

    /**
     * Set once in the constructor; it decides which page a tap leads to.
     */
    private boolean domesticMode;

    public CityGridAdapter(Context context, List<SelectCityModel> list, boolean domesticMode) {
        super(context, list);
        this.domesticMode = domesticMode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_select_city;
    }

    @Override
    protected void onInitItemView(View view, int position) {
        // The tag is null only for a view that has no holder yet, so the id lookups run once per
        // view and reused views keep their holder.
        CityViewHolder cityViewHolder = (CityViewHolder) view.getTag();
        if(cityViewHolder == null){
            cityViewHolder = new CityViewHolder();
            cityViewHolder.itemView = view;
            cityViewHolder.ivCity = (DRImageView)view.findViewById(R.id.iv_city);
            cityViewHolder.tvCityName = (TextView)view.findViewById(R.id.tv_city_name);
            view.setTag(cityViewHolder);
        }
    }

    @Override
    protected void bindItem(Object holder, final SelectCityModel model, int position) {
        // Relies on holder being the CityViewHolder built in onInitItemView; a holder of any other
        // type fails this cast.
        CityViewHolder cityViewHolder = (CityViewHolder)holder;
        DRImageLoader.loadUrl(cityViewHolder.ivCity, model.getIcon(), null);
        cityViewHolder.tvCityName.setText(model.getName());
        cityViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The steps run in a fixed order: store the city, post the event, track, then
                // navigate. The captured model is the one bound at this position.
                CityManager.getInstance().setCityInfo(model.getName(), model.getId(), model.getLevel());
                EventBus.getDefault().post(new DistrictSelectEvent(model.getName(), model.getId()));
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("cityId", model.getId());
                DRTrack.track(2904, hashMap);

                if (domesticMode) {
                    MainActivity.goToPage(context, 0);
                } else if (context instanceof Activity) {
                    MainAbroadActivity.launchActivity(context);
                }
            }
        });
    }

    private class CityViewHolder {
        private View itemView;
        private DRImageView ivCity;
        private TextView tvCityName;
    }
}

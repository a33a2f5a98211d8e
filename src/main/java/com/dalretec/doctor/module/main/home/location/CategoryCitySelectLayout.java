/*
 * Shows one city category as a title above a grid of city names and handles taps on a city. A tap
 * saves the city in CityManager, posts a DistrictSelectEvent and tracks event 2904 with the city
 * id. It then goes to the main page at index 0, or to MainAbroadActivity when jumpToHome is false
 * and the context is an Activity. setData fills the grid and keeps the list so the item decoration
 * can size its gaps.
 */
package com.dalretec.doctor.module.main.home.location;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.event.DistrictSelectEvent;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.module.main.abroad.MainAbroadActivity;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.recycler.DRRecyclerView;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryCitySelectLayout extends DRFrameLayout {

    private TextView categoryName;
    private DRRecyclerView cityList;
    private List<SelectCityModel> list;
    private boolean jumpToHome;

    public CategoryCitySelectLayout(Context context) {
        super(context);
        initView();
    }

    /**
     * initView does not read jumpToHome, and the adapter reads it only at tap time, so setting it
     * after initView is early enough; the other constructors leave it false.
     */
    public CategoryCitySelectLayout(Context context, boolean jumpToHome) {
        super(context);
        initView();
        this.jumpToHome = jumpToHome;
    }

    public CategoryCitySelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CategoryCitySelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(mContext).inflate(R.layout.layout_category_city, this);
        cityList = (DRRecyclerView) findViewById(R.id.rv_city);
        categoryName = (TextView) findViewById(R.id.tv_category_name);
        // The decoration below assumes three items per row through its % 3 test.
        cityList.instanceForGridView(3, 1,false);
        cityList.setOverScrollMode(OVER_SCROLL_NEVER);
        final int spacing = DisplayUtils.dip2px(getContext(),10);
        cityList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                // Every item except the third in each row gets a 10 dp right gap; for example,
                // positions 0 and 1 do and position 2 does not.
                if (itemPosition % 3 != 2) {
                    outRect.right = spacing;
                }
                if(list != null){
                    int size = list.size();
                    // A bottom gap is added only when there are more than three cities and
                    // itemPosition + 4 is at most the size. With 5 cities, positions 0 (0+4=4) and
                    // 1 (1+4=5) get it, and 2 to 4 do not. While list is null, no bottom gaps are
                    // added.
                    if(size > 3 && (itemPosition + 4) <= size){
                        outRect.bottom = spacing;
                    }

                }

            }
        });
    }

    public void setData(SelectCityListModel.Category category){
        // A null category or an empty city list hides the whole section.
        if(category != null && !ArrayUtils.isEmptyList(category.getCityList())){
            setVisibility(VISIBLE);
            if(category.getFlag() !=null  && category.getFlag() == 1){
                // Flag 1 gets a fixed hot-city title instead of the category name.
                categoryName.setText("热门城市");
            }else {
                categoryName.setText(RabbitStringUtils.getNoNullString(category.getName()));
            }
            CityListAdapter adapter = new CityListAdapter(mContext, category.getCityList());
            // Stored for the decoration's size checks, which run at layout time after this.
            list = category.getCityList();
            cityList.setAdapter(adapter);

        }else{
            setVisibility(GONE);
        }
    }

    private class CityViewHolder extends RecyclerView.ViewHolder{

        private TextView cityName;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.tv_city_name);
        }
    }

    public class CityListAdapter extends BaseRecyclerAdapter<SelectCityModel> {

        public CityListAdapter(Context context, List<SelectCityModel> list) {
            super(context, list);
            this.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CityViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_city_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CityViewHolder viewHolder = (CityViewHolder) holder;
            // Final so the click listener keeps the item bound at this position.
            final SelectCityModel item = dataList.get(position);
            viewHolder.cityName.setText(item.getName());
            viewHolder.cityName.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    CityManager.getInstance().setCityInfo(item.getName(), item.getId(), item.getLevel());
                    // 主动通知地区选择完成
                    EventBus.getDefault().post(new DistrictSelectEvent(item.getName(), item.getId()));
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("cityId", item.getId());
                    DRTrack.track(2904, param);
                    // Domestic pages pass true and go to main page 0; the overseas page passes
                    // false.
                    if (jumpToHome) {
                        MainActivity.goToPage(getContext(), 0);
                    } else {
                        // context here is the adapter's context, which setData passes in as
                        // mContext.
                        if (context instanceof  Activity){
                            MainAbroadActivity.launchActivity(context);
                        }
                    }
                }
            });
        }
    }

}

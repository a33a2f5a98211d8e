/*
 * Lets the user pick a plate, a station on a line, a nearby item or the whole city within one
 * city, then hands the choice back as a DistrictSelectEvent. goToPage picks the return path: the
 * six-argument overload keeps returnByMsg true so results go out on EventBus, while the
 * five-argument overload sets nearWithChild and returnByMsg false so results come back through
 * setResult(112) as Gson JSON under district_data_key. onCreate builds the filter, then onRetry
 * loads the area list and restores the incoming selection. Picking nearby without child items may
 * locate the device first through locationHandler.
 */
package com.dalretec.doctor.module.main.home.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalretec.doctor.R;
import com.dalretec.doctor.WeakHandler;
import com.dalretec.doctor.event.DistrictSelectEvent;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.location.DRLocation;
import com.dalretec.doctor.manager.location.LocationCallback;
import com.dalretec.doctor.manager.location.LocationManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.base.NetRequestErrorLayout;
import com.dalretec.doctor.module.bean.IdNameModel;
import com.dalretec.doctor.module.search.filter.DistrictFilterLayout;
import com.dalretec.doctor.module.search.model.DistrictFilterModel;
import com.dalretec.doctor.module.search.model.IdNameGroupModel;
import com.dalretec.doctor.net.controller.SearchController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SelectDistrictActivity extends BaseActivity {

    DistrictFilterLayout districtFilter;

    private String cityName;
    private int cityId;
    private int plateId;
    private int lineId;
    private int stationId;
    //附近
    private boolean nearWithChild;

    //false: 通过activityResult返回
    private boolean returnByMsg = true;

    /**
     * Receives location results from locateCity: 101 stores the fix, resets the chosen city in
     * CityManager and posts a located event with the located city before closing; 102 keeps the
     * screen open for manual choice.
     */
    private WeakHandler<SelectDistrictActivity> locationHandler = new WeakHandler<SelectDistrictActivity>(this) {
        @Override
        public void onMessage(Message msg, SelectDistrictActivity activity) {
            switch (msg.what) {
                case 101:
                    DRLocation location = (DRLocation) msg.obj;
                    CityManager.getInstance().updateLocation(location);
                    // Resets the chosen city with zero ids before the event, which is built from
                    // the located city id.
                    CityManager.getInstance().setCityInfo("", 0, 0);

                    //通知城市更新为当前定位的城市
                    DistrictSelectEvent changeEvent = new DistrictSelectEvent(CityManager.getInstance().getCityName()
                            , CityManager.getInstance().getLocatedCityId());
                    changeEvent.setLocated(true);
                    EventBus.getDefault().post(changeEvent);
                    activity.hideLoading();
                    activity.finish();
                    break;
                case 102:
                    ToastUtils.showShortToast("定位失败，请手动选择城市");
                    activity.hideLoading();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_district);
        initView();
        onRetry();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // initView and onRetry in onCreate read these fields, so they rely on handleIntent having
        // run first; missing extras give 0, false, or true for returnByMsg.
        cityName = intent.getStringExtra("extra_city_name");
        cityId = intent.getIntExtra("extra_city_id", 0);
        plateId = intent.getIntExtra("extra_plate_id", 0);
        lineId = intent.getIntExtra("extra_line_id", 0);
        stationId = intent.getIntExtra("extra_station_id", 0);
        returnByMsg = intent.getBooleanExtra("extra_return_by_msg", true);

        nearWithChild = intent.getBooleanExtra("extra_near_with_child", false);
    }

    /**
     * 选择「附近」时的操作：已有定位则直接使用，否则重新定位
     */
    private void applyCityOrLocate() {
        trackCityChoice();
        // Only when CityManager has valid coordinates and a non-zero city id is the stored
        // location reused; otherwise a new location is requested and the screen stays open until
        // it answers.
        if (CityManager.getInstance().hasValidCoordinates() && CityManager.getInstance().getCityId() != 0) {
            // 已经定位过了
            // 清除当前城市信息
            CityManager.getInstance().clearCityInfo();

            // 通知城市变化
            DistrictSelectEvent changeEvent = new DistrictSelectEvent();
            // The event has no city fields; setLocated(true) marks it as a switch to the located
            // city.
            changeEvent.setLocated(true);
            EventBus.getDefault().post(changeEvent);
            finish();
        } else {
            // 没有定位过，定位一次
            locateCity();
        }
    }

    /**
     * 选择城市埋点
     */
    private void trackCityChoice() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("cityId", CityManager.getInstance().getLocatedCityId());
        DRTrack.track(2903, params);
    }

    /**
     * 定位城市
     */
    private void locateCity() {
        // The loading view stays up until locationHandler handles 101 or 102.
        showDefaultLoading();
        LocationManager.getInstance().startLocation(new LocationCallback() {
            @Override
            public void onLocationReceived(DRLocation location) {
                //刷新定位
                Message msg = Message.obtain();
                msg.what = 101;
                msg.obj = location;
                locationHandler.sendMessage(msg);
            }

            @Override
            public void onLocationFailed() {
                //定位失败
                locationHandler.sendEmptyMessage(102);
            }
        });
    }

    private void initView() {
        ((TextView) findViewById(R.id.txt_title)).setText("切换板块");
        districtFilter = (DistrictFilterLayout) findViewById(R.id.ll_district_filter);
        // nearWithChild must already be set here; it controls both the nearby items and whether
        // group 4 triggers location.
        districtFilter.setShowNearbyItems(nearWithChild);
        districtFilter.setSelectListener(new DistrictFilterLayout.SelectListener() {
            @Override
            public void onGroupSelected(int id, IdNameGroupModel group) {
                // Group 3 is the whole-city choice: event mode sends only city name and id, while
                // result mode also sends the group's name as plate name and its id as district id,
                // with an empty district name.
                if (id == 3) {
                    if (returnByMsg) {
                        EventBus.getDefault().post(new DistrictSelectEvent(cityName, cityId));
                    } else {
                        Intent intent = new Intent();
                        DistrictSelectEvent event = new DistrictSelectEvent(cityName, cityId);
                        event.setPlateName(group.getName());
                        event.setDistrictId(group.getId());
                        event.setDistrictName("");

                        intent.putExtra("district_data_key", new Gson().toJson(event));
                        setResult(112, intent);
                    }

                    finish();
                } else if (id == 4 && !nearWithChild) {
                    // Group 4 acts at group level only when nearWithChild is false; any other
                    // group id does nothing and the screen stays open.
                    applyCityOrLocate();
                }
            }

            @Override
            public void onItemSelected(int labelId, IdNameGroupModel group, IdNameModel item) {
                // Every item choice starts from the city; label 1 adds the plate and its district,
                // 2 the station and its line, 4 the nearby item and its district, and any other
                // label sends the city alone.
                DistrictSelectEvent event = new DistrictSelectEvent(cityName, cityId);
                if (labelId == 1) {
                    event.setPlateId(item.getId());
                    event.setPlateName(item.getName());
                    event.setDistrictId(group.getId());
                    event.setDistrictName(group.getName());
                } else if (labelId == 2) {
                    event.setStationId(item.getId());
                    event.setStationName(item.getName());
                    event.setLineId(group.getId());
                    event.setLineName(group.getName());
                } else if (labelId == 4) {
                    event.setNearbyId(item.getId());
                    event.setNearbyName(item.getName());
                    event.setDistrictId(group.getId());
                }

                // Both paths finish the screen; result mode uses code 112 for setResult, matching
                // the request code in the result-mode goToPage.
                if (returnByMsg) {
                    EventBus.getDefault().post(event);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("district_data_key", new Gson().toJson(event));
                    setResult(112, intent);
                }

                finish();
            }
        });
    }

    public void onRetry() {
        showDefaultLoading();
        // The third argument is true in result mode; failures show NetRequestErrorLayout, whose
        // retry calls onRetry again with no limit on attempts.
        SearchController.getAreaList(cityId, nearWithChild, !returnByMsg)
                .subscribe(new DataCallback2<DistrictFilterModel>() {
                    @Override
                    public void onSuccess(DistrictFilterModel data) {
                        districtFilter.initData(data);
                        // Restore runs after initData so the filter has the items to select.
                        restoreSelection();
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String errMsg, int errCode) {
                        hideLoading();
                        new NetRequestErrorLayout.Builder(SelectDistrictActivity.this, () -> retry(), true)
                                .show(SelectDistrictActivity.this);
                    }

                    void retry() {
                        onRetry();
                    }
                });
    }

    private void restoreSelection() {
        if (districtFilter != null) {
            // A plate id wins over a station: plateId 5 with stationId 7 selects plate 5; with
            // neither above 0, group 3, the whole city, is selected.
            if (plateId > 0) {
                districtFilter.select(1, plateId);
            } else if (stationId > 0) {
                districtFilter.select(2, lineId, stationId);
            } else {
                districtFilter.select(3, 0);
            }
        }
    }

    @Override
    public void clickBack(View v) {
        super.clickBack(v);
    }


    /**
     * 打开板块选择界面，结果通过事件返回
     */
    public static void goToPage(Context ctx,
                                String cityName,
                                int cityId,
                                int plateId,
                                int lineId,
                                int stationId) {
        // Rejects a missing city before opening; ids of 0 or below show a toast.
        if (cityId <= 0) {
            ToastUtils.showShortToast("还未选择或定位到任何城市");
            return;
        }

        Intent intent = new Intent(ctx, SelectDistrictActivity.class);
        intent.putExtra("extra_city_id", cityId);
        intent.putExtra("extra_city_name", cityName);
        intent.putExtra("extra_plate_id", plateId);
        intent.putExtra("extra_line_id", lineId);
        intent.putExtra("extra_station_id", stationId);
        // Started with startActivity, so results arrive only as EventBus events.
        ctx.startActivity(intent);
    }

    /**
     * 打开地址选择界面，结果通过 onActivityResult 返回
     */
    public static void goToPage(Context ctx,
                                int cityId,
                                int plateId,
                                int lineId,
                                int stationId) {
        if (cityId <= 0) {
            ToastUtils.showShortToast("还未选择或定位到任何城市");
            return;
        }

        // This overload passes no city name, so events built in result mode carry a null cityName;
        // ctx must be a BaseActivity for the cast that starts it.
        Intent intent = new Intent(ctx, SelectDistrictActivity.class);
        intent.putExtra("extra_city_id", cityId);
        intent.putExtra("extra_near_with_child", true);
        intent.putExtra("extra_return_by_msg", false);
        intent.putExtra("extra_plate_id", plateId);
        intent.putExtra("extra_line_id", lineId);
        intent.putExtra("extra_station_id", stationId);
        ((BaseActivity) ctx).startActivityForResult(intent, 112);
    }
}

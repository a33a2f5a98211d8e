/*
 * Shows the device's current city inside the city picker and lets the user re-run location.
 * updateLocationInfo feeds it a SelectCityModel, and tapping the city either warns that the city
 * has no service or clears the chosen city, posts a DistrictSelectEvent and opens MainActivity. A
 * refresh starts LocationManager, whose callbacks become messages for mHandle; success stores the
 * fix, clears the chosen city and posts events, while failure shows an error that depends on
 * permissions and the GPS provider. Coordinates prefer the latest fix over CityManager's stored
 * ones.
 */
package com.dalretec.doctor.module.main.home.location;

import android.Manifest;
import android.content.Context;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.R;
import com.dalretec.doctor.WeakHandler;
import com.dalretec.doctor.event.CityIndexEvent;
import com.dalretec.doctor.event.DistrictSelectEvent;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.location.DRLocation;
import com.dalretec.doctor.manager.location.LocationCallback;
import com.dalretec.doctor.manager.location.LocationManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.module.main.home.dialog.ApplyCityServerDialog;
import com.dalretec.doctor.module.main.home.dialog.HomeLocationDialog;
import com.dalretec.doctor.module.main.widget.index.HomePtrProgressBar;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 【选择城市板块】自动定位布局
 */

public class SelectCityLocationLayout extends com.dalretec.doctor.ui.widget.DRFrameLayout {

    private TextView tvCurrentCity;
    private TextView tvRefreshLocation;
    private HomePtrProgressBar progressBar;
    /**
     * Message codes that carry location results from the callback to mHandle.
     */
    private static final int MSG_LOCATION_SUCCESS = 101;
    private static final int MSG_LOCATION_ERROR = 102;

    private BaseActivity mActivity;

    private HomeLocationDialog mLocationDialog;
    private DRLocation mLocation;
    private ApplyCityServerDialog mApplyCityServeDialog;
    /**
     * Last model passed to updateLocationInfo; while it is null a tap on the city does nothing.
     */
    private SelectCityModel mCurrentCityInfo;
    /**
     * Passed into the CityIndexEvent posted after a successful refresh.
     */
    private int index;//当前首页下标

    public SelectCityLocationLayout(Context context) {
        super(context);
    }

    public SelectCityLocationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectCityLocationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {

        super.init(context);
        // The cast requires the view to be inflated with a BaseActivity context; its fragment
        // manager and system services are used by the dialogs and the permission check.
        mActivity = (BaseActivity) context;
        LayoutInflater.from(context).inflate(R.layout.layout_select_city_loadtion, this);
        initView();
        initListener();
    }

    private void initView() {
        tvCurrentCity = (TextView) findViewById(R.id.tv_current_city);
        tvRefreshLocation = (TextView) findViewById(R.id.tv_refresh_location);
        progressBar = (HomePtrProgressBar) findViewById(R.id.ptr_progress);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private void initListener() {

        //当前位置区域，跳转到首页
        tvCurrentCity.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mCurrentCityInfo == null) {
                    return;
                }
                // A city without service only gets the apply dialog; the chosen city is left
                // untouched.
                if (!mCurrentCityInfo.isOpenServe()) {
                    showCityNoServeDialog();
                } else {
                    //起始点打点
                    clickLocationEvent();
                    CityManager.getInstance().clearCityInfo();
                    EventBus.getDefault().post(new DistrictSelectEvent());
                    MainActivity.goToPage(getContext());
                }
            }
        });

        tvRefreshLocation.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                //点击刷新定位
                showLocationLoading();
                refreshLocation();
            }
        });
    }

    /**
     * 在选择城市界面，点击当前定位信息，出发事件
     */
    private void clickLocationEvent() {

        // Records the located city id under cityId with event 2903;
        // SelectDistrictActivity.trackCityChoice sends the same event.
        HashMap<String, Object> params = new HashMap<>();
        params.put("cityId", CityManager.getInstance().getLocatedCityId());
        DRTrack.track(2903, params);
    }

    /**
     * Swaps the refresh button for a spinning progress bar; dismissLocationLoading undoes both on
     * success and on failure.
     */
    private void showLocationLoading() {
        tvCurrentCity.setText("定位中");
        tvRefreshLocation.setVisibility(GONE);
        progressBar.startRotateAnim();
        progressBar.setVisibility(VISIBLE);

    }

    private void dismissLocationLoading() {
        tvRefreshLocation.setVisibility(VISIBLE);
        progressBar.stopRotateAnim();
        progressBar.setVisibility(GONE);
    }

    private void refreshLocation() {
        // The callbacks only build messages; all view updates happen in mHandle.onMessage.
        LocationManager.getInstance().startLocation(new LocationCallback() {
            @Override
            public void onLocationReceived(DRLocation location) {
                //刷新定位
                Message msg = Message.obtain();
                msg.what = MSG_LOCATION_SUCCESS;
                msg.obj = location;
                mHandle.sendMessage(msg);
            }

            @Override
            public void onLocationFailed() {
                //定位失败
                mHandle.sendEmptyMessage(MSG_LOCATION_ERROR);
            }
        });
    }

    /**
     * Holds this layout through WeakHandler; onMessage receives it as its second argument, named
     * activity.
     */
    private WeakHandler<SelectCityLocationLayout> mHandle = new WeakHandler<SelectCityLocationLayout>(this) {
        @Override
        public void onMessage(Message msg, SelectCityLocationLayout activity) {
            switch (msg.what) {
                case MSG_LOCATION_SUCCESS:
                    DRLocation location = (DRLocation) msg.obj;
                    // Keeping the fix lets getLocationLng and getLocationLat prefer it over
                    // CityManager's coordinates.
                    mLocation = location;
                    activity.dismissLocationLoading();
                    ToastUtils.showShortToast("已成功刷新定位");

                    //定位成功，清除当前城市
                    CityManager.getInstance().clearCityInfo();
                    EventBus.getDefault().post(new DistrictSelectEvent());

                    //通知首页刷新
                    EventBus.getDefault().post(new CityIndexEvent(index));
                    break;
                case MSG_LOCATION_ERROR:
                    activity.dismissLocationLoading();
                    // Passing true lets a permission or GPS problem open HomeLocationDialog;
                    // otherwise only the text changes.
                    activity.setLocationInfoError(true);
                    break;
            }
        }
    };

    /**
     * 更新页面显示信息,SelectCityModel
     *
     * @param model
     */
    public void updateLocationInfo(SelectCityModel model) {
        mCurrentCityInfo = model;
        // A null model shows the error text without the permission dialog.
        if (model == null) {
            setLocationInfoError(false);
        } else {
            tvCurrentCity.setText(model.getName());

            //城市没有开通服务弹窗提醒
            if (!model.isOpenServe()) {
                // So the no-service dialog can open on its own whenever a model without service is
                // supplied, not only on tap.
                showCityNoServeDialog();
            }
        }
    }


    /**
     * @return 是否存有定位信息
     */
    public boolean hasLocationInfo() {

        // False if either coordinate is exactly 0; for example latitude 31.2 with longitude 0
        // counts as no location.
        return !(getLocationLat() == 0 || getLocationLng() == 0);
    }

    /**
     * @return 重定义获取当前定位的经度
     */
    public double getLocationLng() {
        // Uses the fix from the last successful refresh when its longitude is non-zero, else
        // CityManager's longitude.
        return (mLocation != null && mLocation.getLongitude() != 0) ? mLocation.getLongitude() : CityManager.getInstance().getLongitude();
    }

    /**
     * @return 重定义获取当前定位的纬度
     */
    public double getLocationLat() {
        return (mLocation != null && mLocation.getLatitude() != 0) ? mLocation.getLatitude() : CityManager.getInstance().getLatitude();
    }

    /**
     * 当城市不在服务范围内，弹出提示框
     */
    private void showCityNoServeDialog() {
        // One dialog instance is reused; isAdded stops a second show while it is already attached.
        if (mApplyCityServeDialog == null) {
            mApplyCityServeDialog = new ApplyCityServerDialog();
        }
        if (mApplyCityServeDialog.isAdded()) {
            return;
        }

        // Without a fresh fix the location falls back to the city's stored one.
        if (mCurrentCityInfo != null) {
            mApplyCityServeDialog.setApplyInfo(mCurrentCityInfo.getId(), mCurrentCityInfo.getName(), getLocationLng(), getLocationLat());
        }
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        // Both branches use the tag "locationError"; a DialogFragment instance is routed through
        // VdsAgent.showDialogFragment with the same fragment manager.
        if (!(mApplyCityServeDialog instanceof DialogFragment)) {
            mApplyCityServeDialog.show(fragmentManager, "locationError");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) mApplyCityServeDialog, fragmentManager, "locationError");
        }
    }

    /**
     * 城市服务定位服务关闭提示框
     */
    private void showLocationPermissionDialod() {

        // Skips the dialog when the host activity is missing or finishing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        if (mLocationDialog == null) {
            mLocationDialog = new HomeLocationDialog();
        }

        if (mLocationDialog.isAdded()) {
            return;
        }

        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        if (!(mLocationDialog instanceof DialogFragment)) {
            mLocationDialog.show(fragmentManager, "locationError");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) mLocationDialog, fragmentManager, "locationError");
        }
    }

    /**
     * @param isShowDialog 是否显示城市服务定位服务关闭提示框
     */
    private void setLocationInfoError(boolean isShowDialog) {
        // The dialog is only shown for the permission or GPS case; a plain failure just shows the
        // failure text.
        if (isForbidLocationPermission()) {
            tvCurrentCity.setText("定位服务未开启");
            if (isShowDialog) {
                showLocationPermissionDialod();
            }
        } else {
            tvCurrentCity.setText("定位失败");
        }
    }

    private boolean isForbidLocationPermission() {

        com.tbruyelle.rxpermissions.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(mActivity);
        android.location.LocationManager locationManager = (android.location.LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProviderEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean isFineLocationGranted = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        boolean isCoarseLocationGranted = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Reports a problem unless fine and coarse location are both granted and the GPS provider
        // is on; for example, granted permissions with GPS off still return true.
        return !(isFineLocationGranted && isCoarseLocationGranted && isGpsProviderEnabled);
    }

}

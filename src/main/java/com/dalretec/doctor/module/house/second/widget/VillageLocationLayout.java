/*
 * Shows a compound's location: a name, a link that opens an external map through MapUtils, and a
 * Baidu map centred on the coordinates with a marker. The layout variant, top or bottom, is read
 * from XML attributes before inflation, which is why the attribute constructors call getAttrs
 * before initView. The widget starts hidden, and setData shows it only for coordinates other than
 * (0, 0). After the map's first render, the widget takes a snapshot, puts it into an ImageView and
 * makes the live map invisible, so the still picture takes the map's place.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.MapUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 地理位置
 */
public class VillageLocationLayout extends DRFrameLayout {

    private TextView tvLocationName;
    private TextView tvGoLocation;
    private MapView mapView;
    private BaiduMap mBaiduMap;
    private ImageView ivMapCache;
    private int houseId;
    private AttributeSet attributeSet;
    /**
     * These values match the integer attribute read in getAttrs: 0 selects
     * layout_village_location, and 1 selects layout_village_location_style2.
     */
    private final int LOCATION_STYLE_TOP = 0;
    private final int LOCATION_STYLE_BOTTOM = 1;
    private int style = LOCATION_STYLE_TOP;      //0---置顶   1--置底

    /**
     * Without attributes getAttrs is skipped, so style keeps its default and the top layout is
     * inflated.
     */
    public VillageLocationLayout(Context context) {
        super(context);
        initView();
    }

    public VillageLocationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
        initView();
    }

    public VillageLocationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        initView();
    }

    /**
     * Reads index 0 of the VillageLocationLayout styleable and falls back to the top style; the
     * TypedArray has to be recycled once read.
     */
    private void getAttrs(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VillageLocationLayout);
        style = ta.getInt(0, LOCATION_STYLE_TOP);
        ta.recycle();
    }

    /**
     * Inflation happens in initView, which the constructors call after getAttrs, because the
     * layout choice depends on style.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
    }

    /**
     * houseId is only used for tracking: a non-zero id enables the event sent from the
     * bottom-style map link.
     */
    public void setHouseId(int houseId){
        this.houseId = houseId;
    }

    private void initView() {
        if(style == LOCATION_STYLE_TOP) {
            LayoutInflater.from(mContext).inflate(R.layout.layout_village_location, this);
        } else {
            LayoutInflater.from(mContext).inflate(R.layout.layout_village_location_style2, this);
        }
        tvLocationName = findViewById(R.id.tv_location_name);
        tvGoLocation = findViewById(R.id.tv_go_location);
        mapView = findViewById(R.id.bmapView);
        ivMapCache = findViewById(R.id.iv_map_cache);
        initMapView();
        // The widget stays hidden until setData receives usable coordinates.
        setVisibility(GONE);
    }

    /**
     * 初始化MapView
     */
    private void initMapView() {
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMapType(1);
        mapView.showZoomControls(false);
        // With all gestures disabled and no zoom controls, the map is a fixed preview, so a still
        // snapshot can stand in for it.
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
    }

    public void setData(final String locationName, final String address, final double latitude, final double longitude) {
        // (0, 0) counts as no location, but a point with only one zero coordinate is still shown.
        if (latitude == 0 && longitude == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            tvLocationName.setText(locationName);
            tvGoLocation.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Event 7203 is recorded only for the bottom style and only when setHouseId
                    // gave a non-zero id; the map opens in every case.
                    if(houseId != 0 && style == LOCATION_STYLE_BOTTOM) {
                        Map<String, Object> param = new HashMap<>();
                        param.put("estateId", houseId);
                        DRTrack.track(7203, param);
                    }
                    openMap(address, latitude, longitude);
                }
            });
            // 定义地图位置
            LatLng point = new LatLng(latitude, longitude);
            // 构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_location);
            // 构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions().position(point).icon(bitmap);
            // 在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
            // Centres the camera on the marker at zoom level 16.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder()
                            .target(point)
                            .zoom(16f)
                            .build()
            );
            mBaiduMap.setMapStatus(mapStatusUpdate);

            // The callback unregisters itself after the first render, so each setData call leads
            // to at most one snapshot.
            mBaiduMap.setOnMapRenderCallbadk(new BaiduMap.OnMapRenderCallback() {
                @Override
                    public void onMapRenderFinished() {
                    getImageCache();
                    mBaiduMap.setOnMapRenderCallbadk(null);
                }
            });
        }
    }

    /**
     * Posting moves the ImageView and visibility changes onto the map view's UI message queue.
     * INVISIBLE, unlike GONE, keeps the map's space, so the layout doesn't reflow when the cached
     * image replaces it.
     */
    private void getImageCache() {
        mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(final Bitmap bitmap) {
                mapView.post(new Runnable() {
                    @Override
                    public void run() {
                        ivMapCache.setImageBitmap(bitmap);
                        mapView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Passes on the address and coordinates captured when setData ran.
     */
    private void openMap(String address, double latitude, double longitude) {
        MapUtils.openMap(mContext, address, latitude, longitude);
    }

    public MapView getMapView(){
        return mapView;
    }

    /**
     * Hides the view_line divider in whichever of the two layouts was inflated.
     */
    public void dimissLine(){
        findViewById(R.id.view_line).setVisibility(GONE);
    }
}

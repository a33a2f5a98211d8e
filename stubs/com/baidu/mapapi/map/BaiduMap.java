/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: the map of a
 * MapView. It keeps its map type, markers and status, redraws its view when they change, tells
 * its render callback when the view has drawn the map, and makes snapshots of the view.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    final List<MarkerOptions> overlays = new ArrayList<>();
    int mapType = 1;
    MapStatus mapStatus;
    OnMapRenderCallback renderCallback;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
        // Only redraws. MapView paints the same plain background for every type, whereas the SDK
        // switches the map imagery.
        this.mapType = mapType;
        mapView.invalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
        mapView.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        this.mapStatus = update.mapStatus;
        mapView.invalidate();
    }

    public void setOnMapRenderCallbadk(OnMapRenderCallback callback) {
        this.renderCallback = callback;
    }

    /**
     * 截取地图当前画面，在主线程稍后交给 callback；控件还没有大小时交出 null
     */
    public void snapshot(final SnapshotReadyCallback callback) {
        mapView.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (mapView.getWidth() > 0 && mapView.getHeight() > 0) {
                    bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
                    mapView.draw(new Canvas(bitmap));
                }
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    public interface OnMapRenderCallback {
        void onMapRenderFinished();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }
}

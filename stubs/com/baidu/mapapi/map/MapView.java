/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: a plain map view
 * holding a BaiduMap. It draws no map tiles: a plain background with each marker's icon placed
 * around the map's centre (Web Mercator at the map's zoom level). After drawing it tells the
 * map's render callback.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lifecycle and zoom-control calls have no effect here: the view only holds its BaiduMap and
 * redraws its markers, with no touch gestures or zoom buttons.
 */
public class MapView extends View {

    private final BaiduMap baiduMap = new BaiduMap(this);
    private boolean zoomControlsShown = true;

    // 画完之后通知地图的渲染回调
    private final Runnable renderFinished = new Runnable() {
        @Override
        public void run() {
            if (baiduMap.renderCallback != null) {
                baiduMap.renderCallback.onMapRenderFinished();
            }
        }
    };

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaiduMap getMap() {
        return baiduMap;
    }

    public void showZoomControls(boolean show) {
        // The flag is only stored, whereas the real MapView shows or hides its zoom buttons.
        this.zoomControlsShown = show;
    }

    /**
     * This and onPause are empty, where the real view resumes and pauses its map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeCallbacks(renderFinished);
        baiduMap.renderCallback = null;
        baiduMap.overlays.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xf5, 0xf3, 0xf0));
        MapStatus status = baiduMap.mapStatus;
        if (status != null && status.target != null) {
            double worldSize = 256 * Math.pow(2, status.zoom);
            double centerX = worldX(status.target.longitude, worldSize);
            double centerY = worldY(status.target.latitude, worldSize);
            for (MarkerOptions marker : baiduMap.overlays) {
                if (marker.position == null || marker.icon == null) {
                    continue;
                }
                Drawable icon = ContextCompat.getDrawable(getContext(), marker.icon.resourceId);
                if (icon == null) {
                    continue;
                }
                int x = (int) (getWidth() / 2 + worldX(marker.position.longitude, worldSize) - centerX);
                int y = (int) (getHeight() / 2 + worldY(marker.position.latitude, worldSize) - centerY);
                int width = icon.getIntrinsicWidth();
                int height = icon.getIntrinsicHeight();
                // 图标底边中点对准标记位置
                icon.setBounds(x - width / 2, y - height, x + width - width / 2, y);
                icon.draw(canvas);
            }
        }
        if (baiduMap.renderCallback != null) {
            removeCallbacks(renderFinished);
            post(renderFinished);
        }
    }

    private static double worldX(double longitude, double worldSize) {
        return (longitude + 180) / 360 * worldSize;
    }

    private static double worldY(double latitude, double worldSize) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}

/*
 * Opens a location in an external map app by building a view Intent and starting it. openMap
 * checks two package names in order and uses the builder for the first one it finds. If neither is
 * found, it falls back to a generic geo: URI. Each builder puts the address and coordinates
 * straight into the URI text. Only the second builder first runs the coordinates through
 * convertCoordinate.
 */
package com.dalretec.doctor.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

import java.io.File;

public class MapUtils {

    /**
     * Callers pass lat/lng in the form buildBaiduIntent uses, and buildAmapIntent converts them
     * itself. If no activity handles the chosen Intent, a short toast is shown; any other
     * exception ends the call with no feedback.
     */
    public static void openMap(Context context, String address, double lat, double lng) {
        try {
            Intent intent;
            if (MapUtils.isAppInstalled("com.baidu.BaiduMap")) {
                intent = MapUtils.buildBaiduIntent(address, lat, lng);
            } else if (MapUtils.isAppInstalled("com.autonavi.minimap")) {
                intent = MapUtils.buildAmapIntent(address, lat, lng);
            } else {
                intent = MapUtils.buildGeoIntent(address, lat, lng);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            VdsAgent.showToast(Toast.makeText(context, "请安装地图应用（百度、高德地图）以继续查看位置详情", Toast.LENGTH_SHORT));
        } catch (Exception e) {

        }
    }

    private static Intent buildBaiduIntent(String address, double lat, double lng) {
        String uri = "baidumap://map/marker?location=" + lat + "," + lng + "&title=" + address + "&content=&traffic=on";
        Intent mapIntent = new Intent();
        mapIntent.setData(Uri.parse(uri));
        mapIntent.setAction(Intent.ACTION_VIEW);
        mapIntent.addCategory(Intent.CATEGORY_DEFAULT);
        return mapIntent;
    }

    private static Intent buildAmapIntent(String address, double lat, double lng) {
        double[] location = MapUtils.convertCoordinate(lat, lng);
        double lng1 = location[0], lat1 = location[1];
        Intent mapIntent = new Intent();
        mapIntent.setAction(Intent.ACTION_VIEW);
        mapIntent.addCategory(Intent.CATEGORY_DEFAULT);
        mapIntent.setData(Uri.parse("androidamap://viewMap?sourceApplication=ExampleApp&poiname=" + address + "&lat=" + lat1 + "&lon=" + lng1 + "&dev=0"));
        return mapIntent;
    }

    private static Intent buildGeoIntent(String address, double lat, double lng) {
        Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + address);
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Tests whether the package's data folder exists under /data/data instead of asking the
     * package manager, so the result depends on whether File.exists can see that path from this
     * process.
     */
    private static boolean isAppInstalled(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    // Converts Baidu coordinates for AMap; returns {lng, lat}
    private static double[] convertCoordinate(double lat, double lng) {
        // Shifts the point by fixed offsets and moves to polar form, applying small sine and
        // cosine corrections to radius and angle. It then converts back to x/y, and the array is
        // ordered longitude first, which buildAmapIntent unpacks.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        double lng1 = z * Math.cos(theta);
        double lat1 = z * Math.sin(theta);
        return new double[]{lng1, lat1};
    }

}

/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: a change of what a
 * map shows, applied by BaiduMap.setMapStatus.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }
}

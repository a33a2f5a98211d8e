/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: makes map status
 * changes.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        return new MapStatusUpdate(mapStatus);
    }
}

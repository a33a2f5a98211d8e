/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: a map's gesture
 * settings, kept as set.
 */
package com.baidu.mapapi.map;

public final class UiSettings {

    boolean allGesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        // Only kept. MapView handles no touches, so no gesture moves this map.
        this.allGesturesEnabled = enabled;
    }
}

package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu maps SDK's MapStatusUpdate: a change of the map's status. A null part
 * keeps what the map had.
 */
public class MapStatusUpdate {
    final LatLng mTarget;
    final Float mZoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        mTarget = target;
        mZoom = zoom;
    }
}

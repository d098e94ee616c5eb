package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu maps SDK's BaiduMap: keeps the map's status and its markers, and shows
 * the info window's view inside the MapView. Nothing is drawn and no tiles are loaded.
 */
public class BaiduMap {
    private final MapView mMapView;
    private MapStatus mMapStatus = new MapStatus.Builder().build();
    private final List<OverlayOptions> mOverlays = new ArrayList<>();
    private InfoWindow mInfoWindow;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = new MapStatus(update.mTarget != null ? update.mTarget : mMapStatus.target,
                update.mZoom != null ? update.mZoom : mMapStatus.zoom);
    }

    public void addOverlay(OverlayOptions options) {
        mOverlays.add(options);
    }

    /**
     * Only one info window shows at a time, as on the real map.
     */
    public void showInfoWindow(InfoWindow infoWindow) {
        if (mInfoWindow != null) {
            mMapView.removeView(mInfoWindow.mView);
        }
        mInfoWindow = infoWindow;
        mMapView.addView(infoWindow.mView);
    }
}

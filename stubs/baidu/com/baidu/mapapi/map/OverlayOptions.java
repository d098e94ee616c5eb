package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu maps SDK's OverlayOptions: what BaiduMap.addOverlay is given.
 */
public abstract class OverlayOptions {
}

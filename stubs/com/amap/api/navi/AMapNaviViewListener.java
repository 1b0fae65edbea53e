package com.amap.api.navi;

/**
 * Stand-in for AMap's navigation view callbacks (AMap's navigation SDK is not served). The
 * stand-in view has no controls of its own, so it calls none.
 */
public interface AMapNaviViewListener {
}

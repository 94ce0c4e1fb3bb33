// Stand-in for AMap navi's AMapNaviInfo (com.amap.api.navi.model), missing from the served navi 10.0.800: only a
// callback parameter type of the app's navi listener.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}

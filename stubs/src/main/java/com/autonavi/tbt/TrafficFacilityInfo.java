// Stand-in for AMap's TrafficFacilityInfo (com.autonavi.tbt), removed from the served navi 10.x: only a callback
// parameter type of the app's navi listener.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}

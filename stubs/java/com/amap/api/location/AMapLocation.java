/*
 * Stand-in for the old AMap location SDK's AMapLocation (that SDK is in no served package): a fix
 * copied from an android.location.Location. Only what the app calls (getLatitude/getLongitude,
 * inherited).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	public AMapLocation(Location location) {
		super(location);
	}
}

/*
 * Stand-in for the old AMap location SDK's AMapLocationListener (that SDK is in no served package).
 * As in that SDK it extends android.location.LocationListener and adds the AMapLocation callback.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}

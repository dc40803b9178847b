/*
 * Singleton that requests location fixes and shares the first one it gets. Until a fix arrives,
 * lastPoint comes from longitude and latitude strings saved in PreferenceStore, defaulting to
 * "0.0". startLocating registers a LocationUpdater. The first non-null fix is stored, written into
 * VersionInfo's app and server version strings as longitude and latitude, and passed to the
 * current callback. A toast then reports it, and the updates are removed and the manager
 * destroyed.
 */
package com.brinevik.nmg.mbank.android.activity.map;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.brinevik.nmg.mbank.android.model.VersionInfo;
import com.brinevik.nmg.mbank.prefs.PreferenceStore;

/**
 * Process-wide singleton. The context from the first getInstance call sticks; a later
 * getInstance with a callback makes that callback the one told of the next fix.
 */
public class LocationHelper {

	private static LocationHelper instance;

	private LocationManagerProxy locationManager = null;
	public LocationUpdater locationListener;
	private AMapLocation lastLocation;
	
	/**
	 * private constructor
	 */
	private LocationHelper(Context context) {
		this.context = context;
		
		// Both stored strings must parse as doubles; a missing key gives 0.0 for that coordinate.
		double longitude = Double.parseDouble(PreferenceStore.getInstance(this.context).getString("longitude", "0.0"));
		double latitude = Double.parseDouble(PreferenceStore.getInstance(this.context).getString("latitude", "0.0"));
		lastPoint = new Coordinate(longitude, latitude);
	}

	private LocationHelper(Context context, LocationCallback callback) {
		this.context = context;
		this.callback = callback;
		
		double longitude = Double.parseDouble(PreferenceStore.getInstance(this.context).getString("longitude", "0.0"));
		double latitude = Double.parseDouble(PreferenceStore.getInstance(this.context).getString("latitude", "0.0"));
		lastPoint = new Coordinate(longitude, latitude);
	}

	/**
	 * Unlike the two-argument form, this never changes a callback that is already set.
	 */
	public static LocationHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (LocationHelper.class) {
				if (instance == null) {
					instance = new LocationHelper(context);
				}
			}
		}
		return instance;
	}

	public static LocationHelper getInstance(Context context, LocationCallback callback) {
		if (instance == null) {
			synchronized (LocationHelper.class) {
				if (instance == null) {
					instance = new LocationHelper(context, callback);
				}
			}
		}
		// The instance may have been made by a caller without a callback (MenuGuard); this
		// caller's callback gets the next fix.
		instance.callback = callback;
		return instance;
	}

	/**
	 * start locating
	 */
	public final void startLocating() {
		// Each call creates a fresh proxy and listener, replacing the references kept from any
		// earlier call.
		locationManager = LocationManagerProxy.getInstance(context);
		locationListener = new LocationUpdater();
		// Uses the "lbs" provider with a minimum of 2000 ms and 10 m between updates.
		locationManager.requestLocationData(
				"lbs", 2000, 10, locationListener);
	}

	/**
	 * Only the AMapLocation callback acts; the android.location callbacks are empty. As a
	 * Runnable, its run stops locating if no fix has arrived yet.
	 */
	final class LocationUpdater implements AMapLocationListener, Runnable {

		@Override
		public final void onLocationChanged(Location location) {
		}
		 
		@Override
		public final void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public final void onProviderEnabled(String provider) {

		}

		@Override
		public final void onProviderDisabled(String provider) {
			
		}

		@Override
		public final void onLocationChanged(AMapLocation location) {
			
			if(location != null){
				lastLocation = location;
				// Boxed Doubles; the zero check below unboxes geoLat.
				Double geoLat = location.getLatitude();
				Double geoLng = location.getLongitude();
				lastPoint = new Coordinate(geoLng, geoLat);
				
				VersionInfo info=VersionInfo.getInstance();
				// Stored as decimal strings, so longitude 10.5 becomes "10.5"; GaoDeMapActivity
				// parses them back as the current position.
				info.setAppVersion(lastPoint.getLongitude()+"");
				info.setServerVersion(lastPoint.getLatitude()+"");
				
				// The callback runs before the toast and before the updates are stopped.
				if (callback != null)
					callback.onLocated();
				// A latitude of exactly 0 only changes the toast text to a failure message; the
				// zero values have already been stored and passed on.
				if(geoLat == 0){
					Toast.makeText(context, "定位失败:(" + geoLng + "," + geoLat + ")",
							Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(context, "定位成功:(" + geoLng + "," + geoLat + ")",
							Toast.LENGTH_SHORT).show();
				}
				
				// Updates stop after the first non-null fix, so getting another fix needs a new
				// startLocating call.
				stopLocating();
			}
		}
		
		private void stopLocating() {
			// The guard covers a manager that is null before startLocating and after an earlier
			// stop.
			if (locationManager != null) {
				locationManager.removeUpdates(this);
				locationManager.destroy();
			}
			locationManager = null;
		}

		@Override
		public void run() {
			// After a fix, stopLocating has already run, so this stops only when no fix has
			// arrived.
			if (lastLocation == null)
				stopLocating();
		}
	}

	private Context context;
	
	private LocationHelper.LocationCallback callback;
	
	private Coordinate lastPoint;

	public static interface LocationCallback {
		void onLocated();
	}

	public final class Coordinate {
		private double longitude;
		private double latitude;

		/**
		 * Longitude comes first here, the reverse of LatLng's latitude-first order.
		 */
		public Coordinate(double longitude, double latitude) {
			super();
			this.longitude = longitude;
			this.latitude = latitude;
		}

		/**
		 * @return the longitude
		 */
		public final double getLongitude() {
			return longitude;
		}

		/**
		 * @return the latitude
		 */
		public final double getLatitude() {
			return latitude;
		}
	}
}

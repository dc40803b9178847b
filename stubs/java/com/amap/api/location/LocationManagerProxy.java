/*
 * Stand-in for the old AMap location SDK's LocationManagerProxy (that SDK is in no served package).
 * It hands the requests on to android.location.LocationManager: the "lbs" provider is the network
 * provider, other names are used as they are. Each fix reaches the listener as an AMapLocation.
 * Only the members the app calls.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

	private static LocationManagerProxy instance;

	private final LocationManager manager;
	private final List<Forwarder> forwarders = new ArrayList<Forwarder>();

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null) {
			instance = new LocationManagerProxy(context);
		}
		return instance;
	}

	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		String name = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
		Forwarder forwarder = new Forwarder(listener);
		forwarders.add(forwarder);
		manager.requestLocationUpdates(name, minTime, minDistance, forwarder, Looper.getMainLooper());
	}

	public void removeUpdates(AMapLocationListener listener) {
		for (Forwarder forwarder : new ArrayList<Forwarder>(forwarders)) {
			if (forwarder.listener == listener) {
				remove(forwarder);
			}
		}
	}

	/** Ends every request of this proxy; the next getInstance makes a new one. */
	public void destroy() {
		for (Forwarder forwarder : new ArrayList<Forwarder>(forwarders)) {
			remove(forwarder);
		}
		synchronized (LocationManagerProxy.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}

	private void remove(Forwarder forwarder) {
		forwarder.active = false;
		forwarders.remove(forwarder);
		manager.removeUpdates(forwarder);
	}

	private static final class Forwarder implements LocationListener {
		final AMapLocationListener listener;
		boolean active = true;

		Forwarder(AMapLocationListener listener) {
			this.listener = listener;
		}

		@Override
		public void onLocationChanged(Location location) {
			if (active) {
				listener.onLocationChanged(new AMapLocation(location));
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			listener.onStatusChanged(provider, status, extras);
		}

		@Override
		public void onProviderEnabled(String provider) {
			listener.onProviderEnabled(provider);
		}

		@Override
		public void onProviderDisabled(String provider) {
			listener.onProviderDisabled(provider);
		}
	}
}

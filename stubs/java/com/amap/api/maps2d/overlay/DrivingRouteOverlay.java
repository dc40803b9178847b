/*
 * Stand-in for the AMap route overlay class DrivingRouteOverlay (it is in no served package): it
 * draws a driving path as one polyline from the start through every step's points to the end,
 * on the real maps2d AMap. Only the members the app calls.
 */
package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay {

	private final AMap map;
	private final List<LatLng> points = new ArrayList<LatLng>();
	private Polyline polyline;

	public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end) {
		this.map = map;
		points.add(toLatLng(start));
		if (path != null && path.getSteps() != null) {
			for (DriveStep step : path.getSteps()) {
				if (step.getPolyline() != null) {
					for (LatLonPoint p : step.getPolyline()) {
						points.add(toLatLng(p));
					}
				}
			}
		}
		points.add(toLatLng(end));
	}

	private static LatLng toLatLng(LatLonPoint p) {
		return new LatLng(p.getLatitude(), p.getLongitude());
	}

	public void addToMap() {
		polyline = map.addPolyline(new PolylineOptions().addAll(points).width(8).color(Color.BLUE));
	}

	public void removeFromMap() {
		if (polyline != null) {
			polyline.remove();
			polyline = null;
		}
	}

	public void zoomToSpan() {
		LatLngBounds.Builder bounds = new LatLngBounds.Builder();
		for (LatLng p : points) {
			bounds.include(p);
		}
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
	}
}

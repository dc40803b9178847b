/*
 * Opens the branch map activity from an Intent that carries the branch's name, address, type,
 * distance and coordinates as strings. It checks the header texts, the AMap camera and marker, and
 * the back button. The routing test points route lookups at a local AmapRouteServer, seeds the
 * user's position into the VersionInfo singleton, taps the branch marker and presses navigate. It
 * then checks that the camera frames both points. The server and the singleton values are reset in
 * a finally block.
 */
package com.brinevik.nmg.mbank.android.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.brinevik.nmg.mbank.android.AppStart;
import com.brinevik.nmg.mbank.android.model.VersionInfo;
import com.brinevik.nmg.mbank.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import amaproute.AmapRouteServer;

/**
 * The branch map: the real map2d MapView, its tile and key requests switched off (no network here);
 * the route search goes to the stand-in AMap route service.
 */
@RunWith(RobolectricTestRunner.class)
public class GaoDeMapActivityTest {

	/**
	 * posX is the longitude and posY the latitude, as the camera assertions below show.
	 */
	private static GaoDeMapActivity openMap() {
		MapsInitializer.setNetworkEnable(false);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GaoDeMapActivity.class);
		intent.putExtra("nodeName", "新城支行");
		intent.putExtra("adressText", "新城区示例大街1号");
		intent.putExtra("bankType", "银行网点");
		intent.putExtra("distance", "28");
		intent.putExtra("posX", "111.6650");
		intent.putExtra("posY", "40.8580");
		return Robolectric.buildActivity(GaoDeMapActivity.class, intent).setup().get();
	}

	@Test
	public void mapCentredOnTheBranchWithItsMarker() throws Exception {
		GaoDeMapActivity map = openMap();
		assertEquals("网点地图", ((TextView) map.findViewById(R.id.tvTopTitle)).getText().toString());
		assertEquals("新城支行 银行网点 28 新城区示例大街1号", ((TextView) map.findViewById(R.id.nameTxt)).getText() + " "
				+ ((TextView) map.findViewById(R.id.type)).getText() + " "
				+ ((TextView) map.findViewById(R.id.distance)).getText() + " "
				+ ((TextView) map.findViewById(R.id.adressTxt)).getText());
		final AMap aMap = ((MapView) map.findViewById(R.id.map)).getMap();
		// The camera may settle after setup returns, so the test idles until the latitude is
		// within 1e-4 of 40.858.
		AppStart.idleUntil(new AppStart.Condition() {
			@Override
			public boolean holds() {
				return Math.abs(aMap.getCameraPosition().target.latitude - 40.858) <= 1e-4;
			}
		});
		LatLng target = aMap.getCameraPosition().target;
		assertEquals(40.858, target.latitude, 1e-4);
		assertEquals(111.665, target.longitude, 1e-4);
		// A single branch is shown at zoom 13; the routing test waits for the zoom to drop below
		// that.
		assertEquals(13, aMap.getCameraPosition().zoom, 0.01);
		LatLng marker = aMap.getMapScreenMarkers().get(0).getPosition();
		// The marker matches the Intent's coordinates to 1e-6 because it is placed at exactly
		// those parsed values.
		assertEquals(40.858, marker.latitude, 1e-6);
		assertEquals(111.665, marker.longitude, 1e-6);
		map.findViewById(R.id.imgTopLeft).performClick();
		assertTrue(map.isFinishing());
	}

	@Test
	public void navigateDrawsTheRouteFromTheUserToTheBranch() throws Exception {
		// Port 0 lets the server take any free port.
		AmapRouteServer routes = AmapRouteServer.start(0);
		AppStart.pointAMapAt(routes);
		try {
			// the user's position, as the branch list's location fix leaves it (LocationHelper -> VersionInfo)
			VersionInfo.getInstance().setAppVersion("111.6400");
			VersionInfo.getInstance().setServerVersion("40.8300");
			GaoDeMapActivity map = openMap();
			final AMap aMap = ((MapView) map.findViewById(R.id.map)).getMap();
			final Marker branch = aMap.getMapScreenMarkers().get(0);
			// Converts the branch position to screen pixels; the tap lands 10 px above that point.
			Point at = aMap.getProjection().toScreenLocation(branch.getPosition());
			View mapView = map.findViewById(R.id.map);
			// a tap on the marker's icon, which is drawn above its point
			long now = SystemClock.uptimeMillis();
			mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y - 10, 0));
			mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y - 10, 0));
			// A down and an up at the same point, 50 ms apart, form a tap; idling one second lets
			// the map handle it.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			map.findViewById(R.id.navigate_layout).performClick();
			// Zooming out from 13 is the sign that the route has been framed.
			AppStart.idleUntil(new AppStart.Condition() {
				@Override
				public boolean holds() {
					return aMap.getCameraPosition().zoom < 13;
				}
			});
			// the camera frames the route: centred between the user and the branch, both in view
			LatLng centre = aMap.getCameraPosition().target;
			// The midpoint of the user and the branch: (40.83 + 40.858) / 2 = 40.844 and (111.64 +
			// 111.665) / 2 = 111.6525.
			assertEquals(40.844, centre.latitude, 1e-3);
			assertEquals(111.6525, centre.longitude, 1e-3);
			LatLngBounds shown = aMap.getProjection().getVisibleRegion().latLngBounds;
			assertTrue(shown.contains(new LatLng(40.83, 111.64)));
			assertTrue(shown.contains(branch.getPosition()));
		} finally {
			routes.stop();
			// Restores "0.0", the same values NodeSearchTest's setup writes.
			VersionInfo.getInstance().setAppVersion("0.0");
			VersionInfo.getInstance().setServerVersion("0.0");
		}
	}
}

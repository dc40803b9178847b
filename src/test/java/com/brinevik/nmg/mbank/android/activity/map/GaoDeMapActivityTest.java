package com.brinevik.nmg.mbank.android.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.LatLng;
import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import com.amap.apis.utils.core.api.NetProxy;
import com.brinevik.nmg.mbank.android.AppStart;
import com.brinevik.nmg.mbank.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The branch map: the real map2d MapView, its tile and key requests switched off (no network here). */
@RunWith(RobolectricTestRunner.class)
public class GaoDeMapActivityTest {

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
		AMap aMap = ((MapView) map.findViewById(R.id.map)).getMap();
		LatLng target = aMap.getCameraPosition().target;
		for (int i = 0; i < 300 && Math.abs(target.latitude - 40.858) > 1e-4; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
			target = aMap.getCameraPosition().target;
		}
		assertEquals(40.858, target.latitude, 1e-4);
		assertEquals(111.665, target.longitude, 1e-4);
		assertEquals(13, aMap.getCameraPosition().zoom, 0.01);
		LatLng marker = aMap.getMapScreenMarkers().get(0).getPosition();
		assertEquals(40.858, marker.latitude, 1e-6);
		assertEquals(111.665, marker.longitude, 1e-6);
		map.findViewById(R.id.imgTopLeft).performClick();
		assertTrue(map.isFinishing());
	}

	@Test
	public void navigateStartsTheDriveRouteSearch() throws Exception {
		GaoDeMapActivity map = openMap();
		// AMap's requests go to a closed local port: the query is sent and fails without leaving this machine
		final List<String> paths = new CopyOnWriteArrayList<String>();
		AMapUtilCoreApi.setNetProxy(new NetProxy() {
			public String onHostProxy(String host, String path) {
				paths.add(path);
				return "127.0.0.1:9";
			}
		});
		map.findViewById(R.id.navigate_layout).performClick();
		AppStart.idleUntil(new AppStart.Condition() {
			@Override
			public boolean holds() {
				return paths.contains("/v3/direction/driving");
			}
		});
		assertTrue(paths.contains("/v3/direction/driving"));
		assertFalse(map.isFinishing());
	}
}

package com.brinevik.nmg.mbank.android.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.LatLng;
import com.brinevik.nmg.mbank.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The branch map: the real map2d MapView, its tile and key requests switched off (no network here). */
@RunWith(RobolectricTestRunner.class)
public class GaoDeMapActivityTest {

	@Test
	public void mapCentredOnTheBranchWithItsMarker() throws Exception {
		MapsInitializer.setNetworkEnable(false);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GaoDeMapActivity.class);
		intent.putExtra("nodeName", "新城支行");
		intent.putExtra("adressText", "新城区示例大街1号");
		intent.putExtra("bankType", "银行网点");
		intent.putExtra("distance", "28");
		intent.putExtra("posX", "111.6650");
		intent.putExtra("posY", "40.8580");
		GaoDeMapActivity map = Robolectric.buildActivity(GaoDeMapActivity.class, intent).setup().get();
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
}

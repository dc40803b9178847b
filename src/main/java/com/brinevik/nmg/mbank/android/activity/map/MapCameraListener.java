/*
 * Camera listener for the branch map. It ignores changes in progress and, when a camera move
 * finishes, prints the final position's tilt to standard output under a "zoom level" label.
 */
package com.brinevik.nmg.mbank.android.activity.map;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;

final class MapCameraListener implements AMap.OnCameraChangeListener {

	final GaoDeMapActivity activity;

	MapCameraListener(GaoDeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCameraChange(CameraPosition arg0) {
	}

	@Override
	public final void onCameraChangeFinish(CameraPosition arg0) {
		System.out.println("zoom level is:" + arg0.tilt);
	}

}

/*
 * Change listener that refills the city list on the stored wheel for the newly selected position.
 * It skips updates while a scroll runs, because CityWheelListener refills once when the scroll
 * ends.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.nmg.mbank.widget.OnWheelChangedListener;
import com.brinevik.nmg.mbank.widget.WheelView;

final class WheelChangedListener implements OnWheelChangedListener {
	final NodeCityChoiceActivity owner;

	private final WheelView wheel;

	WheelChangedListener(NodeCityChoiceActivity instance, WheelView wheelView) {
		owner = instance;
		wheel = wheelView;
	}

	@Override
	public final void onChanged(int newValue) {
		if (!owner.dataLoaded) {
			owner.fillCities(wheel, newValue);
		}
	}
}

/*
 * Change listener that refills the district wheel when the selection changes. It does nothing
 * while a scroll is running, because CityWheelListener refills at scroll end.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.nmg.mbank.widget.OnWheelChangedListener;
import com.brinevik.nmg.mbank.widget.WheelView;

final class TownWheelListener implements OnWheelChangedListener {
	final NodeCityChoiceActivity owner;

	private final WheelView wheel1;
	private final WheelView wheel2;

	TownWheelListener(NodeCityChoiceActivity instance, WheelView wheelView1, WheelView wheelView2) {
		owner = instance;
		wheel1 = wheelView1;
		wheel2 = wheelView2;
	}

	@Override
	public final void onChanged(int newValue) {
		if (!owner.dataLoaded) {
			// newValue goes into the third argument, the same slot CityWheelListener fills from
			// wheel1's position.
			owner.fillDistricts(wheel1, wheel2.getCurrentItem(), newValue);
		}
	}
}

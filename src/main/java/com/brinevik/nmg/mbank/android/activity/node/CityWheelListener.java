/*
 * Scroll listener over three wheels. It blocks per-change refills while a scroll runs and refills
 * the dependent wheels once when the scroll stops.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.nmg.mbank.widget.WheelScrollListener;
import com.brinevik.nmg.mbank.widget.WheelView;

final class CityWheelListener implements WheelScrollListener {
	final NodeCityChoiceActivity owner;

	private final WheelView wheel1;
	private final WheelView wheel2;
	private final WheelView wheel3;

	CityWheelListener(NodeCityChoiceActivity instance, WheelView wheelView1, WheelView wheelView2,
			WheelView wheelView3) {
		owner = instance;
		wheel1 = wheelView1;
		wheel2 = wheelView2;
		wheel3 = wheelView3;
	}

	@Override
	public final void onScrollStart() {
		// TownWheelListener and WheelChangedListener skip their refills while this flag is true.
		owner.dataLoaded = true;
	}

	@Override
	public final void onScrollEnd() {
		owner.dataLoaded = false;

		// wheel1 is refilled first, so the district lookup on the next line reads wheel1's
		// position after that refill.
		owner.fillCities(wheel1, wheel2.getCurrentItem());
		owner.fillDistricts(wheel3, wheel2.getCurrentItem(), wheel1.getCurrentItem());
	}
}

/*
 * Wheel scroll listener that raises the chooser's dataLoaded flag while scrolling. When scrolling
 * stops it clears the flag and asks the activity to refill the districts.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.nmg.mbank.widget.WheelScrollListener;
import com.brinevik.nmg.mbank.widget.WheelView;

/**
 * 滚轮停止滚动后更新区县列表
 */
final class NodeCityWheelListener implements WheelScrollListener {
	final NodeCityChoiceActivity activity;
	private final WheelView provinceWheel;
	private final WheelView cityWheel;
	private final WheelView districtWheel;

	NodeCityWheelListener(NodeCityChoiceActivity nodecitychoiceactivity, WheelView wheelview,
						  WheelView wheelview1, WheelView wheelview2) {
		activity = nodecitychoiceactivity;
		provinceWheel = wheelview;
		cityWheel = wheelview1;
		districtWheel = wheelview2;
	}

	@Override
	public final void onScrollingStarted() {
		activity.dataLoaded = true;
	}

	@Override
	public final void onScrollingFinished() {
		activity.dataLoaded = false;
		// fillDistricts receives the province wheel object itself, plus the city and district
		// positions as read at the moment scrolling ends.
		activity.fillDistricts(provinceWheel, cityWheel.getCurrentItem(), districtWheel.getCurrentItem());
	}
}

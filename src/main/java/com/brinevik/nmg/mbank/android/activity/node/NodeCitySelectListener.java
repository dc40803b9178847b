/*
 * Confirm handler for the province, city and district wheels. It maps each wheel's current
 * position onto the loaded area data: section, then category, then entry. It returns the result to
 * NodeSearch in a bundle holding prvId, cityId, townID, cityName and townName, and uses the
 * chooser's cityType as the result code.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brinevik.nmg.mbank.android.model.AreaList;
import com.brinevik.nmg.mbank.widget.WheelView;

final class NodeCitySelectListener implements android.view.View.OnClickListener {
	final NodeCityChoiceActivity activity;
	private final WheelView provinceWheel;
	private final WheelView cityWheel;
	private final WheelView districtWheel;

	NodeCitySelectListener(NodeCityChoiceActivity parent, WheelView provinceView,
						   WheelView cityView, WheelView districtView) {
		activity = parent;
		provinceWheel = provinceView;
		cityWheel = cityView;
		districtWheel = districtView;
	}

	public final void onClick(View view) {
		// The province wheel position indexes the sections directly, so the wheels must have been
		// filled from this same cityData.
		AreaList.Section section = (AreaList.Section) activity.cityData.data.getSections()
				.get(provinceWheel.getCurrentItem());
		// A province with no cities leaves nothing to return, so the click is ignored and the
		// chooser stays open.
		if (section.getEntries() == null || section.getEntries().isEmpty())
			return;
		AreaList.Category category = (AreaList.Category) section.getEntries().get(cityWheel.getCurrentItem());
		AreaList.Entry entry = null;
		// District positions are offset by one against category items: position 3 reads item 2,
		// and position 0 leaves entry null.
		int district = districtWheel.getCurrentItem();
		// 第 0 项为“全部区县”
		if (district != 0)
			entry = category.getItems().get(
					district - 1);
		// The city name comes from the category subtitle, the province id from the section name
		// and the city id from the category title.
		String cityName = category.getSubtitle();
		String provinceId = section.getName();
		String cityId = category.getTitle();
		String townId;
		String townName;
		// With no district chosen, townID is an empty string and townName is the fixed 全部区县 label.
		if (entry == null) {
			townId = "";
			townName = "全部区县";
		} else {
			townId = entry.getValue();
			townName = entry.getKey();
		}
		Bundle bundle = new Bundle();
		bundle.putString("prvId", provinceId);
		bundle.putString("cityId", cityId);
		bundle.putString("townID", townId);
		bundle.putString("cityName", cityName);
		bundle.putString("townName", townName);
		Intent intent = new Intent(activity.self, NodeSearch.class);
		intent.putExtras(bundle);
		// cityType is passed as the result code, so the caller has to match on that value.
		activity.setResult(activity.cityType, intent);
		activity.overridePendingTransition(0, 0);
		activity.finish();
	}
}

package com.brinevik.nmg.mbank.android.activity.node;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brinevik.nmg.mbank.android.model.AreaList;
import com.brinevik.nmg.mbank.widget.WheelView;

/**
 * Packs the chosen province, city and district into the result Intent, then closes the picker.
 */
final class NodeCitySelectListener implements android.view.View.OnClickListener {
	final NodeCityChoiceActivity activity;
	private final WheelView provinceWheel;
	private final WheelView cityWheel;
	private final WheelView districtWheel;

	NodeCitySelectListener(NodeCityChoiceActivity nodecitychoiceactivity, WheelView wheelview,
						   WheelView wheelview1, WheelView wheelview2) {
		activity = nodecitychoiceactivity;
		provinceWheel = wheelview;
		cityWheel = wheelview1;
		districtWheel = wheelview2;
	}

	public final void onClick(View view) {
		AreaList.Section section = (AreaList.Section) activity.cityData.data.getSections()
				.get(provinceWheel.getCurrentItem());
		if (section.getEntries() == null || section.getEntries().isEmpty())
			return;
		AreaList.Category category = (AreaList.Category) section.getEntries().get(cityWheel.getCurrentItem());
		AreaList.Entry entry = null;
		// District positions are shifted by one against the entries, e.g. position 3 selects
		// entries.get(2).
		int district = districtWheel.getCurrentItem();
		// 第 0 项为“全部区县”
		if (district != 0)
			entry = category.getItems().get(
					district - 1);
		String s = category.getSubtitle();
		String s1 = section.getName();
		String s2 = category.getTitle();
		String s3;
		String s4;
		if (entry == null) {
			// With all districts chosen, townID is an empty string and townName is the
			// all-districts label.
			s3 = "";
			s4 = "全部区县";
		} else {
			s3 = entry.getValue();
			s4 = entry.getKey();
		}
		Bundle bundle = new Bundle();
		bundle.putString("prvId", s1);
		bundle.putString("cityId", s2);
		bundle.putString("townID", s3);
		bundle.putString("cityName", s);
		bundle.putString("townName", s4);
		Intent intent = new Intent(activity.self, NodeSearch.class);
		intent.putExtras(bundle);
		// The result code is activity.cityType, not one of the standard RESULT_ values.
		activity.setResult(activity.cityType, intent);
		// Zero for both animation resources closes the picker without a transition.
		activity.overridePendingTransition(0, 0);
		activity.finish();
	}
}

/*
 * Bottom-tab click handler: four tab icons map to a tabIndex from 1 to 4. When the tab differs
 * from the stored skin type, it saves the new one, restarts MainActivity with the "twodime" extra
 * and closes this screen.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.Intent;
import android.view.View;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;

final class MenuTabClickListener implements View.OnClickListener 
{
	final CalendarUpdateEvent owner;
	MenuTabClickListener(CalendarUpdateEvent event)
	{
		super();
		owner = event;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ivFavor:// 送积分有礼
			owner.tabIndex = 1;
			break;
		case R.id.ivMbank:// 电子渠道
			owner.tabIndex = 2;
			break;
		case R.id.ivLife:// 精彩生活
			owner.tabIndex = 3;
			break;
		case R.id.ivFinance:// 财富专区
			owner.tabIndex = 4;
			break;
		// Any other view id leaves tabIndex at its previous value, and the check below compares
		// that old value.
		default:
		}
		if (owner.tabIndex != owner.appState.getSkinType())
		{
			owner.appState.setSkinType(owner.tabIndex);
			Intent intent = new Intent(owner, MainActivity.class);
			intent.putExtra("twodime", "true");
			owner.startActivity(intent);
			owner.finish();
		}
	}
}

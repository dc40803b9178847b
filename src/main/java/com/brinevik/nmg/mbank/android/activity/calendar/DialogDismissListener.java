/*
 * Button click handler that only dismisses the dialog it was given; nothing on CalendarUpdateEvent
 * changes.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener 
{
	final CalendarUpdateEvent owner;
	private final  Dialog dialog;
	DialogDismissListener(CalendarUpdateEvent event, Dialog dialog)
	{
		super();
		owner = event;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss(); // 取消日期选择
	}
}

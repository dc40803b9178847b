/*
 * Asks before deleting an event. Only the confirm-labelled button, set as the dialog's negative
 * button, starts the deletion; the cancel-labelled positive button just closes the dialog.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.app.AlertDialog;
import android.view.View;

final class DeleteClickListener implements View.OnClickListener 
{
	final CalendarUpdateEvent owner;
	DeleteClickListener(CalendarUpdateEvent event)
	{
		super();
		owner = event;
	}

	@Override
	public void onClick(View v)
	{
		new AlertDialog.Builder(owner.activity)
		.setTitle("提示!")
		.setMessage("是否删除事件")
		.setPositiveButton("取消", null)
		.setNegativeButton("确定", new DeleteConfirmListener(this))
		.create()
		.show();
	}
}

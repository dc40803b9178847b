/*
 * Confirm handler of the delete dialog: it reaches CalendarUpdateEvent through DeleteClickListener
 * and submits "calendarDel", the action name CalendarResultCallback checks before showing its
 * deletion toast.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener 
{
	final DeleteClickListener owner;
	DeleteConfirmListener(DeleteClickListener listener)
	{
		super();
		owner = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		owner.owner.submitEvent("calendarDel");
	}
}

/*
 * Handles a pick in the event type list: the chosen label goes onto the type button, and its
 * index, as a string, goes into eventType.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.DialogInterface;

final class DialogChoiceListener implements  DialogInterface.OnClickListener
{
	final CalendarUpdateEvent owner;

	private final String[] choices;
	DialogChoiceListener(CalendarUpdateEvent event, String[] choice)
	{
		super();
		owner = event;
		choices = choice;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// 当选择好事件一个后，即将事件描述显示在前面
		owner.typeButton.setText(choices[which]);
		// 保存事件描述
		owner.eventType = which + "";
		dialog.dismiss(); // 取消事件一描述选择
	};
}

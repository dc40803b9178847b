/*
 * Turns a tap on a calendar cell into a date key. The cell's position in its row gives the column,
 * and the row's position in the grid gives the row. MCalendar.dateKeys at those indexes goes to
 * dayClickListener when one is set.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.view.View;
import android.view.ViewGroup;

final class GridCellClickListener implements View.OnClickListener 
{
	final MCalendar calendar;
	GridCellClickListener(MCalendar calendar)
	{
		super();
		this.calendar = calendar;
	}
	@Override
	public void onClick(View v)
	{
		// Assumes cells sit directly in rows and rows directly in the grid, in dateKeys order; the
		// third cell of the second row maps to dateKeys[1][2].
		ViewGroup row = (ViewGroup)v.getParent();
		int col = 0;
		for(int i=0;i<row.getChildCount();i++) {
			if(v.equals(row.getChildAt(i))) {
				col = i;
				break;
			}
		}
		
		ViewGroup gridLayout = (ViewGroup)row.getParent();
		int rowIndex = 0;
		for(int i=0;i<gridLayout.getChildCount();i++) {
			if(row.equals(gridLayout.getChildAt(i))) {
				rowIndex = i;
				break;
			}
		}
		if(calendar.dayClickListener != null) {
			calendar.dayClickListener.onDayClick(calendar.dateKeys[rowIndex][col]);
		}
	}
}

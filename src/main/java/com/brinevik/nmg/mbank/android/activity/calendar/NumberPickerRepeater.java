/*
 * Self-reposting task for press-and-hold on NumberPicker. While incrementing or decrementing is
 * set, it steps value by one and schedules itself again after repeatDelay; clearing both flags
 * ends the loop.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

final class NumberPickerRepeater implements Runnable 
{
	final NumberPicker picker;
	NumberPickerRepeater(NumberPicker picker)
	{
		super();
		this.picker = picker;
	}

	@Override
	public void run()
	{
		if(picker.incrementing) {
			picker.changeValue(picker.value+1);
			picker.view.postDelayed(this, picker.repeatDelay);
		}else if(picker.decrementing) {
			picker.changeValue(picker.value-1);
			picker.view.postDelayed(this, picker.repeatDelay);
		}
	}
}

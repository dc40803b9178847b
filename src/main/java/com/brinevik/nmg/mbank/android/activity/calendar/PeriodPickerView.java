/*
 * Year-and-month picker made of two NumberPickers in an inflated layout. createPickerView must run
 * first, because it builds the pickers, the thousand year labels and baseYear that setDate and the
 * getters rely on.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.ui.NumberParser;

import java.util.Date;

/**
 * 年月选择器
 */
public final class PeriodPickerView extends ViewGroup
{
	private Context context = null;
	private int eraFlag = 0;
	private View periodView;/* 期号选择器 */
	private NumberPicker yearPicker;
	private NumberPicker monthPicker;
	private int currentMonth;// 当前月份
	private int baseYear;

	/**
	 * 类构造器
	 * @param context
	 */
	public PeriodPickerView(Context context)
	{
		super(context);
		this.context = context;
	}

	/**
	 * 生成控件
	 * @return
	 */
	public View createPickerView()
	{
		periodView = LayoutInflater.from(context).inflate(R.layout.period_picker, null);
		yearPicker = (NumberPicker) periodView.findViewById(R.id.period);
		monthPicker = (NumberPicker) periodView.findViewById(R.id.period_type);
		String[] monthDisplay = new String[] { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };
		// Both setRange calls pass one less than their label count: 11 for twelve months and 999
		// for a thousand years.
		monthPicker.setRange(11, monthDisplay);
		String[] periodDisplay = new String[1000];
		// getYear counts from 1900, so in 2024 it gives 124; adding 1896 makes baseYear 2020,
		// while adding 1851 when eraFlag is nonzero makes it 1975.
		baseYear = new Date().getYear();
		currentMonth = new Date().getMonth();
		if (eraFlag != 0){
			baseYear += 1851;
		}else{
			baseYear += 1896;
		}
		for (int i = 0; i < periodDisplay.length; i++){
			periodDisplay[i] = new StringBuilder().append(baseYear + i).toString();
		}
		yearPicker.setRange(999, periodDisplay);

		// With eraFlag 0, index 4 is baseYear + 4, which is the current year; the month picker
		// starts on the zero-based current month.
		yearPicker.setCurrent(4);
		monthPicker.setCurrent(currentMonth);

		return periodView;
	}

	/**
	 * 设置默认日期
	 */
	public void setDate(String date)
	{
		if (null == date || date.indexOf("-") == -1)
		{
			return;
		}
		String[] newDate = date.split("\\-");
		// The year becomes an index from baseYear, and anything over 50 or below 0 falls back to
		// index 0. With baseYear 2020, "2024-05" selects year index 4 and month index 4.
		int year = NumberParser.parseIntSafely(newDate[0]) - baseYear;
		if (year > 50 || year < 0)
		{
			year = 0;
		}
		yearPicker.setCurrent(year);

		int month = NumberParser.parseIntSafely(newDate[1]);
		monthPicker.setCurrent(month - 1);
	}

	/**
	 * 获取日期
	 * @return
	 */
	public String getDateText()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(yearPicker.getCurrentValue()).append("年").append(monthPicker.getCurrentValue()).append("月");
		return sb.toString();
	}

	/**
     * 获取年
     * @return
     */
    public String getYearValue()
    {
        return yearPicker.getCurrentValue();
    }
    
    /**
     * 获取月
     * @return
     */
    public String getMonthValue()
    {
        return monthPicker.getCurrentValue();
    }
	
	/**
	 * 布局
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// No child is positioned here; the inflated picker view is returned to the caller rather
		// than added to this group.
		return;
	}

}

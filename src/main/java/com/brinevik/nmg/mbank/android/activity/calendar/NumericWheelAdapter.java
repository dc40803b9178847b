package com.brinevik.nmg.mbank.android.activity.calendar;

/**
 * 数字轮转适配器
 */
public final class NumericWheelAdapter implements WheelAdapter
{
	/** The default max value */
	public static final int DEFAULT_MAX_VALUE = 9;

	/** The default min value */
	private static final int DEFAULT_MIN_VALUE = 0;

	/** 最小值 */
	private int minValue;

	/** 最大值 */
	private int maxValue;

	/** 格式化 */
	private String format;

	/**
	 * 默认构造方法
	 */
	public NumericWheelAdapter()
	{
		this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}

	/**
	 * 类构造器
	 * @param minValue
	 * @param maxValue
	 */
	public NumericWheelAdapter(int minValue, int maxValue)
	{
		this(minValue, maxValue, null);
	}

	/**
	 * 类构造器
	 * @param minValue
	 * @param maxValue
	 * @param format
	 */
	public NumericWheelAdapter(int minValue, int maxValue, String format)
	{
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	/**
	 * 获取元素
	 */
	@Override
	public String getItem(int index)
	{
		// Valid indexes run from 0 to maxValue-minValue; anything else returns null. For (1, 31,
		// "%02d"), index 0 gives "01" and index 30 gives "31".
		if (index >= 0 && index < getItemCount())
		{
			int value = minValue + index;
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}

	/**
	 * 获取元素个数
	 */
	@Override
	public int getItemCount()
	{
		// Assumes maxValue >= minValue; otherwise the count is zero or negative.
		return maxValue - minValue + 1;
	}

	/**
	 * 获取元素最大显示长度
	 */
	@Override
	public int getMaxLength()
	{
		// 最大值长度为int转换的字符串长度
		int maxLen = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
		// 加上最小值符号位
		if (minValue < 0)
		{
			// Example: for the range -100..5, "100" has 3 characters plus 1 for the sign, giving
			// 4.
			maxLen += 1;
		}
		return maxLen;
	}
}

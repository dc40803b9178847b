/*
 * The calendar wheel with a list of scroll listeners added. The base class's scroll start and end
 * hooks are relayed to each registered WheelScrollListener.
 */
package com.brinevik.nmg.mbank.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 地区选择等界面使用的滚轮，即日历的滚轮，另可登记滚动开始与结束的监听。
 */
public class WheelView extends com.brinevik.nmg.mbank.android.activity.calendar.WheelView
{
	/**
	 * Listeners are called in the order they were added, a listener added twice is called twice,
	 * and none can be removed.
	 */
	private final List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();

	public WheelView(Context context)
	{
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void addScrollingListener(WheelScrollListener listener)
	{
		scrollingListeners.add(listener);
	}

	@Override
	protected void onScrollingStarted()
	{
		for (WheelScrollListener listener : scrollingListeners)
		{
			listener.onScrollingStarted();
		}
	}

	@Override
	protected void onScrollingFinished()
	{
		for (WheelScrollListener listener : scrollingListeners)
		{
			listener.onScrollingFinished();
		}
	}
}

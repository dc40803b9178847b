/*
 * Animation step loop for WheelView. Each message advances the scroller, scrolls the wheel by the
 * change and resends the same what code until the scroller ends. At the end, what 0 reports a
 * finished scroll and any other code a finished fling.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.os.Handler;
import android.os.Message;

final class WheelScrollHandler extends Handler 
{
	final WheelView wheelView;
	WheelScrollHandler(WheelView view)
	{
		super();
		wheelView = view;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// 计算拖动值
		wheelView.scroller.computeScrollOffset();
		int currY = wheelView.scroller.getCurrY();
		// 当前位置与拖动前位置的差
		int delta = wheelView.scrollPosition - currY;
		wheelView.scrollPosition = currY;
		if (delta != 0)
		{
			wheelView.scrollBy(delta);
		}
		// 如果滚动能继续，使线程继续。说白了就是如果拖动还没有结束，继续拖动。
		if (Math.abs(currY - wheelView.scroller.getFinalY()) <= 0)
		{
			wheelView.scroller.getFinalY();
			wheelView.scroller.forceFinished(true);
		}
		if (!wheelView.scroller.isFinished())
		{
			wheelView.animationHandler.sendEmptyMessage(msg.what);
		}
		else if (msg.what == 0)
		{
			wheelView.onScrollFinished();
		}
		else
		{
			wheelView.onFlingFinished();
		}
	}
}

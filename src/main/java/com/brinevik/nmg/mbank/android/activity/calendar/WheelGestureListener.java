/*
 * Gesture callbacks that drive WheelView: drags scroll it directly, flings hand a velocity to its
 * scroller and start the animation, and a press during motion stops it.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener 
{

	final WheelView wheelView;

	WheelGestureListener(WheelView view)
	{
		super();
		wheelView = view;
	}

	/**
	 * 滚动
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		wheelView.beginScrolling();
		// distanceY is the previous finger position minus the new one, so negating it moves the
		// wheel with the finger.
		wheelView.scrollBy((int) -distanceY);
		return true;
	}

	/**
	 * 拖动
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// 计算滚轮的当前位置
		wheelView.scrollPosition = wheelView.currentItem * wheelView.getItemHeight() + wheelView.scrollOffset;
		// 滚动的最大y轴值、最底部以及不循环模式为最底部，否则为Integer.MAX_VALUE
		int maxY = wheelView.cyclic ? Integer.MAX_VALUE : wheelView.adapter.getItemCount() * wheelView.getItemHeight();
		// 滚动的最小y轴值、最头部以及不循环模式为0,否则为maxY的负值
		int minY = wheelView.cyclic ? -maxY : 0;
		// 开始拖动
		wheelView.scroller.fling(0, wheelView.scrollPosition, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
		// The fling starts at item index times item height plus the offset, so item 3 at height 40
		// with offset -10 starts at 110. A non-cyclic wheel is bounded by 0 and count times
		// height, and the velocity is halved and inverted.
		wheelView.startAnimation();
		return true;
	}

	/**
	 * 点击
	 */
	@Override
	public boolean onDown(MotionEvent e)
	{
		// 检查是否在滚动中，如果是，结束滚动
		if (wheelView.scrolling)
		{
			wheelView.scroller.forceFinished(true);
			wheelView.stopAnimation();
			return true;
		}
		return false;
	}
}

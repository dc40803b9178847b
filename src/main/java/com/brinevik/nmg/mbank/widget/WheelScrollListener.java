/*
 * Scroll start and end callbacks under two naming pairs; every method defaults to doing nothing,
 * so implementers override only what they need.
 */
package com.brinevik.nmg.mbank.widget;

/**
 * 滚轮滚动开始与结束的回调。两种命名都可实现：onScrollingStarted/onScrollingFinished
 * 默认转给 onScrollStart/onScrollEnd。
 */
public interface WheelScrollListener
{
	/**
	 * An implementer that overrides this pair skips onScrollStart and onScrollEnd.
	 */
	default void onScrollingStarted()
	{
		onScrollStart();
	}

	default void onScrollingFinished()
	{
		onScrollEnd();
	}

	default void onScrollStart()
	{
	}

	default void onScrollEnd()
	{
	}
}

/*
 * Vertical wheel that draws adapter strings around a highlighted centre row. currentItem is the
 * selected item, and scrollOffset is how many pixels the drawn rows are shifted from rest. Touch
 * events go to a GestureDetector with WheelGestureListener. scrollBy turns whole row heights of
 * offset into item changes, and animation steps run as WheelScrollHandler messages 0 and 1 with
 * the shared Scroller. When a gesture ends, onScrollFinished scrolls the remaining offset to
 * centre the nearest row, and onFlingFinished then zeroes it; cyclic mode wraps indices, otherwise
 * the first and last items clamp movement.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * 滚轮选择控件：每项为适配器给出的文字，中间一项为选中项，标签画在选中项右侧。
 * 拖动与惯性滚动由 WheelGestureListener 与 WheelScrollHandler 驱动。
 */
public class WheelView extends View
{
	/** 可见项数 */
	private static final int VISIBLE_ITEMS = 5;

	/** 停止后对齐的动画时长 */
	private static final int JUSTIFY_DURATION = 400;

	/** 文字大小（像素），在显示前由调用者设置 */
	public int textSize = 24;

	WheelAdapter adapter;
	int currentItem;
	/**
	 * A positive offset moves rows down toward earlier items, as both scrollBy and onDraw read it.
	 */
	int scrollOffset;
	int scrollPosition;
	boolean cyclic;
	boolean scrolling;
	Scroller scroller;
	Handler animationHandler;

	private String label;
	private final List<WheelChangedListener> changingListeners = new ArrayList<WheelChangedListener>();
	private final GestureDetector gestureDetector;
	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint();

	public WheelView(Context context)
	{
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		scroller = new Scroller(context);
		animationHandler = new WheelScrollHandler(this);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		barPaint.setColor(0x3333B5E5);
	}

	public void setAdapter(WheelAdapter wheelAdapter)
	{
		adapter = wheelAdapter;
		int count = getItemCount();
		// Keeps currentItem inside the new adapter's range, and an empty adapter gives 0.
		if (currentItem >= count)
		{
			currentItem = Math.max(count - 1, 0);
		}
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setViewAdapter(WheelAdapter wheelAdapter)
	{
		setAdapter(wheelAdapter);
	}

	public WheelAdapter getAdapter()
	{
		return adapter;
	}

	/** 循环滚动 */
	public void setCyclic()
	{
		cyclic = true;
		requestLayout();
		invalidate();
	}

	public void initWheel()
	{
		setCyclic();
	}

	public void reset()
	{
		setCyclic();
	}

	public void setLabel(String text)
	{
		label = text;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(WheelChangedListener listener)
	{
		changingListeners.add(listener);
	}

	public int getCurrentItem()
	{
		return currentItem;
	}

	public String getCurrentText()
	{
		return adapter == null ? null : adapter.getItem(currentItem);
	}

	public void setCurrentItem(int index)
	{
		int count = getItemCount();
		if (count == 0)
		{
			return;
		}
		// An out-of-range index is ignored unless the wheel is cyclic, where it wraps; with count
		// 10, -3 becomes 7 and 12 becomes 2.
		if (index < 0 || index >= count)
		{
			if (!cyclic)
			{
				return;
			}
			while (index < 0)
			{
				index += count;
			}
			index %= count;
		}
		// Listeners fire only on a real change, and the offset is cleared so the new item is drawn
		// centred.
		if (index != currentItem)
		{
			scrollOffset = 0;
			currentItem = index;
			for (WheelChangedListener listener : changingListeners)
			{
				listener.onChanged(index);
			}
			invalidate();
		}
	}

	private int getItemCount()
	{
		return adapter == null ? 0 : adapter.getItemCount();
	}

	int getItemHeight()
	{
		// Row height is twice the text size and at least 1, so the divisions by it in scrollBy and
		// onDraw never divide by zero.
		return Math.max(textSize * 2, 1);
	}

	/** 滚动 delta 像素，负值向后面的项滚动 */
	void scrollBy(int delta)
	{
		int count = getItemCount();
		if (count == 0)
		{
			return;
		}
		scrollOffset += delta;
		int itemHeight = getItemHeight();
		// Integer division truncates toward zero; e.g. itemHeight 48 and offset -100 give steps
		// -2, so pos is currentItem+2.
		int steps = scrollOffset / itemHeight;
		int pos = currentItem - steps;
		if (cyclic)
		{
			while (pos < 0)
			{
				pos += count;
			}
			pos %= count;
		}
		else if (pos < 0)
		{
			// Non-cyclic overscroll past the first item limits steps to what reaching item 0
			// needs.
			steps = currentItem;
			pos = 0;
		}
		else if (pos >= count)
		{
			// Past the last item, steps becomes currentItem-(count-1), a negative count that lands
			// exactly on the last item.
			steps = currentItem - count + 1;
			pos = count - 1;
		}
		// Saved because setCurrentItem resets scrollOffset to 0 on a change, and the leftover is
		// restored just below.
		int offset = scrollOffset;
		if (pos != currentItem)
		{
			setCurrentItem(pos);
		}
		// Keeps only the part not consumed by steps; continuing the example, -100 - (-2 * 48) =
		// -4.
		scrollOffset = offset - steps * itemHeight;
		// At a non-cyclic end, pulling further is capped at one row height of overscroll.
		if (!cyclic && (pos == 0 && scrollOffset > itemHeight || pos == count - 1 && scrollOffset < -itemHeight))
		{
			scrollOffset = scrollOffset > 0 ? itemHeight : -itemHeight;
		}
		invalidate();
	}

	void beginScrolling()
	{
		// onScrollingStarted fires once per scroll, until onFlingFinished clears the flag.
		if (!scrolling)
		{
			scrolling = true;
			onScrollingStarted();
		}
	}

	void startAnimation()
	{
		// Pending messages are removed first, so only one animation sequence is queued.
		stopAnimation();
		animationHandler.sendEmptyMessage(0);
	}

	void stopAnimation()
	{
		animationHandler.removeMessages(0);
		animationHandler.removeMessages(1);
	}

	/** 滚动结束后把最近的一项对齐到中间 */
	void onScrollFinished()
	{
		scrollPosition = 0;
		int offset = scrollOffset;
		int itemHeight = getItemHeight();
		// A positive offset needs an earlier item to move to, and a negative or zero offset needs
		// a later one.
		boolean canMove = offset > 0 ? currentItem > 0 : currentItem < getItemCount() - 1;
		// More than half a row off centre snaps to the neighbour; with itemHeight 48, offset 30
		// becomes 30-48 = -18, while 20 stays 20.
		if ((cyclic || canMove) && Math.abs(offset) > itemHeight / 2)
		{
			offset += offset < 0 ? itemHeight : -itemHeight;
		}
		// Offsets of one pixel or less finish at once without animation.
		if (Math.abs(offset) > 1)
		{
			// The scroller covers the remaining offset over JUSTIFY_DURATION ms, and message 1
			// hands it to WheelScrollHandler.
			scroller.startScroll(0, 0, 0, offset, JUSTIFY_DURATION);
			stopAnimation();
			animationHandler.sendEmptyMessage(1);
		}
		else
		{
			onFlingFinished();
		}
	}

	void onFlingFinished()
	{
		if (scrolling)
		{
			scrolling = false;
			onScrollingFinished();
		}
		// The offset is zeroed even when no scroll was in progress, so rows return to rest.
		scrollOffset = 0;
		invalidate();
	}

	/** 开始滚动时回调，子类可通知监听者 */
	protected void onScrollingStarted()
	{
	}

	/** 滚动结束时回调，子类可通知监听者 */
	protected void onScrollingFinished()
	{
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// With no items, touches are consumed but otherwise ignored.
		if (getItemCount() == 0)
		{
			return true;
		}
		// The snap runs on a finger lift that the detector did not consume.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP)
		{
			onScrollFinished();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		itemPaint.setTextSize(textSize);
		int maxLength = adapter == null ? 2 : adapter.getMaxLength();
		// Fits maxLength digit widths plus one text size of margin, then the label; with no
		// adapter, two digits are assumed.
		float width = itemPaint.measureText("0") * maxLength + textSize;
		if (label != null)
		{
			width += itemPaint.measureText(label);
		}
		// Asks for VISIBLE_ITEMS rows of height, which is five rows.
		setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int itemHeight = getItemHeight();
		int center = getHeight() / 2;
		canvas.drawRect(0, center - itemHeight / 2, getWidth(), center + itemHeight / 2, barPaint);
		int count = getItemCount();
		if (count == 0)
		{
			return;
		}
		itemPaint.setTextSize(textSize);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics fm = itemPaint.getFontMetrics();
		float textCenter = (fm.ascent + fm.descent) / 2;
		float x = getWidth() / 2f;
		// Rows needed to cover half the height, and the loop adds one more on each side so rows
		// shifted by the offset still fill the edges.
		int half = center / itemHeight + 1;
		for (int i = -half - 1; i <= half + 1; i++)
		{
			int index = currentItem + i;
			if (cyclic)
			{
				// The double modulo keeps negative indices in range, e.g. count 12 and index -1
				// give 11.
				index = ((index % count) + count) % count;
			}
			else if (index < 0 || index >= count)
			{
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null)
			{
				continue;
			}
			itemPaint.setColor(i == 0 ? 0xFF222222 : 0xFF999999);
			// Subtracting textCenter centres the glyphs vertically on each row's midline.
			canvas.drawText(text, x, center + i * itemHeight + scrollOffset - textCenter, itemPaint);
		}
		if (label != null)
		{
			itemPaint.setColor(0xFF222222);
			itemPaint.setTextAlign(Paint.Align.LEFT);
			String current = adapter.getItem(currentItem);
			float textWidth = current == null ? 0 : itemPaint.measureText(current);
			// The label starts 2 px right of the selected text, which is centred at x; the earlier
			// count check ensures adapter is set here.
			canvas.drawText(label, x + textWidth / 2 + 2, center - textCenter, itemPaint);
		}
	}
}

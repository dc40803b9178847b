/*
 * A month-grid calendar view built on a ViewFlipper with two identical pages of 6 rows by 7 day
 * cells. refreshDays fills the page held in currentPage for the month in displayDate: it draws
 * trailing days of the previous month and leading days of the next month in grey, and records each
 * cell's "yyyy-MM-dd" key in dateKeys. showNextMonth and showPreviousMonth switch currentPage to
 * the hidden page, step the month, refill that page and then flip to it with a slide. A horizontal
 * fling of more than 20 px starts them. pointDays and tagDays hold the keys whose cells show
 * marks, and every change to either map redraws the grid.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brinevik.nmg.mbank.android.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MCalendar extends ViewFlipper implements GestureDetector.OnGestureListener {
	public static final int COLOR_WEEKEND = Color.parseColor("#ff881903");
	public static final int COLOR_NORMAL = Color.parseColor("#aa564b4b");
	public static final int COLOR_OTHER_MONTH = Color.parseColor("#ffcdcdcd");
	/**
	 * This has the same value as COLOR_NORMAL, so today stands out only through todayMark.
	 */
	public static final int COLOR_TODAY = Color.parseColor("#aa564b4b");

	private Animation leftInAnim, leftOutAnim, rightInAnim, rightOutAnim;

	OnDayClickListener dayClickListener;
	private OnMonthChangeListener monthChangeListener;
	private LinearLayout firstPage;
	private LinearLayout secondPage;
	private LinearLayout currentPage;
	/**
	 * year holds the full calendar year and month is 0-based. displayDate holds the same month in
	 * java.util.Date form, with the year counted from 1900.
	 */
	private int year;
	private int month;
	private Date displayDate;
	private int rowCount = 6;
	private int columnCount = 7;
	/**
	 * dateKeys[row][col] is the date key of that cell on the current page. Every refreshDays call
	 * rewrites all 42 entries.
	 */
	String[][] dateKeys = new String[6][7];

	// 控件
	private TextView dayText = null;
	/**
	 * These views are scratch references that refreshDays reassigns for each cell it visits.
	 */
	private ImageView todayMark = null;
	private ImageView clickMark = null;
	private ImageView pointMark = null;

	// 返回当前系统日期
	private Date today = new Date();

	/**
	 * Only whether a key is present matters. addPoints stores 0 as every value.
	 */
	private Map<String, Integer> pointDays = new HashMap<String, Integer>();
	private Map<String, Integer> tagDays = new HashMap<String, Integer>();

	private GestureDetector gestureDetector;

	private static String formatDate(Date date) {
		// Date.getYear counts from 1900 and getMonth is 0-based, which is why 1900 and 1 are added
		// before padding.
		return new StringBuilder().append(padNumber(date.getYear() + 1900, 4)).append("-")
				.append(padNumber(date.getMonth() + 1, 2)).append("-")
				.append(padNumber(date.getDate(), 2)).toString();
	}

	public MCalendar(Context context) {
		super(context);
		init();
	}

	public MCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void buildPage(LinearLayout ll) {
		// The grid gets height 0 and weight 7, and each row gets weight 1, so the rows share the
		// height equally. getDayLayout relies on this nesting: page, then child 0, then row, then
		// cell.
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				0, 7));
		ll.addView(layout);

		for (int i = 0; i < rowCount; i++) {
			LinearLayout items = new LinearLayout(getContext());
			items.setOrientation(LinearLayout.HORIZONTAL);
			items.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 1));
			layout.addView(items);

			for (int j = 0; j < columnCount; j++) {
				View view = LayoutInflater.from(getContext()).inflate(R.layout.calendar_day_item, null);
				view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,
								1));
				items.addView(view);
				view.setOnClickListener(new GridCellClickListener(this));

			}

		}

	}

	private void lookupPoint(int i, int j) {
		pointDays.get(dateKeys[i][j]);
	}
	
	/** 获取当月天数 */
	private static int getDaysInMonth(int year, int month) {
		// year here is in Date form and gets 1900 added. clear() drops the fields taken from the
		// current time, so today's day of month cannot push the date into the next month before
		// the maximum is read.
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(Calendar.YEAR, year + 1900);
		cal.set(Calendar.MONTH, month);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** 获取日期item的区域布局 */
	private RelativeLayout getDayLayout(int row, int col) {
		// Reads from currentPage, so the page has to be switched before refreshDays fills it.
		return (RelativeLayout) ((LinearLayout) (((LinearLayout) currentPage.getChildAt(0)).getChildAt(row))).getChildAt(col);
	}
	
	/** 格式化时间 */
	private static String padNumber(int m, int n) {
		// n is the target width, 2 or 4. For example, padNumber(7, 2) gives "07", and a four-digit
		// year such as 1990 is returned as is.
		if (n == 2) {
			if (m < 10) {
				return new StringBuilder().append("0").append(m).toString();
			}
		} else if (n == 4) {
			if (m < 10) {
				return new StringBuilder().append("000").append(m).toString();
			} else if (m < 100 && m > 10) {
				return new StringBuilder().append("00").append(m).toString();
			} else if (m < 1000 && m > 100) {
				return new StringBuilder().append("0").append(m).toString();
			}
		}
		return m + "";
	}

	/** 初始化布局 */
	private void init() {
		setBackgroundResource(R.drawable.calendar_bg);
		leftInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in2);
		leftOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out2);
		rightInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in2);
		rightOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out2);
		// All four slide animations are fixed at 400 ms, whatever durations the resources set.
		leftInAnim.setDuration(400);
		leftOutAnim.setDuration(400);
		rightInAnim.setDuration(400);
		rightOutAnim.setDuration(400);

		firstPage = new LinearLayout(getContext());
		firstPage.setOrientation(LinearLayout.VERTICAL);
		firstPage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT));
		secondPage = new LinearLayout(getContext());
		secondPage.setOrientation(LinearLayout.VERTICAL);
		secondPage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// firstPage is added first, so it is the page the flipper shows at start.
		currentPage = firstPage;
		addView(firstPage);
		addView(secondPage);

		buildPage(firstPage);
		buildPage(secondPage);
		gestureDetector = new GestureDetector(getContext(), this);

		year = today.getYear() + 1900;

		month = today.getMonth();

		// Always the 1st of the month, because refreshDays takes the weekday of day 1 from it.
		displayDate = new Date(year - 1900, month, 1);
		refreshDays();
	}
	
	//设置日历界面日期
	private void refreshDays() {
		// 返回星期X
		int startIdx = displayDate.getDay();
		// 获取这个月的天数
		int daysCount = getDaysInMonth(displayDate.getYear(), displayDate.getMonth());
		int nextMonthDay = 1;
		int day = 1;
		RelativeLayout dayLayout;
		int dayNumber;
		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < columnCount; j++) {

				// All leading cells are filled in one pass at the first cell. Then j is set to
				// startIdx - 1, so the loop's j++ resumes at column startIdx. For example, with
				// startIdx 3 and a 31-day previous month, prevMonthStart is 29 and the cells show
				// 29, 30, 31.
				if (i == 0 && j == 0 && startIdx != 0) {
					Date prevMonth;
					// In January the previous month is December of the year before.
					if (displayDate.getMonth() == 0) {
						prevMonth = new Date(displayDate.getYear() - 1, 11, 1);
					} else {
						prevMonth = new Date(displayDate.getYear(),
								displayDate.getMonth() - 1, 1);
					}
					int prevMonthStart = getDaysInMonth(prevMonth.getYear(), prevMonth
							.getMonth())
							- startIdx + 1;
					for (int k = 0; k < startIdx; k++) {
						dayNumber = prevMonthStart + k;
						
						dayLayout = getDayLayout(0, k);
						
						
						dayText = (TextView) dayLayout.findViewById(R.id.calendar_day_item_txt);
						todayMark = (ImageView) dayLayout.findViewById(R.id.calendar_day_item_nowday);
						clickMark = (ImageView) dayLayout.findViewById(R.id.calendar_day_item_img_click);
						pointMark = (ImageView) dayLayout.findViewById(R.id.calendar_day_item_img_point);
							// A cell with no day text gets a freshly inflated day item added to
							// it.
							if (dayText == null) {
								View view = LayoutInflater.from(getContext()).inflate(R.layout.calendar_day_item, null);
								dayText = (TextView) view.findViewById(R.id.calendar_day_item_txt);
								clickMark = (ImageView) view.findViewById(R.id.calendar_day_item_img_click);
								pointMark = (ImageView) view.findViewById(R.id.calendar_day_item_img_point);
								dayLayout.addView(view);
							}
							dayText.setText(Integer.toString(dayNumber));
							dayText.setTextColor(COLOR_OTHER_MONTH);
							todayMark.setVisibility(View.GONE);
							clickMark.setVisibility(View.GONE);
							pointMark.setVisibility(View.GONE);
							dateKeys[0][k] = formatDate(new Date(
									prevMonth.getYear(), prevMonth.getMonth(),
									dayNumber));
							lookupPoint(0, k);
						
					}
					j = startIdx - 1;
				} else {
					dayLayout = getDayLayout(i, j);
					dayText = (TextView) dayLayout
							.findViewById(R.id.calendar_day_item_txt);
					todayMark = (ImageView) dayLayout
							.findViewById(R.id.calendar_day_item_nowday);
					clickMark = (ImageView) dayLayout
							.findViewById(R.id.calendar_day_item_img_click);
					pointMark = (ImageView) dayLayout
							.findViewById(R.id.calendar_day_item_img_point);
					if (dayText == null) {
						View view = LayoutInflater.from(getContext()).inflate(
								R.layout.calendar_day_item, null);
						dayText = (TextView) view.findViewById(R.id.calendar_day_item_txt);
						todayMark = (ImageView) view.findViewById(R.id.calendar_day_item_nowday);
						clickMark = (ImageView) view.findViewById(R.id.calendar_day_item_img_click);
						pointMark = (ImageView) view.findViewById(R.id.calendar_day_item_img_point);
						dayLayout.addView(view);
					}
					// Cells past the month's last day roll into the next month, numbered from 1
					// through nextMonthDay.
					if (day <= daysCount) {
						dateKeys[i][j] = formatDate(new Date(displayDate
								.getYear(), displayDate.getMonth(), day));
						dayText.setText(Integer.toString(day));
						// Compares day, month and Date-form year, so the mark only appears when
						// the displayed month is the current month.
						if (today.getDate() == day
								&& today.getMonth() == displayDate.getMonth()
								&& today.getYear() == displayDate.getYear()) {
							dayText.setTextColor(COLOR_TODAY);
							todayMark.setVisibility(View.VISIBLE);
						} else {
							dayText.setTextColor(COLOR_NORMAL);
							todayMark.setVisibility(View.GONE);
							// Columns 0 and 6 are Sunday and Saturday, so those days get the
							// weekend color.
							if (j == 0 || j == 6) {
								dayText.setTextColor(COLOR_WEEKEND);
							} else {
								dayText.setTextColor(COLOR_NORMAL);
							}
						}
						// A mark is shown only when the cell's key is in the map, so added keys
						// must use exactly the "yyyy-MM-dd" form of formatDate.
						if (tagDays.get(dateKeys[i][j]) != null) {
							clickMark.setVisibility(View.VISIBLE);
						} else {
							clickMark.setVisibility(View.GONE);
						}
						if (pointDays.get(dateKeys[i][j]) != null) {
							pointMark.setVisibility(View.VISIBLE);
						} else {
							pointMark.setVisibility(View.GONE);
						}
						lookupPoint(i, j);
						day++;
					} else {
						// After December, the trailing days belong to January of the next year.
						if (displayDate.getMonth() == 11) {
							dateKeys[i][j] = formatDate(new Date(displayDate
									.getYear() + 1, 0, nextMonthDay));
						} else {
							dateKeys[i][j] = formatDate(new Date(displayDate
									.getYear(), displayDate.getMonth() + 1,
									nextMonthDay));
						}
						dayText.setText(Integer.toString(nextMonthDay));
						dayText.setTextColor(COLOR_OTHER_MONTH);
						todayMark.setVisibility(View.GONE);
						clickMark.setVisibility(View.GONE);
						pointMark.setVisibility(View.GONE);
						lookupPoint(i, j);
						nextMonthDay++;
					}
				}
			}
		}
	}

	/** 显示下月 */
	public final synchronized void showNextMonth() {
		// The page that is not on screen becomes currentPage and is filled before showNext, so the
		// incoming page already shows the new month while it slides in.
		if (currentPage == firstPage) {
			currentPage = secondPage;
		} else {
			currentPage = firstPage;
		}
		setInAnimation(leftInAnim);
		setOutAnimation(leftOutAnim);

		if (month == 11) {

			year++;
			month = 0;
		} else {

			month++;
		}
		displayDate = new Date(year - 1900, month, 1);
		refreshDays();
		showNext();
		if (monthChangeListener != null) {
			// The listener receives the full year and a 1-based month.
			monthChangeListener.onMonthChanged(year, month + 1);
		}
	}

	/**
	 * m is 1-based. This refills currentPage in place with no flip and no listener call.
	 */
	public final void setYearMonth(int y, int m) {
		this.year = y;
		this.month = m - 1;

		displayDate = new Date(year - 1900, month, 1);
		refreshDays();
	}

	public final void setDayClickListener(OnDayClickListener listener) {
		this.dayClickListener = listener;
	}

	public final void setMonthChangeListener(OnMonthChangeListener listener) {
		this.monthChangeListener = listener;
	}

	public final void addTag(String tag) {
		// The drawable id stored as the value is never read. refreshDays only checks whether the
		// key exists.
		tagDays.put(tag, R.drawable.calendar_bg_tag);
		refreshDays();
	}

	public final void addPoints(List<String> pointList) {
		for (int i = 0; i < pointList.size(); i++) {
			// A key added twice stays a single entry. The grid is redrawn once, after all keys are
			// in.
			pointDays.put(pointList.get(i), 0);
		}
		refreshDays();
	}

	/** 显示上月 */
	public final synchronized void showPreviousMonth() {
		if (currentPage == firstPage) {
			currentPage = secondPage;
		} else {
			currentPage = firstPage;
		}
		setInAnimation(rightInAnim);
		setOutAnimation(rightOutAnim);

		// Before January comes December of the year before.
		if (month == 0) {
			year--;
			month = 11;
		} else {
			month--;
		}
		displayDate = new Date(year - 1900, month, 1);
		refreshDays();
		showPrevious();
		if (monthChangeListener != null) {
			monthChangeListener.onMonthChanged(year, month + 1);
		}
	}

	public final int getYear() {
		// Reads displayDate rather than the year field, so it reflects whatever month is being
		// shown.
		return displayDate.getYear() + 1900;
	}

	public final int getMonth() {
		return displayDate.getMonth() + 1;
	}

	public final void clearPoints() {
		pointDays.clear();
		refreshDays();
	}

	public final void clearTags() {
		tagDays.clear();
		refreshDays();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event reaches the gesture detector before normal dispatch, so flings are seen even
		// when a day cell handles the touch.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A drag of more than 20 px to the left shows the next month, and one to the right shows
		// the previous month. Velocity is ignored.
		if (e1.getX() - e2.getX() > 20) {

			showNextMonth();
		} else if (e1.getX() - e2.getX() < -20) {

			showPreviousMonth();
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Passes the clicked cell's date string. The listener is stored in the package-private
	 * dayClickListener.
	 */
	public interface OnDayClickListener {
		void onDayClick(String date);
	}

	/** 定义组件监听 */
	public interface OnMonthChangeListener {
		void onMonthChanged(int year, int month);
	}
}

/*
 * Tests the financial calendar screens against BankServer. It covers the month list and day dots,
 * the day detail, adding, editing and deleting an event, the tab bars, the session-timeout dialog
 * and the date wheels. Expected event days are worked out from today's date using the server's
 * offsets, keeping only those that fall in the month under test, so month edges need no special
 * case. Most tests log in through LoginAccountBase and then build each calendar activity directly
 * from the intent the previous screen started. CalendarActivity.events is static, so it is emptied
 * after each test, and the login flag is cleared.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.LoginAccountBase;
import com.brinevik.nmg.mbank.android.activity.LoginActivity;
import com.brinevik.nmg.mbank.android.activity.MainActivity;
import com.brinevik.nmg.mbank.android.application.MyApplication;
import com.brinevik.nmg.mbank.android.state.AppState;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


/** The financial calendar against the stand-in bank server (user C0001, events today, +3 and -5 days). */
public class CalendarTest extends LoginAccountBase {

	@After
	public void clearCalendar() {
		MyApplication.getInstance().setLoggedIn(false);
		CalendarActivity.events.clear();
	}

	/** Opens the month view and waits for the month's events (the current month always has today's). */
	private static CalendarActivity openMonth() throws Exception {
		final CalendarActivity cal = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !cal.dataList.isEmpty();
			}
		});
		return cal;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/**
	 * Rows are built through the adapter rather than read from on-screen children, so rows outside
	 * the visible area count too.
	 */
	private static List<String> rows(ListView list, int id) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(text(list.getAdapter().getView(i, null, list), id));
		}
		return out;
	}

	/** The grid cell of a day on the page shown. */
	private static View cell(MCalendar calendar, String date) {
		// The page's first child is the day grid: six week rows of seven cells, indexed
		// [row][column] the same way as dateKeys.
		ViewGroup grid = (ViewGroup) ((ViewGroup) calendar.getCurrentView()).getChildAt(0);
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 7; j++) {
				if (date.equals(calendar.dateKeys[i][j])) {
					return ((ViewGroup) grid.getChildAt(i)).getChildAt(j);
				}
			}
		}
		// A date that is not on the page fails the test, with the date as the message.
		throw new AssertionError(date);
	}

	private static boolean marked(MCalendar calendar, String date) {
		return cell(calendar, date).findViewById(R.id.calendar_day_item_img_point).getVisibility() == View.VISIBLE;
	}

	/** The days of the given date's month that have C0001's events. */
	private static List<String> days(LocalDate month) {
		List<String> days = new ArrayList<String>();
		// Offsets that land in another month are dropped. On the 3rd, for example, -5 falls in the
		// previous month, so only today and +3 remain.
		for (int offset : new int[] { -5, 0, 3 }) {
			LocalDate day = LocalDate.now().plusDays(offset);
			// The year is compared as well, so the same month in a different year is not mixed in.
			if (day.getMonthValue() == month.getMonthValue() && day.getYear() == month.getYear()) {
				days.add(day.toString());
			}
		}
		return days;
	}

	/** Waits for the month's answer: the rows of these days, or the no-data view. */
	private static void waitForMonth(final CalendarActivity cal, final List<String> days) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A month with no event days expects the no-data view instead of a list of rows.
				return days.isEmpty() ? cal.noData.getVisibility() == View.VISIBLE
						: days.equals(rows(cal.listView, R.id.calendar_listview_item_date));
			}
		});
	}

	@Test
	public void monthMarksEventDaysAndOpensADay() throws Exception {
		login("13800138000", "abc123");
		CalendarActivity cal = openMonth();
		LocalDate today = LocalDate.now();
		List<String> days = days(today);
		// one row and one dot per day with events, none elsewhere in the month
		assertEquals(days, rows(cal.listView, R.id.calendar_listview_item_date));
		for (int d = 1; d <= today.lengthOfMonth(); d++) {
			String date = today.withDayOfMonth(d).toString();
			// The date is the failure message, so a wrong dot names its day.
			assertEquals(date, days.contains(date), marked(cal.calendar, date));
		}

		cell(cal.calendar, today.toString()).performClick();
		Intent intent = shadowOf(cal).getNextStartedActivity();
		assertEquals(today.toString(), intent.getStringExtra("date"));
		// The single tap must have started exactly one activity.
		assertNull(shadowOf(cal).getNextStartedActivity());
		CalendarDayDetail detail = Robolectric.buildActivity(CalendarDayDetail.class, intent).setup().get();
		ListView list = (ListView) detail.findViewById(R.id.calendar_day_detail_listView);
		assertEquals("[15:00]", rows(list, R.id.calendar_detail_listview_item_time).toString());
		assertEquals("[信用卡还款日，应还2,350.00元]", rows(list, R.id.calendar_detail_listview_item_content).toString());

		// the next month by the arrow, then back by the year/month picker
		final LocalDate next = today.plusMonths(1);
		cal.findViewById(R.id.calendar_right_btn_layout).performClick();
		// The arrow writes the month without zero padding, while after the picker the title is
		// zero-padded, as the format check below shows.
		assertEquals(next.getYear() + "年" + next.getMonthValue() + "月", text(cal, R.id.calendar_left_txt));
		waitForMonth(cal, days(next));
		cal.findViewById(R.id.calendar_left_txt).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// period_type is stepped back once to undo the month move. period is stepped back only
		// when the year changed, as it does going from December to January.
		picker.findViewById(R.id.period_type).findViewById(R.id.decrement).performClick();
		if (next.getYear() != today.getYear()) {
			picker.findViewById(R.id.period).findViewById(R.id.decrement).performClick();
		}
		// The choice is applied by the picker's negative button.
		picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(String.format("%d年%02d月", today.getYear(), today.getMonthValue()), text(cal, R.id.calendar_left_txt));
		waitForMonth(cal, days);
		assertTrue(marked(cal.calendar, today.toString()));
	}

	@Test
	public void eventIsAddedEditedAndDeletedOnTheServer() throws Exception {
		login("13800138000", "abc123");
		final CalendarAddEvent add = Robolectric.buildActivity(CalendarAddEvent.class).setup().get();
		add.findViewById(R.id.fcalendar_add).performClick();
		assertEquals("事件内容不能为空", ShadowToast.getTextOfLatestToast());
		// taps less than a second apart (wall clock) count once
		Thread.sleep(1000);

		// the first day of this month at 08:30, picked on the wheels
		LocalDate first = LocalDate.now().withDayOfMonth(1);
		add.findViewById(R.id.fcalendar_date).performClick();
		// Wheel indices start at zero: day item 0 is the 1st, and hour item 8 with minute item 30
		// gives 08:30.
		Dialog wheels = ShadowDialog.getLatestDialog();
		((WheelView) wheels.findViewById(R.id.day)).setCurrentItem(0);
		((WheelView) wheels.findViewById(R.id.hour)).setCurrentItem(8);
		((WheelView) wheels.findViewById(R.id.mins)).setCurrentItem(30);
		wheels.findViewById(R.id.btn_datetime_sure).performClick();
		// LocalDate prints as yyyy-MM-dd, which is the field's date part before the space and
		// HH:mm.
		String time = first + " 08:30";
		assertEquals(time, text(add, R.id.fcalendar_date));
		((TextView) add.findViewById(R.id.fcalendar_content)).setText("理财产品到期");
		add.findViewById(R.id.fcalendar_add).performClick();
		// The screen finishes only after the save answer arrives, and then the toast is checked.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return add.isFinishing();
			}
		});
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		// find matches an event id against the date-time text typed above.
		CalendarItem added = find(openMonth(), time);
		assertEquals("理财产品到期", added.getHint());
		Intent day = new Intent().putExtra("date", first.toString());
		CalendarDayDetail detail = Robolectric.buildActivity(CalendarDayDetail.class, day).setup().get();
		ListView list = (ListView) detail.findViewById(R.id.calendar_day_detail_listView);
		// The row position is looked up by its content; null is passed as the view.
		list.performItemClick(null, rows(list, R.id.calendar_detail_listview_item_content).indexOf("理财产品到期"), 0);
		Intent edit = shadowOf(detail).getNextStartedActivity();
		final CalendarUpdateEvent update = Robolectric.buildActivity(CalendarUpdateEvent.class, edit).setup().get();
		assertEquals(time, text(update, R.id.fcalendar_date));
		((TextView) update.findViewById(R.id.fcalendar_content)).setText("理财产品到期，转存");
		update.findViewById(R.id.fcalendar_add).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return update.isFinishing();
			}
		});
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("理财产品到期，转存", find(openMonth(), time).getHint());

		// A second update screen built from the same intent is used to delete the event.
		final CalendarUpdateEvent delete = Robolectric.buildActivity(CalendarUpdateEvent.class, edit).setup().get();
		delete.findViewById(R.id.btnTopRight).performClick();
		// The confirm dialog's negative button is the one that goes on to delete.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return delete.isFinishing();
			}
		});
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(find(openMonth(), time));
	}

	@Test
	public void eventShownOnTheAddScreenIsDeletedThere() throws Exception {
		login("13800138000", "abc123");
		openMonth();
		Intent day = new Intent().putExtra("date", LocalDate.now().toString());
		CalendarDayDetail detail = Robolectric.buildActivity(CalendarDayDetail.class, day).setup().get();
		((ListView) detail.findViewById(R.id.calendar_day_detail_listView)).performItemClick(null, 0, 0);
		// The day detail hands the tapped event to the next screen as the serializable extra bean.
		CalendarItem event = (CalendarItem) shadowOf(detail).getNextStartedActivity().getSerializableExtra("bean");
		final CalendarAddEvent shown = Robolectric.buildActivity(CalendarAddEvent.class, new Intent().putExtra("bean", event)).setup().get();
		// Given a bean, the add screen's button is labelled for deleting, and the tap below
		// deletes the event.
		assertEquals("删除", text(shown, R.id.fcalendar_addOrDel));
		shown.findViewById(R.id.fcalendar_add).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shown.isFinishing();
			}
		});
		assertNull(find(openMonth(), event.getId()));
	}

	private static CalendarItem find(CalendarActivity cal, String time) {
		for (CalendarItem item : CalendarActivity.events) {
			if (item.getId().equals(time)) {
				return item;
			}
		}
		return null;
	}

	@Test
	public void dayAndAddEventTabBarsOpenThatMainTab() throws Exception {
		// The skin type starts at 3, so the values checked below must come from the tabs that were
		// tapped.
		AppState.getInstance().setSkinType(3);
		Intent day = new Intent().putExtra("date", LocalDate.now().toString());
		CalendarDayDetail detail = Robolectric.buildActivity(CalendarDayDetail.class, day).setup().get();
		detail.findViewById(R.id.ivFinance).performClick();
		assertMainTab(detail, 4);
		CalendarAddEvent add = Robolectric.buildActivity(CalendarAddEvent.class).setup().get();
		add.findViewById(R.id.ivMbank).performClick();
		assertMainTab(add, 2);
	}

	private static void assertMainTab(Activity screen, int tab) {
		Intent main = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// Tab bars mark their MainActivity intent with the string extra twodime set to "true".
		assertEquals("true", main.getStringExtra("twodime"));
		assertEquals(tab, AppState.getInstance().getSkinType());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void sessionTimeoutGoesToLogin() throws Exception {
		// There is no login here, so the month request is answered with the session-timeout
		// dialog.
		final CalendarActivity cal = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前用户会话超时，请重新登录", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), shadowOf(cal).getNextStartedActivity().getComponent().getClassName());
		assertEquals("251001", AppState.getInstance().getPayUrl());
		assertTrue(cal.isFinishing());
		// Accepting the dialog also clears the application's login flag.
		assertFalse(MyApplication.getInstance().isLoggedIn());
	}

	@Test
	public void dateWheelsFollowDragsAndMonthLengths() throws Exception {
		CalendarAddEvent add = Robolectric.buildActivity(CalendarAddEvent.class).setup().get();
		add.findViewById(R.id.fcalendar_date).performClick();
		Dialog wheels = ShadowDialog.getLatestDialog();
		WheelView year = (WheelView) wheels.findViewById(R.id.year);
		WheelView month = (WheelView) wheels.findViewById(R.id.month);
		WheelView day = (WheelView) wheels.findViewById(R.id.day);
		// Year items count up from CalendarAddEvent.startYear; 2028 is a leap year and 2029 is
		// not.
		year.setCurrentItem(2028 - CalendarAddEvent.startYear);
		// dragging the month wheel up by three items, from January, gives April (30 days)
		month.setCurrentItem(0);
		// Dragging up moves to later items, so three item heights up from January lands on April.
		drag(month, -3 * month.getItemHeight());
		assertEquals("04", month.getCurrentText());
		assertEquals(30, day.adapter.getItemCount());
		// down by two: February of a leap year, then of a common year; the 30th is kept in range
		day.setCurrentItem(29);
		drag(month, 2 * month.getItemHeight());
		assertEquals("02", month.getCurrentText());
		assertEquals(29, day.adapter.getItemCount());
		// Item 29, the 30th, does not exist in February, so the day is held at the last one, the
		// 29th.
		assertEquals("29", day.getCurrentText());
		year.setCurrentItem(2029 - CalendarAddEvent.startYear);
		// Changing only the year recounts the days, and the 29th drops to the 28th.
		assertEquals(28, day.adapter.getItemCount());
		wheels.findViewById(R.id.btn_datetime_sure).performClick();
		assertTrue(text(add, R.id.fcalendar_date).startsWith("2029-02-28 "));
	}

	/** A slow finger drag by dy pixels, released without a fling. */
	private static void drag(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
		// Four moves 100 ms apart spread the distance evenly; with dy of -300, y goes 200, 125,
		// 50, -25, -100.
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, 50, 200 + dy * i / 4, 0));
		}
		// The release comes 600 ms after the last move, at the same spot, so it carries no fling
		// velocity.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
	}
}

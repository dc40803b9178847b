/*
 * Drives the ledger screens through Robolectric. Entries are either typed on the add screen, using
 * the digit keyboard activity that its money field starts, or inserted directly through the DAO.
 * They are then read back from the month list, the calendar dots, the day list, the edit screen
 * and the monthly statement. Screens are chained by taking each started Intent from the previous
 * activity's shadow and building the next activity from that Intent. MBooksActivity.eventList is
 * static, so the teardown empties it after every test.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.android.activity.keyboard.DigitKeyboardAct;
import com.brinevik.android.fragment.activity.YTFragmentActivity;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.calendar.MCalendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The MBooks ledger (SQLite mbooks.db): entries, month view, day list, edit, delete, statement. */
@RunWith(RobolectricTestRunner.class)
public class MBooksTest {

	/**
	 * Indexed by digit value: DIGITS[c - '0'], so '3' - '0' = 3 picks btn_three.
	 */
	private static final int[] DIGITS = { com.brinevik.basic.R.id.btn_zero, com.brinevik.basic.R.id.btn_one,
			com.brinevik.basic.R.id.btn_two, com.brinevik.basic.R.id.btn_three, com.brinevik.basic.R.id.btn_four,
			com.brinevik.basic.R.id.btn_five, com.brinevik.basic.R.id.btn_six, com.brinevik.basic.R.id.btn_seven,
			com.brinevik.basic.R.id.btn_eight, com.brinevik.basic.R.id.btn_nine };

	/**
	 * ISO form yyyy-MM-dd from LocalDate.toString; it serves as the date prefix of inserted items,
	 * the expected month-list row and the DAO query key.
	 */
	private final String today = LocalDate.now().toString();

	/**
	 * The static month list would otherwise carry this test's entries into the next test.
	 */
	@After
	public void clearMonth() {
		MBooksActivity.eventList.clear();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Looks up from the decor view so that any view in the window is reachable.
	 */
	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private static List<String> rows(ListView list, int id) {
		// Idles the main looper first so that adapter changes posted by the screen are applied
		// before reading; an empty adapter yields an empty list.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Inflates every row fresh with a null convertView and reads one TextView from it.
			out.add(text(list.getAdapter().getView(i, null, list), id));
		}
		return out;
	}

	/** Types the amount on the digit keyboard the money field opens; returns the keyboard's "number". */
	private static String amount(Activity screen, String digits) {
		// The click starts the keyboard through startActivity; the test builds the keyboard from
		// that same Intent.
		screen.findViewById(R.id.fcalendar_content_money).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		DigitKeyboardAct keyboard = Robolectric.buildActivity(DigitKeyboardAct.class, intent).setup().get();
		for (char c : digits.toCharArray()) {
			// Assumes digit characters only; any other character would index outside DIGITS.
			keyboard.findViewById(DIGITS[c - '0']).performClick();
		}
		keyboard.findViewById(com.brinevik.basic.R.id.btn_confirm).performClick();
		// Reads the extra of the starting Intent, so it is the value the screen handed the
		// keyboard. In the edit test this is 88元, while pressing one 0 makes the saved amount
		// 880.00.
		return intent.getStringExtra("number");
	}

	/** The grid cells with a dot, on the page shown. */
	private static List<View> marked(MCalendar calendar) {
		// The shown page's first child is the grid, scanned as 6 rows of 7 cells.
		ViewGroup grid = (ViewGroup) ((ViewGroup) calendar.getCurrentView()).getChildAt(0);
		List<View> cells = new ArrayList<View>();
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 7; j++) {
				View cell = ((ViewGroup) grid.getChildAt(i)).getChildAt(j);
				// A cell counts only while its dot image is VISIBLE.
				if (cell.findViewById(R.id.calendar_day_item_img_point).getVisibility() == View.VISIBLE) {
					cells.add(cell);
				}
			}
		}
		return cells;
	}

	@Test
	public void entriesShowInMonthDayAndStatement() {
		MBooksAddEvent add = Robolectric.buildActivity(MBooksAddEvent.class).setup().get();
		add.findViewById(R.id.fcalendar_add).performClick();
		// Adding with an empty amount only raises this toast.
		assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());

		add.findViewById(R.id.fcalendar_type).performClick();
		// Item 1 of the type dialog is the expense type.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("支出", text(add, R.id.fcalendar_type));
		amount(add, "1234");
		assertEquals("1,234.00元", text(add, R.id.fcalendar_content_money));
		((TextView) add.findViewById(R.id.fcalendar_content)).setText("午餐");
		add.findViewById(R.id.fcalendar_add).performClick();
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// After a successful add the form resets to the income type with an empty amount, so the
		// second entry is income without opening the type dialog.
		assertEquals("收入", text(add, R.id.fcalendar_type));
		assertEquals("", text(add, R.id.fcalendar_content_money));
		amount(add, "500");
		((TextView) add.findViewById(R.id.fcalendar_content)).setText("工资");
		add.findViewById(R.id.fcalendar_add).performClick();

		// Built after both saves so that it loads them when created.
		MBooksActivity books = Robolectric.buildActivity(MBooksActivity.class).setup().get();
		// One row per day that has entries; both entries are dated today, so there is a single
		// row.
		assertEquals("[" + today + "]", rows(books.eventListView, R.id.calendar_listview_item_date).toString());
		List<View> cells = marked(books.calendar);
		assertEquals(1, cells.size());
		assertEquals(String.valueOf(LocalDate.now().getDayOfMonth()), text(cells.get(0), R.id.calendar_day_item_txt));
		// a day with two entries opens its list once
		cells.get(0).performClick();
		Intent day = shadowOf(books).getNextStartedActivity();
		// A second null Intent proves the click started only one activity.
		assertNull(shadowOf(books).getNextStartedActivity());
		MBooksDayDetail detail = Robolectric.buildActivity(MBooksDayDetail.class, day).setup().get();
		assertEquals("[支出: 1,234.00元   午餐, 收入: 500.00元   工资]",
				rows((ListView) detail.findViewById(R.id.calendar_day_detail_listView), R.id.calendar_detail_listview_item_content).toString());

		MBooksDetail month = Robolectric.buildActivity(MBooksDetail.class).setup().get();
		// Net for the month: 500 - 1234 = -734.00.
		assertEquals("-734.00元", text(month, R.id.combined));
		// One statement row per entry, with the sign taken from its type.
		assertEquals("[-1,234.00元   , +500.00元   ]", rows((ListView) month.findViewById(R.id.mbooks_detail),
				R.id.calendar_detail_listview_item_type).toString());

		// the next month has no entries: no rows, no marks
		books.findViewById(R.id.calendar_right_btn_layout).performClick();
		// Lets the month change finish its reload before the empty-state view is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, books.noDataLayout.getVisibility());
		assertTrue(marked(books.calendar).isEmpty());
	}

	@Test
	public void entryIsEditedAndDeleted() {
		// Writes to the same database the screens read. The item's date carries a time of 12:00,
		// while queryByTime is given the bare date.
		MBooksEventDao dao = new MBooksEventDao(RuntimeEnvironment.getApplication());
		BillItem item = new BillItem();
		item.setDate(today + " 12:00");
		item.setType("支出");
		item.setAmount("88");
		item.setContent("打车");
		dao.insert(item);

		MBooksActivity books = Robolectric.buildActivity(MBooksActivity.class).setup().get();
		// A null view with position 0 and id 0 is enough to trigger the list's click listener.
		books.eventListView.performItemClick(null, 0, 0);
		Intent day = shadowOf(books).getNextStartedActivity();
		MBooksDayDetail detail = Robolectric.buildActivity(MBooksDayDetail.class, day).setup().get();
		((ListView) detail.findViewById(R.id.calendar_day_detail_listView)).performItemClick(null, 0, 0);
		Intent edit = shadowOf(detail).getNextStartedActivity();

		MBooksUpdateEvent update = Robolectric.buildActivity(MBooksUpdateEvent.class, edit).setup().get();
		update.findViewById(R.id.fcalendar_type).performClick();
		AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog opens with the entry's current type checked, the expense type at position 1.
		assertEquals(1, types.getListView().getCheckedItemPosition());
		// Item 0 switches the entry to income.
		shadowOf(types).clickOnItem(0);
		assertEquals("88元", amount(update, "0"));
		((TextView) update.findViewById(R.id.fcalendar_content)).setText("打车回家");
		update.findViewById(R.id.fcalendar_add).performClick();
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// Saving an edit finishes the edit screen.
		assertTrue(update.isFinishing());
		BillItem changed = dao.queryByTime(today).get(0);
		assertEquals("收入 880.00 打车回家", changed.getType() + " " + changed.getAmount() + " " + changed.getContent());

		// A second edit screen is built from the same Intent because the first one is finishing.
		MBooksUpdateEvent delete = Robolectric.buildActivity(MBooksUpdateEvent.class, edit).setup().get();
		delete.findViewById(R.id.btnTopRight).performClick();
		// The negative button confirms the delete; idling lets the delete and its toast run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(dao.queryByTime(today).isEmpty());
	}

	/** A bare host for the fragment, which no screen of the app shows yet. */
	public static class Host extends YTFragmentActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The whole content view is an empty frame carrying the fragments_contain id.
			FrameLayout frame = new FrameLayout(this);
			frame.setId(com.brinevik.basic.R.id.fragments_contain);
			setContentView(frame);
		}
	}

	@Test
	public void fragmentRowsOpenTheLedgerAndTheStatement() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		host.showFragment(new MBookFragment(), false);
		// Idles so the fragment is attached and its rows exist before they are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		host.findViewById(R.id.llayoutDepositInterest).performClick();
		// Each row's click starts one activity, identified here by its class name.
		assertEquals(MBooksActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		host.findViewById(R.id.llayoutLoanInterest).performClick();
		assertEquals(MBooksDetail.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}
}

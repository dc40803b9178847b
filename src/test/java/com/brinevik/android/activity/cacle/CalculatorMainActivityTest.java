/*
 * Drives the deposit and loan calculator through its real views under Robolectric. Each test
 * starts a fresh activity, then clicks, types with the calculator's own keypad and reads the shown
 * text. The main looper is drained after each click so that posted UI updates land before the
 * asserts. Expected strings are worked results of the calculator's formulas, rounded to two
 * decimals and grouped with commas.
 */
package com.brinevik.android.activity.cacle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.basic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

/** The basic library's calculator: six tabs, its own keypad, started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorMainActivityTest {

	private static final int[] DIGITS = { R.id.key_00, R.id.key_01, R.id.key_02, R.id.key_03, R.id.key_04,
			R.id.key_05, R.id.key_06, R.id.key_07, R.id.key_08, R.id.key_09 };

	private CalculatorMainActivity activity;

	@Before
	public void start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorMainActivity.class);
		activity = Robolectric.buildActivity(CalculatorMainActivity.class, intent).setup().get();
		idle();
	}

	private static void idle() {
		// Runs every task queued on the main looper; without this, updates posted by a click would
		// not yet be visible.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Touches the field (the keypad then writes into it), clears it and presses the keys. */
	private void type(int fieldId, String keys) {
		long now = SystemClock.uptimeMillis();
		// A lone ACTION_DOWN makes the field the keypad's target before key_c clears it.
		activity.findViewById(fieldId).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		click(R.id.key_c);
		for (char c : keys.toCharArray()) {
			// Only digits and '.' are mapped; any other character indexes outside DIGITS.
			click(c == '.' ? R.id.key_dot : DIGITS[c - '0']);
		}
	}

	@Test
	public void lumpSumWithTermDialog() {
		assertEquals("整存整取", text(R.id.right_title));
		click(R.id.linearSaveType);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.save1_3ZhengBtn).performClick();
		assertEquals("一年", text(R.id.txtSaveType));
		assertEquals("3.575", text(R.id.txtYearRate));
		click(R.id.linearSaveType);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.save1_1ZhengBtn).performClick();
		type(R.id.txtYearRate, "1.5");
		type(R.id.txtSaveAmt, "10000");
		// 10,037.50 equals 10000 + 10000 × 1.5% × 3/12, that is, a quarter year's interest at the
		// typed rate.
		assertEquals("10,037.50", text(R.id.txtFullAmt));
	}

	@Test
	public void installmentAndItsMinimum() {
		click(R.id.calculator_menu_btn_02);
		assertEquals("零存整取", text(R.id.right_title));
		assertEquals("3.135", text(R.id.txtYearRate));
		activity.findViewById(R.id.txtSaveAmt).requestFocus();
		assertEquals("5元起存", ShadowToast.getTextOfLatestToast());
		type(R.id.txtYearRate, "3.1");
		type(R.id.txtSaveAmt, "1000");
		assertEquals("12,000.00", text(R.id.txtTotalAmt));
		// Installment interest: 1000 a month over 12 months at 3.1% is 1000 × (12+11+...+1) ×
		// 3.1%/12 = 78000 × 0.0025833 = 201.50, added to the 12,000 paid in.
		assertEquals("12,201.50", text(R.id.txtFullAmt));
		click(R.id.txtYear_3);
		assertEquals("3.355", text(R.id.txtYearRate));
		assertEquals("36,000.00", text(R.id.txtTotalAmt));
	}

	@Test
	public void currentDepositWithDatePicker() {
		click(R.id.calculator_menu_btn_04);
		click(R.id.extractDate);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 30);
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// %tF formats the date as yyyy-MM-dd; the field shows it followed by one space.
		assertEquals(String.format("%tF ", c), text(R.id.extractDate));
		assertEquals("2.145", text(R.id.apr));
		type(R.id.money, "10000");
		// Thirty days on a 360-day year: 10000 × 2.145% × 30/360 = 17.875, shown as 17.88.
		assertEquals("10,017.88", text(R.id.moneySum));
	}

	@Test
	public void personalLoansAndSchedule() {
		click(R.id.calculator_menu_btn_05);
		type(R.id.daikuanjiner, "120000");
		type(R.id.daikuanlilv, "6");
		type(R.id.nianxian, "1");
		// Equal monthly payments: 120000 at 0.5% a month for 12 months is 10,327.9716 a month, and
		// twelve of them give 123,935.66.
		assertEquals("123,935.66", text(R.id.summoney));
		assertEquals("3,935.66", text(R.id.sumlixi));
		click(R.id.inputLinearLayout31);
		// The other repayment mode pays 10,000 of principal a month, so the interest is 600 ×
		// (12+11+...+1)/12 = 3,900.
		assertEquals("123,900.00", text(R.id.summoney));
		assertEquals("3,900.00", text(R.id.sumlixi));
		click(R.id.inputLinearLayout3);
		assertEquals(View.GONE, activity.findViewById(R.id.inputLinearLayout).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.financeListView);
		// Twelve months make 13 rows; row 1 is the first month: 600.00 interest on 120,000,
		// 10,600.00 paid and 110,000.00 left.
		assertEquals(13, list.getAdapter().getCount());
		Map<?, ?> first = (Map<?, ?>) list.getAdapter().getItem(1);
		assertEquals("600.00", first.get("strCHLixi"));
		assertEquals("10,600.00", first.get("strCHBenXi"));
		assertEquals("110,000.00", first.get("strSYBenJin"));
	}

	@Test
	public void personalLoanAtZeroRateRepaysThePrincipal() {
		click(R.id.calculator_menu_btn_05);
		type(R.id.daikuanjiner, "120000");
		type(R.id.daikuanlilv, "0");
		type(R.id.nianxian, "1");
		assertEquals("120,000.00", text(R.id.summoney));
		// At a 0% rate the total repaid must equal the principal.
		assertEquals("0.00", text(R.id.sumlixi));
	}

	@Test
	public void rateOfHundredIsRefused() {
		click(R.id.calculator_menu_btn_05);
		type(R.id.daikuanlilv, "100");
		// The third key is refused, leaving "10", and a dialog gives the reason.
		assertEquals("10", text(R.id.daikuanlilv));
		assertEquals("利率不能够超过100%", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void placeholderTabsAndBack() {
		click(R.id.calculator_menu_btn_06);
		assertEquals("房贷计算", text(R.id.right_title));
		click(R.id.backBtn);
		assertEquals(true, activity.isFinishing());
	}
}

/*
 * Exercises the financial calculators reached from the rates hub, typing amounts and reading the
 * formatted results back from the screen. openFromHub waits until the hub has its server rates
 * before tapping a row, so the prefilled rates come from the server. Expected values are plain
 * simple or annuity interest rounded to cents, and the traces below show how each one arises. Date
 * tests build their dates relative to today, so they hold on any run date.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator.DepositCalculatorFragment;
import com.brinevik.nmg.mbank.config2.UrlConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** LIFE → 金融计算器 (menu 260000): the rates hub and its six calculators, with server-fed rates. */
public class LifeCalculatorsTest extends LifeScreensBase {

	@Test
	public void lumpSumWithServerRates() throws Exception {
		// With the three-month rate of 1.35, 10000 earns 10000 × 0.0135 / 4 = 33.75, which gives
		// 10,033.75.
		openFromHub(R.id.llayoutLumpsumSave);
		assertEquals("1.35", text(R.id.txtYearRate));
		type(R.id.txtSaveAmt, "10000");
		assertEquals("10,033.75", text(R.id.txtFullAmt));
		click(R.id.linearSaveType);
		// Choosing the one-year term switches the rate to 1.75, so the total becomes 10000 ×
		// 1.0175 = 10,175.00.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.save1_3ZhengBtn).performClick();
		assertEquals("一年", text(R.id.txtSaveType));
		assertEquals("1.75", text(R.id.txtYearRate));
		assertEquals("10,175.00", text(R.id.txtFullAmt));
	}

	@Test
	public void lumpSumMinimumOfFifty() throws Exception {
		openFromHub(R.id.llayoutLumpsumSave);
		// Amounts below 50 give no result, and 50 itself gives 50 × 0.0135 / 4 = 0.16875, which
		// rounds to 50.17.
		type(R.id.txtSaveAmt, "49");
		assertEquals("0.00", text(R.id.txtFullAmt));
		type(R.id.txtSaveAmt, "50");
		assertEquals("50.17", text(R.id.txtFullAmt));
	}

	@Test
	public void installmentSaving() throws Exception {
		openFromHub(R.id.llayoutInstallmentSave);
		click(R.id.tvYear_1);
		type(R.id.etYearRate, "3.1");
		type(R.id.etSaveAmt, "1000");
		// Saving 1000 a month for 12 months at 3.1% earns 1000 × 0.031 / 12 × (12 + 11 + … + 1 =
		// 78) = 201.50 on 12,000 paid in.
		assertEquals("12,000.00", text(R.id.tvTotalAmt));
		assertEquals("12,201.50", text(R.id.tvFullAmt));
	}

	@Test
	public void sevenDayWithStoreDate() throws Exception {
		openFromHub(R.id.llayoutDemandDeposit);
		assertEquals("1.1", text(R.id.apr));
		type(R.id.money, "10000");
		// The seven-day rate is applied per day over 365: 10000 × 0.011 × 7 / 365 ≈ 2.11.
		assertEquals("10,002.11", text(R.id.moneySum));
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 2);
		pickDate(R.id.storeDate, c);
		assertEquals(String.format("%tF", c), text(R.id.storeDate));
		// The default withdrawal is a week from today, so storing two days ahead leaves 5 days,
		// and 10000 × 0.011 × 5 / 365 ≈ 1.51.
		assertEquals("10,001.51", text(R.id.moneySum));
		// A store date after the withdrawal date moves the withdrawal a week past it.
		c.add(Calendar.DATE, 10);
		pickDate(R.id.storeDate, c);
		c.add(Calendar.DATE, 7);
		assertEquals(String.format("%tF", c), text(R.id.extractDate).trim());
		// Storing 12 days ahead moves the withdrawal to 19 days ahead, which restores the 7-day
		// interest of 2.11.
		assertEquals("10,002.11", text(R.id.moneySum));
	}

	@Test
	public void sevenDayWithExtractDate() throws Exception {
		openFromHub(R.id.llayoutDemandDeposit);
		type(R.id.money, "10000");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -30);
		pickDate(R.id.storeDate, c);
		c.add(Calendar.DATE, 20);
		pickDate(R.id.extractDate, c);
		assertEquals(String.format("%tF", c), text(R.id.extractDate).trim());
		// Storing 30 days ago and withdrawing 20 days later gives 20 days: 10000 × 0.011 × 20 /
		// 365 ≈ 6.03. Withdrawing today gives 30 days, or 9.04.
		assertEquals("10,006.03", text(R.id.moneySum));
		pickDate(R.id.extractDate, Calendar.getInstance());
		assertEquals("10,009.04", text(R.id.moneySum));
		c = Calendar.getInstance();
		c.add(Calendar.DATE, 1);
		// A withdrawal date after today is refused with a toast.
		pickDate(R.id.extractDate, c);
		assertEquals("支取日期不能超过当前日期。", ShadowToast.getTextOfLatestToast());
	}

	/** Taps a date field and sets the picked day in its date dialog. */
	private void pickDate(int field, Calendar day) {
		click(field);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar months are zero-based, and so are updateDate's months, so the month passes
		// through unchanged.
		picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void loanBothRepaymentTypes() throws Exception {
		openFromHub(R.id.llayoutLoan);
		assertEquals("4.35", text(R.id.daikuanlilv));
		type(R.id.daikuanjiner, "120000");
		click(R.id.nianxian);
		// List item 1 is expected to be a one-year term.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		assertEquals("1", text(R.id.nianxian));
		type(R.id.daikuanlilv, "6");
		click(R.id.debx);
		// For equal instalments at 0.5% a month, the payment is 120000 × 0.005 × 1.005¹² /
		// (1.005¹² − 1) ≈ 10,327.97, and 12 of them come to 123,935.66.
		assertEquals("123,935.66", text(R.id.summoney));
		assertEquals("3,935.66", text(R.id.sumlixi));
		click(R.id.debj);
		// With equal principal, interest falls each month: 120000 × 0.005 × 78 / 12 = 3,900.00.
		assertEquals("123,900.00", text(R.id.summoney));
		assertEquals("3,900.00", text(R.id.sumlixi));
	}

	@Test
	public void loanAtZeroRateRepaysThePrincipal() throws Exception {
		openFromHub(R.id.llayoutLoan);
		type(R.id.daikuanjiner, "120000");
		click(R.id.nianxian);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		// A zero rate must still give a finite result, so the total repaid is just the principal.
		type(R.id.daikuanlilv, "0");
		click(R.id.debx);
		assertEquals("120,000.00", text(R.id.summoney));
		assertEquals("0.00", text(R.id.sumlixi));
	}

	@Test
	public void personalFinanceByDays() throws Exception {
		openFromHub(R.id.llayoutPersonalFiance);
		type(R.id.money, "10000");
		type(R.id.extractDate, "365");
		type(R.id.apr, "0.35");
		// Interest is counted per day over 365 days: 10000 × 0.0035 × 365 / 365 = 35.00.
		assertEquals("10,035.00", text(R.id.moneySum));
		assertEquals("35.00", text(R.id.lixi));
	}

	@Test
	public void stagingWithServerFees() throws Exception {
		openFromHub(R.id.llayoutSataging);
		// The instalment count arrives from the server, so the test waits until the field has
		// text.
		waitFor(new Condition() {
			@Override
			public boolean holds() {
				return text(R.id.tvStagingNum).length() > 0;
			}
		});
		assertEquals("3", text(R.id.tvStagingNum));
		click(R.id.llayoutStagingnum);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		idle();
		assertEquals("12", text(R.id.tvStagingNum));
		assertEquals("6.6", text(R.id.tvRate));
		type(R.id.etRepaymentAmt, "12000");
		// Each of the 12 periods repays 1000 plus a fee of 79.20, giving 1,079.20 per period and
		// 12 × 79.20 = 950.40 in fees.
		assertEquals("79.20", text(R.id.tvStagingPoundage));
		assertEquals("1,079.20", text(R.id.tvRepaymentAmount));
		assertEquals("950.40", text(R.id.tvPoundage));
	}

	@Test
	public void depositCalculatorWithFixedRates() {
		open(new DepositCalculatorFragment());
		// This calculator is opened directly rather than from the hub, and it shows its own fixed
		// rate with four decimals. It therefore gives the same 12,201.50 as the instalment saving
		// at 3.1%.
		assertEquals("3.1000", text(R.id.etYearRate));
		type(R.id.etSaveAmt, "1000");
		assertEquals("12,201.50", text(R.id.tvFullAmt));
		Calendar day = Calendar.getInstance();
		day.set(2024, Calendar.MARCH, 5);
		pickDate(R.id.etSaveDate, day);
		assertEquals("2024-03-05", text(R.id.etSaveDate).trim());
	}

	@Test
	public void hubReportsRateFailure() throws Exception {
		// The rates request is pointed at another path, and the hub is then expected to report
		// that it could not get the rates.
		UrlConfig.putUrl("perAndRate", "calendar/calendarQry.do");
		openMenu("金融计算器");
		waitFor(new Condition() {
			@Override
			public boolean holds() {
				return "获取利率失败".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("获取利率失败", ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Drives the two receipt-code screens end to end, against the bank server QrBase starts before
 * each test: the standalone activity built from intent extras, and the fragment hosted in
 * MainActivity. Each test checks the displayed fields, then opens the top-right operator menu and
 * walks through its choices with QrBase's dialog and menu helpers. It then checks the resulting
 * dialogs, toasts, started intents and AppState values. The tests that void a code log in first;
 * the paid-code test does not.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;
import com.brinevik.nmg.mbank.android.state.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

public class ReceiptCodeTest extends QrBase {

	private static final String PENDING = "40116B25D1EB8005792015C3AFBE7586";

	/** The extras NativePlugin.generatedTwoDimentionCode2 passes. */
	private static ActElectricMoneyCreateActivity openScreen(String md5, String status) {
		// Every call uses the same amount, title, account number and name, and only the code
		// identifier and status vary, so the two activity tests differ only in which menu the
		// screen offers.
		Intent intent = new Intent();
		intent.putExtra("money", "100.00");
		intent.putExtra("MD5_str", md5);
		intent.putExtra("status", status);
		intent.putExtra("TITLE", "二维码收款");
		// The screen is expected to mask this 16-digit number to its first four and last four
		// digits, giving 6228********5678.
		intent.putExtra("acct_no", "6228480012345678");
		intent.putExtra("acct_name", "张三");
		// setup() takes the activity through create, start and resume and makes it visible, so the
		// views are filled in when this returns.
		return Robolectric.buildActivity(ActElectricMoneyCreateActivity.class, intent).setup().get();
	}

	@Test
	public void receiptCodeShowsSavesAndVoids() throws Exception {
		// The test logs in because voiding goes through a session. It also sets a pay URL so it
		// can check that the URL is back to empty once the voided screen finishes.
		login("13800138000", "abc123");
		AppState.getInstance().setPayUrl("initClient");
		ActElectricMoneyCreateActivity screen = openScreen(PENDING, "待收款");
		assertEquals("100.00", text(screen, R.id.createEncode_Money));
		// For a pending code the test expects the fixed text 当日有效 here.
		assertEquals("当日有效", text(screen, R.id.createEncode_date));
		assertEquals("6228********5678", text(screen, R.id.createEncode_Acct));
		assertEquals("张三", text(screen, R.id.createEncode_user));

		// The output stream has to be registered before the save starts, because only the first
		// MediaStore insert is routed into it.
		ByteArrayOutputStream gallery = gallery();
		screen.findViewById(R.id.btnTopRight).performClick();
		// The test expects the saved picture to be as wide as the act_ele_screenfram view; it
		// checks width only.
		assertEquals(screen.findViewById(R.id.act_ele_screenfram).getWidth(), saveToAlbum(gallery).getWidth());

		screen.findViewById(R.id.btnTopRight).performClick();
		// Reopens the operator menu for the second action and chooses the void entry.
		choose("作废二维码");
		assertEquals("是否作废二维码？", waitForDialog());
		// On this confirm dialog the negative button carries the confirming action, and pressing
		// it leads to the success dialog.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("作废二维码成功", waitForDialog());
		press(DialogInterface.BUTTON_POSITIVE);
		// Acknowledging the success dialog finishes the activity and clears the pay URL set at the
		// start.
		assertTrue(screen.isFinishing());
		assertEquals("", AppState.getInstance().getPayUrl());
	}

	@Test
	public void paidCodeCannotBeVoidedAndTabsGoHome() throws Exception {
		ActElectricMoneyCreateActivity screen = openScreen("A6690D3A9CF69C5209648D7BE12A6F85", "已收款");
		screen.findViewById(R.id.btnTopRight).performClick();
		// A paid code's menu holds a single item; it has no 作废二维码 entry like the pending menu has.
		assertEquals(1, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).getCount());
		ShadowDialog.getLatestDialog().dismiss();

		// Tapping ivMbank leaves the screen open. Tapping ivFinance returns to MainActivity with
		// twodime set to "true" and skin type 4, and finishes the screen.
		screen.findViewById(R.id.ivMbank).performClick();
		assertFalse(screen.isFinishing());
		screen.findViewById(R.id.ivFinance).performClick();
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("true", home.getStringExtra("twodime"));
		assertEquals(4, AppState.getInstance().getSkinType());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void receiptFragmentVoidsOnceThenFails() throws Exception {
		login("13800138000", "abc123");
		// Both rounds void the same code identifier. The first round is expected to succeed and
		// remove the fragment, and the second to get 作废二维码失败.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int round = 0; round < 2; round++) {
			// The arguments NativePlugin.generatedTwoDimentionCode passes.
			Bundle args = new Bundle();
			args.putString("money", "58.50");
			args.putString("MD5_str", "5C264461E4763F7E232A92CA2789F909");
			args.putString("status", "受理中");
			args.putString("title", "二维码收款");
			args.putString("acct_no", "6228480012345678");
			args.putString("acct_name", "张三");
			// Each round creates a new fragment with the same arguments and adds it through
			// MainActivity.addFragment.
			final ElectricMoneyCreateActivity receipt = new ElectricMoneyCreateActivity();
			receipt.setArguments(args);
			main.addFragment(receipt, true);
			// Idling runs the pending fragment transaction, so rootView exists before it is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("6228********5678", ((TextView) receipt.rootView.findViewById(R.id.createEncode_Acct)).getText().toString());

			receipt.rootView.findViewById(R.id.btnTopRight).performClick();
			choose("作废二维码");
			press(DialogInterface.BUTTON_NEGATIVE);
			if (round == 0) {
				assertEquals("作废二维码成功", waitForDialog());
				press(DialogInterface.BUTTON_POSITIVE);
				// Polls until fragments_contain holds something other than this fragment, which
				// shows the receipt was removed after the success dialog.
				waitFor(new Callable<Boolean>() {
					public Boolean call() {
						Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragments_contain);
						return shown != receipt;
					}
				});
			} else {
				assertEquals("作废二维码失败", waitForDialog());
			}
		}
	}
}

/*
 * Host activity for the calculator screens. BaseActivity.onCreate calls getLayoutId, initView,
 * initListener and initData in that order. initView places the keypad fragment, initListener
 * routes the six menu buttons and the back button to onClick, and initData clicks the first menu
 * button and records today's date. onClick swaps the matching calculator fragment into the content
 * area, highlights its button and sets the title. Fragments use keyboardFragment, setDateText and
 * showDatePicker; showDatePicker stores its arguments in fields, then opens the date dialog built
 * by onCreateDialog with dateSetListener.
 */
package com.brinevik.android.activity.cacle;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinevik.android.activity.BaseActivity;
import com.brinevik.basic.R;

import java.util.Calendar;

@SuppressLint("NewApi")
public class CalculatorMainActivity extends BaseActivity implements
		View.OnClickListener {

	Context context;
	private Context dialogContext;
	/**
	 * Set by showDatePicker together with rootView and context; these are the values last passed
	 * in.
	 */
	int dateType;
	View rootView;

	// 菜单按钮
	private Button menuButton1;

	// header tilte view
	private TextView titleView;

	private Button menuButton2;

	private Button menuButton3;

	private Button menuButton4;

	private Button menuButton5;

	private Button menuButton6;

	private ImageButton backButton;

	// 菜单按钮数组
	private Button[] menuButtons;

	// FragmentTransaction
	private FragmentTransaction transaction;

	/**
	 * Built at field initialisation with this activity, before onCreate runs.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new MainDateSetListener(
			this);

	/**
	 * Today's date, set in initData with a zero-based month. It seeds setDateText and the date
	 * picker.
	 */
	int year;
	int month;
	int day;
	final int DIALOG_DATE = 0;
	
	public CalculatorKeyBoardFragment keyboardFragment;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_calculator;
	}

	/**
	 * 设置选中菜单
	 * 
	 * @param btn
	 */
	private void selectMenuButton(Button btn) {
		// Compares each of the six buttons with btn using equals, so only the matching one is
		// selected and orange and the rest are grey.
		for (int i = 0; i < menuButtons.length; i++) {
			if (btn.equals(menuButtons[i])) {
				menuButtons[i].setSelected(true);
				menuButtons[i].setTextColor(getResources().getColor(
						R.color.orange));
			} else {
				menuButtons[i].setSelected(false);
				menuButtons[i].setTextColor(getResources().getColor(
						R.color.grey));
			}
		}
	}

	public final void setDateText(int fieldId, View view) {
		// Calendar months start at 0, hence the +1. Month 0 and day 5 give "-01-05", each padded
		// to two digits.
		int monthNow = month + 1;
		String monthStr = new StringBuilder(String.valueOf(monthNow)).toString();
		if (monthStr.length() < 2) {
			monthStr = "0" + monthStr;
		}
		String dayStr = new StringBuilder(String.valueOf(day)).toString();
		if (dayStr.length() < 2) {
			dayStr = "0" + dayStr;
		}
		// The result ends with a trailing space.
		String dateStr = year + "-" + monthStr + "-" + dayStr + " ";

		View dateTextView = view.findViewById(fieldId);
		if (dateTextView instanceof EditText) {
			((EditText) dateTextView).setText(dateStr);
		} else if (dateTextView instanceof TextView) {
			((TextView) dateTextView).setText(dateStr);
		}
	}

	@Override
	protected final void initView() {
		// 用于显示Dialog时的Context
		dialogContext = this;

		// header title
		titleView = (TextView) this.findViewById(R.id.right_title);
		menuButton1 = (Button) this.findViewById(R.id.calculator_menu_btn_01);
		menuButton2 = (Button) this.findViewById(R.id.calculator_menu_btn_02);
		menuButton3 = (Button) this.findViewById(R.id.calculator_menu_btn_03);
		menuButton4 = (Button) this.findViewById(R.id.calculator_menu_btn_04);
		menuButton5 = (Button) this.findViewById(R.id.calculator_menu_btn_05);
		menuButton6 = (Button) this.findViewById(R.id.calculator_menu_btn_06);
		// 初始化菜单按钮数组
		menuButtons = new Button[] { menuButton1, menuButton2, menuButton3,
				menuButton4, menuButton5, menuButton6 };

		// 初始化header后退按钮
		backButton = (ImageButton) findViewById(R.id.backBtn);

		// 初始化FragmentManager和FragmentTransaction
		transaction = this.getFragmentManager().beginTransaction();

		// 初始化键盘Fragment并显示
		keyboardFragment = new CalculatorKeyBoardFragment();
		// The keypad must exist before initData's performClick, because each calculator fragment
		// binds keyboardFragment's listeners in its onActivityCreated.
		transaction.replace(R.id.calcu_keyboard, keyboardFragment).commit();

	}

	@Override
	public final void initListener() {
		menuButton1.setOnClickListener(this);
		menuButton2.setOnClickListener(this);
		menuButton3.setOnClickListener(this);
		menuButton4.setOnClickListener(this);
		menuButton5.setOnClickListener(this);
		menuButton6.setOnClickListener(this);

		backButton.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		// 初始化menu菜单显示
		menuButton1.performClick();

		final Calendar cal = Calendar.getInstance();
		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	public void onClick(View v) {
		Fragment fragment = null;
		// Each click starts a new transaction, because the one begun in initView has already been
		// committed.
		transaction = this.getFragmentManager().beginTransaction();
		if (v.getId() == R.id.calculator_menu_btn_01) {
			titleView.setText(this.getString(R.string.calcu_left_menu_01));
			fragment = new CalculatorLumpSumFragment();
			selectMenuButton(menuButton1);
		} else if (v.getId() == R.id.calculator_menu_btn_02) {
			titleView.setText(this.getString(R.string.calcu_left_menu_02));
			fragment = new CalculatorInstallmentFragment();
			selectMenuButton(menuButton2);
		} else if (v.getId() == R.id.calculator_menu_btn_03) {
			titleView.setText(this.getString(R.string.calcu_left_menu_03));
			fragment = new CalculatorAccessTimeFragment();
			selectMenuButton(menuButton3);
		} else if (v.getId() == R.id.calculator_menu_btn_04) {
			titleView.setText(this.getString(R.string.calcu_left_menu_04));
			fragment = new CalculatorCurrentDepositFragment();
			selectMenuButton(menuButton4);
		} else if (v.getId() == R.id.calculator_menu_btn_05) {
			titleView.setText(this.getString(R.string.calcu_left_menu_05));
			fragment = new CalculatorPersonalLoansFragment();
			selectMenuButton(menuButton5);
		} else if (v.getId() == R.id.calculator_menu_btn_06) {
			titleView.setText(this.getString(R.string.calcu_left_menu_06));
			fragment = new CalculatorMortgageCalculationFragment();
			selectMenuButton(menuButton6);
		} else if (v.getId() == R.id.backBtn) {
			// Back finishes the activity and leaves fragment null, so nothing is replaced.
			CalculatorMainActivity.this.finish();
		}
		if (fragment != null) {
			// Replaces only the calculator in calcu_show_function; the keypad in calcu_keyboard
			// stays.
			transaction.replace(R.id.calcu_show_function, fragment).commit();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// Activity.showDialog caches the managed dialog, so this runs on the first show only.
		// Later shows reuse the picker with the year, month and day it was first given.
		case DIALOG_DATE:
			return new DatePickerDialog(dialogContext, dateSetListener, year,
					month, day);
		}
		// Any id other than DIALOG_DATE yields no dialog.
		return null;
	}

	public final void showDatePicker(int dateType, View rootView, Context context) {
		this.dateType = dateType;
		this.rootView = rootView;
		this.context = context;
		// The fields are set before the dialog is shown.
		showDialog(DIALOG_DATE);
	}
}

/*
 * Installment-savings calculator. The user picks a 1, 3 or 5 year term and enters a monthly amount
 * and a rate; the fragment shows the total deposited and the maturity amount. applyTerm first
 * refreshes the highlighted term and the rate field, then recalculates. That order matters because
 * calculateAmounts reads the rate field. The term buttons' listeners, the date listener and the
 * field watchers are each given this fragment.
 */
package com.brinevik.android.activity.cacle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevik.basic.R;
import com.brinevik.ui.ViewFormatter;

@SuppressLint("NewApi")
public class CalculatorInstallmentFragment extends Fragment {
	CalculatorMainActivity mainActivity;
	View rootView;

	public final int year1Type = 1;
	public final int year3Type = 2;
	public final int year5Type = 3;
	/**
	 * Term length in years. calculateAmounts turns it into months (termType*12), and
	 * refreshYearSelection compares it with 1, 3 and 5.
	 */
	int termType = 1;

	EditText rateField = null;
	EditText amountField = null;

	TextView year1View = null;
	TextView year3View = null;
	TextView year5View = null;

	final void setFieldText(Integer fieldId, String str) {
		// Text that ViewFormatter.isEmpty treats as empty is written as "". The view is updated
		// whether it is an EditText or a TextView.
		if (ViewFormatter.isEmpty(str)) {
			str = "";
		}

		View textView = rootView.findViewById(fieldId);
		if (textView instanceof EditText) {
			((EditText) textView).setText(str);
		} else if (textView instanceof TextView) {
			((TextView) textView).setText(str);
		}
	}

	/**
	 * 计算存入总额及到期本息并显示
	 */
	void calculateAmounts() {
		try {
			String amountStr = ViewFormatter.getTextOrZero(amountField);
			// Total deposited is the monthly amount times the months; for example, 1000 over a
			// 3-year term gives 36000.
			String totalStr = String.valueOf(new Double(amountStr).doubleValue() * termType * 12.0);
			String totalRounded = ViewFormatter.roundAmount(totalStr);
			String rateStr = rateField.getText().toString();
			String monthAmountStr = ViewFormatter.getTextOrZero(amountField);
			int months = termType * 12;
			Double monthAmount = new Double(monthAmountStr);
			Double rate = new Double(rateStr);
			double principal = monthAmount * months;
			// 零存整取：按月累计本金计息
			double accumulated = months * ((months + 1) / 2.0) * monthAmount;
			String fullStr = String.valueOf(rate.doubleValue() * accumulated / 100.0 / 12.0 + principal);
			String fullRounded = ViewFormatter.roundAmount(fullStr);
			String totalAmt = ViewFormatter.formatAmount(totalRounded);
			String fullAmt = ViewFormatter.formatAmount(fullRounded);
			setFieldText(R.id.txtTotalAmt, totalAmt);
			setFieldText(R.id.txtFullAmt, fullAmt);
		} catch (Exception e) {
			setFieldText(R.id.txtTotalAmt, "0.00");
			setFieldText(R.id.txtFullAmt, "0.00");
		}
	}

	/**
	 * 刷新存期选中状态及对应年利率
	 */
	void refreshYearSelection() {
		// All three are reset to grey first. Exactly one turns orange when termType is 1, 3 or 5;
		// any other value leaves all grey and the rate unchanged.
		year1View.setTextColor(getResources().getColor(R.color.grey));
		year3View.setTextColor(getResources().getColor(R.color.grey));
		year5View.setTextColor(getResources().getColor(R.color.grey));
		if (termType == 1) {
			year1View.setTextColor(getResources().getColor(R.color.orange));
			// txtYearRate is also rateField, so writing the rate also triggers the text watcher
			// attached to rateField.
			setFieldText(R.id.txtYearRate, "3.135");
		} else if (termType == 3) {
			year3View.setTextColor(getResources().getColor(R.color.orange));
			setFieldText(R.id.txtYearRate, "3.355");
		} else if (termType == 5) {
			year5View.setTextColor(getResources().getColor(R.color.orange));
			setFieldText(R.id.txtYearRate, "3.575");
		}
	}

	/**
	 * 选择存期后刷新选中状态、年利率及计算结果
	 */
	static void applyTerm(CalculatorInstallmentFragment fragment) {
		fragment.refreshYearSelection();
		fragment.calculateAmounts();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.calculator_installment, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		rateField = (EditText) rootView.findViewById(R.id.txtYearRate);
		amountField = (EditText) rootView.findViewById(R.id.txtSaveAmt);

		// 绑定获取焦点和触摸事件
		rateField.setOnFocusChangeListener(mainActivity.keyboardFragment.focusListener);
		rateField.setOnTouchListener(mainActivity.keyboardFragment.touchListener);
		rateField.addTextChangedListener(new InstallmentAmountWatcher(this));

		amountField.setOnTouchListener(mainActivity.keyboardFragment.touchListener);
		// The amount field gets its own focus listener instead of the keyboard's focusListener, so
		// touching it is what makes the keyboard target it.
		amountField.setOnFocusChangeListener(new MinimumDepositFocusListener(this));
		amountField.addTextChangedListener(new InstallmentLimitWatcher(this));

		mainActivity.setDateText(R.id.txtDate, rootView);
		rootView.findViewById(R.id.linearDate).setOnClickListener(
				new InstallmentDateClickListener(this));

		year1View = (TextView) rootView.findViewById(R.id.txtYear_1);
		year3View = (TextView) rootView.findViewById(R.id.txtYear_3);
		year5View = (TextView) rootView.findViewById(R.id.txtYear_5);

		year1View.setOnClickListener(new InstallmentMonthsOneListener(this));
		year3View.setOnClickListener(new InstallmentMonthsThreeListener(this));
		year5View.setOnClickListener(new InstallmentMonthsFiveListener(this));
		// Runs once, after all views are looked up. It shows the 1-year highlight, the 3.135 rate
		// and the initial amounts.
		applyTerm(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (CalculatorMainActivity) this.getActivity();
	}
}

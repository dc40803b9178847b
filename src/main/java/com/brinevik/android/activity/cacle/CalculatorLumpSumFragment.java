/*
 * Lump-sum deposit calculator with a date, a term chosen in a dialog, an annual rate and an
 * amount. It shows the maturity amount using simple interest over the term in months. Date clicks,
 * term clicks and field edits are handled by listeners and watchers that are given this fragment.
 * The term dialog's radio group reports to SavePeriodCheckedListener together with the dialog.
 */
package com.brinevik.android.activity.cacle;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinevik.basic.R;
import com.brinevik.ui.ViewFormatter;

@SuppressLint("NewApi")
public class CalculatorLumpSumFragment extends Fragment {

	CalculatorMainActivity mainActivity;
	View rootView;

	/**
	 * Term in months, default 3.
	 */
	int term = 3;

	EditText rateField = null;
	EditText amountField = null;

	final void setFieldText(Integer fieldId, String str) {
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
	 * 计算到期本息并显示
	 */
	void calculateFullAmount() {
		try {
			String rateStr = rateField.getText().toString();
			// Grouping commas are stripped first, so "10,000" parses as 10000.
			String amountStr = amountField.getText().toString().replaceAll(",", "");
			int months = term;
			Double rate = new Double(rateStr);
			Double amount = new Double(amountStr);
			double amountValue = amount;
			// For example, 10000 at 3 for 3 months gives 3*(3*10000/100/12)+10000 = 75+10000 =
			// 10075.
			String fullStr = String.valueOf(months * (rate.doubleValue() * amountValue / 100.0 / 12.0) + amountValue);
			String fullAmt = ViewFormatter.formatAmount(ViewFormatter.roundAmount(fullStr));
			setFieldText(R.id.txtFullAmt, fullAmt);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as an empty rate field, prints the stack trace and shows 0.00.
			setFieldText(R.id.txtFullAmt, "0.00");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host activity is captured here rather than in onCreate. onActivityCreated, which
		// runs later, depends on it for setDateText and the keyboard listeners.
		mainActivity = (CalculatorMainActivity) this.getActivity();
		rootView = inflater.inflate(R.layout.calculator_lump_sum, container,
				false);
		return rootView;
	}

	/**
	 * 存款类型被点击
	 */
	final class LumpSumSaveHolder implements View.OnClickListener {
		final CalculatorLumpSumFragment fragment = CalculatorLumpSumFragment.this;

		@Override
		public final void onClick(View v) {
			LumpSumSaveHolder transLis = LumpSumSaveHolder.this;
			// Inflated with a null parent because the view becomes the dialog's content through
			// setView.
			View settingView = LayoutInflater.from(
					CalculatorLumpSumFragment.this.mainActivity).inflate(
					R.layout.save_whole_type, null);
			AlertDialog dialog = new AlertDialog.Builder(
					CalculatorLumpSumFragment.this.mainActivity)
					.setTitle("请选择储蓄存期").setView(settingView).show();
			RadioGroup selectRadio = (RadioGroup) settingView
					.findViewById(R.id.save1PeRG);
			// The listener receives both this holder and the shown dialog.
			selectRadio
					.setOnCheckedChangeListener(new SavePeriodCheckedListener(transLis,
							dialog));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 设置默认日期
		mainActivity.setDateText(R.id.txtDate, rootView);

		// 设置日期弹出事件
		rootView.findViewById(R.id.linearDate).setOnClickListener(
				new LumpSumDateClickListener(this));

		// 设置存款期限弹出事件
		rootView.findViewById(R.id.linearSaveType).setOnClickListener(
				new LumpSumSaveHolder());

		rateField = (EditText) rootView.findViewById(R.id.txtYearRate);
		amountField = (EditText) rootView.findViewById(R.id.txtSaveAmt);

		// With focus disabled, touch through the keyboard's touchListener is what makes the keypad
		// type into this field.
		amountField.setFocusable(false);

		// 绑定获取焦点和触摸事件
		rateField.setOnFocusChangeListener(mainActivity.keyboardFragment.focusListener);
		rateField.setOnTouchListener(mainActivity.keyboardFragment.touchListener);
		rateField.addTextChangedListener(new LumpSumDeleteTextWatcher(this));

		amountField.setOnTouchListener(mainActivity.keyboardFragment.touchListener);
		amountField.setOnFocusChangeListener(new LumpSumMinAmountFocusListener(this));
		amountField.addTextChangedListener(new LumpSumAmountWatcher(this));
	}
}

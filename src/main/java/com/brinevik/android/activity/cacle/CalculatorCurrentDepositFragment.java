/*
 * Current-deposit calculator with a store date (today), an extract date (tomorrow), an annual rate
 * and an amount. It computes principal plus simple interest over the days between the two dates,
 * on a 360-day year. mainActivity is set in onCreate because onActivityCreated binds the host
 * keyboard fragment's focus and touch listeners to the rate and amount fields. The date click
 * listeners and text watchers are each given this fragment.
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

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("NewApi")
public class CalculatorCurrentDepositFragment extends Fragment {
	View rootView;
	CalculatorMainActivity mainActivity;

	EditText moneyField;
	EditText aprField;

	private TextView storeDateView;
	private TextView extractDateView;
	

	final int storeTermType = 0;
	final int extractTermType = 1;
	
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	Date defaultStoreDate = new Date();
	String defaultStoreDateStr = dateFormat.format(defaultStoreDate);


	private long getDays() {
		long days = 0;
		String startDateStr = storeDateView.getText().toString();
		String endDateStr = extractDateView.getText().toString();

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date startDate = sdf.parse(startDateStr);
			Date endDate = sdf.parse(endDateStr);
			
			// Both dates parse as UTC midnight, so the difference is a whole number of days. A
			// store date 30 days before the extract date gives -30 here, then 30 below. A later
			// store date, or text that fails to parse, leaves days at 0.
			long offset = (startDate.getTime() - endDate.getTime()) / (1000 * 60 * 60 * 24);
			if (offset <= 0) {
				offset = (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24);
				days = offset;
			}
		} catch (ParseException pe) {
		}

		return days;
	}

	final double calculateInterest() {
		double result = 0;

		String mStr = ViewFormatter.getTextOrZero(moneyField);
		String aprStr = aprField.getText().toString();
		long days = this.getDays();
		try {
			// Zero days returns the principal alone. Otherwise, 10000 at 2.145 for 30 days adds
			// 30*10000*0.02145/360 = 17.875, for 10017.875. An unparseable amount or rate, such as
			// an empty rate, leaves result at 0.
			if (days == 0) {
				result = Double.parseDouble(mStr);
			} else {
				double money = days
						* (Double.parseDouble(mStr)
						* (Double.parseDouble(aprStr) / (double) 100))
						/ (double) 360;
				double capitalInterest = Double.parseDouble(mStr) + money;
				result = capitalInterest;
			}
		} catch (NumberFormatException notNum) {
			// Nothing
		}

		return result;
	}

	/**
	 * 计算本息合计并显示
	 */
	void showCapitalInterest() {
		double total = calculateInterest();
		// The "0.00" pattern fixes two decimals before ViewFormatter.formatAmount is applied.
		String totalStr = ViewFormatter.formatAmount(new DecimalFormat("0.00").format(total));
		if (ViewFormatter.isEmpty(totalStr)) {
			totalStr = "";
		}

		// moneySum may be an EditText or a plain TextView, and either gets the same text. Any
		// other view type is left unchanged.
		View textView = rootView.findViewById(R.id.moneySum);
		if (textView instanceof EditText) {
			((EditText) textView).setText(totalStr);
		} else if (textView instanceof TextView) {
			((TextView) textView).setText(totalStr);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.calculator_current_deposit,
				container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		storeDateView = (TextView) rootView.findViewById(R.id.storeDate);
		extractDateView = (TextView) rootView.findViewById(R.id.extractDate);
		aprField = (EditText) rootView.findViewById(R.id.apr);
		moneyField = (EditText) rootView.findViewById(R.id.money);

		// 绑定获取焦点和触摸事件
		moneyField.setOnFocusChangeListener(mainActivity.keyboardFragment.focusListener);
		moneyField.setOnTouchListener(mainActivity.keyboardFragment.touchListener);

		// set default value
		storeDateView.setText(defaultStoreDateStr);
		// The extract date defaults to one day after the store date, so getDays starts at 1 rather
		// than 0.
		extractDateView.setText(dateFormat.format(new Date(defaultStoreDate.getTime() + (long)24 * 60 * 60 * 1000)));
		
		aprField.setText("2.145");
		moneyField.setText("0");

		// The click listeners and text watchers are attached only after the defaults are written,
		// so the setText calls above do not trigger the watchers.
		storeDateView.setOnClickListener(new StoreDateClickListener(this));
		
		extractDateView.setOnClickListener(new ExtractDateClickListener(this));

		storeDateView.addTextChangedListener(new DepositTermWatcher(this));
		
		extractDateView.addTextChangedListener(new DepositPeriodWatcher(this));

		// 绑定获取焦点和触摸事件
		aprField.setOnFocusChangeListener(mainActivity.keyboardFragment.focusListener);
		aprField.setOnTouchListener(mainActivity.keyboardFragment.touchListener);

		// 监听APR更改
		aprField.addTextChangedListener(new DepositRateWatcher(this));

		moneyField.addTextChangedListener(new DepositAmountWatcher(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws if the host is not CalculatorMainActivity. onActivityCreated depends on
		// this field being set first.
		mainActivity = (CalculatorMainActivity) this.getActivity();
	}
}

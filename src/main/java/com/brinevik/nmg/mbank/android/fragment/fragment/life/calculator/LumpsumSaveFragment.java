/*
 * Fixed-term deposit (整存整取) calculator that works out the maturity amount with simple interest:
 * amount × rate/100/12 × months + amount, shown in txtFullAmt. loadArguments reads six term rates
 * from the arguments, fills in today's date, builds the term-choice dialog with a radio group,
 * wires the listeners with this fragment passed in, and starts on a three-month term with a zero
 * amount. The nianxian and txtSaveRate/txtSaveAmt fields hold the state that calculateFullAmount
 * reads each time it runs.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.ui.ViewFormatter;

import java.util.Calendar;

public class LumpsumSaveFragment extends YTBaseFragment implements
		OnClickListener {

	Activity activity;
	/**
	 * Date shown in txtDate; month is zero-based, as Calendar returns it.
	 */
	int year, month, day;
	AlertDialog saveTypeDialog;

	private TitleBar topBar;
	LinearLayout shurukuang = null;
	/**
	 * Deposit term in months, which calculateFullAmount multiplies by the monthly rate.
	 */
	int nianxian = 3;
	RadioButton save1ZhengBtn;
	RadioButton save2ZhengBtn;
	RadioButton save3ZhengBtn;
	RadioButton save4ZhengBtn;
	RadioButton save5ZhengBtn;
	RadioButton save6ZhengBtn;
	private RadioGroup savePeRG;
	EditText txtSaveRate = null;
	EditText txtSaveAmt = null;
	float totalamount = 50;
	/**
	 * Date captured in loadArguments, copied back into year/month/day before the date text is
	 * redrawn.
	 */
	private int setYear;
	private int setMonth;
	private int setDay;
	/**
	 * Annual rates for the 3, 6, 12, 24, 36 and 60-month terms, read from the argument keys M3 to
	 * M60.
	 */
	String before3 = "";String before6 = "";
	String before12 = "";String before24 = "";
	String before36 = "";String before60 = "";
	DatePickerDialog.OnDateSetListener dateSetListener = new LumpsumSaveDateSetListener(this);

	/**
	 * Writes through activity, so activity must be set first; loadArguments does this before its
	 * first call.
	 */
	void setViewText(Integer id, String s) {
		ViewFormatter.setTextById(activity, id, s);
	}

	public LumpsumSaveFragment(Activity a) {
		this.activity = a;
	}

	public LumpsumSaveFragment() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.lumpsumsave_calculator_fragment;
	}

	void updateDateText() {
		// Calendar months start at 0, hence the +1; month index 2 and day 5 are padded to "03" and
		// "05", and a trailing space follows the date.
		String ms = String.valueOf(month + 1);
		if (ms.length() < 2) {
			ms = "0" + ms;
		}
		String ds = String.valueOf(day);
		if (ds.length() < 2) {
			ds = "0" + ds;
		}
		EditText etEndDate = (EditText) rootView.findViewById(R.id.txtDate);
		etEndDate.setText(year + "-" + ms + "-" + ds + " ");

	}

	// 计算到期本息
	void calculateFullAmount() {
		String amount;
		try {
			String rateTxt = txtSaveRate.getText().toString();
			String saveAmountTxt = txtSaveAmt.getText().toString();
			// Removes thousands separators so that Double.valueOf can parse the formatted amount.
			saveAmountTxt = saveAmountTxt.replaceAll(",", "");// 替换掉逗号重新计算
			int month = nianxian; // 月数
			Double saveRate = Double.valueOf(rateTxt);
			System.out.println(saveAmountTxt);
			Double saveAmount = Double.valueOf(saveAmountTxt);
			// e.g. 10000 at 1.5% for 12 months: 10000 × 1.5/100/12 × 12 + 10000 = 10150, then
			// formatted with two decimals and separators.
			double sumAmount = saveAmount * saveRate / 100 / 12 * month
					+ saveAmount;
			amount = String.valueOf(sumAmount);
			amount = ViewFormatter.addThousandsSeparators(ViewFormatter.toTwoDecimalString(amount));
		} catch (Exception e) {
			e.printStackTrace();
			amount = "0.00";
		}
		setViewText(R.id.txtFullAmt, amount);
	}

	@Override
	protected void loadArguments() {
		super.loadArguments();
		if (activity == null) {
			// Falls back to the hosting activity, which setViewText, the inflater and the dialog
			// builder below all need.
			activity = getActivity();
		}
    	Bundle bundle = getArguments();
    	before3 = bundle.getString("M3");
		before6 = bundle.getString("M6");
		before12 = bundle.getString("M12");
		before24 = bundle.getString("M24");
		before36 = bundle.getString("M36");
		before60 = bundle.getString("M60");
		shurukuang = (LinearLayout) rootView.findViewById(R.id.llayoutLumpsumSave);
		shurukuang.setOnTouchListener(new SaveTouchListener(this));
		/* 取得日期 */
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);//日历的月是从0算起的，需要+1才得到正确的月份。
		day = c.get(Calendar.DAY_OF_MONTH);
		setYear = year;
		setMonth = month;
		setDay = day;
		updateDateText();
		// 添加事件
		rootView.findViewById(R.id.linearDate)
				.setOnClickListener(new SaveDatePickerListener(this));
		((EditText) rootView.findViewById(R.id.txtDate)).setOnClickListener(new SaveStartDateListener(this));
		rootView.findViewById(R.id.datelabel).setOnClickListener(new SaveEndDateListener(this));
		rootView.findViewById(R.id.linearSaveType).setOnClickListener(new SaveTypeListener());

		// 初始化年利率焦点
		txtSaveRate = (EditText) rootView.findViewById(R.id.txtYearRate);
		// The starting rate matches the default three-month term.
		txtSaveRate.setText(before3);
		// 使得点击编辑框的时候消除焦点
		txtSaveRate.setClickable(false);
		// The rate field cannot be focused or edited by tapping.
		txtSaveRate.setFocusable(false);
		// 输入框设置
		txtSaveAmt = (EditText) rootView.findViewById(R.id.txtSaveAmt);
		txtSaveAmt.setText("0.00");
		// 编辑状态下，初始化是，光标在最后
		txtSaveRate.setSelection(txtSaveRate.getText().toString().length());
		txtSaveRate.addTextChangedListener(new SaveAmountWatcher(this));
		txtSaveRate.setOnFocusChangeListener(new SaveDateFocusListener (this));
		txtSaveAmt.setOnFocusChangeListener(new SaveAmountFocusListener(this));
		txtSaveAmt.addTextChangedListener(new SaveAmountInputWatcher (this));
		// 添加存储方式的事件
		View view = LayoutInflater.from(activity).inflate(R.layout.save_whole_type, null);

	    saveTypeDialog = new AlertDialog.Builder(activity).setTitle("请选择储蓄存期")
	    		.setView(view).create();
	    savePeRG = (RadioGroup)view.findViewById(R.id.save1PeRG);
    	save1ZhengBtn = (RadioButton)view.findViewById(R.id.save1_1ZhengBtn);
    	save2ZhengBtn = (RadioButton)view.findViewById(R.id.save1_2ZhengBtn);
    	save3ZhengBtn = (RadioButton)view.findViewById(R.id.save1_3ZhengBtn);
    	save4ZhengBtn = (RadioButton)view.findViewById(R.id.save1_4ZhengBtn);
    	save5ZhengBtn = (RadioButton)view.findViewById(R.id.save1_5ZhengBtn);
    	save6ZhengBtn = (RadioButton)view.findViewById(R.id.save1_6ZhengBtn);
    	// Checked before the OnCheckedChangeListener is attached, so this default does not fire
    	// that listener.
    	save1ZhengBtn.setChecked(true);
    	
    	savePeRG.setOnCheckedChangeListener(new SaveTermCheckListener(this));
		// 设置默认时间
	    Calendar c2 = Calendar.getInstance();
	    c2.set(setYear, setMonth, setDay);
		// Restores the load-time date into the fields that updateDateText reads.
		year = setYear;
		month = setMonth;
		day = setDay;
		updateDateText();
		// Resets to the three-month defaults, then computes the maturity amount, which is 0 for
		// the zero starting amount.
		nianxian = 3;
		setViewText(R.id.txtSaveType, "三个月");
		setViewText(R.id.txtYearRate, before3);
		setViewText(R.id.txtSaveAmt, "0.00");
		calculateFullAmount();
		restoreSelection();
		((TextView) rootView.findViewById(R.id.txtSaveType)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
		((EditText) rootView.findViewById(R.id.txtSaveAmt)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
		((TextView) rootView.findViewById(R.id.txtFullAmt)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
	}

	// 修改时光标保持在原来的位置
	public void restoreSelection() {
		// Puts the rate cursor at the end, and sets the amount cursor back to its own current
		// start, so it stays where it was.
		if (txtSaveRate.isFocused()) {
			txtSaveRate.setSelection(txtSaveRate.getText().toString().length());
		} 
		if (txtSaveAmt.isFocused()) {
			txtSaveAmt.setSelection(txtSaveAmt.getSelectionStart());
		}
	}

	@Override
	protected void initViews() {
		View topBarView = rootView.findViewById(R.id.topBar);
		topBar = new TitleBar(context, topBarView);
		topBar.setTitle("整存整取");
		topBar.showLeftImage(new SaveBackClickListener(this));
		super.initViews();
	}

	@Override
	public void onClick(View v) {
		// Only reads the id; no view is handled here.
		v.getId();
	}
	class SaveTypeListener implements OnClickListener{

		@Override
		public final void onClick(View arg0) {
			// Reuses the dialog built in loadArguments, so it must have run before this click.
			saveTypeDialog.show();
		}
	}
}

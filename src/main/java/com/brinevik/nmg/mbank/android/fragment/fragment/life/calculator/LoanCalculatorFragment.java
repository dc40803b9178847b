/*
 * Loan repayment calculator screen that reads a principal and an annual rate from two input fields
 * and a term from a picker dialog, builds one RepaymentRow per month, and shows the total
 * repayment and the total interest. loadArguments stores six term-band rates from the fragment
 * arguments and applies the half-year rate through setRateByYears, which writes to daikuanlilv, so
 * initViews must already have assigned that field. Choosing a repayment button sets rtype and
 * calls calculate, which runs the equal-installment formula for type 1 or the equal-principal
 * formula for type 2.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.android.activity.cacle.RepaymentRow;
import com.brinevik.android.activity.cacle.input.DecimalTextWatcher;
import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.ui.NumberParser;
import com.brinevik.ui.ViewFormatter;
import com.brinevik.ui.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class LoanCalculatorFragment extends YTBaseFragment implements
		OnClickListener {

	private Context c = null;
	TitleBar topBar;
	int selitem = 0;
	EditText daikuanjiner, daikuanlilv;
	TextView txtnianxian, txtsummoney, txtsumlixi;
	private Button debj, debx;
	ArrayList<RepaymentRow> paymentRows = null;
	RepaymentRow data;
	LinearLayout shurukuang = null;
	LinearLayout jieguokuang = null;
	String dkje = "";
	/**
	 * Groups digits by thousands and keeps at most two decimals; both DecimalTextWatcher instances
	 * share this format.
	 */
	private DecimalFormat mFormat = new DecimalFormat("#,###,##0.##");
	String ss = "";
	/**
	 * Band rates by index: 0 half year (M06), 1 up to 2 years, 2 for 3 to 4, 3 for 5 to 9, 4 for
	 * 10 to 19, 5 for 20 to 30; setRateByYears picks from these.
	 */
	String[] rates = new String[6];
	/**
	 * Index of the entry checked when the term dialog opens; 0 is the 半年 entry.
	 */
	int sel = 0;
	/**
	 * 还款方式,1为等额本息,2为等额本金
	 */
	int rtype = 1;
	/**
	 * 展示方式
	 */
	int vtype = 1;
	
	/**
	 * 将收取到的月份转化为int类型
	 * @param num
	 * @return
	 */
	static int toMonths(Double num){
		// Keeps only the digits before the first '.' of the formatted value, e.g. 6.0 with "6.00"
		// gives 6; if the formatted text has no '.', indexOf returns -1 and substring throws.
		String s = ViewFormatter.toPaddedMoney(String.valueOf(num));
		String ss = s.substring(0,s.indexOf("."));
		return NumberParser.parseIntIfPresent(ss);
	}
	
	void setViewText(Integer id,String s){
		ViewFormatter.setTextById(context,id, s);
	}
	
	Activity activity;
	
	public LoanCalculatorFragment (Activity  a){
		this.activity = a;
	}

	public LoanCalculatorFragment() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.loan_calculator_fragment;
	}
	
	
	@Override
	protected void loadArguments() {
    	Bundle bundle = getArguments();
    	rates[0] = bundle.getString("M06");
		rates[1] = bundle.getString("Y01");
		rates[2] = bundle.getString("Y03");
		rates[3] = bundle.getString("Y05");
		rates[4] = bundle.getString("Y10");
		rates[5] = bundle.getString("Y20");
		setRateByYears(0);
		shurukuang = (LinearLayout) rootView.findViewById(R.id.inputLinearLayout);
		shurukuang.setOnTouchListener(new LoanCalculatorTouchListener(this));
		super.loadArguments();
	}

	@Override
	protected void initViews() {
		// The one-argument constructor may already have set activity; otherwise hostActivity is
		// used, and calculate shows its toasts on this reference.
		if (activity == null) {
			activity = hostActivity;
		}
		c = context;
		View topBar_view = rootView.findViewById(R.id.topBar);
		topBar = new TitleBar(c, topBar_view);
		topBar.setTitle("个人贷款");
		topBar.showLeftImage(new LoanCalculatorBackListener(this));
		daikuanjiner = (EditText) rootView.findViewById(R.id.daikuanjiner);
		daikuanlilv = (EditText) rootView.findViewById(R.id.daikuanlilv);
		// Both inputs start at "0.00", and the term label starts at 半年, matching sel 0 and
		// rates[0].
		daikuanlilv.setText("0.00");
		daikuanjiner.setText("0.00");
		txtnianxian = (TextView) rootView.findViewById(R.id.nianxian);
		txtnianxian.setText("半年"); // 年限
		txtsummoney = (TextView) rootView.findViewById(R.id.summoney);
		txtsumlixi = (TextView) rootView.findViewById(R.id.sumlixi);
		debj = (Button) rootView.findViewById(R.id.debj);// 等额本金
		debx = (Button) rootView.findViewById(R.id.debx);// 等额本息
		jieguokuang = (LinearLayout) rootView.findViewById(R.id.resultLinearLayout);
		txtnianxian.setOnClickListener(this);
		debj.setOnClickListener(new RepayTypeListener());
		debx.setOnClickListener(new RepayTypeListener());
		daikuanjiner.setOnFocusChangeListener(new LoanCalculatorInputFocusListener(this));
		daikuanjiner.addTextChangedListener(new LoanCalculatorRecalcWatcher(this));
		daikuanlilv.addTextChangedListener(new LoanCalculatorFieldWatcher(this));
		daikuanjiner.addTextChangedListener(new DecimalTextWatcher(daikuanjiner, mFormat, 7));
		debj.addTextChangedListener(new DecimalTextWatcher(daikuanjiner, mFormat, 7));
		daikuanlilv.setOnFocusChangeListener(new LoanCalculatorDotFocusListener(this));
		daikuanjiner.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
		txtnianxian.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
		daikuanlilv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
		txtsummoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
		txtsumlixi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
		super.initViews();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nianxian:

			// Index 0 is half a year and index n is n years; calculate turns the 半年 label back
			// into 0.5 years.
			final String[] items = new String[] { "半年", "1", "2", "3", "4", "5",
					"6", "7", "8", "9", "10", "11", "12", "13", "14", "15",
					"16", "17", "18", "19", "20", "21", "22", "23", "24", "25",
					"26", "27", "28", "29", "30" };

			AlertDialog.Builder builder = new AlertDialog.Builder(c);
			builder.setSingleChoiceItems(items, sel,
					new LoanCalculatorChoiceListener(this, items));
			AlertDialog dlg = builder.create();
			// The dialog cannot be dismissed by back or an outside tap, and the label stays
			// unclickable until setClickable(true) is called again, so a second dialog cannot be
			// opened.
			dlg.setCancelable(false);
			dlg.show();
			txtnianxian.setClickable(false);
			break;
		}

	}

	// 按年限设置对应的年利率
	void setRateByYears(int years) {
		// Maps whole years to a band, e.g. 7 years uses rates[3]; a value below 0 or above 30
		// leaves the rate field unchanged.
		if (years == 0) {
			daikuanlilv.setText(rates[0]);
		} else if (years > 0 && years <= 2) {
			daikuanlilv.setText(rates[1]);
		} else if (years >= 3 && years <= 4) {
			daikuanlilv.setText(rates[2]);
		} else if (years >= 5 && years <= 9) {
			daikuanlilv.setText(rates[3]);
		} else if (years >= 10 && years <= 19) {
			daikuanlilv.setText(rates[4]);
		} else if (years >= 20 && years <= 30) {
			daikuanlilv.setText(rates[5]);
		}
	}

	void calculate(int repayType, int viewType) {
		dkje = ViewFormatter.getTextOrZero(daikuanjiner);
		paymentRows = new ArrayList<RepaymentRow>();
		Double zonglixi = 0.00000;
		Double zhuangtai = 0.0000;
		Double benjin = 0.00000;
		Double yueshaungke = 0.00000;
		Double shengyudakuan = 0.00000;
		Double bqjia = 0.00000;
		Double bqbj = 0.00000;
		Double bqlx = 0.00000;
		Double yrate;
		boolean daikuanjeNull = ViewFormatter.isEmpty(dkje);
		String njx = txtnianxian.getText().toString().trim();
		
		
		//年限
		if (ViewFormatter.isEmpty(njx)) {
			njx = "0";
		}
		// Half a year becomes "0.5", so qixian below comes out as 6.0 months.
		if (njx.equals("半年")){
			njx = "0.5";
		}
		String nll = daikuanlilv.getText().toString().trim();
		// 年利率
		if (ViewFormatter.isEmpty(nll)) {
			nll = "0.00";
		}
		boolean daikuanlilvNull = ViewFormatter.isEmpty(nll);
		// 利率
		yrate = Double.valueOf(0.0000);
		// 总利息
		zonglixi = Double.valueOf(0.0000);
		// 状态
		zhuangtai = Double.valueOf(0.0000);
		if (daikuanjeNull) {
			ToastUtil.show(activity, "请输入贷款金额！");
		}else if(daikuanlilvNull){	
		}else if((Double.valueOf(Double.parseDouble(nll))).compareTo(Double.valueOf(100.0))>0){
			ToastUtil.show(activity, "年利率请设置在合理范围内！");
		}else{
			// A rate that starts with '.' is rejected and the field is reset to "0" instead of
			// being calculated.
			if(nll.charAt(0)=='.'){
				ToastUtil.show(activity, "您输入的年利率不能以.开头！");
				daikuanlilv.setText("0");
			}
			else{
		Double benjinzong = Double.parseDouble(dkje);
		// Term in months as a double, e.g. 2 years gives 24.0; fudonglilv turns a percent into a
		// fraction, e.g. 4.35 gives 0.0435.
		Double qixian = Double.parseDouble(njx) * 12;
		Double fudonglilv = Double.parseDouble(nll) / 100;
		// 条件满足，进行还贷计算
		if (repayType == 1) {// 贷款方式为等额本息时计算方法
			// 总期数
			int qishu = toMonths(qixian);
			// 月
			int z = 1;
			
			int y;
			// si is the monthly growth factor 1 + rate/12, and the loop raises it to the number of
			// periods; for 12% over 12 months, si is 1.01 and exp is about 1.1268.
			Double si = Double.valueOf(1.0 + fudonglilv / 12);
			Double exp = Double.valueOf(1.0);
			for (y = 1; y <= qishu; y++) {
				exp *= si; 
			}
			Double yueerdecal;
			// si equals 1 only at a zero rate, so the principal is split evenly, e.g. 12000 over
			// 12 months is 1000 a month.
			if (si == 1) {
				 yueerdecal = benjinzong / qishu;
			} else if (exp == 1) {
				yueerdecal = benjinzong * exp * (fudonglilv / 12);
			} else {
				 // Annuity payment P·i·(1+i)^n/((1+i)^n−1); 12000 at 12% over 12 months gives
				 // about 1066.19 per month.
				 yueerdecal = benjinzong * exp * (fudonglilv / 12)
						/ (exp - 1);
			}
			shengyudakuan = benjinzong;// 把贷款本金赋给剩余贷款
			while (z <= qishu) {
				data = new RepaymentRow();
				// bqbj is this month's interest on the remaining balance and bqlx is the principal
				// part, and the row setters store them in that way; in month 1 of the example,
				// interest is 120, principal 946.19, and the balance becomes 11053.81.
				bqbj = shengyudakuan * (fudonglilv / 12);
				bqlx = yueerdecal - bqbj;
				shengyudakuan = shengyudakuan - bqlx;
				// Floating-point rounding in the last period can leave a tiny negative balance, so
				// it is clamped to zero.
				if (shengyudakuan<0){
					shengyudakuan = 0d;
				}
				zonglixi = zonglixi + bqbj * 10;
				data.setPeriod(String.valueOf(z));
				data.setInterest(bqbj);
				data.setPrincipal(bqlx);
				data.setInstallment(yueerdecal);
				data.setBalance(shengyudakuan);
				z++;
				paymentRows.add(data);
			}
			// Total repaid is installment × periods, about 12794.28 in the example, so the
			// interest shown is about 794.28.
			zhuangtai = yueerdecal * qishu;
		}else if (repayType == 2) {// 贷款方式为等额本金时计算方法
			// 总期数
			int qishu = toMonths(qixian);
			// 月
			int z = 1;
			// 等额偿还计算公式 = 贷款金额/还款期限月数，以下简称“A值”
			yueshaungke = benjinzong / qishu;
			shengyudakuan = 0.00000;
			while (z <= qishu) {
				data = new RepaymentRow();
				// Interest is charged on the principal still owed before this period; in the
				// 12000, 12%, 12-month example the monthly principal is 1000 and the interest is
				// 120, then 110, down to 10.
				bqlx = (benjinzong - (z - 1) * yueshaungke)
						* (fudonglilv / 12);
				// Each installment is the fixed principal plus that month's interest, so the
				// installments fall each month.
				bqjia = bqlx + yueshaungke;
				shengyudakuan = benjinzong - yueshaungke * z;// 等额减少
				if (shengyudakuan<0){
					shengyudakuan = 0d;
				}
				zonglixi = zonglixi + bqlx;
				benjin = yueshaungke * z;
				// A running total of principal and interest paid so far; after the last period it
				// is the full repayment, 12780 in the example, with 780 interest.
				zhuangtai = benjin + zonglixi;
				data.setPeriod(String.valueOf(z));
				data.setInterest(bqlx);
				data.setPrincipal(yueshaungke);
				data.setInstallment(bqjia);
				data.setBalance(shengyudakuan);
				z++;
				paymentRows.add(data);
			}
			// Replacing benjinzong with the principal summed over the periods makes zdkze below
			// come out as the total interest.
			benjinzong = benjin;
		}else {
			// Any other repayType builds no rows, and both totals are formatted from zero.
			benjinzong = benjin;
		}
		// Only viewType 2 hides the input panel; RepayTypeListener always passes 1.
		if (viewType == 2) {
			shurukuang.setVisibility(View.GONE);
		}
		Double zdkze = zhuangtai - benjinzong;
		// A negative total is shown as "0.00" instead of being formatted; the interest total gets
		// the same treatment below.
		if(zhuangtai<0){
			txtsummoney.setText("0.00");
		}else{
		txtsummoney.setText(ViewFormatter.addThousandsSeparators(ViewFormatter.toPaddedMoney(String.valueOf(zhuangtai))));
		}
		// The text is written again to the same view id through the shared context helper.
		setViewText(R.id.summoney, txtsummoney.getText().toString());
		if(zdkze<0){
			txtsumlixi.setText("0.00");
		}else{
		txtsumlixi.setText(ViewFormatter.addThousandsSeparators(ViewFormatter.toPaddedMoney(String.valueOf(zdkze))));
		}
		setViewText(R.id.sumlixi, txtsumlixi.getText().toString());
	}	 
   }
	}
	
	//还款方式选择
	class RepayTypeListener implements OnClickListener{

		/**
		 * Highlights the tapped button, resets the other button's background, records rtype (2 for
		 * 等额本金, 1 for 等额本息), and recalculates at once; one class serves both buttons and tells
		 * them apart by view id.
		 */
		@Override
		public final void onClick(View arg0) {
			if (arg0.getId() == R.id.debj) {
				LoanCalculatorFragment.this.debj.setBackgroundResource(R.color.dblue);
				LoanCalculatorFragment.this.debx.setBackgroundResource(R.drawable.daikuanbg);
				LoanCalculatorFragment.this.rtype = 2;// 等额本金
				LoanCalculatorFragment.this.vtype = 1;
			} else if (arg0.getId() == R.id.debx) {
				LoanCalculatorFragment.this.debx.setBackgroundResource(R.color.dblue);
				LoanCalculatorFragment.this.debj.setBackgroundResource(R.drawable.daikuanbg);
				LoanCalculatorFragment.this.rtype = 1;// 等额本息
				LoanCalculatorFragment.this.vtype = 1;
			}
			LoanCalculatorFragment.this.calculate(LoanCalculatorFragment.this.rtype,
					LoanCalculatorFragment.this.vtype);
		}
	}
}

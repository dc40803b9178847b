/*
 * Runs the personal-loan calculator screen. onCreate stores the host CalculatorMainActivity,
 * onCreateView inflates the layout, and onActivityCreated uses both to find the views and attach
 * listeners, so these callbacks must run in that order. The static calculate reads the amount,
 * annual rate and term in years. It validates them, builds one RepaymentRow per month in
 * equal-installment (mode 1) or declining-principal (mode 2) form, and writes the repayment and
 * interest totals. When subMode is 2 it also swaps the input area for the per-period list in
 * RepaymentResultView. The listeners share the calcMode and subMode fields and call calculate
 * again when the mode or term changes.
 */
package com.brinevik.android.activity.cacle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.android.activity.cacle.input.MaxValueTextWatcher;
import com.brinevik.basic.R;
import com.brinevik.ui.ViewFormatter;
import com.brinevik.ui.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 计算器-个人贷款Fragment
 */
@SuppressLint("NewApi")
public class CalculatorPersonalLoansFragment extends Fragment {

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this
     * constructor has to stay.
     */
    public CalculatorPersonalLoansFragment() {

    }

    /**
     * Set from getActivity() in onCreate. It is the context for toasts and for
     * RepaymentResultView, and its keyboardFragment supplies the shared touch and focus listeners.
     */
    CalculatorMainActivity mainActivity;// 所属的计算器主Activity

    EditText loanAmountInput = null;// 贷款金额输入框
    EditText rateInput = null;// 年利率输入框
    EditText termInput = null;// 贷款期限输入框,年为单位
    TextView totalAmountView;// 应还本息总额
    TextView totalInterestView;// 应还利息总额
    private ImageButton equalPaymentButton;// 等额本息按钮
    private ImageButton equalPrincipalButton;// 等额本金按钮
    private LinearLayout installmentModeLayout;// 还款方式区域(inputLinearLayout31)
    private LinearLayout principalModeLayout;// 还款方式区域(inputLinearLayout21)

    int tally = 0;
    ArrayList<RepaymentRow> rows = null;// 每期还款明细
    LinearLayout inputLayout = null;// 输入区域
    LinearLayout extraLayout = null;
    LinearLayout resultLayout = null;// 还款结果区域
    String loanAmountText = "";// 贷款金额
    // 数字格式化
    private DecimalFormat moneyFormat = new DecimalFormat("#,###,##0.##");
    String extraText = "";
    RepaymentRow currentRow;// 当前期次的还款明细
    RepaymentResultView resultView;// 还款明细列表视图
    /**
     * Passed to calculate as mode: 1 selects equal installments, 2 selects declining principal,
     * and any other value gives zero totals. LoanModeClickListener switches it and
     * TermChangeWatcher reuses it.
     */
    int calcMode = 1;// 计算模式(1月均，2月减)
    /**
     * Only the value 2 makes calculate hide the input and total areas and show the per-period
     * list. The mode click listener and TermChangeWatcher set it back to 1.
     */
    int subMode = 1;// 子模式(为2时显示还款明细列表)

    /**
     * Created in the field initializer with this fragment and later attached to extraLayout, so
     * tapping the totals area runs it.
     */
    private View.OnClickListener clickListener = new PersonalLoanClickListener(this);
    private View rootView;

    /**
     * Formats the value with toTwoDecimalString and parses the text before the first '.', so that
     * text must contain a dot. A term of 1.5 years gives 18.0 months here, which becomes 18
     * periods.
     */
    static int integerPartOf(Double value) {// 取格式化后数值的整数部分
        return Integer.parseInt(ViewFormatter.toTwoDecimalString(String.valueOf(value)).substring(
                        0,
                        ViewFormatter.toTwoDecimalString(String.valueOf(value)).indexOf(".")));
    }

    /**
     * 根据输入计算每期还款明细及还款总额、利息总额。
     * mode为1时按等额本息(月均)计算, 为2时按等额本金(月减)计算; subMode为2时显示还款明细列表。
     */
    static void calculate(CalculatorPersonalLoansFragment fragment, int mode, int subMode) {
        fragment.loanAmountText = ViewFormatter.getTextOrZero(fragment.loanAmountInput);
        // rows is replaced on every call, so earlier results are dropped even when validation
        // below stops the calculation.
        fragment.rows = new ArrayList<RepaymentRow>();

        Double fAllInterest = 0.0;// 利息累计
        Double paidPrincipal = 0.0;// 已还本金
        Double totalRepayment = 0.0;// 还款总额

        final boolean loanAmountEmpty = ViewFormatter.isEmpty(fragment.loanAmountText); // 判断贷款金额是否为空
        // An empty term becomes "0". This leads to zero periods rather than to an error.
        String termText = fragment.termInput.getText().toString().trim();
        if (ViewFormatter.isEmpty(termText)) {
            termText = "0";
        }
        String rateText = fragment.rateInput.getText().toString().trim();
        // When the rate is empty, none of the branches below run: no toast appears and the totals
        // keep their earlier text.
        final boolean rateEmpty = ViewFormatter.isEmpty(rateText); // 判断利率是否为空
        // 计算
        if (loanAmountEmpty) {// 如果贷款金额为空
            ToastUtil.showLong(fragment.mainActivity, "请输入贷款金额！"); // 弹出提示
        } else if (!rateEmpty) { // 如果利率（年）不为空
            // The range check runs first. ".5" parses as 0.5, passes it, and is then caught by the
            // leading-dot branch, which resets the field to "0".
            if (Double.valueOf(Double.parseDouble(rateText)).compareTo(Double.valueOf(100)) > 0) { // 利率（年）大于100
                ToastUtil.showLong(fragment.mainActivity, "年利率请设置在合理范围内！"); // 弹出提示
            } else if (rateText.charAt(0) == '.') { // 利率以"."开头
                ToastUtil.showLong(fragment.mainActivity, "您输入的年利率不能以.开头！"); // 弹出提示
                fragment.rateInput.setText("0"); // 利率设置为0
            } else {
                Double fLoanGroups = Double.parseDouble(fragment.loanAmountText); // 贷款金额
                // Converts years to months, for example 2 years to 24.0.
                Double sumOrMonthly = Double.parseDouble(termText) * 12; // 贷款总月数
                Double fRate = Double.parseDouble(rateText) / 100; // 年利率
                int totalGroups;

                // Equal installments: installment = P·r·(1+r)^n / ((1+r)^n − 1) with monthly rate
                // r. For 12000 at 12% over 1 year, r is 0.01, intX is about 1.126825 and the
                // installment is about 1066.19.
                if (mode == 1) { // 月均计算(等额本息)
                    totalGroups = integerPartOf(sumOrMonthly);
                    Double tmpA = 1.0 + fRate / 12;
                    Double intX = 1.0;// (1+月利率)的总期数次方
                    // Raises tmpA to the power totalGroups by repeated multiplication. With zero
                    // periods intX stays 1.
                    for (int k2 = 1; k2 <= totalGroups; k2++) {
                        intX = intX * tmpA;
                    }

                    Double monthlyRepayment;// 每期还款额
                    // With a zero rate the formula would divide by zero, so the principal is split
                    // evenly, for example 12000 over 12 periods gives 1000. Zero periods give 0.
                    if (tmpA == 1) {// 利率为0
                        monthlyRepayment = totalGroups == 0 ? 0.0 : fLoanGroups / totalGroups;
                    } else if (intX == 1) {
                        monthlyRepayment = fLoanGroups * intX * (fRate / 12);
                    } else {
                        monthlyRepayment = fLoanGroups * intX * (fRate / 12) / (intX - 1);
                    }
                    // 循环还款
                    Double fLeftSum = fLoanGroups;
                    for (int myTally = 1; myTally <= totalGroups; myTally++) {
                        fragment.currentRow = new RepaymentRow();
                        // Interest is charged on the balance left before this period, so the
                        // principal share grows each period. The balance is clamped at 0 so that
                        // floating-point drift in the last period cannot show a negative amount.
                        Double fMyInt = fLeftSum * (fRate / 12);// 当期利息=剩余本金*月利率
                        Double fMyPr = monthlyRepayment - fMyInt;// 当期本金=每期还款额-当期利息
                        fLeftSum = fLeftSum - fMyPr; // 剩余本金
                        if (fLeftSum < 0) {
                            fLeftSum = 0.0;
                        }
                        fAllInterest = fAllInterest + fMyInt * 10;

                        fragment.currentRow.setPeriod(myTally + "");
                        fragment.currentRow.setInterest(fMyInt);
                        fragment.currentRow.setPrincipal(fMyPr);
                        fragment.currentRow.setInstallment(monthlyRepayment);
                        fragment.currentRow.setBalance(fLeftSum);
                        fragment.rows.add(fragment.currentRow);
                    }
                    // For the example above, 1066.19 × 12 gives about 12794.23 in total, of which
                    // about 794.23 is interest.
                    totalRepayment = monthlyRepayment * totalGroups; // 还款总额

                } else if (mode == 2) { // 月减计算(等额本金)
                    totalGroups = integerPartOf(sumOrMonthly);
                    // With zero periods this Double division yields Infinity or NaN without an
                    // exception. The loop then runs no times and the totals stay 0.
                    Double monthlyPrincipal = fLoanGroups / totalGroups;// 每期本金

                    for (int myTally = 1; myTally <= totalGroups; myTally++) {
                        fragment.currentRow = new RepaymentRow();
                        // Interest is on the principal not yet repaid. For 12000 at 12% over 12
                        // months, period 1 has interest 120 and installment 1120, and period 12
                        // has interest 10 and installment 1010.
                        Double fMyInt = (fLoanGroups - (myTally - 1) * monthlyPrincipal) * (fRate / 12);// 当期利息
                        Double monthlyRepayment = fMyInt + monthlyPrincipal;// 当期还款额
                        Double fLeftSum = fLoanGroups - myTally * monthlyPrincipal;// 剩余本金
                        if (fLeftSum < 0) {
                            fLeftSum = 0.0;
                        }
                        fAllInterest = fAllInterest + fMyInt;
                        // Both values are recomputed every iteration, so after the loop they hold
                        // the totals. In the example the principal is 12000 and the repayment is
                        // 12780.
                        paidPrincipal = monthlyPrincipal * myTally;
                        totalRepayment = paidPrincipal + fAllInterest;

                        fragment.currentRow.setPeriod(myTally + "");
                        fragment.currentRow.setInterest(fMyInt);
                        fragment.currentRow.setPrincipal(monthlyPrincipal);
                        fragment.currentRow.setInstallment(monthlyRepayment);
                        fragment.currentRow.setBalance(fLeftSum);
                        fragment.rows.add(fragment.currentRow);
                    }
                    // Replacing the loan amount with the principal actually repaid makes the
                    // interest below equal to the summed period interest, 780 in the example.
                    fLoanGroups = paidPrincipal;
                } else {
                    // Any other mode builds no rows, and both totals come out as 0.
                    totalGroups = 0;
                    fLoanGroups = paidPrincipal;
                }

                // The input and totals areas are hidden before the result area is shown.
                // totalGroups equals rows.size() here, which bindRows relies on when it indexes
                // rows.
                if (subMode == 2) {// 显示还款明细
                    fragment.inputLayout.setVisibility(View.GONE);// 先隐藏输入区域
                    fragment.extraLayout.setVisibility(View.GONE);
                    fragment.resultLayout.setVisibility(View.VISIBLE);// 再显示结果区域
                    fragment.resultView.bindRows(totalGroups, fragment.rows);// 绑定列表数据
                }
                // A negative interest is shown as "0.00". This happens in mode 1 with zero periods
                // and a non-zero rate, where 0 minus the loan amount is negative.
                Double fInterest = totalRepayment - fLoanGroups;// 应还利息总额=还款总额-本金
                if (totalRepayment < 0)
                    fragment.totalAmountView.setText("0.00");
                else
                    fragment.totalAmountView.setText(ViewFormatter.addThousandsSeparators(ViewFormatter.toTwoDecimalString(String.valueOf(totalRepayment))));
                // summoney is the id that totalAmountView was looked up by in onActivityCreated,
                // so setViewText writes this text back to that view by id.
                fragment.setViewText(R.id.summoney, fragment.totalAmountView.getText().toString());

                if (fInterest < 0)
                    fragment.totalInterestView.setText("0.00");
                else
                    fragment.totalInterestView.setText(ViewFormatter.addThousandsSeparators(ViewFormatter.toTwoDecimalString(String.valueOf(fInterest))));// 求得应还总利息
                fragment.setViewText(R.id.sumlixi, fragment.totalInterestView.getText().toString());
            }
        }
    }

    /**
     * Finds the view by id under rootView and sets its text, with empty text written as "".
     * EditText is tested first because it is a TextView subclass. An id that is not found gives
     * null, which matches neither test, so nothing is written.
     */
    final void setViewText(Integer viewID, String textContent) {
        View view = null;
        if (ViewFormatter.isEmpty(textContent)) {
            textContent = "";
        }
        if ((view = rootView.findViewById(viewID)) instanceof EditText) {
            ((EditText) view).setText(textContent);
        } else if (view instanceof TextView) {
            ((TextView) view).setText(textContent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // rootView from onCreateView and mainActivity from onCreate must both be set before the
        // lookups below.
        super.onActivityCreated(savedInstanceState);

        // 初始化UI相关的变量
        loanAmountInput = (EditText) rootView.findViewById(R.id.daikuanjiner);
        rateInput = (EditText) rootView.findViewById(R.id.daikuanlilv);
        termInput = (EditText) rootView.findViewById(R.id.nianxian);
        totalAmountView = (TextView) rootView.findViewById(R.id.summoney);
        totalInterestView = (TextView) rootView.findViewById(R.id.sumlixi);
        equalPaymentButton = (ImageButton) rootView.findViewById(R.id.debx);
        equalPrincipalButton = (ImageButton) rootView.findViewById(R.id.debj);

        installmentModeLayout = (LinearLayout) rootView.findViewById(R.id.inputLinearLayout31);
        principalModeLayout = (LinearLayout) rootView.findViewById(R.id.inputLinearLayout21);
        inputLayout = (LinearLayout) rootView.findViewById(R.id.inputLinearLayout); // 输入区域
        resultLayout = (LinearLayout) rootView.findViewById(R.id.resultLinearLayout); // 结果区域
        extraLayout = (LinearLayout) rootView.findViewById(R.id.inputLinearLayout3); // 合计区域，点击显示还款明细
        extraLayout.setOnClickListener(clickListener);

        // inflateResult must run before any bindRows call, because bindRows finds the list inside
        // the inflated layout.
        resultView = new RepaymentResultView(mainActivity, inputLayout, resultLayout, extraLayout);
        View resultDisplay = resultView.inflateResult();
        resultLayout.addView(resultDisplay); // 还款结果区域

        // The result area stays hidden until calculate runs with subMode 2.
        resultLayout.setVisibility(View.GONE); // 结果区域先隐藏

        /*
         * 初始化点击事件
         */
        installmentModeLayout.setOnClickListener(new LoanModeClickListener());
        principalModeLayout.setOnClickListener(new LoanModeClickListener());
        // The amount and term fields share the keyboard fragment's touch listener, but each has
        // its own focus and text listeners.
        loanAmountInput.setOnFocusChangeListener(new PersonalLoanMinAmountFocusListener(this));
        loanAmountInput.setOnTouchListener(mainActivity.keyboardFragment.touchListener);
        loanAmountInput.addTextChangedListener(new PersonalLoanAmountWatcher(this));

        termInput.setOnFocusChangeListener(new PersonalLoanYearsFocusListener(this));
        termInput.setOnTouchListener(mainActivity.keyboardFragment.touchListener);
        termInput.addTextChangedListener(new TermChangeWatcher(this));// 绑定期限改变事件

        rateInput.setOnFocusChangeListener(mainActivity.keyboardFragment.focusListener);
        rateInput.setOnTouchListener(mainActivity.keyboardFragment.touchListener);
        rateInput.addTextChangedListener(new RateChangeWatcher(this));// 绑定利率改变事件
        // Both watchers receive every rate edit: RateChangeWatcher formats the text and
        // MaxValueTextWatcher is given the field itself.
        rateInput.addTextChangedListener(new MaxValueTextWatcher(rateInput));
        // A View keeps a single focus-change listener, so this RateFocusListener replaces the
        // keyboard fragment's focusListener set a few lines above.
        rateInput.setOnFocusChangeListener(new RateFocusListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = (CalculatorMainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ge_ren_dai_kuan, container, false);
        return rootView;
    }

    /**
     * Handles taps on the two repayment-mode areas. It highlights one button, sets calcMode,
     * resets subMode to 1 so that only the totals refresh, and then recalculates.
     */
    final class LoanModeClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            if (view.getId() == R.id.inputLinearLayout31) {
                equalPaymentButton.setBackgroundResource(R.drawable.choose02);
                equalPrincipalButton.setBackgroundResource(R.drawable.choose01);

                // A tap on inputLinearLayout31 selects mode 2, and a tap on inputLinearLayout21
                // selects mode 1.
                calcMode = 2;// 切换为月减计算
                subMode = 1;
            } else if (view.getId() == R.id.inputLinearLayout21) {
                equalPaymentButton.setBackgroundResource(R.drawable.choose01);
                equalPrincipalButton.setBackgroundResource(R.drawable.choose02);

                calcMode = 1; // 切换为月均计算
                subMode = 1;
            }

            // Recalculates right away with the outer fragment's updated fields, so the totals
            // follow the new mode without further input.
            calculate(CalculatorPersonalLoansFragment.this, calcMode, subMode);
        }
    }
}

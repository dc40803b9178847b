/*
 * Computes a monthly-installment deposit over a 1, 3 or 5 year term: the monthly amount, the term
 * and a preset annual rate give the total principal and the maturity total with simple interest on
 * each month's deposit. All view lookup and listener wiring runs in initTitleBar, before the base
 * title-bar setup, while initViews only defers to the base class. Term buttons set term, restyle
 * themselves and write that term's rate, and every change to the rate or amount text reruns
 * calculateTotal. The saving date is picked and shown, but calculateTotal does not read it.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.ui.ViewFormatter;

import java.util.Calendar;

public class DepositCalculatorFragment extends YTBaseFragment implements OnClickListener {

    private TitleBar titleBar;
    EditText saveDateInput;
    EditText rateInput;


    TextView totalAmtView;
    TextView fullAmtView;

    EditText saveAmtInput;
    TextView year1Button;
    TextView year3Button;
    TextView year5Button;
    float baseRate;

    Activity activity;
    private Context context;
    /**
     * Once initTitleBar has run this is 1, 3 or 5; calculateTotal turns it into 12 × term months.
     */
    int term; // 存款期限，年数
    /**
     * Saving date in Calendar terms, so the month is zero-based; shared by the picker and
     * updateDateLabel.
     */
    int month;
    int year;
    int day;
    private int initYear;
    private int initMonth;
    private int initDay;

    private Calendar calendar;

    /**
     * Sets a view's text by id through ViewFormatter on hostActivity; used for outputs and for
     * preset rate and amount values.
     */
    final void setViewText(Integer id, String text) {
        ViewFormatter.setTextById(hostActivity, id, text);
    }

    /**
     * Greys out all three term buttons, then highlights the one matching term and writes its fixed
     * annual rate, 3.1000, 3.3000 or 3.5000, into the rate field. That setText fires the rate
     * watcher, so the totals update before the caller's own calculateTotal. A term other than 1, 3
     * or 5 leaves all buttons grey and the rate unchanged.
     */
    final void refreshYearButtons() {
        year1Button.setBackgroundColor(ViewFormatter.parseHexColor("d8d8d8"));
        year3Button.setBackgroundColor(ViewFormatter.parseHexColor("d8d8d8"));
        year5Button.setBackgroundColor(ViewFormatter.parseHexColor("d8d8d8"));
        year1Button.setTextColor(ViewFormatter.parseHexColor("000000"));
        year3Button.setTextColor(ViewFormatter.parseHexColor("000000"));
        year5Button.setTextColor(ViewFormatter.parseHexColor("000000"));

        if (this.term == 1) {
            year1Button.setBackgroundColor(ViewFormatter.parseHexColor("1E90FF"));
            year1Button.setTextColor(ViewFormatter.parseHexColor("ffffff"));
            this.setViewText(R.id.etYearRate, "3.1000");
        } else if (this.term == 3) {
            year3Button.setBackgroundColor(ViewFormatter.parseHexColor("1E90FF"));
            year3Button.setTextColor(ViewFormatter.parseHexColor("ffffff"));
            this.setViewText(R.id.etYearRate, "3.3000");
        } else if (this.term == 5) {
            year5Button.setBackgroundColor(ViewFormatter.parseHexColor("1E90FF"));
            year5Button.setTextColor(ViewFormatter.parseHexColor("ffffff"));
            this.setViewText(R.id.etYearRate, "3.5000");
        }

    }

    /**
     * Stores the picked date and redraws the label; no total is recomputed.
     */
    DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            updateDateLabel();
        }
    };

    /**
     * Makes the month one-based and zero-pads it and the day to two digits, then writes year-MM-dd
     * followed by a space.
     */
    private void updateDateLabel() {
        String smonth = "" + (this.month + 1);
        if (smonth.length() < 2) {
            smonth = "0" + smonth;
        }
        String sday = "" + day;
        if (sday.length() < 2) {
            sday = "0" + sday;
        }

        saveDateInput.setText(year + "-" + smonth + "-" + sday + " ");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.deposit_calculator_fragment;
    }

    @Override
    protected final void initViews() {
        super.initViews();
    }

    /**
     * 初始化标题
     */
    @Override
    protected final void initTitleBar() {
        // Does all of the setup: finds the views, attaches listeners, seeds today's date, selects
        // the one-year term and an amount of 0, and calls the base title-bar setup last.
        View topBar = rootView.findViewById(R.id.topBar);
        titleBar = new TitleBar(this.hostActivity, topBar);
        titleBar.setTitle("存款计算器");

        context = this.hostActivity;

        saveDateInput = (EditText) rootView.findViewById(R.id.etSaveDate);
        rateInput = (EditText) rootView.findViewById(R.id.etYearRate);

        totalAmtView = (TextView) rootView.findViewById(R.id.tvTotalAmt);
        fullAmtView = (TextView) rootView.findViewById(R.id.tvFullAmt);

        rateInput.setSelection(rateInput.getText().toString().length());
        // 获取存入金额
        saveAmtInput = (EditText) rootView.findViewById(R.id.etSaveAmt);
        rateInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                calculateTotal();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // Keeps the cursor at the end of the rate text whenever the field gains focus.
        rateInput.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rateInput.setSelection(rateInput.getText().toString().length());
                }
            }
        });

        //判断存款金额输入框是否没有输入或者输入的金额小于等于0
        saveAmtInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            // On focus loss, an amount that does not parse is ignored and one of 0 or less only
            // raises a dialog; the text stays as typed.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    Double inputMoney;
                    try {
                        inputMoney = new Double(ViewFormatter.getTextOrZero(saveAmtInput));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // 判断小于等于0的时候
                    if (inputMoney <= 0) {
                        myDialog(hostActivity, "提示", "存入本金不能小于等于0");
                        return;
                    }
                }
            }
        });


        saveAmtInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                calculateTotal();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        //获取系统当前日期
        calendar = Calendar.getInstance();// 获取当前日期
        // Today becomes both the current and the initial date; the block before super.initTitleBar
        // resets to it again.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        this.initYear = year;
        this.initMonth = month;
        this.initDay = day;
        updateDateLabel();

        // The date field and its label each open a picker at the current date fields.
        saveDateInput.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new DatePickerDialog(hostActivity, dateListener, year, month, day).show();
            }

        });

        rootView.findViewById(R.id.tvSaveDate).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new DatePickerDialog(hostActivity, dateListener, year, month, day).show();
            }

        });

        year1Button = (TextView) rootView.findViewById(R.id.tvYear_1);

        year3Button = (TextView) rootView.findViewById(R.id.tvYear_3);

        year5Button = (TextView) rootView.findViewById(R.id.tvYear_5);

        // Each term button sets term, restyles and recomputes; the totals are computed twice, once
        // through the rate watcher and once here.
        year1Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 高亮指定的button
                term = 1;
                refreshYearButtons();

               calculateTotal();
            }
        });

        year3Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                term = 3;
                refreshYearButtons();

               calculateTotal();
            }
        });

        year5Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                term = 5;
                refreshYearButtons();
               
                calculateTotal();
            }
        });

        calendar.set(this.initYear, this.initMonth, this.initDay);

        year = this.initYear;
        month = this.initMonth;
        day = this.initDay;
        updateDateLabel();
        // Initial state is a one-year term, which writes 3.1000 as the rate, and an amount of 0
        // set through setViewText, which fires the amount watcher.
        term = 1;
        refreshYearButtons();
        this.setViewText(R.id.etSaveAmt, "0");
        calculateTotal();
        refreshInputSelection();
        saveAmtInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        totalAmtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        fullAmtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        rateInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        saveDateInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);

        super.initTitleBar();
    }

    /**
     * For monthly amount M and n = 12 × term months, the principal is n × M and the interest is
     * rate / 100 / 12 × M × n(n+1)/2, each deposit earning for the months it stays in. With M =
     * 1000, one year and rate 3.1: principal 12000, M × n(n+1)/2 = 78000, interest 3.1 × 78000 /
     * 100 / 12 = 201.5, total 12201.50. Any exception, such as an empty rate, shows 0.00 in both
     * outputs.
     */
    final void calculateTotal() {

        try {
            String saveAmtInputText = ViewFormatter.getTextOrZero(saveAmtInput);
            String principalSum = String.valueOf(new Double(saveAmtInputText).doubleValue() * term * 12);
            String principalSumText = ViewFormatter.toTwoDecimalString(new StringBuilder(principalSum).toString());
            String rateText = rateInput.getText().toString();
            String monthlyAmtText = ViewFormatter.getTextOrZero(saveAmtInput);

            int changequxian = term * 12;
            Double mocun = new Double(monthlyAmtText);
            Double changelilv = new Double(rateText);
            double aa = changequxian * mocun;
            // Dividing by 2.0 keeps the average in floating point, so n = 12 gives 6.5 rather than
            // 6.
            double bb = changequxian * ((1 + changequxian) / 2.0) * mocun;
            double cc = changelilv.doubleValue() * bb / 100 / 12;
            String totals = String.valueOf(cc + aa);
            String totalsb = ViewFormatter.toTwoDecimalString(new StringBuilder(totals).toString());
            // The principal output is n × M; the full output is principal plus interest.
            String totalAmtText = ViewFormatter.addThousandsSeparators(principalSumText);
            String fullAmtText = ViewFormatter.addThousandsSeparators(totalsb);
            this.setViewText(R.id.tvTotalAmt, totalAmtText);
            this.setViewText(R.id.tvFullAmt, fullAmtText);
        } catch (Exception e) {
            this.setViewText(R.id.tvTotalAmt, "0.00");
            this.setViewText(R.id.tvFullAmt, "0.00");
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Moves the cursor to the end of whichever input has focus.
     */
    public final void refreshInputSelection() {
        if (rateInput.isFocused()) {
            rateInput.setSelection(rateInput.getText().toString().length());
        }
        if (saveAmtInput.isFocused()) {
            saveAmtInput.setSelection(saveAmtInput.getText().toString().length());
        }
    }


}

/*
 * Computes a monthly-installment savings plan with a rate the user types: term buttons pick 1, 3
 * or 5 years, and the total principal and maturity total are recomputed from the monthly amount,
 * the term and the rate text. initTitleBar sets the title, looks up the views and attaches every
 * listener, then seeds today's date, a one-year term and an amount of 0; initViews only defers to
 * the base class. Selecting a term resets the rate to 0, so the totals equal the principal until a
 * rate is typed. The picked saving date is only displayed.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.ui.ViewFormatter;

import java.util.Calendar;

public class InstallmentSaveCalculatorFragment extends YTBaseFragment implements OnClickListener {

    private TitleBar titleBar;
    /**
     * Keeps the host activity for the date pickers; with the no-argument constructor it stays null
     * until initTitleBar copies hostActivity into it.
     */
    public InstallmentSaveCalculatorFragment(Activity hostActivity) {
        this.activity = hostActivity;
    }

    public InstallmentSaveCalculatorFragment() {
    }

    private LinearLayout layout;

    /**
     * Months in calculateTotal are 12 × term, so the buttons' values 1, 3 and 5 give 12, 36 and
     * 60.
     */
    int term = 1; //存款期限，年数，默认一年
    EditText saveDateInput;
    EditText rateInput = null;


    TextView totalAmtView = null;
    TextView fullAmtView = null;

    EditText saveAmtInput = null;
    TextView year1Button = null;
    TextView year3Button = null;
    TextView year5Button = null;
    float baseRate = (float) 5.0000;

    //日期控件监听器
    DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {


        // Stores the pick and redraws the label. The condition holds when the pick is before the
        // date kept in calendar, which is today as set in initTitleBar; both paths end in
        // updateDateLabel with the picked fields, so the label always shows the pick.
        public void onDateSet(DatePicker view, int myear, int monthOfYear,
                              int dayOfMonth) {
            year = myear;
            month = monthOfYear;
            day = dayOfMonth;
            if (((calendar.get(Calendar.YEAR) > year)) || ((calendar.get(Calendar.YEAR) == year) && (month < calendar.get(Calendar.MONTH)))
                    || ((calendar.get(Calendar.YEAR) == year) && (month == calendar.get(Calendar.MONTH)) && (day < calendar.get(Calendar.DAY_OF_MONTH)))) {
                Calendar cal = Calendar.getInstance();

                cal.set(myear, monthOfYear, dayOfMonth);
                cal.add(Calendar.DATE, 7);
                updateDateLabel();
            }
            updateDateLabel();
        }
    };
    Activity activity;
    private Context context;
    /**
     * Saving date with a zero-based month, read by the picker and updateDateLabel.
     */
    int year; //年
    int month;//月
    int day;//日
    private int initYear;
    private int initMonth;
    private int initDay;

    /**
     * Holds today's date from initTitleBar; the date listener compares picks against it.
     */
    private Calendar calendar;


    /**
     * Sets a view's text by id through ViewFormatter on hostActivity.
     */
    final void setViewText(Integer id, String text) {
        ViewFormatter.setTextById(hostActivity, id, text);
    }

    /**
     * Restyles the term buttons, highlighting the one matching term, but writes 0 as the rate for
     * every term. That setText fires the rate watcher and recomputes, and it clears any rate typed
     * before the term changed.
     */
    final void refreshYearButtons() {
        year1Button.setBackgroundColor(ViewFormatter.parseHexColor("d8d8d8"));
        year3Button.setBackgroundColor(ViewFormatter.parseHexColor("d8d8d8"));
        year5Button.setBackgroundColor(ViewFormatter.parseHexColor("d8d8d8"));
        year1Button.setTextColor(ViewFormatter.parseHexColor("000000"));
        year3Button.setTextColor(ViewFormatter.parseHexColor("000000"));
        year5Button.setTextColor(ViewFormatter.parseHexColor("000000"));
        if (term == 1) {
            year1Button.setBackgroundColor(ViewFormatter.parseHexColor("1E90FF"));
            year1Button.setTextColor(ViewFormatter.parseHexColor("ffffff"));
            setViewText(R.id.etYearRate, "0");
        } else if (term == 3) {
            year3Button.setBackgroundColor(ViewFormatter.parseHexColor("1E90FF"));
            year3Button.setTextColor(ViewFormatter.parseHexColor("ffffff"));
            setViewText(R.id.etYearRate, "0");
        } else if (term == 5) {
            year5Button.setBackgroundColor(ViewFormatter.parseHexColor("1E90FF"));
            year5Button.setTextColor(ViewFormatter.parseHexColor("ffffff"));
            setViewText(R.id.etYearRate, "0");
        }

    }

    /**
     * Makes the month one-based and zero-pads month and day, so month 0 and day 4 give year-01-04,
     * followed by a space.
     */
    final void updateDateLabel() {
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

    /**
     * For monthly amount M and n = 12 × term months, the principal is n × M and the interest is
     * rate / 100 / 12 × M × n(n+1)/2. With M = 500, three years and rate 2: n = 36, principal
     * 18000, M × n(n+1)/2 = 333000, interest 555, total 18555.00. With the default rate 0 the
     * total equals the principal, and any exception shows 0.00 in both outputs.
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
            // The 2.0 divisor keeps (1 + n) / 2 fractional, so n = 36 gives 18.5.
            double bb = changequxian * ((1 + changequxian) / 2.0) * mocun;
            double cc = changelilv.doubleValue() * bb / 100 / 12;
            String totals = String.valueOf(cc + aa);
            String totalsb = ViewFormatter.toTwoDecimalString(new StringBuilder(totals).toString());
            String totalAmtText = ViewFormatter.addThousandsSeparators(principalSumText);
            String fullAmtText = ViewFormatter.addThousandsSeparators(totalsb);
            setViewText(R.id.tvTotalAmt, totalAmtText);
            setViewText(R.id.tvFullAmt, fullAmtText);
        } catch (Exception e) {
            setViewText(R.id.tvTotalAmt, "0.00");
            setViewText(R.id.tvFullAmt, "0.00");
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.installmentsave_calculator_fragment;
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
        // Sets the title and a back arrow that closes this fragment.
        View topBar = rootView.findViewById(R.id.topBar);
        titleBar = new TitleBar(hostActivity, topBar);
        titleBar.setTitle("零存整取");
        titleBar.showLeftImage(new TitleBar.LeftImageClickListener() {
            @Override
            public void onLeftClick() {
               closeFragment();
            }
        });
        context = hostActivity;
        // Falls back to hostActivity so the date pickers have a context when the no-argument
        // constructor was used.
        if (activity == null) {
            activity = hostActivity;
        }

        saveDateInput = (EditText) rootView.findViewById(R.id.etSaveDate);
        rateInput = (EditText) rootView.findViewById(R.id.etYearRate);

        totalAmtView = (TextView) rootView.findViewById(R.id.tvTotalAmt);
        fullAmtView = (TextView) rootView.findViewById(R.id.tvFullAmt);
        this.layout = (LinearLayout) rootView.findViewById(R.id.llayoutInstallmentsave);

        // 添加捕获点击事件, 按钮切换
        layout.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent arg1) {

                // 隐藏键盘
                final InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                if (null != getActivity().getCurrentFocus()) {
                    getActivity().getCurrentFocus().clearFocus();
                }

                return false;
            }
        });
        rateInput.setSelection(rateInput.getText().toString().length());
        // 获取存入金额
        saveAmtInput = (EditText) rootView.findViewById(R.id.etSaveAmt);
        rateInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                calculateTotal();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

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
            // raises a dialog; the typed text is kept.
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
                        myDialog(hostActivity,"提示", "存入本金不能小于等于0");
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
        // Today becomes both the current and the initial date; the date listener compares picks
        // against calendar.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        this.initYear = year;
        this.initMonth = month;
        this.initDay = day;
        updateDateLabel();

        saveDateInput.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The date field and its label each open a picker at the current date fields.
                new DatePickerDialog(activity, dateListener, year, month, day).show();
            }

        });


        rootView.findViewById(R.id.tvSaveDate).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new DatePickerDialog(activity, dateListener, year, month, day).show();
            }

        });

        year1Button = (TextView) rootView.findViewById(R.id.tvYear_1);

        year3Button = (TextView) rootView.findViewById(R.id.tvYear_3);

        year5Button = (TextView) rootView.findViewById(R.id.tvYear_5);

        // Each term button sets term, restyles, which resets the rate to 0, and recomputes.
        year1Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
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

        // Resets to today, a one-year term and an amount of 0; refreshYearButtons writes rate 0
        // first, then setText on the amount fires its watcher.
        calendar.set(this.initYear, this.initMonth, this.initDay);

        year = this.initYear;
        month = this.initMonth;
        day = this.initDay;
        updateDateLabel();
        term = 1;
        refreshYearButtons();
        saveAmtInput.setText("0");
        calculateTotal();
        refreshInputSelection();

        super.initTitleBar();
    }

    /**
     * Required by the OnClickListener this class implements; clicks are handled by the per-view
     * listeners set in initTitleBar.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Moves the cursor to the end of the rate text when that field has focus; the amount field's
     * cursor is left where it is.
     */
    public final void refreshInputSelection() {
        if (rateInput.isFocused()) {
            rateInput.setSelection(rateInput.getText().toString().length());
        }
    }

}

/*
 * Computes the maturity amount of a weekly wealth product: principal plus simple interest, accrued
 * per day between a store date and a withdrawal date, at the rate passed in the "D7" argument.
 * initViews wires every input and seeds the store date with today and the withdrawal date with
 * today plus seven days. Text watchers on both date fields, the rate and the principal send any
 * text change through refreshMoneySum, calculateInterest and getDayCount. The two date listeners
 * share the int date fields and the two Calendar fields, and each moves the other date when a pick
 * would leave the store date after the withdrawal date.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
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
import android.widget.Toast;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.ui.NumberParser;
import com.brinevik.ui.ViewFormatter;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

/**
 * 周理财 .
 */
public class DemandDepositFragment extends YTBaseFragment implements OnClickListener {
    /**
     * Backed by the "RateOfUpdate" preferences file. Its "huoq200" entry is the value restored
     * when an entered rate falls outside 0 to 100.
     */
    private SharedPreferences sharedPreferences;
    private TitleBar titleBar;

    /**
     * Keeps the host activity for dialogs, toasts and preferences; with the no-argument
     * constructor the field stays null until initViews copies hostActivity into it.
     */
    public DemandDepositFragment(Activity hostActivity) {
        this.activity = hostActivity;
    }

    public DemandDepositFragment() {
    }

    LinearLayout demandDepositLayout;

    EditText storeDate;
    private LinearLayout storeDateLayout;
    private TextView storeDateLabel;

    EditText extractDate;
    private TextView extractDateLabel;

    EditText rateInput; //利率输入框

    EditText moneyInput; //本金输入框

    Activity activity;

    /**
     * Store date in Calendar terms, so the month is zero-based; the store picker opens on these
     * and the withdrawal listener compares against them.
     */
    int storeYear;
    int storeMonth;
    int storeDay;

    /**
     * Withdrawal date with a zero-based month; all three are set to 0 when a withdrawal pick lies
     * after today.
     */
    int extractYear;
    int extractMonth;
    int extractDay;
    int pendingValue;
    /**
     * Today's date, captured once in initViews; the store-date listener resets myCalStore to it
     * before each comparison.
     */
    private int initYear;
    private int initMonth;
    private int initDay;

    SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Both calendars are reused across picks; each listener calls set(year, month, day) first,
     * which keeps whatever time of day the calendar already held.
     */
    Calendar myCalStore = Calendar.getInstance(); //存入日期Calendar
    Calendar myCalExtract = Calendar.getInstance();//支取日期Calendar

    /**
     * Lets the withdrawal field's focus listener skip its first focus gain and reset the
     * withdrawal fields only on later ones.
     */
    boolean firstLoad = true;

    /**
     * Expects a one-based month, so callers add 1 to the Calendar month first; month and day below
     * 10 get a leading zero, so month 3 and day 5 with "-" give year-03-05.
     */
    private static String formatDate(int year, int month, int days, String div) {
        String mm = month + "";
        String dd = days + "";
        if (month < 10) {
            mm = "0" + month + "";
        }
        if (days < 10) {
            dd = "0" + days + "";
        }
        return year + div + mm + div + dd;
    }

    //定义存入日期的触发器
    private DatePickerDialog.OnDateSetListener storeDateListener = new DatePickerDialog.OnDateSetListener() {

        // Handles a picked store date. If the pick falls after the current withdrawal date, the
        // withdrawal date is pushed to the pick plus seven days and its text rewritten. Then the
        // store text is set, which fires the store watcher and so refreshMoneySum. With the
        // withdrawal on day 12 of a month, picking day 15 moves the withdrawal to day 22.
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // The store calendar restarts from the opening date and the extract calendar from the
            // current withdrawal date; the comparison below is against the withdrawal date.
            myCalStore.set(initYear, initMonth, initDay);
            myCalExtract.set(extractYear, extractMonth, extractDay);



            storeYear = year;
            storeMonth = month;
            storeDay = day;

            // Compares year, then month, then day: true only when the pick is strictly after the
            // withdrawal date, so picking the same day leaves the withdrawal date alone.
            if (((myCalExtract.get(Calendar.YEAR) < year)) || ((myCalExtract.get(Calendar.YEAR) == year) && (month > myCalExtract.get(Calendar.MONTH)))
                    || ((myCalExtract.get(Calendar.YEAR) == year) && (month == myCalExtract.get(Calendar.MONTH)) && (day > myCalExtract.get(Calendar.DAY_OF_MONTH)))) {
                Calendar newBeginDate = Calendar.getInstance();//存入日期Calendar
                newBeginDate.set(year, month, day);

                // Checks the order again in milliseconds; with the withdrawal on an earlier
                // calendar day the difference is negative whatever the times of day.
                if (myCalExtract.getTimeInMillis() - newBeginDate.getTimeInMillis() < 0) {
                    myCalExtract.set(year, month, day);
                    // Calendar.add rolls over month and year ends, so a pick on day 28 of a 30-day
                    // month gives day 5 of the next month.
                    myCalExtract.add(Calendar.DATE, 7);
                    extractYear = myCalExtract.get(Calendar.YEAR);
                    extractMonth = myCalExtract.get(Calendar.MONTH);
                    extractDay = myCalExtract.get(Calendar.DAY_OF_MONTH);
                    extractDate.setText(formatDate(extractYear, extractMonth + 1, extractDay, "-"));
                }

            }

            // The store calendar takes the pick only after the comparison.
            myCalStore.set(year, month, day);
            storeDate.setText(formatDate(year, month + 1, day, "-"));

            // The store watcher already recomputes on setText; this extra call runs only when the
            // principal field has text.
            if (moneyInput.getText().toString().trim().length() > 0) {
                refreshMoneySum();
            }
        }
    };

    //定义支取日期的触发器
    private DatePickerDialog.OnDateSetListener extractDateListener = new DatePickerDialog.OnDateSetListener() {

        // Handles a picked withdrawal date. A pick that is not after the store date pulls the
        // store date back to seven days before it. A pick after today is then rejected, clearing
        // the withdrawal fields and text. Either way the total is recomputed; with empty
        // withdrawal text getDayCount returns 0 and the total equals the principal.
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            extractYear = year;
            extractMonth = month;
            extractDay = day;
            // Today's date, used below to reject withdrawals in the future.
            Calendar calendar = Calendar.getInstance();
            int yearN = calendar.get(Calendar.YEAR);

            // Both calendars are reloaded from the int fields, so the comparison sees the stored
            // store date and the new pick.
            myCalStore.set(storeYear, storeMonth, storeDay);
            myCalExtract.set(extractYear, extractMonth, extractDay);

            // True when the pick is strictly after the store date; a same-day pick takes the else
            // branch and moves the store date back seven days.
            if (((myCalStore.get(Calendar.YEAR) < year)) ||
                    (myCalStore.get(Calendar.YEAR) == year) && (month > myCalStore.get(Calendar.MONTH)) ||
                    ((myCalStore.get(Calendar.YEAR) == year) && (month == myCalStore.get(Calendar.MONTH)) && ((day > myCalStore.get(Calendar.DAY_OF_MONTH))))) {
                myCalExtract.set(year, month, day);
                extractYear = year;
                extractMonth = month;
                extractDay = day;
            } else {

                myCalStore.set(extractYear, extractMonth, extractDay);
                // A withdrawal on day 3 of a month that follows a 31-day month puts the store date
                // on day 27 of that earlier month.
                myCalStore.add(Calendar.DATE, -7);
                storeYear = myCalStore.get(Calendar.YEAR);
                storeMonth = myCalStore.get(Calendar.MONTH);
                storeDay = myCalStore.get(Calendar.DAY_OF_MONTH);

                storeDate.setText(formatDate(storeYear, storeMonth + 1, storeDay, "-"));
            }
            //当前时间之后
            if (((yearN < year)) ||
                    (yearN == year) && (month > calendar.get(Calendar.MONTH)) ||
                    ((yearN == year) && (month == calendar.get(Calendar.MONTH)) && ((day > calendar.get(Calendar.DAY_OF_MONTH))))) {
                extractYear = 0;
                extractMonth = 0;
                extractDay = 0;
                // Setting empty text fires the withdrawal watcher, so the total is recomputed here
                // as well as below.
                extractDate.setText("");
                Toast.makeText(activity, "支取日期不能超过当前日期。", Toast.LENGTH_SHORT).show();
            } else {
                // The text written here ends in a space; getDayCount still parses it because
                // SimpleDateFormat.parse stops once the pattern is matched.
                showExtractDate(DemandDepositFragment.this);
            }
            refreshMoneySum();
        }
    };

    /**
     * Sets a view's text by id through ViewFormatter on the activity field, so activity must be
     * set first.
     */
    final void setViewText(Integer id, String text) {
        ViewFormatter.setTextById(activity, id, text);
    }

    // 显示存入日期，支取日期设为存入日期七天后
    static void showStoreDate(DemandDepositFragment fragment) {
        String month = "" + (fragment.storeMonth + 1);
        if (month.length() < 2) {
            month = "0" + month;
        }
        String day = "" + fragment.storeDay;
        if (day.length() < 2) {
            day = "0" + day;
        }
        String date = fragment.storeYear + "-" + month + "-" + day;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date extract = addSevenDays(date);
        fragment.storeDate.setText(fragment.storeYear + "-" + month + "-" + day + " ");
        fragment.extractDate.setText(sdf.format(extract));
    }

    // 显示支取日期
    static void showExtractDate(DemandDepositFragment fragment) {
        String month = "" + (fragment.extractMonth + 1);
        String smonth = month.length() < 2 ? "0" + month : month;
        String day = "" + fragment.extractDay;
        String sday = day.length() < 2 ? "0" + day : day;
        fragment.extractDate.setText(fragment.extractYear + "-" + smonth + "-" + sday + " ");
    }

    /**
     * Rounds the total to two decimals with DecimalFormat "0.00", which rounds half-even, passes
     * it through ViewFormatter.addThousandsSeparators and writes it to moneySum.
     */
    final void refreshMoneySum() {
        double sum = calculateInterest();
        DecimalFormat df = new DecimalFormat("0.00");
        String formatted = df.format(sum);
        String withSeparators = ViewFormatter.addThousandsSeparators(formatted);
        this.setViewText(R.id.moneySum, withSeparators);
    }

    /**
     * Returns principal plus simple interest, days × principal × rate / 100 / 365 + principal. For
     * principal 10000, rate 2 and 7 days, 7 × 200 / 365 ≈ 3.8356, giving 10003.8356, shown as
     * 10003.84. Zero days returns the principal alone, and any NumberFormatException leaves the
     * result at 0.
     */
    private double calculateInterest() {
        String principalText = ViewFormatter.getTextOrZero(moneyInput); //本金
        String rateText = rateInput.getText().toString(); //年利率

        double result = 0;
        String principal = principalText; //本金

        // The day count comes from the displayed date texts, so it is 0 whenever either text is
        // empty or does not parse.
        long number = getDayCount();

        boolean flag = StringUtils.isBlank(principalText);
        try {

            // A blank principal becomes "0" so the parse below does not throw.
            if (flag) {
                principal = "0";
            }
            if (0 == number) {
                result = Double.parseDouble(principal); //存入天数为0时，只计本金
            } else {
                result = number * (Double.parseDouble(principal) * (Double.parseDouble(rateText) / 100)) / 365 + Double.parseDouble(principal); //天数* 本金* 利率/365 +本金
            }
        } catch (NumberFormatException nfe) {

        }
        return result;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.demand_deposit_calculator_fragment;
    }

    @Override
    protected final void initViews() {
        // Wires every input and seeds the screen. Watchers are attached before the final block of
        // setText calls, so each of those calls triggers refreshMoneySum; the rate and principal
        // set earlier, before their watchers exist, trigger nothing.
        super.initViews();
        if (activity == null) {
            activity = hostActivity;
        }

        //接收周理财利率
        Bundle args = this.getArguments();
        // getArguments must return a bundle here, or this call throws.
        String weeklyRate = args.getString("D7");

        demandDepositLayout = (LinearLayout) rootView.findViewById(R.id.llayoutDemandDeposit);
        // 添加捕获点击事件, 按钮切换
        demandDepositLayout.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {


                // 隐藏键盘
                final InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                // 清除输入框焦点
                if (getActivity().getCurrentFocus() != null) {
                    getActivity().getCurrentFocus().clearFocus();
                }

                return false;
            }
        });

        storeDate = (EditText) rootView.findViewById(R.id.storeDate);
        storeDateLayout = (LinearLayout) rootView.findViewById(R.id.storeDatelayout);
        storeDateLabel = (TextView) rootView.findViewById(R.id.storeDatelabel);

        extractDate = (EditText) rootView.findViewById(R.id.extractDate);
        extractDateLabel = (TextView) rootView.findViewById(R.id.extractDatelabel);

        //获取输入利率的输入框
        rateInput = (EditText) rootView.findViewById(R.id.apr);
        rateInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        sharedPreferences = activity.getSharedPreferences("RateOfUpdate", Context.MODE_PRIVATE);
        //获取输入本金的输入框
        moneyInput = (EditText) rootView.findViewById(R.id.money);
        moneyInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

        rateInput.setText(weeklyRate);
        // The rate is display-only; it comes from the "D7" argument, not from typing.
        rateInput.setClickable(false);
        rateInput.setFocusable(false);
        moneyInput.setText("0.00");

        // One listener instance serves the field, its row layout and its label, each opening a
        // picker at the current store fields.
        final class StoreDateClickListener implements View.OnClickListener {
            @Override
            public final void onClick(View clickedItem) {
                new DatePickerDialog(activity, storeDateListener, storeYear, storeMonth, storeDay).show();
            }
        }

        StoreDateClickListener storeDateClickListener = new StoreDateClickListener();

        storeDate.setOnClickListener(storeDateClickListener);
        storeDateLayout.setOnClickListener(storeDateClickListener);
        storeDateLabel.setOnClickListener(storeDateClickListener);


        final class ExtractDateClickListener implements View.OnClickListener {
            @Override
            public final void onClick(View clickedItem) {
                new DatePickerDialog(activity, extractDateListener, extractYear, extractMonth, extractDay).show();
            }
        }

        extractDate.setOnClickListener(new ExtractDateClickListener());


        //获取系统当前日期
        Calendar c = Calendar.getInstance();
        // Today is kept both as the store fields and as the init fields the store-date listener
        // resets to.
        this.storeYear = c.get(Calendar.YEAR);
        this.storeMonth = c.get(Calendar.MONTH);
        this.storeDay = c.get(Calendar.DAY_OF_MONTH);
        this.initYear = storeYear;
        this.initMonth = storeMonth;
        this.initDay = storeDay;


        //存入日期处理
        storeDate.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshMoneySum();
            }
        });


        //判断输入框输入是否完成
        rateInput.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                } else {
                    // 此处为失去焦点时的处理内容

                    Double inputRates = new Double(rateInput.getText().toString());
                    Double rates = new Double(sharedPreferences.getString("huoq200", "0").toString());

                    if (inputRates > 100) {
                        myDialog(activity,"提示", "利率不能大于100");
                        rateInput.setText(rates.toString());
                        return;

                    }

                    //当输入的利率小于0时
                    if (inputRates < 0) {
                        myDialog(activity,"提示", "利率不能小于0");
                        rateInput.setText(rates.toString());
                        return;

                    }

                    refreshMoneySum();  //刷新总计
                }
            }
        });

        // 点选extractDate时
        extractDate.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean gainForcus) {
                if (gainForcus) {
                    // After the first focus gain, focusing the withdrawal field sets the
                    // withdrawal fields to today's day one month back; in January the month wraps
                    // to 11 and the year drops only when it is later than the store year. The
                    // field text is left as it was, so getDayCount does not change; the new fields
                    // feed the picker's start and the store listener's comparison.
                    if (!firstLoad) { // 点击支取日期
                        extractYear = Calendar.getInstance().get(Calendar.YEAR); // 设置当前年
                        extractMonth = Calendar.getInstance().get(Calendar.MONTH);
                        if (extractMonth == 0) { // 如果当前是1月份
                            extractMonth = 11;
                            if (extractYear > storeYear) {
                                extractYear--;
                            }
                        } else {
                            extractMonth--;
                        }
                        extractDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        refreshMoneySum(); // 刷新利息总计金额
                    } else {
                        firstLoad = false;
                    }
                }
            }
        });

        //判断输入框输入是否完成
        moneyInput.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    // 此处为得到焦点时的处理内容

                } else {
                    // 此处为失去焦点时的处理内容
                    Double inputMoney = new Double(ViewFormatter.getTextOrZero(moneyInput));
                    // 判断小于0的时候
                    if (inputMoney < 0) {
                        myDialog(activity,"提示", "本金不能小于等于0");
                        moneyInput.setText("0.00");
                        moneyInput.setSelection(1);
                        return;

                    }
                    refreshMoneySum();
                }
            }
        });

        // Like the other three watchers, this recomputes on every text change, including changes
        // made by the listeners above.
        extractDate.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshMoneySum();
            }
        });

        rateInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshMoneySum();
            }
        });

        moneyInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshMoneySum();
            }
        });
        // Final seeding: the store date is today and the withdrawal date today plus seven days
        // through Calendar.add, so month and year ends roll over correctly; each setText fires its
        // watcher.
        Calendar cal = Calendar.getInstance();
        cal.set(this.initYear, this.initMonth, this.initDay);
        this.storeYear = this.initYear;
        this.storeMonth = this.initMonth;
        this.storeDay = this.initDay;
        storeDate.setText(formatDate(this.initYear, this.initMonth + 1, this.initDay, "-"));
        cal.add(Calendar.DATE, 7);
        this.extractYear = cal.get(Calendar.YEAR);
        this.extractMonth = cal.get(Calendar.MONTH);
        this.extractDay = cal.get(Calendar.DAY_OF_MONTH);
        extractDate.setText(formatDate(this.extractYear, this.extractMonth + 1, this.extractDay, "-"));
        // The rate field is rewritten with NumberParser.stripTrailingZeros applied to the "D7"
        // argument.
        this.setViewText(R.id.apr, NumberParser.stripTrailingZeros(weeklyRate));
        if (this.rateInput.isFocused()) {
            this.rateInput.setSelection(this.rateInput.getText().toString().length());
        }
        this.setViewText(R.id.money, "0.00");
        if (this.moneyInput.isFocused()) {
            this.moneyInput.setSelection(1);
        }
        this.setViewText(R.id.moneySum, "0.00");
        // Replaces the "0.00" placeholder set just above with the computed total.
        this.refreshMoneySum();
        ((TextView) rootView.findViewById(R.id.moneySum)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
    }

    /**
     * 初始化标题
     */
    @Override
    protected final void initTitleBar() {
        // Sets the title and a back arrow that closes this fragment, then lets the base class
        // finish its title-bar setup.
        View topBar = rootView.findViewById(R.id.topBar);
        titleBar = new TitleBar(hostActivity, topBar);
        titleBar.setTitle("周理财");
        titleBar.showLeftImage(new TitleBar.LeftImageClickListener() {
            @Override
            public void onLeftClick() {
               closeFragment();
            }
        });

        super.initTitleBar();
    }

    /**
     * 计算存入日期到支取日期的天数
     *
     * @return 天数，存入日期晚于支取日期或日期无法解析时为0
     */
    public final long getDayCount() {
        String storeText = storeDate.getText().toString();
        String extractText = this.extractDate.getText().toString();
        long count = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // UTC makes both parsed dates midnight UTC, so the millisecond difference is an exact
        // multiple of 86,400,000 with no daylight-saving hour; store day 10 and withdrawal day 17
        // give 7.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date1;
        try {
            date1 = sdf.parse(storeText);
            Date date2 = sdf.parse(extractText);
            // A same-day pair also takes this branch and yields 0 days.
            if ((date1.getTime() - date2.getTime()) / (1000 * 3600 * 24) <= 0) { //如果存入日期大于支取日期，则天数为0
                count = (date2.getTime() - date1.getTime()) / (1000 * 3600 * 24);
            }

        } catch (ParseException e) {

        }

        return count;

    }

    /**
     * Parses a yyyy-MM-dd string in the default time zone and adds 604,800,000 ms, which is 7 × 24
     * × 3600 × 1000; the input must match the pattern.
     */
    static Date addSevenDays(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date nd = null;
        try {
            nd = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date(nd.getTime() + 604800000l);
    }

    /**
     * Required by the OnClickListener this class implements; clicks are handled by the per-view
     * listeners set in initViews.
     */
    @Override
    public void onClick(View v) {

    }

}

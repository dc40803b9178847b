/*
 * Demand-deposit calculator screen. On setup the deposit date is set to today, the day count to 0,
 * the rate to the "huoq200" entry in "RateOfUpdate" preferences and the amount to 0.00, and
 * listener classes are attached to these fields. calculateInterest computes principal plus
 * principal times annual rate percent times days over 365. refreshMoneySum shows that total and
 * the interest. The date field, its layout and its label open a date picker set to the stored
 * date, which reports back through PersonalDateSetListener.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import org.apache.commons.lang.StringUtils;

public class PersonalFinaceFragment extends YTBaseFragment implements View.OnClickListener {
  private TitleBar titleBar;
  EditText storeDateInput;
  EditText extractDaysInput;
  EditText aprInput;
  EditText moneyInput;
  /**
   * Stored deposit date; month is zero-based as in Calendar, so January is 0.
   */
  int year;
  int month;
  int day;
  /**
   * Today's date, captured in initViews and used to fill the date field during setup.
   */
  private int initYear;
  private int initMonth;
  private int initDay;
  private LinearLayout storeDateLayout;
  private TextView storeDateLabel;
  private SharedPreferences ratePrefs;
  int tempIndex;
  LinearLayout demandDepositLayout;
  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  Calendar calendar = Calendar.getInstance();
  Calendar tempCalendar = Calendar.getInstance();
  boolean withinRange = true;
  /**
   * Created with this instance; DatePickerClickListener passes it to every dialog it opens.
   */
  private DatePickerDialog.OnDateSetListener dateSetListener = new PersonalDateSetListener(this);
  /**
   * Context for preferences and view lookups, set by the one-argument constructor or, when null,
   * from hostActivity in initViews.
   */
  Activity activity;

  public PersonalFinaceFragment(Activity activity) {
    this.activity = activity;
  }

  public PersonalFinaceFragment() {
  }

  /**
   * @see YTBaseFragment#getLayoutId()
   */
  @Override
  public final int getLayoutId() {
    return R.layout.personal_finace_demand_deposit_calculator_fragment;
  }

  @Override
  protected final void initViews() {
    super.initViews();
    // The no-argument constructor leaves activity null, so the host activity is used; the
    // preference and setResultText calls below need a non-null value.
    if (activity == null) {
      activity = hostActivity;
    }
    // 设置监听事件
    demandDepositLayout = (LinearLayout) rootView.findViewById(R.id.llayoutDemandDeposit);
    demandDepositLayout.setOnTouchListener(new PersonalTouchListener(this));
    storeDateInput = (EditText) rootView.findViewById(R.id.storeDate);
    storeDateLayout = (LinearLayout) rootView.findViewById(R.id.storeDatelayout);
    storeDateLabel = (TextView) rootView.findViewById(R.id.storeDatelabel);
    extractDaysInput = (EditText) rootView.findViewById(R.id.extractDate);
    extractDaysInput.setText("0");
    aprInput = (EditText) rootView.findViewById(R.id.apr);
    aprInput.setTextSize(1, 24);
    // The "huoq200" key falls back to "0" when the preferences file has no such entry.
    ratePrefs = activity.getSharedPreferences("RateOfUpdate", Context.MODE_PRIVATE);
    moneyInput = (EditText) rootView.findViewById(R.id.money);
    moneyInput.setTextSize(1, 24);
    aprInput.setText(NumberParser.stripTrailingZeros(ratePrefs.getString("huoq200", "0").toString()));
    moneyInput.setText("0.00");
    // Puts the caret after the last character of the amount text.
    moneyInput.setSelection(moneyInput.getText().toString().length());

    DatePickerClickListener datePickerClickListener = new DatePickerClickListener();
    storeDateInput.setOnClickListener(datePickerClickListener);
    storeDateLayout.setOnClickListener(datePickerClickListener);
    storeDateLabel.setOnClickListener(datePickerClickListener);

    Calendar ca = Calendar.getInstance();
    year = ca.get(Calendar.YEAR);
    month = ca.get(Calendar.MONTH);
    day = ca.get(Calendar.DAY_OF_MONTH);
    initYear = year;
    initMonth = month;
    initDay = day;
    // The texts set above are in place before the watchers are attached, so they do not fire them.
    // The storeDateInput and extractDaysInput setText calls below run with watchers attached and
    // do fire them.
    storeDateInput.addTextChangedListener(new PersonalResultWatcher(this));
    aprInput.setOnFocusChangeListener(new PersonalDateFocusListener(this));
    aprInput.addTextChangedListener(new PersonalPeriodAfterWatcher(this));
    extractDaysInput.setOnFocusChangeListener(new PersonalFocusListener(this));
    moneyInput.setOnFocusChangeListener(new PersonalAmountFocusListener(this));
    extractDaysInput.addTextChangedListener(new PersonalDateWatcher(this));
    aprInput.addTextChangedListener(new PersonalCountWatcher(this));
    moneyInput.addTextChangedListener(new PersonalPeriodWatcher(this));
    Calendar calendar = Calendar.getInstance();
    calendar.set(initYear, initMonth, initDay);
    year = initYear;
    month = initMonth;
    day = initDay;
    // Builds yyyy-MM-dd with zero padding and a one-based month, e.g. month 2 and day 7 give
    // "-03-07".
    storeDateInput.setText(initYear + "-"
        + ((initMonth + 1) < 10 ? ("0" + (initMonth + 1)) : (initMonth + 1)) + "-"
        + (initDay < 10 ? ("0" + initDay) : ((initDay + ""))));
    extractDaysInput.setText("0");
    this.setResultText(R.id.apr, ""
        + NumberParser.stripTrailingZeros(ratePrefs.getString("huoq200", "0").toString()));
    if (aprInput.isFocused()) {
      aprInput.setSelection(aprInput.getText().toString().length());
    }
    this.setResultText(R.id.money, "0.00");
    if (moneyInput.isFocused()) {
      // Puts the caret after the first character of "0.00".
      moneyInput.setSelection(1);
    }
    this.setResultText(R.id.moneySum, "0.00");
    this.setResultText(R.id.lixi, "0.00");
    // 计算利息和最终所得
    this.refreshMoneySum();
    // 设置字体大小
    ((TextView) rootView.findViewById(R.id.moneySum)).setTextSize(1, 23);
    ((TextView) rootView.findViewById(R.id.lixi)).setTextSize(1, 23);
  }

  @Override
  protected final void initTitleBar() {
    View topBarview = rootView.findViewById(R.id.topBar);
    titleBar = new TitleBar(hostActivity, topBarview);
    titleBar.setTitle("理财计算器");
    titleBar.showLeftImage(new PersonalBackClickListener(this));
    super.initTitleBar();
  }

  @Override
  public void onClick(View view) {

  }

  /**
   * 计算本息合计
   */
  private double calculateInterest() {
    // Worked example: amount 10000, rate 0.35 and 30 days give 10000 × 0.0035 × 30 / 365 ≈ 2.88
    // interest, so about 10002.88 is returned.
    double resultSum = 0;
    String moneyStr = ViewFormatter.getTextOrZero(moneyInput);
    String rateStr = aprInput.getText().toString();

    // 利息=本金*年利率*存款天数/365天
    long realDays = this.getExtractDays();
    // A blank amount or rate counts as zero.
    if (StringUtils.isBlank(moneyStr)) {
      moneyStr = "0";
    }
    if (StringUtils.isBlank(rateStr)) {
      rateStr = "0";
    }
    try {
      // Zero days returns the principal unchanged. If the amount or rate text does not parse as a
      // double, the result is 0.0.
      if (realDays == 0) {
        resultSum = Double.parseDouble(moneyStr);
      } else {
        double interest =
            (realDays * (Double.parseDouble(moneyStr) * (Double.parseDouble(rateStr) / 100)) / 365);
        resultSum = Double.parseDouble(moneyStr) + interest;
      }
    } catch (NumberFormatException e) {
      resultSum = 0.0;
    }
    return resultSum;
  }

  /**
   * Parses a yyyy-MM-dd string and returns the moment 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms
   * later; that product still fits in an int. If parsing fails, the stack trace is printed,
   * beforeDay stays null and getTime throws NullPointerException.
   */
  static Date plusOneWeek(String saveDate) {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date beforeDay = null;
    try {
      beforeDay = dateFormat.parse(saveDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // 加上七天的毫秒数
    long beforeTime = beforeDay.getTime();
    beforeTime += 7 * (24 * 60 * 60 * 1000);
    Date afterDay = new Date(beforeTime);
    return afterDay;
  }

  // 以 yyyy-MM-dd 格式回填存款日期
  static void updateStoreDateText(PersonalFinaceFragment fragment) {
    // The zero-based month is shifted by one and both parts are padded to two digits, so month 0
    // and day 5 become "01" and "05".
    String monthStr = String.valueOf(fragment.month + 1);
    if (monthStr.length() < 2) {
      monthStr = "0" + monthStr;
    }
    String dayStr = String.valueOf(fragment.day);
    if (dayStr.length() < 2) {
      dayStr = "0" + dayStr;
    }
    String saveDate = fragment.year + "-" + monthStr + "-" + dayStr;
    new SimpleDateFormat("yyyy-MM-dd");
    plusOneWeek(saveDate);
    // Unlike the text set in initViews, this text ends with a trailing space after the day.
    fragment.storeDateInput.setText(new StringBuilder().append(fragment.year).append("-")
        .append(monthStr).append("-").append(dayStr).append(" "));
  }

  final void refreshMoneySum() {
    // Interest is the total minus the parsed principal. Both are formatted to two decimals, and
    // only the total gets thousands separators.
    double moneySum = calculateInterest();
    // 利息
    double lixi = moneySum - Double.parseDouble(ViewFormatter.getTextOrZero(moneyInput));
    DecimalFormat format = new DecimalFormat("0.00");
    String lascMoney = format.format(moneySum);
    String lixiStr = format.format(lixi);
    String moneyStr = ViewFormatter.addThousandsSeparators(lascMoney);
    this.setResultText(R.id.moneySum, moneyStr);

    this.setResultText(R.id.lixi, lixiStr);
  }

  final void setResultText(Integer viewId, String text) {
    // Views are looked up through activity, not rootView.
    ViewFormatter.setTextById(activity, viewId, text);
  }

  public final long getExtractDays() {
    // Blank text counts as zero. Anything other than a plain integer, such as "1.5" or "1,000",
    // makes Long.parseLong throw NumberFormatException.
    return Long.parseLong(ViewFormatter.getTextOrZero(extractDaysInput));
  }

  /**
   * Inner class, so each click reads the fragment's current year, month and day and opens the
   * picker at the stored date.
   */
  final class DatePickerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
      new DatePickerDialog(activity, dateSetListener, year, month, day).show();
    }
  }
}

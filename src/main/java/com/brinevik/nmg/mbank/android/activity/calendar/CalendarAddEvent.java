/*
 * Shows an existing calendar event or adds a new one, on top of the base activity's order of
 * layout, then views, then data. initViews binds the widgets and listeners and keeps the intent,
 * which initData then reads. If a "bean" extra is present, initData fills the form read-only and
 * sets carlenId. Otherwise the date starts at the current time. The date button opens a wheel
 * dialog that writes "yyyy-MM-dd HH:mm" back onto the button, and the add button turns that text
 * into digits for the JSON it posts.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.ui.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类描述：创建事件界面
 */
public class CalendarAddEvent extends CalendarBaseActivity implements View.OnClickListener {

	/**
	 * First year on the year wheel. The current year is shown at index year minus startYear, so it
	 * must lie between startYear and endYear.
	 */
	static int startYear = 1990;

	/**
	 * Last year on the year wheel, inclusive.
	 */
	private static int endYear = 2100;

	private static HttpClient httpClient = null;
	private String eventTime;
	private String eventContent;
	private String eventBank;
	/**
	 * Event id taken from the bean's label. It stays null for a new event and decides which URL
	 * the add button posts to.
	 */
	private String carlenId;
	private TextView deleteLabel;
	private Button topRightButton;
	private ImageView favorTab;
	private ImageView mbankTab;
	private ImageView lifeTab;
	private ImageView financeTab;
	private LinearLayout loginLayout;
	private LinearLayout peopleLayout;
	private LinearLayout moneyLayout;
	private RelativeLayout addLayout;
	private Spinner eventSpinner;
	private EditText contentEdit;
	private EditText peopleEdit;
	private Intent intent;
	private TitleBar titleBar;
	private LinearLayout titleBarLayout;
	private LinearLayout contentLayout;
	private LinearLayout bankLayout;
	/**
	 * Time in milliseconds of the last accepted add click. It starts at 0, so the first click is
	 * always accepted.
	 */
	private long lastClickTime;
	private JSONObject params = new JSONObject();
	String optType = "0";
	/**
	 * Index of the chosen type, as a string. It preselects the type dialog and is replaced from
	 * the bean when one is passed.
	 */
	String eventType = "0";
	String[] eventTypes;
	List<CalendarItem> events = new ArrayList<CalendarItem>();

	Spinner categorySpinner;
	ArrayAdapter<String> categoryAdapter;
	EditText moneyEdit;
	AlertDialog.Builder dialogBuilder;
	Button typeButton;
	Button dateButton;
	TextView bankText;

	// 关闭当前界面
	private View.OnClickListener titleClickListener = new View.OnClickListener() {
		public void onClick(View arg0) {
			finish();
		}
	};

	/**
	 * Returning false leaves the touch unconsumed, so the money field still handles it normally.
	 */
	private View.OnTouchListener moneyTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
	};

	/**
	 * Any message delivered to this handler closes the screen.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			finish();
		}

	};

	/**
	 * 类型选择框
	 */
	private AdapterView.OnItemSelectedListener typeSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) {
			eventType = String.valueOf(eventType);

		}

		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	AdapterView.OnItemSelectedListener spinnerSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) {

		}

		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	AppState appInstance = AppState.getInstance();

	int selectedIndex = -1;

	/**
	 * One listener is shared by all four tab icons, and it is given this activity.
	 */
	private View.OnClickListener tabClickListener = new AddEventTabSwitchListener(this);

	@Override
	protected final int getLayoutId() {
		return R.layout.calendar_add_event;
	}

	@Override
	protected final void initViews() {
		// Keeps the soft keyboard hidden on entry and resizes the layout while it is shown.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		context = this;
		activity = this;
		// All four icons are first reset to normal. A skin type of 1 to 4 then draws one tab as
		// selected, and any other value leaves every tab normal.
		int tabTag = appInstance.getSkinType();
		favorTab = (ImageView) findViewById(R.id.ivFavor);
		mbankTab = (ImageView) findViewById(R.id.ivMbank);
		lifeTab = (ImageView) findViewById(R.id.ivLife);
		financeTab = (ImageView) findViewById(R.id.ivFinance);

		favorTab.setImageResource(R.drawable.main_tab_favor_normal);
		mbankTab.setImageResource(R.drawable.main_tab_mbank_normal);
		lifeTab.setImageResource(R.drawable.main_tab_life_normal);
		financeTab.setImageResource(R.drawable.main_tab_finance_normal);

		favorTab.setOnClickListener(tabClickListener);
		mbankTab.setOnClickListener(tabClickListener);
		lifeTab.setOnClickListener(tabClickListener);
		financeTab.setOnClickListener(tabClickListener);

		if (tabTag == 1) {
			favorTab.setImageResource(R.drawable.main_tab_favor_selected);
		} else if (tabTag == 2) {
			mbankTab.setImageResource(R.drawable.main_tab_mbank_selected);
		} else if (tabTag == 3) {
			lifeTab.setImageResource(R.drawable.main_tab_life_selected);
		} else if (tabTag == 4) {
			financeTab.setImageResource(R.drawable.main_tab_finance_selected);
		}
		View view = findViewById(R.id.topBar);
		topRightButton = (Button) findViewById(R.id.btnTopRight);
		titleBar = new TitleBar(this, view);
		titleBar.setTitle("添加事件");
		titleBar.setLeftButton(true, titleClickListener);
		// Kept in a field because initData, which the base class runs right after this method,
		// reads the bean extra from it.
		intent = this.getIntent();
		// Null when the caller passed no OptType extra.
		optType = intent.getStringExtra("OptType");
		titleBarLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
		contentLayout = (LinearLayout) findViewById(R.id.calendar_add_event_content);
		bankLayout = (LinearLayout) findViewById(R.id.calendar_add_event_bank);
		peopleLayout = (LinearLayout) findViewById(R.id.calendar_add_event_people);
		moneyLayout = (LinearLayout) findViewById(R.id.calendar_add_event_money);
		contentEdit = (EditText) findViewById(R.id.fcalendar_content);
		bankText = (TextView) findViewById(R.id.fcalendar_bank);
		peopleEdit = (EditText) findViewById(R.id.fcalendar_people);
		moneyEdit = (EditText) findViewById(R.id.fcalendar_money);
		moneyEdit.setOnTouchListener(moneyTouchListener);
		typeButton = (Button) findViewById(R.id.fcalendar_type);
		dateButton = (Button) findViewById(R.id.fcalendar_date);
		addLayout = (RelativeLayout) findViewById(R.id.fcalendar_add);
		deleteLabel = (TextView) findViewById(R.id.fcalendar_addOrDel);
		loginLayout = (LinearLayout) findViewById(R.id.llayoutLogin);
		loginLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		typeButton.setOnClickListener(this);
		dateButton.setOnClickListener(this);
		addLayout.setOnClickListener(this);
	}

	@Override
	protected final void initData() {

		// A passed bean is an existing event: its id holds the time, hint the content, extra the
		// bank, value the type and label the event id.
		if (intent.getSerializableExtra("bean") != null) {
			CalendarItem bean = (CalendarItem) intent
					.getSerializableExtra("bean");
			eventTime = bean.getId();
			eventContent = bean.getHint();
			eventBank = bean.getExtra();
			eventType = bean.getValue();
			carlenId = bean.getLabel();

			// The id needs at least 12 characters in yyyyMMddHHmm order, or substring throws. They
			// are rewritten as yyyy-MM-dd HH:mm, the form the date dialog also writes.
			String eventTime1 = eventTime.substring(0, 4) + "-"
					+ eventTime.substring(4, 6) + "-"
					+ eventTime.substring(6, 8) + " "
					+ eventTime.substring(8, 10) + ":"
					+ eventTime.substring(10, 12);

			dateButton.setText(eventTime1);
			dateButton
					.setBackgroundResource(R.drawable.fincalendar_btn_bg);
			if (eventSpinner != null) {
				eventSpinner.setSelection(0);
			}
			contentEdit.setText(eventContent);
			typeButton.setText("普通事件");
			if (eventType.equals("0")) {

			}
			deleteLabel.setText("删除");

			// 已有事件不可编辑
			dateButton.setClickable(false);
			bankText.setClickable(false);
			peopleEdit.setClickable(false);
			peopleEdit.setFocusable(false);
			moneyEdit.setClickable(false);
			moneyEdit.setFocusable(false);
			moneyLayout.setFocusable(false);
			contentEdit.setFocusable(false);
			contentEdit.setClickable(false);

		} else {
			// 使用系统时间
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// A new event starts at the current time, in the same format the dialog writes and the
			// add button parses.
			dateButton.setText(sdf.format(new Date()));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fcalendar_date:
			// The dialog always opens on the current time, not on the date already shown on the
			// button.
			final Calendar c = Calendar.getInstance();
			int mYear = c.get(Calendar.YEAR);
			int mMonth = c.get(Calendar.MONTH);
			int mDay = c.get(Calendar.DAY_OF_MONTH);
			int mHour = c.get(Calendar.HOUR_OF_DAY);
			int mMinute = c.get(Calendar.MINUTE);

			// Months are compared as 1-based strings, so a month in neither list is February.
			final String[] maxDay = { "1", "3", "5", "7", "8", "10", "12" };
			final String[] minDay = { "4", "6", "9", "11" };
			final List<String> list1 = Arrays.asList(maxDay); // 31天的月份
			final List<String> list2 = Arrays.asList(minDay); // 30天的月份

			final Dialog theDialog = new Dialog(context);
			theDialog.setTitle("日期选择");

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View timepickerview = inflater.inflate(R.layout.time_layout, null);

			final WheelView year = (WheelView) timepickerview
					.findViewById(R.id.year);
			NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(startYear, endYear);
			year.setAdapter(numericWheelAdapter1);
			year.initWheel();
			year.setLabel("年");
			year.setCurrentItem(mYear - startYear);

			final WheelView month = (WheelView) timepickerview
					.findViewById(R.id.month);
			NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
					1, 12, "%02d");
			month.setAdapter(numericWheelAdapter2);
			month.initWheel();
			month.setLabel("月");
			// Calendar.MONTH is 0-based and the month wheel starts at 1, so the raw value is
			// already the right index; index 0 shows 01.
			month.setCurrentItem(mMonth);

			final WheelView day = (WheelView) timepickerview
					.findViewById(R.id.day);
			day.initWheel();
			// The day range follows the current month: 31 or 30 from the lists, otherwise 29 in a
			// leap year (divisible by 4 but not by 100, or by 400) and 28 otherwise.
			if (list1.contains(String.valueOf(mMonth + 1))) {
				day.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
			} else if (list2.contains(String.valueOf(mMonth + 1))) {
				day.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
			} else {
				if ((mYear % 4 == 0 && mYear % 100 != 0) || mYear % 400 == 0) {
					day.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));

				} else {
					day.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
				}
			}
			day.setLabel("日");
			// The day wheel starts at 1, so day d sits at index d - 1.
			day.setCurrentItem(mDay - 1);

			final WheelView hours = (WheelView) timepickerview
					.findViewById(R.id.hour);
			NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(
					0, 23, "%02d");
			hours.setAdapter(numericWheelAdapter3);
			hours.initWheel();
			hours.setLabel("时");
			hours.setCurrentItem(mHour);

			final WheelView mins = (WheelView) timepickerview.findViewById(R.id.mins);
			NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(
					0, 59, "%02d");
			mins.setAdapter(numericWheelAdapter4);
			mins.initWheel();
			mins.setLabel("分");
			mins.setCurrentItem(mMinute);

			// Changing listeners go only on the year and month wheels; each is given both month
			// lists and two of the other wheels.
			YearMonthWheelDayUpdater wheelListener_day = new YearMonthWheelDayUpdater(
					this, list1, month, day, list2);
			year.addChangingListener(wheelListener_day);
			MonthWheelDayUpdater wheelListener_month = new MonthWheelDayUpdater(
					this, list1, day, list2, year);
			month.addChangingListener(wheelListener_month);

			Button btn_sure = (Button) timepickerview
					.findViewById(R.id.btn_datetime_sure);
			Button cancle = (Button) timepickerview
					.findViewById(R.id.btn_datetime_cancel);

			btn_sure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Takes the first run of digits from each wheel's text. timeYear gets the
					// year, timeMins the month, timeHour the day and zienLength the hour.
					Pattern p = Pattern.compile("\\d+");
					Matcher m = p.matcher(year.getCurrentText());
					String zienLength = "";
					String timeHour = "";
					String timeMins = "";
					String timeYear = "";

					if (m.find()) {
						timeYear = m.group(0);
					}
					m = p.matcher(month.getCurrentText());
					if (m.find()) {
						timeMins = m.group(0);
					}
					m = p.matcher(day.getCurrentText());
					if (m.find()) {
						timeHour = m.group(0);
					}
					m = p.matcher(hours.getCurrentText());
					if (m.find()) {
						zienLength = m.group(0);
					}

					// A wheel text with no digits leaves its part empty. The minute text is used
					// exactly as the wheel reports it.
					dateButton.setText(timeYear + "-" + timeMins + "-"
							+ timeHour + " " + zienLength + ":"
							+ mins.getCurrentText());
					theDialog.dismiss();
				}
			});

			cancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					theDialog.dismiss();

				}
			});

			WindowManager wm = this.getWindowManager();
			// Text size steps with the screen width in pixels: up to 320 gives 14, up to 540 gives
			// 20, up to 1080 gives 30 and wider gives 38. For example, a 720-pixel screen gets 30.
			int width = wm.getDefaultDisplay().getWidth();
			// 根据屏幕宽度设置滚轮字号
			if (width <= 320) {
				hours.textSize = 14;
				mins.textSize = 14;
				day.textSize = 14;
				month.textSize = 14;
				year.textSize = 14;
			} else if (width > 320 && width <= 540) {
				hours.textSize = 20;
				mins.textSize = 20;
				day.textSize = 20;
				month.textSize = 20;
				year.textSize = 20;
			} else if (width > 540 && width <= 1080){
				hours.textSize = 30;
				mins.textSize = 30;
				day.textSize = 30;
				month.textSize = 30;
				year.textSize = 30;
			} else {
				hours.textSize = 38;
				mins.textSize = 38;
				day.textSize = 38;
				month.textSize = 38;
				year.textSize = 38;
			}
			theDialog.setContentView(timepickerview);
			theDialog.show();
			break;
		case R.id.fcalendar_add:
			long currentTime = System.currentTimeMillis();
			boolean flag;
			// 一秒内重复点击不处理
			if (0 < (currentTime - lastClickTime)
					&& (currentTime - lastClickTime) < 1000) {
				flag = true;
			} else {
				// Only accepted clicks move lastClickTime, so the window runs from the last
				// accepted click. Clicks 600 and 1100 ms after it are ignored and handled, and a
				// difference of 0 or less counts as a new click.
				lastClickTime = currentTime;
				flag = false;
			}
			if (!flag) {
				String contentText = contentEdit.getText().toString();
				// Only fully empty content is rejected; text of spaces alone passes.
				if (contentText.equals("")) {
					ToastUtil.show(activity, "事件内容不能为空");
				} else {
					// Removing the dashes, the colon and the space turns yyyy-MM-dd HH:mm into the
					// 12-digit yyyyMMddHHmm form, the same form the bean id is parsed from.
					String text_button = dateButton.getText().toString()
							.replaceAll("-", "").replace(":", "")
							.replace(" ", "");
					// An event shown from a "bean" is deleted by its CARLEN_ID; otherwise a new one is
					// added.
					final String url = UrlConfig.getUrl(carlenId == null ? "calendarAdd" : "calendarDel");
					JSONObject json = new JSONObject();
					try {
						json.put("CUST_NO",
								AppState.getInstance().getAccount());
						json.put("CALEND_TIME", text_button);
						// For a new event carlenId is null. org.json removes the key when put is
						// given null, so CARLEN_ID is left out.
						json.put("CARLEN_ID", carlenId);
						// The type sent is always 0, whatever eventType holds.
						json.put("CALEND_TYPE", "0");
						json.put("CALEN_CONTENT", contentEdit.getText()
								.toString());
					} catch (JSONException e) {
						// A JSON error is only printed, and the request is still sent with the
						// fields added before it.
						e.printStackTrace();
					}
					getApplication();
					// The response goes to SaveEventCallback, which is given this activity and the
					// CalendarItem class.
					ApiClient.postJson(url, json.toString(), new SaveEventCallback(CalendarAddEvent.this,CalendarItem.class));

				}
			}
			break;

		case R.id.fcalendar_type:

			// Only one type exists, so whichButton below is always 0.
			final String[] eventArray = { "普通事件" };

			AlertDialog.Builder countryDialog = new AlertDialog.Builder(this);
			// eventType is parsed as the preselected index, so it must be a numeric string.
			countryDialog.setSingleChoiceItems(eventArray,
					Integer.parseInt(eventType),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
							typeButton.setText(eventArray[whichButton]);
							eventType = String.valueOf(whichButton);

							// With the single entry, 0 becomes 1, so the first branch always runs:
							// bank is hidden, people and money are shown, and the content hint
							// becomes 备注.
							whichButton = whichButton + 1;
							if (whichButton == 1) {
								bankLayout.setVisibility(View.GONE);

								peopleLayout.setVisibility(View.VISIBLE);
								moneyLayout.setVisibility(View.VISIBLE);
								contentEdit.setHint("备注：");

							} else {
								bankLayout.setVisibility(View.VISIBLE);
								peopleLayout.setVisibility(View.GONE);
								moneyLayout.setVisibility(View.GONE);
								contentEdit.setHint("到期时间：");
							}

						}

					});
			AlertDialog a1 = countryDialog.create();
			a1.show();
			break;
		default:
			break;
		}
	}

}

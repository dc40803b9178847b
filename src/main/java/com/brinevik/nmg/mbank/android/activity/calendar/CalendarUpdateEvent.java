/*
 * Edits one calendar event. initViews sets up the bottom tab icons, the title bar buttons and the
 * form fields, and keeps the launching Intent. initData then fills the form from the CalendarItem
 * passed as the "bean" extra, or puts the current time on the date button when no item was passed.
 * Tapping the type button opens a one-option choice dialog, and tapping the date button opens a
 * five-wheel date-time dialog. The confirm area calls submitEvent, which posts the form as JSON to
 * the "calendarUpdate" URL and hands the reply to a CalendarResultCallback.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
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

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarUpdateEvent extends CalendarBaseActivity implements View.OnClickListener {
    /**
     * First value of the year wheel. The wheel opens at item year - minYear, so the current year
     * has to fall between minYear and maxYear for the wheel to start on it.
     */
    static int minYear = 1990;
    private static int maxYear = 2100;
	private static HttpClient httpClient = null;
	private String eventCode;
	private String carlenId;
	private TextView addOrDelView;
	String[] dateOptions;
	AlertDialog.Builder dialogBuilder;
	private LinearLayout loginLayout;
	private TitleBar topBar;
	private Button topRightButton;
	/**
	 * Time in milliseconds of the last confirm tap that was accepted. Taps that come within 1000
	 * ms after it are ignored.
	 */
	private long lastClickTime;

	// tab
	private ImageView favorImage;
	private ImageView mbankImage;
	private ImageView lifeImage;
	private ImageView financeImage;

	private LinearLayout titleBarLayout;
	private LinearLayout contentLayout;
	private LinearLayout bankLayout;
	private LinearLayout peopleLayout;
	private LinearLayout moneyLayout;

	Button typeButton;
	Button dateButton;
	TextView bankView;
	private RelativeLayout addLayout;
	Spinner spinner;
	ArrayAdapter<String> adapter;
	private EditText contentEdit;
	private EditText peopleEdit;
	EditText moneyEdit;
	private Intent intent;
	String eventTime;
	private String eventContent;
	private JSONObject params = new JSONObject();
	/**
	 * initViews replaces this with the "OptType" Intent extra, so it is null when the launcher
	 * does not set that extra.
	 */
	String optType = "0";
	/**
	 * Stays empty until initData copies the bean's value into it. The type dialog parses it to
	 * pick the checked row.
	 */
	String eventType = "";

	List<CalendarItem> bankList = new ArrayList<CalendarItem>();

	private View.OnClickListener topRightListener = new AddEventBackListener(this);
	private View.OnClickListener deleteListener = new DeleteClickListener(this);
	/**
	 * Keeps the time the loaded event had before any edit. Only initData sets it.
	 */
	private String originalTime = "";

	private View.OnTouchListener moneyTouchListener = new InputTouchListener(this);

	private Handler handler = new CalendarHandler(this);

	AdapterView.OnItemSelectedListener spinnerListener = new CalendarSpinnerListener(this);

	AdapterView.OnItemSelectedListener spinnerTextListener = new SpinnerTextListener(this);

	// 主界面tab
	AppState appState = AppState.getInstance();
	int tabIndex = -1;
	private View.OnClickListener tabClickListener = new MenuTabClickListener(this);

	@Override
	protected final int getLayoutId() {
		return R.layout.calendar_add_event;
	}
	
	@Override
	protected final void initViews() {
		// ADJUST_RESIZE shrinks the window above the soft keyboard instead of letting the keyboard
		// cover the form. STATE_HIDDEN keeps the keyboard closed when the screen opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// These fields are inherited from the base class. The date dialog is built with context,
		// and the empty-content toast is shown on activity.
		context = this;
		activity = this;
		
		int skinType = appState.getSkinType();
		favorImage = (ImageView) findViewById(R.id.ivFavor);
		mbankImage = (ImageView) findViewById(R.id.ivMbank);
		lifeImage = (ImageView) findViewById(R.id.ivLife);
		financeImage = (ImageView) findViewById(R.id.ivFinance);

		// 默认全部未选中
		favorImage.setImageResource(R.drawable.main_tab_favor_normal);
		mbankImage.setImageResource(R.drawable.main_tab_mbank_normal);
		lifeImage.setImageResource(R.drawable.main_tab_life_normal);
		financeImage.setImageResource(R.drawable.main_tab_finance_normal);
		favorImage.setOnClickListener(tabClickListener);
		mbankImage.setOnClickListener(tabClickListener);
		lifeImage.setOnClickListener(tabClickListener);
		financeImage.setOnClickListener(tabClickListener);

		if (skinType == 1) {
			favorImage
					.setImageResource(R.drawable.main_tab_favor_selected);
		} else if (skinType == 2) {
			mbankImage
					.setImageResource(R.drawable.main_tab_mbank_selected);
		} else if (skinType == 3) {
			lifeImage.setImageResource(R.drawable.main_tab_life_selected);
		} else if (skinType == 4) {
			financeImage
					.setImageResource(R.drawable.main_tab_finance_selected);
		}
		
		View topBarview = findViewById(R.id.topBar);
		topRightButton = (Button) findViewById(R.id.btnTopRight);
		this.topBar = new TitleBar(this, topBarview);
		this.topBar.setTitle("\u7f16\u8f91\u4e8b\u4ef6");
		this.topBar.setLeftButton(true, topRightListener);
		this.topBar.setRightButton("\u5220\u9664", true, deleteListener);
		// initData reads the "bean" extra through this field, so initData only works after
		// initViews has run.
		intent = getIntent();
		optType = intent.getStringExtra("OptType");
		titleBarLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
		// 布局
		contentLayout = (LinearLayout) findViewById(R.id.calendar_add_event_content);
		bankLayout = (LinearLayout) findViewById(R.id.calendar_add_event_bank);
		peopleLayout = (LinearLayout) findViewById(R.id.calendar_add_event_people);
		moneyLayout = (LinearLayout) findViewById(R.id.calendar_add_event_money);
		contentEdit = (EditText) findViewById(R.id.fcalendar_content);
		bankView = (TextView) findViewById(R.id.fcalendar_bank);
		peopleEdit = (EditText) findViewById(R.id.fcalendar_people);
		moneyEdit = (EditText) findViewById(R.id.fcalendar_money);
		moneyEdit.setOnTouchListener(moneyTouchListener);

		typeButton = (Button) findViewById(R.id.fcalendar_type);
		dateButton = (Button) findViewById(R.id.fcalendar_date);
		addLayout = (RelativeLayout) findViewById(R.id.fcalendar_add);
		addOrDelView = (TextView) findViewById(R.id.fcalendar_addOrDel);
		addOrDelView.setText("\u786e\u5b9a");
		loginLayout = (LinearLayout) findViewById(R.id.llayoutLogin);
		View.OnTouchListener hideKeyboardTouchListener = new HideKeyboardTouchListener(
				this);
		loginLayout.setOnTouchListener(hideKeyboardTouchListener);
		// 控件监听事件
		typeButton.setOnClickListener(this);
		dateButton.setOnClickListener(this);
		addLayout.setOnClickListener(this);

	}
	
	@Override
	protected final void initData() {
		// 传入了事件数据时回填内容
		if (intent.getSerializableExtra("bean") != null) {
			// The bean's fields map onto the form as follows: id is the time shown on the date
			// button, hint is the content text, value is the type code, and label becomes the
			// CARLEN_ID that submitEvent sends.
			CalendarItem bean = (CalendarItem) intent
					.getSerializableExtra("bean");
			eventTime = bean.getId();
			originalTime = eventTime;
			eventContent = bean.getHint();
			eventCode = bean.getExtra();
			eventType = bean.getValue();
			carlenId = bean.getLabel();
			dateButton.setText(eventTime);
			contentEdit.setText(eventContent);
			// Only type "0" gets a label here. Any other value leaves the button with whatever
			// text the layout gives it.
			if (eventType.equals("0")) {
				typeButton.setText("\u666e\u901a\u4e8b\u4ef6");
			}
			// 详细内容框不可编辑
			bankView.setClickable(false);
			peopleEdit.setClickable(false);
			peopleEdit.setFocusable(false);
			moneyEdit.setClickable(false);
			moneyEdit.setFocusable(false);
			moneyLayout.setFocusable(false);

		} else {
			// Uses the same "yyyy-MM-dd HH:mm" pattern that submitEvent strips back to digits, so
			// an untouched date button still submits 12 digits.
			SimpleDateFormat todayDateformat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			dateButton.setText(todayDateformat.format(new Date()));
		}

	}

	void submitEvent(String method) {
		// Sent as 12 digits yyyyMMddHHmm, the form calendarAdd sends.
		String calenDate = dateButton.getText().toString().replaceAll("[-: ]", "");
		// The endpoint is looked up by method name. onClick always passes "calendarUpdate".
		String address = UrlConfig.getUrl(method);
		JSONObject jsonParameter = new JSONObject();
		// If one put throws, the exception is only printed, and the request still goes out with
		// the keys that were added before the failure.
		try {
			// CALEND_TYPE is always "0".
			jsonParameter.put("CUST_NO", AppState.getInstance().getAccount());
			jsonParameter.put("CALEND_TIME", calenDate);
			// carlenId is null when no bean was passed. With org.json, putting a null value leaves
			// the key out of the object.
			jsonParameter.put("CARLEN_ID", carlenId);
			jsonParameter.put("CALEND_TYPE", "0");
			jsonParameter.put("CALEN_CONTENT", contentEdit.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	    getApplication();
	    // The reply is handled asynchronously by CalendarResultCallback. It is given this
	    // activity, CalendarItem.class and the method name.
	    ApiClient.postJson(address, jsonParameter.toString(), new CalendarResultCallback(this, CalendarItem.class, method));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fcalendar_type:
			final String[] typeOptions = { "\u666e\u901a\u4e8b\u4ef6" };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The checked row is eventType parsed as an int, or none when eventType is empty. Only
			// one option exists, so only "0" maps to a row.
			builder.setSingleChoiceItems(typeOptions, "".equals(eventType) ? -1 : Integer.parseInt(eventType), new DialogChoiceListener(this, typeOptions));
			AlertDialog ad = builder.create();
			ad.show();
			break;
		case R.id.fcalendar_date:
			// The wheels always open at the current system time, not at the time shown on the date
			// button.
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int min = calendar.get(Calendar.MINUTE);

			// Month numbers are kept as 1-based strings, so the lookups below use month + 1
			// because Calendar months are 0-based.
			final String day31[] = { "1", "3", "5", "7", "8", "10", "12" };
			final String day30[] = { "4", "6", "9", "11" };
			List<String> day31list = Arrays.asList(day31);
			List<String> day30list = Arrays.asList(day30);

			Dialog dialog = new Dialog(context);
			dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.time_layout, null);

			final WheelView wv_year = (WheelView) view.findViewById(R.id.year);
			NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
					minYear, maxYear);
			wv_year.setAdapter(numericWheelAdapter1);
			wv_year.setCyclic();
			wv_year.setLabel("\u5e74");
			// The year wheel starts at minYear. For example, the year 2000 opens at item 10.
			wv_year.setCurrentItem(year - minYear);

			final WheelView wv_month = (WheelView) view
					.findViewById(R.id.month);
			NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
					1, 12, "%02d");
			wv_month.setAdapter(numericWheelAdapter2);
			wv_month.setCyclic();
			wv_month.setLabel("\u6708");
			// Calendar months are 0-based and this wheel starts at 1, so the index needs no shift:
			// month 2 selects the item shown as "03".
			wv_month.setCurrentItem(month);

			final WheelView wv_day = (WheelView) view.findViewById(R.id.day);
			wv_day.setCyclic();

			// Sets the day wheel's length for the current month: 31, 30, or February by the
			// Gregorian leap rule. For example, 2000 gets 29 days and 1900 gets 28.
			if (day31list.contains(String.valueOf(month + 1))) {
				wv_day.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));// 31天
			} else if (day30list.contains(String.valueOf(month + 1))) {
				wv_day.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));// 30天
			} else {
				if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
					wv_day.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));// 闰年
				} else {
					wv_day.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));// 平年
				}

			}
			wv_day.setLabel("\u65e5");
			// The day wheel starts at 1, so day 1 is item 0.
			wv_day.setCurrentItem(day - 1);

			final WheelView wv_hour = (WheelView) view.findViewById(R.id.hour);
			NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(
					0, 23, "%02d");
			wv_hour.setAdapter(numericWheelAdapter3);
			wv_hour.setCyclic();
			wv_hour.setLabel("\u65f6");
			wv_hour.setCurrentItem(hour);

			final WheelView wv_mins = (WheelView) view.findViewById(R.id.mins);
			NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(
					0, 59, "%02d");
			wv_mins.setAdapter(numericWheelAdapter4);
			wv_mins.setCyclic();
			wv_mins.setLabel("\u5206");

			wv_mins.setCurrentItem(min);

			// 年、月变化时更新当月天数
			YearChangedDayUpdater wheelChangedListener1 = new YearChangedDayUpdater(
					this, day31list, wv_month, wv_day, day30list);
			MonthChangedDayUpdater wheelChangedListener2 = new MonthChangedDayUpdater(
					this, day31list, wv_day, day30list, wv_year);

			// 把事件监听器加到WheelView控件上
			wv_year.addChangingListener(wheelChangedListener1);
			wv_month.addChangingListener(wheelChangedListener2);

			// 确定和取消按钮的实现
			Button sure = (Button) view.findViewById(R.id.btn_datetime_sure);
			Button cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);

			// The confirm listener receives all five wheels and the dialog, so it can read the
			// chosen values and close the dialog.
			sure.setOnClickListener(new DateConfirmListener(this, wv_year,
					wv_month, wv_day, wv_hour, wv_mins, dialog));

			cancel.setOnClickListener(new DialogDismissListener(this, dialog));

			// Picks the wheel text size from the screen width in pixels. For example, a 720-pixel
			// width falls in the band above 540 and up to 1080, which gives 28.
			int screenWidth = this.getWindowManager().getDefaultDisplay()
					.getWidth();
			int textSize = 0;
			if (screenWidth <= 320) {
				textSize = 12;
			} else if (screenWidth > 320 && screenWidth <= 540) {
				textSize = 18;
			} else if (screenWidth > 540 && screenWidth <= 1080) {
				textSize = 28;
			} else {
				textSize = 36;
			}

			wv_day.textSize = textSize;
			wv_hour.textSize = textSize;
			wv_mins.textSize = textSize;
			wv_month.textSize = textSize;
			wv_year.textSize = textSize;

			dialog.setContentView(view);
			dialog.show();
			break;
		case R.id.fcalendar_add:
			// 防止两次点击
			long currentTime = System.currentTimeMillis();
			// For example, a second tap 400 ms after an accepted one sets flag and is dropped, and
			// lastClickTime is left unchanged. A tap 1000 ms or more later is accepted. A zero or
			// negative gap, such as after the clock is set back, also counts as a new tap.
			long timeD = currentTime - lastClickTime;
			boolean flag;
			if (0 < timeD && timeD < 1000) {
				flag = true;
			} else {
				flag = false;
				lastClickTime = currentTime;
			}
			if (flag==false) {// 单击
				// Empty content only shows a toast and sends nothing. Content made only of spaces
				// is not empty, so it is submitted.
				if (contentEdit.getText().toString().equals("")) {
					ToastUtil.show(activity, "\u4e8b\u4ef6\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
				} else {
					submitEvent("calendarUpdate");
				}
			}
			break;
		default:
			break;
		}
	}

}

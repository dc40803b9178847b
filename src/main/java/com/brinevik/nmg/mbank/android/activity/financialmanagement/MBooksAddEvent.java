/*
 * A form for adding one ledger entry: a date and time, an income or expense type, an amount typed
 * on a separate digit keyboard screen, and free text. initViews wires the views and calls
 * resetForm, which fills the date with the current minute and clears the other fields. The date
 * button builds a dialog of five wheels seeded from the current time and passes those wheels to
 * its wheel and confirm listeners. The add button checks the amount, inserts a BillItem through
 * MBooksEventDao and resets the form for the next entry.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.android.activity.keyboard.DigitKeyboardAct;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.calendar.CalendarBaseActivity;
import com.brinevik.nmg.mbank.android.activity.calendar.NumericWheelAdapter;
import com.brinevik.nmg.mbank.android.activity.calendar.WheelView;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.ui.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MBooksAddEvent extends CalendarBaseActivity implements View.OnClickListener
{
	private View.OnClickListener backListener = new MBooksAddEventBackListener( this);
	// 标题栏
	private TitleBar titleBar;
	//标题栏按钮
	private Button saveButton;
	private LinearLayout contentLayout, bankLayout, peopleLayout, moneyLayout;

	//添加事件相关
	private RelativeLayout addLayout;

	//日期时间选择,事件类型
	Button dateButton, typeButton;

	//用户输入内容
	private EditText contentEdit;
	TextView moneyText;

	String bookType;

	/**
	 * Index into the type choices {收入, 支出}; 0 matches the 收入 text that resetForm sets.
	 */
	int selectedType = 0;
	//传值
	private Intent intent;
	private MBooksEventDao eventDao;
	private LinearLayout loginLayout;
	/**
	 * These are the year wheel's bounds; a year's wheel index is the year minus minYear, so a year
	 * 34 after 1990 sits at item 34.
	 */
	private static int maxYear = 2100;
	static int minYear = 1990;

	// 应用状态
	AppState tabState = AppState.getInstance();

	// 记录当前选中的tab页
	int tabIndex = -1;

	private View.OnClickListener tabClickListener = new MBooksAddEventTypeListener(this);
	private ImageView favorTab, mbankTab, lifeTab, financeTab;

	/**
	 * Leaves the screen ready for a fresh entry. The date text uses yyyy-MM-dd HH:mm, so its first
	 * ten characters are the day that MBooksActivity and MBooksDayDetail match on.
	 */
	private void resetForm()
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date curDate = new Date(System.currentTimeMillis());
		dateButton.setText(formatter.format(curDate));
		typeButton.setText("收入");
		// Kept in step with the type text so that the choice dialog opens on the right item.
		selectedType = 0;
		moneyText.setText("");
		contentEdit.setText("");
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.mbooks_calendar_add_event;
	}

	@Override
	protected final void initViews()
	{
		context = this;
		activity = this;
		eventDao = new MBooksEventDao( this );

		// Same tab highlighting as the calendar screen: all four tabs are reset, then skin types 1
		// to 4 each pick one.
		int skinType =tabState.getSkinType();

		favorTab = (ImageView) findViewById(R.id.ivFavor);
		mbankTab = (ImageView) findViewById(R.id.ivMbank);
		lifeTab = (ImageView) findViewById(R.id.ivLife);
		financeTab = (ImageView) findViewById(R.id.ivFinance);

		// 设置tab为未选中
		favorTab.setImageResource(R.drawable.main_tab_favor_normal);
		mbankTab.setImageResource(R.drawable.main_tab_mbank_normal);
		lifeTab.setImageResource(R.drawable.main_tab_life_normal);
		financeTab.setImageResource(R.drawable.main_tab_finance_normal);

		favorTab.setOnClickListener(tabClickListener);
		mbankTab.setOnClickListener(tabClickListener);
		lifeTab.setOnClickListener(tabClickListener);
		financeTab.setOnClickListener(tabClickListener);

		if (skinType == 1)
		{
			favorTab.setImageResource(R.drawable.main_tab_favor_selected);
		}
		else if (skinType== 2)
		{
			mbankTab.setImageResource(R.drawable.main_tab_mbank_selected);
		}
		else if (skinType == 3)
		{
			lifeTab.setImageResource(R.drawable.main_tab_life_selected);
		}
		else if (skinType == 4)
		{
			financeTab.setImageResource(R.drawable.main_tab_finance_selected);
		}

		// 标题栏
		View topBar = findViewById(R.id.topBar);
		saveButton = (Button) findViewById(R.id.btnTopRight);
		titleBar = new TitleBar(this,topBar);
		titleBar.setTitle("日记账");
		titleBar.setLeftButton(true,backListener);
		typeButton = (Button) findViewById(R.id.fcalendar_type);
		//获得传值
		intent = getIntent();

		contentLayout = (LinearLayout) findViewById(R.id.calendar_add_event_content);
		bankLayout = (LinearLayout) findViewById(R.id.calendar_add_event_bank);
		peopleLayout = (LinearLayout) findViewById(R.id.calendar_add_event_people);
		moneyLayout = (LinearLayout) findViewById(R.id.calendar_add_event_money);

		dateButton = (Button) findViewById(R.id.fcalendar_date);
		typeButton = (Button) findViewById(R.id.fcalendar_type);
		contentEdit = (EditText) findViewById(R.id.fcalendar_content);
		moneyText = (TextView) findViewById(R.id.fcalendar_content_money);
		addLayout = (RelativeLayout) findViewById(R.id.fcalendar_add);
		loginLayout = (LinearLayout) findViewById(R.id.llayoutLogin);

		loginLayout.setOnTouchListener(new MBooksAddEventHideKeyboardListener( this ));

		dateButton.setOnClickListener(this);
		typeButton.setOnClickListener(this);
		moneyText.setOnClickListener(this);
		addLayout.setOnClickListener(this);

		// Runs last, after every view it writes to has been looked up.
		this.resetForm();
	}

	@Override
	protected final void initData()
	{

	}

	@Override
	public void onClick(final View v)
	{
		switch (v.getId())
		{
			// 日期选择
			case R.id.fcalendar_date:
				// The wheels start at the current time, not at the date shown on the button.
				Calendar calendar = Calendar.getInstance();
				int mYear = calendar.get(Calendar.YEAR);
				int mMonth = calendar.get(Calendar.MONTH);
				int mDay = calendar.get(Calendar.DAY_OF_MONTH);
				int mHour = calendar.get(Calendar.HOUR_OF_DAY);
				int min = calendar.get(Calendar.MINUTE);

				// Month numbers are kept as strings and compared with String.valueOf(mMonth + 1)
				// to pick the day count.
				String[] big = { "1", "3", "5", "7", "8", "10", "12" };
				String[] little = { "4", "6", "9", "11" };
				final List<String> list_big = Arrays.asList(big);
				final List<String> list_little = Arrays.asList(little);

				Dialog dialog = new Dialog(context);
				dialog.setTitle("日期选择");

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.time_layout, null);

				final WheelView year = (WheelView) dialogView.findViewById(R.id.year);
				// 设置年份范围
				NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(minYear, maxYear);
				year.setViewAdapter(numericWheelAdapter1);
				year.reset();
				year.setLabel("年");
				year.setCurrentItem(mYear - minYear);

				final WheelView month = (WheelView) dialogView.findViewById(R.id.month);
				NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12, "%02d");
				month.setViewAdapter(numericWheelAdapter2);
				month.reset();
				month.setLabel("月");
				// Calendar.MONTH is zero-based while the month wheel shows 01 to 12, so mMonth is
				// already the right index: index 0 is 01.
				month.setCurrentItem(mMonth);

				final WheelView day = (WheelView) dialogView.findViewById(R.id.day);
				day.reset();

				// The day wheel's length follows the current month: 31 for big months, 30 for the
				// four little ones, and otherwise February, with 29 days in leap years and 28 in
				// others.
				if (list_big.contains(String.valueOf((mMonth + 1))))
				{
					NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(1, 31, "%02d");
					day.setViewAdapter(numericWheelAdapter3);
				}
				else if (list_little.contains(String.valueOf((mMonth + 1))))
				{
					NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 30, "%02d");
					day.setViewAdapter(numericWheelAdapter);
				}
				else
				{
					// 闰年
					if ((mYear % 4 == 0 && mYear % 100 != 0) || mYear % 400 == 0)
					{
						// Leap test: divisible by 4 and not by 100, or divisible by 400; a year
						// divisible by 100 but not by 400 gets 28 days.
						NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 29, "%02d");
						day.setViewAdapter(numericWheelAdapter);

					}
					else
					{
						NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 28, "%02d");
						day.setViewAdapter(numericWheelAdapter);
					}

				}
				day.setLabel("日");
				// Days start at 1, so day d is item d - 1.
				day.setCurrentItem(mDay - 1);

				final WheelView hour = (WheelView) dialogView.findViewById(R.id.hour);
				NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(0, 23, "%02d");
				hour.setViewAdapter(numericWheelAdapter4);
				hour.reset();
				hour.setLabel("时");
				// The hour and minute wheels start at 0, so each value is its own index.
				hour.setCurrentItem(mHour);

				final WheelView mins = (WheelView) dialogView.findViewById(R.id.mins);
				NumericWheelAdapter numericWheelAdapter5 = new NumericWheelAdapter(0, 59, "%02d");
				mins.setViewAdapter(numericWheelAdapter5);
				mins.reset();
				mins.setLabel("分");
				mins.setCurrentItem(min);

				// Both listeners get the two month lists and the day wheel; the year listener also
				// gets the month wheel, and the month listener also gets the year wheel.
				MBooksAddEventYearWheelListener listener = new MBooksAddEventYearWheelListener( this, list_big, month, day, list_little);

				MBooksAddEventMonthWheelListener wheelListener_month = new MBooksAddEventMonthWheelListener( this, list_big, day, list_little, year );

				year.addChangingListener(listener);
				month.addChangingListener(wheelListener_month);

				Button btn_sure = (Button) dialogView.findViewById(R.id.btn_datetime_sure);
				Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_datetime_cancel);

				// The confirm listener receives all five wheels and the dialog.
				btn_sure.setOnClickListener(new MBooksAddEventDateConfirmListener(this ,year, month, day, hour, mins, dialog));
				btn_cancel.setOnClickListener(new MBooksAddEventCancelListener( this ,dialog));

				// 根据屏幕宽度设置字体大小
				Display display = getWindowManager().getDefaultDisplay();
				// The font size steps by pixel width: up to 320 gives 14, 321 to 540 gives 20, 541
				// to 1080 gives 30 and wider gives 38, so a 720-wide screen gets 30.
				int screenWidth = display.getWidth();

				if (screenWidth <= 320)
				{
					day.textSize = 14;
					hour.textSize = 14;
					mins.textSize = 14;
					month.textSize = 14;
					year.textSize = 14;
				}
				else if (screenWidth > 320 && screenWidth <= 540)
				{
					day.textSize = 20;
					hour.textSize = 20;
					mins.textSize = 20;
					month.textSize = 20;
					year.textSize = 20;
				}
				else if (screenWidth > 540 && screenWidth <= 1080)
				{
					day.textSize = 30;
					hour.textSize = 30;
					mins.textSize = 30;
					month.textSize = 30;
					year.textSize = 30;
				}
				else
				{
					day.textSize = 38;
					hour.textSize = 38;
					mins.textSize = 38;
					month.textSize = 38;
					year.textSize = 38;
				}
				// The textSize fields are set before the view goes into the dialog and is shown.
				dialog.setContentView(dialogView);
				dialog.show();
				break;
			// 选择类型
			case R.id.fcalendar_type:
				final String[] items = { "收入", "支出" };
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// Opens on the choice at selectedType, and the listener receives the items array.
				builder.setSingleChoiceItems(items,selectedType,new MBooksAddEventChoiceListener( this, items));
				builder.create().show();
				break;
			case R.id.fcalendar_add:
				String date = dateButton.getText().toString();
				String type = typeButton.getText().toString();
				String money = moneyText.getText().toString();
				String content = contentEdit.getText().toString();

				// Only an empty amount is rejected; in that case nothing is saved and the form
				// keeps its values.
				if (money.equals(""))
				{
					ToastUtil.showToast(activity, "金额不能为空");
				}
				else
				{
					BillItem event = new BillItem();
					event.setDate(date);
					event.setType(type);
					event.setAmount(bookType);
					event.setContent(content);

					// Saved rows appear in MBooksActivity on its next onStart or onResume, since
					// both reload the month.
					eventDao.insert(event);

					ToastUtil.showShort(this, "添加成功");

					// The form is reset only after a successful insert.
					this.resetForm();
				}
				break;

			case R.id.fcalendar_content_money:
				Intent intent = new Intent(this, DigitKeyboardAct.class);
				// The keyboard screen gets the current amount text and the public key from
				// AppConfig.
				intent.putExtra("number", moneyText.getText());
				intent.putExtra("pub_key", AppConfig.publicKey);
				// The callback is registered statically on DigitKeyboardAct before the screen
				// starts.
				DigitKeyboardAct.setCallback(new MBooksAddEventAmountListener( this ));
				startActivity(intent);
		}
	}
}

/*
 * A monthly ledger calendar. Each time the activity starts or resumes, refreshCalendar reads the
 * calendar's current year and month, loads that month's entries from MBooksEventDao and rebuilds
 * two lists. eventList keeps every entry of the month and is static so MBooksDayDetail can filter
 * it by day. displayEvents keeps one row per day for the ListView and flags days that have more
 * entries. A Handler message then updates the list and the day markers, while the month buttons,
 * the year-month picker and day taps drive the calendar.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.android.fragment.activity.YTFragmentActivity;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.calendar.MCalendar;
import com.brinevik.nmg.mbank.android.activity.calendar.PeriodPickerView;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的随手记
 */
public class MBooksActivity extends YTFragmentActivity implements View.OnClickListener
{
	/**
	 * Background looper thread, started in onCreate and quit in onDestroy.
	 */
	private HandlerThread requestThread;

	private TitleBar topBarHelper;
	private LinearLayout leftButtonLayout, rightButtonLayout;
	private Button rightButton;
	private ImageView favorTab, mbankTab, lifeTab, financeTab;

	Context context;
	Activity activity;

	// 将事件日期转换为 yyyy-MM-dd 格式并在日历上标记
	static void markEventDates(MBooksActivity activity, List list)
	{
		// Dates are stored as yyyy-MM-dd HH:mm; the first 10 characters are the day to mark.
		List<String> dates = new ArrayList<String>();
		// Each item must be a BillItem whose date has at least ten characters, or the cast or the
		// substring fails.
		for (int i = 0; i < list.size(); i++)
		{
			String date = ((BillItem) list.get(i)).getDate();
			dates.add(date.substring(0, 10));
		}
		// Marks are added on top of whatever points the calendar already holds; refreshCalendar
		// clears them before reloading.
		activity.calendar.addPoints(dates);
	}

	/**
	 * Appends every entry of the month to eventList and builds displayEvents with one row per day.
	 * Take entries on day 3 at 10:00, day 3 at 18:00 and day 7. The second day-3 entry is added,
	 * found to share its first ten characters with the earlier row, and removed again, and that
	 * earlier row is flagged selected. displayEvents ends as day 3 (flagged) and day 7.
	 */
	private void loadEvents(String yearMonth)
	{
		List<BillItem> monthEvents = new ArrayList<BillItem>();
		// The key passed here is the year, a hyphen and the two-digit month, which is the same
		// prefix the stored date strings carry.
		monthEvents = eventStore.queryByTime(yearMonth);

		for (BillItem bean : monthEvents)
		{
			eventList.add(bean);
			// The first entry of the month has no earlier day to clash with, so it is added
			// directly.
			if (displayEvents.size() > 0)
			{
				displayEvents.add(bean);

				for (int j = 0; j < displayEvents.size() - 1; j++)
				{
					if (displayEvents.get(j).getDate().substring(0, 10).equals(bean.getDate().substring(0, 10)))
					{
						// 重复事件的处理
						displayEvents.remove(bean);
						displayEvents.get(j).setSelected(true);
					}
				}
			}
			else
			{
				// 第一次加的情况处理
				displayEvents.add(bean);
			}
		}
	}

	/**
	 * Both lists and the calendar points are cleared before reloading, so repeated calls do not
	 * duplicate rows.
	 */
	final void refreshCalendar()
	{
		year = calendar.getYear();
		month = calendar.getMonth();

		// Pads single-digit months: month 5 gives monthText "05", the load key year + "-05" and
		// yearMonthKey year + "05".
		if (String.valueOf(month).length() == 1)
			monthText = "0" + month;
		else
			monthText = String.valueOf(month);

		yearMonthKey = String.valueOf(year) + monthText;

		displayEvents.clear();
		eventList.clear();

		calendar.clearPoints();

		loadEvents(year + "-" + monthText);
		// Shows the list or the no-data view and marks the days that have entries.
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	private View.OnClickListener rightClickListener = new MBooksActivityAddListener( this );
	private View.OnClickListener leftClickListener = new MBooksActivityBackListener( this );

	//日期点击
	TextView dateText;
	// 日历和事件列表

	MCalendar calendar;

	AdapterView.OnItemClickListener itemClickListener = new MBooksActivityItemClickListener( this );
	ListView eventListView;

	private Handler handler = new MBooksActivityHandler(this);

	EventAdapter adapter;

	/**
	 * Static so that MBooksDayDetail can read the current month's entries; it reflects only the
	 * month loaded by the last refreshCalendar.
	 */
	public static List<BillItem> eventList = new ArrayList<BillItem>(); // 本月全部的事件
	//选择的日期
	String selectedDate = null;

	/**
	 * After loadEvents this holds at most one entry per day, and an entry's selected flag means
	 * eventList has further entries for that day.
	 */
	List<BillItem> displayEvents = new ArrayList<BillItem>(); // 显示的事件列表
	LinearLayout noDataLayout; // 该日无数据
	AlertDialog.Builder alertBuilder;

	AlertDialog.Builder dialogBuilder;
	private String monthText;
	private String yearMonthKey;

	private MBooksEventDao eventStore;
	private int year;
	private int month;

	// 应用状态
	AppState appState = AppState.getInstance();

	// 记录当前选中的tab页
	int selectedTab = -1;

	private View.OnClickListener tabClickListener = new MBooksActivityTypeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.calendar_main2);
		context = this;
		activity = this;
		eventStore = new MBooksEventDao(this);

		// All four tabs are first reset to normal, then skin types 1 to 4 each highlight one tab;
		// any other value leaves every tab unselected.
		int skin_id =appState.getSkinType();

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

		if (skin_id == 1)
		{
			favorTab.setImageResource(R.drawable.main_tab_favor_selected);
		}
		else if (skin_id == 2)
		{
			mbankTab.setImageResource(R.drawable.main_tab_mbank_selected);
		}
		else if (skin_id == 3)
		{
			lifeTab.setImageResource(R.drawable.main_tab_life_selected);
		}
		else if (skin_id == 4)
		{
			financeTab.setImageResource(R.drawable.main_tab_finance_selected);
		}

		// 标题栏
		View topLayout = findViewById(R.id.topBar);
		rightButton = (Button) findViewById(R.id.btnTopRight);
		topBarHelper = new TitleBar(MBooksActivity.this, topLayout);
		topBarHelper.setTitle("我的随手记");
		topBarHelper.setLeftButton(true, leftClickListener);
		topBarHelper.setRightButton("添加", true, rightClickListener);
		AppConfig.calendarRefresh = false;
		// 选择日期

		dateText = (TextView) findViewById(R.id.calendar_left_txt);
		dateText.setOnClickListener(this);
		calendar = (MCalendar) findViewById(R.id.calendar_kcalendar);
		leftButtonLayout = (LinearLayout) findViewById(R.id.calendar_left_btn_layout);
		rightButtonLayout = (LinearLayout) findViewById(R.id.calendar_right_btn_layout);

		eventListView = (ListView) findViewById(R.id.calendar_main_listView);
		noDataLayout = (LinearLayout) findViewById(R.id.calendar_nodata);

		eventListView.setOnItemClickListener(itemClickListener);// 点击事件
		requestThread = new HandlerThread("RequestThread");
		requestThread.start();

		calendar.setOnClickListener(this);
		leftButtonLayout.setOnClickListener(this);
		rightButtonLayout.setOnClickListener(this);

		dateText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");

		// selectedDate is read as hyphen-separated year-month-day: the text before the first
		// hyphen is the year and the text between the first and last hyphens is the month, so
		// "Y-03-15" gives month 3.
		if (selectedDate != null)
		{
			int year = Integer.parseInt(selectedDate.substring(0, selectedDate.indexOf("-")));
			int month = Integer.parseInt(selectedDate.substring(selectedDate.indexOf("-") + 1, selectedDate
					.lastIndexOf("-")));
			dateText.setText(year + "年" + month + "月");
			calendar.setYearMonth(year, month);
			calendar.addTag(selectedDate);
		}

		// 列表显示适配
		adapter = new EventAdapter();
		eventListView.setAdapter(adapter);

		// 日期点击监听
		calendar.setDayClickListener(new MBooksActivityDateSelectListener( this));

		// 月份切换监听
		calendar.setMonthChangeListener(new MBooksActivityMonthChangeListener( this));
	}

	/**
	 * This runs after onStart, so on first display refreshCalendar runs twice;
	 * notifyDataSetChanged redraws the list from the rebuilt displayEvents.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		refreshCalendar();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		AppConfig.listRefresh = false;
		this.refreshCalendar();
	}

	@Override
	protected void onDestroy()
	{
		// Stops the looper thread started in onCreate before the activity is torn down.
		requestThread.quit();
		super.onDestroy();
	}

	// 事件列表样式
	final class EventAdapter extends BaseAdapter
	{
		@Override
		public final int getCount()
		{
			// The row count follows displayEvents, so the adapter must be notified after
			// refreshCalendar rebuilds it.
			return displayEvents.size();
		}

		@Override
		public final Object getItem(int position)
		{
			// Returns the position itself, not the entry; code that needs the BillItem must index
			// displayEvents.
			return position;
		}

		@Override
		public final long getItemId(int position)
		{
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent)
		{
			final ViewHolder holder;

			// Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only
			// when no old row is offered.
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.calendar_listview_item, null);

				holder.date = (TextView) convertView.findViewById(R.id.calendar_listview_item_date);
				holder.content = (TextView) convertView.findViewById(R.id.calendar_listview_item_content);
				holder.more = (LinearLayout) convertView.findViewById(R.id.calendar_listview_item_more);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			// The more indicator shows on a day's row when loadEvents found further entries for
			// that day.
			if (displayEvents.get(position).getSelected())
			{
				holder.more.setVisibility(View.VISIBLE);

			}
			else
			{
				holder.more.setVisibility(View.GONE);
			}

			String eventDate = displayEvents.get(position).getDate().substring(0, 10); // 只显示年月日

			holder.date.setText(eventDate);
			// The row text is the entry type, a colon and the content.
			holder.content.setText(displayEvents.get(position).getType() + ": "
					+ displayEvents.get(position).getContent());

			return convertView;
		}

		// 本地类
		final class ViewHolder
		{
			TextView date, content;
			LinearLayout more;
		}
	}

	@Override
	public void onClick(View v)
	{
        switch (v.getId())
		{
			case R.id.calendar_left_btn_layout:
				// Only moves the calendar view; no reload happens in this method.
				calendar.showPreviousMonth();
				break;
			case R.id.calendar_right_btn_layout:
				calendar.showNextMonth();
				break;
			// 选择日期
			case R.id.calendar_left_txt:
				PeriodPickerView dateTimePicker = new PeriodPickerView(context);
				String date = calendar.getYear() + "-" + calendar.getMonth();
				dialogBuilder = new AlertDialog.Builder(context);
				dialogBuilder.setTitle("年月选择");
				dialogBuilder.setView(dateTimePicker.createPickerView());
				// The confirm action sits on the negative button labelled 确定, while the positive
				// button labelled 取消 has no listener and just closes the dialog.
				dialogBuilder.setPositiveButton("取消", null).setNegativeButton("确定",
						new MBooksActivityPickConfirmListener( this , dateTimePicker));

				dateTimePicker.setDate(date);
				dialogBuilder.show();
				break;
		}
	}
}

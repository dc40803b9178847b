/*
 * Lists the calendar events of one day and lets the user open one for updating. initViews reads
 * the "date" extra, shows it as the title and copies each matching item from the shared static
 * CalendarActivity.events into dayEvents, which backs the list adapter. Tapping an item passes it
 * as the "bean" extra to CalendarUpdateEvent and closes this screen. Tapping a tab icon stores the
 * tab as the app's skin type and returns to MainActivity.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：日历下某天的详细日程信息
 */
public class CalendarDayDetail extends CalendarBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private Button topRightButton;
	private ImageView favorTab;
	private ImageView mbankTab;
	private ImageView lifeTab;
	private ImageView financeTab;
	private ListView listView;
	private String date;
	private String dateTitle;
	private Intent intent;
	private Intent clickIntent;
	private TitleBar titleBar;
	private LinearLayout titleBarLayout;
	private TextView dateNoteText;
	/**
	 * Filled once in initViews; list positions index straight into it.
	 */
	private List<CalendarItem> dayEvents = new ArrayList<CalendarItem>();

	// 关闭当前界面
	private View.OnClickListener topRightClickListener = new View.OnClickListener() {
		public void onClick(View arg0) {
			finish();
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	AppState appInstance = AppState.getInstance();

	/**
	 * Last tab tapped, from 1 to 4. It stays -1 until a tab is tapped.
	 */
	int selectedIndex = -1;

	@Override
	protected final int getLayoutId() {
		return R.layout.calendar_day_detail;
	}	

	@Override
	protected final void initViews() {
		context = this;
		activity = this;
		
		favorTab = (ImageView) findViewById(R.id.ivFavor);
		mbankTab = (ImageView) findViewById(R.id.ivMbank);
		lifeTab = (ImageView) findViewById(R.id.ivLife);
		financeTab = (ImageView) findViewById(R.id.ivFinance);

		favorTab.setImageResource(R.drawable.main_tab_favor_normal);
		mbankTab.setImageResource(R.drawable.main_tab_mbank_normal);
		// The life tab is always drawn selected here, whatever the current skin type is.
		lifeTab.setImageResource(R.drawable.main_tab_life_selected);
		financeTab.setImageResource(R.drawable.main_tab_finance_normal);

		favorTab.setOnClickListener(tabClickListener);
		mbankTab.setOnClickListener(tabClickListener);
		lifeTab.setOnClickListener(tabClickListener);
		financeTab.setOnClickListener(tabClickListener);
		
		lifeTab.setImageResource(R.drawable.main_tab_life_selected);
		View view = findViewById(R.id.topBar);
		topRightButton = (Button) findViewById(R.id.btnTopRight);
		titleBar = new TitleBar(this, view);
		titleBar.setTitle("事件列表");
		titleBar.setLeftButton(true, topRightClickListener);
		
		titleBarLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
		dateNoteText = (TextView) findViewById(R.id.fincalendar_datenote_datetv);
		intent = this.getIntent();
		date = intent.getStringExtra("date");
		// The extra must be at least yyyy-MM-dd long, and a missing extra throws
		// NullPointerException. Characters 0-4, 5-7 and 8-10 become the year, month and day of the
		// title.
		dateTitle = date.substring(0, 4) + "年" + date.substring(5, 7) + "月"
				+ date.substring(8, 10) + "日";
		dateNoteText.setText(dateTitle);
		listView = (ListView) findViewById(R.id.calendar_day_detail_listView);
		// 筛选出当天的事件
		for (int i = 0; i < CalendarActivity.events.size(); i++) {
			// An event is picked up only if its id has at least 10 characters and starts with the
			// date in exactly the form of the extra.
			if(date.equals(CalendarActivity.events.get(i).getId().substring(0, 10))){
				dayEvents.add(CalendarActivity.events.get(i));
			}
		}
		EventListAdapter adapter = new EventListAdapter(context, dayEvents);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	
	}

	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// An unknown view id leaves selectedIndex at its previous value.
			switch (v.getId()) {
			case R.id.ivFavor:
				selectedIndex = 1;
				break;
			case R.id.ivMbank:
				selectedIndex = 2;
				break;
			case R.id.ivLife:
				selectedIndex = 3;
				break;
			case R.id.ivFinance:
				selectedIndex = 4;
				break;
			}
			// 切换到主界面的对应标签
			if (selectedIndex != appInstance.getSkinType()) {
				appInstance.setSkinType(selectedIndex);
				Intent intent = new Intent(CalendarDayDetail.this, MainActivity.class);
				intent.putExtra("twodime", "true");
				startActivity(intent);
				finish();
			}
		}
	};

	@Override
	protected final void initData() {
		

	}
	
	@Override
	public void onClick(View v) {
		v.getId();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private static final int REQUEST_UPDATE = 0;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		clickIntent = new Intent(CalendarDayDetail.this,
				CalendarUpdateEvent.class);
		// The position indexes dayEvents directly because the adapter was built from that same
		// list.
		clickIntent.putExtra("bean", dayEvents.get(position));
		// This screen is finished before the update screen starts with request code
		// REQUEST_UPDATE.
		finish();
		startActivityForResult(clickIntent, REQUEST_UPDATE);
		
	}
	
}

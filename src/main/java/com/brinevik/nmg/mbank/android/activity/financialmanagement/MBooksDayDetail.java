/*
 * Lists every ledger entry of one day. The day arrives as the "date" intent extra in yyyy-MM-dd
 * form, and initViews turns it into a heading. It then filters MBooksActivity's static eventList,
 * which holds the month last loaded there, for entries whose first ten date characters match.
 * Tapping a row finishes this screen and opens MBooksUpdateEvent with the chosen BillItem.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.calendar.CalendarBaseActivity;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击事件流水页面，包括事件流水列表，ListView的每一行点击跳转至编辑事件的activity，并传递对应事件
 */
public class MBooksDayDetail extends CalendarBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener
{
	private View.OnClickListener backListener = new DayDetailBackListener(this);
	private View.OnClickListener noOpListener = new DayDetailNoOpListener(this);

	private LinearLayout titleBarLayout;
	private ListView dayListView;
	private TextView dateText;
	private String dateTitle;

	private Intent dateIntent, addIntent;
	private String dateKey;

	private TitleBar titleBar;
	private Button rightButton;

	private List<BillItem> dayEvents = new ArrayList<BillItem>();

	private ImageView favorTab, mbankTab, lifeTab, financeTab;

	// 应用状态
	AppState tabState = AppState.getInstance();

	// 记录当前选中的tab页
	int selectedIndex = -1;

	private View.OnClickListener tabClickListener = new DayDetailTabListener( this);

	@Override
	protected final int getLayoutId()
	{
		return R.layout.calendar_day_detail;
	}

	@Override
	protected final void initViews()
	{
		context = this;
		activity = this;

		// Same tab highlighting as the other ledger screens: all tabs are reset, then skin types 1
		// to 4 each select one.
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
		else if (skinType ==2)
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
		rightButton = (Button) findViewById(R.id.btnTopRight);
		titleBar = new TitleBar(this,topBar);
		titleBar.setTitle("日记账流水");
		titleBar.setLeftButton(true,backListener);

		titleBarLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
		dateText = (TextView) findViewById(R.id.fincalendar_datenote_datetv);
		dateIntent = getIntent();
		// The extra must be present and at least ten characters long, because both the title and
		// the filter cut it by position.
		dateKey = dateIntent.getStringExtra("date");
		// Cuts by fixed positions: a key of a four-digit year, month and day yields each part
		// followed by 年, 月 or 日, keeping leading zeros such as 03月.
		dateTitle = dateKey.substring(0, 4) + "年" + dateKey.substring(5, 7) + "月" + dateKey.substring(8, 10)
				+ "日";

		dateText.setText(dateTitle);

		dayListView = (ListView) findViewById(R.id.calendar_day_detail_listView);

		// 查询当天的所有事件
		for (int i = 0; i < MBooksActivity.eventList.size(); i++)
		{
			// Compares only the day part, so entries on the same day at any time match; a day
			// outside the month loaded in MBooksActivity finds nothing.
			if (dateKey.equals(MBooksActivity.eventList.get(i).getDate().substring(0, 10)))
			{
				dayEvents.add(MBooksActivity.eventList.get(i));
			}
		}
		// dayEvents keeps the order of eventList, and onItemClick relies on that order to map row
		// positions back to entries.
		EventListAdapter adapter = new EventListAdapter(context,dayEvents);
		dayListView.setAdapter(adapter);
		dayListView.setOnItemClickListener(this);
	}

	@Override
	protected final void initData()
	{

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			default:
				break;
		}
	}

	/**
	 * 列表项被点击时跳转至编辑事件的Activity，并传递对应事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent,View view,int position,long id)
	{
		addIntent = new Intent(MBooksDayDetail.this,MBooksUpdateEvent.class);
		// The BillItem is sent as an extra, so it must be Serializable or Parcelable; OptType "0"
		// is passed as a string.
		addIntent.putExtra("bean", dayEvents.get(position));
		addIntent.putExtra("OptType", "0");
		finish();
		startActivityForResult(addIntent,0);
	}
}

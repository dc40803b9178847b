/*
 * Shows one month of bill entries with a signed total and lets the user pick another month.
 * onCreate sets up the tabs, title bar and views, then loads the current month. The date button
 * opens a year and month wheel dialog whose confirm listener writes the new month onto dateButton
 * and calls loadEvents, which replaces the list adapter and recomputes the total. dateButton,
 * loadEvents and minYear are package-visible because the picker listeners use them.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.android.fragment.activity.YTFragmentActivity;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.calendar.NumericWheelAdapter;
import com.brinevik.nmg.mbank.android.activity.calendar.WheelView;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.ui.ViewFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MBooksDetail extends YTFragmentActivity implements View.OnClickListener{
	
	/**
	 * Holds the shown month as yyyy-MM; its text is also the query key passed to loadEvents.
	 */
	Button dateButton;
    private TextView totalText;
    private Context context;
    private Activity activity;
    private List<BillItem> events=new ArrayList<BillItem>();
    private ListView listView;
    private DayDetailAdapter adapter;
    private MBooksEventDao eventDao;
    private TitleBar topBar; //导航条View
    private Button rightButton; //关闭按钮
    
    
//查询指定月份的事件列表，并计算收支合计
void loadEvents(String type){
	// Expects a month key of the form yyyy-MM; a fresh adapter is built and set on every call
	// rather than refreshing the old one.
	events=eventDao.queryByTime(type);
	adapter=new DayDetailAdapter(context,events);
	listView.setAdapter(adapter);
	
	double total=0.00d;
	for(BillItem event:events){
		// Entries whose type equals the income label add their amount and every other type
		// subtracts it, so income 100 and expense 30.5 give 69.5; an amount that is not a number
		// makes parseDouble throw.
		if(event.getType().equals("收入")){
			total+=Double.parseDouble(event.getAmount());
		}else{
			total-=Double.parseDouble(event.getAmount());
		}
	}
	String temp = ViewFormatter.toTwoDecimalString(ViewFormatter.padToTwoDecimals(total));
	// The minus sign is cut off before thousands separators are added and put back afterwards, so
	// the separator helper only receives unsigned digits.
	if (temp.startsWith("-")) temp = "-" + ViewFormatter.addThousandsSeparators(temp.substring(1, temp.length())) ;
		else temp = ViewFormatter.addThousandsSeparators(temp);
	totalText.setText(temp+"元");
}

private View.OnClickListener rightClickListener = new DetailCloseListener(this);

/**
 * Shared app state; its skin type picks which bottom tab is drawn as selected.
 */
AppState tabState = AppState.getInstance();  //外部全局变量
int selectedIndex = -1;
private ImageView favorTab;
private ImageView mbankTab;
private ImageView lifeTab;
private ImageView financeTab;

private View.OnClickListener tabClickListener = new DetailTabListener(this);

@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.fcalendar_date:
		// The wheels open on the current year and month; Calendar.MONTH is zero-based, which
		// matches the month wheel index where 0 shows 01.
		Calendar c = Calendar.getInstance();
        int iYear = c.get(Calendar.YEAR);
        int iMonth = c.get(Calendar.MONTH);
        
        String list_long[] = { "1", "3", "5", "7", "8", "10", "12" };
        String list_little[] = { "4", "6", "9", "11" };
        List<String> list_big = Arrays.asList(list_long);
        List<String> list_small = Arrays.asList(list_little);
        
        // 弹出日期选择对话框
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("日期选择");
        
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
        View view = inflater.inflate(R.layout.time_layout2, null);

		final WheelView wvYear = (WheelView) view.findViewById(R.id.year);
		wvYear.setAdapter(new NumericWheelAdapter(minYear, maxYear));
		wvYear.setCyclic();
		wvYear.setLabel("年");// 添加文字
		// Index 0 of the year wheel is minYear, so the current year sits at offset year minus
		// minYear.
		wvYear.setCurrentItem(iYear - minYear);
		
		final WheelView wvMonth = (WheelView) view.findViewById(R.id.month);
		wvMonth.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		wvMonth.setCyclic();
		wvMonth.setLabel("月");
		wvMonth.setCurrentItem(iMonth);
		
		YearWheelListener wheelListener_year = new YearWheelListener(this);
		MonthWheelListener wheelListener_month = new MonthWheelListener(this);   
        
		wvYear.addChangingListener(wheelListener_year);
		wvMonth.addChangingListener(wheelListener_month);
		
		Button btn_sure = (Button) view.findViewById(R.id.btn_datetime_sure);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);
		
		// Only the confirm listener reads both wheels, so scrolling takes effect when confirm is
		// pressed and cancel leaves the month unchanged.
		btn_sure.setOnClickListener(new ConfirmDateClickListener(this,wvYear,wvMonth,dialog));
		btn_cancel.setOnClickListener(new CancelDateClickListener(this,dialog));
		
		// 按屏幕宽度设置滚轮字号
        int phoneWidth = getWindowManager().getDefaultDisplay().getWidth();  
        if(phoneWidth <=320){  
        	wvMonth.textSize=16;
        	wvYear.textSize=16;
        }  
        else if(phoneWidth>320&&phoneWidth<=540){  
        	wvMonth.textSize=22;
        	wvYear.textSize=22;
        }  
        else if(phoneWidth>540&&phoneWidth<=1080){  
        	wvMonth.textSize=32;
        	wvYear.textSize=32;
        }  
        else{  
        	wvMonth.textSize=40;
        	wvYear.textSize=40;
        }  
		
		dialog.setContentView(view);
		dialog.show();
		break;
	default:
		break;
	}
}

@Override
public void onStart() {
	super.onStart();
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.mbooks_calendar_detail);
	context=this;
	activity=this;
	eventDao=new MBooksEventDao(this);
	
	// Skin types 1 to 4 select favorTab, mbankTab, lifeTab and financeTab in that order; any other
	// value leaves all four showing their normal image.
	int ix = tabState.getSkinType();
	favorTab = (ImageView)findViewById(R.id.ivFavor);	
	mbankTab = (ImageView)findViewById(R.id.ivMbank);
	lifeTab = (ImageView)findViewById(R.id.ivLife);
	financeTab = (ImageView)findViewById(R.id.ivFinance);
	
	favorTab.setImageResource(R.drawable.main_tab_favor_normal);
	mbankTab.setImageResource(R.drawable.main_tab_mbank_normal);
	lifeTab.setImageResource(R.drawable.main_tab_life_normal);
	financeTab.setImageResource(R.drawable.main_tab_finance_normal);
	
	favorTab.setOnClickListener(tabClickListener);
	mbankTab.setOnClickListener(tabClickListener);
	lifeTab.setOnClickListener(tabClickListener);
	financeTab.setOnClickListener(tabClickListener);
	
	if (ix==1) {
		favorTab.setImageResource(R.drawable.main_tab_favor_selected);
	}
	else if (ix==2) {
		mbankTab.setImageResource(R.drawable.main_tab_mbank_selected);
	}
	else if (ix==3) {
		lifeTab.setImageResource(R.drawable.main_tab_life_selected);
	}
	else if (ix==4) {
		financeTab.setImageResource(R.drawable.main_tab_finance_selected);
	}
	
	//跳转页面的导航条设置
	
	View topbar = (View)findViewById(R.id.topBar); //view 中id 配置好
	rightButton = (Button) findViewById(R.id.btnTopRight); //关闭按钮
	topBar = new TitleBar(this, topbar); //创建广义view对象
	topBar.setTitle("我的这个月"); //设置标题
	topBar.setLeftButton(true, rightClickListener); //设置左侧按钮
	
	dateButton = (Button)findViewById(R.id.fcalendar_date);
	listView=(ListView)findViewById(R.id.mbooks_detail);
	totalText=(TextView)findViewById(R.id.combined);
	
	dateButton.setOnClickListener(this);
	
	// Starts on the current month in the same yyyy-MM form the picker writes, so the first query
	// and later ones share one key format.
	SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");
	String temp = sdf.format(new Date(System.currentTimeMillis()));
	dateButton.setText(temp);//当前月份
	loadEvents(temp);
	
}

/**
 * Year range of the picker wheel; minYear is also read by the picker listeners to turn a wheel
 * index back into a year.
 */
static int minYear = 1990;
private static int maxYear = 2100;
}

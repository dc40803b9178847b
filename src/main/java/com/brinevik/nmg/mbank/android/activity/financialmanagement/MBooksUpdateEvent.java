/*
 * Edits a stored bill entry. initViews fills the form with defaults: the current time, income, and
 * an empty amount and note. initData then overwrites these from the BillItem passed as the bean
 * extra, so initViews must run first because it stores the intent that initData reads. Clicks open
 * a type choice, a five-wheel date and time picker or the digit keyboard for the amount, and the
 * confirm area writes each field back through MBooksEventDao by eventId. The title bar offers a
 * return to the day view and a delete; eventId, eventDao and eventTime are package-visible for
 * those listeners.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.brinevik.ui.ToastUtil;
import com.brinevik.ui.dialog.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * MBooks interface of UpdateEvent
 */
public class MBooksUpdateEvent extends CalendarBaseActivity implements View.OnClickListener{
	
	private ImageView favorTab;
	private ImageView mbankTab;
	private ImageView lifeTab;
	private ImageView financeTab;
    Button dateButton;
    
    private Intent intent;
    /**
     * Date of the loaded entry in yyyy-MM-dd HH:mm form; the back listener takes its first ten
     * characters, and the field stays null when no bean was passed.
     */
    String eventTime;
    private String eventType;
    private String eventMoney;
    private String eventContent;
    Button typeButton;
    TextView moneyText;
    private EditText contentEdit;
    private LinearLayout loginLayout;
	private TextView confirmText;
	private RelativeLayout addLayout;
	private LinearLayout bankLayout;
	private LinearLayout peopleLayout;
	private LinearLayout moneyLayout;
	private LinearLayout contentLayout;
    
    private TitleBar topBar; //导航条View
    private Button rightButton; //关闭按钮
    
    /**
     * Database id of the edited entry, taken from the bean's code; every update and the delete use
     * it as the key.
     */
    String eventId;
    MBooksEventDao eventDao;

    
    private View.OnClickListener rightClickListener = new EventNavClickListener(this);
	  
	private View.OnClickListener deleteClickListener = new DeleteClickListener(this);

    @Override
    protected final int getLayoutId() {
        return R.layout.mbooks_calendar_add_event;
    }

	/**
	 * Raw amount written on save, kept apart from moneyText, which shows the unit suffix; it is an
	 * empty string until initData sets it.
	 */
	String moneyValue="";
	/**
	 * Index into the two-item type list, 0 for income and 1 for expense; it preselects the choice
	 * dialog.
	 */
	int typeIndex=0;
    
    @Override
    protected final void initViews() {
    	// context and activity are inherited fields that the dialogs and messages below read.
    	context=this;
    	activity=this;
    	eventDao=new MBooksEventDao(this);
    	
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
    	//跳转页面的导航设置
    	
    	View topbar = (View)findViewById(R.id.topBar); //view 中id 配置好
    	rightButton = (Button) findViewById(R.id.btnTopRight); //确定按钮
    	topBar = new TitleBar(this, topbar); //创建广义view对象
    	topBar.setTitle("编辑事件"); //设置标题
    	topBar.setLeftButton(true, rightClickListener); //设置“取消”按钮
    	topBar.setRightButton("删除", true,deleteClickListener);
    	
    	typeButton = (Button)findViewById(R.id.fcalendar_type);
    	confirmText=(TextView) findViewById(R.id.fcalendar_addOrDel);
    	confirmText.setText("确定"); 
    	// The intent is kept in a field because initData reads the bean from it later.
    	intent = this.getIntent();//获取已传送过来的Intent对象
    	
    	contentLayout=(LinearLayout) findViewById(R.id.calendar_add_event_content);
        bankLayout=(LinearLayout) findViewById(R.id.calendar_add_event_bank);
        peopleLayout=(LinearLayout) findViewById(R.id.calendar_add_event_people);
        moneyLayout=(LinearLayout) findViewById(R.id.calendar_add_event_money);
    	
    	dateButton = (Button) findViewById(R.id.fcalendar_date);
    	typeButton = (Button)findViewById(R.id.fcalendar_type);
    	contentEdit=(EditText) findViewById(R.id.fcalendar_content);
        moneyText=(TextView) findViewById(R.id.fcalendar_content_money);
        addLayout=(RelativeLayout) findViewById(R.id.fcalendar_add);
        
        loginLayout = (LinearLayout) findViewById(R.id.llayoutLogin);
        loginLayout.setOnTouchListener(new MBooksUpdateHideKeyboardListener(this));
    	
    	dateButton.setOnClickListener(this);
    	typeButton.setOnClickListener(this);
    	moneyText.setOnClickListener(this);
    	addLayout.setOnClickListener(this);
    	
		// Defaults for a blank form; initData replaces them when an entry was passed in.
		String todayDate=new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis()));//当前时间
    	dateButton.setText(todayDate);
    	typeButton.setText("收入");
    	moneyText.setText("");
    	contentEdit.setText("");
    }
    
    @Override
    protected final void initData() {
    	//把传入的事件显示到控件上
    	if (intent.getSerializableExtra("bean") != null) {
    		BillItem be=(BillItem) intent.getSerializableExtra("bean");
    		eventId= be.getCode();
    		eventTime=be.getDate();
    		eventType=be.getType();
    		eventMoney=be.getAmount();
    		moneyValue=eventMoney; //未重新输入金额时沿用原金额
    		eventContent=be.getContent();
    		dateButton.setText(eventTime);
    		typeButton.setText(eventType);
    		// Any type other than the expense label maps to index 0, so the choice dialog opens on
    		// income.
    		typeIndex = "支出".equals(eventType) ? 1 : 0;
    		moneyText.setText(eventMoney+"元");
    		contentEdit.setText(eventContent);
		}
	}
    
    AppState tabState = AppState.getInstance();
	int unusedIndex = -1;
	/**
	 * Year range of the picker wheel; these are this class's own copies, separate from the ones in
	 * MBooksDetail.
	 */
	static int minYear = 1990;
    private static int maxYear = 2100;
	
    /**
     * Shared by the four bottom tabs; the skin type from tabState only decides which tab image
     * starts selected.
     */
    private View.OnClickListener tabClickListener = new MBooksUpdateEventTypeListener(this);

	//各个按钮的点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fcalendar_type:
			// The dialog preselects typeIndex, and the choice is handled by
			// MBooksUpdateChoiceListener, which gets the same items array.
			final String items[]={"收入","支出"};
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			builder.setSingleChoiceItems(items, typeIndex,new MBooksUpdateChoiceListener(this, items));
			builder.create().show();
			break;
           
		case R.id.fcalendar_date:
			// The picker opens on the current time, not on the entry's stored date.
			Calendar c = Calendar.getInstance();
			
	        int iYear = c.get(Calendar.YEAR);
	        int iMonth = c.get(Calendar.MONTH);
	        int iDay = c.get(Calendar.DAY_OF_MONTH);
	        int iHour = c.get(Calendar.HOUR_OF_DAY);
	        int iMinute = c.get(Calendar.MINUTE);
	        
	        String list_long[] = { "1", "3", "5", "7", "8", "10", "12" };
	        String list_little[] = { "4", "6", "9", "11" };
	        List<String> list_big = Arrays.asList(list_long);
	        List<String> list_small = Arrays.asList(list_little);
	        
	        // 弹出日期选择对话框
	        final Dialog dialog = new Dialog(context);
	        dialog.setTitle("日期选择");
	        
	        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
	        View view = inflater.inflate(R.layout.time_layout, null);

			final WheelView wvYear = (WheelView) view.findViewById(R.id.year);
			wvYear.setAdapter(new NumericWheelAdapter(minYear, maxYear));
			wvYear.setCyclic();
			wvYear.setLabel("年");
			wvYear.setCurrentItem(iYear - minYear);
			
			final WheelView wvMonth = (WheelView) view.findViewById(R.id.month);
			wvMonth.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
			wvMonth.setCyclic();
			wvMonth.setLabel("月");
			wvMonth.setCurrentItem(iMonth);
			
			final WheelView wvDay = (WheelView) view.findViewById(R.id.day);
			wvDay.setCyclic();
			// The day count follows the current month: months in list_long get 31, those in
			// list_little get 30, and February uses the Gregorian leap rule, so year 2000 gives 29
			// and 1900 gives 28.
			if (list_big.contains(String.valueOf(iMonth + 1))) {
				wvDay.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
			} else if (list_small.contains(String.valueOf(iMonth + 1))) {
				wvDay.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
			} else {
				if ((iYear % 4 == 0 && iYear % 100 != 0) || iYear % 400 == 0) {
					wvDay.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
				} else {
					wvDay.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
				}
			}
			wvDay.setLabel("日");
			// The day wheel starts at 1, so day d sits at index d minus 1, while the hour and
			// minute wheels start at 0 and use the value itself as index.
			wvDay.setCurrentItem(iDay - 1);
			
			final WheelView wvHour = (WheelView) view.findViewById(R.id.hour);
			wvHour.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
			wvHour.setCyclic();
			wvHour.setLabel("时");
			wvHour.setCurrentItem(iHour);
			
			final WheelView wvMins = (WheelView) view.findViewById(R.id.mins);
			wvMins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
			wvMins.setCyclic();
			wvMins.setLabel("分");
			wvMins.setCurrentItem(iMinute);
			
			// Both change listeners are handed the month lists, the day wheel and the other wheel
			// they need, since the day range set above depends on both year and month.
			MBooksUpdateYearWheelListener wheelListener_year = new MBooksUpdateYearWheelListener(this, list_big, wvMonth, wvDay, list_small);
			MBooksUpdateMonthWheelListener wheelListener_month = new MBooksUpdateMonthWheelListener(this, list_big, wvDay, list_small, wvYear);
	        
			wvYear.addChangingListener(wheelListener_year);
			wvMonth.addChangingListener(wheelListener_month);
			
			Button btn_sure = (Button) view.findViewById(R.id.btn_datetime_sure);
	        Button btn_cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);
			
			// Only confirm reads the five wheels, through MBooksUpdateDateConfirmListener; cancel
			// just closes the dialog.
			btn_sure.setOnClickListener(new MBooksUpdateDateConfirmListener(this,wvYear,wvMonth,wvDay,wvHour,wvMins,dialog));
			btn_cancel.setOnClickListener(new CancelDialogClickListener(this,dialog));
			
			// 按屏幕宽度设置滚轮字号
	        int phoneWidth = getWindowManager().getDefaultDisplay().getWidth();  
	        if(phoneWidth <=320){  
	        	wvDay.textSize=14;
	        	wvHour.textSize=14;
	        	wvMins.textSize=14;
	        	wvMonth.textSize=14;
	        	wvYear.textSize=14;
	        }  
	        else if(phoneWidth>320&&phoneWidth<=540){  
	        	wvDay.textSize=20;
	        	wvHour.textSize=20;
	        	wvMins.textSize=20;
	        	wvMonth.textSize=20;
	        	wvYear.textSize=20;
	        }  
	        else if(phoneWidth>540&&phoneWidth<=1080){  
	        	wvDay.textSize=30;
	        	wvHour.textSize=30;
	        	wvMins.textSize=30;
	        	wvMonth.textSize=30;
	        	wvYear.textSize=30;
	        }  
	        else{  
	        	wvDay.textSize=38;
	        	wvHour.textSize=38;
	        	wvMins.textSize=38;
	        	wvMonth.textSize=38;
	        	wvYear.textSize=38;
	        }
			
			dialog.setContentView(view);
			dialog.show();
			break;
		case R.id.fcalendar_add:
			 //确定，保存更改
    		String date=dateButton.getText().toString();
    		String type=typeButton.getText().toString();
			String money=moneyText.getText().toString();
			String content=contentEdit.getText().toString();
			// The check reads moneyText while moneyValue is what gets stored; with an empty amount
			// a message is shown and nothing is written.
			if (money.equals("")) {
				DialogUtil.showMessage(activity, "金额不能为空");
			} else {
				// Each column is written by its own update call keyed by eventId, and the screen
				// closes only after all four have run.
				eventDao.update(eventId, "eventTime", date);
				eventDao.update(eventId, "eventType", type);
				eventDao.update(eventId, "eventMoney", moneyValue);
				eventDao.update(eventId, "eventContent", content);
	    		ToastUtil.showShort(this, "修改成功");
	    		finish();
			}
    		break;
		// The keyboard is preset with the current moneyText, unit suffix included, and its static
		// callback is registered before startActivity so the result reaches
		// MBooksUpdateAmountListener.
		case R.id.fcalendar_content_money:
			//调用自定义键盘
        	Intent intent=new Intent(this, DigitKeyboardAct.class);
        	// 设置键盘上方输入框的预设值
        	intent.putExtra("number", moneyText.getText());
            
        	//设置回调函数, 获取键盘的输入回调接口, 用来获取键盘的结果
        	DigitKeyboardAct.setCallback(new MBooksUpdateAmountListener(this));
            
        	//显示这个键盘
        	startActivity(intent);
			break;
		default:
			break;
		}	
	}
}

/*
 * Runs the financial-calendar screen, which shows a month grid with marked days above a list of
 * events for that month. Each onStart calls loadEvents, which clears the list, the shared event
 * list and the day markers, then posts the customer number and a year-month string to the
 * "calendarQry" URL with an EventListCallback. showClleFlag marks days on the grid from a list of
 * items, and CalendarAdapter draws dataList into the list view. The header text, the previous and
 * next buttons, and a year-month picker dialog change the displayed month, and the calendar
 * reports day and month changes to its own listeners.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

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
import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.nmg.mbank.config2.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the month header text, the calendar, and the previous and next month buttons
 * in onClick.
 */
public class CalendarActivity extends YTFragmentActivity implements View.OnClickListener
{

    private Button rightButton;
    private TitleBar topBar;

    int tabIndex = -1;
    private ImageView favorIcon, mbankIcon, lifeIcon, financeIcon;
    private View.OnClickListener tabListener = new CalendarTabSwitchListener(this);

    /**
     * Static, so it is shared by every instance and outlives this screen; loadEvents clears it on
     * each reload.
     */
    public static List<CalendarItem> events = new ArrayList<CalendarItem>();

    //YEAR
    private int year;
    //MOUTH
    private int month;
    // 两位数的月份
    private String clondate;
    /**
     * Month-grid view; its getYear and getMonth give the month that loadEvents queries.
     */
    MCalendar calendar;

    private LinearLayout prevLayout;
    private LinearLayout nextLayout;

    ListView listView;
    /**
     * Created when this field is initialized, so it runs on the thread that builds the activity,
     * which is normally the main thread.
     */
    Handler handler = new CalendarActivityHandler(this);

    TextView tv;

    /**
     * Started in onCreate and quit in onDestroy, so its looper thread does not outlive the screen.
     */
    private HandlerThread workerThread;

    /**
     * Backing list for CalendarAdapter; getView indexes into it, so its size must match what
     * getCount reports when the list is drawn.
     */
    List<CalendarItem> dataList = new ArrayList<CalendarItem>();
    CalendarAdapter adapter;

    AlertDialog.Builder builder;
    AlertDialog.Builder alertBuilder;

    AdapterView.OnItemClickListener itemListener = new DayDetailItemClickListener(this);

    LinearLayout noData;

    // 年份加两位月份
    private String month1;

    Activity activity;
    /**
     * Both this field and activity are set to this in onCreate; getView uses context to inflate
     * rows.
     */
    Context context;

    private View.OnClickListener backListener = new BackClickListener(this);
    private View.OnClickListener addListener = new OpenAddEventListener(this);
    AppState manager = AppState.getInstance();

    /**
     * Starts as null; the month-jump block in onCreate runs only if it holds a date string when
     * onCreate reaches that check.
     */
    String selectedDate = null;

    // 在日历上标记有事件的日期
    static void showClleFlag(CalendarActivity activity, List list)
    {
        // Each item contributes the first 10 characters of its id; an id shorter than 10
        // characters throws StringIndexOutOfBoundsException, and duplicate prefixes are passed
        // through as they are.
        List<String> dates = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++)
        {
            dates.add(((CalendarItem) list.get(i)).getId().substring(0, 10));
        }
        activity.calendar.addPoints(dates);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.calendar_main2);
        context = this;
        activity = this;

        // The skin type chooses which bottom tab icon is shown as selected: 1 favor, 2 mbank, 3
        // life, 4 finance; any other value leaves all four tabs in their normal state.
        int themeIndex = manager.getSkinType();

        favorIcon = (ImageView) findViewById(R.id.ivFavor);
        mbankIcon = (ImageView) findViewById(R.id.ivMbank);
        lifeIcon = (ImageView) findViewById(R.id.ivLife);
        financeIcon = (ImageView) findViewById(R.id.ivFinance);
        // set normal icon
        favorIcon.setImageResource(R.drawable.main_tab_favor_normal);
        // Every icon is first reset to normal, so at most one tab ends up in the selected state.
        mbankIcon.setImageResource(R.drawable.main_tab_mbank_normal);
        lifeIcon.setImageResource(R.drawable.main_tab_life_normal);
        financeIcon.setImageResource(R.drawable.main_tab_finance_normal);
        // set tab listener
        favorIcon.setOnClickListener(tabListener);
        mbankIcon.setOnClickListener(tabListener);
        lifeIcon.setOnClickListener(tabListener);
        financeIcon.setOnClickListener(tabListener);
        // set icon for current tab
        if (themeIndex == 1) {
            favorIcon.setImageResource(R.drawable.main_tab_favor_selected);
        } else if (themeIndex == 2) {
            mbankIcon.setImageResource(R.drawable.main_tab_mbank_selected);
        } else if (themeIndex == 3) {
            lifeIcon.setImageResource(R.drawable.main_tab_life_selected);
        } else if (themeIndex == 4) {
            financeIcon.setImageResource(R.drawable.main_tab_finance_selected);
        }

        View view = this.findViewById(R.id.topBar);
        rightButton = (Button) this.findViewById(R.id.btnTopRight);
        topBar = new TitleBar(this, view);
        topBar.setTitle("金融日历");
        topBar.setLeftButton(true, backListener);
        topBar.setRightButton("添加", true, addListener);

        // Cleared on creation because this screen is about to load fresh data itself.
        AppConfig.calendarRefresh = false;

        tv = (TextView) this.findViewById(R.id.calendar_left_txt);
        tv.setOnClickListener(this);

        calendar = (MCalendar) this.findViewById(R.id.calendar_kcalendar);
        prevLayout = (LinearLayout) this.findViewById(R.id.calendar_left_btn_layout);
        nextLayout = (LinearLayout) this.findViewById(R.id.calendar_right_btn_layout);
        listView = (ListView) this.findViewById(R.id.calendar_main_listView);
        noData = (LinearLayout) this.findViewById(R.id.calendar_nodata);

        listView.setOnItemClickListener(itemListener);

        // The thread must be started before its looper can be used; onDestroy calls quit on it.
        workerThread = new HandlerThread("RequestThread");
        workerThread.start();

        calendar.setOnClickListener(this);
        prevLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);

        // The header uses the month without padding, so month 3 reads as 3月 and not 03月.
        tv.setText(new StringBuilder(String.valueOf(calendar.getYear())).append("年").append(
                calendar.getMonth()).append("月").toString());

        if (selectedDate != null)
        {
            int year, month;

            // The year is the text before the first hyphen, and the month is the text between the
            // first and last hyphens; a string with fewer than two hyphens or with non-numeric
            // parts throws.
            year = Integer.parseInt(selectedDate.substring(0, selectedDate.indexOf("-")));
            month = Integer.parseInt(selectedDate.substring(selectedDate.indexOf("-") + 1, selectedDate.lastIndexOf("-")));

            tv.setText(new StringBuilder(String.valueOf(year)).append("年").append(month).append("月").toString());

            calendar.setYearMonth(year, month);
            // The grid is moved to the chosen month before the day is tagged.
            calendar.addTag(selectedDate);
        }

        // The adapter is attached while dataList is still empty; rows appear once the list is
        // filled and the adapter refreshed.
        adapter = new CalendarAdapter();
        listView.setAdapter(adapter);

        // These listeners are set last, after the grid and list are fully set up.
        calendar.setDayClickListener(new CalendarDateSelectHandler(this));
        calendar.setMonthChangeListener(new YearMonthChangeHandler(this));
    }

    /**
     * Runs both on first display and on every return to this screen, so events added elsewhere
     * show up without a manual refresh.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        AppConfig.listRefresh = false;
        loadEvents();
    }

    /** 
     *   显示item类 
     */
    final class CalendarAdapter extends BaseAdapter
    {
        /**
         * Caches the three child views of a row, so recycled rows skip findViewById.
         */
        final class ViewHolder
        {
            TextView date;

            TextView content;

            LinearLayout more;
        }

        //将数据与listview匹配
        @Override
        public final View getView(int itemIndex, View itemView, ViewGroup parent)
        {
            ViewHolder holder;
            // A null itemView means no recycled row is available, so a new one is inflated and its
            // holder is stored in the tag; otherwise the holder is taken back from the tag.
            if (itemView == null)
            {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflating with a null parent means the root layout parameters from the XML are
                // not applied to the row.
                itemView = inflater.inflate(R.layout.calendar_listview_item, null);

                holder.date = (TextView) itemView.findViewById(R.id.calendar_listview_item_date);
                holder.content = (TextView) itemView.findViewById(R.id.calendar_listview_item_content);
                holder.more = (LinearLayout) itemView.findViewById(R.id.calendar_listview_item_more);

                itemView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) itemView.getTag();
            }

            // 未选择时隐藏“更多”部分
            if (dataList.get(itemIndex).getSelected())
            {
                // A row's more section depends only on that item's selected flag, which is set on
                // every call so recycled rows do not keep a stale state.
                holder.more.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.more.setVisibility(View.GONE);
            }

            // 截取前10位作为日期
            String date = dataList.get(itemIndex).getId().substring(0, 10);

            // 显示日期
            holder.date.setText(date);
            // 显示事件主题
            holder.content.setText(dataList.get(itemIndex).getHint());

            return itemView;
        }

        @Override
        public final int getCount()
        {
            // The row count follows dataList, so clearing that list empties the view on the next
            // refresh.
            return dataList.size();
        }

        @Override
        public final Object getItem(int position)
        {
            // Returns the position as an Integer, not the CalendarItem at that position.
            return position;
        }

        @Override
        public final long getItemId(int position)
        {
            return position;
        }
    }

    /**
     * 加载当前显示月份的金融日历信息
     */
    final void loadEvents()
    {
        // The query always follows the month the grid currently shows.
        year = calendar.getYear();
        month = calendar.getMonth();
        // Single-digit months get a leading zero: month 3 becomes "03", while month 11 stays "11".
        if (String.valueOf(month).length() == 1)
        {
            clondate = "0" + month;
        }
        else
        {
            clondate = String.valueOf(month);
        }

        // Year followed by the padded month, such as the year with "03" appended for March.
        month1 = year + clondate;
        // All three stores are cleared before the request is sent, so the previous month's rows
        // and markers are gone while the new reply is pending.
        dataList.clear();
        events.clear();
        calendar.clearPoints();
        // The request sends year-hyphen-padded month, for example "-03" after the year for March.
        String date = new StringBuilder(String.valueOf(year)).append("-").append(clondate).toString();
        
        String url = UrlConfig.getUrl("calendarQry");
        JSONObject obj = new JSONObject();
        // If a put fails, the exception is printed and the request is still sent with whichever
        // fields were added.
        try {
            obj.put("CUST_NO", AppState.getInstance().getAccount());
            obj.put("CALEND_TIME", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getApplication();
        // The reply is handled asynchronously by EventListCallback; nothing in this method waits
        // for it.
        ApiClient.postJson(url, obj.toString(), new EventListCallback(this, CalendarItem.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy()
    {
        // The worker looper is stopped before the framework's own teardown runs.
        workerThread.quit();
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.calendar_left_btn_layout:
                // Only the calendar view changes here; reloading the data depends on the
                // month-change listener set in onCreate.
                calendar.showPreviousMonth();
                break;
            case R.id.calendar_right_btn_layout:
                calendar.showNextMonth();
                break;
            case R.id.calendar_left_txt:
                PeriodPickerView pView = new PeriodPickerView(CalendarActivity.this.context);
                // The picker receives the month without padding, as year-hyphen-month.
                String yearMonth = calendar.getYear() + "-" + calendar.getMonth();
                //AlertDialog弹出选择年月的框
                builder = new AlertDialog.Builder(CalendarActivity.this.context);
                builder.setTitle("年月选择");
                builder.setView(pView.createPickerView());
                // The button labeled 取消 sits in the positive slot with no listener and only closes
                // the dialog, while 确定 sits in the negative slot and applies the picked year and
                // month through ConfirmYearMonthListener.
                builder.setPositiveButton("取消", null).setNegativeButton("确定", new ConfirmYearMonthListener(this, pView));
                pView.setDate(yearMonth);
                builder.show();
                break;
            default:
                break;
        }
    }
}

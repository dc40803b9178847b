/*
 * Date picker exposed to a WebView page through JavaScript. showCalendarView(String) reads a field
 * id, a starting date and a callback name from JSON into fields, then shows a DatePickerDialog on
 * the UI thread. When a date is chosen, mSetDateListener zero-pads the month and day, and the
 * two-argument showCalendarView posts a call to the page callback. closeCalendar hides the shared
 * cached view.
 */
package com.brinevik.android.plugin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.DatePicker;

import com.brinevik.android.view.cache.CachedViews;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calendar插件
 */

public class CalendarPlugin {

	private Activity activity;
	private String tag = "CalendarPlugin";
	Handler handler = new Handler();
	String AcNo = "";
	String func = "";
	String toDay = "";
	WebView webView;
	CachedViews calendarView;

	public CalendarPlugin(Activity act, WebView webView) {
		activity = act;
		this.webView = webView;
	}

	@JavascriptInterface
	public void closeCalendar() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (CachedViews.cachedView != null)
					CachedViews.cachedView.setVisibility(View.GONE);
			}
		});
	}

	public Object getClass(Object className) {
		return null;
	}

	@JavascriptInterface
	public void showCalendarView(String data) {

		// 日历
		try {
			JSONObject jsonData = new JSONObject(data);
			if (jsonData.has("id")) {
				AcNo = jsonData.getString("id");
			}
			if (jsonData.has("toDay")) {
				toDay = jsonData.getString("toDay");
			}
			if (jsonData.has("callback")) {
				func = jsonData.getString("callback");
			}
			// toDay is expected as year-month-day with a one-based month, so subtracting one gives
			// the zero-based month DatePickerDialog wants; for example "3" becomes 2. On bad input
			// the exception is printed and the dialog still opens with the previous year, month
			// and day.
			String[] today = toDay.split("-");
			year = Integer.parseInt(today[0]);
			month = Integer.parseInt(today[1]) - 1;
			day = Integer.parseInt(today[2]);

		} catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();

		}
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				DatePickerDialog dialog = new DatePickerDialog(activity,
						mSetDateListener, year, month, day);
				dialog.show();
			}
		});

	}

	public void showCalendarView(String mo, String da) {
		final String monthStr = mo;
		final String dayStr = da;
		// The handler was created with the plugin, so the script runs on the looper of the thread
		// that constructed it.
		handler.post(new Runnable() {

			@Override
			public void run() {
				webView.loadUrl("javascript:" + func + "('" + AcNo + "','"
						+ year + "-" + monthStr + "-" + dayStr + "')");
			}
		});

	}

	int year;
	int month;
	int day;

	private DatePickerDialog.OnDateSetListener mSetDateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int yr, int mth, int dy) {
			year = yr;
			// DatePicker reports zero-based months; adding one gives the calendar month, and
			// single digits are padded, so 3 and 7 become "03" and "07".
			month = mth + 1;
			day = dy;
			String monthstr = month + "";
			if (monthstr.length() == 1) {
				monthstr = "0" + monthstr;
			}
			String daystr = day + "";
			if (daystr.length() == 1) {
				daystr = "0" + daystr;
			}

			showCalendarView(monthstr, daystr);

		}
	};

}

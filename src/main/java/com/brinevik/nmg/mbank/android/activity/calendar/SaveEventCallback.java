package com.brinevik.nmg.mbank.android.activity.calendar;

import android.app.AlertDialog;
import android.widget.Toast;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the save reply. STATUS "1" closes the screen, "005" forces a new login, and anything
 * else shows MSG.
 */
final class SaveEventCallback extends JsonResponseCallback<CalendarItem> {

	final CalendarAddEvent event;

	SaveEventCallback(CalendarAddEvent calendarAddEvent, Class class1) {
		super(class1);
		this.event = calendarAddEvent;
	}

	@Override
	public final void handleResponse(String response) {
		try {
			JSONObject jsonRet = new JSONObject(response);
			try {
				// A reply without STATUS takes the else branch, where getString throws. The inner
				// catch logs it and shows a failure message.
				if (jsonRet.has("STATUS")
						&& "1".equals(jsonRet.getString("STATUS"))) {
					Toast.makeText(this.event.context, "保存成功",
							Toast.LENGTH_SHORT).show();
					
				
					
					this.event.finish();

				} else {
					if (jsonRet.getString("STATUS").equals("005") ) {						
						
						AlertDialog.Builder builder = new AlertDialog.Builder(this.event.activity)
						.setTitle("提示")
						.setMessage("当前用户会话超时，请重新登录")
						.setPositiveButton("确定",
						new SaveSessionTimeoutDialogListener(this));
						builder.setCancelable(false);
						builder.create().show();

					} else{
					// When MSG is missing the JSONException is logged and a failure message is shown.
					ToastUtil
							.showToast(this.event.activity, jsonRet
									.getString("MSG"));
					}
					
				}

			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast(this.event.activity, "保存失败");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(this.event.activity, "保存失败");
		}

	}

	/**
	 * Nothing is checked here. Malformed JSON is logged by the outer catch in handleResponse.
	 */
	@Override
	public final void checkResponseFormat(final String response) {
		
	}
}

/*
 * Parses the calendar event list reply for CalendarActivity. With STATUS "1", each LIST entry
 * becomes a CalendarItem that is added to events and, merged by day, to dataList, and code 1 then
 * goes to the handler. STATUS "005" shows a non-cancelable session-timeout dialog. JSON errors,
 * including a missing STATUS, are only logged.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.app.AlertDialog;

import com.brinevik.net.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EventListCallback extends JsonResponseCallback<CalendarItem> {

	final CalendarActivity activity;

	EventListCallback(CalendarActivity calendarActivity, Class class1) {
		super(class1);
		this.activity = calendarActivity;
	}

	@Override
	public final void handleResponse(String response) {
		try {
			
				JSONObject jsonRet = new JSONObject(response);

					if (jsonRet.getString("STATUS").equals("1")) {
					
					if(jsonRet.has("LIST")){
						// LIST is read as a string and parsed again, so this works whether the
						// server sends a JSON array or text holding one.
						JSONArray jsonArray = new JSONArray(jsonRet.getString("LIST"));

						for (int j = 0; j < jsonArray.length(); ++j) {
							CalendarItem item = new CalendarItem();
							JSONObject obj = jsonArray.getJSONObject(j);
							item.setId(obj.getString("CALEN_TIME"));
							item.setHint(obj.getString("CALEN_CONTENT"));
							item.setValue(obj.getString("CALEN_TYPE"));
							item.setLabel(obj.getString("CARLEN_ID"));
							this.activity.events.add(item);
							
							// The new item is appended, then compared by its first 10 characters
							// with each earlier item; on a match it is removed again and the
							// earlier item is marked selected. With one item on day D already
							// listed, a second item on day D stays out of dataList and the first
							// is flagged.
							if(this.activity.dataList.size()>0){
								this.activity.dataList.add(item);
								for(int k=0; k<this.activity.dataList.size()-1; k++){
									if(this.activity.dataList.get(k).getId().substring(0, 10).equals(obj.getString("CALEN_TIME").substring(0, 10))){
										this.activity.dataList.remove(item);
										this.activity.dataList.get(k).setSelected(true);
									}
								}
							} else{
								this.activity.dataList.add(item);
							}
							
						}
					}
					
					 this.activity.handler.sendEmptyMessage(1);
					
				}

				if (jsonRet.getString("STATUS").equals("005")) {
					
					AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.activity)
					.setTitle("提示")
					.setMessage("当前用户会话超时，请重新登录")
					.setPositiveButton("确定",
					new SessionTimeoutDialogListener(this));
					builder.setCancelable(false);
					builder.create().show();
	
				}
				
			 
		} catch (JSONException e1) {
			e1.printStackTrace();

		}
	}

	@Override
	public final void checkResponseFormat(String response) {
		try {
			new JSONObject(response);

		} catch (JSONException e1) {
			e1.printStackTrace();

		}
	}
}

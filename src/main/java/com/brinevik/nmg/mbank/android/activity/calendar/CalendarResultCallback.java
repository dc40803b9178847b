/*
 * Handles the server reply to a calendar change or delete by parsing it as JSON. STATUS then
 * chooses between a success toast that closes CalendarUpdateEvent, a forced-logout dialog, or the
 * server's own message. Failed requests produce no reaction.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.app.AlertDialog;
import android.widget.Toast;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class CalendarResultCallback extends JsonResponseCallback<CalendarItem>
{
	final CalendarUpdateEvent owner;
	private final String action;

	/**
	 * requestUrl is kept as the action name, which onSuccess compares with "calendarDel" to pick
	 * the toast text.
	 */
	CalendarResultCallback(CalendarUpdateEvent event, Class c, String requestUrl)
	{
		super(c);
		owner = event;
		action = requestUrl;
	}

	@Override
	public void onFailure(String content)
	{
	};

	@Override
	public void onSuccess(String content)
	{

		JSONObject result;
		try
		{
			// If STATUS is missing, the reply falls through to the message branch below, so a
			// message still appears.
			result = new JSONObject(content);
			if (result.has("STATUS") && "1".equals(result.getString("STATUS")))
			{
				// 成功
				if (action.equals("calendarDel"))
				{
					Toast.makeText(owner.context, "删除成功", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(owner.context, "修改成功", Toast.LENGTH_SHORT).show();
				}
				owner.finish();
			}
			// 当session被挤出时的处理
			else if ("005".equals(result.optString("STATUS")))
			{
				// The dialog cannot be cancelled, so its single button, which runs
				// LogoutDialogListener, is the way out of it.
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity).setTitle("提示").setMessage("当前用户会话超时，请重新登录").setPositiveButton("确定", new LogoutDialogListener(this));
				builder.setCancelable(false);
				builder.create().show();
			}
			else
			{
				ToastUtil.show(owner.activity, result.optString("MSG", "操作失败"));
			}

		}
		catch (JSONException e)
		{
			// Content that is not a JSON object ends here with only a stack trace; no message is
			// shown.
			e.printStackTrace();
		}

	};
}

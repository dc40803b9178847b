/*
 * Applies results to CalendarUpdateEvent on the thread the handler was created on. Each msg.what
 * code picks one reaction: a toast for bad returned data or for a network error, a rebuild of the
 * bank spinner, or showing a prepared dialog. Because it touches views, it must be built on the UI
 * thread.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

final class CalendarHandler extends Handler
{
	final CalendarUpdateEvent	owner;

	CalendarHandler(CalendarUpdateEvent event)
	{
		super();
		owner = event;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		// Code 1 reloads CalendarActivity and closes this screen; the deletion toast appears only
		// when optType is not "0".
		case 1:
			if (!owner.optType.equals("0"))
			{
				Toast.makeText(owner.context, "删除成功", Toast.LENGTH_LONG).show();
			}
			owner.startActivity(new Intent(owner, CalendarActivity.class));
			owner.finish();
			break;
		case 2:
			Toast.makeText(owner.context, "返回数据异常", Toast.LENGTH_LONG).show();
			break;
		case 3:
			Toast.makeText(owner.context, "网络异常", Toast.LENGTH_LONG).show();
			break;
		case 4:
			// init dateOptions
			owner.dateOptions = new String[owner.bankList.size() + 1];
			owner.dateOptions[0] = "内蒙古银行";
			for (int k = 0; k < owner.bankList.size(); k++)
			{
				owner.dateOptions[k + 1] = owner.bankList.get(k).getLabel();
			}
			// 将可选内容与ArrayAdapter连接起来
			owner.adapter = new ArrayAdapter<String>(owner.context, android.R.layout.simple_spinner_item, owner.dateOptions);
			// 设置下拉列表的风格
			owner.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// 将adapter 添加到spinner中
			owner.spinner.setAdapter(owner.adapter);
			// 设置获取到焦点时
			owner.spinner.setPrompt("请选择行别");
			// 设置选择监听器
			owner.spinner.setOnItemSelectedListener(owner.spinnerListener);
			break;
		case 5:
			if (owner.dialogBuilder != null)
				owner.dialogBuilder.show();
			break;
		default:
			break;
		}
	}
}

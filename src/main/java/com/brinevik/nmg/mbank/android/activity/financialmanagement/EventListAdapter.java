/*
 * Binds a list of bill items to list rows, each showing the time of day and a line with the type,
 * the formatted amount and the note. Rows are recycled through a ViewHolder stored as the view's
 * tag, so the id lookups run only when a row is first inflated.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.ui.ViewFormatter;

import java.util.List;

/**
 *	作用：相当于一个适配器（Adapter）用来对控件进行适配操作
 *		   1，获得上下文
 *		   2，获得当前的事件集合
 *		   3，控制子控件个数
 */
public final class EventListAdapter extends BaseAdapter{
	private Context context;
	private List<BillItem> events;
	public EventListAdapter(Context context,List<BillItem> events) {
		this.context=context;
		this.events=events;
	}
	@Override
	public final int getCount() {
		//控制子view的个数
		return events.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself as an Integer, not the BillItem at that position.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.calendar_detail_listview_item, null);
			holder.timeText=(TextView) convertView.findViewById(R.id.calendar_detail_listview_item_time);
			holder.contentText=(TextView) convertView.findViewById(R.id.calendar_detail_listview_item_content);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Characters 11 to 15 of a date of the form yyyy-MM-dd HH:mm are the HH:mm part; a date
		// string shorter than 16 characters makes substring throw.
		holder.timeText.setText(events.get(position).getDate().substring(11,16));
		String temp = ViewFormatter.addThousandsSeparators(events.get(position).getAmount());
		holder.contentText.setText(events.get(position).getType()+": "+temp+"元   "+events.get(position).getContent());
		return convertView;
	}
	/**
	 * 	内部类
	 *	作用：来保存预约事件列表子view中的两个textView
	 */
	final class ViewHolder{
		TextView timeText;
		TextView contentText;
	}
}

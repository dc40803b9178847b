/*
 * List adapter that shows one text row per item, filled from either a product list or a calendar
 * list. Rows reuse their inflated view through a ViewHolder kept in the view's tag.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.calendar.CalendarItem;
import com.brinevik.nmg.mbank.android.model.ProductIntroBean;

import java.util.List;

/**
 * 
 * UserInfoActivity - 用户信息适配器
 * 
 */
public final class UserInfoAdapter extends BaseAdapter {
    private Context context;

    private List<ProductIntroBean> userInfos;
    private List<CalendarItem> calendarItems;

    /**
     * Only the calendar list is supplied here. userInfos starts null, so the count and the text
     * come from the calendar items.
     */
    public UserInfoAdapter(Context context, List<CalendarItem> items) {
        this.context = context;
        this.calendarItems = items;
        userInfos = null;
    }

    @Override
    public final int getCount() {
        // userInfos takes precedence when set. Otherwise the calendar list gives the count, so
        // items must not be null in that case.
        if (userInfos != null) {
            return userInfos.size();
        }
        return calendarItems.size();
    }

    @Override
    public final Object getItem(int position) {
        // The position itself is returned rather than a list element.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates userinfo_item and caches its text view in the tag. A recycled row
        // reads the cached holder back and skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView =
                    LayoutInflater.from(context)
                            .inflate(R.layout.userinfo_item, null);
            holder.label = (TextView) convertView
                    .findViewById(R.id.tvUserInfoItem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (userInfos != null) {
            ProductIntroBean info = userInfos.get(position);
            holder.label.setText(info.getTitle());
        }
        // This runs after the product branch, so when both lists are set the calendar hint
        // replaces the title.
        if (calendarItems != null) {
            CalendarItem cItem = calendarItems.get(position);
            holder.label.setText(cItem.getHint());
        }
        return convertView;
    }

    final class ViewHolder {
        TextView label;
    }
}

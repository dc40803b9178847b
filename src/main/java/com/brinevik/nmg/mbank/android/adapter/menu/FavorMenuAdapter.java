/*
 * Renders the inherited dataList of FavorMenu entries in a list. Each row picks a group-heading or
 * child layout from the entry's type and shows its name, its icon and a selected or unselected
 * marker. A new view is inflated on every getView call, and convertView is never reused.
 */
package com.brinevik.nmg.mbank.android.adapter.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.adapter.BaseActivityAdapter;
import com.brinevik.nmg.mbank.android.model.menu.FavorMenu;

/** 
 * 添加菜单Adapter
 */
public final class FavorMenuAdapter extends BaseActivityAdapter {
    public FavorMenuAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null dataList counts as empty, so the list shows no rows instead of failing.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Positions index dataList directly, in the same order that getView renders.
        return dataList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, so it only identifies an entry while the list order stays
        // unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FavorMenu item = (FavorMenu) dataList.get(position);
        View view;

        // Type "0" marks a group heading; any other type gets the child row layout.
        if (item.getType().equals("0")) {
            view = LayoutInflater.from(activity).inflate(R.layout.add_menu_group, null);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.add_menu_child, null);
        }

        // Both layouts must contain tvName, ivIcon and ivSelect, because every row fills all
        // three.
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        ImageView ivSelect = (ImageView) view.findViewById(R.id.ivSelect);

        tvName.setText(item.getName());
        ivIcon.setImageResource(item.getIconRes());

        // The marker is the only visual sign of whether the entry is selected.
        if (item.isSelected()) {
            ivSelect.setImageResource(R.drawable.menu_add_yes);
        } else {
            ivSelect.setImageResource(R.drawable.menu_add_no);
        }
        return view;
    }
}

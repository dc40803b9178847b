/*
 * Works as a SimpleAdapter for the repayment list that makes the textView4 column visible on every
 * row it returns. RepaymentResultView binds the remaining-principal value to textView4.
 */
package com.brinevik.android.activity.cacle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brinevik.basic.R;

import java.util.List;
import java.util.Map;

public final class RepaymentListAdapter extends SimpleAdapter {
    public RepaymentListAdapter(
            Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Setting visibility on every call applies to both new and recycled row views.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.textView4)).setVisibility(View.VISIBLE);
        return view;
    }

}

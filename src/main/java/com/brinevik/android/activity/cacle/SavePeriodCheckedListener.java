/*
 * Applies the save period picked in a dialog's radio group to the lump-sum fragment: each of six
 * radio ids sets the fragment's term, the txtSaveType label and a fixed rate string in rateField,
 * and the dialog is then cancelled.
 */
package com.brinevik.android.activity.cacle;

import android.app.AlertDialog;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinevik.basic.R;

final class SavePeriodCheckedListener implements RadioGroup.OnCheckedChangeListener
{
    final CalculatorLumpSumFragment.LumpSumSaveHolder holder;
    private final AlertDialog dialog;

    SavePeriodCheckedListener( CalculatorLumpSumFragment.LumpSumSaveHolder holder, AlertDialog dialog)
    {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // txtSaveType is looked up again in the fragment's root view on every change.
        TextView txtSaveType = (TextView) holder.fragment.rootView.findViewById(R.id.txtSaveType);
        // Across the six buttons term takes 3, 6, 12, 24, 36 or 60, each paired with its own label
        // and rate text.
        if(i == R.id.save1_1ZhengBtn)
        {
            // term is set before the rate text, so anything that reacts to the rate change
            // already sees the new term.
            holder.fragment.term = 3;
            txtSaveType.setText("三个月");
            holder.fragment.rateField.setText("3.135");
        } else
        if(i == R.id.save1_2ZhengBtn)
        {
            holder.fragment.term = 6;
            txtSaveType.setText("半年");
            holder.fragment.rateField.setText("3.355");
        } else
        if(i == R.id.save1_3ZhengBtn)
        {
            holder.fragment.term = 12;
            txtSaveType.setText("一年");
            holder.fragment.rateField.setText("3.575");
        } else
        if(i == R.id.save1_4ZhengBtn)
        {
            holder.fragment.term = 24;
            txtSaveType.setText("二年");
            holder.fragment.rateField.setText("4.510");
        } else
        if(i == R.id.save1_5ZhengBtn)
        {
            holder.fragment.term = 36;
            txtSaveType.setText("三年");
            holder.fragment.rateField.setText("5.115");
        } else
        if(i == R.id.save1_6ZhengBtn)
        {
            holder.fragment.term = 60;
            txtSaveType.setText("五年");
            holder.fragment.rateField.setText("5.610");
        }
        // An unmatched id leaves term, label and rate untouched but still closes the dialog.
        dialog.cancel();
    }
}

/*
 * Applies the term chosen in a radio group. Each recognised button sets nianxian to a month count,
 * writes the term label into txtSaveType and copies the matching before rate into txtSaveRate.
 * Afterwards restoreSelection runs and saveTypeDialog is cancelled, even when the id matches no
 * button.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.R;

/**
 * 期限项选择监听
 */
final class SaveTermCheckListener implements RadioGroup.OnCheckedChangeListener {
    final LumpsumSaveFragment fragment;

    SaveTermCheckListener(LumpsumSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        TextView termTextView = (TextView) fragment.rootView.findViewById(R.id.txtSaveType);
        // The month counts are 3, 6, 12, 24, 36 and 60 for save1ZhengBtn through save6ZhengBtn.
        // For example, the third button gives nianxian 12 and the rate before12.
        if (id == fragment.save1ZhengBtn.getId()) {
            fragment.nianxian = 3;
            termTextView.setText("三个月");
            // Setting txtSaveRate fires any text watchers attached to that field, so a term change
            // can start a recalculation.
            fragment.txtSaveRate.setText(fragment.before3);
            fragment.save1ZhengBtn.setChecked(true);
        } else if (id == fragment.save2ZhengBtn.getId()) {
            fragment.nianxian = 6;
            termTextView.setText("半年");
            fragment.txtSaveRate.setText(fragment.before6);
            fragment.save2ZhengBtn.setChecked(true);
        } else if (id == fragment.save3ZhengBtn.getId()) {
            fragment.nianxian = 12;
            termTextView.setText("一年");
            fragment.txtSaveRate.setText(fragment.before12);
            fragment.save3ZhengBtn.setChecked(true);
        } else if (id == fragment.save4ZhengBtn.getId()) {
            fragment.nianxian = 24;
            termTextView.setText("二年");
            fragment.txtSaveRate.setText(fragment.before24);
            fragment.save4ZhengBtn.setChecked(true);
        } else if (id == fragment.save5ZhengBtn.getId()) {
            fragment.nianxian = 36;
            termTextView.setText("三年");
            fragment.txtSaveRate.setText(fragment.before36);
            fragment.save5ZhengBtn.setChecked(true);
        } else if (id == fragment.save6ZhengBtn.getId()) {
            fragment.nianxian = 60;
            termTextView.setText("五年");
            fragment.txtSaveRate.setText(fragment.before60);
            fragment.save6ZhengBtn.setChecked(true);
        }
        // These two calls run after the branch chain for every id. An unmatched id still closes
        // the dialog and leaves nianxian and the rate unchanged.
        fragment.restoreSelection();
        fragment.saveTypeDialog.cancel();

    }
}

package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.R;

/**
 * 期限项选择监听
 */
final class SaveTermCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Fragment whose term fields, rate field and term dialog this listener updates.
     */
    final LumpsumSaveFragment fragment;

    SaveTermCheckListener(LumpsumSaveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Maps each of the six term radios to a term length and its stored rate. An id matching no
     * radio changes nothing, but the dialog still closes.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        TextView termTextView = (TextView) fragment.rootView.findViewById(R.id.txtSaveType);
        if (id == fragment.firstTermRadio.getId()) {
            // Terms in months for the first to sixth radio are 3, 6, 12, 24, 36 and 60.
            fragment.termMonths = 3;
            termTextView.setText("三个月");
            // Overwrites any rate the user typed with the stored rate for this term.
            fragment.rateEdit.setText(fragment.rate3Month);
            fragment.firstTermRadio.setChecked(true);
        } else if (id == fragment.secondTermRadio.getId()) {
            fragment.termMonths = 6;
            termTextView.setText("半年");
            fragment.rateEdit.setText(fragment.rate6Month);
            fragment.secondTermRadio.setChecked(true);
        } else if (id == fragment.thirdTermRadio.getId()) {
            fragment.termMonths = 12;
            termTextView.setText("一年");
            fragment.rateEdit.setText(fragment.rate12Month);
            fragment.thirdTermRadio.setChecked(true);
        } else if (id == fragment.fourthTermRadio.getId()) {
            fragment.termMonths = 24;
            termTextView.setText("二年");
            fragment.rateEdit.setText(fragment.rate24Month);
            fragment.fourthTermRadio.setChecked(true);
        } else if (id == fragment.fifthTermRadio.getId()) {
            fragment.termMonths = 36;
            termTextView.setText("三年");
            fragment.rateEdit.setText(fragment.rate36Month);
            fragment.fifthTermRadio.setChecked(true);
        } else if (id == fragment.sixthTermRadio.getId()) {
            fragment.termMonths = 60;
            termTextView.setText("五年");
            fragment.rateEdit.setText(fragment.rate60Month);
            fragment.sixthTermRadio.setChecked(true);
        }
        // These two steps run for every id, matched or not.
        fragment.restoreSelection();
        fragment.termDialog.cancel();

    }
}

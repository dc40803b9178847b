/*
 * Handles focus changes on the personal-finance amount field. Gaining focus empties a 0.00
 * placeholder and makes the store-date field unfocusable. Losing focus rounds and reformats the
 * entered amount and writes it back.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.view.View;

import com.brinevik.ui.ViewFormatter;

/**
 * 本金焦点变化监听
 */
final class PersonalAmountFocusListener implements View.OnFocusChangeListener {
    final PersonalFinaceFragment fragment;

    PersonalAmountFocusListener(PersonalFinaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Only the exact text 0.00 is cleared, so an amount the user typed is kept when they
            // return to the field.
            if (fragment.moneyInput.getText().toString().equals("0.00")) {
                ViewFormatter.clearText(fragment.moneyInput);
            }
            fragment.storeDateInput.setFocusable(false);
            String amountText = ViewFormatter.getAmountText(fragment.moneyInput);
            if (amountText.length() > 0) {
                Double.valueOf(Double.parseDouble(amountText)).doubleValue();
            }
        } else {
            String change = ViewFormatter.formatAmount(ViewFormatter.roundAmount(ViewFormatter.getAmountText(fragment.moneyInput)));
            // setText fires any text watchers attached to moneyInput, so writing back the
            // reformatted amount can start a recalculation.
            fragment.moneyInput.setText(change);
        }
    }
}

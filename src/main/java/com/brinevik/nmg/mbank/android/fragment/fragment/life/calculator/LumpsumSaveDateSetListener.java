/*
 * Copies the date picked in a DatePickerDialog into LumpsumSaveFragment's year, month and day,
 * then asks the fragment to refresh its date text; month stays zero-based.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class LumpsumSaveDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {

  final LumpsumSaveFragment fragment;

  LumpsumSaveDateSetListener(LumpsumSaveFragment lumpsumsavefragment) {
    fragment = lumpsumsavefragment;
  }

  @Override
  public final void onDateSet(DatePicker datepicker, int i, int j, int k) {
    fragment.year = i;
    fragment.month = j;
    fragment.day = k;
    fragment.updateDateText();
  }
}

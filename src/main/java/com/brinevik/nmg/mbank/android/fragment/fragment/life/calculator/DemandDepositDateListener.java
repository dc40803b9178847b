/*
 * Takes the date picked in a date dialog and stores it as the DemandDepositFragment's store date.
 * It then compares that date with the date typed in the fragment's extract field to set firstLoad,
 * and asks the fragment to show the store date again.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.util.Date;

final class DemandDepositDateListener implements DatePickerDialog.OnDateSetListener {
  final DemandDepositFragment demandDepositFragment;

  DemandDepositDateListener(DemandDepositFragment demandDepositFragment) {

    this.demandDepositFragment = demandDepositFragment;
  }

  @Override
  public final void onDateSet(DatePicker view, int year, int month, int day) {
    demandDepositFragment.storeYear = year;
    demandDepositFragment.storeMonth = month;
    demandDepositFragment.storeDay = day;
    // month is DatePicker's zero-based value, which Calendar.set also expects, so January arrives
    // and is stored as 0.
    demandDepositFragment.myCalStore.set(year, month, day);
    String extractText = demandDepositFragment.extractDate.getText().toString().trim();
    try {
      Date extract = demandDepositFragment.myFmt.parse(extractText);
      demandDepositFragment.myCalExtract.setTime(extract);
      // firstLoad becomes false only when the store date is strictly after the parsed extract
      // date; an equal or earlier date sets it true.
      if (demandDepositFragment.myCalStore.after(demandDepositFragment.myCalExtract))
        demandDepositFragment.firstLoad = false;
      else
        demandDepositFragment.firstLoad = true;
    } catch (ParseException e) {
      // If the extract text does not parse, firstLoad keeps its old value, but the store date is
      // still shown.
      e.printStackTrace();
    }
    DemandDepositFragment.showStoreDate(demandDepositFragment);
  }
}

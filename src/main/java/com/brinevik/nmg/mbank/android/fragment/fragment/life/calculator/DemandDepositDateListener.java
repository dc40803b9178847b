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

  /**
   * Stores the picked store date, with a zero-based month, and sets firstLoad by comparing it with
   * the extract date.
   */
  @Override
  public final void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3) {
    demandDepositFragment.storeYear = paramInt1;
    demandDepositFragment.storeMonth = paramInt2;
    demandDepositFragment.storeDay = paramInt3;
    // set(y, m, d) leaves the time-of-day fields as they were, so the comparison below includes
    // them.
    demandDepositFragment.myCalStore.set(paramInt1, paramInt2, paramInt3);
    String str = demandDepositFragment.extractDate.getText().toString().trim();
    try {
      Date localDate = demandDepositFragment.myFmt.parse(str);
      demandDepositFragment.myCalExtract.setTime(localDate);
      // firstLoad is false only when the store date is after the extract date.
      if (demandDepositFragment.myCalStore.after(demandDepositFragment.myCalExtract))
        demandDepositFragment.firstLoad = false;
      else
        demandDepositFragment.firstLoad = true;
    } catch (ParseException localParseException) {
      // On parse failure firstLoad keeps its old value, and the store date text is still updated.
      localParseException.printStackTrace();
    }
    DemandDepositFragment.showStoreDate(demandDepositFragment);
  }
}

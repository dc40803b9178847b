/*
 * Focus handler for daikuanjiner. On gaining focus it clears the placeholder "0.00" and toggles
 * the soft keyboard. On losing focus it normalises the entry into padded money with thousands
 * separators.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brinevik.ui.ViewFormatter;

final class LoanCalculatorInputFocusListener implements android.view.View.OnFocusChangeListener {

  final LoanCalculatorFragment fragment;

  LoanCalculatorInputFocusListener(
      LoanCalculatorFragment loancalculatorfragment) {
    fragment = loancalculatorfragment;
  }

  @Override
  public final void onFocusChange(View view, boolean flag) {
    if (flag) {
      String str = fragment.daikuanjiner.getText().toString();
      // Only the exact text "0.00" is cleared, so a real amount stays when focus returns.
      if (str.equals("0.00")) {
        ViewFormatter.clearText(fragment.daikuanjiner);
      }
      InputMethodManager inputmethodmanager = (InputMethodManager) fragment.activity
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      inputmethodmanager.toggleSoftInput(0, 2);
    } else {
      // Blank text is read as zero, so an emptied field is written back as a formatted zero.
      String s = ViewFormatter.getTextOrZero(fragment.daikuanjiner);
      s = ViewFormatter.toPaddedMoney(s);
      s = ViewFormatter.addThousandsSeparators(s);
      fragment.daikuanjiner.setText(s);
    }
  }
}

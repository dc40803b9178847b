/*
 * On any touch of the attached view, moves focus to shurukuang and hides the soft keyboard from
 * the focused view's window.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class LoanCalculatorTouchListener implements android.view.View.OnTouchListener {

  final LoanCalculatorFragment fragment;

  LoanCalculatorTouchListener(
      LoanCalculatorFragment loancalculatorfragment) {
    fragment = loancalculatorfragment;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionevent) {
    // shurukuang is made focusable in touch mode first, since requestFocusFromTouch cannot move
    // focus to a view that is not focusable.
    fragment.shurukuang.setFocusableInTouchMode(true);
    fragment.shurukuang.requestFocusFromTouch();
    boolean flag;
    if (fragment.activity.getCurrentFocus() != null) {
      flag = ((InputMethodManager) fragment.activity
          .getSystemService(Context.INPUT_METHOD_SERVICE))
          .hideSoftInputFromWindow(
              fragment.activity.getCurrentFocus().getWindowToken(), 0);
    } else {
      flag = false;
    }
    // Returns whether the keyboard was hidden: true consumes the touch and false lets it continue.
    // False is also returned when no view has focus.
    return flag;
  }
}

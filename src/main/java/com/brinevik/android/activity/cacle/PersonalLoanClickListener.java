/*
 * Any click sets the personal-loan fragment's subMode to 2 and recalculates with its current
 * calcMode.
 */
package com.brinevik.android.activity.cacle;

import android.view.View;

final class PersonalLoanClickListener implements View.OnClickListener
{
    final CalculatorPersonalLoansFragment fragment;
    PersonalLoanClickListener(CalculatorPersonalLoansFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        // The clicked view is not checked, so every view sharing this listener triggers the same
        // recalculation.
        fragment.subMode = 2;
        CalculatorPersonalLoansFragment.calculate(fragment, fragment.calcMode, fragment.subMode);
    }
}

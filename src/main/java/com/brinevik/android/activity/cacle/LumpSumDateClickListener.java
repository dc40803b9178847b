/*
 * Opens the main activity's date picker for the txtDate field when the listened view is clicked.
 */
package com.brinevik.android.activity.cacle;

import android.view.View;

import com.brinevik.basic.R;

final class LumpSumDateClickListener implements View.OnClickListener
{
    final CalculatorLumpSumFragment fragment;

    LumpSumDateClickListener(CalculatorLumpSumFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Passes the fragment's root view, and the activity itself as the final argument.
        fragment.mainActivity.showDatePicker(R.id.txtDate, fragment.rootView, fragment.mainActivity);
    }

}

/*
 * Makes whichever field changes focus the keyboard fragment's target field, looked up by the
 * view's id in the hosting activity.
 */
package com.brinevik.android.activity.cacle;

import android.view.View;
import android.widget.EditText;

final class CalculatorKeyBoardFocusListener implements View.OnFocusChangeListener
{
    final CalculatorKeyBoardFragment  fragment;
    CalculatorKeyBoardFocusListener( CalculatorKeyBoardFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        // Runs on both gaining and losing focus, and the id must resolve to an EditText in that
        // activity or the cast fails.
        EditText text = (EditText) fragment.getActivity().findViewById(v.getId());
        fragment.setTargetField(text);
    }
}

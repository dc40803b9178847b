/*
 * Routes taps from the calculator keypad into the fragment's current target field: matched keys
 * insert their button label, the C key clears and the delete key removes a character.
 */
package com.brinevik.android.activity.cacle;

import android.view.View;

import com.brinevik.basic.R;

final class CalculatorKeyBoardClickListener implements View.OnClickListener
{
    final CalculatorKeyBoardFragment  fragment;
    CalculatorKeyBoardClickListener(CalculatorKeyBoardFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        // With no target field set, every key, including C and delete, is ignored.
        if(fragment.targetField != null)
        {
            int id = view.getId();
            // The first 12 entries of the parallel keyIds and keyButtons arrays are scanned, and
            // the matched button's visible text is what gets inserted.
            for(int i = 0; i < 12; i++)
            {
                if(id == fragment.keyIds[i])
                {
                    String s = fragment.keyButtons[i].getText().toString();
                    fragment.insertText(s);
                    break;
                }
            }
            if(id == R.id.key_c)
            {
                fragment.clearText();
                return;
            }
            if(id == R.id.key_delete)
            {
                fragment.deleteChar();
                return;
            }
            return;
        } else
        {
            return;
        }
    }
}

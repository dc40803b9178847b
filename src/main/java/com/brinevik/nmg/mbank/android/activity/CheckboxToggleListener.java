/*
 * Turns the login screen's remember control into a two-state toggle by flipping its selected flag
 * on every click.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.view.View;

final class CheckboxToggleListener implements View.OnClickListener
{
    //the current activity which created this clickListener
    final LoginActivity activity;

    CheckboxToggleListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The selected flag is the only state kept here; anything that depends on it, such as its
        // drawable state or the saved choice, reads rememberButton.isSelected() later.
        if (!activity.rememberButton.isSelected())
        {
            activity.rememberButton.setSelected(true);
        }
        else
        {
            activity.rememberButton.setSelected(false);
        }
    }
}

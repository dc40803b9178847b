/*
 * Click handler that hides the soft keyboard through the input method service, whichever view was
 * tapped.
 */
package com.brinevik.android.activity.keyboard;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/* package */final class HideKeyboardClickListener implements
        View.OnClickListener {
    final PlainNumEditText editText;

    private final Context context;

    /* package */HideKeyboardClickListener(final PlainNumEditText editText,
                                              final Context context) {
        super();
        this.editText = editText;
        this.context = context;
    }

    @Override
    public void onClick(final View v) {
        // The token comes from the edit text, not the clicked view, so any button can close the
        // keyboard shown for that field; flags 0 adds no extra conditions.
        final IBinder windowToken = editText.getWindowToken();
        final InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(windowToken, 0);
    }
}

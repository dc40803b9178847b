/*
 * Opens WebViewActivity from the keyboard screen with an explicit intent that carries no extras.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.Intent;
import android.view.View;

//打开WebViewActivity
final class OpenWebViewClickListener implements View.OnClickListener
{

    final KeyboardActivity activity;

    OpenWebViewClickListener(final KeyboardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        // The keyboard screen is not finished, so pressing Back from the web view returns to it.
        final Intent intent = new Intent(this.activity, WebViewActivity.class);
        this.activity.startActivity(intent);
    }
}

/*
 * Hides the login screen's progress dialog when run, for example when posted to a UI-thread
 * handler.
 */
package com.brinevik.nmg.mbank.android.activity;

final class HideProgressRunnable implements Runnable
{

    final LoginActivity activity;

    HideProgressRunnable(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Precondition: progressDialog must be non-null here; hide() keeps the dialog object so
        // that it can be shown again.
        this.activity.progressDialog.hide();
    }
}

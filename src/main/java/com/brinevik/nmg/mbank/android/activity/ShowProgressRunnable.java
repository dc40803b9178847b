/*
 * Shows the login screen's progress dialog when run, and does nothing if the dialog has not been
 * created yet.
 */
package com.brinevik.nmg.mbank.android.activity;

final class ShowProgressRunnable implements Runnable
{

    final LoginActivity activity;

    ShowProgressRunnable(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // The null check lets this runnable be posted before the dialog exists without causing a
        // crash.
        if (this.activity.progressDialog != null)
        {
            this.activity.progressDialog.show();
        }
    }
}

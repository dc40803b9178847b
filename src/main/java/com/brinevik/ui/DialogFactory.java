/*
 * Builds a progress dialog with the given message that the user can cancel; the caller is
 * responsible for calling show() on it.
 */
package com.brinevik.ui;

import android.app.ProgressDialog;
import android.content.Context;

public abstract class DialogFactory {
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        return progressDialog;
    }
}

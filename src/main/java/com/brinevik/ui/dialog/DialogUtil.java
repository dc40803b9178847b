package com.brinevik.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

public abstract class DialogUtil {
    /**
     * Shows the message in a "提示" dialog whose only button closes it. context must be an
     * Activity.
     */
    public static void showMessage(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", null);
        builder.create().show();
    }
}

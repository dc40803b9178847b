/*
 * Shows toasts; show and showToast are aliases for the short duration. showSingleToast reuses one
 * static Toast, created with the first caller's context, and replaces its text, so repeated calls
 * update a single message rather than queueing new ones.
 */
package com.brinevik.ui;

import android.content.Context;
import android.widget.Toast;

public abstract class ToastUtil
{

    static Toast sharedToast = null;

    public static void showLong(Context context, String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String message)
    {
        showShort(context, message);
    }

    public static void showToast(Context context, String message)
    {
        showShort(context, message);
    }

    public static void showSingleToast(Context context, String message)
    {
        if (sharedToast == null)
        {
            sharedToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        } else
        {
            sharedToast.setText(message);
        }
        sharedToast.show();
    }

}

package com.brinevik.ui;

import android.content.Context;
import android.provider.Settings;

public abstract class DeviceUtils {
    /**
     * Apps cannot read the IMEI on Android 10 and later, so this is the device's ANDROID_ID, or ""
     * when there is none.
     */
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

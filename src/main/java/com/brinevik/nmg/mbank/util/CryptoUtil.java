package com.brinevik.nmg.mbank.util;

import com.brinevik.nmg.mbank.webview.PrefsHelper;

/**
 * Reads a value saved in the app's preferences, such as the server address that SetIpActivity saves.
 */
public final class CryptoUtil {

    public static String encode(String key, String defValue) {
        return PrefsHelper.getString(key, defValue);
    }
}

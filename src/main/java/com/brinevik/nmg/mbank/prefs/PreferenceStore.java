/*
 * Gives one shared store over the "locationSharedPreferences" file. getInstance is synchronized,
 * so concurrent first calls still build only one instance.
 */
package com.brinevik.nmg.mbank.prefs;

import android.content.Context;

/**
 * The "locationSharedPreferences" file, opened once with the application context.
 */
public final class PreferenceStore extends PrefsBase {
    private static PreferenceStore instance;

    private PreferenceStore(Context context) {
        super(context, "locationSharedPreferences");
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton never holds on to the Activity it
            // was first called from.
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

}

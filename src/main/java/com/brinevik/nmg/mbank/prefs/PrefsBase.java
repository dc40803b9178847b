/*
 * Base for preference stores backed by a private SharedPreferences file whose name the subclass
 * supplies. Subclasses must use the two-argument constructor, since the other leaves prefs null
 * and getString then throws.
 */
package com.brinevik.nmg.mbank.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsBase {
    private SharedPreferences prefs = null;

    protected PrefsBase() {

    }

    protected PrefsBase(Context context, String Name) {
        prefs = context.getSharedPreferences(Name, Context.MODE_PRIVATE);
    }

    public final String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

}

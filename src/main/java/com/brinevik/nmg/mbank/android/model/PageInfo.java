/*
 * Base model for paged listings that takes each field as a string from parsed data and converts
 * it. Numeric setters fall back to 0 for null or non-integer text, so "12" gives 12, while "12a"
 * or "" gives 0.
 */
package com.brinevik.nmg.mbank.android.model;

public class PageInfo {

    boolean enabled = false;
    String text = "";
    int level = 0;
    int limit = 0;
    int offset = 0;

    public final void setEnabled(String EnabledText) {
        // Only "1", after trimming, turns enabled on. A null argument throws.
        if (EnabledText.trim().equalsIgnoreCase("1"))
            enabled = true;
        else
            enabled = false;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setLevel(String level) {
        try {
            this.level = Integer.parseInt(level);
        } catch (Exception e) {
            this.level = 0;
        }
    }


    public final void setLimit(String limit) {
        try {
            this.limit = Integer.parseInt(limit);
        } catch (Exception e) {
            this.limit = 0;
        }
    }

    public final void setOffset(String offset) {
        try {
            this.offset = Integer.parseInt(offset);
        } catch (Exception e) {
            this.offset = 0;
        }
    }
}

package com.talderel.pdfbook;

import android.content.SharedPreferences;

/** The preferences the screens share, and the page the reader is on (zero-based). */
public class PreferenceHolder {
    /**
     * Null until a screen assigns them. Every screen shares these statics.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static int currentPage;
}

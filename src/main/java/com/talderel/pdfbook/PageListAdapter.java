/*
 * Fills each index row in three steps: ArrayAdapter inflates or reuses the row view, the text view
 * gets the entry's pageName, the row's direction follows the rtl flag, and a drawable found by
 * name in the app's resources goes at the start of the text.
 */
package com.talderel.pdfbook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The rows of the index: each shows its entry's pageName, with the entry's pageIcon (else the
 * index's icon) as a drawable beside the text when one is named.
 */
public class PageListAdapter extends ArrayAdapter<JSONObject> {
    private final int textViewResourceId;
    private final Boolean rtl;
    private final String indexIcon;

    public PageListAdapter(Context context, int resource, int textViewResourceId, Boolean rtl,
                           ArrayList<JSONObject> entries, String indexIcon) {
        super(context, resource, textViewResourceId, entries);
        this.textViewResourceId = textViewResourceId;
        this.rtl = rtl;
        this.indexIcon = indexIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        JSONObject entry = getItem(position);
        TextView text = row.findViewById(textViewResourceId);
        text.setText(entry.optString("pageName"));
        // A null rtl gives left-to-right, because only Boolean.TRUE selects RTL.
        row.setLayoutDirection(Boolean.TRUE.equals(rtl) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

        String icon = entry.optString("pageIcon");
        if (icon.isEmpty() && indexIcon != null) icon = indexIcon;
        // getIdentifier returns 0 for an unknown name, and a 0 in the start slot clears any icon
        // that a reused row still carries.
        int iconId = icon.isEmpty() ? 0
                : getContext().getResources().getIdentifier(icon, "drawable", getContext().getPackageName());
        text.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0);
        return row;
    }
}

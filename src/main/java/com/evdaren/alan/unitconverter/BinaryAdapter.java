/*
 * Adapts an array of Binary rows to a list, inflating the given row layout itself and copying the
 * row's decimal, hex, binary and label fields into four TextViews.
 */
package com.evdaren.alan.unitconverter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Shows each Binary row in the given row layout, one TextView per column.
 */
public class BinaryAdapter extends ArrayAdapter<Binary> {
    /**
     * Kept because getView inflates this layout itself instead of using ArrayAdapter's default
     * single-TextView row.
     */
    private final int layoutResourceId;

    public BinaryAdapter(Context context, int layoutResourceId, Binary[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row from the ListView is reused as is. A new row is inflated with
        // attachToRoot false, so the parent's layout params apply while the ListView still adds
        // the row itself.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        // All four columns are set on every call, so a recycled row never keeps text from the item
        // it showed before.
        Binary binary = getItem(position);
        ((TextView) row.findViewById(R.id.textViewDecimal)).setText(binary.decimal);
        ((TextView) row.findViewById(R.id.textViewHex)).setText(binary.hex);
        ((TextView) row.findViewById(R.id.textViewBinary)).setText(binary.binary);
        ((TextView) row.findViewById(R.id.textViewLabel)).setText(binary.label);
        return row;
    }
}

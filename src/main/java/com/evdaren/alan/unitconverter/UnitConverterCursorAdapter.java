package com.evdaren.alan.unitconverter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class UnitConverterCursorAdapter extends CursorAdapter {
    public UnitConverterCursorAdapter(Context context, Cursor cursor, int flags) {
        // The flags argument is ignored and the base class always gets 0, so no content observer
        // is registered. The list changes only when a new adapter is set.
        super(context, cursor, 0);
    }

    // The newView method is used to inflate a new view and return it,
    // you don't bind any data to the view at this point.
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.listview_each_item, parent, false);
    }

    // The bindView method is used to bind all data to a given view
    // such as setting the text on a TextView.
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Find fields to populate in inflated template
        TextView tvUnit = (TextView) view.findViewById(R.id.textViewUnit);
        // Columns are looked up by name. A cursor without UNIT or VALUE makes
        // getColumnIndexOrThrow throw, and CursorAdapter also needs an _id column.
        TextView tvValue = (TextView) view.findViewById(R.id.textViewValue);
        // Extract properties from cursor
        String unit = cursor.getString(cursor.getColumnIndexOrThrow("UNIT"));
        // The value is read as text, so it is shown as stored, without formatting.
        String value = cursor.getString(cursor.getColumnIndexOrThrow("VALUE"));
        // Populate fields with extracted properties
        tvUnit.setText(unit);
        tvValue.setText(value);
    }
}

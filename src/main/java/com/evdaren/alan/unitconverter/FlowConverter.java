/*
 * Converts a typed flow rate into eleven volume-per-time units and lists every result. Each
 * valueArray entry says how many of its unit make up one shared reference flow. A spinner pick
 * divides every entry by the picked one, so the list becomes amounts per one picked unit.
 * refreshListView multiplies those factors by the input, clears the table, writes one row per unit
 * under the "Flow" label and rebinds the list to a new cursor. The unit names, factors and spinner
 * items must stay in the same index order.
 */
package com.evdaren.alan.unitconverter;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class FlowConverter extends AppCompatActivity {
    Spinner unitSpinner;

    EditText etInput;
    ListView listViewConvertedValue;

    /**
     * Only the spinner listener rewrites these factors; the typed number is applied to copies
     * written to the table.
     */
    private List<Double> valueArray;
    private List<String> unitArray;

    Cursor cursor;
    Database db;

    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.actionbar_logo_flow);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            // If the title cannot be set the error is only logged and the screen still opens.
            getSupportActionBar().setTitle("  " + getResources().getString(R.string.title_flow));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.listview_activity);

        AdView mAdView = (AdView) findViewById(R.id.adView2);
        // Loads the banner in the layout; the listed device ids are registered to receive test
        // ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("6D11F9AA41B1A7ADAFB6E93A76BF55F3")
                .addTestDevice("7BAC7CE6B0D0FA0FBCD7E3C851E0E6EB")
                .addTestDevice("1761323684DE7E3FEF847F7FAACE80A6")
                .addTestDevice("F6417C0C19FB5214735AD2399DE733BA")
                .build();
        mAdView.loadAd(adRequest);

        unitSpinner = (Spinner) findViewById(R.id.spinner_unit);
        etInput = (EditText) findViewById(R.id.edittext_input);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the text, even deleting it, triggers a full recompute.
                refreshListView();
            }
        });

        context = FlowConverter.this;

        unitArray = new ArrayList<>();
        unitArray.add("l/sec"); // lt/sec
        unitArray.add("m\u00B3/sec"); // m3/sec
        unitArray.add("ft\u00B3/sec"); // ft3/sec
        unitArray.add("l/min"); // lt/min
        unitArray.add("m\u00B3/min"); // m3/min
        unitArray.add("ft\u00B3/min"); // ft3/min
        unitArray.add("l/hr"); // lt/hr
        unitArray.add("m\u00B3/hr"); // m3/hr
        unitArray.add("ft\u00B3/hr"); // ft3/hr
        unitArray.add("gal(UK)/min"); // gal (UK)/min
        unitArray.add("gal(US)/min"); // gal (US)/min

        valueArray = new ArrayList<>();
        // The reference flow is 10000 m³/min, which is 166.666667 m³/sec and 600000 m³/hr, so each
        // entry is that same flow written in its own unit.
        valueArray.add(166666.667); // lt/sec
        valueArray.add(166.666667); // m3/sec
        valueArray.add(5885.77779); // ft3/sec
        valueArray.add(10000000.0); // lt/min
        valueArray.add(10000.0); // m3/min
        valueArray.add(353146.6667); // ft3/min
        valueArray.add(600000000.0); // lt/hr
        valueArray.add(600000.0); // m3/hr
        valueArray.add(21188800.03); // ft3/hr
        valueArray.add(2199692.49); // gal (UK)/min
        valueArray.add(2641720.52); // gal (US)/min

        ArrayAdapter adapter_unit = new ArrayAdapter(this, android.R.layout.simple_spinner_item, unitArray);
        adapter_unit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(adapter_unit);
        // The listener set further down rescales valueArray for whichever position it is told was
        // selected.
        unitSpinner.setSelection(1); // Default is m3/sec

        db = new Database(FlowConverter.this);
        // Clearing first matters because the table may hold rows written by another converter
        // screen.
        db.clearDB();

        for (int i = 0; i < unitArray.size(); i++) {
            db.addDB("Flow", unitArray.get(i), valueArray.get(i));
        }

        cursor = db.fetchAllData();
        // Walks the fresh cursor only to write each row to the debug log.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String value = cursor.getString(1);
            String unit = cursor.getString(2);
            Log.d("THL", "id =" + id + ", value =" + value + ", unit=" + unit);
        }

        listViewConvertedValue = (ListView) findViewById(R.id.listview_converted_value);
        UnitConverterCursorAdapter cursorAdapter = new UnitConverterCursorAdapter(this, cursor, 0);
        listViewConvertedValue.setAdapter(cursorAdapter);

        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Picking m³/sec sets temp to 166.666667, so l/sec becomes 1000, ft³/sec about
                // 35.3147 and m³/hr 3600. Because ratios are kept, a second pick from this
                // rescaled list still yields amounts per one newly picked unit. No factor is ever
                // zero, so this division always has a nonzero divisor.
                double temp = valueArray.get(position);
                for (int i = 0; i < valueArray.size(); i++) {
                    valueArray.set(i, valueArray.get(i) / temp);
                }

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d("THL", "value(0)=" + valueArray.get(0));
                Log.d("THL", "value(1)=" + valueArray.get(1));
                Log.d("THL", "value(2)=" + valueArray.get(2));
                Log.d("THL", "value(3)=" + valueArray.get(3));
                Log.d("THL", "value(4)=" + valueArray.get(4));
                Log.d("THL", "value(5)=" + valueArray.get(5));
                refreshListView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void refreshListView() {
        // A parse failure, for example on an empty field, leaves 0 and every row shows 0. With
        // m³/sec picked, an input of 2 gives 2000 l/sec and 7200 m³/hr.
        double inputValue = 0;
        try {
            inputValue = Double.parseDouble(etInput.getText().toString());
        } catch (NumberFormatException nfe) {

        }
        // Relies on db, cursor and the list view set up in onCreate. All rows are deleted and
        // reinserted in unitArray order.
        db.clearDB();
        for (int i = 0; i < unitArray.size(); i++) {
            db.addDB("Flow", unitArray.get(i), valueArray.get(i) * inputValue);
        }

        // Closes the previous cursor before fetching a new one, then puts a new adapter around it
        // on the list.
        cursor.close();
        cursor = db.fetchAllData();
        UnitConverterCursorAdapter cursorAdapter = new UnitConverterCursorAdapter(FlowConverter.this, cursor, 0);
        listViewConvertedValue.setAdapter(cursorAdapter);
    }

    @Override
    protected void onDestroy() {
        // The cursor goes before the database helper is closed.
        cursor.close();
        db.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        switch (item.getItemId()) {
            // Home is the up arrow turned on in onCreate; it closes this screen.
            case android.R.id.home:
                finish();
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }
}

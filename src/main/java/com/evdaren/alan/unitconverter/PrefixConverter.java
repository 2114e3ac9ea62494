/*
 * Converts a number between metric prefixes, from nano to exa, and lists it under all fourteen.
 * unitArray and valueArray run in parallel: each value is how many of that prefix make up one
 * shared reference amount, so 1 G = 1e18 n = 1e9 l. onCreate seeds the Database table with these
 * amounts and binds a cursor adapter to the ListView. A spinner pick rescales valueArray in place
 * so it reads per one picked prefix, and each pick or text edit rebuilds the table rows and swaps
 * in a fresh cursor and adapter.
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

public class PrefixConverter extends AppCompatActivity {


    private List<String> unitArray;
    /**
     * Scaled in place by each pick and never reset; its order must match unitArray entry for
     * entry.
     */
    private List<Double> valueArray;
    Spinner unitSpinner;
    EditText etInput;
    ListView listViewConvertedValue;
    Database db;
    Cursor cursor;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.actionbar_logo_prefix);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            // If the title string cannot be loaded, the exception is logged and the default title
            // stays.
            getSupportActionBar().setTitle("  " + getResources().getString(R.string.title_prefix));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.listview_activity);


        // Requests a banner ad, with listed test devices that get test ads instead of live ones.
        AdView mAdView = (AdView) findViewById(R.id.adView2);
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
            public void afterTextChanged(Editable s) {
                refreshListView();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        context = this;

        unitArray = new ArrayList<String>();
        unitArray.add("n (nano)");
        unitArray.add("µ (micro)");
        unitArray.add("m (milli)");
        unitArray.add("c (centi)");
        unitArray.add("d (deci)");
        unitArray.add("l");
        unitArray.add("da (deca)");
        unitArray.add("h (hecto)");
        unitArray.add("k (kilo)");
        unitArray.add("M (mega)");
        unitArray.add("G (giga)");
        unitArray.add("T (tera)");
        unitArray.add("P (peta)");
        unitArray.add("E (exa)");

        valueArray = new ArrayList<Double>();
        // All amounts describe the same quantity, so any entry divided by another gives their
        // ratio: n over m is 1e18 / 1e12 = 1e6 nano per milli.
        valueArray.add(1000000000000000000.0);  //  n (nano)
        valueArray.add(1000000000000000.0);     //  µ (micro)
        valueArray.add(1000000000000.0);        //  m (milli)
        valueArray.add(100000000000.0);         //  c (centi)
        valueArray.add(10000000000.0);          //  d (deci)
        valueArray.add(1000000000.0);           //  l
        valueArray.add(100000000.0);            //  da (deca)
        valueArray.add(10000000.0);             //  h (hecto)
        valueArray.add(1000000.0);              //  k (kilo)
        valueArray.add(1000.0);                 //  M (mega)
        valueArray.add(1.0);                    //  G (giga)
        valueArray.add(0.001);                  //  T (tera)
        valueArray.add(0.000001);               //  P (peta)
        valueArray.add(0.000000001);            //  E (exa)


        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, unitArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(adapter);
        // Index 3 preselects centi; before a pick reaches the listener, the list shows the
        // unscaled amounts.
        unitSpinner.setSelection(3);

        db = new Database(this);
        // Clears the table so the list starts with exactly these fourteen rows.
        db.clearDB();
        for (int i = 0; i < unitArray.size(); i++) {
            db.addDB("Prefix", unitArray.get(i), valueArray.get(i));
        }
        cursor = db.fetchAllData();
        // Logs each seeded row, which leaves the cursor past its last row before it is handed to
        // the adapter.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);                    //  get the id
            String value = cursor.getString(1);         //  get the value
            String unit = cursor.getString(2);          //  get the unit
            Log.d("THL", "id =" + id + ", value =" + value + ", unit=" + unit);
        }

        listViewConvertedValue = (ListView) findViewById(R.id.listview_converted_value);
        UnitConverterCursorAdapter cursorAdapter = new UnitConverterCursorAdapter(this, cursor, 0);
        listViewConvertedValue.setAdapter(cursorAdapter);

        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Dividing every entry by the picked one turns that entry into 1 and the rest into
                // amounts per one picked prefix; with centi, n becomes 1e18 / 1e11 = 1e7, m 10 and
                // l 0.01. The division scales all entries alike, so the ratios hold across
                // repeated picks without a reset.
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

                // Redraws the rows with the new scaling and the current input.
                refreshListView();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Runs on each text edit and each pick; every row is the scaled amount times the input, so
     * with centi picked and input 5, m shows 50.
     */
    private void refreshListView() {
        double inputValue = 0;
        try {
            // Empty or non-numeric text counts as 0, and every row then shows 0.
            inputValue = Double.parseDouble(etInput.getText().toString());
        } catch (NumberFormatException e) {

        }
        db.clearDB();
        for (int i = 0; i < unitArray.size(); i++) {
            db.addDB("Prefix", unitArray.get(i), valueArray.get(i) * inputValue);
        }


        // Closes the previous cursor before the field takes the new one, so onDestroy closes only
        // the latest.
        cursor.close();
        cursor = db.fetchAllData();

        UnitConverterCursorAdapter cursorAdapter = new UnitConverterCursorAdapter(this, cursor, 0);
        listViewConvertedValue.setAdapter(cursorAdapter);
    }

    @Override
    protected void onDestroy() {
        // The cursor is closed before the database it reads from.
        cursor.close();
        db.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The home arrow finishes the activity; other items go to the default handling.
            case android.R.id.home:
                this.finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}

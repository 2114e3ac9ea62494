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

/**
 * Activity that converts one typed weight into every unit in unitArray and lists the results
 * through the database-backed ListView.
 */
public class WeightConverter extends AppCompatActivity {

    Context context;

    ListView listViewConvertedValue;
    Database db;
    Cursor cursor;

    Spinner unitSpinner;
    EditText etInput;
    private List<Double> valueArray; // will represent the corresponding value in the same row of unitArray
    /**
     * Must keep the same length (11) and order as valueArray. Index i of one list pairs with index
     * i of the other.
     */
    private List<String> unitArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.actionbar_logo_weight);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            getSupportActionBar().setTitle("  " + getResources().getString(R.string.title_weight));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.listview_activity);

        final AdView mAdView = (AdView) findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("6D605506326E3F905CA1A977E8E1BB5A")
                .addTestDevice("7BF80A8C49DAF7A04787F217A4E2C942")
                .addTestDevice("170940F471CE01F46A4F941FBEE9DCAF")
                .addTestDevice("F6CFE6438BC4B47E006F006D0D998125")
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
                refreshListView();
            }
        });
        context = this;

        // declare the listview for the data
        listViewConvertedValue = (ListView) findViewById(R.id.listview_converted_value);

        // initiate array list
        unitArray = new ArrayList<String>();
        // corresponding value in the array list
        // will divide the user input with this value when converting to base unit, and multiply with this value when converting to converted unit
        valueArray = new ArrayList<Double>();

        unitArray.add("\u00B5g");
        unitArray.add("mg");
        unitArray.add("g");
        unitArray.add("kg");
        unitArray.add("lb (pound)");
        unitArray.add("oz");
        unitArray.add("grain");
        unitArray.add("tonne");
        unitArray.add("ton (UK)");
        unitArray.add("stone (UK)");
        unitArray.add("carrat");

        // weight conversion; using kg as base unit
        valueArray.add(1.0e9);
        valueArray.add(1.0e6);
        valueArray.add(1.0e3);
        valueArray.add(1.0);
        valueArray.add(2.204623);
        valueArray.add(35.273962);
        valueArray.add(15432.35840);
        valueArray.add(1.0e-3);
        valueArray.add(0.000984);
        valueArray.add(0.157473);
        valueArray.add(5000.0);

        //========== Spinner section ==========
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, unitArray);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        unitSpinner.setAdapter(adapter);
        // set initial selection of spinner
        unitSpinner.setSelection(3);
        // ======== END of Spinner section ========

        //========== Database and listView Section ==========
        db = new Database(this); // create database object using the constructor in Database.java

        // drop database
        db.clearDB();
        // populate the database with array list created above
        for (int i = 0; i < unitArray.size(); i++) {
            db.addDB("Weight", unitArray.get(i), valueArray.get(i));
        }
        // fetch all data from database and store them in cursor
        cursor = db.fetchAllData();
        // This logging walk leaves the cursor after its last row before the adapter receives it.
        while (cursor.moveToNext()) { // iterate through cursor for logcat
            int id = cursor.getInt(0);
            String value = cursor.getString(1);
            String unit = cursor.getString(2);

            Log.d("THL", "id =" + id + ", value =" + value + ", unit=" + unit);
        }

        UnitConverterCursorAdapter cursorAdapter = new UnitConverterCursorAdapter(this, cursor,
                0); // 0 : no flags
        listViewConvertedValue.setAdapter(cursorAdapter);
        //==== END of Database and listView Section ==========


        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // calculate conversion factor to convert the input unit to base unit
                double temp = valueArray.get(position);
                // update valueArray accordingly
                for (int j = 0; j < valueArray.size(); j++) {
                    valueArray.set(j, valueArray.get(j) / temp);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Reads indices 0 to 5, so the lists need at least six entries.
                Log.d("THL", "value(0)=" + valueArray.get(0));
                Log.d("THL", "value(1)=" + valueArray.get(1));
                Log.d("THL", "value(2)=" + valueArray.get(2));
                Log.d("THL", "value(3)=" + valueArray.get(3));
                Log.d("THL", "value(4)=" + valueArray.get(4));
                Log.d("THL", "value(5)=" + valueArray.get(5));

                // update listview
                refreshListView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Rebuilds every row as factor times input. Runs on each text edit and each spinner selection.
     */
    private void refreshListView() {
        // user input for conversion
        double inputUnit = 0;
        // Empty or unparsable text such as "", "-" or "." leaves the input at 0, so every row
        // shows 0.
        try {
            inputUnit = Double.parseDouble(etInput.getText().toString());
        } catch (NumberFormatException e) {
            // do nothing
        }

        // drop database
        db.clearDB();
        // populate the database with converted value
        for (int i = 0; i < unitArray.size(); i++) {
            // Multiplying is correct only because the factors are per one unit of the current
            // selection.
            db.addDB("Weight", unitArray.get(i), valueArray.get(i)*inputUnit);
        }
        cursor.close();
        cursor = db.fetchAllData();
        // A new adapter over the new cursor replaces the previous one.
        UnitConverterCursorAdapter cursorAdapter = new UnitConverterCursorAdapter(this, cursor,
                0); // 0 : no flags
        listViewConvertedValue.setAdapter(cursorAdapter);
    }

    @Override
    protected void onDestroy() {
        cursor.close();
        db.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // Home is enabled as Up in onCreate; pressing it closes this screen.
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}

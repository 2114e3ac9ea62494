/*
 * Converts a pressure typed by the user into fifteen units and lists them all. unitArray and
 * valueArray are parallel, and each value is how many of that unit equal one reference pressure,
 * which is 10000 atm, or 1.01325e9 Pa. onCreate stores these amounts in the Database table and
 * shows them through a cursor adapter. A spinner pick divides the whole list by the picked entry,
 * so every amount is per one picked unit, and a pick or any edit of the input field rebuilds the
 * rows and replaces the cursor and adapter.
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

public class PressureConverter extends AppCompatActivity {


    private List<String> unitArray;
    /**
     * Rescaled in place by each pick and never restored; entries line up with unitArray by index.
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
        getSupportActionBar().setLogo(R.mipmap.actionbar_logo_pressure);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            // A missing title resource is caught and logged, leaving the default title.
            getSupportActionBar().setTitle("  " + getResources().getString(R.string.title_pressure));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.listview_activity);


        // Loads the banner ad, with a request that marks the listed devices as test devices.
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
        unitArray.add("atm");
        unitArray.add("Pa (N/m²)");
        unitArray.add("hPa (mb)");
        unitArray.add("kPa");
        unitArray.add("MPa");
        unitArray.add("bar");
        unitArray.add("kgf/cm²");
        unitArray.add("kgf/m²");
        unitArray.add("psi (lbf/in²)");
        unitArray.add("ksi");
        unitArray.add("mmHg (torr)");
        unitArray.add("inchHg");
        unitArray.add("mmH2O");
        unitArray.add("cmH2O");
        unitArray.add("inchH2O");

        valueArray = new ArrayList<Double>();
        // Each amount equals 10000 atm: 1.01325e9 Pa, 10132.5 bar, 146959.5 psi.
        valueArray.add(10000.0);            //  atm
        valueArray.add(1.01325E09);         //  Pa
        valueArray.add(1.01325E07);         //  hPa (mb)
        valueArray.add(1.01325E06);         //  kPa
        valueArray.add(1013.25);            //  MPa
        valueArray.add(10132.5);            //  bar
        valueArray.add(10332.27);           //  kgf/cm2
        valueArray.add(1.033227E08);        //  kgf/m2
        valueArray.add(146959.5);           //  psi
        valueArray.add(146.9595);           //  ksi
        valueArray.add(7.6E06);             //  mmHg
        valueArray.add(299212.598);         //  inchHg
        valueArray.add(1.03322676E08);      //  mmH2O
        valueArray.add(1.03322676E07);      //  cmH2O
        valueArray.add(4.06782189E06);      //  inchH2O

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, unitArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(adapter);
        // Index 1 preselects Pa; the list shows the raw reference amounts until a pick reaches the
        // listener.
        unitSpinner.setSelection(1);

        db = new Database(this);
        // Empties the table so the fifteen seeded rows are the only ones listed.
        db.clearDB();
        for (int i = 0; i < unitArray.size(); i++) {
            db.addDB("Pressure", unitArray.get(i), valueArray.get(i));
        }
        cursor = db.fetchAllData();
        // Logs each seeded row; the loop ends with the cursor past its last row before the adapter
        // gets it.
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
                // With Pa picked, atm becomes 1e4 / 1.01325e9 ≈ 9.87e-6, kPa 0.001 and bar 1e-5;
                // because every entry is divided by the same number, later picks keep the ratios
                // without a reset.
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

                // Redraws the rows from the rescaled amounts and the current input.
                refreshListView();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Rebuilds all rows as scaled amount times input: with Pa picked and input 200000, bar shows 2
     * and kPa 200.
     */
    private void refreshListView() {
        double inputValue = 0;
        try {
            // Text that is empty or not a number leaves the input at 0, so every row reads 0.
            inputValue = Double.parseDouble(etInput.getText().toString());
        } catch (NumberFormatException e) {

        }
        db.clearDB();
        for (int i = 0; i < unitArray.size(); i++) {
            db.addDB("Pressure", unitArray.get(i), valueArray.get(i) * inputValue);
        }


        // The previous cursor is closed before the new query replaces it, so only the newest needs
        // closing in onDestroy.
        cursor.close();
        cursor = db.fetchAllData();

        UnitConverterCursorAdapter cursorAdapter = new UnitConverterCursorAdapter(this, cursor, 0);
        listViewConvertedValue.setAdapter(cursorAdapter);
    }

    @Override
    protected void onDestroy() {
        // Closes the cursor first, then the database behind it.
        cursor.close();
        db.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The up arrow set up in onCreate ends this activity.
            case android.R.id.home:
                this.finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}

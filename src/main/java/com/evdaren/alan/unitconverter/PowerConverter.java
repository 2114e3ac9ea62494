/*
 * Converts a power value typed by the user into ten units and lists the results. onCreate fills
 * two parallel lists: unit labels, and the amount of each unit that equals one shared reference
 * power. It seeds the Database table with those amounts and binds a cursor over the table to the
 * ListView. Picking a unit rescales the amounts to one of the picked unit, or flags dBm, which is
 * logarithmic and handled on its own path. Every edit of the input field then rebuilds the table
 * rows and swaps in a fresh cursor and adapter, and both lists must keep the same order, with dBm
 * last at index 9.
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

public class PowerConverter extends AppCompatActivity {


    private List<String> unitArray;
    /**
     * Amount of each unit, by unitArray index, that equals the same power; the spinner listener
     * rescales it in place and resetArray restores the starting amounts. Index 9 holds a dBm
     * level, not a multiplier.
     */
    private List<Double> valueArray;
    Spinner unitSpinner;
    EditText etInput;
    ListView listViewConvertedValue;
    Database db;
    Cursor cursor;
    Context context;
    /**
     * Set by the spinner listener when the last unit, dBm, is picked, and read by refreshListView
     * to choose its branch; starts false.
     */
    boolean isDbmSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.actionbar_logo_power);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing string resource throws here; the catch logs it and leaves the default title in
        // place.
        try {
            getSupportActionBar().setTitle("  " + getResources().getString(R.string.title_power));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.listview_activity);

        // Loads the banner ad; the request names test devices so those devices receive test ads.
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
        unitArray.add("W");
        unitArray.add("kW");
        unitArray.add("MW");
        unitArray.add("kcal/s");
        unitArray.add("kcal/h");
        unitArray.add("HP");
        unitArray.add("ps");
        unitArray.add("BTU/h");
        unitArray.add("TR");
        unitArray.add("dBm");

        valueArray = new ArrayList<Double>();
        // Starting amounts all equal one power: 1e9 W = 1e6 kW = 1000 MW.
        valueArray.add(1000000000.0);
        valueArray.add(1000000.0);
        valueArray.add(1000.0);
        valueArray.add(239005.736);
        valueArray.add(8.6042065E08);
        valueArray.add(1.34102186E06);
        valueArray.add(1.35961931E06);
        valueArray.add(3.412141633E09);
        valueArray.add(284535.493);
        //  dBm = 30 + 10 * log[W]
        valueArray.add(120.0);

        // Derives the dBm entry from the W entry: 10 * log10(1e9 * 1000) = 120, the same as the
        // placeholder above.
        valueArray.set(9, (Math.log10(valueArray.get(0) * 1000) * 10));

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, unitArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(adapter);
        // Index 1 preselects kW; until a pick reaches the listener, the rows show the raw
        // reference amounts seeded below.
        unitSpinner.setSelection(1);

        db = new Database(this);
        // Empties the table before seeding, so the list holds only the ten rows added next.
        db.clearDB();
        for (int i = 0; i < unitArray.size(); i++) {
            db.addDB("Power", unitArray.get(i), valueArray.get(i));
        }
        cursor = db.fetchAllData();
        // Logs each seeded row, walking the cursor to its end before the adapter takes it.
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

                // Restores the reference amounts, so the rescaling below starts from one known
                // state whatever the last pick or refresh left in the list.
                resetArray();
                double temp = valueArray.get(position);
                double inputValue = 0;
                double watt = 0;
                try {
                    // Empty or non-numeric text leaves inputValue at 0.
                    inputValue = Double.parseDouble(etInput.getText().toString());
                } catch (NumberFormatException e) {

                }

                // Non-dBm pick: dividing by the picked entry gives the amount of each unit in one
                // picked unit, so with kW, W becomes 1e9 / 1e6 = 1000 and MW becomes 0.001.
                if (position != valueArray.size() - 1) {        //  selected non-dBm
                    for (int i = 0; i < valueArray.size(); i++) {
                        valueArray.set(i, valueArray.get(i) / temp);
                    }
                    isDbmSelected = false;


                } else {        //  when selected dBm
                    Log.d("THL", "dBm is selected");
                    isDbmSelected = true;
                    //  change dBm to W first, then convert to others
                    watt = Math.pow(10, ((inputValue - 30) / 10));
                    for (int i = 0; i < valueArray.size(); i++) {
                        // Dividing by the W reference gives the amount of each unit per 1 W.
                        valueArray.set(i, valueArray.get(i) / 1000000000.0);
                    }

                    // The division by the input is skipped at 0, where watt is 10^(-3) = 0.001.
                    if (inputValue != 0) {
                        for (int i = 0; i < valueArray.size(); i++) {
                            valueArray.set(i, valueArray.get(i) * watt / inputValue);
                        }
                    } else {
                        for (int i = 0; i < valueArray.size(); i++) {
                            valueArray.set(i, valueArray.get(i) * watt);
                        }
                    }
                }
                // Recomputes the dBm entry from the W entry; with kW picked, 10 * log10(1000 *
                // 1000) = 60 dBm for 1 kW.
                valueArray.set(9, (Math.log10(valueArray.get(0) * 1000) * 10));
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                refreshListView();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Rebuilds the table from the current input and swaps in a new cursor and adapter; it runs on
     * each text change and after each spinner pick.
     */
    private void refreshListView() {
        double inputValue = 0;
        try {
            inputValue = Double.parseDouble(etInput.getText().toString());
        } catch (NumberFormatException e) {

        }
        db.clearDB();

        if (isDbmSelected) {
            // resetArray runs first, so the dBm rows depend only on the typed value, not on the
            // listener's earlier scaling.
            resetArray();
            // watt = 10^((dBm - 30) / 10), so 40 dBm gives 10 W and empty input (0) gives 0.001 W.
            double watt = Math.pow(10, ((inputValue - 30) / 10));
            Log.d("THL", "watt=" + watt);
            for (int i = 0; i < valueArray.size(); i++) {
                // For 30 dBm, watt is 1, so W shows 1e9 / 1e9 = 1 and kW shows 0.001.
                valueArray.set(i, valueArray.get(i) * watt / 1000000000.0);
            }
            // The first nine rows get the converted amounts; the dBm row then shows the typed
            // value unchanged.
            for (int i = 0; i < unitArray.size() - 1; i++) {
                db.addDB("Power", unitArray.get(i), valueArray.get(i));

            }
            db.addDB("Power", unitArray.get(9), inputValue);

        } else {
            // Each amount per one picked unit, times the input; with kW picked and input 2, the W
            // row shows 2000.
            for (int i = 0; i < unitArray.size() - 1; i++) {
                db.addDB("Power", unitArray.get(i), valueArray.get(i) * inputValue);
            }
            // dBm of the input: 10 * log10(2000 * 1000) = 63.01 for 2 kW. An input of 0 gives
            // log10(0) = -Infinity and a negative input gives NaN.
            valueArray.set(9, (Math.log10(valueArray.get(0) * 1000 * inputValue) * 10));
            db.addDB("Power", unitArray.get(unitArray.size() - 1), valueArray.get(unitArray.size() - 1));
        }


        // The old cursor is closed before the field is replaced, so only the newest cursor is left
        // for onDestroy to close.
        cursor.close();
        cursor = db.fetchAllData();

        UnitConverterCursorAdapter cursorAdapter = new UnitConverterCursorAdapter(this, cursor, 0);
        listViewConvertedValue.setAdapter(cursorAdapter);
    }

    private void resetArray() {
        valueArray.set(0, 1000000000.0);
        valueArray.set(1, 1000000.0);
        valueArray.set(2, 1000.0);
        valueArray.set(3, 239005.736);
        valueArray.set(4, 8.6042065E08);
        valueArray.set(5, 1.34102186E06);
        valueArray.set(6, 1.35961931E06);
        valueArray.set(7, 3.412141633E09);
        valueArray.set(8, 284535.493);
        valueArray.set(9, 120.0);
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
            // The up arrow enabled in onCreate closes this screen.
            case android.R.id.home:
                this.finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}

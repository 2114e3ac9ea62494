/*
 * Lists a typed force in eight units at once, among them dyn, N, kgf and lbf. valueArray stores
 * how many of each unit equal one reference force. Choosing a unit in the spinner divides all
 * factors by that unit's factor. refreshListView then multiplies each factor by the input,
 * replaces the table's rows under the "Force" label and attaches a new cursor adapter to the list.
 * unitArray, valueArray and the spinner items share index order.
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

public class ForceConverter extends AppCompatActivity {

    Spinner unitSpinner;

    EditText etInput;
    ListView listViewConvertedValue;

    /**
     * Rescaled only by spinner picks; the input amount is applied only to the values written to
     * the table.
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
        getSupportActionBar().setLogo(R.mipmap.actionbar_logo_force);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            // A failure to set the title is logged and otherwise ignored.
            getSupportActionBar().setTitle("  " + getResources().getString(R.string.title_force));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.listview_activity);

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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every text change, including clearing the field, rebuilds all rows.
                refreshListView();
            }
        });

        context = ForceConverter.this;

        unitArray = new ArrayList<>();
        unitArray.add("dyn"); // dyn
        unitArray.add("N"); // N
        unitArray.add("daN"); // daN
        unitArray.add("kN"); // kN
        unitArray.add("gf"); // gf
        unitArray.add("kgf"); // kgf
        unitArray.add("lbf"); // lbf
        unitArray.add("kip"); // kip

        valueArray = new ArrayList<>();
        // The reference force is 10 kN, which is 10000 N and 1000000000 dyn; every entry states
        // that force in its own unit.
        valueArray.add(1000000000.0); // dyn
        valueArray.add(10000.0); // N
        valueArray.add(1000.0); // daN
        valueArray.add(10.0); // kN
        valueArray.add(1019716.213); // gf
        valueArray.add(1019.71621); // kgf
        valueArray.add(2248.08943); // lbf
        valueArray.add(2.24808943); // kip

        ArrayAdapter adapter_unit = new ArrayAdapter(this, android.R.layout.simple_spinner_item, unitArray);
        adapter_unit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(adapter_unit);
        // Starts on N, matching the factor at index 1.
        unitSpinner.setSelection(1); // Default is N

        db = new Database(ForceConverter.this);
        // The table is shared with the other converter screens, so old rows are removed before
        // these are written.
        db.clearDB();

        for (int i = 0; i < unitArray.size(); i++) {
            db.addDB("Force", unitArray.get(i), valueArray.get(i));
        }

        cursor = db.fetchAllData();
        // This loop only logs the rows just written.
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

                // Choosing N sets temp to 10000: dyn becomes 100000, kN 0.001, kgf about 0.10197
                // and lbf about 0.22481. Ratios are preserved, so choosing again from the rescaled
                // list still gives amounts per one chosen unit.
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
        // Text that does not parse, such as "" or "-", leaves 0. With N chosen, an input of 50
        // gives about 11.24 lbf and 5000000 dyn.
        double inputValue = 0;
        try {
            inputValue = Double.parseDouble(etInput.getText().toString());
        } catch (NumberFormatException nfe) {

        }
        // Requires db, cursor and the list view from onCreate. Rows are deleted and reinserted, so
        // their ids grow with each refresh.
        db.clearDB();
        for (int i = 0; i < unitArray.size(); i++) {
            db.addDB("Force", unitArray.get(i), valueArray.get(i) * inputValue);
        }

        // The earlier cursor is closed before the new one replaces it and a new adapter is set.
        cursor.close();
        cursor = db.fetchAllData();
        UnitConverterCursorAdapter cursorAdapter = new UnitConverterCursorAdapter(ForceConverter.this, cursor, 0);
        listViewConvertedValue.setAdapter(cursorAdapter);
    }

    @Override
    protected void onDestroy() {
        // The last cursor is released first, then the helper.
        cursor.close();
        db.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        switch (item.getItemId()) {
            // The up arrow shown in the action bar finishes this screen.
            case android.R.id.home:
                finish();
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }

}

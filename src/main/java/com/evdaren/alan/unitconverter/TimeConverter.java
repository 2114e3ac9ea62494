/*
 * Shows one entered time value converted into eight units as a list. Each factor in valueArray
 * sits at the same index as its unit name in unitArray. Picking a unit in the spinner divides
 * every factor by the picked one, so that unit counts as 1. Every text change or pick rebuilds the
 * database rows as factor times input and gives the ListView a new UnitConverterCursorAdapter on a
 * freshly fetched cursor. onCreate must set up db, cursor and the list view before refreshListView
 * can run, and onDestroy closes the last cursor and then the database.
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

public class TimeConverter extends AppCompatActivity {

    Spinner unitSpinner;
    EditText etInput;
    ListView listViewConvertedValue;
    Context context;
    Database db;
    Cursor cursor;
    /**
     * Unit labels shown in the spinner and written to the rows; index i names the factor at index
     * i of valueArray, so both lists must keep the same length and order.
     */
    private List<String> unitArray;
    /**
     * Factors start as amounts per one month and are divided in place on each spinner pick, so
     * afterwards they are ratios relative to the last picked unit.
     */
    private List<Double> valueArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.actionbar_logo_time);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try{
            getSupportActionBar().setTitle("  "+getResources().getString(R.string.title_time));
        }catch (Exception e){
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

        unitSpinner = (Spinner) findViewById( R.id.spinner_unit );
        etInput = (EditText) findViewById( R.id.edittext_input );
        // Any edit, including clearing the field, recomputes every row from the current factors.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                refreshListView();
            }
        });

        context = TimeConverter.this;

        unitArray = new ArrayList<String>();
        unitArray.add("ms");
        unitArray.add("sec");
        unitArray.add("min");
        unitArray.add("hour");
        unitArray.add("day");
        unitArray.add("week");
        unitArray.add("month");
        unitArray.add("year");

        valueArray = new ArrayList<Double>();
        valueArray.add(2628E6);             //1month=2628E6msec
        valueArray.add(2628E3);             //1month=2628E3sec
        valueArray.add(43800.0);            //1month=43800min
        valueArray.add(730.0);              //1month=730hour
        valueArray.add(30.4166667);         //1month=30.4166667day
        valueArray.add(4.3452381);          //1month=4.3452381week
        valueArray.add(1.0);                //1month=1month
        valueArray.add(0.0833333333);       //1month=0.0833333333year

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, unitArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(adapter);
        // Index 3 is "hour"; the factors stay per month until the selection listener rescales
        // them.
        unitSpinner.setSelection(3);

//        Database setup
        db = new Database(this);
        // Seeds the table with the raw per-month factors so the list has rows before anything is
        // typed.
        db.clearDB();
        for(int i=0;i<unitArray.size();i++){
            db.addDB("Time",unitArray.get(i),valueArray.get(i));
        }

//        Read created database
        int id;
        String value;
        String unit;

        // The loop only logs columns 0, 1 and 2 (id, value, unit) and leaves the cursor past its
        // last row; CursorAdapter moves the cursor by position itself, so the same cursor still
        // feeds the list.
        cursor = db.fetchAllData();
        while(cursor.moveToNext()){
            id = cursor.getInt(0);
            value = cursor.getString(1);
            unit = cursor.getString(2);
            Log.d("THL","id ="+id+", value ="+value+", unit="+unit);
        }


        listViewConvertedValue = (ListView)findViewById(R.id.listview_converted_value);
        UnitConverterCursorAdapter cursorAdapter = new UnitConverterCursorAdapter(TimeConverter.this, cursor, 0);
        listViewConvertedValue.setAdapter(cursorAdapter);

        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Rescale all factors so that the selected unit becomes 1
                double temp;
                // Example picking "hour": temp is 730, so min becomes 43800/730 = 60, sec 3600, ms
                // 3.6E6, day about 0.0417 and hour exactly 1; an input of 2 then shows 7200 sec.
                temp = valueArray.get(position);
                // Each pick divides the current list rather than the per-month base, which still
                // works because only ratios matter: the picked entry always ends up as 1.
                for(int i=0;i<valueArray.size();i++){
                    valueArray.set(i,valueArray.get(i)/temp);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d("THL","value(0)="+valueArray.get(0));
                Log.d("THL","value(1)="+valueArray.get(1));
                Log.d("THL","value(2)="+valueArray.get(2));
                Log.d("THL","value(3)="+valueArray.get(3));
                Log.d("THL","value(4)="+valueArray.get(4));
                Log.d("THL","value(5)="+valueArray.get(5));
                // Redraws the rows with the new ratios against the number already typed.
                refreshListView();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    private void refreshListView(){
        double inputValue;
        try {
            // Empty or non-numeric text such as "." or "-" throws NumberFormatException and falls
            // back to 0, so every row then shows 0.
            inputValue = Double.parseDouble(etInput.getText().toString());
        } catch (NumberFormatException e) {
            inputValue=0;
        }

//        Database setup
        db.clearDB();
        for(int i=0;i<unitArray.size();i++){
            db.addDB("Time",unitArray.get(i),(valueArray.get(i)*inputValue));
        }

        // The previous cursor is closed before it is replaced, since nothing else keeps a
        // reference to it once the new adapter is set.
        cursor.close();
        cursor = db.fetchAllData();
        // A new adapter is set on each refresh instead of swapping the cursor into the existing
        // adapter.
        UnitConverterCursorAdapter cursorAdapter = new UnitConverterCursorAdapter(TimeConverter.this, cursor, 0);
        listViewConvertedValue.setAdapter(cursorAdapter);
    }

    @Override
    protected void onDestroy() {
        // Closes the cursor last assigned by onCreate or refreshListView before the database it
        // reads from.
        cursor.close();
        db.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean return_value;
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate finishes this activity.
            case android.R.id.home:
                finish();
                return_value = true;
                break;
            default:
                // Other menu items get the default handling, and its result is returned.
                return_value = super.onOptionsItemSelected(item);
                break;
        }
        return return_value;
    }

}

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

public class IlluminanceConverter extends AppCompatActivity {

	 private List<String> unitArray; //keep track of all available units
	 private List<Double> valueArray; //keep track of the individual values
	 Context context;
	 Database db;
	 Cursor cursor;
	 
	EditText etInput;
	Spinner unitSpinner;
	ListView listViewConvertedValue;
	 
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 getSupportActionBar().setDisplayShowHomeEnabled(true); 
		 getSupportActionBar().setLogo(R.mipmap.actionbar_logo_illuminance);
		 getSupportActionBar().setDisplayUseLogoEnabled(true);
		 getSupportActionBar().setDisplayHomeAsUpEnabled(true); //added back button
		try {
			// The two leading spaces pad the title away from the logo. A missing string only loses
			// the title.
			getSupportActionBar().setTitle("  "+getResources().getString(R.string.title_illuminance));
		} catch (Exception e) {
			e.printStackTrace();
		}
		 setContentView(R.layout.listview_activity);

		AdView mAdView = (AdView) findViewById(R.id.adView2);
		// Requests from the listed devices get test ads instead of live ones.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("6D605506326E3F905CA1A977E8E1BB5A")
				.addTestDevice("7BF80A8C49DAF7A04787F217A4E2C942") 
				.addTestDevice("170940F471CE01F46A4F941FBEE9DCAF") 
				.addTestDevice("F6CFE6438BC4B47E006F006D0D998125") 
				.build();
		mAdView.loadAd(adRequest);
		 
		 unitSpinner = (Spinner) findViewById(R.id.spinner_unit);	
		 etInput = (EditText) findViewById(R.id.edittext_input);
		etInput.addTextChangedListener(new TextWatcher(){
		    public void afterTextChanged(Editable s) {
		    	refreshListView();
		    }
		    public void beforeTextChanged(CharSequence s, int start, int count, int after){}
		    public void onTextChanged(CharSequence s, int start, int before, int count){
		    }
		});
		 context = this;

		 //setup all the units
		 unitArray = new ArrayList<String>();
		 unitArray.add("lux");
		 unitArray.add("lumen/m\u00B2");
		 unitArray.add("meter-candle");
		 unitArray.add("lumen/ft\u00B2");
		 unitArray.add("foot-candle");
		 unitArray.add("lumen/cm\u00B2");
		 unitArray.add("phot");
		 unitArray.add("\u00B5W/cm\u00B2");
		 
		 //setup all the unit values
		 valueArray = new ArrayList<Double>();
		 
		 // Only ratios matter, and the 1e9 scale cancels once a unit is selected. After picking
		 // lux, lumen/ft² becomes 92903040/1e9 = 0.09290304. Units sharing a value, such as lux
		 // and lumen/m², always show the same number.
		 valueArray.add(1000000000.0); //lux
		 valueArray.add(1000000000.0); //lumen/m^2
		 valueArray.add(1000000000.0); //meter-candle
		 valueArray.add( 92903040.0); //lumen/ft^2
		 valueArray.add( 92903040.0); //foot-candle
		 valueArray.add(    100000.0); //lumen/cm^2
		 valueArray.add(    100000.0); //phot
		 valueArray.add(146412884.0); //µW/cm^2

		 //populate the spinner with units
		 ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				 android.R.layout.simple_spinner_item, unitArray);
		 adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 unitSpinner.setAdapter(adapter);
		 // Until onItemSelected runs, the rows show the raw scaled values inserted below.
		 unitSpinner.setSelection(1);

		 //initialize the db
		 db = new Database(this);

		 //clear the db, so I can insert new units
		 db.clearDB();

		 //insert units and unit values to db
		 for (int i=0; i < unitArray.size(); i++)
		 {
			 db.addDB("Illuminance", unitArray.get(i), valueArray.get(i));
		 }

		 //display table data onto logcat
		 cursor = db.fetchAllData();
		 while(cursor.moveToNext()) {
			 int id = cursor.getInt(0);
			 String value = cursor.getString(1);
			 String unit = cursor.getString(2);
			 Log.d("THL", "id =" + id + ", value =" + value + ", unit=" + unit);
		 }

		 //link the database to listview using cursor adapter
		 listViewConvertedValue = (ListView) findViewById(R.id.listview_converted_value);
		 UnitConverterCursorAdapter cursorAdapter = new UnitConverterCursorAdapter(this, cursor, 0);
		 listViewConvertedValue.setAdapter(cursorAdapter);

		 //for spinner dropdown action. calculate based on user selection and input
		 unitSpinner
		 .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			 @Override
			 public void onItemSelected(AdapterView<?> parent, View view,
					 int position, long id) {

				 double temp = valueArray.get(position);			

				 //populate all the values with proper values based on the current user selection
				 for (int i = 0; i < valueArray.size(); i++)
				 {
					 // Entries mean "units per one selected unit", so dividing by the selected
					 // entry makes it 1. Repeated selections compose, since each divides by an
					 // entry already relative to the previous choice.
					 valueArray.set(i, valueArray.get(i)/temp);
				 }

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
	
	private void refreshListView() 
	{
		//user input and calculation. maybe there is a non crashing way to do this.
		double inputDouble = 0;
		try {
			// Empty or unparsable text keeps inputDouble at 0, so every row shows 0 rather than
			// stale numbers.
			inputDouble = Double.parseDouble(etInput.getText().toString());
		} catch (NumberFormatException nfe) {
			//user has lost all their digits in the edittext box, and proceed to calculation
		}

		//clear the data before inputting new values.
		db.clearDB();

		 for (int i = 0; i < unitArray.size(); i++)
		 {					
			 // Each row is the ratio times the input, so 10 lux with lux selected shows 0.9290304
			 // lumen/ft².
			 db.addDB("Illuminance", unitArray.get(i), valueArray.get(i)*inputDouble);
		 }


		cursor.close();
		//refresh the listview with the updated data
		cursor = db.fetchAllData();
		UnitConverterCursorAdapter cursorAdapter = new UnitConverterCursorAdapter(this, cursor, 0);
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
		    switch (item.getItemId()) {
		        // The up arrow enabled in onCreate arrives as android.R.id.home, and finishing
		        // returns to the screen that started this one.
		        case android.R.id.home:
		        	finish();
		        	return true;
		        default:
		            return super.onOptionsItemSelected(item);
		    }
		}
		 
}

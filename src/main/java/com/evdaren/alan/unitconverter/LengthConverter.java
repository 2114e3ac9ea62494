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

public class LengthConverter extends AppCompatActivity {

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
		 getSupportActionBar().setLogo(R.mipmap.actionbar_logo_length);
		 getSupportActionBar().setDisplayUseLogoEnabled(true);
		 getSupportActionBar().setDisplayHomeAsUpEnabled(true); //added back button
		try {
			// The two leading spaces pad the title away from the logo. A missing string only loses
			// the title.
			getSupportActionBar().setTitle("  "+getResources().getString(R.string.title_length));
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
			 // Every edit rebuilds the whole table from the current input.
			 public void afterTextChanged(Editable s) {
				 refreshListView();
			 }
			 public void beforeTextChanged(CharSequence s, int start, int count, int after){}
			 public void onTextChanged(CharSequence s, int start, int before, int count){}
		 });
		 context = this;

		 //setup all the units
		 unitArray = new ArrayList<String>();
		 unitArray.add("\u00B5m");
		 unitArray.add("mm");
		 unitArray.add("cm");
		 unitArray.add("dm");
		 unitArray.add("m");
		 unitArray.add("km");
		 unitArray.add("inch");
		 unitArray.add("ft");
		 unitArray.add("yd");
		 unitArray.add("mile");
		 unitArray.add("NM");
		
		 
		 //setup all the unit values, using m as the default unit for conversion
		 valueArray = new ArrayList<Double>();
		 
		 // The m entry is 1.0 and the initial selection is m, so selecting it leaves this table
		 // unchanged.
		 valueArray.add(1000000.0); //µm
		 valueArray.add(1000.0); //mm
		 valueArray.add(100.0); //cm
		 valueArray.add(10.0); //dm
		 valueArray.add(1.0); //m
		 valueArray.add(0.001);  //km
		 valueArray.add(39.3700787);  //inch
		 valueArray.add(3.2808399);  //ft
		 valueArray.add(1.0936133);  //yd
		 valueArray.add(0.00062137119);  //mile
		 valueArray.add(5.399568e-4);  //NM
		

		 //populate the spinner with units
		 ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				 android.R.layout.simple_spinner_item, unitArray);
		 adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 unitSpinner.setAdapter(adapter);
		 // Must point at "m" in unitArray, and reordering the units requires updating this index.
		 unitSpinner.setSelection(4);

		 //initialize the db
		 db = new Database(this);

		 //clear the db, so I can insert new units
		 db.clearDB();

		 //insert units and unit values to db
		 for (int i=0; i < unitArray.size(); i++)
		 {
			 db.addDB("Length", unitArray.get(i), valueArray.get(i));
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
					 // entry makes it 1. Selections compose: choosing km makes m 1000 and cm 1e5,
					 // and then choosing cm makes km 1/1e5 = 1e-5.
					 valueArray.set(i, valueArray.get(i)/temp);
				 }
				 
				 try {
					 Thread.sleep(100);
				 } catch (InterruptedException e) { 
					 e.printStackTrace();
				 }

				 //log the current values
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
	
	private void refreshListView() 
	{
		//user input and calculation. maybe there is a non crashing way to do this.
		double inputDouble = 0;
		try {
			// Empty or unparsable text keeps inputDouble at 0, so every row shows 0.
			// Double.parseDouble also accepts forms such as "1e3".
			inputDouble = Double.parseDouble(etInput.getText().toString());
		} catch (NumberFormatException nfe) {
			//user has lost all their digits in the edittext box, and proceed to calculation
		}

		//clear the data before inputting new values.
		db.clearDB();

		 for (int i = 0; i < unitArray.size(); i++)
		 {					
			 // Each row is the ratio times the input. With ft selected, m is 1/3.2808399 ≈ 0.3048,
			 // so 10 ft shows 3.048 m.
			 db.addDB("Length", unitArray.get(i), valueArray.get(i)*inputDouble);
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
		        case android.R.id.home:
		        	// The up arrow enabled in onCreate arrives as android.R.id.home, and finishing
		        	// returns to the screen that started this one.
		        	finish();
		        	return true;
		        default:
		            return super.onOptionsItemSelected(item);
		    }
		}
		
		private static final int GOOGLESEARCH_ID = 1;
}

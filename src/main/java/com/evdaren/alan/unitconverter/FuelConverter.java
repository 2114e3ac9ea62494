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

public class FuelConverter extends AppCompatActivity {

	private List<String> unitArray; //keep track of all available units
	private List<Double> valueArray; //keep track of the individual values
	Context context;
	Database db;
	Cursor cursor;
	
	EditText etInput;
	Spinner unitSpinner;
	ListView listViewConvertedValue;
	boolean is100kmSelected = false; //special flag required only for l/100km
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setLogo(R.mipmap.actionbar_logo_fuel);
		getSupportActionBar().setDisplayUseLogoEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true); //added back button
		try {
			getSupportActionBar().setTitle("  "+getResources().getString(R.string.title_fuel));
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.listview_activity);

		AdView mAdView = (AdView) findViewById(R.id.adView2);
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
		    public void onTextChanged(CharSequence s, int start, int before, int count){}
		});
		context = this;

		//setup all the units
		unitArray = new ArrayList<String>();
		unitArray.add("km/l");
		unitArray.add("mi/l");
		unitArray.add("km/gal (US)");
		unitArray.add("mi/gal (US)");
		unitArray.add("mi/gal (UK)");
		unitArray.add("l/100km");
		
		//setup all the unit values, using km/l as the default unit for conversion
		valueArray = new ArrayList<Double>();
		valueArray.add(1e7); //km/l
		valueArray.add(6.21371192e6); //mi/l
		valueArray.add(3.785412e7); //km/gal (US)
		valueArray.add(2.35214597e7); //mi/gal (US)
		valueArray.add(2.82481061e7); //mi/gal (UK)
		valueArray.add(1e-5); //l/100km
		
		//populate the spinner with units
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, unitArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		unitSpinner.setAdapter(adapter);
		unitSpinner.setSelection(0);

		//initialize the db
		db = new Database(this);

		//clear the db, so I can insert new units
		db.clearDB();

		//insert units and unit values to db
		for (int i=0; i < unitArray.size(); i++)
		{
			db.addDB("Fuel", unitArray.get(i), valueArray.get(i));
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
				// Index 5 must stay "l/100km" in both unitArray and valueArray, since the flag,
				// resetArray and refreshListView all address that unit by position.
				if (position == 5)
				{
					is100kmSelected = true;
				}
				else
				{
					is100kmSelected = false;

				}

				// Restore the base table first. The l/100km branch of refreshListView leaves entries
				// that are no longer ratios (Infinity for an empty field), so dividing them gives NaN.
				resetArray();
				double temp = valueArray.get(position);		
				// l/100km is a reciprocal of km/l, so no single ratio maps it. For it the base table
				// is left undivided here and rescaled in refreshListView.
				if (!is100kmSelected)
				{
					//populate all the values with proper values based on the current user selection
					for (int i = 0; i < valueArray.size(); i++)
					{
						// Entries mean "units per one selected unit", so dividing by the selected
						// entry makes it 1. The 1e7 scale cancels: after choosing km/l, mi/l
						// becomes 6.21371192e6/1e7 = 0.621371192.
						valueArray.set(i, valueArray.get(i)/temp);
					}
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
			// Empty or unparsable text keeps inputDouble at 0, so every row is still recomputed
			// rather than left stale.
			inputDouble = Double.parseDouble(etInput.getText().toString());
		} catch (NumberFormatException nfe) {
			//user has lost all their digits in the edittext box, and proceed to calculation
		}

		//clear the data before inputting new values.
		db.clearDB();

		if (!is100kmSelected)
		{
			// Entry 5 is a result, not a ratio. km/l is inputDouble*valueArray[0], and 100 over
			// that gives l/100km, e.g. 20 km/l gives 5. Empty input leaves inputDouble at 0 and
			// yields Infinity, not an exception.
			valueArray.set(5, 100/(inputDouble*valueArray.get(0)));
			// Stops before index 5, which is already computed and must not be multiplied by the
			// input again.
			for (int i = 0; i < unitArray.size()-1; i++)
			{					
				db.addDB("Fuel", unitArray.get(i), valueArray.get(i)*inputDouble);
			}
			db.addDB("Fuel", unitArray.get(5), valueArray.get(5));
		}
		else 
		{
			// Restores the starting ratios, since the last refresh rescaled the entries and
			// overwrote entry 5.
			resetArray();
			// Input 5 l/100km means 20 km/l. Each other unit is its ratio to km/l times that, e.g.
			// mi/l = 6.21371192e6*20/1e7 ≈ 12.43.
			double kmPerLitre = 100/inputDouble;
			double temp = valueArray.get(0);
			for (int i = 0; i < unitArray.size()-1; i++)
			{					
				valueArray.set(i, (valueArray.get(i)*kmPerLitre)/temp);
			}
			valueArray.set(5, inputDouble);
			for (int i = 0; i < unitArray.size(); i++)
			{					
				db.addDB("Fuel", unitArray.get(i), valueArray.get(i));
			}
		}



		cursor.close();
		//refresh the listview with the updated data
		cursor = db.fetchAllData();
		UnitConverterCursorAdapter cursorAdapter = new UnitConverterCursorAdapter(this, cursor, 0);
		listViewConvertedValue.setAdapter(cursorAdapter);
	}

	/**
	 * Must match the table built in onCreate entry for entry.
	 */
	private void resetArray() 
	{
		valueArray.set(0, 1e7); //km/l
		valueArray.set(1, 6.21371192e6); //mi/l
		valueArray.set(2, 3.785412e7); //km/gal (US)
		valueArray.set(3, 2.35214597e7); //mi/gal (US)
		valueArray.set(4, 2.82481061e7); //mi/gal (UK)
		valueArray.set(5, 1e-5); //l/100km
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
	        	finish();
	        	return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
		
}

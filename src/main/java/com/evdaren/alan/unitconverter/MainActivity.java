/*
 * Builds the launcher list at run time. It turns each title string resource into text, shows the
 * titles in a plain ListView with the platform's one-line item layout, and on a tap starts the
 * activity whose class sits at the same index in SCREENS. TITLES and SCREENS must keep the same
 * length and order, because a tap's position indexes SCREENS directly.
 */
package com.evdaren.alan.unitconverter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher screen: lists every screen by its title, and a tap starts that screen. Each screen's up
 * arrow finishes it and so returns here.
 */
public class MainActivity extends AppCompatActivity {

    // Parallel arrays: the title at index i opens the screen at index i.
    private static final int[] TITLES = {
            R.string.title_binary, R.string.title_density, R.string.title_flow, R.string.title_force,
            R.string.title_fuel, R.string.title_illuminance, R.string.title_length, R.string.title_power,
            R.string.title_prefix, R.string.title_pressure, R.string.title_time, R.string.title_torque,
            R.string.title_voltage, R.string.title_volume, R.string.title_weight, R.string.title_work};
    /**
     * Package-private so the tests can loop over every screen. MainActivityTest also expects each
     * title's text plus "Converter" to equal this class's simple name.
     */
    static final Class<?>[] SCREENS = {
            BinaryConverter.class, DensityConverter.class, FlowConverter.class, ForceConverter.class,
            FuelConverter.class, IlluminanceConverter.class, LengthConverter.class, PowerConverter.class,
            PrefixConverter.class, PressureConverter.class, TimeConverter.class, TorqueConverter.class,
            VoltageConverter.class, VolumeConverter.class, WeightConverter.class, WorkConverter.class};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString needs a live Context, so the titles are resolved here rather than in a static
        // field.
        List<String> titles = new ArrayList<String>();
        for (int title : TITLES) {
            titles.add(getString(title));
        }
        // The list is built in code and is the whole content view, so this screen needs no layout
        // resource.
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the tapped row's index, which matches the TITLES index because
                // titles were added in array order. For example, position 0 starts
                // BinaryConverter. A title with no matching SCREENS entry would throw
                // ArrayIndexOutOfBoundsException here.
                startActivity(new Intent(MainActivity.this, SCREENS[position]));
            }
        });
        setContentView(listView);
    }
}

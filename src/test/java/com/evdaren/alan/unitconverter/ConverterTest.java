/*
 * Drives each converter screen through the RunApp helpers as a user would: it picks a unit in the
 * spinner, types into the input field, and reads the converted list back as a map from unit to
 * value. The cases cover one sample per screen, empty or partial input, re-picking units, the
 * per-100-km and dBm scales, cursor closing and the up arrow.
 */
package com.evdaren.alan.unitconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConverterTest {

    /** Opens the screen, picks the unit, types the input and returns each row as unit to value. */
    private static Map<String, String> convert(Activity screen, String unit, String input) {
        // pick and type each idle the main looper, so the list has been refreshed before its rows
        // are read below.
        RunApp.pick((Spinner) screen.findViewById(R.id.spinner_unit), unit);
        RunApp.type((EditText) screen.findViewById(R.id.edittext_input), input);
        // Each row's first text is the unit and its second text is the value. The LinkedHashMap
        // keeps list order, and a repeated unit label would keep only the last value.
        Map<String, String> shown = new LinkedHashMap<>();
        for (List<String> row : RunApp.rows((ListView) screen.findViewById(R.id.listview_converted_value))) {
            shown.put(row.get(0), row.get(1));
        }
        return shown;
    }

    /**
     * Builds a fresh activity on each call, so no unit or text from an earlier call carries over.
     */
    private static Map<String, String> convert(Class<? extends Activity> screen, String unit, String input) {
        return convert(Robolectric.buildActivity(screen).setup().get(), unit, input);
    }

    @Test
    public void everyConverterScreenConverts() {
        // Each case holds the screen, the unit picked, the text typed, another unit, and the value
        // expected in that unit's row. For example, 10 ft gives 3.048 m.
        Object[][] cases = {
                {DensityConverter.class, "g/cm\u00B3", "2", "kg/m\u00B3", "2000"},
                {FlowConverter.class, "m\u00B3/min", "60", "m\u00B3/sec", "1"},
                {ForceConverter.class, "kN", "2", "N", "2000"},
                {FuelConverter.class, "km/l", "10", "mi/l", "6.21371"},
                {IlluminanceConverter.class, "foot-candle", "1", "lux", "10.7639"},
                {LengthConverter.class, "ft", "10", "m", "3.048"},
                {PowerConverter.class, "HP", "1", "W", "745.7"},
                {PrefixConverter.class, "k (kilo)", "3", "l", "3000"},
                {PressureConverter.class, "bar", "1", "kPa", "100"},
                {TimeConverter.class, "hour", "2", "min", "120"},
                {TorqueConverter.class, "kN*m", "1.5", "N*m", "1500"},
                {VoltageConverter.class, "kV", "1", "V", "1000"},
                {VolumeConverter.class, "gal (US)", "1", "l", "3.78541"},
                {WeightConverter.class, "lb (pound)", "1", "kg", "0.453592"},
                {WorkConverter.class, "kW*h", "1", "kJ", "3600"},
        };
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) c[0];
            Map<String, String> shown = convert(screen, (String) c[1], (String) c[2]);
            // The picked unit's own row must echo the typed text. The screen's simple name labels
            // any failure.
            assertEquals(screen.getSimpleName(), c[2], shown.get(c[1]));
            assertEquals(screen.getSimpleName(), c[4], shown.get(c[3]));
        }
    }

    @Test
    public void textThatIsEmptyOrNotANumberGivesZeroInEveryRow() {
        Activity screen = Robolectric.buildActivity(LengthConverter.class).setup().get();
        // Typing 10 first leaves nonzero values in the rows, so zeros seen afterwards come from
        // the empty or "-" input and not from the screen's starting state.
        convert(screen, "ft", "10");
        for (String text : new String[] {"", "-"}) {
            for (String value : convert(screen, "ft", text).values()) {
                assertEquals("input \"" + text + "\"", "0", value);
            }
        }
    }

    @Test
    public void pickingOneUnitThenAnotherComposes() {
        Activity screen = Robolectric.buildActivity(LengthConverter.class).setup().get();
        // Both picks happen on one screen, so the values must follow the newest unit. With 1 cm,
        // km shows 1e-05, m shows 0.01 and cm shows 1.
        convert(screen, "km", "1");
        Map<String, String> shown = convert(screen, "cm", "1");
        assertEquals("1e-05", shown.get("km"));
        assertEquals("0.01", shown.get("m"));
        assertEquals("1", shown.get("cm"));
    }

    @Test
    public void fuelConvertsLitresPer100kmBothWays() {
        // Litres per 100 km is the reciprocal scale: 100 / 5 l/100km = 20 km/l, and 100 / 20 km/l
        // = 5 l/100km.
        assertEquals("20", convert(FuelConverter.class, "l/100km", "5").get("km/l"));
        assertEquals("5", convert(FuelConverter.class, "km/l", "20").get("l/100km"));
        Activity screen = Robolectric.buildActivity(FuelConverter.class).setup().get();
        // The screen is first left on l/100km with empty text, then switched to mi/gal (US). Here
        // 30 × 1.609344 km / 3.78541 l ≈ 12.7543 km/l must come from the newly picked unit.
        convert(screen, "l/100km", "");
        assertEquals("12.7543", convert(screen, "mi/gal (US)", "30").get("km/l"));
    }

    @Test
    public void powerConvertsDbmBothWays() {
        // dBm is decibels relative to one milliwatt. 30 dBm = 10^(30/10) mW = 1000 mW = 1 W. Going
        // the other way, 2 kW = 2,000,000 mW and 10·log10 of that ≈ 63.0103 dBm.
        Map<String, String> fromDbm = convert(PowerConverter.class, "dBm", "30");
        assertEquals("1", fromDbm.get("W"));
        assertEquals("30", fromDbm.get("dBm"));
        assertEquals("63.0103", convert(PowerConverter.class, "kW", "2").get("dBm"));
    }

    @Test
    public void aScreenClosesEachCursorOnceItNoLongerShowsIt() {
        for (Class<? extends Activity> type : Arrays.asList(DensityConverter.class, FlowConverter.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            ListView list = controller.get().findViewById(R.id.listview_converted_value);
            // Holds the cursor shown before any input. Typing "2" must make the adapter swap in a
            // new cursor and close this one.
            Cursor shown = ((CursorAdapter) list.getAdapter()).getCursor();
            RunApp.type((EditText) controller.get().findViewById(R.id.edittext_input), "2");
            assertTrue(type.getSimpleName(), shown.isClosed());
            shown = ((CursorAdapter) list.getAdapter()).getCursor();
            // destroy runs the activity through onDestroy, after which the cursor then on screen
            // must be closed as well.
            controller.destroy();
            assertTrue(type.getSimpleName(), shown.isClosed());
        }
    }

    @Test
    public void upArrowFinishesEveryScreen() {
        // Looping over MainActivity.SCREENS covers every screen the launcher can open.
        // android.R.id.home is the item id the action bar's up arrow sends, and handling it must
        // return true and finish the activity.
        for (Class<?> type : MainActivity.SCREENS) {
            Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
            assertTrue(type.getSimpleName(), screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
            assertTrue(type.getSimpleName(), screen.isFinishing());
        }
    }
}

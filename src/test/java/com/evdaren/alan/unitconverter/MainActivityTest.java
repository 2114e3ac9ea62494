/*
 * Starts the launcher, checks it lists 16 entries, and taps each one in turn. Each tap must start
 * the activity whose class name is the entry's title followed by "Converter".
 */
package com.evdaren.alan.unitconverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tappingAnEntryStartsThatScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView entries = RunApp.find(main.getWindow().getDecorView(), ListView.class);
        assertEquals(16, entries.getCount());
        for (int i = 0; i < entries.getCount(); i++) {
            entries.performItemClick(null, i, entries.getItemIdAtPosition(i));
            Intent started = shadowOf(main).getNextStartedActivity();
            // getShortClassName returns the class name relative to the package with a leading dot,
            // such as ".LengthConverter". substring(1) drops that dot before comparing.
            assertEquals(entries.getItemAtPosition(i) + "Converter", started.getComponent().getShortClassName().substring(1));
        }
    }
}

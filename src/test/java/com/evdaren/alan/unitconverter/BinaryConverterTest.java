/*
 * Starts the binary screen and checks that its list has one row for each byte value, 0 to 255. Row
 * 65 must show decimal, hex, binary in four-bit groups, and the label, in that column order.
 */
package com.evdaren.alan.unitconverter;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BinaryConverterTest {

    @Test
    public void showsTheTableOfAllByteValues() {
        BinaryConverter screen = Robolectric.buildActivity(BinaryConverter.class).setup().get();
        List<List<String>> rows = RunApp.rows((ListView) screen.findViewById(R.id.listView_binary));
        assertEquals(256, rows.size());
        // The row index equals the decimal value, so the list is ordered from 0 upward.
        assertEquals(Arrays.asList("65", "41", "0100 0001", "A"), rows.get(65));
    }
}

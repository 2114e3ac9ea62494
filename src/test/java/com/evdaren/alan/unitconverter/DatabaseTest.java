/*
 * Opens Database on the application context and checks three things. clearDB drops earlier rows,
 * fetchAllData returns the _id, VALUE and UNIT columns in insertion order, and getData returns a
 * row's value as text by id, or an empty string when no row has that id.
 */
package com.evdaren.alan.unitconverter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void clearsAddsAndReadsRows() {
        Database db = new Database(RuntimeEnvironment.getApplication());
        // The km row is added before the clear, so a count of 2 afterwards proves clearDB removed
        // it.
        db.addDB("Length", "km", 1.0);
        db.clearDB();
        db.addDB("Length", "m", 2.5);
        db.addDB("Length", "cm", 250.0);

        Cursor cursor = db.fetchAllData();
        assertArrayEquals(new String[] {"_id", "VALUE", "UNIT"}, cursor.getColumnNames());
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        int id = cursor.getInt(0);
        assertEquals(2.5, cursor.getDouble(1), 0);
        assertEquals("m", cursor.getString(2));
        cursor.close();

        assertEquals("2.5", db.getData(id));
        // id + 100 is far past the two rows just inserted, so no row should match it.
        assertEquals("", db.getData(id + 100));
    }
}

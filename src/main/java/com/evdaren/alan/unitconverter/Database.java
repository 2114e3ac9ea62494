/*
 * Stores conversion results in a single SQLite table whose rows each hold a type label, a unit
 * label and a numeric value. Screens call clearDB, then addDB once per unit, then fetchAllData.
 * Each write method opens and closes its own handle, while the caller must close the cursor that
 * fetchAllData returns.
 */
package com.evdaren.alan.unitconverter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "CONVERTER";
    public static final String COL_ID = "_id";
    public static final String COL_TYPE = "TYPE";
    public static final String COL_UNIT = "UNIT";
    public static final String COL_VALUE = "VALUE";

    public Database(Context context) { // Constructor
        super(context, "unitconverter.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id autoincrements, so ids keep rising across clearDB calls instead of restarting at 1;
        // the other three columns reject null.
        String sql = String.format("create table %s (" +
                "%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "%s TEXT NOT NULL,%s TEXT NOT NULL, %s REAL NOT NULL)",
                TABLE_NAME, 
                COL_ID,
                COL_TYPE,
                COL_UNIT,
                COL_VALUE);

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addDB(String type, String unit, double value) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_TYPE, type);
        values.put(COL_UNIT, unit);
        values.put(COL_VALUE, value);

        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    public void clearDB() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
        db.close();
    }

    public Cursor fetchAllData() {
        SQLiteDatabase db = this.getReadableDatabase();

        // Column order matters because callers read by index: 0 is _id, 1 is VALUE, 2 is UNIT;
        // TYPE is not selected.
        String sql = String.format("SELECT %s,%s,%s FROM %s",
                COL_ID,
                COL_VALUE,
                COL_UNIT,
                TABLE_NAME);

        return db.rawQuery(sql, null);
    }

    public String getData(int id){
        String data = "";

        SQLiteDatabase db = this.getReadableDatabase();
        String sql = String.format("SELECT %s,%s,%s FROM %s WHERE %s =" + id,
                COL_ID,
                COL_VALUE,
                COL_UNIT,
                TABLE_NAME,
                COL_ID);

        Cursor cursor = db.rawQuery(sql,null);

        // _id is the primary key, so at most one row matches; with no match the method returns the
        // empty string, and otherwise VALUE is read as text.
        while(cursor.moveToNext()){
            data = cursor.getString(1);
        }

        cursor.close();
        db.close();
        return data;
    }
}

/*
 * Keeps the tip texts in a SQLite table: the constructor names database version 1, and onCreate
 * builds the table the first time the file is opened. open must be called before insertData or
 * getAllTips, because both use the db field it sets. Repeats are dropped through the UNIQUE
 * column, and getAllTips returns the rows sorted by their autoincrement id.
 */
package com.fenrania.kissingfacts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrania.data.TipslData;

import java.util.ArrayList;

/**
 * Stores the tips in one table, one row per tip text, in the order they were first inserted.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "kissingfacts.db";
	private static final String TABLE_TIPS = "tips";
	private SQLiteDatabase db;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT never reuses an id, so sorting by tip_id keeps insertion order. UNIQUE on
		// tip_name is what lets insertData drop repeats.
		db.execSQL("CREATE TABLE " + TABLE_TIPS
				+ " (tip_id INTEGER PRIMARY KEY AUTOINCREMENT, tip_name TEXT NOT NULL UNIQUE)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		db = getWritableDatabase();
	}

	/**
	 * A tip already stored is ignored, so reading the asset again adds no copies.
	 */
	public void insertData(String tip_name) {
		ContentValues values = new ContentValues();
		values.put("tip_name", tip_name);
		db.insertWithOnConflict(TABLE_TIPS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	public ArrayList<TipslData> getAllTips() {
		ArrayList<TipslData> tips = new ArrayList<TipslData>();
		Cursor cursor = db.query(TABLE_TIPS, new String[] { "tip_id", "tip_name" },
				null, null, null, null, "tip_id");
		while (cursor.moveToNext()) {
			// Column indexes follow the projection above: 0 is tip_id and 1 is tip_name.
			TipslData tip = new TipslData(cursor.getString(1));
			tip.setTip_id(cursor.getInt(0));
			tips.add(tip);
		}
		cursor.close();
		return tips;
	}
}

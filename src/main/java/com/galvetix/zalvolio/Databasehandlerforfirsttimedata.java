/*
 * Opens a SQLite database file at schema version 1 that holds seven tables of identical shape,
 * each with an autoincrementing integer key and one text column. onCreate builds all seven the
 * first time the file is opened, and onUpgrade logs a message and runs that same creation again.
 * Callers open it through either constructor, query one table by its constant name and read column
 * 1 of each row as the text.
 */
package com.galvetix.zalvolio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.PopupMenu;

public class Databasehandlerforfirsttimedata extends SQLiteOpenHelper {

	protected static final String DB_NAME = "Adhiramdavadifirsttimedata.db";
	protected static final String TABLE_NAME_ONELINARS = "onelainarsadhiramdavaditable";
	protected static final String TABLE_NAME_AMRITVANI = "amritvanitable";
	protected static final String TABLE_NAME_PATNINEKHUSH = "patninekhushtable";
	protected static final String TABLE_NAME_BAKASAYRI = "bakasayritable";
	protected static final String TABLE_NAME_BOSNETAPAVANA = "bosnetapavanatable";
	protected static final String TABLE_NAME_FACEBOOKOPRADESH = "facebookopradeshtable";
	protected static final String TABLE_NAME_PATINEKABUMA = "patinekabumatable";

	protected static final String QUOTETEXT = "quotetext";
	/**
	 * The key is declared before the text column, so in a select * row index 0 is the key and
	 * index 1 is the text.
	 */
	protected static final String ID = "_Id";

	protected static int id = 0;

	public Databasehandlerforfirsttimedata(Context context) {
		super(context, DB_NAME, null, 1);
	}

	/**
	 * The listener argument is not used; this opens the same database file at the same version as
	 * the single-argument constructor.
	 */
	public Databasehandlerforfirsttimedata(
			PopupMenu.OnMenuItemClickListener onMenuItemClickListener, Context c) {
		super(c, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// The seven statements differ only in table name, and all run inside the creation callback
		// before the opened database reaches the caller.
		String tablequery = "CREATE TABLE " + TABLE_NAME_ONELINARS + " ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + QUOTETEXT
				+ " TEXT);";

		db.execSQL(tablequery);

		tablequery = "CREATE TABLE " + TABLE_NAME_AMRITVANI + " (" + ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + QUOTETEXT
				+ " TEXT);";

		db.execSQL(tablequery);

		tablequery = "CREATE TABLE " + TABLE_NAME_PATNINEKHUSH + " (" + ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + QUOTETEXT
				+ " TEXT);";

		db.execSQL(tablequery);

		tablequery = "CREATE TABLE " + TABLE_NAME_BAKASAYRI + " (" + ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + QUOTETEXT
				+ " TEXT);";

		db.execSQL(tablequery);

		tablequery = "CREATE TABLE " + TABLE_NAME_BOSNETAPAVANA + " (" + ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + QUOTETEXT
				+ " TEXT);";

		db.execSQL(tablequery);

		tablequery = "CREATE TABLE " + TABLE_NAME_FACEBOOKOPRADESH + " ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + QUOTETEXT
				+ " TEXT);";

		db.execSQL(tablequery);

		tablequery = "CREATE TABLE " + TABLE_NAME_PATINEKABUMA + " (" + ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + QUOTETEXT
				+ " TEXT);";

		db.execSQL(tablequery);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.v("Constants", "Upgrading Database");
		// Runs the CREATE statements again as they stand, without dropping any existing table
		// first.
		onCreate(db);
	}

}

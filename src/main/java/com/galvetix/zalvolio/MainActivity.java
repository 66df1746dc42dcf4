/*
 * Builds the home screen on every create. It stores the package's private preferences in a static
 * field, sets the rating step counter back to zero, seeds the quote database when it is empty, and
 * wires seven buttons that open the category screen with their index as the "btnpos" extra.
 * Seeding checks one table, then reads the JSON asset and writes all tables inside a single
 * transaction.
 */
package com.galvetix.zalvolio;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.zalvolio.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Home screen: one button per category, in the order of CategoryDescriptionActivity.titles, and
 * the contact screen in the options menu. The first start fills the quote tables.
 */
public class MainActivity extends Activity {

	/**
	 * Public and static, so other classes reach it through MainActivity; it is null until the
	 * first onCreate and is replaced on each one.
	 */
	public static SharedPreferences sharedpref;

	/**
	 * Forward steps since the app started or a category was picked from the list; the third one
	 * asks for a rating.
	 */
	public static int rateuspos = 0;

	/**
	 * Index i pairs this button with titles[i] and is the btnpos it sends, so titles needs at
	 * least seven entries.
	 */
	static final int[] buttons = { R.id.button1, R.id.button2, R.id.button3,
			R.id.button4, R.id.button5, R.id.button6, R.id.button7 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		sharedpref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		rateuspos = 0;
		fillFirstTimeData();

		for (int i = 0; i < buttons.length; i++) {
			// The listener needs a final copy of the loop index; the third button, i = 2, sends
			// btnpos 2.
			final int btnpos = i;
			Button button = (Button) findViewById(buttons[i]);
			button.setText(CategoryDescriptionActivity.titles[i]);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MainActivity.this,
							CategoryDescriptionActivity.class);
					intent.putExtra("btnpos", btnpos);
					startActivity(intent);
				}
			});
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.contact_us) {
			startActivity(new Intent(this, ContactUsActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The seven quote tables, in the order of CategoryDescriptionActivity.titles, each filled from
	 * the array of the same name in the data file.
	 */
	static final String[] tables = { Databasehandlerforfirsttimedata.TABLE_NAME_ONELINARS,
			Databasehandlerforfirsttimedata.TABLE_NAME_AMRITVANI,
			Databasehandlerforfirsttimedata.TABLE_NAME_PATNINEKHUSH,
			Databasehandlerforfirsttimedata.TABLE_NAME_BAKASAYRI,
			Databasehandlerforfirsttimedata.TABLE_NAME_BOSNETAPAVANA,
			Databasehandlerforfirsttimedata.TABLE_NAME_FACEBOOKOPRADESH,
			Databasehandlerforfirsttimedata.TABLE_NAME_PATINEKABUMA };

	/**
	 * The tables start empty; while the first one is, all seven are filled in one transaction from
	 * assets/firsttimedata.json, one row per text, its text in QUOTETEXT.
	 */
	private void fillFirstTimeData() {
		Databasehandlerforfirsttimedata handler = new Databasehandlerforfirsttimedata(this);
		SQLiteDatabase db = handler.getWritableDatabase();
		// Only the first table is counted: if it has any rows, none of the seven is filled, even
		// if another one is empty.
		if (DatabaseUtils.queryNumEntries(db,
				Databasehandlerforfirsttimedata.TABLE_NAME_ONELINARS) == 0) {
			JSONObject data = readFirstTimeData();
			// If an array is missing, the JSONException skips setTransactionSuccessful, so
			// endTransaction rolls every insert back and the next start tries again.
			db.beginTransaction();
			try {
				for (String table : tables) {
					JSONArray texts = data.getJSONArray(table);
					for (int i = 0; i < texts.length(); i++) {
						ContentValues values = new ContentValues();
						values.put(Databasehandlerforfirsttimedata.QUOTETEXT, texts.getString(i));
						db.insert(table, null, values);
					}
				}
				db.setTransactionSuccessful();
			} catch (JSONException e) {
				throw new RuntimeException(e);
			} finally {
				db.endTransaction();
			}
		}
		handler.close();
	}

	/** The data file holds one array of texts per table, named after the table. */
	private JSONObject readFirstTimeData() {
		try {
			InputStream in = getAssets().open("firsttimedata.json");
			// With the \A delimiter, next() returns the whole stream as one token.
			JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
			return data;
		} catch (IOException e) {
			// Read or parse errors become unchecked, so onCreate fails on a missing or malformed
			// asset.
			throw new RuntimeException(e);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
}

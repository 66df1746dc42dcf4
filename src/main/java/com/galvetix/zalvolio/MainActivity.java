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

	public static SharedPreferences sharedpref;

	/**
	 * Forward steps since the app started or a category was picked from the list; the third one
	 * asks for a rating.
	 */
	public static int rateuspos = 0;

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
	 * The tables start empty; while the first one is, all seven are filled in one transaction from
	 * assets/firsttimedata.json.
	 */
	private void fillFirstTimeData() {
		Databasehandlerforfirsttimedata handler = new Databasehandlerforfirsttimedata(this);
		SQLiteDatabase db = handler.getWritableDatabase();
		if (DatabaseUtils.queryNumEntries(db,
				Databasehandlerforfirsttimedata.TABLE_NAME_ONELINARS) == 0) {
			Adhirallcat all = readFirstTimeData();
			db.beginTransaction();
			for (onelainarsitems item : all.getOnelainarsitemsobj()) {
				insert(db, Databasehandlerforfirsttimedata.TABLE_NAME_ONELINARS, item.getTextname());
			}
			for (amritvaniitems item : all.getAmritvaniitemsobj()) {
				insert(db, Databasehandlerforfirsttimedata.TABLE_NAME_AMRITVANI, item.getTextname());
			}
			for (patninekhushitems item : all.getPatninekhushitemsobj()) {
				insert(db, Databasehandlerforfirsttimedata.TABLE_NAME_PATNINEKHUSH, item.getTextname());
			}
			for (bakasayriitems item : all.getBakasayriitemsobj()) {
				insert(db, Databasehandlerforfirsttimedata.TABLE_NAME_BAKASAYRI, item.getTextname());
			}
			for (bosnetapavanaitems item : all.getBosnetapavanaitemsobj()) {
				insert(db, Databasehandlerforfirsttimedata.TABLE_NAME_BOSNETAPAVANA, item.getTextname());
			}
			for (facebookopradeeshitems item : all.getFacebookopradeeshitemsobj()) {
				insert(db, Databasehandlerforfirsttimedata.TABLE_NAME_FACEBOOKOPRADESH, item.getTextname());
			}
			for (patinekabumaitems item : all.getPatinekabumaitemsobj()) {
				insert(db, Databasehandlerforfirsttimedata.TABLE_NAME_PATINEKABUMA, item.getTextname());
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		}
		handler.close();
	}

	private static void insert(SQLiteDatabase db, String table, String text) {
		ContentValues values = new ContentValues();
		values.put(Databasehandlerforfirsttimedata.QUOTETEXT, text);
		db.insert(table, null, values);
	}

	/**
	 * The data file holds one array of texts per table, named after the table.
	 */
	private Adhirallcat readFirstTimeData() {
		try {
			InputStream in = getAssets().open("firsttimedata.json");
			JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
			Adhirallcat all = new Adhirallcat();

			JSONArray texts = data.getJSONArray(Databasehandlerforfirsttimedata.TABLE_NAME_ONELINARS);
			for (int i = 0; i < texts.length(); i++) {
				onelainarsitems item = new onelainarsitems();
				item.setTextname(texts.getString(i));
				all.getOnelainarsitemsobj().add(item);
			}
			texts = data.getJSONArray(Databasehandlerforfirsttimedata.TABLE_NAME_AMRITVANI);
			for (int i = 0; i < texts.length(); i++) {
				amritvaniitems item = new amritvaniitems();
				item.setTextname(texts.getString(i));
				all.getAmritvaniitemsobj().add(item);
			}
			texts = data.getJSONArray(Databasehandlerforfirsttimedata.TABLE_NAME_PATNINEKHUSH);
			for (int i = 0; i < texts.length(); i++) {
				patninekhushitems item = new patninekhushitems();
				item.setTextname(texts.getString(i));
				all.getPatninekhushitemsobj().add(item);
			}
			texts = data.getJSONArray(Databasehandlerforfirsttimedata.TABLE_NAME_BAKASAYRI);
			for (int i = 0; i < texts.length(); i++) {
				bakasayriitems item = new bakasayriitems();
				item.setTextname(texts.getString(i));
				all.getBakasayriitemsobj().add(item);
			}
			texts = data.getJSONArray(Databasehandlerforfirsttimedata.TABLE_NAME_BOSNETAPAVANA);
			for (int i = 0; i < texts.length(); i++) {
				bosnetapavanaitems item = new bosnetapavanaitems();
				item.setTextname(texts.getString(i));
				all.getBosnetapavanaitemsobj().add(item);
			}
			texts = data.getJSONArray(Databasehandlerforfirsttimedata.TABLE_NAME_FACEBOOKOPRADESH);
			for (int i = 0; i < texts.length(); i++) {
				facebookopradeeshitems item = new facebookopradeeshitems();
				item.setTextname(texts.getString(i));
				all.getFacebookopradeeshitemsobj().add(item);
			}
			texts = data.getJSONArray(Databasehandlerforfirsttimedata.TABLE_NAME_PATINEKABUMA);
			for (int i = 0; i < texts.length(); i++) {
				patinekabumaitems item = new patinekabumaitems();
				item.setTextname(texts.getString(i));
				all.getPatinekabumaitemsobj().add(item);
			}
			return all;
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
}

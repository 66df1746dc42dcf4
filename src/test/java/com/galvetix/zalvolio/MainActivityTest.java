/*
 * Checks the home screen and first-start seeding through the real launch path: the button labels
 * and the btnpos extra, each table matching its array in the data file with no rows added by a
 * second start, and the contact screen reached from the menu. rows reads a whole table back for
 * these tests and for the category tests.
 */
package com.galvetix.zalvolio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Button;

import com.zalvolio.app.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class MainActivityTest extends AppTest {

	@Test
	public void homeScreenShowsTheSevenCategoriesAndOpensOne() throws Exception {
		Activity home = startApp().get();
		assertTrue(home instanceof MainActivity);
		assertNotNull(MainActivity.sharedpref);
		assertEquals(0, MainActivity.rateuspos);
		for (int i = 0; i < 7; i++) {
			assertEquals(CategoryDescriptionActivity.titles[i],
					((Button) home.findViewById(MainActivity.buttons[i])).getText().toString());
		}

		home.findViewById(R.id.button3).performClick();
		Intent category = shadowOf(home).getNextStartedActivity();
		assertEquals(CategoryDescriptionActivity.class.getName(), category.getComponent().getClassName());
		assertEquals(2, category.getIntExtra("btnpos", -1));
	}

	@Test
	public void firstStartFillsEachTableFromTheDataFileOnce() throws Exception {
		Activity home = startApp().get();
		InputStream in = home.getAssets().open("firsttimedata.json");
		JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		for (String table : MainActivity.tables) {
			JSONArray texts = data.getJSONArray(table);
			// At least four texts, so the category tests can take three forward steps, to row 3,
			// in every category.
			assertTrue(table, texts.length() >= 4);
			String[] expected = new String[texts.length()];
			for (int i = 0; i < expected.length; i++) {
				expected[i] = texts.getString(i);
			}
			// Compared in order, so the rows must come back in the order of the data file.
			assertArrayEquals(table, expected, rows(home, table));
		}

		// A second start runs onCreate again; unchanged counts show that a non-empty database is
		// not seeded twice.
		startApp();
		for (String table : MainActivity.tables) {
			assertEquals(table, data.getJSONArray(table).length(), rows(home, table).length);
		}
	}

	static String[] rows(Activity activity, String table) {
		Databasehandlerforfirsttimedata handler = new Databasehandlerforfirsttimedata(activity);
		Cursor cursor = handler.getReadableDatabase().rawQuery("select * from " + table, null);
		List<String> rows = new ArrayList<String>();
		while (cursor.moveToNext()) {
			// Column 1 is read as the text of each row.
			rows.add(cursor.getString(1));
		}
		cursor.close();
		// The handler is opened and closed within each call, so callers hold no database state.
		handler.close();
		return rows.toArray(new String[0]);
	}

	@Test
	public void menuOpensTheContactScreenWhoseIconsHandOff() throws Exception {
		Activity home = startApp().get();
		assertNotNull(shadowOf(home).getOptionsMenu().findItem(R.id.contact_us));
		// clickMenuItem returns what onOptionsItemSelected returned, which is true for the contact
		// item.
		assertTrue(shadowOf(home).clickMenuItem(R.id.contact_us));
		Activity contact = startNext(home, ContactUsActivity.class).get();

		contact.findViewById(R.id.imageMail).performClick();
		Intent chooser = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		// The chooser must wrap a plain-mail send with exactly this one recipient.
		assertArrayEquals(new String[] { "chaman.chatpati@mail.example" },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		int[] icons = { R.id.imageFacebook, R.id.imageTwitter, R.id.imageWebsite };
		String[] urls = { "https://www.facebook.com/chaman.chatpati",
				"https://twitter.com/chamanchatpati", "http://www.chaman-chatpati.example/" };
		// Icons and urls pair by index: each click must start one VIEW intent whose data is the
		// matching parsed URI.
		for (int i = 0; i < icons.length; i++) {
			contact.findViewById(icons[i]).performClick();
			Intent view = shadowOf(contact).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(Uri.parse(urls[i]), view.getData());
		}
	}
}

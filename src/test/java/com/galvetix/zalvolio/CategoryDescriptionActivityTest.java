/*
 * Drives the category screen through the real launch path and checks it against the seeded tables,
 * which MainActivityTest.rows reads back so that expectations follow the data file. The tests
 * cover each category's first view; stepping by arrows and swipes, with the arrows hidden at the
 * ends; the sliding panel and its list; the rating prompt; and sharing as a picture.
 */
package com.galvetix.zalvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvolio.app.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class CategoryDescriptionActivityTest extends AppTest {

	/**
	 * Entry pos is the header drawable that category pos must show, in the order of
	 * CategoryDescriptionActivity.titles.
	 */
	static final int[] HEADERS = { R.drawable.onelainars, R.drawable.amrutvani, R.drawable.patnine,
			R.drawable.bakashayri, R.drawable.bosstapavana, R.drawable.facebookopradesh,
			R.drawable.patinekabumarakhva };
	static final String[] COLOURS = { "#FDC222", "#F98C25", "#1578AC", "#93CB3B", "#EF2A47",
			"#6C17C9", "#5F6Aff" };

	/**
	 * Runs main-looper work that is due within the next 300 ms, so delayed posts made by a click
	 * have run before the next assertion.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	static String text(CategoryDescriptionActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The category that btnpos or list row pos names: fragment, title, colour, header, row 1. */
	static void assertShowsCategory(CategoryDescriptionActivity a, int pos) {
		assertEquals(CategoryDescriptionActivity.classes[pos], a.getSupportFragmentManager()
				.findFragmentById(R.id.fragment).getClass().getName());
		// Whitespace runs are collapsed and trimmed on both sides, so a title that the screen lays
		// out with line breaks or extra spaces still matches.
		assertEquals(CategoryDescriptionActivity.titles[pos].replaceAll("\\s+", " ").trim(),
				text(a, R.id.textViewprojectname).replaceAll("\\s+", " ").trim());
		assertEquals(Color.parseColor(COLOURS[pos]), ((ColorDrawable) a.first.getBackground()).getColor());
		assertEquals(HEADERS[pos], shadowOf(a.headerlayout.getBackground()).getCreatedFromResId());
		assertShowsRow(a, MainActivityTest.rows(a, MainActivity.tables[pos]), 0);
	}

	static void assertShowsRow(CategoryDescriptionActivity a, String[] rows, int row) {
		assertEquals(rows[row], text(a, R.id.textView2));
		// The counter text must end in a space and the 1-based row number, so row 0 expects " 1";
		// that text also serves as the failure message.
		assertTrue(text(a, R.id.textView1), text(a, R.id.textView1).endsWith(" " + (row + 1)));
	}

	/** A fling across the blank card below the text, at three quarters of its height. */
	static void swipe(CategoryDescriptionActivity a, float fromX, float toX) {
		View area = a.findViewById(R.id.screenshotid);
		float y = area.getHeight() * 3 / 4f;
		// Fails fast if the card is too short for three quarters of its height to clear the
		// counter view.
		assertTrue(y > a.findViewById(R.id.textView1).getBottom());
		long t = SystemClock.uptimeMillis();
		// DOWN, MOVE and UP come 10 ms apart on one horizontal line; a rightward drag (100 to 300)
		// is expected to step back and a leftward one (300 to 100) to step forward.
		area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		area.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
		area.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
	}

	/** The file that share writes for the text on screen. */
	static File picture(CategoryDescriptionActivity a) {
		return new File(Environment.getExternalStorageDirectory(), text(a, R.id.textView1) + ".png");
	}

	static void pick(CategoryDescriptionActivity a, int row) {
		ListView list = (ListView) a.findViewById(R.id.listView1);
		// A fresh row view is built for the click, and the id passed equals the position, matching
		// Lazyadapter.getItemId.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		idle();
	}

	@Test
	public void eachButtonOpensItsCategoryAtTheFirstText() throws Exception {
		for (int pos = 0; pos < 7; pos++) {
			assertShowsCategory(openCategory(pos).get(), pos);
		}
	}

	@Test
	public void arrowsAndSwipesStepThroughEachCategoryAndPauseResets() throws Exception {
		for (int pos = 0; pos < 7; pos++) {
			ActivityController<CategoryDescriptionActivity> controller = openCategory(pos);
			CategoryDescriptionActivity a = controller.get();
			View left = a.findViewById(R.id.imageButton1);
			View right = a.findViewById(R.id.imageButton2);
			String[] rows = MainActivityTest.rows(a, MainActivity.tables[pos]);
			int last = rows.length - 1;
			assertEquals(View.INVISIBLE, left.getVisibility());
			assertEquals(View.VISIBLE, right.getVisibility());

			for (int row = 1; row <= last; row++) {
				right.performClick();
				assertShowsRow(a, rows, row);
			}
			assertEquals(View.INVISIBLE, right.getVisibility());
			assertEquals(View.VISIBLE, left.getVisibility());
			right.performClick();
			assertShowsRow(a, rows, last);

			swipe(a, 100, 300);
			assertShowsRow(a, rows, last - 1);
			assertEquals(View.VISIBLE, right.getVisibility());
			swipe(a, 300, 100);
			assertShowsRow(a, rows, last);
			assertEquals(View.INVISIBLE, right.getVisibility());
			// A 30 px drag is too short to count as a swipe.
			swipe(a, 300, 270);
			assertShowsRow(a, rows, last);

			for (int row = last - 1; row >= 0; row--) {
				left.performClick();
				assertShowsRow(a, rows, row);
			}
			assertEquals(View.INVISIBLE, left.getVisibility());
			swipe(a, 100, 300);
			assertShowsRow(a, rows, 0);
			swipe(a, 300, 100);
			assertShowsRow(a, rows, 1);

			// The same fragment's view made again still ends at the last row.
			Fragment shown = a.getSupportFragmentManager().findFragmentById(R.id.fragment);
			// Detach then attach rebuilds the fragment's view while keeping the same instance;
			// each executePendingTransactions applies its commit at once.
			a.getSupportFragmentManager().beginTransaction().detach(shown).commit();
			a.getSupportFragmentManager().executePendingTransactions();
			a.getSupportFragmentManager().beginTransaction().attach(shown).commit();
			a.getSupportFragmentManager().executePendingTransactions();
			// From row 0 or row 1, this many forward clicks reaches the last row, so the check
			// holds whether the rebuilt view keeps the row or starts over.
			for (int row = 1; row <= last; row++) {
				a.findViewById(R.id.imageButton2).performClick();
			}
			assertShowsRow(a, rows, last);
			assertEquals(View.INVISIBLE, a.findViewById(R.id.imageButton2).getVisibility());

			controller.pause();
			// Pausing must reset the public static position field of that category's fragment
			// class, read here by reflection.
			assertEquals(0, Class.forName(CategoryDescriptionActivity.classes[pos])
					.getField("position").getInt(null));
		}
	}

	@Test
	public void headerButtonSlidesThePanelAndAListRowSwitchesCategory() throws Exception {
		CategoryDescriptionActivity a = openCategory(0).get();
		View toggle = a.findViewById(R.id.buttonLeft);
		float density = a.getResources().getDisplayMetrics().density;

		// Two clicks from the start leave flag true with first at margin 0; a third click sets
		// flag false and moves first left.
		toggle.performClick();
		toggle.performClick();
		assertTrue(a.flag);
		idle();
		assertEquals(0, ((ViewGroup.MarginLayoutParams) a.first.getLayoutParams()).leftMargin);
		// Converted with rounding: at density 1.5, -201 * 1.5 + 0.5 = -301.0, which casts to -301.
		assertEquals((int) (-201 * density + 0.5f),
				((ViewGroup.MarginLayoutParams) a.second.getLayoutParams()).rightMargin);

		toggle.performClick();
		assertFalse(a.flag);
		idle();
		assertEquals((int) (-201 * density + 0.5f),
				((ViewGroup.MarginLayoutParams) a.first.getLayoutParams()).leftMargin);

		ListView list = (ListView) a.findViewById(R.id.listView1);
		assertEquals(7, list.getAdapter().getCount());
		assertEquals(CategoryDescriptionActivity.titles[4],
				((TextView) list.getAdapter().getView(4, null, list)).getText().toString());
		toggle.performClick();
		idle();
		// One forward step raises rateuspos to 1; picking row 4 must reset it to 0, switch
		// category and close the panel.
		a.findViewById(R.id.imageButton2).performClick();
		assertEquals(1, MainActivity.rateuspos);
		pick(a, 4);
		assertShowsCategory(a, 4);
		assertEquals(0, MainActivity.rateuspos);
		assertFalse(a.flag);
	}

	@Test
	public void thirdStepForwardAsksForARatingUntilYes() throws Exception {
		CategoryDescriptionActivity a = openCategory(0).get();
		// Tracks the previous prompt, so assertSame proves that no new dialog appeared and
		// assertNotSame that one did.
		AlertDialog before = null;
		for (int pos = 0; pos < 7; pos++) {
			// Picking resets the step count, so in each category the third forward click is the
			// one that asks.
			pick(a, pos);
			a.findViewById(R.id.imageButton2).performClick();
			a.findViewById(R.id.imageButton2).performClick();
			assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
			a.findViewById(R.id.imageButton2).performClick();
			AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
			assertNotSame(before, prompt);
			assertTrue(prompt.isShowing());
			assertEquals("Would you like to rate us ?", shadowOf(prompt).getMessage().toString());
			// No stores nothing and starts nothing, so the prompt comes back after the next pick.
			prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle();
			assertFalse(MainActivity.sharedpref.contains("check_play"));
			assertNull(shadowOf(a).getNextStartedActivity());
			before = prompt;
		}

		pick(a, 2);
		a.findViewById(R.id.imageButton2).performClick();
		// Swipes count as forward steps too: one click plus two swipes make the third.
		swipe(a, 300, 100);
		swipe(a, 300, 100);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(before, prompt);
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market", store.getData().getScheme());
		// Yes starts a VIEW intent with the market scheme and records check_play as true.
		assertTrue(MainActivity.sharedpref.getBoolean("check_play", false));

		pick(a, 0);
		for (int i = 0; i < 3; i++) {
			a.findViewById(R.id.imageButton2).performClick();
		}
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void shareWritesTheTextAsAPictureOnlyWithANetwork() throws Exception {
		CategoryDescriptionActivity a = openCategory(0).get();
		for (int pos = 0; pos < 7; pos++) {
			pick(a, pos);
			File picture = picture(a);
			a.findViewById(R.id.buttonRight).performClick();
			assertTrue(picture.getName(), picture.length() > 0);
			Intent chooser = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));

			// Two steps reach row 2; no more than two forward steps follow any pick here, so the
			// rating prompt never interrupts sharing.
			a.findViewById(R.id.imageButton2).performClick();
			a.findViewById(R.id.imageButton2).performClick();
			// A directory at the picture's path makes writing the file fail; mkdir returning true
			// also proves nothing was there yet.
			assertTrue(picture(a).mkdir());
			a.findViewById(R.id.buttonRight).performClick();
			assertEquals("The picture could not be saved.", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(a).getNextStartedActivity());
		}

		// With no active network, sharing must stop before writing anything.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		for (int pos = 0; pos < 7; pos++) {
			pick(a, pos);
			// Row 1 was never shared in the first loop (rows 0 and 2 were), so its file must not
			// exist afterwards.
			a.findViewById(R.id.imageButton2).performClick();
			File picture = picture(a);
			a.findViewById(R.id.buttonRight).performClick();
			assertEquals("We can't work without Internet connection.", ShadowToast.getTextOfLatestToast());
			assertFalse(picture.exists());
			assertNull(shadowOf(a).getNextStartedActivity());
		}
	}
}

/*
 * Runs as a test but asserts nothing: it starts the launcher screen through the shared helper and
 * prints the activity's class and title, the text of every TextView found depth first under the
 * content view, and the title of each options menu item.
 */
package com.galvetix.zalvolio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start in its host: `mvn -B -q test -Dtest=LauncherStart` starts the launcher activity
 * and prints what the home screen shows.
 */
public class LauncherStart extends AppTest {

	@Test
	public void start() throws Exception {
		Activity home = startApp().get();
		System.out.println("Started " + home.getClass().getName() + ": " + home.getTitle());
		print(home.findViewById(android.R.id.content));
		Menu menu = shadowOf(home).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("  [menu] " + menu.getItem(i).getTitle());
		}
	}

	private static void print(View view) {
		// Buttons are TextViews too, so their labels print here; views of other kinds print
		// nothing.
		if (view instanceof TextView) {
			System.out.println("  [" + view.getClass().getSimpleName() + "] "
					+ ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

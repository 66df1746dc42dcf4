/*
 * Shared launch helpers for the Robolectric tests. startApp builds whatever activity the package's
 * launch intent names and takes it through setup. startNext picks up the intent a screen just
 * started, checks its target and builds that screen from it. openCategory chains both through a
 * home button click.
 */
package com.galvetix.zalvolio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a phone would: the manifest's MAIN/LAUNCHER intent, then each screen from the
 * intent that the one before it started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static ActivityController<? extends Activity> startApp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		// The target class comes from the manifest's launch intent, not from a hard-wired name.
		Class<? extends Activity> launcher = Class.forName(
				launch.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, launch).setup();
	}

	static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> screen) {
		// Each started intent can be taken only once; with none pending, next is null and the
		// following line fails with NullPointerException.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup();
	}

	/** Home screen button btnpos + 1, and the category screen it starts. */
	static ActivityController<CategoryDescriptionActivity> openCategory(int btnpos) throws Exception {
		Activity main = startApp().get();
		main.findViewById(MainActivity.buttons[btnpos]).performClick();
		return startNext(main, CategoryDescriptionActivity.class);
	}
}

/*
 * A fragment that reads the second column of every row in the Amritvani table into a list, then
 * shows one entry at a time with a Gujarati font and entry animations. The user moves through
 * entries with the left and right buttons or a horizontal fling, and each move calls ViewChange to
 * redraw. The static position and flag are shared by every instance: a share sets flag so that the
 * following onPause keeps the current entry, while any other pause resets position to 0. Each
 * forward step raises MainActivity.rateuspos, and when it reaches 3 a rate-us dialog appears
 * unless the check_play preference is already true.
 */
package com.galvetix.zalvolio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvolio.app.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AmritvaniActivity extends Fragment implements Animation.AnimationListener {
	/**
	 * Minimum horizontal travel, in pixels, for a fling to count. For example, a finger going from
	 * x=300 to x=240 travels 60, which is more than 50, so it moves forward.
	 */
	private static final int SWIPE_MIN_DISTANCE = 50;

	/**
	 * Static, so it is set from Publicclass.Currentpos once, when the class loads, and then
	 * survives view recreation.
	 */
	public static int position = Publicclass.Currentpos;
	/**
	 * Set to true by a share and cleared by the next onPause or by a failed share; while it is
	 * true, onCreateView does not reset position from newpos.
	 */
	public static boolean flag = false;
	public static int newpos = 0;
	RelativeLayout screenshot;
	Databasehandlerforfirsttimedata handler;
	private SQLiteDatabase db;
	TextView tvcat, tvnumber, tvdetail, adhirtext;
	ImageButton left, right;
	ImageView imgposter;
	Animation animSideDown, animMove;

	/**
	 * Touches on the quote area are passed to this detector, which reports flings to
	 * GestureListener.onFling.
	 */
	final GestureDetector gdt = new GestureDetector(new GestureListener());
	ArrayList<String> amritvanilistarraylist = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myFragmentView = inflater.inflate(R.layout.fragmentamritvani,
				container, false);
		handler = new Databasehandlerforfirsttimedata(getActivity());
		// The list has to be filled before the get(position) below, so the table needs at least
		// position+1 rows.
		Cursor c = getData();
		getDataFromDatabase(c);
		if (!flag) {
			position = newpos;
		}

		screenshot = (RelativeLayout) myFragmentView
				.findViewById(R.id.screenshotid);
		tvnumber = (TextView) myFragmentView.findViewById(R.id.textView1);

		tvdetail = (TextView) myFragmentView.findViewById(R.id.textView2);
		left = (ImageButton) myFragmentView.findViewById(R.id.imageButton1);
		right = (ImageButton) myFragmentView.findViewById(R.id.imageButton2);
		imgposter = (ImageView) myFragmentView.findViewById(R.id.imageView1);
		
		Typeface gujaratiFont = Typeface.createFromAsset(
				getActivity().getAssets(), "font/SHRUTIB.TTF");
		adhirtext = (TextView) myFragmentView
				.findViewById(R.id.textViewadhiramdavadi);
		adhirtext.setTypeface(gujaratiFont);
		tvdetail.setTypeface(gujaratiFont);
		tvnumber.setTypeface(gujaratiFont);
		// set text of detail
		tvdetail.setText(amritvanilistarraylist.get(position));

		// Titles count from 1, so position 0 shows number 1.
		tvnumber.setText("સંત અધીરેશ્વરની અમૃતવાણી  " + (position + 1));
		tvdetail.setMovementMethod(new ScrollingMovementMethod());
		left.setVisibility(View.INVISIBLE);

		// animation
		animSideDown = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_down);
		animMove = AnimationUtils.loadAnimation(getActivity(), R.anim.move);
		imgposter.setVisibility(View.VISIBLE);
		imgposter.startAnimation(animSideDown);
		tvdetail.startAnimation(animMove);
		tvnumber.startAnimation(animMove);
		animSideDown.setAnimationListener(this);

		// swipe gestures on the quote area
		screenshot.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so the detector receives the complete
				// down-to-up sequence it needs to recognise a fling.
				gdt.onTouchEvent(event);
				return true;

			}
		});
		CategoryDescriptionActivity.share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View vm) {
				// Lifts StrictMode checks on the calling thread for the file write that follows.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
				// Set before the chooser opens, so that leaving for it does not reset position in
				// onPause.
				flag = true;
				ConnectivityManager conMgr = (ConnectivityManager) getActivity()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conMgr.getActiveNetworkInfo() != null
						&& conMgr.getActiveNetworkInfo().isAvailable()
						&& conMgr.getActiveNetworkInfo().isConnected()) {

					left.setVisibility(View.INVISIBLE);
					right.setVisibility(View.INVISIBLE);

					String share = tvnumber.getText().toString();
					// The file is named after the title text and written to the root of external
					// storage, so sharing the same entry again overwrites the earlier image.
					String path = Environment.getExternalStorageDirectory()
							.toString()
							+ "/"
							+ share
							+ ".png";

					screenshot.setDrawingCacheEnabled(true);
					// Copies the cached drawing so the bitmap outlives the cache, which is
					// switched off on the next line.
					Bitmap bitmap = Bitmap.createBitmap(screenshot.getDrawingCache());
					screenshot.setDrawingCacheEnabled(false);

					File imageFile = new File(path);
					boolean saved = false;

					FileOutputStream fout;
					try {
						fout = new FileOutputStream(imageFile);
						// PNG is lossless, so Bitmap.compress ignores the quality value of 90.
						bitmap.compress(Bitmap.CompressFormat.PNG, 90, fout);
						fout.flush();
						fout.close();
						saved = true;
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

					// Left is hidden on the first entry and right on the last; in every other case
					// both are shown.
					if (position == 0) {
						left.setVisibility(View.INVISIBLE);
					} else {
						left.setVisibility(View.VISIBLE);
					}
					if (position == (amritvanilistarraylist.size() - 1)) {
						right.setVisibility(View.INVISIBLE);
					} else {
						right.setVisibility(View.VISIBLE);
					}
					// Clears flag and stops before any intent is built when the image was not
					// written.
					if (!saved) {
						flag = false;
						Toast.makeText(getActivity(), "The picture could not be saved.",
								Toast.LENGTH_SHORT).show();
						return;
					}
					Uri screenshotUri = Uri.fromFile(imageFile);

					Intent shareIntent = new Intent(
							Intent.ACTION_SEND);
					shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
					shareIntent.setType("image/png");
					startActivity(Intent.createChooser(shareIntent,
							"Send email using"));
				} else {
					flag = false;
					Toast.makeText(getActivity(),
							"We can't work without Internet connection.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Steps back one entry only when one exists, then hides the left arrow once the
				// first entry is reached.
				if (position > 0) {
					position--;
					ViewChange();
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);
				}
				if (position == 0) {
					left.setVisibility(View.INVISIBLE);
				}
			}
		});
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// rateuspos rises only when a move happens, but the check for 3 runs on every
				// click, so at 3 a click on the last entry shows the dialog again.
				if (position < (amritvanilistarraylist.size() - 1)) {
					position++;
					MainActivity.rateuspos++;
					ViewChange();
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);

				}
				if (MainActivity.rateuspos == 3) {

					showrateusdialog();
				}
				if (position == amritvanilistarraylist.size() - 1) {
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.INVISIBLE);
				}
			}
		});
		return myFragmentView;
	}

	/**
	 * The list is cleared first so that recreating the view does not append duplicates; entries
	 * follow cursor order.
	 */
	private void getDataFromDatabase(Cursor cur) {
		amritvanilistarraylist.clear();
		while (cur.moveToNext()) {
			amritvanilistarraylist.add(cur.getString(1));
		}
	}

	private Cursor getData() {
		db = handler.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from "
				+ Databasehandlerforfirsttimedata.TABLE_NAME_AMRITVANI, null);
		// Hands the cursor's lifecycle to the hosting activity.
		getActivity().startManagingCursor(cursor);
		return cursor;
	}

	// to show the rate us dialog box after three moves forward with condition
	// of yes no
	private void showrateusdialog() {
		// Yes opens the store page and saves check_play=true, which stops the dialog for good. No
		// saves nothing, so the dialog can appear again.
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					// Yes button clicked

					Intent viewStore = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.galvetix.navratridhamal"));
					startActivity(viewStore);
					SharedPreferences.Editor editor = MainActivity.sharedpref.edit();
					editor.putBoolean("check_play", true);
					editor.commit();

					break;

				case DialogInterface.BUTTON_NEGATIVE:
					// No button clicked
					break;
				}
			}
		};

		boolean checkPlay = MainActivity.sharedpref.getBoolean("check_play",
				false);
		if (!checkPlay) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage("Would you like to rate us ?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();
		}

	}

	/**
	 * Refreshes the text for the current position and replays the animations; position must
	 * already be within the list's bounds.
	 */
	private void ViewChange() {
		tvdetail.setText(amritvanilistarraylist.get(position));
		tvnumber.setText("સંત અધીરેશ્વરની અમૃતવાણી  " + (position + 1));
		imgposter.setVisibility(View.VISIBLE);
		imgposter.startAnimation(animSideDown);
		tvdetail.startAnimation(animMove);
		tvnumber.startAnimation(animMove);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		// An ordinary pause resets position to 0, while the pause after a share only clears flag,
		// so the same entry is shown on return.
		if (!flag) {
			position = 0;
		} else {
			flag = false;
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	public void glow(View v) {
		AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change
																	// alpha
																	// from
																	// fully
																	// visible
																	// to
																	// invisible
		blinkanimation.setDuration(100); // duration - 100 milliseconds
		blinkanimation.setInterpolator(new LinearInterpolator()); // do not
																	// alter
																	// animation
																	// rate
		blinkanimation.setRepeatCount(1); // Repeat animation once
		blinkanimation.setRepeatMode(Animation.REVERSE); // Reverse animation
															// at the end so the
															// button will
															// fade back in
		v.setAnimation(blinkanimation);

	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	private class GestureListener extends
			GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// A leftward swipe (start x greater than end x) moves forward and a rightward swipe
			// moves back; motion shorter than 50 pixels either way does nothing. Unlike the right
			// button, this path checks for the rate-us dialog only when a move actually happens.
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE) {
				if (position < (amritvanilistarraylist.size() - 1)) {
					MainActivity.rateuspos++;
					position++;

					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);

					if (MainActivity.rateuspos == 3) {
						showrateusdialog();
					}
					if (position == amritvanilistarraylist.size() - 1) {
						left.setVisibility(View.VISIBLE);
						right.setVisibility(View.INVISIBLE);
					}
					// Redraws after the arrow visibility has been updated for the new position.
					ViewChange();
				}
			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE) {
				if (position > 0) {

					position--;
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);
					if (position == 0) {
						left.setVisibility(View.INVISIBLE);
					}
					ViewChange();
				}
			}
			// Reports every fling as handled, whether or not the position changed.
			return true;
		}
	}

}

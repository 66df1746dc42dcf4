/*
 * Shows one text entry at a time from a database table, with arrow buttons and horizontal flings
 * to move between entries, and shares the visible layout as a PNG image. onCreateView loads every
 * row into a list and then picks the start index. All navigation paths change the static position
 * and then call ViewChange to redraw. Forward moves from a button or a swipe raise
 * MainActivity.rateuspos, which can bring up a rating prompt. The static flag ties the share
 * handler to onPause, which resets position to 0 unless a share has just begun.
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
import java.io.OutputStream;
import java.util.ArrayList;

public class OneLinarsActivity extends Fragment implements Animation.AnimationListener {
	/**
	 * Minimum horizontal distance in pixels between fling start and end, e.g. start x 300 and end
	 * x 240 gives 60, which exceeds 50 and counts as a left swipe.
	 */
	private static final int SWIPE_MIN_DISTANCE = 50;
	/**
	 * Receives every touch event from the screenshot layout; its GestureListener does the paging.
	 */
	final GestureDetector gdt = new GestureDetector(new GestureListener());
	ImageView imgposter;
	TextView tvdetail, tvnumber;
	ImageButton left, right;
	Animation animSideDown, animMove;
	RelativeLayout screenshot;
	/**
	 * Index into onelainarslistarraylist, static so every instance shares it; this initializer
	 * runs once, when the class loads.
	 */
	public static int position = Publicclass.Currentpos;
	TextView adhirtext;
	Databasehandlerforfirsttimedata handler;
	ArrayList<String> onelainarslistarraylist = new ArrayList<String>();
	private SQLiteDatabase db;
	/**
	 * Set true when a share starts, so the pause caused by the chooser does not reset position;
	 * set false again by a failed share or by onPause.
	 */
	public static boolean flag = false;
	public static int newpos = 0;
	TextView tvcat;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {

		View myFragmentView = inflater.inflate(R.layout.fragmentonelinars,
				container, false);
		// The list must be filled before position is used as an index below.
		handler = new Databasehandlerforfirsttimedata(getActivity());
		Cursor c = getData();
		getDataFromDatabase(c);

		// Unless a share is in progress, the entry shown is taken from newpos.
		if (flag == false) {
			position = newpos;
		}

		screenshot = (RelativeLayout) myFragmentView
				.findViewById(R.id.screenshotid);
		tvnumber = (TextView) myFragmentView.findViewById(R.id.textView1);
		tvdetail = (TextView) myFragmentView.findViewById(R.id.textView2);
		left = (ImageButton) myFragmentView
				.findViewById(R.id.imageButton1);
		right = (ImageButton) myFragmentView
				.findViewById(R.id.imageButton2);
		imgposter = (ImageView) myFragmentView.findViewById(R.id.imageView1);
		Typeface gujaratiFont = Typeface.createFromAsset(getActivity()
				.getAssets(), "font/SHRUTIB.TTF");

		tvdetail.setTypeface(gujaratiFont);
		tvnumber.setTypeface(gujaratiFont);

		adhirtext = (TextView) myFragmentView
				.findViewById(R.id.textViewadhiramdavadi);
		adhirtext.setTypeface(gujaratiFont);

		// position must lie within the list; an empty table makes get throw
		// IndexOutOfBoundsException.
		tvdetail.setText(onelainarslistarraylist.get(position));
		// The label number is one-based, so position 0 shows 1.
		tvnumber.setText("અધીર અમદાવાદીના અદભુત વનલાઈનર્સ  " + (position + 1));
		tvdetail.setMovementMethod(new ScrollingMovementMethod());

		left.setVisibility(View.INVISIBLE);
		animSideDown = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_down);
		animMove = AnimationUtils.loadAnimation(getActivity(), R.anim.move);
		imgposter.setVisibility(View.VISIBLE);
		imgposter.startAnimation(animSideDown);
		tvdetail.startAnimation(animMove);
		tvnumber.startAnimation(animMove);
		animSideDown.setAnimationListener(this);

		// Returning true consumes the whole touch sequence, including ACTION_DOWN, which the
		// detector needs to see before it reports a fling.
		screenshot.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gdt.onTouchEvent(event);
				return true;
			}
		});

		// The share button lives in another class as a static field, so each new view replaces its
		// click listener.
		CategoryDescriptionActivity.share
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View vm) {

						// permitAll lifts the thread policy, so writing the image file on the UI
						// thread is not reported by StrictMode.
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
								.permitAll().build();
						StrictMode.setThreadPolicy(policy);
						flag = true;

						// check Internet connection
						ConnectivityManager conMgr = (ConnectivityManager) getActivity()
								.getSystemService(Context.CONNECTIVITY_SERVICE);

						// Sharing goes ahead only when an active network exists, is available and
						// is connected; otherwise flag is reset and a toast is shown.
						if (conMgr.getActiveNetworkInfo() != null
								&& conMgr.getActiveNetworkInfo()
										.isAvailable()
								&& conMgr.getActiveNetworkInfo().isConnected()) {

							// The arrows are hidden first so they do not appear in the captured
							// bitmap.
							left.setVisibility(View.INVISIBLE);
							right.setVisibility(View.INVISIBLE);
							String share = tvnumber.getText().toString();
							// The file name is the label text, so each entry number gets its own
							// PNG in the external storage root.
							String path = Environment
									.getExternalStorageDirectory().toString()
									+ "/" + share + ".png";
							screenshot.setDrawingCacheEnabled(true);
							// The drawing cache is copied before caching is disabled, since
							// disabling it discards the cached bitmap.
							Bitmap bitmap = Bitmap.createBitmap(screenshot
									.getDrawingCache());
							screenshot.setDrawingCacheEnabled(false);
							File imageFile = new File(path);
							boolean saved = false;
							OutputStream fout = null;
							try {
								fout = new FileOutputStream(imageFile);
								// PNG is lossless, so the quality value 90 has no effect.
								bitmap.compress(
										Bitmap.CompressFormat.PNG, 90, fout);

								fout.flush();
								fout.close();
								saved = true;

							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}

							// The arrows are restored from position whether or not the save
							// worked.
							if (position == 0) {
								left.setVisibility(View.INVISIBLE);
							} else {
								left.setVisibility(View.VISIBLE);
							}

							if (position == onelainarslistarraylist.size() - 1) {
								right.setVisibility(View.INVISIBLE);
							} else {
								right.setVisibility(View.VISIBLE);
							}

							// Only a failed save clears flag here; after a successful save it
							// stays true until the next onPause.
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
							shareIntent.putExtra(Intent.EXTRA_STREAM,
									screenshotUri);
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

		// Moves back one entry; at position 0 it only hides itself.
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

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

				// Each forward move raises rateuspos by one, shared with swipes, so the count
				// covers both ways of paging.
				if (position < onelainarslistarraylist.size() - 1) {
					position++;
					MainActivity.rateuspos++;
					ViewChange();
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);
				}

				// The prompt fires when the count equals 3 exactly, so a fourth or later move does
				// not call it through this path.
				if (MainActivity.rateuspos == 3) {
					showrateusdialog();
				}

				if (position == onelainarslistarraylist.size() - 1) {
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.INVISIBLE);
				}
			}
		});
		return myFragmentView;
	}

	/**
	 * Keeps column index 1 of each row in query order; clearing first stops repeated loads from
	 * doubling the list.
	 */
	private void getDataFromDatabase(Cursor cur) {
		onelainarslistarraylist.clear();

		while (cur.moveToNext()) {

			onelainarslistarraylist.add(cur.getString(1));

		}

	}

	/**
	 * The cursor is handed to the activity through startManagingCursor, and db keeps the readable
	 * database that handler opened.
	 */
	private Cursor getData() {
		db = handler.getReadableDatabase();

		Cursor cursor = db.rawQuery("select * from "
				+ Databasehandlerforfirsttimedata.TABLE_NAME_ONELINARS, null);
		getActivity().startManagingCursor(cursor);

		return cursor;
	}

	/**
	 * Once Yes has stored check_play as true, the prompt is never shown again; No stores nothing,
	 * so a later count of 3 asks again.
	 */
	private void showrateusdialog() {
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
					SharedPreferences.Editor editor = MainActivity.sharedpref
							.edit();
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
		if (checkPlay == false) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					getActivity());
			builder.setMessage("Would you like to rate us ?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();
		}
	}

	/**
	 * Callers change position first; this redraws text and label from it and replays both
	 * animations.
	 */
	private void ViewChange() {

		tvdetail.setText(onelainarslistarraylist.get(position));
		tvnumber.setText("અધીર અમદાવાદીના અદભુત વનલાઈનર્સ  " + (position + 1));

		imgposter.setVisibility(View.VISIBLE);
		imgposter.startAnimation(animSideDown);

		tvdetail.startAnimation(animMove);

		tvnumber.startAnimation(animMove);

	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// A finger moving left, where start x exceeds end x by more than 50, advances, like
			// the right button.
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE) {// toLeftSwipe

				if (position < onelainarslistarraylist.size() - 1) {

					MainActivity.rateuspos++;
					position++;

					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);

					if (MainActivity.rateuspos == 3) {
						showrateusdialog();
					}

					// At the last entry the right arrow is hidden before the redraw.
					if (position == onelainarslistarraylist.size() - 1) {
						left.setVisibility(View.VISIBLE);
						right.setVisibility(View.INVISIBLE);
					}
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
			// The fling counts as consumed even when neither distance passes the threshold or the
			// list end stops the move.
			return true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		// Leaving without a share resets the shared position to 0; a pause during a share only
		// clears flag, so just one pause keeps the entry.
		if (flag == false) {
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

		// Fades from fully visible to fully transparent in 100 ms, and the one reversed repeat
		// fades it back.
		AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change 0
		// to alpha
		// whatever
		// you
		// want.
		blinkanimation.setDuration(100); // manage the time for blink
		blinkanimation.setInterpolator(new LinearInterpolator());
		blinkanimation.setRepeatCount(1);
		blinkanimation.setRepeatMode(Animation.REVERSE);
		// The animation is attached with setAnimation rather than started with startAnimation.
		v.setAnimation(blinkanimation);

	}

	/**
	 * The animation listener is registered on animSideDown, but its three callbacks do nothing.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}

/*
 * Shows entries from one database table one at a time, with the index held in the static position
 * field. onCreateView loads the second column of every row into a list, shows the entry at
 * position and wires up the arrow buttons, horizontal flings and the activity's share button. Each
 * move forward counts toward a rate-us prompt through MainActivity.rateuspos. The static flag
 * works with onPause: a normal pause resets position to 0, while a pause caused by the share
 * chooser keeps it.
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

public class PatinekabumarakhvaActivity extends Fragment implements
		Animation.AnimationListener {
	/**
	 * Static, so every instance shares the index and it outlives the view; it is read once from
	 * Publicclass.Currentpos when the class loads.
	 */
	public static int position = Publicclass.Currentpos;
	/**
	 * When true, the next onPause keeps position and clears the flag; when false, onPause resets
	 * position and onCreateView replaces it with newpos.
	 */
	public static boolean flag = false;
	RelativeLayout screenshot;
	public static int newpos = 0;
	TextView tvnumber, tvdetail,adhirtext,tvcat;
	ImageButton left, right;
	ImageView imgposter;
	Animation animSideDown;
	Animation animMove;
	private SQLiteDatabase db;
	final GestureDetector gdt = new GestureDetector(new GestureListener());
	/**
	 * Minimum horizontal travel in pixels for a fling to change entries, so a 40-pixel fling does
	 * nothing.
	 */
	private static final int SWIPE_MIN_DISTANCE = 50;
	/**
	 * One string per table row, in cursor order, so index n is displayed as number n+1.
	 */
	ArrayList<String> patinekabumalistarraylist = new ArrayList<String>();
	Databasehandlerforfirsttimedata handler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View myFragmentView = inflater.inflate(R.layout.fragmentpatinekabuma,
				container, false);
		handler = new Databasehandlerforfirsttimedata(getActivity());
		Cursor c = getData();
		// The list must be filled before position is used to index it below.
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

		tvdetail.setTypeface(gujaratiFont);
		tvnumber.setTypeface(gujaratiFont);

		adhirtext = (TextView) myFragmentView.findViewById(R.id.textViewadhiramdavadi);
		adhirtext.setTypeface(gujaratiFont);
		// Assumes the table has more than position rows.
		tvdetail.setText(patinekabumalistarraylist.get(position));
		// The heading is a fixed label plus the one-based number, so position 0 shows 1.
		tvnumber.setText("પતિને કાબુમાં રાખવાનો નુસખો  " + (position + 1));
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

		screenshot.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so the detector receives the full gesture
				// from down to up and can report flings.
				gdt.onTouchEvent(event);
				return true;
			}
		});

		// The share button is a static view on CategoryDescriptionActivity, so each call to
		// onCreateView replaces its listener.
		CategoryDescriptionActivity.share.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View vm) {

								// Lets the file write below run on the UI thread without a
								// StrictMode violation.
								StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
										.permitAll().build();
								StrictMode.setThreadPolicy(policy);

								// keeps the current position when the fragment pauses for the share chooser
								flag = true;
								ConnectivityManager conMgr = (ConnectivityManager) getActivity()
										.getSystemService(
												Context.CONNECTIVITY_SERVICE);
								// Sharing goes ahead only with an active network that is both
								// available and connected.
								if ((conMgr.getActiveNetworkInfo() != null
										&& conMgr.getActiveNetworkInfo()
												.isAvailable() && conMgr
										.getActiveNetworkInfo().isConnected())) {
									// The arrows are hidden so they do not appear in the captured
									// image, and they are restored after the save.
									left.setVisibility(View.INVISIBLE);
									right.setVisibility(View.INVISIBLE);

									String share = tvnumber.getText().toString();
									// The heading text becomes the file name in the external
									// storage root, so sharing the same entry again writes over
									// the same PNG.
									String path = Environment.getExternalStorageDirectory()
											.toString() + "/" + share + ".png";

									screenshot.setDrawingCacheEnabled(true);
									Bitmap bitmap = Bitmap.createBitmap(screenshot
											.getDrawingCache());
									screenshot.setDrawingCacheEnabled(false);

									File imageFile = new File(path);
									boolean saved = false;

									FileOutputStream fout;
									try {
										fout = new FileOutputStream(imageFile);
										// PNG is lossless, so the quality value of 90 has no
										// effect on the output.
										bitmap.compress(Bitmap.CompressFormat.PNG,
												90, fout);
										fout.flush();
										fout.close();
										// This is set only after close succeeds, so any exception
										// leaves it false.
										saved = true;

									} catch (FileNotFoundException e) {
										e.printStackTrace();

									} catch (IOException e) {
										e.printStackTrace();
									}

									// The arrows are restored from position whether or not the
									// save worked.
									if (position == 0) {
										left.setVisibility(View.INVISIBLE);
									} else {
										left.setVisibility(View.VISIBLE);
									}

									if (position == patinekabumalistarraylist
											.size() - 1) {
										right.setVisibility(View.INVISIBLE);
									} else {
										right.setVisibility(View.VISIBLE);
									}

									// On failure the flag is cleared so the next pause resets
									// position as usual, and nothing is shared.
									if (!saved) {
										flag = false;
										Toast.makeText(getActivity(), "The picture could not be saved.",
												Toast.LENGTH_SHORT).show();
										return;
									}
									Uri screenshotUri = Uri
											.fromFile(imageFile);

									Intent shareIntent = new Intent(
											Intent.ACTION_SEND);
									shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									shareIntent.putExtra(
											Intent.EXTRA_STREAM,
											screenshotUri);

									shareIntent.setType("image/png");
									// Opening the chooser pauses the fragment, and the flag set
									// earlier keeps position through that pause.
									startActivity(Intent.createChooser(
											shareIntent, "Send email using"));

								} else {
									flag = false;
									Toast.makeText(
											getActivity(),
											"We can't work without Internet connection.",
											Toast.LENGTH_SHORT).show();
								}

							}
						});

		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The check at 0 runs on every click, so the left arrow stays hidden on the first
				// entry.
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

				if (position < patinekabumalistarraylist.size() - 1) {
					position++;
					// The count rises only when the entry actually advances, and flings share the
					// same counter.
					MainActivity.rateuspos++;
					ViewChange();
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);
				}
				// This check runs even when position did not move, so a click on the last entry
				// while the count is 3 shows the prompt again.
				if (MainActivity.rateuspos == 3) {
					showrateusdialog();
				}

				if (position == patinekabumalistarraylist.size() - 1) {
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.INVISIBLE);
				}

			}
		});

		return myFragmentView;

	}

	/**
	 * Clears the list, then appends column index 1 of each row; the cursor must still be before
	 * its first row.
	 */
	private void getDataFromDatabase(Cursor cur) {
		patinekabumalistarraylist.clear();

		while (cur.moveToNext()) {
			patinekabumalistarraylist.add(cur.getString(1));
		}
	}

	/**
	 * Queries every row of the table and passes the cursor to the activity to manage; it is not
	 * closed here.
	 */
	private Cursor getData() {

		db = handler.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from "
				+ Databasehandlerforfirsttimedata.TABLE_NAME_PATINEKABUMA, null);
		getActivity().startManagingCursor(cursor);
		return cursor;
	}

	/**
	 * Shows a yes or no prompt only while the "check_play" preference is false. Yes opens a store
	 * page and stores true, which stops later prompts. No stores nothing, so the prompt can appear
	 * again.
	 */
	private void showrateusdialog() {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE: {

					Intent viewStore = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.galvetix.navratridhamal"));
					startActivity(viewStore);
					SharedPreferences.Editor editor = MainActivity.sharedpref.edit();
					editor.putBoolean("check_play", true);
					editor.commit();
				}
					break;

				case DialogInterface.BUTTON_NEGATIVE:

					break;
				}
			}
		};

		boolean checkPlay = MainActivity.sharedpref.getBoolean("check_play",
				false);

		if (!checkPlay) {
			new AlertDialog.Builder(getActivity())
					.setMessage("Would you like to rate us ?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();
		}
	}

	/**
	 * Callers must change position first; this redraws both texts and replays the slide and move
	 * animations.
	 */
	private void ViewChange() {

		tvdetail.setText(patinekabumalistarraylist.get(position));
		tvnumber.setText("પતિને કાબુમાં રાખવાનો નુસખો  " + (position + 1));

		imgposter.setVisibility(View.VISIBLE);
		imgposter.startAnimation(animSideDown);
		tvdetail.startAnimation(animMove);
		tvnumber.startAnimation(animMove);

	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// Start x minus end x above 50 means a leftward swipe, which moves forward; for
			// example, 300 to 200 gives 100 and advances.
			if ((e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE) {

				if (position < patinekabumalistarraylist.size() - 1) {
					MainActivity.rateuspos++;
					position++;
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);
					// After three forward moves, by swipe or by button, the prompt is offered.
					if (MainActivity.rateuspos == 3) {
						showrateusdialog();
					}

					if (position == patinekabumalistarraylist.size() - 1) {
						left.setVisibility(View.VISIBLE);
						right.setVisibility(View.INVISIBLE);
					}
					ViewChange();
				}

			} else if ((e2.getX() - e1.getX()) > SWIPE_MIN_DISTANCE) {
				// A rightward swipe goes back one entry and hides the left arrow once position
				// reaches 0.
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
			// The fling is reported as handled even when position is already at either end.
			return true;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		// A pause with the flag unset sends the next view back to the first entry.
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

	/**
	 * Builds a 100 ms linear fade to invisible that repeats once in reverse, so v fades out and
	 * back in over 200 ms. It is attached with setAnimation, not startAnimation.
	 */
	public void glow(View v) {
		AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f); // Change
																		// alpha
																		// from
																		// fully
																		// visible
																		// to
																		// invisible
		blinkanimation.setDuration(100);
		blinkanimation.setInterpolator(new LinearInterpolator()); // do not
																	// alter
																	// animation
																	// rate
		blinkanimation.setRepeatCount(1);
		blinkanimation.setRepeatMode(Animation.REVERSE);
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

}

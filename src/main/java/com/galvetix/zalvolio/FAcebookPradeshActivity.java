/*
 * Shows one text at a time from a single table of the first-time-data database, under a heading
 * with a running number. The user steps through the texts with arrow buttons or horizontal flings,
 * and can share a screenshot of the card. When the view is created, every row is loaded into a
 * list, and position indexes that list. position, flag and newpos are static, so every instance of
 * the fragment shares them. The share button belongs to CategoryDescriptionActivity and sets flag,
 * so the pause that follows keeps the current position instead of resetting it to 0.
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
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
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

public class FAcebookPradeshActivity extends Fragment implements
		AnimationListener {
	/**
	 * Minimum horizontal travel in pixels for a fling to change the page: 60 px moves to another
	 * text, 40 px does nothing.
	 */
	private static final int SWIPE_MIN_DISTANCE = 50;
	TextView tvnumber, tvdetail;
	ImageButton left, right;
	/**
	 * Shared by every instance and set from Publicclass.Currentpos when the class loads;
	 * onCreateView replaces it with newpos unless a share is in progress.
	 */
	public static int position = Publicclass.Currentpos;
	ImageView imgposter;
	Animation animSideDown, animMove;
	TextView tvcat, adhirtext;
	RelativeLayout screenshot;
	/**
	 * True from a share tap until the next pause or a failed share, so that onPause keeps
	 * position.
	 */
	public static boolean flag = false;
	public static int newpos = 0;
	/**
	 * Fed by the card's touch listener; GestureListener turns flings into page steps.
	 */
	final GestureDetector gdt = new GestureDetector(new GestureListener());
	private SQLiteDatabase db;
	Databasehandlerforfirsttimedata handler;
	/**
	 * Texts in the order the table returns its rows; position is the index into this list.
	 */
	ArrayList<String> facebookolistarraylist = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myFragmentView = inflater.inflate(
				R.layout.fragmentfacebookpradesh, container, false);
		handler = new Databasehandlerforfirsttimedata(getActivity());
		// The list has to be filled before position is used to index it further down.
		Cursor c = getData();
		getDataFromDatabase(c);
		if (flag == false)
			position = newpos;
		screenshot = (RelativeLayout) myFragmentView
				.findViewById(R.id.screenshotid);
		tvnumber = (TextView) myFragmentView.findViewById(R.id.textView1);
		tvdetail = (TextView) myFragmentView.findViewById(R.id.textView2);
		left = (ImageButton) myFragmentView.findViewById(R.id.imageButton1);
		right = (ImageButton) myFragmentView.findViewById(R.id.imageButton2);
		imgposter = (ImageView) myFragmentView.findViewById(R.id.imageView1);

		Typeface gujaratiFont = Typeface.createFromAsset(getActivity()
				.getAssets(), "font/SHRUTIB.TTF");
		tvdetail.setTypeface(gujaratiFont);
		tvnumber.setTypeface(gujaratiFont);
		adhirtext = (TextView) myFragmentView
				.findViewById(R.id.textViewadhiramdavadi);
		adhirtext.setTypeface(gujaratiFont);

		// position must lie between 0 and size minus 1 here, so the table needs at least one row.
		tvdetail.setText(facebookolistarraylist.get(position));

		// The heading is a fixed label plus a 1-based number, so position 4 shows 5; the share
		// code also uses this text as the file name.
		tvnumber.setText("અધીરસ્ય  ફેસ્બુકોપ્રદેશ  " + (position + 1));
		tvdetail.setMovementMethod(new ScrollingMovementMethod());
		// Left starts hidden; later steps set both arrows from the position.
		left.setVisibility(View.INVISIBLE);

		animSideDown = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_down);
		animMove = AnimationUtils.loadAnimation(getActivity(), R.anim.move);

		imgposter.setVisibility(View.VISIBLE);
		imgposter.startAnimation(animSideDown);
		tvdetail.startAnimation(animMove);
		tvnumber.startAnimation(animMove);
		animSideDown.setAnimationListener(this);

		screenshot.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				gdt.onTouchEvent(event);
				// Returning true consumes every touch on the card, so the detector receives the
				// whole gesture it needs to see a fling.
				return true;
			}
		});

		CategoryDescriptionActivity.share
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View vm) {
						// A permit-all thread policy keeps StrictMode from objecting to the file
						// write that follows on this thread.
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
								.permitAll().build();
						StrictMode.setThreadPolicy(policy);
						// Set before the chooser opens, so the pause it causes keeps the current
						// position.
						flag = true;
						ConnectivityManager conMgr = (ConnectivityManager) getActivity()
								.getSystemService(Context.CONNECTIVITY_SERVICE);
						// Sharing goes ahead only when there is an active network that is both
						// available and connected; otherwise flag is cleared and a toast is shown.
						if (conMgr.getActiveNetworkInfo() != null
								&& conMgr.getActiveNetworkInfo()
										.isAvailable()
								&& conMgr.getActiveNetworkInfo().isConnected()) {

							// The arrows are hidden so they do not appear in the captured image;
							// they are shown again from the position further down.
							left.setVisibility(View.INVISIBLE);
							right.setVisibility(View.INVISIBLE);
							String share = tvnumber.getText().toString();

							// The file sits in the root of external storage and is named after the
							// heading, for example the label, then 5, then .png.
							String path = Environment
									.getExternalStorageDirectory().toString()
									+ "/" + share + ".png";
							screenshot.setDrawingCacheEnabled(true);
							// The bitmap is copied before the drawing cache is disabled, because
							// disabling the cache releases the bitmap it holds.
							Bitmap bitmap = Bitmap.createBitmap(screenshot
									.getDrawingCache());
							screenshot.setDrawingCacheEnabled(false);

							File imageFile = new File(path);
							boolean saved = false;

							FileOutputStream fout;
							try {
								fout = new FileOutputStream(imageFile);
								// PNG is lossless, so the quality value 90 has no effect.
								bitmap.compress(Bitmap.CompressFormat.PNG, 90,
										fout);
								fout.flush();
								fout.close();
								saved = true;

							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							// Restores the arrows: left is hidden at index 0 and right is hidden
							// at the last index.
							if (position == 0)
								left.setVisibility(View.INVISIBLE);
							else
								left.setVisibility(View.VISIBLE);
							if (position == facebookolistarraylist.size() - 1)
								right.setVisibility(View.INVISIBLE);
							else
								right.setVisibility(View.VISIBLE);

							// When the save fails, flag is cleared so that the next pause resets
							// position as usual.
							if (!saved) {
								flag = false;
								Toast.makeText(getActivity(), "The picture could not be saved.",
										Toast.LENGTH_SHORT).show();
								return;
							}
							// The saved file is passed to the share chooser as a PNG stream.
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

		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps back only when not already at the first text, then shows both arrows and
				// hides left again if this step reached 0.
				if (position > 0) {
					position--;

					ViewChange();
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);

				}
				if (position == 0)
					left.setVisibility(View.INVISIBLE);
			}
		});

		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves forward only when not already at the last text; rateuspos counts only real
				// moves.
				if (position < facebookolistarraylist.size() - 1) {
					position++;
					MainActivity.rateuspos++;
					ViewChange();

					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);
				}
				// The rate prompt is offered when the counter equals exactly 3.
				if (MainActivity.rateuspos == 3)
					showrateusdialog();
				if (position == facebookolistarraylist.size() - 1) {
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.INVISIBLE);
				}

			}
		});

		return myFragmentView;

	}

	/**
	 * Get data from cursor and update arrays
	 */
	private void getDataFromDatabase(Cursor cur) {
		// Clearing first keeps a repeated load from adding the same texts twice; moveToNext starts
		// before the first row, so it visits every row.
		facebookolistarraylist.clear();
		while (cur.moveToNext()) {
			facebookolistarraylist.add(cur.getString(1));

		}
	}

	/**
	 * Create database object and get data from database
	 */
	private Cursor getData() {
		// Opening the database can trigger onCreate, which builds the tables when the file does
		// not exist yet.
		db = handler.getReadableDatabase();

		Cursor cursor = db.rawQuery("select * from "
				+ Databasehandlerforfirsttimedata.TABLE_NAME_FACEBOOKOPRADESH, null);

		// The host activity now manages the cursor's lifecycle instead of this fragment.
		getActivity().startManagingCursor(cursor);

		return cursor;
	}

	private void showrateusdialog() {

		// Only Yes does anything: it opens the store page and saves check_play as true. No just
		// closes the dialog.
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					Intent viewStore = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.example.ratedapp"));
					startActivity(viewStore);
					SharedPreferences.Editor editor = MainActivity.sharedpref
							.edit();
					editor.putBoolean("check_play", true);
					editor.commit();
					break;

				default:
					break;
				}
			}
		};
		// check_play is still false until someone taps Yes, so once Yes has been tapped the prompt
		// is never shown again.
		boolean checkPlay = MainActivity.sharedpref.getBoolean("check_play",
				false);
		if (checkPlay == false) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage("Would you like to rate us ?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();
		}
	}

	/**
	 * Shows the text and heading for the current position and replays the animations; callers set
	 * the arrows themselves.
	 */
	private void ViewChange() {
		tvdetail.setText(facebookolistarraylist.get(position));
		tvnumber.setText("અધીરસ્ય  ફેસ્બુકોપ્રદેશ  " + (position + 1));
		imgposter.setVisibility(View.VISIBLE);
		imgposter.startAnimation(animSideDown);
		tvdetail.startAnimation(animMove);
		tvnumber.startAnimation(animMove);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Leaving without a share sends the next view back to 0. The pause that a share causes keeps
	 * position and clears flag, so only that one pause is skipped.
	 */
	public void onPause() {
		if (flag == false)
			position = 0;
		else
			flag = false;
		super.onPause();

	}

	public void onResume() {
		super.onResume();

	}

	/**
	 * Fades v out over 100 ms and back in once, because of the repeat count of 1 and reverse mode;
	 * setAnimation schedules it rather than starting it at once.
	 */
	public void glow(View v) {
		AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
		blinkanimation.setDuration(100);
		blinkanimation.setInterpolator(new LinearInterpolator());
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

	private class GestureListener extends SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// A start x of 300 and end x of 200 gives 100, which is more than 50, so a leftward
			// swipe moves to the next text.
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE) { // Right to left
				if (position < facebookolistarraylist.size() - 1) {
					MainActivity.rateuspos++;
					position++;
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);

					if (MainActivity.rateuspos == 3)
						showrateusdialog();
					// If the step reached the last text, right is hidden.
					if (position == facebookolistarraylist.size() - 1) {
						left.setVisibility(View.VISIBLE);
						right.setVisibility(View.INVISIBLE);
					}

					ViewChange();

				}
			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE) {

				// A rightward travel of more than 50 px steps back when not already at the first
				// text.
				if (position > 0) {
					position--;
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);
					if (position == 0)
						left.setVisibility(View.INVISIBLE);
					ViewChange();
				}
			}
			// Every fling is reported as handled, including ones shorter than the threshold.
			return true;
		}
	}

}

/*
 * Shows one entry at a time from a list of text rows loaded from the local database, with a title
 * that numbers the entry from 1. The left and right buttons and horizontal swipes move a shared
 * static index, and `ViewChange` redraws the text and replays the animations. The share button
 * elsewhere on screen saves a PNG of the layout and offers it to a send chooser. The static `flag`
 * links sharing to `onPause`: it keeps the index when the pause comes from the chooser, and
 * otherwise the index goes back to 0. A rate prompt may appear after forward moves.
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

public class MakeangrybossActivity extends Fragment implements Animation.AnimationListener {
	TextView tvdetail, tvnumber, tvcat;
	private SQLiteDatabase db;
	Databasehandlerforfirsttimedata handler;
	ArrayList<String> makeangrybosslistarraylist = new ArrayList<String>();
	/**
	 * Static, so the index outlives this fragment instance; it takes `Publicclass.Currentpos`
	 * once, when the class is loaded.
	 */
	public static int position = Publicclass.Currentpos;
	/**
	 * Set true by a share so the next `onPause` keeps `position` instead of resetting it;
	 * `onPause` then clears it.
	 */
	public static boolean flag = false;
	ImageButton left, right;
	public static int newpos = 0;
	ImageView imgposter;
	RelativeLayout screenshot;
	TextView adhirtext;
	Animation animSideDown, animMove;
	final GestureDetector gdt = new GestureDetector(new GestureListener());
	private static final int SWIPE_MIN_DISTANCE = 50;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myFragmentView = inflater.inflate(R.layout.fragmentangryboss,
				container, false);
		handler = new Databasehandlerforfirsttimedata(getActivity());

		// The list must hold at least `position + 1` rows before the `get` below runs.
		Cursor c = getData();
		getDataFromDatabase(c);
		// After a share the saved `position` is kept; otherwise it is set from `newpos`, which
		// this class leaves at 0.
		if (!flag)
			position = newpos;

		screenshot = (RelativeLayout) myFragmentView
				.findViewById(R.id.screenshotid);
		imgposter = (ImageView) myFragmentView.findViewById(R.id.imageView1);
		tvnumber = (TextView) myFragmentView.findViewById(R.id.textView1);
		tvdetail = (TextView) myFragmentView.findViewById(R.id.textView2);
		left = (ImageButton) myFragmentView.findViewById(R.id.imageButton1);
		right = (ImageButton) myFragmentView.findViewById(R.id.imageButton2);

		Typeface gujaratiFont = Typeface.createFromAsset(getActivity()
				.getAssets(), "font/SHRUTIB.TTF");
		tvdetail.setTypeface(gujaratiFont);
		tvnumber.setTypeface(gujaratiFont);
		adhirtext=(TextView)myFragmentView.findViewById(R.id.textViewadhiramdavadi);
		adhirtext.setTypeface(gujaratiFont);
		

		tvdetail.setText(makeangrybosslistarraylist.get(position));
		tvnumber.setText("બોસને તપાવાના  ઉપાયો  " + (position + 1));
		tvdetail.setMovementMethod(new ScrollingMovementMethod());
		// The first screen assumes index 0, so the left arrow starts hidden even when `position`
		// was kept after a share.
		left.setVisibility(View.INVISIBLE);

		animSideDown = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_down);
		animMove = AnimationUtils.loadAnimation(getActivity(), R.anim.move);

		imgposter.setVisibility(View.VISIBLE);
		imgposter.startAnimation(animSideDown);
		tvdetail.startAnimation(animMove);
		tvnumber.startAnimation(animMove);

		animSideDown.setAnimationListener(this);

		// Returning true consumes the whole touch sequence, including the down event, so the
		// detector sees every step it needs to spot a fling.
		screenshot.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				gdt.onTouchEvent(event);
				return true;
			}
		});

		// The share button is a static view owned by `CategoryDescriptionActivity`; each call to
		// `onCreateView` replaces its listener with one bound to this fragment.
		CategoryDescriptionActivity.share
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View vm) {
						// Permits everything on the UI thread so the file write below is not
						// blocked by the thread policy.
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
								.permitAll().build();
						StrictMode.setThreadPolicy(policy);
						flag = true;
						ConnectivityManager conMgr = (ConnectivityManager) getActivity()
								.getSystemService(Context.CONNECTIVITY_SERVICE);
						if (conMgr.getActiveNetworkInfo() != null
								&& conMgr.getActiveNetworkInfo()
										.isAvailable()
								&& conMgr.getActiveNetworkInfo().isConnected()) {
							left.setVisibility(View.INVISIBLE);
							right.setVisibility(View.INVISIBLE);
							// The file name is the current title, so sharing the same entry again
							// writes to the same file.
							String share = tvnumber.getText().toString();
							String path = Environment
									.getExternalStorageDirectory().toString()
									+ "/" + share + ".png";
							// capture the screenshot layout as a bitmap
							screenshot.setDrawingCacheEnabled(true);
							Bitmap bitmap = Bitmap.createBitmap(screenshot
									.getDrawingCache());
							screenshot.setDrawingCacheEnabled(false);

							File imageFile = new File(path);
							boolean saved = false;

							OutputStream fout = null;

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
							if (position == 0) {
								left.setVisibility(View.INVISIBLE);
							} else {
								left.setVisibility(View.VISIBLE);
							}
							if (position == makeangrybosslistarraylist.size() - 1) {
								right.setVisibility(View.INVISIBLE);
							} else {
								right.setVisibility(View.VISIBLE);
							}

							// A failed write clears `flag` again, because no chooser will open and
							// pause this fragment.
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
									"We can't work without Internet connection.", Toast.LENGTH_SHORT)
									.show();
						}

					}
				});

		left.setOnClickListener(new View.OnClickListener() {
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
			public void onClick(View v) {
				// Moves forward only when not already on the last index; the rate counter rises
				// only on a real move.
				if (position < makeangrybosslistarraylist.size() - 1) {
					position++;
					MainActivity.rateuspos++;
					ViewChange();
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);
				}
				// The check runs even when nothing moved, so a press on the last entry while the
				// counter is exactly 3 shows the prompt again. For example, from index 0, three
				// forward moves bring the counter from 0 to 3 and open the prompt.
				if (MainActivity.rateuspos == 3) {
					showrateusdialog();
				}
				if (position == makeangrybosslistarraylist.size() - 1) {
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.INVISIBLE);
				}

			}
		});
		return myFragmentView;
	}

	private void getDataFromDatabase(Cursor cur) {
		makeangrybosslistarraylist.clear();
		// Keeps column index 1 of every row, in the order the query returns them; an empty table
		// leaves the list empty.
		while (cur.moveToNext()) {
			makeangrybosslistarraylist.add(cur.getString(1));

		}

	}

	private Cursor getData() {
		db = handler.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from "
				+ Databasehandlerforfirsttimedata.TABLE_NAME_BOSNETAPAVANA, null);
		// Hands the cursor's lifecycle to the host activity, so this fragment never closes it.
		getActivity().startManagingCursor(cursor);
		return cursor;
	}

	private void showrateusdialog() {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					// yes button clicked-------
					Intent viewStore = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.galvetix.navratridhamal"));
					startActivity(viewStore);
					// After a Yes answer, `check_play` is saved as true and `showrateusdialog` no
					// longer opens the dialog.
					SharedPreferences.Editor editor = MainActivity.sharedpref.edit();
					editor.putBoolean("check_play", true);
					editor.commit();
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					// no button clicked
					break;
				}
			}
		};
		// Without a stored value, `check_play` reads as false, so the dialog is shown.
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
	 * Callers must keep `position` inside the list before calling; this method does no bounds
	 * check of its own.
	 */
	private void ViewChange() {
		tvdetail.setText(makeangrybosslistarraylist.get(position));
		tvnumber.setText("બોસને તપાવાના  ઉપાયો  " + (position + 1));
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
		// A normal pause sends the next view back to the first entry. A pause caused by the share
		// chooser keeps the index once, then clears the flag.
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
		// Fades the view from full to zero alpha in 100 ms, then plays it back in reverse once,
		// about 200 ms in all.
		AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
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

	/**
	 * Turns horizontal flings into the same moves as the buttons, with the same bounds and
	 * rate-counter rules.
	 */
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// right to left swipe
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE) {
				if (position < makeangrybosslistarraylist.size() - 1) {
					MainActivity.rateuspos++;
					position++;
					ViewChange();
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);
					if (MainActivity.rateuspos == 3) {
						showrateusdialog();
					}
					if (position == makeangrybosslistarraylist.size() - 1) {
						left.setVisibility(View.VISIBLE);
						right.setVisibility(View.INVISIBLE);
					}
				}
			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE) {
				if (position > 0) {
					position--;
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);
					// The arrows are set before `ViewChange` here, unlike the left button, but
					// both end with the left arrow hidden at index 0.
					if (position == 0) {
						left.setVisibility(View.INVISIBLE);
					}
					ViewChange();
				}
			}
			// Always returns true, so the fling counts as handled even when no move was made.
			return true;
		}
	}
}

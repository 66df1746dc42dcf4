/*
 * A fragment that shows tips read from a database table one at a time, with a numbered heading,
 * and moves between them with arrow buttons or horizontal swipes. The list is loaded into memory
 * when the view is created. Every move goes through the static index position and then ViewChange,
 * which redraws and animates the views. Forward moves also add to MainActivity.rateuspos, and a
 * rating dialog is offered when that count reaches 3. The share button saves a screenshot of the
 * layout as a PNG and opens a chooser; flag stops onPause from resetting position while that
 * chooser is in front.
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

public class MakeHappywifeActivity extends Fragment implements Animation.AnimationListener {
	private SQLiteDatabase db;
	ArrayList<String> makewifehappylistarraylist = new ArrayList<String>();
	TextView tvcat, tvdetail, tvnumber;
	ImageView imgposter;
	Animation animSideDown, animMove;
	ImageButton left, right;
	Databasehandlerforfirsttimedata handler;
	/**
	 * Static, so every instance of this fragment shares the same index into the tip list. It
	 * starts from Publicclass.Currentpos when the class is loaded.
	 */
	public static int position = Publicclass.Currentpos;
	private static final int SWIPE_MIN_DISTANCE = 50;
	/**
	 * True from a share click until the next onPause, which then keeps position instead of
	 * resetting it. onCreateView also reads it to decide whether to restore position from newpos.
	 */
	public static boolean flag = false;
	public static int newpos = 0;
	RelativeLayout screenshot;
	TextView adhirtext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View myFragmentView = inflater.inflate(R.layout.fragmentmakewifehappy,
				container, false);
		handler = new Databasehandlerforfirsttimedata(getActivity());
		// The list must be filled before position is used to index it below.
		Cursor cur = getData();
		getDataFromDatabase(cur);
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
		
		adhirtext = (TextView) myFragmentView
				.findViewById(R.id.textViewadhiramdavadi);
		adhirtext.setTypeface(gujaratiFont);

		// get throws if the table is empty or position is not below the list size.
		tvdetail.setText(makewifehappylistarraylist.get(position));
		// The heading number is one-based: position 0 shows 1 and position 4 shows 5.
		tvnumber.setText("પત્નીને ખુશ રાખવાનો ઉપાય  " + (position + 1));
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
		// Every touch goes to the gesture detector, and returning true consumes the down event
		// too, which fling detection needs.
		screenshot.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				gdt.onTouchEvent(event);
				return true;
			}
		});
		// Share a screenshot of the current tip
		CategoryDescriptionActivity.share
				.setOnClickListener(new View.OnClickListener() {

					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
								.permitAll().build();
						StrictMode.setThreadPolicy(policy);
						// Set before the connectivity check; both failure paths set it back to
						// false.
						flag = true;
						ConnectivityManager conMgr = (ConnectivityManager) getActivity()
								.getSystemService(Context.CONNECTIVITY_SERVICE);
						if (conMgr.getActiveNetworkInfo() != null
								&& conMgr.getActiveNetworkInfo().isAvailable()
								&& conMgr.getActiveNetworkInfo().isConnected()) {

							// The arrows are hidden so they are not drawn into the captured
							// bitmap, and the position checks below show them again.
							left.setVisibility(View.INVISIBLE);
							right.setVisibility(View.INVISIBLE);

							String share = tvnumber.getText().toString();

							// The file name is the heading text, so the third tip is saved as the
							// heading, then 3, then .png, at the root of external storage.
							String path = Environment
									.getExternalStorageDirectory().toString()
									+ "/" + share + ".png";

							screenshot.setDrawingCacheEnabled(true);
							Bitmap bitmap = Bitmap.createBitmap(screenshot
									.getDrawingCache());
							screenshot.setDrawingCacheEnabled(false);

							OutputStream fout = null;

							File imageFile = new File(path);
							boolean saved = false;

							try {
								fout = new FileOutputStream(imageFile);

								// PNG is lossless, so the quality value 90 is ignored.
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
							// Arrow visibility is restored even if saving failed: left is hidden
							// on the first tip and right on the last.
							if (position == 0) {
								left.setVisibility(View.INVISIBLE);
							} else {

								left.setVisibility(View.VISIBLE);
							}

							if (position == makewifehappylistarraylist.size() - 1) {

								right.setVisibility(View.INVISIBLE);
							} else {

								right.setVisibility(View.VISIBLE);
							}

							// On a failed save no share intent is sent. Clearing flag lets the
							// next pause reset position as usual.
							if (!saved) {
								flag = false;
								Toast.makeText(getActivity(), "The picture could not be saved.",
										Toast.LENGTH_SHORT).show();
								return;
							}
							// The file URI goes out as EXTRA_STREAM with type image/png, so
							// receivers treat it as an attached image.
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

				// The index only moves while above 0, so a press on the first tip changes nothing.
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

				// The index and rateuspos change only when this is not the last tip. The rating
				// check below still runs on every press.
				if (position < makewifehappylistarraylist.size() - 1) {
					position++;
					MainActivity.rateuspos++;
					ViewChange();
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);
				}

				if (MainActivity.rateuspos == 3) {
					showrateusdialog();
				}

				// On the last tip the right arrow is hidden and the left arrow is shown.
				if (position == makewifehappylistarraylist.size() - 1) {
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.INVISIBLE);

				}
			}
		});
		return myFragmentView;
	}

	/**
	 * Clears the list first so a new view does not duplicate entries. Each row adds its column-1
	 * string, in the order the cursor returns rows.
	 */
	private void getDataFromDatabase(Cursor cur) {
		makewifehappylistarraylist.clear();
		while (cur.moveToNext()) {
			makewifehappylistarraylist.add(cur.getString(1));
		}
	}

	final GestureDetector gdt = new GestureDetector(new GestureListener());

	// Swiping left shows the next tip, swiping right the previous one
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// A finger that moves left by more than SWIPE_MIN_DISTANCE pixels, for example from x
			// 300 to x 200 (100 > 50), shows the next tip. Vertical movement and velocity are not
			// checked.
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE) {

				if (position < makewifehappylistarraylist.size() - 1) {
					MainActivity.rateuspos++;
					position++;
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);
					// Unlike the button handler, this check runs only after an actual move.
					if (MainActivity.rateuspos == 3) {
						showrateusdialog();
					}
					if (position == makewifehappylistarraylist.size() - 1) {
						left.setVisibility(View.VISIBLE);
						right.setVisibility(View.INVISIBLE);

					}
					ViewChange();
				}

			}

			else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE) {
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

			// Returning true marks every fling as handled, even one too short to move.
			return true;

		}
	}

	/**
	 * Reads every row of the table through the handler's readable database. startManagingCursor
	 * ties the cursor's lifetime to the host activity.
	 */
	private Cursor getData() {
		db = handler.getReadableDatabase();
		Cursor c = db.rawQuery("select * from "
				+ Databasehandlerforfirsttimedata.TABLE_NAME_PATNINEKHUSH, null);
		getActivity().startManagingCursor(c);
		return c;
	}

	/**
	 * Shows nothing once check_play is true. Yes opens the store listing and stores check_play, so
	 * the dialog is not offered again; No stores nothing, so it can return later.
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
							Uri.parse("market://details?id=com.example.navratridhamal"));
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
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage("Would you like to rate us ?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();

		}
	}

	/**
	 * Refreshes both texts from position and replays the same animations used on first display;
	 * callers must have bounds-checked position first.
	 */
	private void ViewChange() {
		tvdetail.setText(makewifehappylistarraylist.get(position));
		tvnumber.setText("પત્નીને ખુશ રાખવાનો ઉપાય  " + (position + 1));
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
		// Leaving the screen normally resets the tip to the first one. After a share, one pause is
		// skipped and flag is cleared, so the next pause resets again.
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
	 * Fades the view from opaque to transparent over 100 ms and back once, because the single
	 * repeat runs in reverse.
	 */
	public void glow(View v) {
		AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
		blinkanimation.setDuration(100);
		blinkanimation.setInterpolator(new LinearInterpolator());
		blinkanimation.setRepeatCount(1);
		blinkanimation.setRepeatMode(Animation.REVERSE);
		v.setAnimation(blinkanimation);
	}

	/**
	 * These callbacks only satisfy the AnimationListener interface registered on animSideDown;
	 * they do nothing.
	 */
	public void onAnimationEnd(Animation animation) {

	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationStart(Animation animation) {

	}

}

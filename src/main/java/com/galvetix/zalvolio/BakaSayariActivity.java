/*
 * Shows rows from the Databasehandlerforfirsttimedata table one at a time, with a 1-based numbered
 * title. The user pages through them with left/right buttons or horizontal flings on the content
 * layout. The index is the static position, so all instances share it. flag marks a share in
 * progress, so onPause keeps the position instead of resetting it to 0. Sharing writes the layout
 * to a PNG and offers it through a chooser. Each forward move bumps MainActivity.rateuspos; when
 * it equals 3, the user may be asked to rate the app.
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

/**
 * Registered as the listener of animSideDown, but all three callbacks are empty.
 */
public class BakaSayariActivity extends Fragment implements Animation.AnimationListener {

	

	TextView tvcat;

	ImageButton left, right;

	/**
	 * Minimum horizontal distance, in pixels, between fling start and end; a 60 px move pages, a
	 * 40 px move does nothing.
	 */
	private static final int SWIPE_MIN_DISTANCE = 50;

	/**
	 * Set when Share is tapped so that the onPause caused by the chooser keeps position; cleared
	 * by onPause, a failed save or no connectivity.
	 */
	public static boolean flag = false;
	
	/**
	 * Copied into position by onCreateView only while no share is pending.
	 */
	public static int newpos = 0;

	Databasehandlerforfirsttimedata handler;

	/**
	 * Fed every touch on the screenshot layout by its touch listener.
	 */
	final GestureDetector gdt = new GestureDetector(new GestureListener());

	RelativeLayout screenshot;

	ArrayList<String> bakasayriarraylist = new ArrayList<String>();

	TextView tvnumber;

	TextView tvdetail;

	TextView adhirtext;
	
	Animation animMove;
	
	Animation animSideDown;
	
	ImageView imgposter;
	
	

	/**
	 * Static, so the current index survives view recreation and is shared across instances; it is
	 * read once from Publicclass.Currentpos at class load.
	 */
	public static int position = Publicclass.Currentpos;

	private SQLiteDatabase db;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View myFragmentView = inflater.inflate(R.layout.fragmentbakasayri,
				container, false);

		handler = new Databasehandlerforfirsttimedata(getActivity());

		// Fills the list first, because setText below indexes into it with position, which must be
		// a valid index.
		Cursor c = getData();

		getDataFromDatabase(c);
		
		// When returning from a share, flag is true and the previous position is kept.
		if(!flag)
		{
			position = newpos;
		}

		screenshot = (RelativeLayout) myFragmentView
				.findViewById(R.id.screenshotid);

		tvnumber = (TextView) myFragmentView.findViewById(R.id.textView1);

		tvdetail = (TextView) myFragmentView.findViewById(R.id.textView2);

		left = (ImageButton) myFragmentView.findViewById(R.id.imageButton1);

		right = (ImageButton) myFragmentView.findViewById(R.id.imageButton2);

		imgposter = (ImageView) myFragmentView.findViewById(R.id.imageView1);
		
		
		Typeface gujaratiFont = Typeface.createFromAsset(getActivity().getAssets(), "font/SHRUTIB.TTF");
		tvdetail.setTypeface(gujaratiFont);
		tvnumber.setTypeface(gujaratiFont);
		
		adhirtext=(TextView) myFragmentView
				.findViewById(R.id.textViewadhiramdavadi);
		
		adhirtext.setTypeface(gujaratiFont);

		tvdetail.setText(bakasayriarraylist.get(position));

		tvnumber.setText("બકા શાયરી " + (position + 1));

		tvdetail.setMovementMethod(new ScrollingMovementMethod());

		left.setVisibility(View.INVISIBLE);
		
		animSideDown  = AnimationUtils.loadAnimation(getActivity(),
				 R.anim.slide_down);
		
		animMove=AnimationUtils.loadAnimation(getActivity(), R.anim.move);
		
		imgposter.setVisibility(View.VISIBLE);
		imgposter.startAnimation(animSideDown);
		
		tvdetail.startAnimation(animMove);
		tvnumber.startAnimation(animMove);

		animSideDown.setAnimationListener(this);
		screenshot.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true claims the whole gesture, including ACTION_DOWN, so the detector
				// sees the full sequence it needs to report onFling.
				gdt.onTouchEvent(event);

				return true;
			}
		});

		// A static button owned by CategoryDescriptionActivity; each onCreateView replaces its
		// click listener with one bound to this fragment.
		CategoryDescriptionActivity.share
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Permits all operations on this thread, so the file write below runs on
						// the UI thread without StrictMode penalties.
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
								.permitAll().build();
						StrictMode.setThreadPolicy(policy);

						// Set before any activity is started, so the pause that follows keeps the
						// current entry.
						flag = true;

						ConnectivityManager conMgr = (ConnectivityManager) getActivity()
								.getSystemService(Context.CONNECTIVITY_SERVICE);

						if ((conMgr.getActiveNetworkInfo() != null)
								&& (conMgr.getActiveNetworkInfo()
										.isAvailable())
								&& (conMgr.getActiveNetworkInfo().isConnected())) {

							left.setVisibility(View.INVISIBLE);

							right.setVisibility(View.INVISIBLE);

							String share = tvnumber.getText().toString();

							// The file is named after the visible title at the external storage
							// root, e.g. position 4 gives "બકા શાયરી 5.png".
							String path = Environment
									.getExternalStorageDirectory().toString()
									+ "/"
									+ share
									+ ".png";

							// The drawing cache exists only while enabled, so the bitmap is
							// created before it is turned off.
							screenshot.setDrawingCacheEnabled(true);
							Bitmap bitmap = Bitmap.createBitmap(screenshot
									.getDrawingCache());
							screenshot.setDrawingCacheEnabled(false);

							File imageFile = new File(path);
							boolean saved = false;

							FileOutputStream fout;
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

							if (position == 0) {
								left.setVisibility(View.INVISIBLE);

							} else {
								left.setVisibility(View.VISIBLE);

							}

							if (position == bakasayriarraylist.size() - 1) {

								right.setVisibility(View.INVISIBLE);

							} else {
								right.setVisibility(View.VISIBLE);

							}

							// No activity will open after a failed save, so the flag is cleared
							// here for the next pause.
							if (!saved) {
								flag = false;
								Toast.makeText(getActivity(), "The picture could not be saved.",
										Toast.LENGTH_SHORT).show();
								return;
							}
							Uri screenshotUri = Uri.fromFile(imageFile);

							Intent shareIntent = new Intent(
									Intent.ACTION_SEND);
							// NEW_TASK opens the chooser in its own task.
							shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							shareIntent.putExtra(Intent.EXTRA_STREAM,
									screenshotUri);
							shareIntent.setType("image/png");
							startActivity(Intent.createChooser(shareIntent,
									"Send email using"));
						}

						else {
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
				// Moves back only above 0, then hides the left arrow once the first entry is
				// reached.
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
				if (position < bakasayriarraylist.size() - 1) {

					position++;
					
					// Counts only real forward moves; the check below runs on every tap, so a tap
					// at the last entry with the count still at 3 asks again.
					MainActivity.rateuspos++;

					ViewChange();

					left.setVisibility(View.VISIBLE);

					right.setVisibility(View.VISIBLE);

				}
				
				if(MainActivity.rateuspos==3)
		        {
		        	showrateusdialog();
		        }

				// At the last entry only the left arrow stays visible.
				if (position == bakasayriarraylist.size() - 1) {

					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.INVISIBLE);

				}
			}
		});

		return myFragmentView;
	}

	// Gesture detection
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// e1 is the touch-down and e2 the lift; e1.x 300 and e2.x 200 give 100 > 50, so the
			// next entry is shown.
			if ((e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE) {

				if (position < bakasayriarraylist.size() - 1) {

					MainActivity.rateuspos++;

					position++;

					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);
					
					if(MainActivity.rateuspos==3)
			        {
			        	showrateusdialog();
			        }

					if (position == bakasayriarraylist.size() - 1) {
						left.setVisibility(View.VISIBLE);
						right.setVisibility(View.INVISIBLE);
					}
					// The text refresh comes last, after the arrows and the rating check have used
					// the already-incremented position.
					ViewChange();
				}

			}

			else if ((e2.getX() - e1.getX()) > SWIPE_MIN_DISTANCE) {

				// Rightward fling, e.g. 120 to 250, steps back one entry.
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

			// Consumes every fling, whether or not it paged.
			return true;

		}

	}

	/**
	 * Clears first so a repeated call does not duplicate entries; only column index 1 of each row
	 * is kept, in cursor order.
	 */
	private void getDataFromDatabase(Cursor cur) {
		bakasayriarraylist.clear();

		while (cur.moveToNext()) {

			bakasayriarraylist.add(cur.getString(1));
		}

	}

	private Cursor getData() {
		db = handler.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from "
				+ Databasehandlerforfirsttimedata.TABLE_NAME_BAKASAYRI, null);
		// startManagingCursor hands the cursor's lifecycle to the host activity, so it is not
		// closed here.
		getActivity().startManagingCursor(cursor);
		return cursor;
	}
	
	
	/**
	 * Shows the dialog only while check_play is false. "Yes" opens the store page through a
	 * market: URI and stores check_play=true, which stops later prompts. "No" changes nothing, so
	 * the prompt can return.
	 */
	private void showrateusdialog()
    {

 	   DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
 		    @Override
 		    public void onClick(DialogInterface dialog, int which) {
 		        switch (which){
 		        case DialogInterface.BUTTON_POSITIVE:
 		            
 		        	Intent viewStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galvetix.navratridhamal"));
 						   startActivity(viewStore);
 						   
 						  SharedPreferences.Editor editor = MainActivity.sharedpref.edit();
 						   editor.putBoolean("check_play", true);
 						   // commit writes synchronously, so the preference is stored before the
 						   // dialog closes.
 						   editor.commit();    		 
 		            break;

 		        case DialogInterface.BUTTON_NEGATIVE:
 		            break;
 		        }
 		    }
 		};

 		boolean checkPlay=MainActivity.sharedpref.getBoolean("check_play", false);

 		if(!checkPlay)
 		{
     		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
     		builder.setMessage("Would you like to rate us ?").setPositiveButton("Yes", dialogClickListener)
     		    .setNegativeButton("No", dialogClickListener).show();
 		}
    }

	/**
	 * Callers change position first; this redraws the text and title for it and replays both
	 * animations.
	 */
	private void ViewChange() {

		tvdetail.setText(bakasayriarraylist.get(position));

		tvnumber.setText("બકા શાયરી " + (position + 1));
		
		imgposter.setVisibility(View.VISIBLE);
		imgposter.startAnimation(animSideDown);
		
		tvdetail.startAnimation(animMove);
		tvnumber.startAnimation(animMove);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	/**
	 * Leaving the screen normally resets position to 0. A pause during a share keeps it and clears
	 * flag, so only one pause is spared per share.
	 */
	@Override
	public void onPause() {

		if (!flag) {
			position = 0;
		}

		else {
			flag = false;
		}

		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Fades v from opaque to transparent over 100 ms, then plays once in reverse so it fades back
	 * in: 200 ms in all.
	 */
	public void glow(View v) {

		AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);

		blinkanimation.setDuration(100);

		blinkanimation.setInterpolator(new LinearInterpolator()); // do not
		// alter
		// animation
		// rate

		blinkanimation.setRepeatCount(1);

		blinkanimation.setRepeatMode(Animation.REVERSE); // Reverse animation at
		// the end so the
		// button will
		// fade back in

		v.setAnimation(blinkanimation);

	}

	

	/**
	 * No work is done at any animation stage.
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

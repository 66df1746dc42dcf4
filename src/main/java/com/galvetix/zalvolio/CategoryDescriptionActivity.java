/*
 * Shows one of seven fragments under a coloured header, beside a list of their titles, inside two
 * layouts (first and second) that slide sideways. The launching intent's "btnpos" extra picks the
 * starting fragment. classes and titles are parallel arrays, so index i names both the fragment
 * and its list row. Tapping a row swaps the fragment, restyles the header and slides the layouts
 * back. The left button toggles the slide, and flag and blflag, shared with the animation end
 * listeners, record whether the layouts are slid and whether a slide is still running.
 */
package com.galvetix.zalvolio;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvolio.app.R;

public class CategoryDescriptionActivity extends FragmentActivity {

	TextView textViewprojectname;

	LinearLayout headerlayout,first, second,third;

	/**
	 * Static, so other classes can reach the header's right button; each onCreate reassigns it, so
	 * it refers to the latest instance's view.
	 */
	public static ImageButton share;
	ImageButton bleft;

	ListView lvcat;

	public static int projectpos = 0;
	public int pos = 0;

	Animation supRAnimation, sdownRAnimation, fsupAnimation, fsdownAnimation,upRAnimation, downRAnimation, fupAnimation, fdownAnimation;

	/**
	 * flag is true while the layouts sit in the position set by the left button's first slide.
	 * blflag is true from a left-button click until an animation end handler clears it, and it
	 * blocks further clicks in the meantime.
	 */
	boolean flag = false, rflag = false, blflag = false ,brflag = false;
	
	String sp;

	Intent intent;
	
	/**
	 * Each entry must name a Fragment subclass, because FragmentChange instantiates it by name;
	 * the order must match titles.
	 */
	public static final String[] classes = { OneLinarsActivity.class.getName(),
		AmritvaniActivity.class.getName(), MakeHappywifeActivity.class.getName(),
		BakaSayariActivity.class.getName(),MakeangrybossActivity.class.getName(),
		FAcebookPradeshActivity.class.getName(), PatinekabumarakhvaActivity.class.getName() };
	
	/**
	 * Row labels for the list adapter, in the same order as classes.
	 */
	public static final String[] titles = { "ચમન ચટપટીના અદભુત વનલાઈનર્સ ",
			"સંત ચમનેશ્વરની અમૃતવાણી",
			"પત્નીને ખુશ રાખવાના ઉપાયો",
			"બકા શાયરી",
			"બોસને તપાવાના  ઉપાયો",
			"ચમનસ્ય  ફેસ્બુકોપ્રદેશ ",
			"પતિને કાબુમાં રાખવાના નુસખાઓ"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_inside);

		textViewprojectname = (TextView) findViewById(R.id.textViewprojectname);
		bleft = (ImageButton) findViewById(R.id.buttonLeft);
		share = (ImageButton) findViewById(R.id.buttonRight);
		headerlayout = (LinearLayout)findViewById(R.id.headerlayout);
		
		first = (LinearLayout) findViewById(R.id.layoutfirst);
		second = (LinearLayout) findViewById(R.id.layoutsecond);

		lvcat = (ListView)findViewById(R.id.listView1);

		Typeface gujaratiFont = Typeface.createFromAsset(getAssets(),
				"font/SHRUTIB.TTF"); // use this line to set font in textview
		textViewprojectname.setTypeface(gujaratiFont);

		lvcat.setAdapter(new Lazyadapter(this, titles));
		
		
		intent=getIntent();
		// Defaults to 0 when the extra is absent. It must be 0 to 6 because it indexes classes
		// below, while the header branches treat any value other than 0 to 5 as the last entry.
		pos=intent.getIntExtra("btnpos", 0);

		// Same header, title and colour table as the list click handler below, so the two must be
		// edited together.
		if (pos == 0) {
			headerlayout.setBackgroundResource(R.drawable.onelainars);
			textViewprojectname.setText("ચમન ચટપટીના અદભુત વનલાઈનર્સ");
			first.setBackgroundColor(Color.parseColor("#FDC222"));

			textViewprojectname.setSelected(true);

		} else if (pos == 1) {

			headerlayout.setBackgroundResource(R.drawable.amrutvani);
			textViewprojectname.setText("સંત ચમનેશ્વરની અમૃતવાણી");
			first.setBackgroundColor(Color.parseColor("#F98C25"));

		} else if (pos == 2) {

			headerlayout.setBackgroundResource(R.drawable.patnine);
			textViewprojectname.setText("પત્નીને ખુશ રાખવાના ઉપાયો");
			first.setBackgroundColor(Color.parseColor("#1578AC"));
		}else if (pos == 3) {
			
			headerlayout.setBackgroundResource(R.drawable.bakashayri);
			textViewprojectname.setText("બકા શાયરી ");
			first.setBackgroundColor(Color.parseColor("#93CB3B"));
		}else if (pos == 4) {
			
			headerlayout.setBackgroundResource(R.drawable.bosstapavana);
			textViewprojectname.setText("બોસને તપાવાના ઉપાયો");
			first.setBackgroundColor(Color.parseColor("#EF2A47"));
		}else if (pos == 5) {
			
			headerlayout.setBackgroundResource(R.drawable.facebookopradesh);
			textViewprojectname.setText("ચમનસ્ય  ફેસ્બુકોપ્રદેશ");
			first.setBackgroundColor(Color.parseColor("#6C17C9"));
		}else{
			headerlayout.setBackgroundResource(R.drawable.patinekabumarakhva);
			textViewprojectname.setText("પતિને કાબુમાં રાખવાના નુસખાઓ");
			first.setBackgroundColor(Color.parseColor("#5F6Aff"));
		}

		bleft.setOnClickListener(bleftClick);

		// Offsets are in dp and converted by dipsToPixels. The first two arguments are the slide's
		// start and end x offsets; the last two are the left and right margins written when the
		// slide ends.
		sdownRAnimation = sLeftmakeAnimation(0, -201, -201, 201);
		supRAnimation = sLeftmakeAnimation(0, 201, 0, 0);

		fsdownAnimation = fsLeftmakeAnimation(0, -201, -201, 0);
		fsupAnimation = fsLeftmakeAnimation(0, 201, 0, 0);

		downRAnimation = LeftmakeAnimation(0, 201, 0, -201);
		upRAnimation = LeftmakeAnimation(0, -201, 0, 0);

		fdownAnimation = fLeftmakeAnimation(0, 201, 0, 0);
		fupAnimation = fLeftmakeAnimation(0, -201, -201, 0);
		
		// Shows the starting fragment before any list click.
		FragmentChange(classes[pos]);

		lvcat.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				MainActivity.rateuspos = 0;
				
					// position stays in range because the rows come from titles, which has as many
					// entries as classes.
					FragmentChange(classes[position]);
					
					if (position == 0) {

						headerlayout
								.setBackgroundResource(R.drawable.onelainars);
						textViewprojectname.setText("ચમન ચટપટીના અદભુત વનલાઈનર્સ");
						first.setBackgroundColor(Color.parseColor("#FDC222"));

					} else if (position == 1) {

						headerlayout
								.setBackgroundResource(R.drawable.amrutvani);
						textViewprojectname.setText("સંત ચમનેશ્વરની અમૃતવાણી");
						first.setBackgroundColor(Color.parseColor("#F98C25"));

					} else if (position == 2) {

						headerlayout.setBackgroundResource(R.drawable.patnine);
						textViewprojectname.setText("પત્નીને ખુશ રાખવાના ઉપાયો");
						first.setBackgroundColor(Color.parseColor("#1578AC"));

					} else if (position == 3) {

						headerlayout
								.setBackgroundResource(R.drawable.bakashayri);
						textViewprojectname.setText("બકા શાયરી ");
						first.setBackgroundColor(Color.parseColor("#93CB3B"));

					}else if (position == 4) {

						headerlayout
								.setBackgroundResource(R.drawable.bosstapavana);
						textViewprojectname.setText("બોસને તપાવાના ઉપાયો");
						first.setBackgroundColor(Color.parseColor("#EF2A47"));

					}else if (position == 5) {

						headerlayout
								.setBackgroundResource(R.drawable.facebookopradesh);
						textViewprojectname.setText("ચમનસ્ય  ફેસ્બુકોપ્રદેશ");
						first.setBackgroundColor(Color.parseColor("#6C17C9"));

					} else {

						headerlayout
								.setBackgroundResource(R.drawable.patinekabumarakhva);
						textViewprojectname.setText("પતિને કાબુમાં રાખવાના નુસખાઓ");
						first.setBackgroundColor(Color.parseColor("#5F6Aff"));
					}
					// Slides the layouts back after every selection whatever flag says, then
					// records them as back. blflag is not set here, so a left-button click during
					// this slide is not blocked.
					first.startAnimation(fupAnimation);		
					second.startAnimation(upRAnimation);
					flag = false;
			}
		});

	}

	View.OnClickListener bleftClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			brflag=true;
			// Ignores clicks while a slide is still running; the end listeners of the first and
			// second animations reset blflag.
			if(!blflag){ 
			if (!flag) {
				
				first.startAnimation(fdownAnimation);
				second.startAnimation(downRAnimation);
				
				flag = true;
			} else {
				first.startAnimation(fupAnimation);
				second.startAnimation(upRAnimation);
				
				flag = false;
			}
			// Set after both slides start, so this click counts as the one in progress until an
			// animation ends.
			blflag=true;
		}
		}
	};

	/* left side slide */
	private TranslateAnimation LeftmakeAnimation(int fromDipsX,
			final int toDipsX, final int left, final int right) {
		// A TranslateAnimation only moves where the view is drawn, not its layout position, so the
		// end listener clears it and writes margins for the resting place instead.
		TranslateAnimation slide = new TranslateAnimation(
				dipsToPixels(fromDipsX), dipsToPixels(toDipsX), 0.0F, 0.0F);
		slide.setDuration(250);
		slide.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// Clearing first stops the finished translation from being drawn on top of the new
				// margins.
				second.clearAnimation();
				setLeftMargin(second, left, right);
				blflag=false;
				brflag=false;
			}
		});
		return slide;
	}

	private void setLeftMargin(View view, int leftDips, int rightDips) {

		// Reads second's params whatever view is passed, so it only takes effect when view is
		// second; requestLayout applies the new margins.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) second
				.getLayoutParams();
		// The left margin is one dp less than asked. With left 0 this is dipsToPixels(-1): 0 px at
		// density 1.0, because (int)(-0.5) truncates toward zero, and -1 px at density 2.0.
		params.leftMargin = dipsToPixels(leftDips - 1);
		params.rightMargin = dipsToPixels(rightDips);
		view.requestLayout();

	}

	/* first layout slide left */
	private TranslateAnimation fLeftmakeAnimation(int fromDipsX,
			final int toDipsX, final int left, final int right) {
		TranslateAnimation slide = new TranslateAnimation(
				dipsToPixels(fromDipsX), dipsToPixels(toDipsX), 0.0F, 0.0F);
		slide.setDuration(250);
		slide.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// blflag is also cleared here, so whichever of the paired slides ends first
				// re-enables the left button.
				first.clearAnimation();
				setfLeftMargin(first, left, right);
				blflag=false;
			}
		});
		return slide;
	}

	private void setfLeftMargin(View view, int leftDips, int rightDips) {

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) first
				.getLayoutParams();
		// Unlike setLeftMargin, no dp is taken off the left margin.
		params.leftMargin = dipsToPixels(leftDips);
		params.rightMargin = dipsToPixels(rightDips);
		view.requestLayout();

	}

	private int dipsToPixels(int dips) {
		float scale = getResources().getDisplayMetrics().density;
		// Rounds half up for positive values: at density 1.5, 201 dp gives 301.5 + 0.5 = 302 px.
		// For negative values the cast truncates toward zero, so rounding is not symmetric.
		return (int) (dips * scale + 0.5F);
	}
	
	/**
	 * Same mechanism as LeftmakeAnimation, writing second's margins through setsLeftMargin.
	 */
	private TranslateAnimation sLeftmakeAnimation(int fromDipsX,
			final int toDipsX, final int left, final int right) {
		TranslateAnimation slide = new TranslateAnimation(
				dipsToPixels(fromDipsX), dipsToPixels(toDipsX), 0.0F, 0.0F);
		slide.setDuration(250);
		slide.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				second.clearAnimation();
				setsLeftMargin(second, left, right);
				blflag=false;
				brflag=false;
			}
		});
		return slide;
	}

	private void setsLeftMargin(View view, int leftDips, int rightDips) {

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) second
				.getLayoutParams();
		params.leftMargin = dipsToPixels(leftDips - 1);
		params.rightMargin = dipsToPixels(rightDips);
		view.requestLayout();

	}
	
	private TranslateAnimation fsLeftmakeAnimation(int fromDipsX,
			final int toDipsX, final int left, final int right) {
		TranslateAnimation slide = new TranslateAnimation(
				dipsToPixels(fromDipsX), dipsToPixels(toDipsX), 0.0F, 0.0F);
		slide.setDuration(250);
		slide.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				third.clearAnimation();
				setfsLeftMargin(third, left, right);
				brflag=false;
			}
		});
		return slide;
	}

	private void setfsLeftMargin(View view, int leftDips, int rightDips) {

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) third
				.getLayoutParams();
		params.leftMargin = dipsToPixels(leftDips);
		params.rightMargin = dipsToPixels(rightDips);
		view.requestLayout();

	}
	
	// fragment change
	public void FragmentChange(String className) {
		// className must name a Fragment subclass with a public no-argument constructor, because
		// instantiate creates it by reflection.
		Fragment newFragment = Fragment.instantiate(this, className);
		// Replacing removes whatever fragment was in R.id.fragment, so only the latest selection
		// is shown. commit schedules the change rather than applying it at once.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		// Replace whatever is in the fragment container view with this fragment
		transaction.replace(R.id.fragment, newFragment);

		// Commit the transaction
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.commit();

	}


}

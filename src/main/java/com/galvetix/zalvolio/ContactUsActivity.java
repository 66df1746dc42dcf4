/*
 * Shows a contact page whose four icons each hand off to another app through an intent: one opens
 * a mail composer, and the other three open web addresses.
 */
package com.galvetix.zalvolio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolio.app.R;

public class ContactUsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactuspage);
		
		TextView textView1=(TextView)findViewById(R.id.textView1);
		TextView textView2=(TextView)findViewById(R.id.textView2);
		TextView textView3=(TextView)findViewById(R.id.textView3);
		
		// Typeface.createFromAsset throws if the named file is missing, so these names must match
		// files in the assets folder.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"century_gothic.ttf"); 
		Typeface tfBold = Typeface.createFromAsset(getAssets(),
				"century_bold.ttf");
		textView1.setTypeface(tfBold);
		textView2.setTypeface(tf);
		textView3.setTypeface(tfBold);
		
		ImageView imageMail=(ImageView)findViewById(R.id.imageMail);
		ImageView imageFacebook=(ImageView)findViewById(R.id.imageFacebook);
		ImageView imageTwitter=(ImageView)findViewById(R.id.imageTwitter);
		ImageView imageWebsite=(ImageView)findViewById(R.id.imageWebsite);
		
		imageMail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent email = new Intent(Intent.ACTION_SEND);
				// EXTRA_EMAIL takes a String array of recipients, not a single string.
				email.putExtra(Intent.EXTRA_EMAIL, new String[]{ "chaman.chatpati@mail.example"});
				// The message/rfc822 type limits the chooser to apps that handle email.
				email.setType("message/rfc822");
				// createChooser shows the picker on every tap instead of going straight to a
				// default app.
				startActivity(Intent.createChooser(email, "Choose an Email client :"));
			}
		});
		
		imageFacebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_VIEW opens whichever installed app handles the address. startActivity
				// throws ActivityNotFoundException when no app can handle it.
				Intent i = new Intent(Intent.ACTION_VIEW,  Uri.parse("https://www.facebook.com/chaman.chatpati"));
				startActivity(i);	
			}
		});
		
		imageTwitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW,  Uri.parse("https://twitter.com/chamanchatpati"));
				startActivity(i);	
			}
		});
		
		imageWebsite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW,  Uri.parse("http://www.chaman-chatpati.example/"));
				startActivity(i);	
			}
		});
	}
}

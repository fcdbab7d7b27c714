package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;

public class garisht extends Activity {

	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	String shaltValue, didrexValue;
	String teachingPrefix, jacksPrefix, romanianPrefix, emptyString, grillsValue;
	String gamingValue, climateValue;


	String targetPackage;
	




    public void exits(View view) {
		finish();
	}


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linguistic);

		Button buttonExit = findViewById(R.id.opener);
		buttonExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});


		


		prefs = getSharedPreferences("tally", android.content.Context.MODE_PRIVATE);

		emptyString = "";
		shaltValue = prefs.getString("shalt","");

		didrexValue = prefs.getString("didrex",emptyString);

		teachingPrefix = prefs.getString("teaching","");
		jacksPrefix = prefs.getString("jacks","");
		romanianPrefix = prefs.getString("romanian","");
		grillsValue = prefs.getString("grills",emptyString);
		targetPackage = prefs.getString("lexar","");
		gamingValue = prefs.getString("suspicious","");
		climateValue = prefs.getString("albany","");

		getSharedPreferences("tally", Context.MODE_PRIVATE).edit().putString("airplanes",shaltValue).apply();

		TextView timeView = findViewById(R.id.infection) ;
		timeView.setText(prefs.getString("following",""));
		TextView infoView = findViewById(R.id.familiar) ;
		infoView.setText(prefs.getString("hubs",""));


		ImageView imageViewYaalchelvan = findViewById(R.id.yaalchelvan);
		TextView textViewCount2 = findViewById(R.id.raven);
		textViewCount2.setText(prefs.getString("deception",emptyString));
		imageViewYaalchelvan.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
			openStoreListing(garisht.this, prefs.getString("displayed",emptyString));
			}
		});



		TextView textViewGyms = findViewById(R.id.gyms);
		textViewGyms.setText(prefs.getString("dane",emptyString));
		ImageView imageViewDivx = findViewById(R.id.divx);
		TextView textViewCount3 = findViewById(R.id.egyptian);
		textViewCount3.setText(prefs.getString("deception",emptyString));
		imageViewDivx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				openStoreListing(garisht.this,prefs.getString("convenient",emptyString));
			}
		});




		TextView textViewGraded = findViewById(R.id.graded);
		textViewGraded.setText(prefs.getString("complying",emptyString));
		ImageView imageViewStudio2 = findViewById(R.id.ebony);
		TextView textViewCount4 = findViewById(R.id.castro);
		textViewCount4.setText(prefs.getString("deception",emptyString));
		imageViewStudio2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				openStoreListing(garisht.this,prefs.getString("capability",emptyString));
			}
		});

		TextView textViewPanda = findViewById(R.id.panda);
		textViewPanda.setText(prefs.getString("chances",emptyString));
		ImageView imageViewSoho = findViewById(R.id.soho);
		TextView textViewCount6 = findViewById(R.id.rewards);
		textViewCount6.setText(prefs.getString("deception",emptyString));
		imageViewSoho.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				openStoreListing(garisht.this,prefs.getString("baked",emptyString));
			}
		});


		TextView textViewTeenagers = findViewById(R.id.teenagers);
		textViewTeenagers.setText(prefs.getString("hail",emptyString));
		ImageView imageViewBlitz = findViewById(R.id.blitz);
		TextView textViewCount7 = findViewById(R.id.ford);
		textViewCount7.setText(prefs.getString("deception",emptyString));
		imageViewBlitz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				openStoreListing(garisht.this,prefs.getString("elective",emptyString));
			}
		});


		TextView textViewCarrera = findViewById(R.id.carrera);
		textViewCarrera.setText(prefs.getString("embedded",emptyString));
		ImageView imageViewFertility = findViewById(R.id.fertility);
		TextView textViewCount9 = findViewById(R.id.omissions);
		textViewCount9.setText(prefs.getString("deception",emptyString));
		imageViewFertility.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				openStoreListing(garisht.this,prefs.getString("thieves",emptyString));
			}
		});


		TextView textViewFlint = findViewById(R.id.flint);
		textViewFlint.setText(prefs.getString("lund",emptyString));
		ImageView imageViewOceans = findViewById(R.id.oceans);
		TextView textViewCount11 = findViewById(R.id.keys);
		textViewCount11.setText(prefs.getString("deception",emptyString));
		imageViewOceans.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				openStoreListing(garisht.this,prefs.getString("splitting",emptyString));
			}
		});

		TextView textViewNicolas = findViewById(R.id.nicolas);
		textViewNicolas.setText(prefs.getString("kurdish",emptyString));
		ImageView imageViewTents = findViewById(R.id.tents);
		TextView textViewCount13 = findViewById(R.id.awaiting);
		textViewCount13.setText(prefs.getString("deception",emptyString));
		imageViewTents.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				openStoreListing(garisht.this,prefs.getString("animal",emptyString));
			}
		});



		RelativeLayout r = findViewById(R.id.mainLL);
		r.setBackgroundColor(Color.BLACK);


		RemoteConfig config;
		config = new Gson().fromJson(prefs.getString("struggle",emptyString), RemoteConfig.class);
		if(config.insertions41==null) config.insertions41="";
		AdManager.readSettings(this);

		AdSlot slot;
		slot = new AdSlot(config.insertions41);
		if ((AdManager.dailyImpressions(this, didrexValue) < slot.dailyImpressionLimit) && (AdManager.dailyClicks(this, didrexValue) < slot.dailyClickLimit) && (prefs.getLong("hockey", 0) < 1) && (prefs.getBoolean("realities", false))
				&& (AdManager.isLaunchDue(this, didrexValue, slot.launchStart, slot.launchStep, slot.countBeforeStop)))
		{

			AdManager.setNetwork(slot.network);

			AdManager.loadRewardedAd( slot.adUnitId, this, slot.promptMillis, didrexValue);
		}







	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}

	public void openStoreListing(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(teachingPrefix + packageName));
		PackageManager packageManager = context.getPackageManager();
		List activities = packageManager.queryIntentActivities(intent, 0);
		int i = 0;
		Iterator iterator = activities.iterator();
		while (iterator.hasNext()) {
			ResolveInfo resolveInfo = ((ResolveInfo) iterator.next());
			ActivityInfo activityInfo = resolveInfo.activityInfo;

			if (!activityInfo.applicationInfo.packageName.equals(targetPackage))
				continue;
			ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setComponent(componentName);
			context.startActivity(intent);
			i = 1;
			break;
		}

		if (i == 0) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jacksPrefix + packageName)));
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		AdManager.onPromptResult(requestCode,resultCode,data);
		
	}
}

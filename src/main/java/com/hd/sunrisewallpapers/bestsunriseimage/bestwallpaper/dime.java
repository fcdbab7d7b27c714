package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class dime extends Activity {

    RemoteConfig config;



    Button primaryButton, secondaryButton;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    long malagaCount,hockeyCount, parkingCount, dreamcastCount, promiseCount,moderatorsCount,dinosaurCount;

    long resumeCount=0;
    String authorsValue;
    String refusedValue;
    String fingerValue;
    String teachingPrefix,prixValue,bulletinValue,jacksPrefix,romanianPrefix,emptyString, closureValue, overlookedValue;

    String recorderValue, dancerValue, arterialValue,inlineValue;

    String envyValue, secsgValue;

    String pistonValue, greenwoodValue, chromeValue, grillsValue;



    String perceptionValue, kashiprasadValue;


    String targetPackage;
    int intentFlags;

    private InterstitialAd interstitialAd;

    //--------------------------------------------------------------------------

    class ActionListener implements View.OnClickListener {

        final dime activity;

        ActionListener(dime activity) {
            this.activity = activity;
        }

        public void onClick(View view) {

            RemoteConfig config;
            config = new Gson().fromJson(prefs.getString("struggle", ""), RemoteConfig.class);
            if(config.insertions32==null) config.insertions32="";
            AdSlot slot;
            slot = new AdSlot(config.insertions32);

            if ((AdManager.dailyImpressions(activity, authorsValue) < slot.dailyImpressionLimit) && (AdManager.dailyClicks(activity, authorsValue) < slot.dailyClickLimit) && (prefs.getLong("hockey", 0) < 1) && (prefs.getBoolean("realities", false)) && (AdManager.isLaunchDue(activity, authorsValue, slot.launchStart, slot.launchStep, slot.countBeforeStop)) )
            {

                        if(AdManager.isDisplayAdReady(activity)) {
                            AdManager.showDisplayAd(activity,slot.promptMillis,authorsValue);
                        }
                        else {
                            activity.finish();
                        }
            }
            else {
                activity.finish();
            }
        }
    }

    //--------------------------------------------------------------------------

    class CloseListener implements View.OnClickListener {

        final dime activity;

        CloseListener(dime activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            activity.finish();
        }
    }

    //--------------------------------------------------------------------------

    class PrimaryClickListener implements View.OnClickListener {

        final dime activity;

        RemoteConfig config;

        PrimaryClickListener(dime activity) {
            this.activity = activity;
            config = new Gson().fromJson(prefs.getString("struggle", ""), RemoteConfig.class);
        }

        public void onClick(View view) {

            if (((AdManager.dailyImpressions(activity, refusedValue) != 0) || (activity.hockeyCount >= 1)) || (activity.malagaCount >= 5)) {
                if ((!config.sujan.toLowerCase().equals(fingerValue)) && (!config.sujan.toLowerCase().equals(bulletinValue))) {
                    Intent intent = new Intent(activity, garisht.class);
                    activity.startActivity(intent);
                }
                else {
                    if ((((activity.dreamcastCount + activity.dinosaurCount) % 2) == 0) || config.sujan.toLowerCase().equals(bulletinValue)) {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(romanianPrefix + activity.prefs.getString("suburb", "")));
                        intent.addFlags(intentFlags);

                        try {

                            getSharedPreferences("tally", Context.MODE_PRIVATE).edit().putString("airplanes", closureValue).apply();
                            activity.startActivity(intent);
                        }
                        catch (ActivityNotFoundException activityNotFoundException) {
                            activity.finish();
                        }
                    }
                    else {
                        Intent intent = new Intent(activity, garisht.class);
                        activity.startActivity(intent);
                    }
                }
            }
            else {
                try {

                    openStoreListing(activity, activity.getPackageName());
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("hockey", 1 + activity.prefs.getLong("hockey", 0));
                    activity.editor.apply();
                    activity.prefs = getSharedPreferences("tally", Context.MODE_PRIVATE);
                    activity.hockeyCount = 1 + activity.hockeyCount;
                }
                catch (android.content.ActivityNotFoundException anfe) {
                    activity.finish();
                }
            }

        }
    }

    //--------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        this.resumeCount=0;

        this.config = new RemoteConfig();

        prefs = getSharedPreferences("tally", android.content.Context.MODE_PRIVATE);


        arterialValue = prefs.getString("arterial","");
        prixValue = prefs.getString("prix","");


        authorsValue = prefs.getString("authors","");
        dancerValue = prefs.getString("dancer","");
        secsgValue = prefs.getString("secsg","");



        closureValue = prefs.getString("closure","");
        refusedValue = prefs.getString("refused", "");
        fingerValue = prefs.getString("finger","");
        bulletinValue = prefs.getString("bulletin","");


        targetPackage = prefs.getString("lexar","");
        emptyString = "";
        greenwoodValue = prefs.getString("greenwood","");
        kashiprasadValue = prefs.getString("kashiprasad","");
        perceptionValue = prefs.getString("perception","");
        pistonValue = prefs.getString("piston","");
        overlookedValue = prefs.getString("overlooked","");
        recorderValue = prefs.getString("recorder","");
        chromeValue = prefs.getString("chrome","");
        teachingPrefix = prefs.getString("teaching","");
        jacksPrefix = prefs.getString("jacks","");
        romanianPrefix = prefs.getString("romanian","");
        grillsValue = prefs.getString("grills", "");
        envyValue = prefs.getString("envy", "");
        inlineValue = prefs.getString("inline", "");

        intentFlags = Integer.parseInt(prefs.getString("affecting", envyValue));


        getSharedPreferences("tally", Context.MODE_PRIVATE).edit().putString("airplanes",arterialValue).apply();




        RemoteConfig config = new Gson().fromJson(prefs.getString("struggle",""), RemoteConfig.class);

        dreamcastCount = prefs.getLong("dreamcast", 0);
        dinosaurCount = prefs.getLong("dinosaur", 0);
        moderatorsCount = prefs.getLong("moderators", 0);
        parkingCount = prefs.getLong("parking", 0);
        promiseCount = prefs.getLong("promise", 0);

        hockeyCount = prefs.getLong("hockey", 0);
        malagaCount = prefs.getLong("malaga", 0);

        setContentView(R.layout.mayo );


        primaryButton = findViewById(R.id.accustomed);
        primaryButton.setText(prefs.getString("estate",""));


        secondaryButton = findViewById(R.id.chaturbhuj);
        secondaryButton.setText(prefs.getString("stringent",""));


        Button button3 = findViewById(R.id.dimm);
        RatingBar ratingBar = findViewById(R.id.jaisinha);

        ratingBar.setVisibility(View.GONE);

        primaryButton.setOnClickListener(new PrimaryClickListener(this));


        secondaryButton.setOnClickListener(new ActionListener(this));


        button3.setOnClickListener(new CloseListener(this));






        if(config.insertions31==null) config.insertions31="";
        AdManager.readSettings(this);

        AdSlot slot;
        slot = new AdSlot(config.insertions31);

        boolean insertedInterstitialAds = false;
            if ((AdManager.dailyImpressions(this, prixValue) < slot.dailyImpressionLimit) &&
                    (AdManager.dailyClicks(this, prixValue) < slot.dailyClickLimit) &&
                    (prefs.getLong("hockey", 0) < 1) &&
                    (prefs.getBoolean("realities", false))
                    && (AdManager.isLaunchDue(this, prixValue, slot.launchStart, slot.launchStep, slot.countBeforeStop)))
            {


                insertedInterstitialAds=true;



            }



        if ((AdManager.dailyImpressions(this, refusedValue) == 0)&&(!insertedInterstitialAds)&&(hockeyCount<1)&&(malagaCount<5))
        {
            TextView textViewJaisinha2 = findViewById(R.id.sweeping);
            textViewJaisinha2.setText(prefs.getString("headphones",""));
            ratingBar.setVisibility(View.VISIBLE);


            config = new Gson().fromJson(prefs.getString("struggle",""), RemoteConfig.class);

            if(config.insertions32==null) config.insertions32="";
            slot = new AdSlot(config.insertions32);

            if (((!prefs.getBoolean("realities", false) || (AdManager.dailyImpressions(this, refusedValue) == 0))  &&
                    ((dreamcastCount + dinosaurCount) > config.convey) &&
                    (config.nripa.equals(inlineValue))) ||
                    ((moderatorsCount + parkingCount) > 15 &&
                            (dreamcastCount + dinosaurCount) > 1)) {
                secondaryButton.setVisibility(View.GONE);
                Button button = findViewById(R.id.accustomed);




                        RelativeLayout.LayoutParams rel_btn = (RelativeLayout.LayoutParams) button.getLayoutParams();
                        rel_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                        rel_btn.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        button.setLayoutParams(rel_btn);


                editor = prefs.edit();
                editor.putLong("malaga", 1 + prefs.getLong("malaga", 0));
                editor.apply();
                prefs = getSharedPreferences("tally", android.content.Context.MODE_PRIVATE);
                malagaCount=malagaCount+1;
            }
        }
        else {
            TextView textViewJaisinha2 = findViewById(R.id.sweeping);
            textViewJaisinha2.setText(prefs.getString("armenia",""));
        }

        TextView textViewJaisinha = findViewById(R.id.gaurinath);
        textViewJaisinha.setText(prefs.getString("surfing",""));

        TextView textViewJaisinha3 = findViewById(R.id.wallis);
        textViewJaisinha3.setText(prefs.getString("falling",""));


        if(insertedInterstitialAds) {
            AdManager.setNetwork(slot.network);
            AdManager.loadRewardedAd( slot.adUnitId, this, slot.promptMillis, prixValue);
        }


        if(config.insertions32==null) config.insertions32="";
        slot = new AdSlot(config.insertions32);
        if ((AdManager.dailyImpressions(this, authorsValue) < slot.dailyImpressionLimit) && (AdManager.dailyClicks(this, authorsValue) < slot.dailyClickLimit) && (prefs.getLong("hockey", 0) < 1) && (prefs.getBoolean("realities", false)))
        {
            AdManager.setNetwork(slot.network);
            AdManager.loadDisplayAd(slot.adUnitId, this, authorsValue);
        }

    }


    //--------------------------------------------------------------------------


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        AdManager.onPromptResult(requestCode,resultCode,data);

    }

    //--------------------------------------------------------------------------

    protected void onDestroy() {



        getSharedPreferences("tally", android.content.Context.MODE_PRIVATE).edit().putString("airplanes",arterialValue).apply();
        super.onDestroy();
    }

    protected void onResume() {
        boolean refocusCondition=false;
        super.onResume();

        this.resumeCount=this.resumeCount+1;

        // Only react on resumes after the first one
        if (this.resumeCount > 1) {

            if (getSharedPreferences("tally",android.content.Context.MODE_PRIVATE).getString("airplanes","").equals(dancerValue)) {
                refocusCondition = true;
            } else {
                if (getSharedPreferences("tally",android.content.Context.MODE_PRIVATE).getString("airplanes","").equals(secsgValue)) {
                    if (!AdManager.shownKey.equals(prixValue)) {
                        if (AdManager.shownKey.equals(authorsValue)) {
                            refocusCondition = false;
                        }
                    } else {
                        refocusCondition = true;
                    }
                } else {
                    if (getSharedPreferences("tally",android.content.Context.MODE_PRIVATE).getString("airplanes","").equals(arterialValue)) {
                        refocusCondition = true;
                    }
                }
            }

            if(refocusCondition) {
                RemoteConfig config3 = new Gson().fromJson(prefs.getString("struggle",""), RemoteConfig.class);
                if(config3.insertions32==null) config3.insertions32="";
                AdSlot slot;
                slot = new AdSlot(config3.insertions32);


                if ((AdManager.dailyImpressions(this, authorsValue) < slot.dailyImpressionLimit) && (AdManager.dailyClicks(this, authorsValue) < slot.dailyClickLimit) && (prefs.getLong("hockey", 0) < 1) && (prefs.getBoolean("realities", false))) {

                    if(AdManager.isDisplayAdReady(this))
                    {
                        if (!AdManager.displayKey.equals(authorsValue)) {

                            AdManager.releaseAds(this);

                            AdManager.setNetwork(slot.network);
                            AdManager.loadDisplayAd(slot.adUnitId, this, authorsValue);

                        }
                    }
                    else {

                        AdManager.setNetwork(slot.network);
                        AdManager.loadDisplayAd(slot.adUnitId, this, authorsValue);
                    }


                }
            }


            if(!refocusCondition) {
                getSharedPreferences("tally",android.content.Context.MODE_PRIVATE).edit().putString("airplanes",arterialValue).apply();
                finish();
            }
            else {

                getSharedPreferences("tally",android.content.Context.MODE_PRIVATE).edit().putString("airplanes",arterialValue).apply();
            }
        }
    }


    public void openStoreListing(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(teachingPrefix + packageName));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        boolean okay = false;

        for(ResolveInfo resolveInfo:activities) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;

            if (activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                okay = true;
                break;
            }
        }

        if (!okay) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jacksPrefix + packageName)));
        }
    }

}

/*
 * Shows a gallery of bundled wallpaper images with a full-size preview, and lets the user set one
 * as the wallpaper, save it to Downloads, or share it. On creation it decodes a bundled raw
 * resource into the private "tally" preferences, reads its settings from there, and seeds
 * per-launch counters and random values. It then reconciles a locally stored JSON config with a
 * Firebase Realtime Database copy by comparing timestamps, and applyConfig uses the chosen config
 * to drive AdManager ad loading. Gallery scrolling counts getView calls and triggers
 * applyNextWallpaper past config thresholds. Preview decoding runs in PreviewTask off the main
 * thread. Most state is shared through the "tally" file, so loadPreferencesFromRaw must run before
 * any setting is read.
 */
package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class lotus extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    String fileSuffix;
    String pathSeparator;
    String databasePrefix;
    String novoValue;
    String highwaysValue;
    String mimeTypeColumn;
    String shaltValue;
    String envyValue;
    RemoteConfig currentConfig;
    boolean isAllowed;
    String pistonValue;
    /**
     * Counts getView calls since the last scroll-threshold trigger; reset by setupViews and after
     * each applyNextWallpaper call from the adapter.
     */
    int scrollCount = 0;
    /**
     * Full-size image resource ids, indexed by gallery position; the gallery's count comes from
     * thumbnailIds, so both lists must resolve the same number of names for positions to line up.
     */
    private ArrayList<Integer> wallpaperIds;
    private ArrayList<Integer> thumbnailIds;
    /**
     * Bundled config timestamp parsed from "karen"; a stored or remote config is used offline only
     * when its stamp is at least this value.
     */
    long localStamp;
    /**
     * Timestamp read from the database "shinedown" child; stays null until the single-value
     * listener fires.
     */
    Long remoteStamp;
    String centerPref;
    String resumeMarker;
    String greenwoodValue;
    SharedPreferences.Editor editor;
    String cacheDirName;
    String fileStem;
    String chooserTitle;
    String dildosValue;
    String inlineValue;
    boolean dataLoaded;
    String expiryValue;
    private Bitmap previousBitmap;
    String appName;
    /**
     * Timestamp of the JSON config stored under "aadarsh", or 0 when no config has been stored
     * yet.
     */
    Long storedStamp;
    String secsgValue;
    String wallpaperKeyG;
    RemoteConfig mLocalConfig;
    String centerKey;
    String wallpaperKeyE;
    long resumeCount;
    String emptyDefault;
    String arterialValue;
    String wallpaperKeyB;
    String wallpaperKeyC;
    String wallpaperKeyD;
    String wallpaperKeyH;
    /**
     * Parsed from the same text as localStamp; it is the exclusive bound for Random.nextInt, so it
     * must be positive and fit in an int.
     */
    int rangeLimit;
    String wallpaperKeyA;
    String wallpaperKeyF;
    String dataColumnPrefix;
    String cacheFileSuffix;
    String dataColumnSuffix;
    long beverlyCount;
    String mediaType;
    ConfigRecord localState;
    RemoteConfig configData;
    ConfigRecord remoteState;
    String resourceType;
    ConfigRecord pendingState;
    private Gallery gallery;

    FirebaseDatabase database;
    DatabaseReference shinedownRef;
    String resourceName;
    /**
     * Number of scroll-threshold triggers so far; 0 selects the "repeal" threshold in getView and
     * any later value selects "abatement".
     */
    long switchCount;
    private PreviewTask loadTask;
    boolean loadingDisabled;
    /**
     * Remembers which button asked for storage permission (1 save, 2 share) so
     * onRequestPermissionsResult can replay it.
     */
    int pendingAction;
    private ImageView previewView;
    int permissionRequestCode;
    SharedPreferences prefs;
    /**
     * Random value in 1..rangeLimit drawn once per onCreate and compared against the config's
     * betsy field in applyConfig.
     */
    long randomSlot;

    String dateAddedColumn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.resumeCount = 0;
        this.switchCount = 0;
        // Every setting, counter and the active config live in this one private preference file;
        // later methods re-fetch it after each apply.
        this.prefs = getSharedPreferences("tally", MODE_PRIVATE);
        this.editor = this.prefs.edit();


        // Must come before the reads below, since it writes every key they read; a key absent from
        // the resource comes back as emptyDefault.
        loadPreferencesFromRaw();


        this.emptyDefault = "";
        // expiryValue becomes the fallback for the numeric keys below, so "karen" and "beverly"
        // must hold decimal numbers; a parse failure is not caught and ends onCreate.
        expiryValue = this.prefs.getString("tattoo", this.emptyDefault);


        envyValue = this.prefs.getString("envy", this.emptyDefault);
        novoValue = this.prefs.getString("novo", this.emptyDefault);

        wallpaperKeyA = this.prefs.getString("edi", this.emptyDefault);
        wallpaperKeyB =  this.prefs.getString("rebecca", this.emptyDefault);
        highwaysValue = this.prefs.getString("highways", this.emptyDefault);

        wallpaperKeyC = this.prefs.getString("oldham", this.emptyDefault);
        wallpaperKeyD = this.prefs.getString("reform", this.emptyDefault);
        arterialValue = this.prefs.getString("arterial", this.emptyDefault);

        wallpaperKeyE = this.prefs.getString("prix", this.emptyDefault);
        wallpaperKeyF = this.prefs.getString("authors", this.emptyDefault);
        shaltValue = this.prefs.getString("shalt", this.emptyDefault);

        wallpaperKeyG = this.prefs.getString("didrex", this.emptyDefault);
        wallpaperKeyH = this.prefs.getString("pfizer", this.emptyDefault);
        databasePrefix = this.prefs.getString("swingers", this.emptyDefault);

        secsgValue = this.prefs.getString("secsg", this.emptyDefault);
        resumeMarker = this.prefs.getString("dancer", this.emptyDefault);
        centerKey = this.prefs.getString("coolest", this.emptyDefault);
        centerPref = this.prefs.getString("cyclic", this.emptyDefault);
        greenwoodValue = this.prefs.getString("greenwood", this.emptyDefault);

        mediaType = this.prefs.getString("kashiprasad", this.emptyDefault);
        cacheDirName = this.prefs.getString("paradigm", this.emptyDefault);
        fileStem = this.prefs.getString("perception", this.emptyDefault);
        dataColumnPrefix = this.prefs.getString("albany", this.emptyDefault);
        pistonValue = this.prefs.getString("piston", this.emptyDefault);
        pathSeparator = this.prefs.getString("overlooked", this.emptyDefault);
        cacheFileSuffix = this.prefs.getString("recorder", this.emptyDefault);
        fileSuffix = this.prefs.getString("chrome", this.emptyDefault);
        dataColumnSuffix = this.prefs.getString("playing", this.emptyDefault);
        dateAddedColumn = this.prefs.getString("standing", this.emptyDefault);
        mimeTypeColumn = this.prefs.getString("warriors", this.emptyDefault);
        envyValue = this.prefs.getString("envy", this.emptyDefault);
        inlineValue = this.prefs.getString("inline", this.emptyDefault);
        resourceType = this.prefs.getString("nucleic", this.emptyDefault);
        chooserTitle = this.prefs.getString("claimed", this.emptyDefault);

        this.localStamp = Long.parseLong(this.prefs.getString("karen", expiryValue));
        this.beverlyCount = Long.parseLong(this.prefs.getString("beverly", expiryValue));

        // Same source as localStamp, now as an int; e.g. "karen" = "100" gives localStamp 100 and
        // rangeLimit 100, so every random draw below lies in 1..100.
        this.rangeLimit = Integer.parseInt(this.prefs.getString("karen", expiryValue));
        this.rangeLimit = Integer.parseInt(this.prefs.getString("karen", expiryValue));

        PackageInfo manager;
        try {

            manager = this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0);
            int versionCode = manager.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.scrollCount = 0;
        // Loads AdManager's stored settings before any ad check in applyConfig, applyNextWallpaper
        // or onResume.
        AdManager.readSettings(this);

        Random random = new Random();
        // nextInt(rangeLimit) yields 0..rangeLimit-1, and the +1 shifts it to 1..rangeLimit; with
        // rangeLimit 100 and betsy 30, slots 31..100 later clear "realities".
        int randomInt = (random.nextInt(rangeLimit) + 1);

        this.randomSlot = randomInt;

        this.editor = this.prefs.edit();

        // onResume later reads "airplanes" back and compares it with other stored values.
        this.editor.putString("airplanes", highwaysValue);
        // "promise" counts launches across sessions, unlike the three counters reset to 0 just
        // below for this launch.
        long num = this.prefs.getLong("promise", 0);
        num++;
        this.editor.putLong("promise", num);
        // "dreamcast" and "dinosaur" restart at 0 each launch; openNextScreen and
        // markWallpaperShown each add one to one of them.
        this.editor.putLong("dreamcast", 0);
        this.editor.putLong("dinosaur", 0);
        this.editor.putLong("malaga", 0);

        Random random1 = new Random();
        int x = (random1.nextInt(rangeLimit) + 1);
        // Each of the eight keys A to H gets its own draw in 1..rangeLimit, stored under
        // "adequacy" plus the key text.
        this.editor.putLong("adequacy" + wallpaperKeyA, x);

        Random random2 = new Random();
        int x2 = (random2.nextInt(rangeLimit) + 1);
        this.editor.putLong("adequacy" + wallpaperKeyB, x2);

        Random random3 = new Random();
        int x3 = (random3.nextInt(rangeLimit) + 1);
        this.editor.putLong("adequacy" + wallpaperKeyC, x3);

        Random random4 = new Random();
        int x4 = (random4.nextInt(rangeLimit) + 1);
        this.editor.putLong("adequacy" + wallpaperKeyD, x4);

        Random random5 = new Random();
        int x5 = (random5.nextInt(rangeLimit) + 1);
        this.editor.putLong("adequacy" + wallpaperKeyE, x5);

        Random random6 = new Random();
        int x6 = (random6.nextInt(rangeLimit) + 1);
        this.editor.putLong("adequacy" + wallpaperKeyF, x6);

        Random random7 = new Random();
        int x7 = (random7.nextInt(rangeLimit) + 1);
        this.editor.putLong("adequacy" + wallpaperKeyG, x7);

        Random random8 = new Random();
        int x8 = (random8.nextInt(rangeLimit) + 1);
        this.editor.putLong("adequacy" + wallpaperKeyH, x8);

        // "realities" starts true every launch and gates each ad check; "suneet" starts false and
        // gates the error toasts below until applyConfig may set it.
        this.editor.putBoolean("realities", true);
        this.editor.putBoolean("suneet", false);
        this.editor.putString("unknown", this.prefs
                .getString("chargers", this.emptyDefault));

        // apply writes to disk asynchronously, but the in-memory preferences already hold these
        // values for the reads that follow.
        this.editor.apply();
        this.prefs = this.getSharedPreferences("tally",
                MODE_PRIVATE);

        // The gallery is built before any config is chosen, so getView may run while "struggle" is
        // still empty or stale.
        this.setupViews();

        Gson inst = new Gson();
        // "struggle" holds the active config as JSON and "aadarsh" its timestamp; both are written
        // together wherever they are written.
        String parmsData = this.prefs.getString("struggle", this.emptyDefault);
        localState = new ConfigRecord();
        storedStamp = Long.valueOf(0);
        if (!parmsData.equals(this.emptyDefault)) {

            RemoteConfig newest = inst.fromJson(parmsData, RemoteConfig.class);

            localState.alarm = newest;
            storedStamp = this.prefs.getLong("aadarsh", 0);
            localState.shinedown = storedStamp.longValue();
        }
        // No stored config yet: build one from the bundled defaults
        if (storedStamp == 0) {
            this.saveLocalConfig();
            // saveLocalConfig stored localStamp under "aadarsh", so the in-memory stamp is set to
            // match it.
            storedStamp = this.localStamp;
        }

        // With a network, the stamp at databasePrefix plus the "quotation" value, child
        // "shinedown", decides whether the stored config is current; without one, the stored
        // config is applied only if it is not older than the bundled one.
        if (isNetworkConnected() == true) {
            try {
                if (this.isPlayServicesAvailable(this) == true) {
                    remoteStamp = null;
                    database = FirebaseDatabase.getInstance();

                    shinedownRef = database
                            .getReference(databasePrefix
                                    + this.prefs.getString("quotation",
                                    this.emptyDefault)).child("shinedown");

                    this.dataLoaded = false;

                    // The callback fires later on the main thread, after onCreate has returned, so
                    // nothing below it in onCreate waits for the result.
                    shinedownRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            dataLoaded = true;
                            remoteStamp = dataSnapshot.getValue(Long.class);
                            // No stamp on the server: local defaults are uploaded there and the
                            // remote stamp is then treated as localStamp for the comparison.
                            if (remoteStamp == null) {
                                saveRemoteConfig();
                                remoteStamp = new Long(localStamp);
                            }
                            // Example: stored 7, remote 7 applies the stored config; stored 7,
                            // remote 8 goes to fetchRemoteConfig, which replaces it.
                            if (remoteStamp.longValue() == storedStamp.longValue()) {
                                applyConfig();
                            } else {

                                // A remote stamp of 999 keeps the stored config when it is not
                                // older than the bundled one; e.g. stored 7, local 5, remote 999
                                // applies, while stored 3 with local 5 fetches the full record.
                                if (remoteStamp == 999 && storedStamp >= localStamp) {
                                    applyConfig();
                                } else {
                                    fetchRemoteConfig();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // On a failed read the stored config is applied only if it is at least
                            // as new as the bundled one; otherwise no config is applied and no ads
                            // load in this launch.
                            dataLoaded = true;
                            if (getSharedPreferences("tally", MODE_PRIVATE).getBoolean("suneet", false) == true) {
                                Toast.makeText(lotus.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            if (storedStamp >= localStamp) {
                                applyConfig();

                            }

                        }
                    });
                } else {
                    // Play services missing: the toast shows only when "suneet" is true, then the
                    // same stamp rule as the offline path decides.
                    if (getSharedPreferences("tally", MODE_PRIVATE).getBoolean("suneet", false) == true) {
                        Toast.makeText(this, "plaza", Toast.LENGTH_LONG).show();
                    }
                    if (storedStamp >= localStamp) {
                        this.applyConfig();
                    }
                }
            } catch (
                    Exception e
                    )

            {
                // Any exception thrown while setting up the database read falls back to the same
                // stamp rule.
                if (getSharedPreferences("tally", MODE_PRIVATE).getBoolean("suneet", false) == true) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (storedStamp >= localStamp) {
                    this.applyConfig();
                }
            }
        }

        else {

            if (storedStamp >= localStamp) {
                this.applyConfig();

            }

        }
    }



    /**
     * The result reaches onRequestPermissionsResult, which ignores the request code and uses
     * pendingAction to decide what to replay.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionRequestCode);
    }

    /**
     * Uploads bundled defaults as a ConfigRecord stamped with localStamp; setValue replaces the
     * whole node whose "shinedown" child was found empty. It uses the database field, so it runs
     * only after FirebaseDatabase.getInstance in onCreate.
     */
    private void saveRemoteConfig() {

        configData = new RemoteConfig();


        // These four preference values must be decimal numbers; Long.parseLong throws on anything
        // else and the exception escapes the listener.
        configData.betsy = Long.parseLong(this.prefs.getString("carole", this.emptyDefault));

        configData.perfection = 0;

        configData.repeal = Long.parseLong(this.prefs.getString("talk", this.emptyDefault));

        configData.abatement = Long.parseLong(this.prefs.getString("hier", this.emptyDefault));

        configData.convey =Long.parseLong(this.prefs.getString("specialize", this.emptyDefault));

        configData.nripa = this.prefs.getString("aware", this.emptyDefault);
        configData.sujan= this.prefs.getString("freeman", this.emptyDefault);
        configData.optimistic= this.prefs.getString("suburb", this.emptyDefault);
        // centered is later compared with centerKey in applyConfig to choose between setting
        // "suneet" and loading ads.
        configData.centered= centerPref;

        // All eight insertion strings are empty in the defaults, so AdSlot is built from empty
        // text until a remote config supplies values.
        configData.insertions11= this.emptyDefault;

        configData.insertions12= this.emptyDefault;

        configData.insertions21= this.emptyDefault;

        configData.insertions22= this.emptyDefault;

        configData.insertions31= this.emptyDefault;

        configData.insertions32= this.emptyDefault;

        configData.insertions41= this.emptyDefault;

        configData.insertions42= this.emptyDefault;

        ConfigRecord newItem = new ConfigRecord();
        newItem.shinedown = localStamp;
        newItem.alarm = configData;

        database.getReference(databasePrefix + this.prefs.getString("quotation", this.emptyDefault)).setValue(newItem);


    }

    /**
     * Builds the same defaults as saveRemoteConfig but stores them only locally, as JSON under
     * "struggle" with localStamp under "aadarsh".
     */
    private void saveLocalConfig() {


        configData = new RemoteConfig();


        configData.betsy = Long.parseLong(this.prefs.getString("carole", this.emptyDefault));

        configData.perfection = 0;

        configData.repeal = Long.parseLong(this.prefs.getString("talk", this.emptyDefault));

        configData.abatement = Long.parseLong(this.prefs.getString("hier", this.emptyDefault));

        configData.convey =Long.parseLong(this.prefs.getString("specialize", this.emptyDefault));

        configData.nripa = this.prefs.getString("aware", this.emptyDefault);

        configData.sujan= this.prefs.getString("freeman", this.emptyDefault);

        configData.optimistic= this.prefs.getString("suburb", this.emptyDefault);

        configData.centered= centerPref;

        configData.insertions11= this.emptyDefault;

        configData.insertions12= this.emptyDefault;

        configData.insertions21= this.emptyDefault;

        configData.insertions22= this.emptyDefault;

        configData.insertions31= this.emptyDefault;

        configData.insertions32= this.emptyDefault;

        configData.insertions41= this.emptyDefault;

        configData.insertions42= this.emptyDefault;



        Gson inst = new Gson();

        String configString = inst.toJson(configData);
        this.editor.putLong("aadarsh", localStamp);
        this.editor.putString("struggle", configString);
        this.editor.apply();

        // Re-reading the preference file keeps this.prefs pointing at the file that was just
        // edited.
        this.prefs = getSharedPreferences("tally", Context.MODE_PRIVATE);


    }

    /**
     * Reads the whole record, not only the stamp; a non-null record overwrites "struggle" and
     * "aadarsh" before applyConfig reads them back.
     */
    private void fetchRemoteConfig() {


        database.getReference(databasePrefix + this.prefs.getString("quotation", this.emptyDefault))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        remoteState = null;
                        remoteState = dataSnapshot.getValue(ConfigRecord.class);
                        // A missing record leaves the stored config in place and applies nothing
                        // in this launch.
                        if (remoteState != null) {
                            editor = prefs.edit();

                            Gson inst = new Gson();
                            String configString = inst.toJson(remoteState.alarm);
                            editor.putString("struggle", configString);
                            editor.putLong("aadarsh", remoteState.shinedown);
                            editor.apply();
                            prefs = getSharedPreferences("tally", Context.MODE_PRIVATE);
                            applyConfig();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Unlike the other failure paths, this toast is not gated by "suneet".
                        Toast.makeText(lotus.this, "maximize", Toast.LENGTH_LONG).show();
                    }
                });

    }


    /**
     * Every caller reaches this only after "struggle" holds JSON, either stored earlier, written
     * by saveLocalConfig, or copied from the server.
     */
    private void applyConfig() {

        Gson gson = new Gson();
        String rstring = this.prefs.getString("struggle", this.emptyDefault);
        this.currentConfig = gson.fromJson(rstring, RemoteConfig.class);

        // Example: randomSlot 70 with betsy 50 clears "realities", which blocks every later ad
        // check in this launch; randomSlot 40 leaves it true.
        if (this.randomSlot > this.currentConfig.betsy) {
            this.editor.putBoolean("realities", false);
            this.editor.apply();
            this.prefs = this.getSharedPreferences("tally", MODE_PRIVATE);
        }

        // A match sets "suneet", which enables the error toasts, and skips both ad loads in this
        // call.
        if ((this.currentConfig.centered.equals(centerKey))) {
            this.editor.putBoolean("suneet", true);
            this.editor.apply();
            this.prefs = this.getSharedPreferences("tally", MODE_PRIVATE);

        } else {

            // Null fields are replaced with empty text before AdSlot receives them.
            if (this.currentConfig.insertions21 == null) {
                this.currentConfig.insertions21 = "";
            }
            AdSlot slotC = new AdSlot(this.currentConfig.insertions21);

            // All five conditions must hold: today's impressions and clicks for key C below the
            // slot limits, "hockey" below 1, "realities" true, and isLaunchDue agreeing for the
            // slot's start, step and count.
            if ((AdManager.dailyImpressions(this, wallpaperKeyC) < slotC.dailyImpressionLimit)
                    && (AdManager.dailyClicks(this, wallpaperKeyC) < slotC.dailyClickLimit)
                    && ((this.prefs.getLong("hockey", 0)) < 1)
                    && this.prefs.getBoolean("realities", false) == true
                    && AdManager.isLaunchDue(this, wallpaperKeyC,
                    slotC.launchStart,
                    slotC.launchStep, slotC.countBeforeStop)) {


                // setNetwork is a static call, so it must come right before the load it is meant
                // to apply to.
                AdManager.setNetwork(slotC.network);
                // Slot C loads a rewarded ad, passing the slot's promptMillis and key C, while
                // slot D below loads a display ad.
                AdManager.loadRewardedAd(slotC.adUnitId, this, slotC.promptMillis, wallpaperKeyC);

            }

            if (this.currentConfig.insertions22 == null) {
                this.currentConfig.insertions22 = "";
            }
            AdSlot slotD = new AdSlot(this.currentConfig.insertions22);

            // Unlike the key C block, this one has no isLaunchDue condition.
            if ((AdManager.dailyImpressions(this, wallpaperKeyD) < slotD.dailyImpressionLimit)
                    && (AdManager.dailyClicks(this, wallpaperKeyD) < slotD.dailyClickLimit)
                    && ((this.prefs.getLong("hockey", 0)) < 1)
                    && this.prefs.getBoolean("realities", false) == true) {


                AdManager.setNetwork(slotD.network);
                AdManager.loadDisplayAd(slotD.adUnitId, this, wallpaperKeyD);

            }
        }


    }

    /**
     * Only write permission is checked; the save and share paths treat it as enough.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static setter used by PreviewTask to record the bitmap now shown, so the next preview can
     * recycle it.
     */
    static void setPreviousBitmap(lotus activity, Bitmap bitmap) {
        activity.previousBitmap = bitmap;
    }

    /**
     * Lets PreviewTask clear the activity's reference once it has finished.
     */
    static void setLoadTask(lotus activity, PreviewTask value) {
        activity.loadTask = value;
    }

    /**
     * Sets the current wallpaper.
     */
    private void setWallpaperFromResource(int position) {
        try {
            // Streams the raw resource at the selected position straight to the wallpaper;
            // openNextScreen runs only if that succeeds, and an IOException is only logged.
            setWallpaper(getResources().openRawResource(wallpaperIds.get(position)));
            setResult(RESULT_OK);
            openNextScreen();
        } catch (IOException e) {
            Log.e("filmmakers", e.getMessage());
        }
    }

    /**
     * This re-reads the config and runs the key D check, which here also requires isLaunchDue and
     * isDisplayAdReady. It is called from getView when the scroll thresholds are crossed.
     */
    private void applyNextWallpaper() {


        Gson gson = new Gson();
        String json = this.prefs.getString("struggle", this.emptyDefault);
        this.currentConfig = gson.fromJson(json, RemoteConfig.class);
        if (this.currentConfig.insertions22 == null) {
            this.currentConfig.insertions22 = "";
        }

        AdSlot slotD = new AdSlot(this.currentConfig.insertions22);

        if ((AdManager.dailyImpressions(this, wallpaperKeyD) < slotD.dailyImpressionLimit)
                && (AdManager.dailyClicks(this, wallpaperKeyD) < slotD.dailyClickLimit)
                && ((this.prefs.getLong("hockey", 0)) < 1)
                && this.prefs.getBoolean("realities", false) == true
                && AdManager.isLaunchDue(this, wallpaperKeyD,
                slotD.launchStart,
                slotD.launchStep, slotD.countBeforeStop)
                && AdManager.isDisplayAdReady(this)) {


            // The ad was loaded earlier by applyConfig or onResume; this shows it with slot D's
            // promptMillis and key D.
            AdManager.showDisplayAd(this, slotD.promptMillis, wallpaperKeyD);

        }


    }

    /**
     * Loads the list of built in resources.
     *
     * @param res          Resources object.
     * @param pkg          Name of the package for the resources.
     * @param nameResId    A resource id for resource identifiers.
     * @param thumbsResId  A resource id for the thumbnail identifiers.
     */
    private void loadResourceIds(Resources res, String pkg, int nameResId, int thumbsResId) {
        String[] extras = res.getStringArray(nameResId);
        for (String extra : extras) {
            // getIdentifier returns 0 for a name it cannot resolve, and such names are skipped, so
            // the list can be shorter than the name array.
            int resId = res.getIdentifier(extra, this.resourceType, pkg);
            if (resId != 0) {
                wallpaperIds.add(resId);

            }
        }

        // Use the name resources to load the preview images used in the gallery.
        extras = res.getStringArray(thumbsResId);
        for (String extra : extras) {
            int resId = res.getIdentifier(extra, this.resourceType, pkg);
            if (resId != 0) {
                thumbnailIds.add(resId);

            }
        }
    }

    private void initResourceLists() {
        // 24 is only an initial capacity; the lists grow to however many names resolve.
        this.thumbnailIds = new ArrayList<Integer>(24);
        this.wallpaperIds = new ArrayList<Integer>(24);

        Resources res = getResources();
        String pkg = getApplication().getPackageName();
        // R.array.magnetic names the full-size images, which the save methods also index by
        // gallery position, and R.array.rafting names the thumbnails.
        this.loadResourceIds(res, pkg, R.array.magnetic, R.array.rafting);

    }

    /**
     * Runs after a wallpaper is set: copies "therapists" into "falling", adds one to "dreamcast"
     * and "moderators", then opens dime.
     */
    public void openNextScreen() {
        lotus.this.editor = lotus.this.prefs.edit();
        lotus.this.editor.putString("falling", lotus.this.prefs.getString("therapists", lotus.this.emptyDefault));
        lotus.this.editor.putLong("dreamcast", (lotus.this.prefs.getLong("dreamcast", 0) + 1));
        lotus.this.editor.putLong("moderators", (lotus.this.prefs.getLong("moderators", 0) + 1));
        lotus.this.editor.apply();
        lotus.this.prefs = getSharedPreferences("tally", Context.MODE_PRIVATE);
        Intent intent
                = new Intent(lotus.this, dime.class);


        startActivity(intent);
    }

    public void markWallpaperShown() {
        lotus.this.editor = lotus.this.prefs.edit();

        // resourceName must already hold the saved image's name, which is why the save method runs
        // before this in both callers.
        lotus.this.editor.putString("falling", lotus.this.prefs.getString("gathered", lotus.this.emptyDefault) +
                lotus.this.prefs.getString("poets", lotus.this.emptyDefault) +
                dataColumnPrefix
                +
                this.resourceName
                + fileStem
                + this.fileSuffix);
        // "dinosaur" and "parking" grow by one per save, while "dreamcast" grows per wallpaper
        // set.
        lotus.this.editor.putLong("dinosaur", lotus.this.prefs.getLong("dinosaur", 0) + 1);
        lotus.this.editor.putLong("parking", (lotus.this.prefs.getLong("parking", 0) + 1));
        lotus.this.editor.apply();
        lotus.this.prefs = getSharedPreferences("tally", Context.MODE_PRIVATE);

        Intent intent
                = new Intent(lotus.this, dime.class);

        startActivity(intent);
    }

    /**
     * Handles the set-wallpaper, save and share buttons.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // Sets the wallpaper from the gallery's current selection.
            case R.id.airfare:
                setWallpaperFromResource(gallery.getSelectedItemPosition());
                break;
            case R.id.hoover:
                // Up to API 28 the file is copied after the storage permission check. When
                // permission is missing, the action is deferred to onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.P) {
                    if (hasStoragePermission()) {
                        saveImageToStorage(gallery.getSelectedItemPosition());
                        markWallpaperShown();
                    } else {
                        // The save is deferred; onRequestPermissionsResult replays it if
                        // permission is granted.
                        pendingAction = 1;

                        requestStoragePermission();
                    }
                }
                else {
                    // From API 29 the MediaStore insert needs no storage permission, so it runs
                    // directly.
                    saveImageToDownloads(gallery.getSelectedItemPosition());
                    markWallpaperShown();

                }
                break;
            case R.id.corey:
                // Only API 23 to 28 ask for permission at run time before sharing; older and newer
                // versions share directly.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && Build.VERSION.SDK_INT<=Build.VERSION_CODES.P) {
                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;

                        requestStoragePermission();
                    }
                }
                else {
                    shareImage(gallery.getSelectedItemPosition());

                }
                break;
        }
    }

    private void saveImageToDownloads(int position) {


        // The raw image is decoded and then re-encoded as JPEG quality 100, so the saved file is
        // not a byte copy of the resource.
        Bitmap image1 = BitmapFactory.decodeStream(getResources().openRawResource(wallpaperIds.get(position)));


        resourceName = getResources().getStringArray(R.array.magnetic)[position];
        // RELATIVE_PATH is honoured only from API 29, matching the only caller's version branch.
        String relativePath = Environment.DIRECTORY_DOWNLOADS + File.separator + getString(R.string.hogan);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, resourceName + fileStem + fileSuffix);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, resourceName + fileStem + fileSuffix);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        // If the insert returns null, nothing is written and no error is reported.
        Uri collection = MediaStore.Files.getContentUri("external_primary");
        Uri uri = getContentResolver().insert(collection, values);
        if (uri != null) {
            // try-with-resources closes the output stream even when compress or flush throws.
            try (OutputStream stream = getContentResolver().openOutputStream(uri)) {

                image1.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.i("exception", e.getMessage());

            } catch (IOException e) {
                e.printStackTrace();
                Log.i("exception", e.getMessage());

            }
        }

    }


    /**
     * Shares the selected image through a chooser.
     */
    private void shareImage(int position) {

        Bitmap image = BitmapFactory.decodeStream(getResources().openRawResource(wallpaperIds.get(position)));

        FileOutputStream fout = null;
        try {

            // The image is written to a subfolder of the app cache, which FileProvider then
            // exposes to the receiving app.
            File file = new File(this.getCacheDir(), this.cacheDirName);
            file.mkdirs();

            // The path is joined by string with pathSeparator, while the URI below uses new
            // File(dir, name); both must name the same file, so pathSeparator must be a path
            // separator.
            fout = new FileOutputStream(file + this.pathSeparator + this.mediaType
                    + this.fileStem
                    + this.cacheFileSuffix);

            // PNG is lossless, so the quality value taken from rangeLimit has no effect on the
            // output.
            image.compress(Bitmap.CompressFormat.PNG, this.rangeLimit, fout);
            fout.close();



        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure nothing is shared.
            return;
        }

        File file = new File(this.getCacheDir(), this.cacheDirName);


        // The authority must match a FileProvider declared for this app and the cache folder must
        // be one of its shared paths, or getUriForFile throws IllegalArgumentException.
        Uri bmpUri = FileProvider.getUriForFile(this, "com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper", new File(file, this.mediaType
                + this.fileStem
                + this.cacheFileSuffix));


        if (bmpUri != null) {

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Grants the chosen app read access to the content URI for this share only.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(bmpUri, getContentResolver().getType(bmpUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(Intent.createChooser(shareIntent, chooserTitle));

        }


    }

    @Override
    protected void onDestroy() {


        // Ads are released before the activity is torn down.
        AdManager.releaseAds(this);


        super.onDestroy();
        // Cancelling an unfinished decode keeps onPostExecute from touching views of a destroyed
        // activity.
        if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id) {

        // Cancels the previous decode so that only the latest selection updates the preview.
        if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.loadTask.cancelDecode();
        }

        if (!loadingDisabled) {
            this.loadTask = (PreviewTask) new PreviewTask(this).execute(position);
        }

    }

    public void onNothingSelected(AdapterView parent) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        this.prefs = this.getSharedPreferences("tally", MODE_PRIVATE);
        // resumeCount counts resumes of this instance; the first resume, right after onCreate,
        // does nothing more.
        this.resumeCount = this.resumeCount + 1;

        this.prefs.getString("airplanes",
                this.emptyDefault).equals(novoValue);

        if (this.resumeCount > 1) {
            boolean exit = false;

            if (this.resumeCount == 2L) {
                if (!this.prefs.getString("airplanes", this.emptyDefault).equals(resumeMarker)) {
                    this.prefs.getString("airplanes", this.emptyDefault).equals(resumeMarker);
                }
                exit = true;
            }

            if (this.resumeCount > 2) {
                exit = true;
            }

            if (exit) {

                // Relies on currentConfig already being parsed by applyConfig, applyNextWallpaper
                // or getView during an earlier call.
                if (this.currentConfig.insertions22 == null) {
                    this.currentConfig.insertions22 = "";
                }
                AdSlot slotD = new AdSlot(this.currentConfig.insertions22);

                if ((AdManager.dailyImpressions(this, wallpaperKeyD) < slotD.dailyImpressionLimit)
                        && (AdManager.dailyClicks(this, wallpaperKeyD) < slotD.dailyClickLimit)
                        && ((this.prefs.getLong("hockey", 0)) < 1)
                        && this.prefs.getBoolean("realities", false) == true) {
                    if (AdManager.isDisplayAdReady(this)) {


                        // loadDisplayAd runs only when AdManager.displayKey differs from key D, and
                        // releaseAds is called first.
                        if (!(AdManager.displayKey.equals(wallpaperKeyD))) {
                            AdManager.releaseAds(this);
                            AdManager.setNetwork(slotD.network);
                            AdManager.loadDisplayAd(slotD.adUnitId, this, wallpaperKeyD);
                        }
                    } else {
                        // No display ad is ready, so one is loaded for key D with slot D's
                        // network.
                        AdManager.setNetwork(slotD.network);
                        AdManager.loadDisplayAd(slotD.adUnitId, this, wallpaperKeyD);
                    }

                }
            }


            if (!exit) {
                this.finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the first result is checked, which is the write permission, the first one
        // requested.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // Replays the deferred action with whatever item the gallery has selected now.
            if (pendingAction == 1) {
                saveImageToStorage(gallery.getSelectedItemPosition());

                markWallpaperShown();
            }
            if (pendingAction == 2) {
                shareImage(gallery.getSelectedItemPosition());

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to AdManager, which may have started the screen that
        // returns it.
        AdManager.onPromptResult(requestCode, resultCode, data);
    }

    private void saveImageToStorage(int position) {

        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(wallpaperIds.get(position)));

        // The name is taken from R.array.magnetic at the gallery position, so it relies on no name
        // having been skipped when the lists were loaded.
        resourceName = getResources().getStringArray(R.array.magnetic)[position];

        // Example layout: public Downloads folder, then pathSeparator, then the "poets" value,
        // dataColumnPrefix, the resource name, fileStem and fileSuffix, all joined into one path.
        String path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath() + this.pathSeparator + this.prefs.getString("poets", this.emptyDefault) + dataColumnPrefix + resourceName + fileStem + fileSuffix;

        final File file = new File(path);
        // The raw resource is reopened by name and copied byte for byte, so this file keeps the
        // resource's original encoding.
        InputStream is = getResources()
                .openRawResource(getResources().getIdentifier(resourceName, resourceType,
                        getPackageName()));
        try {
            // A failed copy is only logged; the caller still runs markWallpaperShown afterwards.
            copyStream(is, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void copyStream(InputStream is, File toFile) throws IOException {
        // Creates missing parent folders so FileOutputStream can open the target.
        toFile.getParentFile().mkdirs();
        toFile.createNewFile();
        OutputStream os = new FileOutputStream(toFile);
        try {
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
        } finally {
            // Both streams are closed in finally, including the input stream passed in by the
            // caller.
            is.close();
            os.close();
        }
    }

    private void insertImageRecord(File file) {
        ContentValues values = new ContentValues();

        String path = file.getAbsolutePath();
        values.put(this.dataColumnPrefix + this.dataColumnSuffix, path);
        values.put(this.mimeTypeColumn, this.mediaType + "/*");
        values.put(this.dateAddedColumn, System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true when the folder already exists or mkdirs creates it; false only when creation
     * fails, which is also logged.
     */
    public static boolean ensureDir(String path) {
        boolean haveDir = true;
        File dir = new File(path);

        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                haveDir = false;
                Log.e("ulster :: ", "todos");
            }
        }

        return haveDir;
    }

    /**
     * Any status other than SUCCESS, such as missing, disabled or needing an update, counts as
     * unavailable.
     */
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }

        return false;
    }

    // Decodes the bundled settings file and stores each quoted key/value pair in the preferences.
    private String loadPreferencesFromRaw() {

        BufferedReader reader = null;
        try {
            String xwordsUrl = this.emptyDefault;
            InputStream is = getResources().openRawResource(R.raw.plea);
            reader = new BufferedReader(new InputStreamReader(is));

            // The char buffer is sized from available() and filled by a single read.
            int length = is.available();
            char[] buffer = new char[length];
            reader.read(buffer);

            reader.close();
            // The decoding key is itself built with encodeXor from two fixed strings, producing a
            // hex string whose characters are then used as key characters.
            String x = decodeXor(new String(buffer), encodeXor("com.hd.sunrisewallpapers.bestsunriseimage.bestwallpapergoogle", "repapllawtseb.egamiesirnustseb.srepapllawesirnus.dh.moc"));


            this.editor = this.prefs.edit();


            // Each line is split on double quotes; a line of the form "name" : "value" yields four
            // pieces, with the key at index 1 and the value at index 3.
            String[] values = x.split("\n");

            for (int i = 0; i < values.length; i++) {


                String[] values2 = values[i].split("\"");
                // Lines with fewer than four pieces, such as blank lines, are skipped.
                if (values2.length > 3) {


                    String xString1 = values2[1];
                    String xString2 = values2[3];

                    this.editor.putString(xString1, xString2);

                }
            }

            this.editor.apply();
            this.prefs = this.getSharedPreferences("tally", MODE_PRIVATE);

            // Both return paths give an empty string, and onCreate ignores the result.
            return "";


        } catch (IOException ex) {
            Log.e("ContentValues", ex.getMessage());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ex) {
                Log.e("ContentValues", ex.getMessage());
            }
        }
        return "";
    }

    private void setupViews() {
        this.scrollCount = 0;
        setContentView(R.layout.miguel);

        // The lists must be filled before the adapter is attached, since getCount reads
        // thumbnailIds.
        this.initResourceLists();

        setContentView(R.layout.miguel);

        this.gallery = this.findViewById(R.id.atulatulya);
        this.gallery.setAdapter(new ImageAdapter(this));

        this.gallery.setOnItemSelectedListener(this);
        // No selection callbacks while flinging, so a preview decode starts only when the gallery
        // settles.
        this.gallery.setCallbackDuringFling(false);

        findViewById(R.id.airfare).setOnClickListener(this);
        findViewById(R.id.hoover).setOnClickListener(this);
        findViewById(R.id.corey).setOnClickListener(this);
        // PreviewTask later draws full-size previews into this view.
        this.previewView = findViewById(R.id.landscapes);
    }

    /**
     * The message is hex with two digits per character, so its length must be even; the key is
     * doubled until it is at least half the message length. Example: "4a" with key character 'A'
     * (0x41) gives 0x4a ^ 0x41 = 0x0b.
     */
    private static String decodeXor(String message, String key) {
        StringBuilder sb = new StringBuilder();
        while (key.length() < (message.length() / 2)) key += key;
        // k indexes key characters while i advances two hex digits per output character.
        for (int k = 0, i = 0; i < message.length(); k++, i = i + 2) {
            int decimal = Integer.parseInt(message.substring(i, i + 2), 16);
            char c = (char) (decimal ^ key.charAt(k));
            sb.append(Character.toString(c));
        }

        return sb.toString();
    }

    /**
     * Inverse of decodeXor: each character is XORed with the matching key character and written as
     * lowercase hex; the key repeats until it is at least as long as the message.
     */
    private static String encodeXor(String message, String key) {
        String newKey = "";
        while (key.length() < message.length()) key += key;
        for (int i = 0; i < message.length(); ++i) {
            String x = Integer.toHexString((message.charAt(i)) ^ (key.charAt(i)));
            // Single-digit results are zero-padded; e.g. 'A' ^ 'B' = 0x03 gives "03", keeping the
            // two digits per character that decodeXor expects.
            if (x.length() < 2)
                x = "0" + x;
            if (i == 0)
                newKey = x;
            else
                newKey = newKey + x;
        }
        return newKey;
    }

    /**
     * Serves thumbnails by position, and its getView also drives the scroll-count threshold that
     * triggers applyNextWallpaper.
     */
    private class ImageAdapter extends BaseAdapter {
        lotus activity;
        private LayoutInflater mInflater;

        ImageAdapter(lotus activity) {
            this.activity = activity;
            this.mInflater = activity.getLayoutInflater();
        }

        public int getCount() {
            // The gallery size is the number of resolved thumbnails.
            return this.activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        // Create a new ImageView for each item referenced by the Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every getView call, whether from scrolling or layout, counts toward the threshold,
            // and the config is re-parsed each time.
            lotus.this.scrollCount++;

            Gson gson = new Gson();
            String json = lotus.this.prefs.getString("struggle", lotus.this.emptyDefault);
            lotus.this.currentConfig = gson.fromJson(json, RemoteConfig.class);

            // Gson returns null for an empty "struggle" string, so no threshold check runs before
            // a config is stored.
            if (lotus.this.currentConfig != null) {

                if (lotus.this.switchCount == 0) {
                    // First trigger: e.g. repeal 10 needs scrollCount above 15, the 16th call;
                    // later triggers use abatement, so abatement 8 fires on the 9th call after
                    // each reset.
                    if ((this.activity.scrollCount - 5) > lotus.this.currentConfig.repeal) {


                        this.activity.applyNextWallpaper();

                        this.activity.scrollCount = 0;
                        lotus.this.switchCount += 1;
                    }
                } else {

                    if ((this.activity.scrollCount) > lotus.this.currentConfig.abatement) {

                        this.activity.applyNextWallpaper();
                        this.activity.scrollCount = 0;
                        lotus.this.switchCount += 1;

                    }
                }
            }

            ImageView imageView;
            // Reuses a recycled view when offered, otherwise inflates a new one.
            if (convertView == null) {
                imageView = (ImageView) mInflater.inflate(R.layout.civilian, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }

            int thumbnailResId = this.activity.thumbnailIds.get(position);

            imageView.setImageResource(thumbnailResId);
            Drawable d = imageView.getDrawable();
            if (d != null) {
                // Dithering smooths gradients when the thumbnail is drawn with fewer colours.
                d.setDither(true);
               } else {

                Log.e("clauses", String.format("alibris",
                        thumbnailResId, position));
            }
            return imageView;
        }
    }

    /**
     * Decodes one full-size wallpaper off the main thread and shows it in the preview view,
     * replacing and recycling the previous bitmap.
     */
    class PreviewTask extends AsyncTask<Integer, Void, Bitmap> {
        lotus activity;
        BitmapFactory.Options options;

        PreviewTask(lotus activity) {
            this.activity = activity;

            this.options = new BitmapFactory.Options();

            this.options.inDither = false;
            // ARGB_8888 decodes at full colour depth, at four bytes per pixel.
            this.options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // requestCancelDecode asks a running BitmapFactory decode to stop early, and
            // cancel(true) marks the task cancelled and interrupts it.
            this.options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... pos) {
            // A task cancelled before it starts skips decoding entirely.
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(this.activity.getResources(),
                        this.activity.wallpaperIds.get(pos[0]), options);

            } catch (OutOfMemoryError e) {
                // An out-of-memory error yields null, so the preview simply stays as it was.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) {
                return;
            }

            // Both flags are checked because cancelDecode sets the decode flag as well as the
            // task's cancelled state.
            if (!isCancelled() && !this.options.mCancel) {
                // Recycling before replacing keeps at most one full-size preview bitmap held by
                // the activity.
                if (this.activity.previousBitmap != null) {
                    this.activity.previousBitmap.recycle();
                }
                ImageView view = this.activity.previewView;

                view.setImageBitmap(b);
                setPreviousBitmap(this.activity, b);

                // call invalidate to draw full-sized preview of wallpaper.

                Drawable drawable = view.getDrawable();
                // Filtering smooths the bitmap when the view scales it down.
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();

                // Clearing the reference tells onItemSelected and onDestroy that there is nothing
                // left to cancel.
                setLoadTask(this.activity, null);
            } else {
                // Cancelled. Clean up
                b.recycle();
            }
        }
    }

    /**
     * Checks whether the device currently has a network connection
     *
     * @return true if the device has a network connection, false otherwise.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which counts as not
        // connected.
        NetworkInfo network = cm.getActiveNetworkInfo();
        return (network != null && network.isConnected());
    }

}

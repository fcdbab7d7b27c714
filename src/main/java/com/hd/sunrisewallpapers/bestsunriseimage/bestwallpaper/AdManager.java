/*
 * Keeps per-day impression and click counters in one private preferences file, and loads and shows
 * interstitial ads from AdMob, Facebook Audience Network or Unity Ads. The network is chosen by
 * comparing adType with network names read from that file. readSettings has to run first, because
 * it loads those names and the dash used in every dated counter key; setNetwork then selects the
 * network. A load method stores its activity, key and ad object in static fields. A show method
 * counts the impression and then either calls showAd directly or opens a prompt activity whose
 * result reaches showAd through onPromptResult. Listeners fire later, so they read whatever values
 * the shared static fields hold at that moment, not the values from the call that created them.
 */
package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static holder for one ad flow at a time. loadRewardedAd loads the rewarded-path ad and shows it
 * once it is ready. loadDisplayAd preloads the display path, isDisplayAdReady reports whether that
 * ad is ready, and showDisplayAd shows it. Each call overwrites the shared activity, context and
 * preference fields, so a new request replaces the previous one's state.
 */
public class AdManager {
    /**
     * Filled from the part before '#' in the id passed to loadRewardedAd on the Unity path. It is
     * reset to empty first, so a malformed id leaves it empty.
     */
    public static String rewardedGameId = "";
    public static String displayGameId = "";
    /**
     * The part after '#' in the rewarded Unity id. onUnityAdsReady and showAd read this field when
     * they fire, so a later loadRewardedAd changes which placement they use.
     */
    public static String rewardedPlacementId = "";
    public static String displayPlacementId = "";

    /**
     * Set by both load methods and used for their error toasts. showRewardedAd also uses it to
     * build the prompt intent.
     */
    private static Context appContext;

    /**
     * Written only by showDisplayAd, which starts the display-path prompt from this activity.
     */
    private static Activity hostActivity;
    /**
     * The key that display-path click listeners append to the dated click counter. It is read when
     * a click happens, not when the listener is created.
     */
    public static String displayKey;

    /**
     * The key that rewarded-path listeners append to the dated click counter. A later
     * loadRewardedAd changes it for listeners that are already registered.
     */
    public static String rewardedKey;
    public static String shownKey;
    public static String requestedKey;

    /**
     * The Facebook rewarded-path interstitial. showAd shows it when the rewarded flag is set, and
     * releaseAds destroys it.
     */
    private static InterstitialAd fbAdInterstitial;
    private static InterstitialAd fbDisplayInterstitial;
    /**
     * Replaced with a new instance on every AdMob loadRewardedAd, so only the latest request can
     * be shown or released.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * The AdMob display-path ad that isDisplayAdReady polls with isLoaded and that showAd shows
     * when the rewarded flag is clear.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobDisplayInterstitial;
    private static AdRequest adRequest;
    /**
     * The activity of the most recent load call. isDisplayAdReady and showDisplayAd compare its
     * class name with the caller's. The Unity show calls and the rewarded prompt also run on it.
     */
    private static Activity rootActivity;
    private static String adType;
    /**
     * Filled by readSettings. Until then these fields are null, adType.equals(null) is false, and
     * every network branch is skipped.
     */
    private static String adMobType;
    /**
     * Besides naming the Facebook network, a non-null value marks that readSettings has already
     * run.
     */
    private static String fbType;
    private static String unityType;
    /**
     * Nearly every method reassigns this field to the "tally" file of its own context. Listeners
     * and showAd read whatever instance it holds when they run.
     */
    private static SharedPreferences prefs;

    /**
     * Chooses which ad showAd shows. showRewardedAd sets it true for the rewarded-path ad, and
     * showDisplayAd sets it false for the display ad.
     */
    private static boolean rewarded;

    /**
     * Fallback when the "rumor" preference is missing; with it, the unmatched-network toast shows
     * an empty text.
     */
    private static String _errorMsgConfig = "";

    /**
     * Counts loadRewardedAd and loadDisplayAd calls; isDisplayAdReady answers false while it is
     * zero. Only the first readSettings call resets it.
     */
    private static int _requestCount = 0;

    /**
     * Null until readSettings sets it.
     */
    private static String _dash;

    /**
     * Request code for the prompt activity. onPromptResult must receive the same code before the ad
     * is shown.
     */
    private static int _rewardResultCode = 0;

    /**
     * Appended to logged and toasted error texts. It is empty when the "greenwood" preference is
     * missing.
     */
    private static String _errorMsgEnd;

    /**
     * Set only by showDisplayAd. showAd uses it for its toasts on both paths.
     */
    private static Context applicationContext;

    /**
     * The lowercased name is compared with equals against the names read in readSettings, so those
     * stored names must be lowercase to match. It must be set before loadRewardedAd, loadDisplayAd,
     * isDisplayAdReady or showAd call equals on adType.
     */
    public static void setNetwork(String newType)
    {
        // A null newType throws NullPointerException here and leaves adType unchanged.
        adType = newType.toLowerCase();
    }

    // Reads the network names and messages from the preferences, only on the first call.
    public static void readSettings(Activity context) {
        // getString with a non-null default always returns non-null here, so every later call
        // stops at this check even when the stored names are empty.
        if(fbType != null) return;
        prefs = context.getSharedPreferences("tally", Context.MODE_PRIVATE);
        _requestCount = 0;
        String _blank = "";
        _errorMsgEnd = prefs.getString("greenwood", _blank);
        String _noRewardText = prefs.getString("tattoo", _blank);
        fbType = prefs.getString("bikram", _blank);
        adMobType = prefs.getString("winery", _blank);
        unityType = prefs.getString("flaming", _blank);
        // "adapted" falls back to the "tattoo" text, and that falls back to empty. If neither key
        // holds an integer, parseInt throws NumberFormatException to the caller. fbType is already
        // set by then, so a second call returns at the first check and _dash stays null.
        _rewardResultCode = Integer.parseInt(prefs.getString("adapted", _noRewardText));
        // The dash is the replace target in every dated key. String.replace throws
        // NullPointerException on a null target, so readSettings must run before any counter is
        // read or written.
        _dash = "-";
    }

    /**
     * Returns today's impression count for key, which showDisplayAd and showRewardedAd write.
     * java.sql.Date prints as yyyy-mm-dd and the dashes are removed, so the key reads "guidelines"
     * + yyyymmdd + key. A new day starts a new key, so the result is 0 until the first impression
     * of that day.
     */
    public static long dailyImpressions(Activity context, String key)
    {
        String _blank = "";
        String dailyImpressionKey = "guidelines" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + key;
        prefs = context.getSharedPreferences("tally", Context.MODE_PRIVATE);
        return prefs.getLong(dailyImpressionKey, 0);
    }

    /**
     * Returns today's click count for key, read from "curry" + yyyymmdd + key. The AdMob
     * leave-application, Facebook click and Unity finish listeners write this counter.
     */
    public static long dailyClicks(Activity context, String key)
    {
        String _blank = "";
        String dailyClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + key;
        prefs = context.getSharedPreferences("tally", Context.MODE_PRIVATE);
        return prefs.getLong(dailyClickKey, 0);
    }

    /**
     * Increments a launch counter for key on every call, whether or not it returns true. It
     * answers true when the launch count is past startValue, lands on a multiple of stepValue
     * after it, and the stored "adequacy" total for key is below countBeforeStop.
     */
    public static Boolean isLaunchDue(Activity context, String key, Long startValue, Long stepValue,  Long countBeforeStop)
    {
        prefs = context.getSharedPreferences("tally", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String launchKey = "decimal" + key;

        // The new count is written back with apply before the test below runs, so a call that
        // returns false still moves the counter forward.
        Long launchCount = prefs.getLong(launchKey, 0) + 1;
        editor.putLong(launchKey, launchCount);
        editor.apply();

        prefs = context.getSharedPreferences("tally", Context.MODE_PRIVATE);
        Long totalCount = prefs.getLong("adequacy" + key, 0);
        // With startValue 2 and stepValue 3, launches 3, 6 and 9 give testValue 0, 3 and 6 and
        // return true, while launches 4 and 5 give 1 and 2. A stepValue of 0 makes the remainder
        // throw ArithmeticException, and a null argument fails on unboxing.
        Long testValue = (launchCount - startValue - 1);
        if(launchCount > startValue && (testValue % stepValue) == 0 && totalCount < countBeforeStop)
        {
            return true;
        }

        return false;
    }

    /**
     * Loads the rewarded-path ad. On AdMob the loaded ad goes to showRewardedAd, which counts an
     * impression and then prompts or shows. Facebook shows the ad as soon as it loads, and Unity
     * shows it when its placement reports ready. Exceptions are printed, and shown as a toast when
     * the gating preference is on.
     */
    public static void loadRewardedAd(final String id, final Activity context, final Long reward, final String placement)
    {
        // Set before the try so that the catch block can read the gating preference.
        prefs = context.getSharedPreferences("tally", Context.MODE_PRIVATE);
        try {
            // These shared fields now point to this request, replacing anything left by an earlier
            // load on either path.
            rootActivity = context;
            appContext = context;
            rewardedKey = placement;
            requestedKey = placement;
            // Incremented before the network is checked, so a request that matches no network
            // still counts for isDisplayAdReady.
            _requestCount++;
            // If setNetwork never ran, adType is null and this throws NullPointerException, which
            // the catch below reports. No else branch follows the three networks, so a name
            // matching none of them does nothing here.
            if(adType.equals(adMobType))
            {
                // Each call builds a fresh ad and drops the reference to the previous one.
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
                adMobInterstitial.setAdUnitId(id);
                adRequest = new AdRequest.Builder().build();
                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if(adMobInterstitial != null) {
                            // reward and placement come from this call, but the activity is
                            // whatever rootActivity holds when the load finishes.
                            showRewardedAd(rootActivity, reward, placement);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // The AdMob error code is printed with the suffix and toasted only when
                        // the "suneet" preference is true.
                        System.out.println(i + _errorMsgEnd);
                        if(prefs.getBoolean("suneet", false)) {
                            Toast.makeText(appContext, i + _errorMsgEnd, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // A tap that leaves the app counts as a click twice: once under the
                        // current rewardedKey, and once under the key named by the "refused"
                        // preference. The second counter is a total shared by all placements.
                        SharedPreferences.Editor editor = prefs.edit();
                        String _blank = "";
                        String dailyClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + rewardedKey;
                        editor.putLong(dailyClickKey, prefs.getLong(dailyClickKey, 0) + 1);
                        String refusedClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + prefs.getString("refused", _blank);
                        editor.putLong(refusedClickKey, prefs.getLong(refusedClickKey, 0) + 1);
                        editor.apply();
                        // Reloads the shared preferences from rootActivity so that later readers
                        // use that activity's instance.
                        prefs = rootActivity.getSharedPreferences("tally", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                };
                adMobInterstitial.setAdListener(adListener);
                adMobInterstitial.loadAd(adRequest);

            } else if(adType.equals(fbType))
            {
                // The Facebook ad is built with the same id string that AdMob uses as its ad unit
                // id.
                fbAdInterstitial = new InterstitialAd(context, id);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Only the message text is printed, without the shared suffix that the
                        // display path logs.
                        System.out.println(adError.getErrorMessage());
                        if(prefs.getBoolean("suneet", false)) {
                            Toast.makeText(appContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The ad is shown here directly rather than through showRewardedAd, so
                        // this path counts no impression.
                        if (fbAdInterstitial != null) {
                            fbAdInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Same double count as the AdMob path: one for rewardedKey and one for the
                        // shared "refused" total.
                        SharedPreferences.Editor editor = prefs.edit();
                        String _blank = "";
                        String dailyClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + rewardedKey;
                        editor.putLong(dailyClickKey, prefs.getLong(dailyClickKey, 0) + 1);
                        String refusedClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + prefs.getString("refused", _blank);
                        editor.putLong(refusedClickKey, prefs.getLong(refusedClickKey, 0) + 1);
                        editor.apply();
                        prefs = rootActivity.getSharedPreferences("tally", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };
                fbAdInterstitial.setAdListener(interstitialAdListener);
                fbAdInterstitial.loadAd();
            } else if(adType.equals(unityType))
            {
                // The id holds the game id and the placement id separated by '#'
                String[] parts = id.split("#");
                // Cleared before the id is validated, so a malformed id leaves both fields empty
                // instead of holding an earlier request's ids.
                rewardedGameId = "";
                rewardedPlacementId = "";

                // split drops trailing empty strings, so "game#" gives one part and "a#b#c" gives
                // three. Both fail this check and only toast the "rumor" text.
                if(parts.length != 2)
                {
                    if(prefs.getBoolean("suneet", false)) {
                        String unityIdError = prefs.getString("rumor", "");
                        Toast.makeText(appContext, unityIdError, Toast.LENGTH_LONG).show();
                    }
                } else {
                    rewardedGameId = parts[0];
                    rewardedPlacementId = parts[1];
                    // When the placement is already ready, this branch is skipped and nothing
                    // shows the ad from this call.
                    if (!UnityAds.isReady(rewardedPlacementId)) {
                        IUnityAdsListener unityListener = new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // Reports for other placements are ignored, and the check uses the
                                // field's value when the callback fires.
                                if (s.equals(rewardedPlacementId)) {
                                    UnityAds.show(rootActivity, rewardedPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // A completed view and a failed view both add to the click
                                // counters, and a skipped view adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String _blank = "";
                                    String dailyClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + rewardedKey;
                                    editor.putLong(dailyClickKey, prefs.getLong(dailyClickKey, 0) + 1);
                                    String refusedClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + prefs.getString("refused", _blank);
                                    editor.putLong(refusedClickKey, prefs.getLong(refusedClickKey, 0) + 1);
                                    editor.apply();
                                    prefs = rootActivity.getSharedPreferences("tally", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String _blank = "";
                                    String dailyClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + rewardedKey;
                                    editor.putLong(dailyClickKey, prefs.getLong(dailyClickKey, 0) + 1);
                                    String refusedClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + prefs.getString("refused", _blank);
                                    editor.putLong(refusedClickKey, prefs.getLong(refusedClickKey, 0) + 1);
                                    editor.apply();
                                    prefs = rootActivity.getSharedPreferences("tally", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if(prefs.getBoolean("suneet", false)) {
                                    Toast.makeText(appContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        };
                        // The same "suneet" flag that gates the toasts is passed as the boolean
                        // argument of initialize.
                        UnityAds.initialize(rootActivity, rewardedGameId, unityListener, prefs.getBoolean("suneet", false));
                    }
                }
            }
        } catch(Exception e)
        {
            // The Unity branch and the AdMob and Facebook setup calls report their exceptions
            // here.
            System.out.println(e.getMessage());
            if(prefs.getBoolean("suneet", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads the display-path ad without showing it and keeps keyValue in displayKey for click
     * counting. isDisplayAdReady and showDisplayAd work on the ad loaded here.
     */
    public static void loadDisplayAd(String id, final Activity activity, String keyValue)
    {
        // Set before the try so that the catch block can read the gating preference.
        prefs = activity.getSharedPreferences("tally", Context.MODE_PRIVATE);
        try {
            rootActivity = activity;
            appContext = activity;
            displayKey = keyValue;
            requestedKey = keyValue;
            // Incremented even when no network matches, so isDisplayAdReady can move past its zero
            // check with nothing loaded.
            _requestCount++;

            if(adType.equals(adMobType))
            {
                // Replaces any earlier display ad; the earlier one is no longer shown or polled.
                adMobDisplayInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobDisplayInterstitial.setAdUnitId(id);
                adRequest = new AdRequest.Builder().build();
                AdListener adListener = new AdListener() {
                    // A loaded ad waits here until showDisplayAd shows it.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // Display-path errors are logged with the "meade" tag instead of being
                        // printed, and are toasted under the same preference gate.
                        Log.e("meade", i + _errorMsgEnd);
                        if(prefs.getBoolean("suneet", false)) {
                            Toast.makeText(appContext, i + _errorMsgEnd, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // A leave-application tap adds one to the counter for the current
                        // displayKey and one to the shared "refused" total.
                        SharedPreferences.Editor editor = prefs.edit();
                        String _blank = "";
                        String dailyClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + displayKey;
                        editor.putLong(dailyClickKey, prefs.getLong(dailyClickKey, 0) + 1);
                        String refusedClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + prefs.getString("refused", _blank);
                        editor.putLong(refusedClickKey, prefs.getLong(refusedClickKey, 0) + 1);
                        editor.apply();
                        prefs = rootActivity.getSharedPreferences("tally", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                };
                adMobDisplayInterstitial.setAdListener(adListener);
                adMobDisplayInterstitial.loadAd(adRequest);

            } else if(adType.equals(fbType))
            {
                // Only loadAd is called here; showAd later shows this ad when the rewarded flag is
                // clear.
                fbDisplayInterstitial = new InterstitialAd(activity, id);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The log line gets the shared suffix, but the toast shows only the
                        // network message.
                        Log.e("meade", adError.getErrorMessage() + _errorMsgEnd);
                        if(prefs.getBoolean("suneet", false)) {
                            Toast.makeText(appContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // A click adds one under displayKey and one under the shared "refused"
                        // key, as on the AdMob path.
                        SharedPreferences.Editor editor = prefs.edit();
                        String _blank = "";
                        String dailyClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + displayKey;
                        editor.putLong(dailyClickKey, prefs.getLong(dailyClickKey, 0) + 1);

                        String refusedClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + prefs.getString("refused", _blank);
                        editor.putLong(refusedClickKey, prefs.getLong(refusedClickKey, 0) + 1);
                        editor.apply();
                        prefs = rootActivity.getSharedPreferences("tally", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };
                fbDisplayInterstitial.setAdListener(interstitialAdListener);
                fbDisplayInterstitial.loadAd();
            } else if(adType.equals(unityType))
            {
                // The id holds the game id and the placement id separated by '#'
                String[] parts = id.split("#");
                // Cleared before the id is parsed, so a malformed id leaves empty ids.
                // isDisplayAdReady then asks Unity about an empty placement.
                displayGameId = "";
                displayPlacementId = "";
                // Unlike the rewarded path, a malformed Unity id here gives no toast.
                if(parts.length != 2)
                {

                } else {
                    displayGameId = parts[0];
                    displayPlacementId = parts[1];
                    if (!UnityAds.isReady(displayPlacementId)) {
                        // The ready callback below is empty; the display ad is shown only by an
                        // explicit showAd.
                        UnityAds.initialize(rootActivity, displayGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // As on the rewarded path, completed and failed views count as
                                // clicks and skipped ones do not.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String _blank = "";
                                    String dailyClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + displayKey;
                                    editor.putLong(dailyClickKey, prefs.getLong(dailyClickKey, 0) + 1);

                                    String refusedClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + prefs.getString("refused", _blank);
                                    editor.putLong(refusedClickKey, prefs.getLong(refusedClickKey, 0) + 1);
                                    editor.apply();
                                    prefs = rootActivity.getSharedPreferences("tally", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String _blank = "";
                                    String dailyClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + displayKey;
                                    editor.putLong(dailyClickKey, prefs.getLong(dailyClickKey, 0) + 1);

                                    String refusedClickKey = "curry" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + prefs.getString("refused", _blank);
                                    editor.putLong(refusedClickKey, prefs.getLong(refusedClickKey, 0) + 1);
                                    editor.apply();
                                    prefs = rootActivity.getSharedPreferences("tally", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if(prefs.getBoolean("suneet", false)) {
                                    Toast.makeText(appContext, s, Toast.LENGTH_LONG).show();
                                }
                            }

                        }, prefs.getBoolean("suneet", false));
                    }
                }
            } else
            {
                // Reached when adType matches none of the stored names, including the case where
                // readSettings never ran and all three names are null.
                if(prefs.getBoolean("suneet", false)) {
                    // This local variable hides the static field, but it reads the same "tally"
                    // file through appContext.
                    SharedPreferences prefs = appContext.getSharedPreferences("tally", Context.MODE_PRIVATE);
                    String totalFail = prefs.getString("rumor", _errorMsgConfig);
                    Toast.makeText(appContext, totalFail, Toast.LENGTH_LONG).show();
                }
            }
        } catch(Exception e)
        {
            // The message is both printed and logged with the shared suffix. It is toasted only
            // under the preference gate.
            System.out.println(e.getMessage());
            Log.e("meade",e.getMessage() + _errorMsgEnd);
            if(prefs.getBoolean("suneet", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * True only when loadRewardedAd or loadDisplayAd has been called from an activity of the same
     * class and the display-path ad has finished loading. Activities are compared by class name,
     * not by instance, so a recreated activity of the same class passes.
     */
    public static boolean isDisplayAdReady(Activity activity)
    {
        // Without a prior load there is no activity to compare against.
        if(rootActivity == null) return false;
        if(activity == null) return false;
        prefs = activity.getSharedPreferences("tally", Context.MODE_PRIVATE);
        // getLocalClassName gives the class name relative to the package, so two instances of the
        // same screen match.
        if(!rootActivity.getLocalClassName().equals(activity.getLocalClassName())) return false;
        try
        {
            if(_requestCount == 0)
            {
                return false;
            }
            // A null adType throws here. The catch logs it, and the method returns false below.
            if(adType.equals(adMobType))
            {
                if(adMobDisplayInterstitial == null) return false;
                // isLoaded turns true only after the AdMob request from loadDisplayAd has finished
                // successfully.
                return adMobDisplayInterstitial.isLoaded();

            } else if(adType.equals(fbType))
            {
                if(fbDisplayInterstitial == null) return false;
                return fbDisplayInterstitial.isAdLoaded();
            } else if(adType.equals(unityType))
            {
                // As a side effect, this clears the rewarded-path Unity ids and keeps the
                // display-path ones.
                rewardedGameId = "";
                rewardedPlacementId = "";
                // The answer is Unity's own readiness for the display placement, whatever network
                // state the rewarded path left.
                return UnityAds.isReady(displayPlacementId);
            }
            else {
                // When no network matches, the "rumor" text is toasted and the answer is false.
                if (prefs.getBoolean("suneet", false)) {
                    String totalFail = prefs.getString("rumor", _errorMsgConfig);
                    Toast.makeText(activity, totalFail, Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch(Exception e)
        {
            Log.e("meade", e.getMessage() + _errorMsgEnd);
            if(prefs.getBoolean("suneet", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        // Only the catch path reaches this line; every branch in the try returns.
        return false;
    }

    /**
     * Shows the display-path ad in the activity that requested it. The impression is counted
     * first, for key and for the shared total. A nonzero reward opens the prompt activity, and the
     * ad is shown from onPromptResult only on RESULT_OK. A zero reward shows the ad at once. If
     * nothing was requested before, rootActivity is null and the NullPointerException is caught.
     */
    public static void showDisplayAd(Activity context, long reward, String key)
    {
        // Set before the try so that the catch block can read the gating preference.
        prefs = context.getSharedPreferences("tally", Context.MODE_PRIVATE);
        // This is set before any early return so that showAd picks the display ad.
        rewarded = false;
        try {
            hostActivity = context;
            applicationContext = context.getApplicationContext();
            // A mismatch toasts the "minimal" text and returns before any impression is counted or
            // the ad is shown.
            if(!rootActivity.getLocalClassName().equals(hostActivity.getLocalClassName()))
            {
                if(prefs.getBoolean("suneet", false)) {
                    Toast.makeText(applicationContext, prefs.getString("minimal", ""), Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Recorded before the counters are written.
            shownKey = key;

            SharedPreferences.Editor editor = prefs.edit();
            String _blank = "";
            // For key "home", the counter key reads "guidelines" + yyyymmdd + "home", and
            // dailyImpressions reads the same key back.
            String dailyImpressionKey = "guidelines" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + key;
            editor.putLong(dailyImpressionKey, prefs.getLong(dailyImpressionKey, 0) + 1);

            // The second counter uses the key stored under "refused", so it adds up impressions
            // from every key on that day.
            String refusedImpressionKey = "guidelines" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + prefs.getString("refused", _blank);
            editor.putLong(refusedImpressionKey, prefs.getLong(refusedImpressionKey, 0) + 1);
            editor.apply();
            // Reloaded after apply so that the later preference reads go through the host
            // activity's instance.
            prefs = context.getSharedPreferences("tally", Context.MODE_PRIVATE);

            // Any nonzero reward, negative ones included, goes through the prompt. A reward of 0
            // skips the prompt.
            if(reward != 0)
            {
                Intent rewardedPrompt = new Intent(applicationContext, encrypted.class);
                // The prompt receives the reward under "refund" and the "unknown" preference text,
                // which is empty when missing.
                rewardedPrompt.putExtra("refund", reward);
                String customAlert = prefs.getString("unknown", "");
                rewardedPrompt.putExtra("unknown", customAlert);
                // The prompt's result comes back with this code, which onPromptResult checks.
                hostActivity.startActivityForResult(rewardedPrompt, _rewardResultCode);
            } else {
                // The rewarded flag is already false, so showAd picks the display-path ad of the
                // chosen network.
                showAd();
            }
        } catch(Exception e)
        {
            // A missing rootActivity and any failure to start the prompt end here. The ad is then
            // not shown.
            Log.e("meade", e.getMessage() + _errorMsgEnd);
            if(prefs.getBoolean("suneet", false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Rewarded-path counterpart of showDisplayAd. It counts the same impressions and uses the same
     * prompt, but does not check the activity and starts the prompt from rootActivity.
     */
    public static void showRewardedAd(
            Activity context, long reward, String key)
    {
        // Set before the try so that the catch block can read the gating preference.
        prefs = context.getSharedPreferences("tally", Context.MODE_PRIVATE);
        // Set before counting so that showAd, called now or later from onPromptResult, picks the
        // rewarded-path ad.
        rewarded = true;
        try {
            // Unlike showDisplayAd, this runs without comparing the caller with rootActivity.
            shownKey = key;

            SharedPreferences.Editor editor = prefs.edit();
            String _blank = "";
            // Same dated keys as showDisplayAd, so dailyImpressions reports both paths together
            // for a key.
            String dailyImpressionKey = "guidelines" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + key;
            editor.putLong(dailyImpressionKey, prefs.getLong(dailyImpressionKey, 0) + 1);

            String refusedImpressionKey = "guidelines" + new Date(System.currentTimeMillis()).toString().replace(_dash, _blank) + prefs.getString("refused", _blank);
            editor.putLong(refusedImpressionKey, prefs.getLong(refusedImpressionKey, 0) + 1);
            editor.apply();
            // Reloaded after apply so that the later preference reads go through this context's
            // instance.
            prefs = context.getSharedPreferences("tally", Context.MODE_PRIVATE);

            if(reward != 0)
            {
                // "airplanes" holds the "dancer" value while the prompt is open. showAd overwrites
                // it with "secsg" just before showing.
                prefs.edit().putString("airplanes", prefs.getString("dancer", "")).apply();

                // Built with appContext from the last load, not with the context passed here.
                Intent rewardedPrompt = new Intent(appContext, encrypted.class);
                rewardedPrompt.putExtra("refund", reward);
                String customAlert = prefs.getString("unknown", "");
                rewardedPrompt.putExtra("unknown", customAlert);
                // Started from the last loaded activity, so that activity must forward its result
                // to onPromptResult.
                rootActivity.startActivityForResult(rewardedPrompt, _rewardResultCode);
            } else {
                // With no prompt, the ad is shown at once and "airplanes" goes straight to the
                // "secsg" value.
                showAd();
            }
        } catch(Exception e)
        {
            // Unlike the other methods, this one neither prints nor logs the exception; it only
            // toasts under the gate.
            if(prefs.getBoolean("suneet", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Drops or destroys the ad objects of the chosen network, with no effect on Unity or on the
     * stored counters.
     */
    public static void releaseAds(final Activity activity)
    {
        try
        {
            // A null adType means setNetwork never ran, so there is nothing to release.
            if(adType == null) {
                return;
            } else if(adType.equals(adMobType))
            {
                // AdMob ads only lose their references. isDisplayAdReady then answers false, and
                // showAd skips them.
                if(adMobDisplayInterstitial != null) {
                    adMobDisplayInterstitial = null;
                }
                if(adMobInterstitial != null)
                {
                    adMobInterstitial = null;
                }
            } else if(adType.equals(fbType))
            {
                if(fbDisplayInterstitial != null) {
                    // The Facebook ads are destroyed, but the fields keep their references. A
                    // later isDisplayAdReady or showAd still finds them non-null.
                    fbDisplayInterstitial.destroy();
                }
                if(fbAdInterstitial != null)
                {
                    fbAdInterstitial.destroy();
                }
            }
            else if (adType.equals(unityType))
            {

            } else
            {
                // The "rumor" text is toasted, with the empty fallback, when adType matches no
                // stored network name.
                if(prefs.getBoolean("suneet", false)) {
                    Toast.makeText(activity, prefs.getString("rumor", _errorMsgConfig), Toast.LENGTH_LONG).show();
                }
            }
        } catch(Exception e)
        {
            // Logged without the suffix that most other methods append.
            Log.e("meade", e.getMessage());
            if(prefs.getBoolean("suneet", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Must be forwarded from onActivityResult of the activity that started the prompt. Any other
     * request code, or a result other than RESULT_OK, leaves the ad unshown, while the impression
     * was already counted.
     */
    static void onPromptResult(int requestCode, int resultCode, Intent data)
    {
        // _rewardResultCode stays 0 until readSettings parses it, so a prompt started before then
        // returns with code 0.
        if(requestCode == _rewardResultCode)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                showAd();
            }
        }
    }

    /**
     * Shows the ad that the rewarded flag selects for the current network, using whichever
     * activity and ids the shared fields hold now.
     */
    static void showAd()
    {
        try {
            // Read once and written to "airplanes" just before a show call, so the value changes
            // only when an ad object exists to show.
            String mass = prefs.getString("secsg", "");
            if (adType.equals(adMobType)) {
                if (rewarded) {
                    // A missing ad object skips both the write and the show, with no toast.
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("airplanes", mass).apply();
                        adMobInterstitial.show();
                    }
                } else if (adMobDisplayInterstitial != null) {
                    prefs.edit().putString("airplanes", mass).apply();
                    adMobDisplayInterstitial.show();
                }
            } else if (adType.equals(fbType)) {
                if (rewarded) {
                    if (fbAdInterstitial != null) {
                        prefs.edit().putString("airplanes", mass).apply();
                        fbAdInterstitial.show();
                    }
                } else if (fbDisplayInterstitial != null) {
                    prefs.edit().putString("airplanes", mass).apply();
                    fbDisplayInterstitial.show();
                }
            } else if (adType.equals(unityType)) {
                if (rewarded) {
                    // Unity is asked to show without a readiness check, and the write happens
                    // first.
                    prefs.edit().putString("airplanes", mass).apply();
                    UnityAds.show(rootActivity, rewardedPlacementId);
                } else {
                    prefs.edit().putString("airplanes", mass).apply();
                    UnityAds.show(rootActivity, displayPlacementId);
                }
            } else {
                // Reached when adType matches none of the stored names. The toast uses
                // applicationContext, which only showDisplayAd sets.
                if (prefs.getBoolean("suneet", false)) {
                    String totalFail = prefs.getString("rumor", _errorMsgConfig);
                    Toast.makeText(applicationContext, totalFail, Toast.LENGTH_LONG).show();
                }
            }
        } catch(Exception e)
        {
            // Logged without the shared suffix, then toasted under the "suneet" gate.
            Log.e("meade", e.getMessage());
            if(prefs.getBoolean("suneet", false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}

package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest extends Device {
    /** Network setting, the log tag its stand-in shows under, and an ad id. */
    private static final String[][] NETWORKS = {
            {"winery", "AdMob", "admob-ad"},
            {"bikram", "AudienceNetwork", "audience-ad"},
            {"flaming", "UnityAds", "game#unity-"}};

    private static boolean shown(String tag) {
        return !ShadowLog.getLogsForTag(tag).isEmpty();
    }

    @Test
    public void launchAdLoadsAndShowsOnEachNetwork() {
        launch();
        String key = pref("oldham");
        for (String[] network : NETWORKS) {
            operatorSets(config -> config.insertions21 = adLine(0, network[0], network[2] + "launch"));
            ShadowLog.clear();
            lotus activity = launch().get();
            assertTrue(network[1], shown(network[1]));
            // AdMob counts the impression before it shows; Unity's completed view counts a click.
            assertEquals(1, AdManager.dailyImpressions(activity, key));
            assertEquals(network[1].equals("UnityAds") ? 1 : 0, AdManager.dailyClicks(activity, key));
        }
    }

    @Test
    public void rewardedAdOpensThePromptAndShowsOnlyAfterItsResult() {
        launch();
        operatorSets(config -> config.insertions41 = adLine(1000, "winery", "apps-rewarded"));
        launch();
        garisht screen = Robolectric.buildActivity(garisht.class).setup().get();
        ShadowActivity.IntentForResult prompt = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(encrypted.class.getName(), prompt.intent.getComponent().getClassName());
        assertEquals(1000, prompt.intent.getLongExtra("refund", 0));
        assertEquals(1, AdManager.dailyImpressions(screen, pref("didrex")));
        assertEquals(pref("dancer"), pref("airplanes"));

        ShadowLog.clear();
        shadowOf(screen).receiveResult(prompt.intent, Activity.RESULT_CANCELED, new Intent());
        assertFalse(shown("AdMob"));
        shadowOf(screen).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent());
        assertTrue(shown("AdMob"));
        assertEquals(pref("secsg"), pref("airplanes"));
    }

    @Test
    public void preloadedAdIsReadyOnlyForItsScreenShowsAndIsReleasedOnEachNetwork() {
        launch();
        String key = pref("authors");
        for (String[] network : NETWORKS) {
            boolean unity = network[1].equals("UnityAds");
            operatorSets(config -> config.insertions32 = adLine(0, network[0], network[2] + "followup"));
            dime screen = openDime().get();
            assertTrue(network[1], AdManager.isDisplayAdReady(screen));
            assertFalse(AdManager.isDisplayAdReady(Robolectric.buildActivity(lotus.class).get()));

            long impressions = AdManager.dailyImpressions(screen, key);
            ShadowLog.clear();
            screen.findViewById(R.id.chaturbhuj).performClick();
            assertTrue(network[1], shown(network[1]));
            assertEquals(impressions + 1, AdManager.dailyImpressions(screen, key));
            // Unity's completed view counts a click for the placement that preloaded it.
            assertEquals(unity ? 1 : 0, AdManager.dailyClicks(screen, key));

            AdManager.releaseAds(screen);
            assertEquals(unity, AdManager.isDisplayAdReady(screen));
        }
    }

    @Test
    public void unityIdWithoutSeparatorIsRefused() {
        launch();
        operatorSets(config -> {
            config.centered = pref("coolest");
            config.insertions41 = adLine(0, "flaming", "nohash");
        });
        launch();
        ShadowLog.clear();
        Robolectric.buildActivity(garisht.class).setup();
        assertFalse(shown("UnityAds"));
        assertEquals(pref("rumor"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownNetworkIsReportedBeforeAnyAdWasShown() {
        launch();
        operatorSets(config -> {
            config.centered = pref("coolest");
            config.insertions32 = "5,0,5,0,1,1000,othernetwork,followup-ad";
        });
        ReflectionHelpers.setStaticField(AdManager.class, "applicationContext", null);
        dime screen = openDime().get();
        ShadowToast.reset();
        screen.findViewById(R.id.chaturbhuj).performClick();
        assertEquals(pref("rumor"), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dailyCountersAndLaunchStepsGateTheAds() {
        lotus activity = launch().get();
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        prefs().edit().putLong("guidelines" + today + "k", 3).putLong("curry" + today + "k", 2)
                .putLong("guidelines19990101k", 9).putLong("adequacyk", 4).apply();
        assertEquals(3, AdManager.dailyImpressions(activity, "k"));
        assertEquals(2, AdManager.dailyClicks(activity, "k"));

        boolean[] answers = new boolean[7];
        for (int launch = 0; launch < answers.length; launch++) {
            answers[launch] = AdManager.isLaunchDue(activity, "k", 2L, 3L, 5L);
        }
        assertArrayEquals(new boolean[] {false, false, true, false, false, true, false}, answers);
        prefs().edit().putLong("adequacyk", 5).apply();
        AdManager.isLaunchDue(activity, "k", 2L, 3L, 5L);
        assertFalse(AdManager.isLaunchDue(activity, "k", 2L, 3L, 5L));
    }
}

package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest extends Device {
    private static long bundledStamp() {
        return Long.parseLong(pref("karen"));
    }

    private static boolean diagnostics() {
        return prefs().getBoolean("suneet", false);
    }

    /** Puts a diagnostics config, newer than the bundled one, into the remote node and the cache. */
    private static void cacheDiagnosticsConfig() {
        launch();
        operatorSets(config -> config.centered = pref("coolest"));
        launch();
    }

    @Test
    public void newRemoteStampReplacesTheCacheAndIsApplied() {
        launch();
        assertFalse(diagnostics());
        assertTrue(prefs().getBoolean("realities", false));
        operatorSets(config -> {
            config.centered = pref("coolest");
            config.betsy = 0;
        });
        launch();

        ConfigRecord remote = remote();
        assertEquals(remote.shinedown, prefs().getLong("aadarsh", 0));
        assertEquals(new Gson().toJson(remote.alarm), pref("struggle"));
        assertTrue(diagnostics());
        assertFalse(prefs().getBoolean("realities", true));
    }

    @Test
    public void stamp999KeepsOnlyACacheNotOlderThanTheBundledOne() {
        cacheDiagnosticsConfig();
        String cached = pref("struggle");
        ConfigRecord remote = remote();
        remote.shinedown = 999;
        remote.alarm.centered = pref("cyclic");
        remoteNode().setValue(remote);

        launch();
        assertEquals(cached, pref("struggle"));
        assertTrue(diagnostics());

        prefs().edit().putLong("aadarsh", bundledStamp() - 1).apply();
        launch();
        assertEquals(999, prefs().getLong("aadarsh", 0));
        assertFalse(diagnostics());
    }

    @Test
    public void withoutPlayServicesOrNetworkOnlyACacheNotOlderIsApplied() {
        cacheDiagnosticsConfig();
        operatorSets(config -> config.centered = pref("cyclic"));
        shadowOf(app().getPackageManager()).removePackage("com.google.android.gms");
        start();
        assertTrue(diagnostics());
        prefs().edit().putLong("aadarsh", bundledStamp() - 1).apply();
        start();
        assertFalse(diagnostics());

        installPlayServices();
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        prefs().edit().putLong("aadarsh", bundledStamp()).apply();
        start();
        assertTrue(diagnostics());
        prefs().edit().putLong("aadarsh", bundledStamp() - 1).apply();
        start();
        assertFalse(diagnostics());
    }
}

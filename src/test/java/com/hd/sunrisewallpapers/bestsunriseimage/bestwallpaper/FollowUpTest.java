package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FollowUpTest extends Device {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The prompt's only text, inside the layout that it builds in code. */
    private static String message(encrypted prompt) {
        ViewGroup layout = (ViewGroup) ((ViewGroup) prompt.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) layout.getChildAt(0)).getText().toString();
    }

    private static void installStoreFor(String packageName) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = Device.pref("lexar");
        store.activityInfo.packageName = Device.pref("lexar");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(Device.pref("teaching") + packageName));
        shadowOf(Device.app().getPackageManager()).addResolveInfoForIntent(link, store);
    }

    @Test
    public void primaryButtonRatesOnTheWebThenOpensMoreApps() {
        dime screen = openDime().get();
        assertEquals(Device.pref("surfing"), text(screen, R.id.gaurinath));
        assertEquals(Device.pref("therapists"), text(screen, R.id.wallis));
        assertEquals(Device.pref("headphones"), text(screen, R.id.sweeping));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.jaisinha).getVisibility());
        assertEquals(Device.pref("estate"), text(screen, R.id.accustomed));
        assertEquals(Device.pref("stringent"), text(screen, R.id.chaturbhuj));

        screen.findViewById(R.id.accustomed).performClick();
        assertEquals(Uri.parse(Device.pref("jacks") + screen.getPackageName()),
                shadowOf(screen).getNextStartedActivity().getData());
        assertEquals(1, Device.prefs().getLong("hockey", 0));
        screen.findViewById(R.id.accustomed).performClick();
        assertEquals(garisht.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        dime rated = openDime().get();
        assertEquals(Device.pref("armenia"), text(rated, R.id.sweeping));
        assertEquals(View.GONE, rated.findViewById(R.id.jaisinha).getVisibility());
    }

    @Test
    public void primaryButtonRatesInTheStoreAppThenOpensThePromoLink() {
        Device.launch();
        Device.operatorSets(config -> config.sujan = Device.pref("bulletin"));
        dime screen = openDime().get();
        installStoreFor(screen.getPackageName());

        screen.findViewById(R.id.accustomed).performClick();
        assertEquals(Device.pref("lexar"), shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
        screen.findViewById(R.id.accustomed).performClick();
        Intent promo = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse(Device.pref("romanian") + Device.pref("suburb")), promo.getData());
        assertEquals(Integer.parseInt(Device.pref("affecting")), promo.getFlags() & Integer.parseInt(Device.pref("affecting")));
        assertEquals(Device.pref("closure"), Device.pref("airplanes"));
    }

    @Test
    public void secondaryAndCloseButtonsCloseWithoutAReadyInterstitial() {
        dime plain = openDime().get();
        plain.findViewById(R.id.chaturbhuj).performClick();
        assertTrue(plain.isFinishing());
        dime other = openDime().get();
        other.findViewById(R.id.dimm).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void resumeKeepsTheScreenOnlyForNamedMarkers() {
        ActivityController<dime> controller = openDime();
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        Device.prefs().edit().putString("airplanes", Device.pref("dancer")).apply();
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        Device.prefs().edit().putString("airplanes", Device.pref("highways")).apply();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void moreAppsTilesOpenTheirStorePagesAndOpenerCloses() {
        Device.launch();
        garisht screen = Robolectric.buildActivity(garisht.class).setup().get();
        assertEquals(Device.pref("following"), text(screen, R.id.infection));
        assertEquals(Device.pref("hubs"), text(screen, R.id.familiar));
        assertEquals(Device.pref("kurdish"), text(screen, R.id.nicolas));
        assertEquals(Device.pref("deception"), text(screen, R.id.awaiting));

        screen.findViewById(R.id.yaalchelvan).performClick();
        assertEquals(Uri.parse(Device.pref("jacks") + Device.pref("displayed")),
                shadowOf(screen).getNextStartedActivity().getData());
        installStoreFor(Device.pref("animal"));
        screen.findViewById(R.id.tents).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Device.pref("lexar"), store.getComponent().getPackageName());
        assertEquals(Uri.parse(Device.pref("teaching") + Device.pref("animal")), store.getData());

        screen.findViewById(R.id.opener).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rewardPromptCountsDownAndThenTheAdShows() {
        Device.launch();
        Device.operatorSets(config -> config.insertions32 = Device.adLine(1500, "winery", "rewarded-ad"));
        dime screen = openDime().get();
        screen.findViewById(R.id.chaturbhuj).performClick();
        ShadowActivity.IntentForResult prompt = shadowOf(screen).getNextStartedActivityForResult();

        encrypted counting = Robolectric.buildActivity(encrypted.class, prompt.intent).setup().get();
        assertEquals(Device.pref("chargers"), message(counting));
        assertFalse(counting.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(counting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(counting).getResultCode());
        assertTrue(shadowOf(counting).getResultIntent().hasExtra(Device.pref("yashwant")));

        ShadowLog.clear();
        shadowOf(screen).receiveResult(prompt.intent, shadowOf(counting).getResultCode(), shadowOf(counting).getResultIntent());
        assertFalse(ShadowLog.getLogsForTag("AdMob").isEmpty());

        encrypted empty = Robolectric.buildActivity(encrypted.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(empty.isFinishing());
        assertEquals("", message(empty));
    }
}

package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.support.v4.content.FileProvider;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Consumer;

/** Test base: the device the app runs on, and the remote config its operator keeps. */
abstract class Device {
    /**
     * The remote database and FileProvider's roots outlive each test, as the process does, while
     * each test gets new app folders: every test starts without them.
     */
    @Before
    public void startAsANewProcess() throws ReflectiveOperationException {
        FirebaseDatabase.getInstance().getReference("").setValue(null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("tally", Context.MODE_PRIVATE);
    }

    static String pref(String key) {
        return prefs().getString(key, "");
    }

    static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Starts the app as the launcher does, with Play services present. */
    static ActivityController<lotus> launch() {
        installPlayServices();
        return start();
    }

    /** Starts the app as the launcher does. */
    static ActivityController<lotus> start() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(lotus.class, intent).setup();
    }

    /** Sets the wallpaper in a fresh launch and opens the follow-up screen that it starts. */
    static ActivityController<dime> openDime() {
        lotus activity = Device.launch().get();
        activity.findViewById(R.id.airfare).performClick();
        return Robolectric.buildActivity(dime.class, shadowOf(activity).getNextStartedActivity()).setup();
    }

    /** The remote config node, at the path the settings name. */
    static DatabaseReference remoteNode() {
        return FirebaseDatabase.getInstance().getReference(pref("swingers") + pref("quotation"));
    }

    static ConfigRecord remote() {
        ConfigRecord[] node = new ConfigRecord[1];
        remoteNode().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                node[0] = dataSnapshot.getValue(ConfigRecord.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return node[0];
    }

    /** As the app's operator would: changes the remote config and gives it a new stamp. */
    static void operatorSets(Consumer<RemoteConfig> change) {
        ConfigRecord node = remote();
        change.accept(node.alarm);
        node.shinedown++;
        remoteNode().setValue(node);
    }

    /**
     * An ad-slot line: shown below five a day, first on the first launch and then every launch, on
     * the network that the setting names, with a prompt of this many milliseconds (0: none).
     */
    static String adLine(long reward, String networkSetting, String id) {
        return "5," + reward + ",5,0,1,1000," + pref(networkSetting) + "," + id;
    }
}

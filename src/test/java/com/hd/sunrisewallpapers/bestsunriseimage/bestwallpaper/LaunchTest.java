package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Gallery;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends Device {
    @Test
    public void startLoadsSettingsSeedsConfigAndShowsGallery() {
        lotus activity = Device.launch().get();

        int range = Integer.parseInt(Device.pref("karen"));
        assertTrue(range > 0);
        assertTrue(Device.prefs().getAll().size() > 80);
        assertEquals(range, Device.prefs().getLong("aadarsh", 0));

        Gallery gallery = activity.findViewById(R.id.atulatulya);
        assertEquals(activity.getResources().getStringArray(R.array.magnetic).length,
                gallery.getAdapter().getCount());

        ConfigRecord remote = Device.remote();
        assertEquals(range, remote.shinedown);
        assertEquals(Device.pref("struggle"), new Gson().toJson(remote.alarm));
    }
}

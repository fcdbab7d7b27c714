package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

import android.widget.Button;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, and prints what the screen shows. Not a test: run it
 * with mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends Device {
    @Test
    public void showScreen() {
        lotus activity = Device.launch().get();
        Gallery gallery = activity.findViewById(R.id.atulatulya);
        System.out.println("Gallery items: " + gallery.getAdapter().getCount());
        for (int id : new int[] {R.id.airfare, R.id.hoover, R.id.corey}) {
            System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
        }
    }
}

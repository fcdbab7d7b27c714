package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends Device {
    private static int fullSizeColor(lotus activity, int position) {
        String name = activity.getResources().getStringArray(R.array.magnetic)[position];
        int id = activity.getResources().getIdentifier(name, Device.pref("nucleic"), activity.getPackageName());
        return BitmapFactory.decodeResource(activity.getResources(), id).getPixel(0, 0);
    }

    private static lotus launchOnSecond() {
        lotus activity = Device.launch().get();
        ((Gallery) activity.findViewById(R.id.atulatulya)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Where the Android 9 and older save copies the second wallpaper. */
    private static File copiedIntoDownloads(lotus activity) {
        String name = Device.pref("poets") + Device.pref("albany") + activity.getResources().getStringArray(R.array.magnetic)[1]
                + Device.pref("perception") + Device.pref("chrome");
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    @Test
    public void selectingShowsTheFullSizeImageAndANewerSelectionWins() {
        List<Runnable> decodes = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(decodes::add);
        lotus activity = Device.launch().get();
        Gallery gallery = activity.findViewById(R.id.atulatulya);
        gallery.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        gallery.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        gallery.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The newest decode finishes first; the superseded ones must not replace it.
        for (int i = decodes.size() - 1; i >= 0; i--) {
            decodes.get(i).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.landscapes)).getDrawable()).getBitmap();
        assertEquals(fullSizeColor(activity, 1), shown.getPixel(0, 0));
        assertTrue(fullSizeColor(activity, 0) != shown.getPixel(0, 0));
    }

    @Test
    public void setWallpaperSetsTheSelectedImageAndOpensFollowUp() {
        lotus activity = launchOnSecond();
        activity.findViewById(R.id.airfare).performClick();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(fullSizeColor(activity, 1), wallpaper.getPixel(0, 0));
        assertEquals(dime.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, Device.prefs().getLong("dreamcast", 0));
        assertEquals(1, Device.prefs().getLong("moderators", 0));
        assertEquals(Device.pref("therapists"), Device.pref("falling"));
    }

    @Test
    public void saveWritesAJpegIntoDownloadsAndOpensFollowUp() {
        lotus activity = launchOnSecond();
        Uri item = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external_primary"), 1);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(item, written);

        activity.findViewById(R.id.hoover).performClick();

        ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        String name = activity.getResources().getStringArray(R.array.magnetic)[1] + Device.pref("perception") + Device.pref("chrome");
        assertEquals("Download/" + activity.getString(R.string.hogan), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(name, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        byte[] jpeg = written.toByteArray();
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        int saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(0, 0);
        assertEquals(Color.red(fullSizeColor(activity, 1)), Color.red(saved), 3);
        assertEquals(Color.blue(fullSizeColor(activity, 1)), Color.blue(saved), 3);
        assertEquals(dime.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Device.pref("falling").endsWith(name));
        assertEquals(1, Device.prefs().getLong("dinosaur", 0));
        assertEquals(1, Device.prefs().getLong("parking", 0));
    }

    @Test
    public void saveBeforeAndroid6CopiesTheFileIntoDownloads() {
        lotus activity = launchOnSecond();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            activity.findViewById(R.id.hoover).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(copiedIntoDownloads(activity).exists());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(dime.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsAPngThroughTheFileProvider() {
        lotus activity = launchOnSecond();
        activity.findViewById(R.id.corey).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName(), stream.getAuthority());
        assertTrue(activity.getContentResolver().getType(stream).startsWith("image/"));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File png = new File(new File(activity.getCacheDir(), Device.pref("paradigm")), stream.getLastPathSegment());
        assertEquals(fullSizeColor(activity, 1), BitmapFactory.decodeFile(png.getPath()).getPixel(0, 0));
    }

    @Test
    public void grantedStoragePermissionResumesThePendingSaveOrShare() throws IOException {
        lotus activity = launchOnSecond();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.pendingAction = 1;
        activity.onRequestPermissionsResult(0, storage, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onRequestPermissionsResult(0, storage, new int[] {PackageManager.PERMISSION_GRANTED});
        File saved = copiedIntoDownloads(activity);
        assertEquals(fullSizeColor(activity, 1), BitmapFactory.decodeFile(saved.getPath()).getPixel(0, 0));
        assertEquals(dime.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onRequestPermissionsResult(0, storage, new int[] {PackageManager.PERMISSION_GRANTED});
        String resource = activity.getResources().getStringArray(R.array.magnetic)[1];
        byte[] wallpaper = activity.getResources().openRawResource(
                activity.getResources().getIdentifier(resource, Device.pref("nucleic"), activity.getPackageName())).readAllBytes();
        byte[] file = Files.readAllBytes(saved.toPath());
        assertArrayEquals(wallpaper, file);
        assertEquals((byte) 0xFF, file[0]);
        assertEquals((byte) 0xD8, file[1]);

        activity.pendingAction = 2;
        activity.onRequestPermissionsResult(0, storage, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void scrollingPastThresholdsAndResumingShowTheKeyDInterstitial() {
        Device.launch();
        Device.operatorSets(config -> config.insertions22 = Device.adLine(0, "winery", "scroll-ad"));
        ActivityController<lotus> controller = Device.launch();
        lotus activity = controller.get();
        String keyD = Device.pref("reform");
        RemoteConfig config = Device.remote().alarm;
        Gallery gallery = activity.findViewById(R.id.atulatulya);
        assertTrue(AdManager.isDisplayAdReady(activity));
        assertEquals(0, AdManager.dailyImpressions(activity, keyD));

        for (int call = 0; call < config.repeal + 6; call++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
        assertEquals(1, AdManager.dailyImpressions(activity, keyD));
        assertEquals(Device.pref("secsg"), Device.pref("airplanes"));
        for (int call = 0; call <= config.abatement; call++) {
            gallery.getAdapter().getView(1, null, gallery);
        }
        assertEquals(2, AdManager.dailyImpressions(activity, keyD));

        AdManager.releaseAds(activity);
        assertFalse(AdManager.isDisplayAdReady(activity));
        controller.pause().resume();
        assertTrue(AdManager.isDisplayAdReady(activity));
    }
}

// Stand-in for an Android class that Robolectric 4.18.1's WallpaperManager shadow names and that
// SDK 35 lacks: without it setting a wallpaper fails with NoClassDefFoundError. It has no crops.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
